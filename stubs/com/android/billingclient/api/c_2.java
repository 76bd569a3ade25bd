// Stand-in for Google Mobile Ads' FullScreenContentCallback under the R8 name that the app's ad
// callbacks extend (AdMob is not served here): h() clicked, i() dismissed, k(error) failed to show,
// l() impression, n() showed. No stand-in ad is ever shown, so none of these is called.
package com.android.billingclient.api;

import com.google.android.gms.ads.AdError;

public abstract class c_2 {
    public c_2() {
    }

    public c_2(int unused) {
    }

    public void h() {
    }

    public void i() {
    }

    public void k(AdError error) {
    }

    public void l() {
    }

    public void n() {
    }
}
