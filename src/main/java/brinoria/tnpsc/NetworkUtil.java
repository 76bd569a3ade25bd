/*
 * Turns the active network's state into one of three fixed strings, for no connection, Wi-Fi or
 * mobile data, reading it fresh from ConnectivityManager on every call.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describes the current connection, as NetworkChangeReceiver asks for it on each connectivity change.
 */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return "Not connected to Internet";
        }
        // Any connected type other than Wi-Fi falls through to the mobile-data message.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi enabled";
        }
        return "Mobile data enabled";
    }
}
