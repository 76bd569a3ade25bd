/*
 * Long-press listener that routes by action code. Action 0 forwards the view to a new
 * MainPadathittam.ContentLongClickListener, while 1 and any other code only read a static field.
 */
package brinoria.tnpsc;

import android.view.View;

public final class LongClickListener3 implements View.OnLongClickListener {
    public final int action;

    public LongClickListener3(int action) {
        this.action = action;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (action) {
            case 0: padathittamGridLongClick(v); break;
            case 1: diagnoseButtonLongClick(v); break;
            default: bookmarkLongClick(v); break;
        }

        // Returning true for every action tells Android the long press was consumed.
        return true;
    }

    private void padathittamGridLongClick(View v) {
        new MainPadathittam.ContentLongClickListener().onLongClick(v);
    }

    private void diagnoseButtonLongClick(View v) {
        int flag = Main_aut_tnpsc.initialFlag;
    }

    private void bookmarkLongClick(View v) {
        int index = ST_Activity_Bookmark.DEFAULT_INDEX;
    }
}
