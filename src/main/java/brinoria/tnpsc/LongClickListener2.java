/*
 * A long-click listener that returns true for every mode, so the long press counts as handled and
 * the view's default long-click handling does not run.
 */
package brinoria.tnpsc;

import android.view.View;

public final class LongClickListener2 implements View.OnLongClickListener {
    public final int mode;

    public LongClickListener2(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Long clicks are consumed without any further action
        switch (this.mode) {
            case 0: {
                int marker = Main_policy.ZERO_VALUE;
                return true;
            }
            default: {
                int marker = Questions1_previous.initMarker;
                return true;
            }
        }
    }
}
