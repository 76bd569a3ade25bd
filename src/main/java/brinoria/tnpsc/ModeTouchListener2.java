/*
 * Touch listener that consumes only ACTION_OUTSIDE events, which Android delivers when a touch
 * lands outside a window that asked to watch outside touches. Every other event returns false, so
 * normal handling goes on.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

public final class ModeTouchListener2 implements View.OnTouchListener {
    public final int mode;

    public ModeTouchListener2(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        boolean consumed = false;
        // The three branches apply the same test, so every mode returns the same answer for a
        // given event.
        switch (i) {
            case 0:
                int i2 = Questions1.initFlag;
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    consumed = true;
                }
                break;
            case 1:
                int i3 = Questions1_bamini.defaultFlag;
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    consumed = true;
                }
                break;
            default:
                int i4 = Questions2.initFlag;
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    consumed = true;
                }
                break;
        }
        return consumed;
    }
}
