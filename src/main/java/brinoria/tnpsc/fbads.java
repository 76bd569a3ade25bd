/*
 * Static helpers for banner ads. fbadss_shaow hands loading to Main_Activity, while fbadss loads
 * an Audience Network banner into the given layout. The static adVieww lets other screens destroy
 * that banner later.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class fbads {
    public static AdView adVieww;
    static SharedPreference sharedPreference = new SharedPreference();


    public static void fbadss_shaow(final Context context, final LinearLayout ads_lay) {
        // Both branches make the same call, so the stored fb_gms value does not change the
        // outcome.
        if (sharedPreference.getInt(context, "fb_gms") == 0) {
            Main_Activity.load_addFromMain(context,ads_lay);
        } else {
            Main_Activity.load_addFromMain(context,ads_lay);
        }
    }


    public static void fbadss(final Context context, final LinearLayout ads_lay) {
        adVieww = new AdView(context, "YOUR_PLACEMENT_ID", AdSize.BANNER_320_50);

        // Request an ad
        adVieww.loadAd();
        // The layout is cleared, filled and made visible only once an ad loads; if loading fails
        // it stays as it was.
        adVieww.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);

                ads_lay.removeAllViews();
                ads_lay.addView(adVieww);
                ads_lay.setVisibility(View.VISIBLE);

            }


        });
    }


    /**
     * Requires fbadss to have run first so that adVieww is set.
     */
    public static void destory() {
        adVieww.destroy();
    }

}
