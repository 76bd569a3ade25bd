// Stand-in for Play Billing's BillingClientImpl under its R8 name, with the members the app's billing
// code (and its inlined copies of queryProductDetailsAsync / launchBillingFlow) calls. There is no
// Play Store here: the client connects to an in-process store that offers one product, the
// remove-ads item "adremove", which is not owned. No purchase can be made (the buy request is
// answered BILLING_UNAVAILABLE), queryPurchasesAsync finds none, and acknowledging answers
// ITEM_NOT_OWNED.
//   y() isReady, z(listener) startConnection, x(params, listener) acknowledgePurchase,
//   A() result handler, B(result) report a failed purchase flow, C() result when a task could not
//   be scheduled, E(task, timeout, onTimeout, handler) run a task on the client's executor.
//   Fields: v.b the PurchasesUpdatedListener, x event logger, t library version, u main handler,
//   w context, and the store's feature flags A (subscriptions), C (extra buy params), D (pending
//   purchases), E (offer tokens), F (package name), G (multi-item), H (ProductDetails),
//   L (alternative billing).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    /** The remove-ads product that the stand-in store lists. */
    public static final String REMOVE_ADS = "adremove";

    /** Holds the PurchasesUpdatedListener in b. */
    public static final class ListenerHolder {
        public final PurchasesUpdatedListener b;

        ListenerHolder(PurchasesUpdatedListener listener) {
            b = listener;
        }
    }

    public final ListenerHolder v;
    public final u_2 x = new w_2();
    public final String t = "5.1.0";
    public final Handler u = new Handler(Looper.getMainLooper());
    public final Context w;
    public boolean A;
    public boolean C;
    public boolean D;
    public boolean E;
    public boolean F;
    public boolean G;
    public boolean H;
    public boolean L;
    private boolean connected;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    public d_2(Context context, PurchasesUpdatedListener listener) {
        w = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        v = new ListenerHolder(listener);
    }

    public boolean y() {
        return connected;
    }

    public void z(BillingClientStateListener listener) {
        if (!connected) {
            connected = true;
            A = C = D = E = F = G = H = true;
            L = false;
        }
        u.post(() -> listener.onBillingSetupFinished(v_2.a));
    }

    public void x(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = !connected ? v_2.j : new BillingResult(8, "Item is not owned by the user.");
        u.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        BillingResult result = connected ? v_2.a : v_2.j;
        u.post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    public Handler A() {
        return u;
    }

    public void B(BillingResult result) {
        u.post(() -> {
            if (v.b != null) {
                v.b.onPurchasesUpdated(result, null);
            }
        });
    }

    public BillingResult C() {
        return connected ? new BillingResult(6, "An internal error occurred.") : v_2.j;
    }

    public <T> Future<T> E(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<T> future = executor.submit(task);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
        }
        return future;
    }

    /** The stand-in store's listing of a product, or null when it does not sell it. */
    ProductDetails findProduct(String productId, String productType) throws JSONException {
        if (!REMOVE_ADS.equals(productId) || !"inapp".equals(productType)) {
            return null;
        }
        JSONObject offer = new JSONObject()
                .put("priceAmountMicros", 0)
                .put("priceCurrencyCode", "INR")
                .put("formattedPrice", "Not available")
                .put("offerIdToken", "");
        JSONObject json = new JSONObject()
                .put("productId", productId)
                .put("type", productType)
                .put("title", "Remove ads")
                .put("name", "Remove ads")
                .put("description", "Removes the ads from the app.")
                .put("packageName", w.getPackageName())
                .put("skuDetailsToken", "")
                .put("oneTimePurchaseOfferDetails", offer);
        return new ProductDetails(json.toString());
    }

    /** The stand-in store's answer to a buy request: it sells nothing. */
    static Bundle refusePurchase(String productId) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        response.putString("DEBUG_MESSAGE", "Purchases are not available in this build (" + productId + ").");
        return response;
    }
}
