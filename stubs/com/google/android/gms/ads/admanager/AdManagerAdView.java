// Stand-in for Google Mobile Ads' com.google.android.gms.ads.admanager.AdManagerAdView (AdMob is not
// served here): an empty banner View like AdView.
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
}
