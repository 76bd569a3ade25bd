// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.charts.PieChart (JitPack only, not
// served here), with the members the app calls: it draws one slice per entry of its PieData's data
// set, sized by value and coloured from the data set's colours, with the values written on the
// slices, an optional hole with a translucent ring around it, centre text and a description.
// animateY grows the slices from nothing.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * This view handles no touch input, so unlike MPAndroidChart, where a drag spins the chart and a
 * tap highlights a slice, the rotation-enabled flag and the drag friction coefficient are only
 * stored and never change what is drawn.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean usePercentValues;
    private String description = "Description";
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private boolean holeColorTransparent;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /**
     * The legend's enabled flag is never read, because this stub draws no legend at all.
     * MPAndroidChart draws the legend whenever it is enabled.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        holeColorTransparent = enabled;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    /** Clears the highlighted slices (null) — the stand-in highlights none. */
    public void highlightValues(Object[] highlights) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing.interpolator());
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius keeps a fixed 4 dp margin and ignores the data set's selection shift.
        // MPAndroidChart leaves room for that shift around the pie.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 4 * density;
        // With no data set, this stub leaves the slice area blank, whereas MPAndroidChart writes
        // its no-data text in its place.
        if (data != null && data.getDataSet() != null && radius > 0) {
            drawSlices(canvas, data.getDataSet(), centerX, centerY, radius);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(centerTextSize * density);
            canvas.drawText(centerText.toString(), centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        if (description != null && !description.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(9 * density);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * density, getHeight() - 4 * density, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float centerX, float centerY, float radius) {
        float sum = set.getYValueSum();
        if (sum <= 0) {
            return;
        }
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        int layer = canvas.saveLayer(null, null);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getVal() / sum * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            // A transparent hole is cut out of the slices; an opaque one is filled white.
            paint.setColor(Color.WHITE);
            if (holeColorTransparent) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            canvas.drawCircle(centerX, centerY, inner, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(layer);
        angle = rotationAngle;
        // Only the values are written on the slices here. MPAndroidChart also writes each slice's
        // x label from the PieData by default, and this stub never draws those labels.
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry entry = set.getEntries().get(i);
            float sweep = entry.getVal() / sum * 360f * phaseY;
            if (entry.getVal() > 0) {
                float value = usePercentValues ? entry.getVal() / sum * 100f : entry.getVal();
                double middle = Math.toRadians(angle + sweep / 2);
                float textRadius = (radius + inner) / 2f;
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
                canvas.drawText(data.formatValue(value) + (usePercentValues ? " %" : ""),
                        centerX + (float) (textRadius * Math.cos(middle)), centerY + (float) (textRadius * Math.sin(middle)), textPaint);
            }
            angle += sweep;
        }
    }
}
