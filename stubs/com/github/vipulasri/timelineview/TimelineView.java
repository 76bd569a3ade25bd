// Stand-in for vipulasri's TimelineView (com.github.vipulasri.timelineview, not served here): a
// column with a marker in the middle and a line above and below it. initLine(viewType): the first
// row (1) has no start line, the last (2) no end line, a single row (3) neither.
// Line style 1 draws dashed lines.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub reads no layout XML attributes and always draws vertically. The real TimelineView
 * takes its marker, marker size, line colours and orientation from those attributes, so setting
 * them in a layout has no effect here.
 */
public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;
    public static final int LINE_STYLE_NORMAL = 0;
    public static final int LINE_STYLE_DASHED = 1;

    private final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;
    private boolean showStartLine = true;
    private boolean showEndLine = true;

    public TimelineView(Context context) {
        super(context);
        init();
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float width = 2 * getResources().getDisplayMetrics().density;
        startPaint.setColor(Color.GRAY);
        startPaint.setStrokeWidth(width);
        endPaint.setColor(Color.GRAY);
        endPaint.setStrokeWidth(width);
    }

    public void initLine(int viewType) {
        showStartLine = viewType != START && viewType != ONLYONE;
        showEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarkerColor(int color) {
        if (marker != null) {
            marker.setColorFilter(color, PorterDuff.Mode.SRC);
        }
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    public void setLineStyle(int lineStyle) {
        float dash = 8 * getResources().getDisplayMetrics().density;
        DashPathEffect effect = lineStyle == LINE_STYLE_DASHED ? new DashPathEffect(new float[] {dash, dash / 2}, 0) : null;
        startPaint.setPathEffect(effect);
        endPaint.setPathEffect(effect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int size = (int) Math.min(getWidth(), 20 * getResources().getDisplayMetrics().density);
        if (showStartLine) {
            canvas.drawLine(centerX, 0, centerX, centerY - size / 2f, startPaint);
        }
        if (showEndLine) {
            canvas.drawLine(centerX, centerY + size / 2f, centerX, getHeight(), endPaint);
        }
        // With no marker set, nothing is drawn in the middle. The real view falls back to a
        // default marker drawable instead.
        if (marker != null) {
            marker.setBounds((int) (centerX - size / 2f), (int) (centerY - size / 2f), (int) (centerX + size / 2f), (int) (centerY + size / 2f));
            marker.draw(canvas);
        }
    }
}
