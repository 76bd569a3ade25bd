// Stand-in for the Paytm All-in-One SDK's TransactionManager under a renamed name the app uses:
// appSwitchEnabled = open the Paytm app if installed, showPaymentUrl = the payment page. No payment
// can be made in this build: start ends as cancelled (the callback's onTransactionCancel, later, on
// the main looper).
package checkout;

import android.app.Activity;
import com.google.android.gms.internal.ads.z70;
import kc.q_2;

public class PaymentRequest {
    public final z70 order;
    public boolean appSwitchEnabled = true;
    public String showPaymentUrl;
    private final kc.j_2 callback;

    public PaymentRequest(z70 order, kc.j_2 callback) {
        this.order = order;
        this.callback = callback;
    }

    public void start(Activity activity) {
        q_2.postCancel(() -> callback.onTransactionCancel(q_2.NOT_AVAILABLE));
    }
}
