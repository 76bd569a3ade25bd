/*
 * Thread that sleeps about four seconds, then sends an empty message with what 0 to its
 * SplashHandler.
 */
package brinoria.tnpsc;

import android.os.Handler;

public final class SplashThread extends Thread{
    public final Handler handler;

    public SplashThread(SplashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            sleep(4000);
        } catch (Exception e) {
        }
        // This is reached even when the sleep is interrupted, so the message is still sent.
        handler.sendEmptyMessage(0);
    }
}
