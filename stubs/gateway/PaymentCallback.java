// Stand-in for the Paytm All-in-One SDK's PaytmPaymentTransactionCallback under a renamed name the
// app uses.
package gateway;

import android.os.Bundle;

public interface PaymentCallback {
    void onUiError();

    void onLoadError(String error, String url);

    void onNetworkUnavailable();

    void onTransactionResponse(Bundle response);

    void onErrorProcess();

    void onTransactionCancel(String message);
}
