package brinoria.tnpsc;

import android.os.Handler;

/**
 * Sends message 0 after about 2.5 seconds; an interrupted sleep still sends it, just sooner.
 */
public final class SplashDelayThread extends Thread {
    public final Handler handler;

    public SplashDelayThread(UiHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // Sleep for 2500 ms (2.5 seconds)
            Thread.sleep(2500);
        } catch (Exception e) {
            // Ignored
        }

        // Send empty message to handler
        handler.sendEmptyMessage(0);
    }
}
