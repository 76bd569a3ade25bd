/*
 * On each broadcast it calls NetworkUtil.getConnectivityStatusString, and it triggers GcmKeepAlive
 * only when the "isvalid" integer in the "pref" preferences is nonzero.
 */
package brinoria.tnpsc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        NetworkUtil.getConnectivityStatusString(context);
        int isvalid = context.getSharedPreferences("pref", 0).getInt("isvalid", 0);
        if (isvalid != 0) {
            GcmKeepAlive gcmkeepalive = new GcmKeepAlive(context);
            gcmkeepalive.broadcastIntents();
        }
    }

    /**
     * Shows a short toast centred on screen.
     */
    public void toast(String msg, Context contaxt) {
        Toast toast = Toast.makeText(contaxt, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
