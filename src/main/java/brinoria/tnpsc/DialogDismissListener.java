/*
 * View click listener that dismisses the Dialog given at construction, not anything tied to the
 * clicked view. Action 0 and every other code each read a static index and then call dismiss.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final Dialog host;

    /**
     * host must be non-null, since both paths call dismiss on it.
     */
    public DialogDismissListener(Dialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Dialog d = host;
        switch (action) {
            case 0: dismissNotiDialog(d, v); break;
            default: dismissBookmarkDialog(d, v); break;
        }
    }

    private void dismissNotiDialog(Dialog d, View v) {
        int index = Noti_Fragment.DEFAULT_INDEX;
        d.dismiss();
    }

    private void dismissBookmarkDialog(Dialog d, View v) {
        int index = ST_Activity_Bookmark.DEFAULT_INDEX;
        d.dismiss();
    }
}
