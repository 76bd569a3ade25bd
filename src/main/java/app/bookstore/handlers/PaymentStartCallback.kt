/*
 * Handles the reply that lists payment types. It first closes the shared progress dialog, and only
 * a first entry with status "success" leads anywhere. Type "new" sends the user id, the device
 * ANDROID_ID and the saved delivery address to initUpi, and passes that reply to UpiMapCallback.
 * Any other type appends device and address parameters to the activity's payment URL and opens the
 * online payment activity with it. A failed call only dismisses, cancels and logs.
 */
package app.bookstore.handlers

import android.content.Context
import android.content.Intent
import android.provider.Settings
import network.ApiClient
import network.PaymentTypeApi
import com.google.gson.Gson
import models.PaymentType
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.book.store.library.activity.BrinoriaBookStore_OnlinePaymentActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppUtils

class PaymentStartCallback(
    val activity: BrinoriaBookStore_Check_out,
    context: BrinoriaBookStore_Check_out,
) : Callback<List<PaymentType>> {

    val context: Context = context

    override fun onFailure(call: Call<List<PaymentType>>, t: Throwable) {
        AppUtils.progressDialog!!.dismiss()
        call.cancel()
        println("==== map error : " + t.message)

    }

    override fun onResponse(
        call: Call<List<PaymentType>>,
        response: Response<List<PaymentType>>
    ) {
        println("==== map output : " + Gson().toJson(response.body()))
        AppUtils.progressDialog!!.dismiss()
        // Only element 0 decides. A null body or a non-success status ends here, with the dialog
        // already closed.
        if (response.body() != null && (response.body()!![0].status.equals("success"))) {
            if (response.body()!![0].type.equals("new")) {
                // This new progress dialog stays up while the UPI setup request is in flight.
                AppUtils.showProgressDialog(context, "Loading...", false).show()

                val map = HashMap<String, String>()
                map["upi_pay"] = ""
                // Concatenating with "" turns a null preference into the text "null" rather than
                // failing.
                map["uid"] = "" + activity.preferences!!.getString2(activity, "books_user_id")
                map["aid"] = "" + Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                map["uaid"] = "" + activity.preferences!!.getString2(activity, "delivery_address")
                println("==== map input : " + map)

                ApiClient.getClient().create(
                    PaymentTypeApi::class.java
                ).initUpi(map).enqueue(
                    UpiMapCallback(activity)
                )
            } else {
                // paymentUrl is reassigned, not rebuilt, so every pass through this branch appends
                // another aid/uaid pair. uaid here comes from activity.deliveryAddress, not from
                // the preference used in the "new" branch.
                activity.paymentUrl = activity.paymentUrl + "&aid=" + Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ) + "&uaid=" + activity.deliveryAddress
                activity.startActivity(
                    Intent(context, BrinoriaBookStore_OnlinePaymentActivity::class.java).putExtra(
                        "paytm_url",
                        activity.paymentUrl
                    )
                )
            }
        }
    }


}
