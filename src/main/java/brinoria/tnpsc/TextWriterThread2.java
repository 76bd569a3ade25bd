/*
 * Runs on its own thread to write an EditText's text to the Questions2 screen's outputPath through
 * that screen's writeToFile. It then sends empty message 0 to the handler it was given.
 */
package brinoria.tnpsc;

public final class TextWriterThread2 extends Thread {

    public final Questions2 activity;

    public final android.widget.EditText editText;

    public final android.os.Handler handler;

    public TextWriterThread2(Questions2 questions2, android.widget.EditText editText, Questions2Handler2 questions2Handler2) {
        this.activity = questions2;
        this.editText = editText;
        this.handler = questions2Handler2;
    }

    @Override // java.lang.Thread
    public final void run() {
        try {
            java.io.PrintStream printStream = java.lang.System.out;
            printStream.println("theardBackground starts");
            printStream.println("==================IOException: wr");
            // Any exception from reading the text or writing the file is caught and printed, so
            // the thread still reaches the signal below.
            this.activity.writeToFile(this.editText.getText().toString(), this.activity.outputPath);
            printStream.println("theardBackground ends");
        } catch (Exception e) {
            java.lang.System.out.println("==================IOException: " + e.getMessage());
        }
        // The message is sent after the try block, so the handler receives 0 on success and
        // failure alike and cannot tell them apart.
        this.handler.sendEmptyMessage(0);
    }
}
