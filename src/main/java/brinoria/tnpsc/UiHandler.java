/*
 * A Handler bound to a given Looper that answers every message by posting a Runnable, built with
 * code 6 and this handler, to the Questions1 activity's UI thread; the message contents are not
 * read.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UiHandler extends Handler {
    public final Questions1 activity;

    public UiHandler(Questions1 activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.runOnUiThread(new com.airbnb.lottie.l0_2(6, this));
    }
}
