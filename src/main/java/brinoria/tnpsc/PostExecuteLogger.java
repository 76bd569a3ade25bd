/*
 * A Runnable that only prints "onPostExecute" to standard output each time it runs.
 */
package brinoria.tnpsc;

public final class PostExecuteLogger implements Runnable {

    @Override
    public void run() {
        System.out.println("onPostExecute");
    }
}
