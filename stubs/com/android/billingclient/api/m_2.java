// Stand-in for Play Billing's product-details time-out task under its R8 name: tells the listener
// that the query timed out, with no products.
package com.android.billingclient.api;

import java.util.ArrayList;

public class m_2 implements Runnable {
    private final d_2 client;
    private final ProductDetailsResponseListener listener;

    public m_2(int kind, d_2 client, ProductDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(v_2.k, new ArrayList<>());
    }
}
