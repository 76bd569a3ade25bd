/*
 * Waits about 2.5 seconds on its own thread, then sends empty message 0 to a SplashDelayHandler.
 * The message is sent even if the sleep is interrupted.
 */
package brinoria.tnpsc;

import android.os.Handler;

public final class SplashDelayThread2 extends Thread {

    public final Handler handler;

    public SplashDelayThread2(SplashDelayHandler handler) {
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
