/*
 * Handler on the given looper that answers every message by running a UiUpdateTask built with code
 * 1 on the Questions1 activity's UI thread. The message content is not read.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Questions1Handler extends Handler {
    public static final int messageWhat = 0;
    public final Questions1 questions;

    public Questions1Handler(Questions1 questions, Looper looper) {
        super(looper);
        this.questions = questions;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Perform the UI update on the UI thread
        UiUpdateTask task = new UiUpdateTask( 1);
        questions.runOnUiThread(task);
    }
}
