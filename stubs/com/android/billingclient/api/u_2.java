// Stand-in for Play Billing's event logger interface under its R8 name (d_2.x).
package com.android.billingclient.api;

public interface u_2 {
    void a(String logEntry);
}
