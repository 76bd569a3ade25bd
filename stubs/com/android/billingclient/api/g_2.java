// Stand-in for Play Billing's BillingResult under its R8 name: a() is newBuilder(), whose a() is build().
package com.android.billingclient.api;

public class g_2 extends BillingResult {
    public g_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public int a;
        public String b = "";

        public g_2 a() {
            return new g_2(a, b);
        }
    }
}
