/*
 * Background thread that sends the text typed in an EditText, with the owner's feedbackQuestion,
 * through owner.sendFeedback. It then sends empty message 0 to the Questions1ModelHandler, which
 * posts a PostExecuteLogger to the UI thread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.widget.EditText;

public final class Questions1ModelSaveThread extends Thread {
    public final Questions1_model owner;
    public final EditText input;
    public final Handler handler;

    /**
     * handler is stored as a plain Handler, and only sendEmptyMessage is used on it.
     */
    public Questions1ModelSaveThread(Questions1_model owner, EditText input, Questions1ModelHandler handler) {
        this.owner = owner;
        this.input = input;
        this.handler = handler;
    }

    @Override
    public void run() {
        Questions1_model owner = this.owner;

        try {
            System.out.println("theardBackground starts");
            String text = input.getText().toString();
            owner.sendFeedback(text, owner.feedbackQuestion);
            System.out.println("theardBackground ends");
        } catch (Exception e) {
            // Failures are ignored; the handler is notified either way
        }

        handler.sendEmptyMessage(0);
    }
}
