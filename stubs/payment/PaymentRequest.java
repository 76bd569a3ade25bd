// Stand-in for the Paytm All-in-One SDK's TransactionManager under a renamed name the app uses:
// appInvokeEnabled (also appPaymentEnabled) = open the Paytm app if installed, paymentPageUrl = the
// payment page. No payment can be made in this build: startTransaction ends as cancelled (the
// callback's onTransactionCancel, later, on the main looper).
package payment;

import android.app.Activity;
import com.google.android.gms.internal.ads.z70;
import kc.q_2;

public class PaymentRequest {
    public final z70 order;
    public boolean appInvokeEnabled = true;
    public String paymentPageUrl;
    private final Runnable cancel;

    public PaymentRequest(z70 order, PaymentCallback callback) {
        this.order = order;
        this.cancel = () -> callback.onTransactionCancel(q_2.NOT_AVAILABLE);
    }

    public PaymentRequest(z70 order, kc.PaymentCallback callback) {
        this.order = order;
        this.cancel = () -> callback.onTransactionCancel(q_2.NOT_AVAILABLE);
    }

    public PaymentRequest(z70 order, kc.j_2 callback) {
        this.order = order;
        this.cancel = () -> callback.onTransactionCancel(q_2.NOT_AVAILABLE);
    }

    public boolean getAppPaymentEnabled() {
        return appInvokeEnabled;
    }

    public void setAppPaymentEnabled(boolean enabled) {
        appInvokeEnabled = enabled;
    }

    public void startTransaction(Activity activity) {
        q_2.postCancel(cancel);
    }
}
