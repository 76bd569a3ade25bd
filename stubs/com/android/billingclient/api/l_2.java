// Stand-in for Play Billing's product-details query task under its R8 name (run through d_2.E by the
// app's inlined queryProductDetailsAsync): it looks each asked product up in the stand-in's
// catalogue and hands the ones found to the listener on the client's handler.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class l_2 implements Callable<Void> {
    private final d_2 client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    public l_2(d_2 client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<ProductDetails> found = new ArrayList<>();
        for (Object item : params.a) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
            ProductDetails details = client.findProduct(product.a, product.b);
            if (details != null) {
                found.add(details);
            }
        }
        client.u.post(() -> listener.onProductDetailsResponse(v_2.a, found));
        return null;
    }
}
