/*
 * Touch listener with two switch branches: mode 0 and every other mode both return true, so every
 * event is marked as handled.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so the view beneath does not react
public final class ConsumeTouchListener2 implements View.OnTouchListener {
    public final int mode;

    public ConsumeTouchListener2(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
