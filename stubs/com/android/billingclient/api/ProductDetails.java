// Stand-in for Play Billing's com.android.billingclient.api.ProductDetails, read from the product's
// JSON, with the R8 names the app's inlined purchase flow reads: b = the JSON, c = product id,
// d = product type, g = details token, h = serialized doc id, i_2 = subscription offers (null for
// one-time products), a() = the one-time offer (its b = offer token).
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String g;
    public final String h;
    public final List<Object> i_2;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        g = b.optString("skuDetailsToken");
        h = b.optString("serializedDocid");
        i_2 = null;
        JSONObject offerJson = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = offerJson == null ? null : new OneTimePurchaseOfferDetails(offerJson);
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    public String getProductId() {
        return c;
    }

    public String getProductType() {
        return d;
    }

    public String getTitle() {
        return b.optString("title");
    }

    public String getName() {
        return b.optString("name");
    }

    public String getDescription() {
        return b.optString("description");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static class OneTimePurchaseOfferDetails {
        public final String a;
        public final String b;

        OneTimePurchaseOfferDetails(JSONObject json) {
            a = json.optString("formattedPrice");
            b = json.optString("offerIdToken");
        }

        public String getFormattedPrice() {
            return a;
        }
    }
}
