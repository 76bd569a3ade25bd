// Stand-in for Play Billing's com.android.billingclient.api.PurchasesResponseListener (answer of
// d_2.queryPurchasesAsync).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
