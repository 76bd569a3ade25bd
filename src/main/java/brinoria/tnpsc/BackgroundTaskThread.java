/*
 * Runs on its own thread, so reading the version name and code and passing them with the stored
 * name to AppUpdateHelper stays off the caller's thread. It ends by sending an empty message with
 * what 0 to the handler.
 */
package brinoria.tnpsc;

import android.os.Handler;

/* Sends the app's version details in the background, then signals the handler. */
public final class BackgroundTaskThread extends Thread {

    public final Main_Activity activity;
    public final String name;
    public final Handler handler;

    public BackgroundTaskThread(Main_Activity activity, String name,
                                MainHandler2 handler) {
        this.activity = activity;
        this.name = name;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Main_Activity activity = this.activity;
        try {
            String versionName = Utils.versionname_get(activity);
            AppUpdateHelper.sendVersionUpdate(Utils.versioncode_get(activity),
                    activity, versionName, name);
        } catch (Exception exception) {
        }
        // Reached even when the lookup or send throws an Exception, because the catch swallows it,
        // so the handler hears back on failure too.
        handler.sendEmptyMessage(0);
    }
}
