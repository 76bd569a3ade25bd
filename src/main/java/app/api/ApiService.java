/*
 * Declares the Retrofit calls that the app makes to its server endpoints, and Retrofit generates
 * the implementation. Every call sends a form-encoded POST built from the given fields. Most calls
 * share api.php, so they differ only in the fields the caller puts in and in how the converter
 * reads the reply: as lists of maps, or as PaymentType or CategoryItem models.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The reply is read as a list of string-to-string maps, unlike the other untyped calls, which
     * take Object values.
     */
    @FormUrlEncoded
    @POST("data.php")
    Call<List<Map<String, String>>> fetchData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appfeedback.php")
    Call<ArrayList<HashMap<String, Object>>> postFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("districtupdate.php")
    Call<ArrayList<HashMap<String, Object>>> updateDistrict(@FieldMap Map<String, String> params);

    /**
     * postGenericApi, postData, fetchList and getProducts are alike apart from their names, so
     * which operation runs depends only on the fields in params.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> postGenericApi(@FieldMap Map<String, String> params);

    /** PDF store (network.ApiClient.getApiService()): every call posts its fields with an action. */
    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> postData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> fetchList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> getProducts(@FieldMap Map<String, String> params);

    /**
     * Retrofit turns each Object value into its text form for the form body. A null key or value
     * in the map makes the call fail with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> getProductList(@FieldMap Map<String, Object> params);

    /**
     * Sends exactly three named fields; Retrofit leaves out any of them that is null rather than
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> getSendOtpResponse(@Field("action") String action, @Field("mobile") String mobile,
            @Field("token") String token);

    /** PDF store purchase (action get_payment_type, then payment / upi_payment). */
    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.PaymentType>> getPaymentType(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.PaymentType>> getPaymentTypes(@FieldMap Map<String, Object> params);

    /**
     * payment and makePayment are the same request with the same reply type.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.CategoryItem>> payment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.CategoryItem>> makePayment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.CategoryItem>> upiPayment(@FieldMap Map<String, Object> params);

    /** The same calls for the callers that build their fields as text (HashMap<String, String>). */
    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.PaymentType>> getPaymentType(@FieldMap HashMap<String, String> params);

    /**
     * Java generics are invariant, so a HashMap<String, String> argument picks these overloads and
     * a Map<String, Object> picks the earlier ones. The requests sent are the same.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.PaymentType>> getPaymentTypes(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.CategoryItem>> makePayment(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<List<models.CategoryItem>> upiPayment(@FieldMap HashMap<String, String> params);
}
