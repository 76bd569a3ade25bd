// Stand-in for the Paytm native SDK's BasePaytmSDK (not served here): the chosen server, and the
// payments helper that lists the installed UPI apps (the apps that open upi://pay links).
package net.calnero.paytm.nativesdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.ArrayList;
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

public class BasePaytmSDK {
    private static Utils.Server server = Utils.Server.STAGING;
    private static final PaymentsHelper PAYMENTS_HELPER = new PaymentsHelper();

    public static void setServer(Utils.Server value) {
        server = value;
    }

    public static Utils.Server getServer() {
        return server;
    }

    public static PaymentsHelper getPaymentsHelper() {
        return PAYMENTS_HELPER;
    }

    public static class PaymentsHelper {
        public ArrayList<UpiOptionsModel> getUpiAppsInstalled(Context context) {
            PackageManager packageManager = context.getPackageManager();
            Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
            ArrayList<UpiOptionsModel> apps = new ArrayList<>();
            for (ResolveInfo info : packageManager.queryIntentActivities(upi, 0)) {
                apps.add(new UpiOptionsModel(info, String.valueOf(info.loadLabel(packageManager)), info.loadIcon(packageManager)));
            }
            return apps;
        }
    }
}
