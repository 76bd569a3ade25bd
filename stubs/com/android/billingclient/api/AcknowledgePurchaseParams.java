// Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseParams: a = purchase token.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;
}
