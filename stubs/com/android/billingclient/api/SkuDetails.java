// Stand-in for Play Billing's com.android.billingclient.api.SkuDetails: the app only names the type
// (its purchase flow passes an empty SkuDetails list).
package com.android.billingclient.api;

public class SkuDetails {
}
