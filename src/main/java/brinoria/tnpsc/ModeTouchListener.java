/*
 * Touch listener that consumes every event by returning true in both modes, so the view's own
 * touch and click handling never runs; mode does not change the result.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

public final class ModeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ModeTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int state = Questions1_books.initState;
                return true;

            default:
                int otherState = Questions1_books.initState;
                return true;
        }
    }
}
