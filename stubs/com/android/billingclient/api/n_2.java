// Stand-in for Play Billing's buy-intent request under its R8 name (run through d_2.E by the app's
// inlined launchBillingFlow): the stand-in store sells nothing, so the answer is always
// BILLING_UNAVAILABLE and no purchase screen opens.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

public class n_2 implements Callable<Bundle> {
    private final String productId;

    public n_2(d_2 client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extras) {
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return d_2.refusePurchase(productId);
    }
}
