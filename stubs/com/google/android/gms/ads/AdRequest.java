// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (AdMob is not served here):
// a request that carries nothing; every ad loaded with it reports no fill.
package com.google.android.gms.ads;

public class AdRequest {
    /** AdMob's error code for "no ad to show". */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
