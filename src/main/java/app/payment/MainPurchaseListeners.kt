/*
 * Carries MainActivity's purchase flow after the OTP login through four click listeners. The OTP
 * submit checks the typed code, writes the login into the activity's preferences, and then either
 * opens GroupActivity or fetches payment types for PurchaseCallback. The close listener resets the
 * purchase preferences and leaves the screen. The pay listener reads the chosen method's view tag:
 * "other_payment" opens Payment_Webview with a form POST, and any other tag starts an order
 * thread. The UPI listener walks a Boolean list that is index-aligned with upiOptions. The
 * preference keys "view_pdf" and "PDR_STORE_BUY_product_id" are shared between these listeners.
 */
package app.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import brinoria.pdf.store.library.GroupActivity
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.Payment_Webview
import com.google.android.gms.internal.ads.z70
import Fragments.TextBuilders
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import network.ApiClient
import kc.q_2
import progress.ProgressUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

// MainActivity's purchase steps after the OTP login, cut out of the merged dispatchers.

/**
 * MainActivity's OTP submit: a right OTP keeps the login and goes on with the purchase (moved here from the
 * merged brinoria.tnpsc.listeners.DispatchClickListener, case 4).
 */
class OtpSubmitClickListener(val host: MainActivity) : View.OnClickListener {

    /**
     * The checks run in order: network, then a non-empty entry, then an exact string match against
     * activity.otp. An empty entry and a wrong entry show the same toast, and a code with extra
     * spaces does not match.
     */
    override fun onClick(view: View) {
        val activity = host
        val unused = MainActivity.DEFAULT_FLAG
        if (PdfStoreUtils.isNetworkAvailable(activity)) {
            val text = activity.pinView
            val enteredOtp = text.getText().toString()
            if (!TextUtils.isEmpty(enteredOtp)) {
                val out = System.out
                out.println("server== pinotp33==" + activity.getPref().getString3(activity, "Uid"))
                if (enteredOtp == activity.otp) {
                    PdfStoreUtils.showToast(activity, "OTP verified successfully")
                    val prefs = activity.getPref()
                    val userId = activity.userId
                    // Whatever the activity holds at tap time is stored as the login: userId under
                    // "Uid", txnId under "mobile_no", then purchased books and status.
                    prefs.putString3(activity, "Uid", userId)
                    activity.getPref().putString3(activity, "mobile_no", activity.txnId)
                    val prefs1 = activity.getPref()
                    val purchasedBooks = activity.purchasedBooks
                    prefs1.putString3(activity, "purchased_book", purchasedBooks)
                    activity.getPref().putString3(activity, "status", activity.status)
                    // "account_click" is read from prefCache, not from getPref(). With "yes", the
                    // account flow opens GroupActivity and ends this screen; otherwise the
                    // purchase goes on by asking for payment types.
                    if (activity.prefCache.getString3(activity, "account_click") == "yes") {
                        activity.startActivity(Intent(activity, GroupActivity::class.java))
                        activity.finish()
                    } else {
                        ProgressUtils.showProgressDialog(activity, "Loading...").show()
                        val map = HashMap<String, String>()
                        map.put("action", "get_payment_type")
                        out.println("==== map input : " + map)
                        // The progress dialog shown above is not kept in a variable here, so this
                        // listener never closes it.
                        ApiClient.getService().getPaymentTypes(map)
                            .enqueue(PurchaseCallback(activity, activity))
                    }
                } else {
                    PdfStoreUtils.showToast(activity, "Enter the correct OTP")
                }
            } else {
                PdfStoreUtils.showToast(activity, "Enter the correct OTP")
            }
        } else {
            PdfStoreUtils.showToast(activity, activity.getResources().getString(StringIds.no_network_pdf))
        }
    }
}

/**
 * Close of MainActivity's payment-method dialog (moved here from the merged app.bookstore.handlers.ClickDispatcher,
 * case 5).
 */
class PurchaseCloseClickListener(val target: MainActivity) : View.OnClickListener {

    /**
     * Runs in this order: preferences reset, catalogue list refreshed, then finish and dialog
     * dismiss. The safe call skips the refresh when no catalogue adapter exists.
     */
    override fun onClick(view: View) {
        val instance = target
        instance.getPref().putString3(instance, "view_pdf", "")
        instance.getPref().putString3(instance, "but_click_load", "onload")
        val pdfAdapter = PdfStoreFragment.pdfAdapter
        pdfAdapter?.notifyDataSetChanged()
        instance.finish()
        instance.bottomDialog.dismiss()
    }
}

/**
 * Pay button of MainActivity's payment-method dialog (moved here from the merged Fragments.ViewDispatchClickListener,
 * case 5).
 */
class PurchasePayClickListener(val instance: Array<View?>, val extra: MainActivity) : View.OnClickListener {

