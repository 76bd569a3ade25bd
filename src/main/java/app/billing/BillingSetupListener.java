package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Tracks the connection state of a BillingManager: a setup result of code 0 marks it ready and
 * then runs the optional onReady callback, and a disconnect clears the ready flag.
 */
public final class BillingSetupListener implements BillingClientStateListener {
  public final BillingManager owner;
  public final Runnable onReady;
  
  public BillingSetupListener(final BillingManager owner, final Runnable onReady) {
    this.owner = owner;
    this.onReady = onReady;
  }
  
  @Override
  public final void onBillingSetupFinished(final BillingResult result) {
    if (result.a == 0) {
      owner.billingReady = true;
      // A null callback is allowed; readiness is still recorded.
      if (onReady != null) {
        onReady.run();
      }
    }
  }
  
  @Override
  public final void onBillingServiceDisconnected() {
    owner.billingReady = false;
  }
}
