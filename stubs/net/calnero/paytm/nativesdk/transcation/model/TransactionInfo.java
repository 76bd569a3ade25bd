// Stand-in for the Paytm native SDK's TransactionInfo (not served here): txnInfo holds the gateway's
// answer. The payment stand-in never completes a transaction, so it never sends one.
package net.calnero.paytm.nativesdk.transcation.model;

import org.json.JSONObject;

public class TransactionInfo {
    public JSONObject txnInfo;
}
