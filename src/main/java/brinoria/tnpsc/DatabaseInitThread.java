package brinoria.tnpsc;

import android.os.Handler;

import com.google.android.gms.internal.ads.ab0;

public final class DatabaseInitThread extends Thread {
    public final Handler handler;
    public final Main_open activity;

    public DatabaseInitThread(Main_open main_open, MainOpenHandler mainOpenHandler) {
        this.activity = main_open;
        this.handler = mainOpenHandler;
    }

    @Override
    public void run() {
        // Any exception is swallowed, so the handler always gets message 0, even when setup
        // failed.
        try {
            ab0 helper = new ab0(this.activity);
            helper.v();
            helper.w();
            ((DatabaseHelper) helper.s).close();
        } catch (Exception e) {
        }
        this.handler.sendEmptyMessage(0);
    }
}
