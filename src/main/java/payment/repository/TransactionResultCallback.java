/*
 * Sends each transaction response from the data source into the holder's transactionResult through
 * j. Success and error both land there, so observers read one JSON stream for both.
 */
package payment.repository;

import androidx.lifecycle.r_2;

import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource;

import org.json.JSONObject;

import r3.v_2;

public final class TransactionResultCallback implements PaymentMethodDataSource.Callback {

    public final PaymentFormHolder holder;

    public TransactionResultCallback(PaymentFormHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject r = (JSONObject) o;
        r_2<JSONObject> obs = this.holder.transactionResult;

        if (obs != null)
            obs.j(r);
    }

    @Override
    public void onErrorResponse(v_2 paymentResult, Object o) {
        JSONObject r = (JSONObject) o;
        r_2<JSONObject> obs = this.holder.transactionResult;

        if (obs != null)
            obs.j(r);
    }
}
