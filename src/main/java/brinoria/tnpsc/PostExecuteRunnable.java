/*
 * The mode is stored but does not change the output. Both branches print the same line, so every
 * mode behaves the same way.
 */
package brinoria.tnpsc;

/**
 * Simple runnable posted to UI thread that logs "onPostExecute".
 */
public final class PostExecuteRunnable implements Runnable {

    public final int mode;

    public PostExecuteRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                System.out.println("onPostExecute");
                break;
            default:
                System.out.println("onPostExecute");
                break;
        }
    }
}
