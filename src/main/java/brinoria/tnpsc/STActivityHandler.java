/*
 * Handler on a caller-chosen Looper that runs a ShareTextRunnable on ST_Activity's UI thread for
 * any message, passing the names array and position given at construction. The message itself is
 * ignored, and the same values are used each time.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class STActivityHandler extends Handler {
    public final ST_Activity activity;

    public final String[] names;

    public final int position;

    public STActivityHandler(ST_Activity sT_Activity, Looper looper, String[] strArr, int i) {
        super(looper);
        this.activity = sT_Activity;
        this.names = strArr;
        this.position = i;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        this.activity.runOnUiThread(new ShareTextRunnable(this, this.names, this.position));
    }
}
