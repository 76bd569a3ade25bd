/*
 * Handler tied to the given Looper. For any message, whatever its what or data, it posts a new
 * BaminiScreenRunnable onto the Questions1_bamini UI thread.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class BaminiHandler extends Handler {
    public final Questions1_bamini baminiScreen;

    public BaminiHandler(Questions1_bamini baminiScreen, Looper looper) {
        super(looper);
        this.baminiScreen = baminiScreen;
    }

    @Override
    public void handleMessage(Message msg) {
        baminiScreen.runOnUiThread(new BaminiScreenRunnable());
    }
}
