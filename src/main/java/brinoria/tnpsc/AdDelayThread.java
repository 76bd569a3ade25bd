package brinoria.tnpsc;

import android.os.Handler;

public final class AdDelayThread extends Thread {
    public final Questions1_bamini activity;
    public final Handler handler;

    public AdDelayThread(Questions1_bamini activity, MainHandler3 handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // After 2.5 s the timer thread is stopped; the message is sent even if sleep or stop
            // throws. Stopping itself throws UnsupportedOperationException on Android and
            // ThreadDeath, an Error, on a desktop JVM.
            Thread.sleep(2500);
            activity.timerThread.stop();
        } catch (Throwable e) {}
        handler.sendEmptyMessage(0);
    }
}
