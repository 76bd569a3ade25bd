/*
 * Handler bound to a given Looper that ignores the content of each message. For any message it
 * builds a HandlerRunnable from the stored what code and hands it to the fragment's runOnUiThread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.tasks.HandlerRunnable;

public final class NotiFragmentHandler extends Handler {
    public static final int DEFAULT_WHAT = 0;
    public final Noti_Fragment fragment;
    public final int what;

    public NotiFragmentHandler(Noti_Fragment fragment, Looper looper, int what) {
        super(looper);
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void handleMessage(Message message) {
        HandlerRunnable runnable = new HandlerRunnable(what, 1, this);
        fragment.runOnUiThread(runnable);
    }
}
