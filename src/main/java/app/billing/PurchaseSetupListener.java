/*
 * Runs once the billing connection of a Billing_Activity is set up. With response code 0 it builds
 * a product details query for the single in-app product "adremove", checks the query's product
 * rules, and submits it through the activity's billing client with a ProductsCallback bound to
 * that activity. When the query cannot be submitted, the callback still receives an empty list. A
 * disconnect starts a new connection with a fresh listener of this class.
 */
package app.billing;

import collect.FixedList;
import collect.FixedListIterator;
import collect.FixedLists;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.w_2;
import com.google.android.gms.internal.play_billing.i;

import java.util.ArrayList;
import java.util.HashSet;

import brinoria.billing.Billing_Activity;

public final class PurchaseSetupListener implements BillingClientStateListener {
  public final Billing_Activity activity;
  
  public PurchaseSetupListener(final Billing_Activity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onBillingSetupFinished(BillingResult result) {
    // Any other code ends here, with no query, no callback and no reconnect.
    if (result.a == 0) {
      final Billing_Activity activity = this.activity;
      QueryProductDetailsParams.Product.Builder inapp =
          new QueryProductDetailsParams.Product.Builder();
      inapp.a = "adremove";
      inapp.b = "inapp";
      FixedList products =
          FixedLists.fromArray(1, new Object[]{new QueryProductDetailsParams.Product(inapp)});
      QueryProductDetailsParams.Builder productDetailsParamsBuilder =
          new QueryProductDetailsParams.Builder();
      // The query needs at least one product; here the list holds exactly the "adremove" entry.
      if (products == null || products.isEmpty()) {
        throw new IllegalArgumentException("Product list cannot be empty.");
      }
      HashSet productTypes = new HashSet();
      FixedListIterator productIterator = products.listIterator(0);
      while (productIterator.hasNext()) {
        QueryProductDetailsParams.Product product =
            (QueryProductDetailsParams.Product) productIterator.next();
        // "play_pass_subs" products are not counted, so only the other products must share one
        // type; the single "inapp" product gives a set of size 1 and passes.
        if (!"play_pass_subs".equals(product.b)) {
          productTypes.add(product.b);
        }
      }
      if (productTypes.size() > 1) {
        throw new IllegalArgumentException("All products should be of the same product type.");
      }
      productDetailsParamsBuilder.a = i.o(products);
      QueryProductDetailsParams queryProductDetailsParams =
          new QueryProductDetailsParams(productDetailsParamsBuilder);
      // Each of the three branches below records a response through the client's event logger and
      // passes an empty list to refreshList, so the activity updates even when no details come
      // back.
      d_2 billingClient = activity.billingClient;
      Billing_Activity.ProductsCallback callback = new Billing_Activity.ProductsCallback(activity);
      if (!billingClient.y()) {
        u_2 eventLogger = billingClient.x;
        String productDetailsResponse = t_2.b(2, 7, v_2.j);
        ((w_2) eventLogger).a(productDetailsResponse);
        callback.refreshList(new ArrayList());
      } else if (!billingClient.H) {
        com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
            "Querying product details is not supported.");
        u_2 eventLogger = billingClient.x;
        String productDetailsResponse = t_2.b(20, 7, v_2.o);
        ((w_2) eventLogger).a(productDetailsResponse);
        callback.refreshList(new ArrayList());
      } else if (billingClient.E(new l_2(billingClient, queryProductDetailsParams, callback),
          30000L, new m_2(0, billingClient, callback), billingClient.A()) == null) {
        // Reached when submitting the query returns null; the logged result is taken from the
        // client.
        BillingResult billingResult = billingClient.C();
        u_2 eventLogger = billingClient.x;
        String productDetailsResponse = t_2.b(25, 7, billingResult);
        ((w_2) eventLogger).a(productDetailsResponse);
        callback.refreshList(new ArrayList());
      }
    }
  }
  
  @Override
  public final void onBillingServiceDisconnected() {
    Billing_Activity activity = this.activity;
    activity.billingClient.z(new PurchaseSetupListener(activity));
  }
}
