/*
 * A Handler bound to a given Looper that answers any message by posting a Runnable, built with
 * code 6 and the stored EditText, to the activity's UI thread; the message contents are ignored.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

public final class TextHandler extends Handler {
    public final EditText editText;
    public final Activity activity;
    public static final int DEFAULT_CODE = 0;

    public TextHandler(Looper looper, EditText editText, Activity activity) {
        super(looper);
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Touch the text field on the UI thread
        this.activity.runOnUiThread(new androidx.activity.j_2(6, this.editText));
    }
}
