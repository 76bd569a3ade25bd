package brinoria.tnpsc;

/**
 * Runs on the UI thread once a question report has been sent (posted by BaminiHandler). The
 * report dialog is already closed by then, so it only logs.
 */
public final class BaminiScreenRunnable implements Runnable {
    @Override
    public void run() {
        System.out.println("onPostExecute");
    }
}
