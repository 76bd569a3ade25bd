/*
 * Runnable that only prints a fixed marker line to standard output.
 */
package brinoria.tnpsc;

public final class PostExecuteRunnable2 implements Runnable {
    @Override
    public void run() {
        System.out.println("onPostExecute");
    }
}
