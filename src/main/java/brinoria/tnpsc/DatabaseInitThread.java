/*
 * Runs the database setup for the main screen off the UI thread, then signals its handler with
 * message 0.
 */
package brinoria.tnpsc;

import android.os.Handler;

public final class DatabaseInitThread extends Thread {
    public final Handler handler;
    public final Main_open activity;

    public DatabaseInitThread(Main_open main_open, MainOpenHandler mainOpenHandler) {
        this.activity = main_open;
        this.handler = mainOpenHandler;
    }

    @Override
    public void run() {
        // Any exception from create, open or close is dropped, so message 0 is sent whether or not
        // the setup succeeded.
        try {
            TestAdapter helper = new TestAdapter(this.activity);
            helper.createDatabase();
            helper.open();
            helper.close();
        } catch (Exception e) {
        }
        this.handler.sendEmptyMessage(0);
    }
}
