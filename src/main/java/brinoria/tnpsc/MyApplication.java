/*
 * Sets up app-wide services when the process starts and decides whether to fetch ad unit IDs.
 * Today's date, formatted as dd/MM/yyyy, is compared with the Date_AD preference, and the fetch is
 * skipped when they match. Otherwise, if the network is up, an AdKeyFetchThread is started that
 * shares a one-element Url array with a handler on the calling thread's looper. When offline with
 * no Date_AD saved, placeholder banner and interstitial IDs are stored.
 */
package brinoria.tnpsc;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.multidex.MultiDex;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.calnero.paytm.nativesdk.PaytmSDK;

public class MyApplication extends Application {
    PrefsHelper prefs;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    String todayDate = "";

    public void onCreate() {
        super.onCreate();
        PaytmSDK.init(this);
        prefs = new PrefsHelper();
        Calendar c = Calendar.getInstance();
        todayDate = dateFormat.format(c.getTime());
        System.out.println("Cehckig the date  : " + todayDate + " ....." + prefs.getString(this, "Date_AD"));

        if (prefs.getString(this, "Date_AD").equals(todayDate) && prefs.getString(this, "Date_AD") != "") {
            System.out.println("Tommorow call the Ad");
        } else if (Utils.isNetworkAvailable(this)) {

            // The one-element array gives the thread and the handler a single shared, mutable URL
            // slot, which starts as the empty string.
            final String[] Url = new String[1];
            Url[0] = "";
            final AdKeyResponseHandler responseHandler = new AdKeyResponseHandler(this, Looper.myLooper(), Url);
            AdKeyFetchThread apkGetterThread = new AdKeyFetchThread(this, Url, responseHandler);
            apkGetterThread.start();
        } else {
            // Placeholder IDs are written only when no date was ever saved. If an older date
            // exists, the IDs already stored are left alone.
            if (prefs.getString(this, "Date_AD") == "") {
                setAdIds();
            }
        }


    }

    void setAdIds() {
        prefs.putString(this, "BannerId", "YOUR_BANNER_AD_UNIT_ID");
        prefs.putString(this, "InterstitialId", "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * by the time PaytmSDK.init is called.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
