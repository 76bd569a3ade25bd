/*
 * Handler bound to the given Looper. It ignores each message's content and, for every message,
 * posts a mode-2 tasks.ModeRunnable to the Main_Activity UI thread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandler2 extends Handler {
    public final Main_Activity activity;

    public MainHandler2(Main_Activity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        this.activity.runOnUiThread(new tasks.ModeRunnable(2, this));
    }
}
