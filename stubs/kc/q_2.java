// Stand-in for the Paytm All-in-One SDK's TransactionManager (com.paytm.pgsdk, only on Paytm's own
// repository) under its R8 name: d = open the Paytm app if installed, c = the payment page URL,
// c(activity) = startTransaction. No payment can be made in this build: the transaction ends as
// cancelled (the callback's onTransactionCancel, later, on the main looper).
package kc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.ads.z70;

public class q_2 {
    public static final String NOT_AVAILABLE = "Payment is not available in this build";

    public final z70 order;
    public boolean d = true;
    public String c;
    private final Runnable cancel;

    public q_2(z70 order, gateway.PaymentCallback callback) {
        this.order = order;
        this.cancel = () -> callback.onTransactionCancel(NOT_AVAILABLE);
    }

    public void c(Activity activity) {
        postCancel(cancel);
    }

    /** Ends a transaction as cancelled, asynchronously on the main looper. */
    public static void postCancel(Runnable cancel) {
        new Handler(Looper.getMainLooper()).post(cancel);
    }
}
