// Stand-in for the Paytm native SDK's PaytmSDK (only on Paytm's own repository, not served here).
// init does nothing. No payment can be made in this build: a started transaction ends as cancelled
// (the listener's onBackPressedCancelTransaction, later, on the main looper).
package net.calnero.paytm.nativesdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener;
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel;

public class PaytmSDK extends BasePaytmSDK {
    private final CardProcessTransactionListener listener;

    private PaytmSDK(Builder builder) {
        listener = builder.listener;
    }

    public static void init(Application application) {
    }

    public void startTransaction(Context context, UpiIntentRequestModel request) {
        new Handler(Looper.getMainLooper()).post(listener::onBackPressedCancelTransaction);
    }

    public static class Builder {
        private final CardProcessTransactionListener listener;
        public final String mid;
        public final String orderId;
        public final String txnToken;
        public final double amount;

        public Builder(Context context, String mid, String orderId, String txnToken, double amount, CardProcessTransactionListener listener) {
            this.mid = mid;
            this.orderId = orderId;
            this.txnToken = txnToken;
            this.amount = amount;
            this.listener = listener;
        }

        public PaytmSDK build() {
            return new PaytmSDK(this);
        }
    }
}
