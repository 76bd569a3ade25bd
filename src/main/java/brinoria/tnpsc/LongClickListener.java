/*
 * Long-click listener that returns true in every mode. This marks the press as handled, so the
 * view's own long-click handling and any context menu don't run.
 */
package brinoria.tnpsc;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {

    public final int mode;

    public LongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View v) {
        // Every mode consumes the long click
        switch (mode) {
            case 0: {
                int flag = AppOpenPopUpContent.DEFAULT_FLAG;
                return true;
            }
            case 1: {
                int flag = MainPadathittam.defaultFlag;
                return true;
            }
            default: {
                int flag = Questions1_model.defaultFlag;
                return true;
            }
        }
    }
}
