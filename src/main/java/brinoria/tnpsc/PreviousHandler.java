/*
 * Handler for the Questions1_previous screen, for example for the message sent by
 * DelayedHandlerThread2. It ignores the message content and posts an x0_2 runnable, built with 5
 * and this handler, onto the activity's UI thread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class PreviousHandler extends Handler {

    public final Questions1_previous activity;

    public PreviousHandler(Questions1_previous activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        Runnable action = new androidx.appcompat.widget.x0_2(5, this);
        activity.runOnUiThread(action);
    }
}
