/*
 * Dialog dismiss listener that resumes the host's chronometer. The base is set to now minus
 * pausedElapsed, so the display continues from the paused time: for example, 30000 ms paused shows
 * 00:30.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.os.SystemClock;

public final class Questions2DismissListener implements DialogInterface.OnDismissListener {
    public final Questions2 host;

    public Questions2DismissListener(Questions2 host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Questions2 host = this.host;
        host.chronometer.setBase(SystemClock.elapsedRealtime() - host.pausedElapsed);
        host.chronometer.start();
    }
}
