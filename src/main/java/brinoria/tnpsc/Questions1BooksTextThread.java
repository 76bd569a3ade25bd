/*
 * Background thread that reads the text of an EditText and passes it, with the owner's
 * feedbackQuestion, to owner.sendFeedback. It then sends empty message 0 to the given handler.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.widget.EditText;

public final class Questions1BooksTextThread extends Thread {
    public final Questions1_books owner;
    public final EditText input;
    public final Handler handler;

    public Questions1BooksTextThread(Questions1_books owner, EditText input, BooksHandler handler) {
        this.owner = owner;
        this.input = input;
        this.handler = handler;
    }

    @Override
    public void run() {
        Questions1_books owner = this.owner;

        try {
            System.out.println("theardBackground starts");
            System.out.println("==================IOException: wq");
            String text = input.getText().toString();
            owner.sendFeedback(text, owner.feedbackQuestion);
            System.out.println("theardBackground ends");
        } catch (Exception e) {
            System.out.println("==================IOException: " + e.getMessage());
        }

        // The message is sent after the try block, so it is sent after both success and a caught
        // exception.
        handler.sendEmptyMessage(0);
    }
}
