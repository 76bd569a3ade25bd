// Stand-in for Google Mobile Ads' com.google.android.gms.ads.admanager.AdManagerAdView (AdMob is not
// served here): an empty banner View like AdView; b(request) is the R8 name of loadAd.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.gms.ads.AdView;

public class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(j5.a_2 request) {
        loadAd(request);
    }
}
