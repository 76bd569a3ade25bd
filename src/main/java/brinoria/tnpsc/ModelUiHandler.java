/*
 * Handler on the given looper that answers any message by building an androidx.activity.j_2 from
 * code 4 and this handler, then running it on the Questions1_model activity's UI thread. The
 * message content is not read.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ModelUiHandler extends Handler {
    public final Questions1_model model;

    public ModelUiHandler(Questions1_model model, Looper looper) {
        super(looper);
        this.model = model;
    }

    @Override
    public final void handleMessage(Message msg) {
        final androidx.activity.j_2 r = new androidx.activity.j_2(
                4,
                this
        );

        model.runOnUiThread(r);
    }
}
