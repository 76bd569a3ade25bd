// Stand-in for Play Billing's com.android.billingclient.api.ProxyBillingActivity, which shows Play's
// purchase screen. The billing stand-in never hands out a buy intent, so this finishes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
