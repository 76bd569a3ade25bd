/*
 * Receives purchase updates from the billing client that its constructor creates and connects. On
 * a successful update it acknowledges "adremove" purchases that are not yet acknowledged and not
 * in state 4. It then appends every purchase to a list kept across calls and scans that list to
 * write the ad-removal preferences. Last, it notifies the activity's purchase listener on the UI
 * thread. Cancellations and other response codes are only logged, and billingReady is maintained
 * by BillingSetupListener.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.widget.x0_2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import brinoria.tnpsc.Main_Activity;

import org.json.JSONObject;

import brinoria.tnpsc.listeners.PrefsStore;

public final class BillingManager implements PurchasesUpdatedListener {
  public final Activity activity;
  public final ActivityRef listener;
  public final com.android.billingclient.api.d_2 billingClient;
  /**
   * Grows with every successful update and is not cleared here, so a purchase seen once keeps
   * counting on later updates, whatever its product.
   */
  public final ArrayList pendingPurchases = new ArrayList();
  public boolean billingReady;
  
  public BillingManager(final Activity activity, final Main_Activity.PurchaseListener listener) {
    this.activity = activity;
    this.listener = listener;
    // The fields are assigned before this check, but it still throws before any billing client is
    // created.
    if (activity == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    }
    this.billingClient = new com.android.billingclient.api.d_2(activity, this);
    Runnable callback = new x0_2(3, this);
    // The callback runs only after setup reports code 0.
    this.billingClient.z(new BillingSetupListener(this, callback));
  }
  
  @Override
  public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    switch (result.a) {
      case 0:
        Iterator<Purchase> iterator = purchases.iterator();
        while (iterator.hasNext()) {
          Purchase purchase = iterator.next();
          Log.w("Billing", "insidehandlepurchase");
          // Only the first product id of each purchase is compared.
          if (((String) purchase.a().get(0)).equals("adremove")) {
            JSONObject jsonObject = purchase.c;
            int purchaseState = jsonObject.optInt("purchaseState", 1);
            // Missing fields fall back to state 1 and acknowledged true, so a purchase lacking
            // them is never acknowledged here.
            boolean acknowledged = jsonObject.optBoolean("acknowledged", true);
            if (purchaseState != 4 && !acknowledged) {
              String purchaseToken = purchase.b();
              if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
              }
              AcknowledgePurchaseParams acknowledgePurchaseParams =
                  new AcknowledgePurchaseParams();
              acknowledgePurchaseParams.a = purchaseToken;
              AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                  new AcknowledgeListener(this);
              billingClient.x(acknowledgePurchaseParams,
                  acknowledgePurchaseResponseListener);
            }
          }
          pendingPurchases.add(purchase);
        }
        // The field is typed ActivityRef, but the constructor accepts only a PurchaseListener, so
        // this cast holds.
        Main_Activity.PurchaseListener activityRef = ((Main_Activity.PurchaseListener) listener);
        Iterator pendingIterator = pendingPurchases.iterator();
        // Stops at the first "adremove" entry: a list [coins, adremove] sets ad-free on the second
        // pass, while a list with no match writes Add_remove 0 and ad_check 1.
        while (true) {
          if (!pendingIterator.hasNext()) {
            // No ad-remove purchase found
            System.out.println("billing check outside");
            Main_Activity.sharedPreference.putInt(activity, "Add_remove", 0);
            Main_Activity.sharedPreference.putInt(activity, "ad_check", 1);
            PrefsStore prefsStore = new PrefsStore();
            activity.runOnUiThread(() -> activityRef.checkPremiumStatus(prefsStore));
            break;
          }
          if ("adremove".equals(((Purchase) pendingIterator.next()).a().get(0))) {
            Main_Activity.sharedPreference.putInt(activity, "pur_type", 2);
            Main_Activity.sharedPreference.setAdFree(activity, Boolean.TRUE);
            Main_Activity.sharedPreference.putInt(activity, "Add_remove", 1);
            System.out.println("billing check inside");
            activity.runOnUiThread(activityRef::onAdFree);
            break;
          }
        }
        Log.w("Billing", "purchasesupdate");
        return;
      case 1:
        Log.i("Billing", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        break;
      default:
        Log.w("Billing", "onPurchasesUpdated() got unknown resultCode: " + result.a);
        break;
    }
  }
}
