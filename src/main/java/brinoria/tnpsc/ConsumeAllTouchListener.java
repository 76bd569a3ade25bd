/*
 * Touch listener whose three mode branches all return true from onTouch, so every event is
 * reported as handled whatever mode is passed.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so the view beneath does not react
public final class ConsumeAllTouchListener implements View.OnTouchListener {
    public final int mode;

    public ConsumeAllTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = this.mode;
        if (mode == 0) {
            return true;
        } else if (mode == 1) {
            return true;
        } else {
            return true;
        }
    }
}
