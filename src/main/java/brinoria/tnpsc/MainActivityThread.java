/*
 * Runs Main_Activity.loadInBackground() off the UI thread and then always sends message 0 to the
 * handler, so the UI is notified even when loading throws an Exception.
 */
package brinoria.tnpsc;

import android.os.Handler;

public final class MainActivityThread extends Thread {
    public final Main_Activity activity;
    public final Handler handler;

    public MainActivityThread(Main_Activity mainActivity, MainHandler mainHandler) {
        this.activity = mainActivity;
        this.handler = mainHandler;
    }

    @Override
    public final void run() {
        try {
            this.activity.loadInBackground();
        } catch (Exception ignored) {
        }
        this.handler.sendEmptyMessage(0);
    }
}
