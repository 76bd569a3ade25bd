// Stand-in for Play Billing's com.android.billingclient.api.BillingFlowParams with the R8 field names
// the app's inlined launchBillingFlow sets: a = vetted-package flag, b = account id, c = profile id,
// d = subscription update, e = product details params, f = SKU details, g = personalized offer.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public List e;
    public ArrayList<Object> f;
    public boolean g;

    /** a = product details, b = offer token. */
    public static class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    /** a = old purchase token, b = original external transaction id, c = replacement mode, d = proration mode. */
    public static class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
