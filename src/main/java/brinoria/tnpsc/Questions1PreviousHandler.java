/*
 * Handler on a supplied Looper that, for every message regardless of content, passes a
 * PostExecuteRunnable2 to the owner's runOnUiThread; that runnable prints a marker line.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Questions1PreviousHandler extends Handler {
    public final Questions1_previous owner;

    public Questions1PreviousHandler(Questions1_previous owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        PostExecuteRunnable2 runnable = new PostExecuteRunnable2();
        owner.runOnUiThread(runnable);
    }
}
