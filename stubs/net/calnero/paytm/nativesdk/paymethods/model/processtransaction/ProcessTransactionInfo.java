// Stand-in for the Paytm native SDK's ProcessTransactionInfo (not served here); the app only names the
// type, and the payment stand-in never sends one.
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction;

public class ProcessTransactionInfo {
}
