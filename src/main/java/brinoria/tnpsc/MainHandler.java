/*
 * Receives the background loader's completion message and, whatever its content, posts j_2(3,
 * this) to run on Main_Activity's UI thread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.activity.j_2;

public final class MainHandler extends Handler {
    public static final int what = 0;
    public final Main_Activity activity;

    public MainHandler(Main_Activity mainActivity, Looper looper) {
        super(looper);
        this.activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.runOnUiThread(new j_2(3, this));
    }
}
