// Stand-in for the Paytm native SDK's CardProcessTransactionListener (net.one97.paytm.nativesdk, only
// on Paytm's own repository; renamed net.calnero here): how a PaytmSDK transaction ends.
package net.calnero.paytm.nativesdk.app;

import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo;
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

public interface CardProcessTransactionListener {
    void onTransactionResponse(TransactionInfo transactionInfo);

    void onCardProcessTransactionResponse(ProcessTransactionInfo processTransactionInfo);

    void networkError();

    void onBackPressedCancelTransaction();

    void onGenericError(int code, String message);
}
