// Stand-in for the Paytm All-in-One SDK's PaytmPaymentTransactionCallback under a renamed name the
// app uses.
package kc;

import android.os.Bundle;

public interface PaymentCallback {
    void onUiInitFailed();

    void onWebLoadError(String error, String url);

    void onNetworkUnavailable();

    void onTransactionResponse(Bundle response);

    void onProcessError();

    void onTransactionCancel(String message);
}
