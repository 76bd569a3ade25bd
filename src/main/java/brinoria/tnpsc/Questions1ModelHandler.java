/*
 * Handler on a supplied Looper that answers any message by passing a new PostExecuteLogger to the
 * owner's runOnUiThread; the message itself is not read.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Questions1ModelHandler extends Handler {
    public final Questions1_model owner;

    public Questions1ModelHandler(Questions1_model owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        PostExecuteLogger logger = new PostExecuteLogger();
        owner.runOnUiThread(logger);
    }
}