    /**
     * instance is a one-slot array holding the selected payment-method view. If the slot is null,
     * no method was picked and only the toast below appears.
     */
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        val dialogSuccess = instance
        val activity = extra
        if (dialogSuccess[0] != null) {
            if (dialogSuccess[0]!!.tag.toString()
                    == "other_payment"
            ) {
                if (PdfStoreUtils.isNetworkAvailable(activity)) {
                    var response = ""
                    val url =
                        "https://shop.example/pdf_store/paytm/pgRedirect_app.php"
                    // URLEncoder turns spaces into "+" and reserved signs into escapes, so a
                    // campaign value "a b&c" is sent as "a+b%26c". UTF-8 is always supported in
                    // Java, so in practice response holds this body.
                    try {
                        // Form-encoded POST body; the phone number, product id and campaign
                        // value are URL-encoded.
                        val data = "phonenumber=" + URLEncoder.encode(
                            "" + activity.txnId, "UTF-8"
                        ) + "&" + "action" + "=" +
                                URLEncoder.encode("payment", "UTF-8") + "&" +
                                "productid" + "=" +
                                URLEncoder.encode(
                                    "" + activity.getPref()!!
                                        .getString3(activity, "PDR_STORE_BUY_product_id"), "UTF-8"
                                ) + "&" + "campaign" + "=" +
                                URLEncoder.encode(
                                    "" + activity.getPref()!!.getString3(activity, "campaign"), "UTF-8"
                                )
                        response = data
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    activity.getPref()!!.getString3(activity, "PDR_STORE_BUY_product_id")
                    // "view_pdf" is cleared before leaving, just as the close listener does.
                    activity.getPref()!!.putString3(activity, "view_pdf", "")
                    val intent = Intent(activity, Payment_Webview::class.java)
                    intent.putExtra("url", url)
                    // Appending "" makes the extra a String even if response were empty.
                    intent.putExtra("post", response + "")
                    intent.putExtra(
                        "product_id",
                        "" + activity.getPref()!!.getString3(activity, "PDR_STORE_BUY_product_id")
                    )
                    activity.startActivity(intent)
                    // The payment page is started before this activity finishes, so the user lands
                    // on the page rather than the previous screen.
                    activity.finish()
                } else {
                    Toast.makeText(
                        activity,
                        "Sorry, You have no internet access",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                if (PdfStoreUtils.isNetworkAvailable(activity)) {
                    // Any tag other than "other_payment" is taken as the book id. book is a
                    // one-slot array handed to both the thread and the handler, so they share its
                    // value.
                    val bookID = "" + dialogSuccess[0]!!.tag
                    val book = arrayOf<String?>("")
                    val dialog: Dialog? = PdfStoreUtils.showProgressDialog(
                        activity,
                        activity.resources.getString(StringIds.loading_page_pdf), false
                    )
                    dialog!!.show()
                    // onClick runs on the main thread, so Looper.myLooper() is the main looper and
                    // the handler's messages reach the UI thread.
                    @SuppressLint("HandlerLeak") val handler: Handler =
                        OrderResponseHandler(activity, book, bookID, Looper.myLooper()!!)
                    val t: Thread =
                        FeedbackUpdateThread(activity, book, handler)
                    t.start()
                } else {
                    Toast.makeText(
                        activity,
                        "Sorry, You have no internet access",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            Toast.makeText(
                activity,
                "Please select Any One Payment Method",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * Pay card of MainActivity's UPI-app dialog (moved here from the merged brinoria.tnpsc.listeners.SwitchClickListener,
 * case 2).
 */
class UpiAppPayClickListener(val host: List<*>, val extra: Activity, val payload: MainActivity) : View.OnClickListener {

    /**
     * host must hold Booleans in the same order as activity1.upiOptions, because list.get(i) as
     * Boolean fails otherwise. The loop does not stop at the first match, so every true index
     * starts a payment. For example, [false, true, false] pays only through option 1.
     */
    override fun onClick(view: View) {
        val list = host
        val activity = extra
        val activity1 = payload
        val unused = MainActivity.DEFAULT_FLAG
        if (!list.contains(true)) {
            // 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Select any one of the Payment method", 0).show()
        } else if (!PdfStoreUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
        } else {
            val size = list.size
            for (i in 0 until size) {
                if (list.get(i) as Boolean) {
                    val options1 = activity1.upiOptions!!
                    // An installed UPI app is paid through the SDK intent flow, otherwise through the payment page.
                    if (options1.get(i).u != null) {
                        ProgressUtils.showProgressDialog(activity1, "Processing...").show()
                        val options2 = activity1.upiOptions!!
                        val appName = options2.get(i).r
                        val options3 = activity1.upiOptions!!
                        val activityInfo = options3.get(i).u.activityInfo
                        val model = UpiIntentRequestModel("NONE", appName, activityInfo)
                        val sdk = activity1.paytmSdk
                        // If paytmSdk is null, no transaction is started from this branch.
                        if (sdk != null) {
                            sdk.startTransaction(activity1, model)
                        }
                    } else {
                        // The callback URL is this prefix followed by whatever
                        // TextBuilders.appendMapValue adds for the "upi_order_id" entry. The order
                        // id, mid, token and amount are read from the same payloadMap.
                        val builder = StringBuilder("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=")
                        val map = activity1.payloadMap
                        val callbackUrl = TextBuilders.appendMapValue(map, "upi_order_id", builder)
                        val orderIdValue = map.get("upi_order_id").toString()
                        val mid = map.get("upi_mid").toString()
                        val token = map.get("upi_token").toString()
                        val amount = map.get("upi_amount").toString()
                        val paytmOrder = z70(orderIdValue, mid, token, amount, callbackUrl)
                        val handler = PaymentResponseHandler2(activity1)
                        val request = q_2(paytmOrder, handler)
                        request.d = false
                        request.c = "https://securegw.paytm.in/theia/api/v1/showPaymentPage"
                        request.c(activity1)
                    }
                }
            }
        }
    }
}
