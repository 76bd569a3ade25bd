/*
 * Handles the result of acknowledging a purchase and, when the response code is 0, shows a short
 * toast on the owning manager's activity.
 */
package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
  public final BillingManager owner;
  
  public AcknowledgeListener(BillingManager owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onAcknowledgePurchaseResponse(final BillingResult result) {
    // Only code 0 is handled, so any other code gives no feedback at all.
    if (result.a == 0)
      Toast.makeText(owner.activity, "Purchase acknowledged successful...",
          Toast.LENGTH_SHORT).show();
  }
}
