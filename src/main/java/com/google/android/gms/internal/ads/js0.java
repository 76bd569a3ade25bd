/*
 * Relays the ad-load result for one banner to its owning os0. On success it passes the AdView, ad
 * unit and request id to O4. On failure it turns the error into text with os0.S4 and reports it to
 * T4 with the request id.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdView;

public final class js0 extends i5.c_2 {
    public final os0 u;
    public final String r;
    public final AdView s;
    public final String t;

    public js0(os0 owner, String adUnitId, AdView adView, String requestId) {
        this.u = owner;
        this.r = adUnitId;
        this.s = adView;
        this.t = requestId;
    }

    @Override
    public final void d() {
        AdView adView = this.s;
        String requestId = this.t;
        this.u.O4(adView, this.r, requestId);
    }

    @Override
    public final void b(i5.h_2 error) {
        String errorMessage;
        errorMessage = os0.S4(error);
        this.u.T4(errorMessage, this.t);
    }
}
