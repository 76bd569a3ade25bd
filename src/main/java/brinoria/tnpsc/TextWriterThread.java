/*
 * Background thread that sends a Questions1_bamini report built from the EditText's text and the
 * activity's current answerStyle, logging progress to standard output. Any Exception is printed
 * and swallowed, and message 0 then goes to the handler, so the UI side learns the attempt ended.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.widget.EditText;

public final class TextWriterThread extends Thread {
    public final Questions1_bamini activity;
    public final Handler handler;
    public final EditText inputText;

    public TextWriterThread(Questions1_bamini questionsActivity, EditText editText, BaminiHandler baminiHandler) {
        this.activity = questionsActivity;
        this.inputText = editText;
        this.handler = baminiHandler;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Questions1_bamini questionsActivity = this.activity;
        try {
            System.out.println("theardBackground starts");
            System.out.println("==================IOException: wr");
            // answerStyle is read when this line runs, so a change made after start() but before
            // this point is included.
            questionsActivity.sendReport(this.inputText.getText().toString(), questionsActivity.answerStyle);
            System.out.println("theardBackground ends");
        } catch (Exception e) {
            System.out.println("==================IOException: " + e.getMessage());
        }
        this.handler.sendEmptyMessage(0);
    }
}
