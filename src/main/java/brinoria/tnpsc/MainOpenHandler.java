/*
 * Handler bound to a caller-chosen Looper. On any message it hands a LoadingDialogTask with mode
 * 1, the RotateLoading spinner and the dialog to Main_open's UI thread.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import rotate.RotateLoading;

public final class MainOpenHandler extends Handler {
    public static final int INITIAL_VALUE;

    public final Main_open activity;

    public final Dialog dialog;

    public final RotateLoading loading;

    static {
        INITIAL_VALUE = 0;
    }

    public MainOpenHandler(Main_open main_open, Looper looper, RotateLoading rotateLoading, Dialog dialog) {
        super(looper);
        this.activity = main_open;
        this.loading = rotateLoading;
        this.dialog = dialog;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // handleMessage runs on the looper's thread, which need not be the main one, so the work
        // is moved over with runOnUiThread. The message content is ignored.
        this.activity.runOnUiThread(new tasks.LoadingDialogTask(1, this, this.loading, this.dialog));
    }
}
