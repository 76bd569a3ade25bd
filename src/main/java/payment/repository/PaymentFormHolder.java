/*
 * Holds the state that one payment form flow shares. That state is the repository obtained from
 * PaymentRepository.a_2.a, three JSON result holders that the matching callback classes fill
 * through j, and the transaction's direct bank forms indexed by type. Every field is final and
 * built in the constructor.
 */
package payment.repository;

import android.app.Application;

import androidx.lifecycle.r_2;

import java.util.ArrayList;
import java.util.HashMap;

import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentRepository;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.BankForm;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.BankFormItem;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.Body;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo;

import org.json.JSONObject;

public final class PaymentFormHolder {

    public final PaymentRepository repository;
    /**
     * Keyed by getType(). A later item with the same type replaces an earlier one, and a null type
     * is stored under HashMap's null key.
     */
    public final HashMap<String, BankFormItem> bankFormsByType;
    public final r_2<JSONObject> bankFormResult;
    public final r_2<JSONObject> paymentMethodResult;
    public final r_2<JSONObject> transactionResult;

    public PaymentFormHolder(
            Application app,
            ProcessTransactionInfo processTransaction) {
        repository = PaymentRepository.a_2.a(app);
        bankFormsByType = new HashMap<>();
        bankFormResult = new r_2<>();
        paymentMethodResult = new r_2<>();
        transactionResult = new r_2<>();

        // A null processTransaction, body, bank form or direct-form list leaves the map empty
        // rather than failing. The result holders are created before this, so they exist either
        // way.
        if (processTransaction != null) {
            Body body = processTransaction.getBody();
            if (body != null) {
                BankForm bankForm = body.getBankForm();
                if (bankForm != null) {
                    ArrayList<BankFormItem> l =
                            bankForm.getDirectForms();
                    if (l != null) {
                        for (BankFormItem item : l) {
                            bankFormsByType.put(item.getType(), item);
                        }
                    }
                }
            }
        }
    }
}
