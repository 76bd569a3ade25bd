/*
 * Returns true for every touch, consuming it so the view's own touch handling never sees the
 * event.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int state = Questions1_model.initState;
        return true;
    }
}
