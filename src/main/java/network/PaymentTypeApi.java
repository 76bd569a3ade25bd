package network;

import java.util.List;
import java.util.Map;

import model3.TransactionParams;
import models.PaymentType;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The book store's payment calls on the store's host (ApiClient.getClient()). */
public interface PaymentTypeApi {
    /** link=get_payment_type: which online payment the store uses ("new" = the SDK's UPI flow, else its web page). */
    @FormUrlEncoded
    @POST("api.php")
    Call<List<PaymentType>> getPaymentTypes(@FieldMap Map<String, String> params);

    /** upi_pay: starts an online order for the user's cart to the chosen address; the reply carries the gateway's order. */
    @FormUrlEncoded
    @POST("pgRedirect_site.php")
    Call<List<TransactionParams>> initUpi(@FieldMap Map<String, String> params);
}
