/*
 * Handler bound to the looper passed in. Any message, whatever its what value, leads to one
 * runnable, built with code 8 and this handler, being posted through the activity's runOnUiThread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Questions2Handler extends Handler {

    public final Questions2 activity;

    public Questions2Handler(Questions2 questions, Looper mainLooper) {
        super(mainLooper);
        this.activity = questions;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.runOnUiThread(new androidx.appcompat.widget.w0_2(8, this));
    }
}
