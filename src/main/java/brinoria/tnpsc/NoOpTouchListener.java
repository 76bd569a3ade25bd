/*
 * Touch listener that returns true in every mode, consuming each touch event so the view it is
 * attached to does no further touch handling of its own.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public final int mode;

    public NoOpTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            default:
                int idx = Questions1_model.defaultFlag;
                return true;

            case 0:
                int i = Questions1.defaultFlag;
                return true;

        }
    }
}
