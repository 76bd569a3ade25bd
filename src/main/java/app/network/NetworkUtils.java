package app.network;

import android.net.ConnectivityManager;

public final class NetworkUtils {

    /**
     * Reports if the network is metered.
     *
     * @param connectivityManager The connectivityManager.
     * @return True if the network is metered, false otherwise.
     */
    public static boolean isMetered(ConnectivityManager connectivityManager) {
        // Only the active network is checked; needs the ACCESS_NETWORK_STATE permission.
        return connectivityManager.isActiveNetworkMetered();
    }
}
