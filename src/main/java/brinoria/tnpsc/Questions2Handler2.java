/*
 * Handler bound to the given Looper that ignores the message's contents and, for each message, has
 * a MessageRunnable(1) run on the Questions2 activity's UI thread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Questions2Handler2 extends Handler {

    public static final int mMESSAGE_REFRESH;

    static {
        mMESSAGE_REFRESH = 0;
    }

    public final Questions2 questions;

    public Questions2Handler2(Questions2 questions, Looper looper) {
        super(looper);
        this.questions = questions;
    }

    @Override
    public final void handleMessage(Message message) {
        this.questions.runOnUiThread(new MessageRunnable(1));
    }
}
