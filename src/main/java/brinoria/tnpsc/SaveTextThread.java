/*
 * An exception from the write is caught and only printed. The handler therefore gets its empty
 * message 0 whether or not saving succeeded, so it cannot tell a failed save from a good one.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.widget.EditText;

/**
 * Writes the EditText content via questions1.writeText() and then notifies the handler.
 */
public final class SaveTextThread extends Thread {

    public final Questions1 questions1;
    public final EditText text;
    public final Handler handler;

    public SaveTextThread(Questions1 questions1, EditText text, SaveTextHandler handler) {
        super();
        this.questions1 = questions1;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public void run() {
        Questions1 questions1 = this.questions1;
        try {
            System.out.println("theardBackground starts");
            System.out.println("==================IOException: wr");
            // The EditText text and outputName are read when the thread runs, not when it is
            // created.
            questions1.writeText(text.getText().toString(), questions1.outputName);
            System.out.println("theardBackground ends");
        } catch (Exception e) {
            System.out.println("==================IOException: " + e.getMessage());
        }
        handler.sendEmptyMessage(0);
    }
}
