/*
 * Sends each bank-form response from the payment data source into the holder's bankFormResult
 * through j. Success and error both go there, so observers read one JSON stream for both outcomes.
 */
package payment.repository;

import androidx.lifecycle.r_2;

import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource;

import org.json.JSONObject;

import r3.v_2;

public final class BankFormResultCallback implements PaymentMethodDataSource.Callback {

    public final PaymentFormHolder holder;

    public BankFormResultCallback(PaymentFormHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject r = (JSONObject) o;
        r_2<JSONObject> obs = this.holder.bankFormResult;

        if (obs != null)
            obs.j(r);
    }

    @Override
    public void onErrorResponse(v_2 paymentResult, Object o) {
        JSONObject r = (JSONObject) o;
        r_2<JSONObject> obs = this.holder.bankFormResult;

        if (obs != null)
            obs.j(r);
    }
}
