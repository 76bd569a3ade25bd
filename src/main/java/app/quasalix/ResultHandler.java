/*
 * Binds to the given looper and, on any message, ignores its contents and posts a
 * FirstLoadRunnable built from the shared activity and response array.
 */
package app.quasalix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/* Hands the first-load response over to the UI thread */
public final class ResultHandler extends Handler {

    public final QuasaLixActivity activity;
    public final String[] responses;

    public ResultHandler(QuasaLixActivity activity, Looper response, String[] responses ){
        super( response);

        this.activity = activity;
        this.responses = responses;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hostActivity.runOnUiThread(new FirstLoadRunnable(this));
    }

}
