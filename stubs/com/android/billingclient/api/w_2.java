// Stand-in for Play Billing's event logger under its R8 name: a(entry) records a billing event in the log.
package com.android.billingclient.api;

import android.util.Log;

public class w_2 implements u_2 {
    @Override
    public void a(String logEntry) {
        Log.d("BillingLogger", logEntry);
    }
}
