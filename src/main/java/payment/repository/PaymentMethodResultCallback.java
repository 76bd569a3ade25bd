/*
 * Sends each payment-method response from the data source into the holder's paymentMethodResult
 * through j. Success and error both go there, so observers see one JSON stream for both outcomes.
 */
package payment.repository;

import androidx.lifecycle.r_2;

import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource;

import org.json.JSONObject;

import r3.v_2;

public final class PaymentMethodResultCallback implements PaymentMethodDataSource.Callback {

    public final PaymentFormHolder holder;

    public PaymentMethodResultCallback(PaymentFormHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject r = (JSONObject) o;
        r_2<JSONObject> obs = this.holder.paymentMethodResult;

        if (obs != null)
            obs.j(r);
    }

    @Override
    public void onErrorResponse(v_2 paymentResult, Object o) {
        JSONObject r = (JSONObject) o;
        r_2<JSONObject> obs = this.holder.paymentMethodResult;

        if (obs != null)
            obs.j(r);
    }
}
