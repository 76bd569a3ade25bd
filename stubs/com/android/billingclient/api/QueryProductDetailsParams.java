// Stand-in for Play Billing's com.android.billingclient.api.QueryProductDetailsParams with the R8
// field names the app sets: Builder.a = the product list; Product a = product id, b = product type.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    public final List a;

    public QueryProductDetailsParams(Builder builder) {
        this.a = builder.a;
    }

    public static class Builder {
        public List a;
    }

    public static class Product {
        public final String a;
        public final String b;

        public Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class Builder {
            public String a;
            public String b;
        }
    }
}
