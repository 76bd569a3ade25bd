// Stand-in for the Paytm All-in-One SDK's PaytmOrder (com.paytm.pgsdk, only on Paytm's own
// repository) under the R8 name the app uses: the order a transaction pays for.
package com.google.android.gms.internal.ads;

public class z70 {
    public final String orderId;
    public final String mid;
    public final String txnToken;
    public final String amount;
    public final String callbackUrl;

    public z70(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }
}
