/*
 * Handler on the given Looper that, for any message, builds a BaminiNextQuestionRunnable with code
 * 9 and this handler and runs it on the Questions1_bamini UI thread. The message contents are
 * ignored.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandler3 extends Handler {
    public final Questions1_bamini activity;

    public MainHandler3(Questions1_bamini activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        final androidx.activity.BaminiNextQuestionRunnable runnable =new androidx.activity.BaminiNextQuestionRunnable(9, this);
        activity.runOnUiThread(runnable);
    }
}
