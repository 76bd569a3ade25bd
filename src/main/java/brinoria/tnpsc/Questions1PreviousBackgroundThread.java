/*
 * Thread that calls exportQuestions with the EditText's current text and the activity's
 * exportType. It then sends message 0 to the handler so the result can be handled on the handler's
 * looper.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.widget.EditText;

public final class Questions1PreviousBackgroundThread extends Thread {

    public final Questions1_previous questions;

    public final EditText text;

    public final Handler handler;

    public Questions1PreviousBackgroundThread(Questions1_previous questions, EditText text, Questions1PreviousHandler handler) {
        this.questions = questions;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Questions1_previous questions = this.questions;
        try {
            System.out.println("theardBackground starts");
            // exportType is read when the thread runs, not when it is built, so a later change
            // before start() is used.
            questions.exportQuestions(text.getText().toString(), questions.exportType);
            System.out.println("theardBackground ends");
        } catch (Exception e) {
        }
        // Outside the try, so the handler is messaged whether the export finished or threw an
        // Exception.
        handler.sendEmptyMessage(0);
    }
}
