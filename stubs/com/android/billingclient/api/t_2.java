// Stand-in for Play Billing's event-log entry factory under its R8 name: b(reason, operation, result)
// makes the line that the client's logger (w_2) records.
package com.android.billingclient.api;

public final class t_2 {
    private t_2() {
    }

    public static String b(int reason, int operation, BillingResult result) {
        return "reason=" + reason + " operation=" + operation + " response=" + result.a + " " + result.b;
    }
}
