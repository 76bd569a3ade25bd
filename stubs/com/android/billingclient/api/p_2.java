// Stand-in for Play Billing's older buy-intent request under its R8 name: like n_2, always refused
// with BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

public class p_2 implements Callable<Bundle> {
    private final String productId;

    public p_2(d_2 client, String productId, String productType, int apiVersion) {
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return d_2.refusePurchase(productId);
    }
}
