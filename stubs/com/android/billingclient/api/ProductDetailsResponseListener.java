// Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener (answer of
// the product-details query that the app inlines: l_2 on success, m_2 on time-out).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetails);
}
