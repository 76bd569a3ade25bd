/*
 * A background thread that waits about 2.5 seconds and then sends empty message 0 to a
 * PreviousHandler. The message is sent even if the sleep is interrupted.
 */
package brinoria.tnpsc;

import android.os.Handler;

public final class DelayedHandlerThread2 extends Thread {

    public final Handler handler;

    public DelayedHandlerThread2(PreviousHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2500);
        } catch (Exception e) {
        }
        handler.sendEmptyMessage(0);
    }
}
