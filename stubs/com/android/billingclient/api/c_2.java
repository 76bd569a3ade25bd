// Stand-in for Google Mobile Ads' FullScreenContentCallback under the R8 name that the app's ad
// callbacks extend (AdMob is not served here): h() clicked, i() dismissed, k(error) failed to show,
// l() impression, n() showed. The app overrides k() with each renamed AdError type, so each has an
// overload. No stand-in ad is ever shown, so none of these is called.
package com.android.billingclient.api;

public abstract class c_2 {
    public c_2() {
    }

    public c_2(int unused) {
    }

    public void h() {
    }

    public void i() {
    }

    public void k(i5.a_2 error) {
    }

    public void k(ads.AdShowError error) {
    }

    public void k(adbase.AdShowError error) {
    }

    public void k(adcore.AdShowError error) {
    }

    public void k(adevents.AdShowError error) {
    }

    public void l() {
    }

    public void n() {
    }
}
