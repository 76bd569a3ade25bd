/*
 * Runs a two-step phone login and then a purchase payment. The submit card checks the typed mobile
 * number and asks the store for an OTP. SendOtpCallback or ResendOtpCallback then fills userId,
 * otp and status, swaps the number page for the OTP layout and starts a 90-second countdown that
 * writes into the resend label; onResendClick and onBackPressed read and reset that label and
 * counter. Payment results arrive in three ways: SDK listener callbacks, UPI app replies and SDK
 * error callbacks. A transaction response goes to a web view through launchPaymentWebview. A UPI
 * app started by startUpiIntent is answered in onActivityResult, which reports the outcome to the
 * store on a background thread. Error callbacks only dismiss the shared progress dialog and show a
 * toast. Product id, title and discounted amount are read from preferences under PDR_STORE_BUY_
 * keys, so they must be stored before any payment step runs.
 */
package brinoria.pdf.store.library

import brinoria.tnpsc.R
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.payment.HttpClient
import app.payment.ItemClickListener
import app.payment.OtpSubmitClickListener
import app.payment.PdfStorePrefs
import app.payment.PdfStoreUtils
import app.payment.StringIds
import json.JsonSerializer
import network.ApiClient
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo
import brinoria.pdf.store.library.pinview.PinView
import progress.ProgressUtils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import app.api.ApiService

/**
 * The SDK reports payment outcomes straight to this activity through
 * CardProcessTransactionListener. The nested view holder and adapter draw the list of pay options.
 */
open class MainActivity : AppCompatActivity(), CardProcessTransactionListener {
    /**
     * This is a 10-second one-shot timer built in onCreate. onTransactionResponse starts it and
     * then cancels it at once when the response carries txnInfo. So it reaches onFinish only for a
     * response without txnInfo, and onFinish closes the activity.
     */
    var transactionTimer: CountDownTimer? = null
    private lateinit var mobileNumberError: TextView
    private lateinit var mobileNumber: EditText
    /**
     * Read through getPref by helper classes that receive this activity, and used here for the
     * token, the purchase keys and TXN_FROM.
     */
    private lateinit var pref: PdfStorePrefs
    /**
     * The OTP entry view. Its text watcher compares what is typed with otp.
     */
    lateinit var pinView: PinView
    private lateinit var resend: TextView
    lateinit var bottomDialog: Dialog

    lateinit var apiService: ApiService
    lateinit var submitCard: CardView
    lateinit var otpSubmitCard: CardView
    val prefCache = PdfStorePrefs()
    lateinit var mobileNoPage: LinearLayout

    var resendTimer: CountDownTimer? = null
    lateinit var otpLayout: LinearLayout
    /**
     * The number shown in the resend label. Both countdown timers display it and then decrement it
     * on each tick. It goes back to 90 when a resend succeeds and when back leaves the OTP page.
     */
    var resendSeconds = 90
    var mobile = ""
    /**
     * OTP from the latest send or resend reply, with everything from the first dot on dropped. It
     * stays null until one of those replies arrives.
     */
    var otp: String? = null
    /**
     * userId, purchasedBooks and status are copied from element 0 of the OTP reply by the callback
     * classes.
     */
    var userId: String? = null
    var purchasedBooks: String? = null
    var status = ""
    /**
     * The address that launchPaymentWebview hands to the web view as its url extra.
     */
    var paymentUrl = ""
    /**
     * Sent as the UPI tr reference and as ORDERID in the report to the store. It starts empty, and
     * an empty value gives an empty parameter rather than none.
     */
    var orderId = ""
    var paytmSdk: PaytmSDK? = null
    var txnId = ""
    /**
     * Posted as last_id with each UPI outcome.
     */
    var lastId = ""
    val payloadMap = HashMap<String, Any>()
    var upiOptions: ArrayList<UpiOptionsModel>? = null

    /**
     * Binds every lateinit view, builds the API client and wires all listeners. The getters below
     * throw if called before this has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdfstore_pdf)
        mobileNumber = findViewById(R.id.mobile_number)!!
        submitCard = findViewById(R.id.submit_cview)!!
        apiService = ApiClient.getAPIService()
        mobileNumberError = findViewById(R.id.mobile_number_error)!!
        mobileNoPage = findViewById(R.id.main_page)!!
        otpLayout = findViewById(R.id.otp_layout)!!
        otpSubmitCard = findViewById(R.id.otp_cview)!!
        pinView = findViewById(R.id.pinView)!!
        pref = PdfStorePrefs()
        resend = findViewById(R.id.resend)!!
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor after the error is hidden.
        getMobileNumber().setOnTouchListener { _, _ ->
            getMobileNumberError().visibility = View.GONE
            false
        }
        getResend().setOnClickListener(::onResendClick)
        // Checks run in order: empty first, then shorter than 10. Any entry of 10 or more
        // characters passes, so an 11-digit entry is sent as typed. onResendClick, by contrast,
        // accepts exactly 10.
        submitCard.setOnClickListener {
            if (TextUtils.isEmpty(mobileNumber.text.toString())) {
                mobileNumberError.visibility = View.VISIBLE
                mobileNumberError.text = "The field is required"
            } else if (mobileNumber.text.toString().length < 10) {
                mobileNumberError.visibility = View.VISIBLE
                mobileNumberError.text = "Invalid number"
            } else {
                mobileNumberError.visibility = View.GONE
                // the number the purchase steps read (as txnId) after the OTP login
                txnId = mobileNumber.text.toString()
                // SendOtpCallback dismisses this dialog on every outcome, success, null body or
                // failure.
                PdfStoreUtils.showProgressDialog(this, resources.getString(R.string.loading_page_pdf), false)
                    .show()
                // The first send uses the get_otp action together with the stored PDR_STORE_token.
                // The resend path uses postData with different fields.
                val call: Call<ArrayList<HashMap<String, Any>>> =
                    apiService.getSendOtpResponse(
                        "get_otp",
                        mobileNumber.text.toString(),
                        pref.getString3(this, "PDR_STORE_token")
                    )
                call.enqueue(SendOtpCallback(this))
            }
        }
        // Only hides the keyboard; it never submits the OTP, which goes through otpSubmitCard.
        pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                val enteredOtp = pinView.text.toString()
                // Compares the whole text, so the keyboard stays up until every digit matches.
                // While otp is still null nothing can match, and the empty check keeps an empty
                // pin from counting as a match.
                if (!TextUtils.isEmpty(enteredOtp) && enteredOtp == otp) {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(pinView.windowToken, 0)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        otpSubmitCard.setOnClickListener(OtpSubmitClickListener(this))
        // The 1000 ms ticks do nothing; only the 10-second onFinish has an effect.
        transactionTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                try {
                    // SDK callbacks dismiss ProgressUtils.mProgress. The OTP and UPI report steps
                    // dismiss PdfStoreUtils.progressDialog instead. These are two separate
                    // dialogs, each dismissed only by its own path.
                    if (ProgressUtils.mProgress.isShowing()) {
                        ProgressUtils.mProgress.dismiss()
                    }
                    Toast.makeText(this@MainActivity, "Transaction failed", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * These accessors expose the lateinit views to the listener and timer classes; both countdown
     * timers write the label through getResend.
     */
    fun getMobileNumberError(): TextView {
        return mobileNumberError
    }

    fun getMobileNumber(): EditText {
        return mobileNumber
    }

    fun getPref(): PdfStorePrefs {
        return pref
    }

    fun getResend(): TextView {
        return resend
    }

    /**
     * Resend OTP (moved from com.google.android.material.datepicker.p_2 case 6): once the countdown
     * reads "RESEND OTP", asks the store to send a new OTP to the number (ResendOtpCallback).
     */
    fun onResendClick(view: View) {
        val self = this
        // The click does nothing unless the label reads exactly "RESEND OTP".
        if (self.resend.text.toString() == "RESEND OTP") {
            // The number is read again from the field rather than from txnId, so the current field
            // text is what gets sent.
            self.mobile = self.mobileNumber.text.toString()
            (self.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(self.mobileNumber.windowToken, 0)
            // When offline, only a toast is shown; no request is made and no dialog is opened.
            if (PdfStoreUtils.isNetworkAvailable(self)) {
                if (!TextUtils.isEmpty(self.mobile)) {
                    println("moile num length==" + self.mobile.length)
                    // Exactly 10 characters are required here. For example, 9 or 11 characters
                    // show the error and send nothing.
                    if (self.mobile.length == 10) {
                        PdfStoreUtils
                            .showProgressDialog(
                                self,
                                self.resources.getString(
                                    StringIds.loading_page_pdf
                                ),
                                false
                            ).show()
                        // The resend request is a plain form map: action check, the mobile number
                        // and send_otp 1. No token is sent, unlike the first send.
                        val hashMap = HashMap<String, String>()
                        hashMap["action"] = "check"
                        hashMap["mobile"] = "" + self.mobile
                        hashMap["send_otp"] = "1"
                        self.apiService.postData(hashMap)
                            .enqueue(ResendOtpCallback(self))
                    } else {
                        // 0 is View.VISIBLE. The error shows for any length other than 10.
                        self.mobileNumberError.visibility = 0
                    }
                } else {
                    // This branch only sets visibility, so the error view shows whatever text it
                    // last held.
                    self.mobileNumberError.visibility = 0
                }
            } else {
                PdfStoreUtils.showToast(
                    self,
                    self.resources.getString(
                        StringIds.no_network_pdf
                    )
                )
            }
        }
    }

    /**
     * Back works in two levels. From the OTP page it cancels the countdown, resets the counter and
     * returns to the number page. Only from the number page does it leave the activity. If neither
     * page is visible, back does nothing.
     */
    override fun onBackPressed() {
        if (otpLayout.visibility == View.VISIBLE) {
            // resendTimer stays null until a send or resend succeeds.
            if (resendTimer != null) {
                resendTimer!!.cancel()
            }
            // The resend label is not rewritten here, so it keeps its last number until the next
            // timer starts.
            resendSeconds = 90
            otpLayout.visibility = View.GONE
            mobileNoPage.visibility = View.VISIBLE
        } else if (mobileNoPage.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Builds a form-encoded POST body from the TXN_-keyed map made by onTransactionResponse. It
     * then opens Payment_Webview with paymentUrl, that body and the stored product id.
     */
    fun launchPaymentWebview(map: HashMap<String, out Any>) {
        var urlencoded: String? = null
        try {
            val STATUS = map["TXN_STATUS"]
            val CHECKSUMHASH = map["TXN_CHECKSUMHASH"]
            val ORDERID = map["TXN_ORDERID"]
            val TXNAMOUNT = map["TXN_AMOUNT"]
            val MID = map["TXN_MID"]
            val TXNID = map["TXN_ID"]
            val RESPCODE = map["TXN_RESPCODE"]
            val BANKTXNID = map["TXN_BANKTXNID"]
            val CURRENCY = map["TXN_CURRENCY"]
            val RESPMSG = map["TXN_RESPMSG"]
            // A missing key gives null, and null.toString() yields the text null. So such a field
            // is sent as, for example, STATUS=null rather than being dropped. PAYMENTMODE is
            // always UPI.
            urlencoded = "STATUS=" + URLEncoder.encode(
                STATUS.toString(),
                "UTF-8"
            ) +
                    "&CHECKSUMHASH=" + URLEncoder.encode(CHECKSUMHASH.toString(), "UTF-8") +
                    "&ORDERID=" + URLEncoder.encode(ORDERID.toString(), "UTF-8") +
                    "&TXNAMOUNT=" + URLEncoder.encode(TXNAMOUNT.toString(), "UTF-8") +
                    "&MID=" + URLEncoder.encode(MID.toString(), "UTF-8") +
                    "&TXNID=" + URLEncoder.encode(TXNID.toString(), "UTF-8") +
                    "&RESPCODE=" + URLEncoder.encode(RESPCODE.toString(), "UTF-8") +
                    "&BANKTXNID=" + URLEncoder.encode(BANKTXNID.toString(), "UTF-8") +
                    "&CURRENCY=" + URLEncoder.encode(CURRENCY.toString(), "UTF-8") +
                    "&RESPMSG=" + URLEncoder.encode(RESPMSG.toString(), "UTF-8") +
                    "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 is a charset every Java platform must support. Should this catch ever run,
            // urlencoded stays null and the post extra becomes the text null.
            e.printStackTrace()
        }
        // Written before startActivity so the value is already in preferences when Payment_Webview
        // starts.
        pref.putString3(this, "TXN_FROM", "OTP")
        val intent = Intent(this, Payment_Webview::class.java)
        intent.putExtra("url", "$paymentUrl")
        intent.putExtra("post", "" + urlencoded)
        intent.putExtra("product_id", "" + pref.getString3(this, "PDR_STORE_BUY_product_id"))
        startActivity(intent)
    }

    fun startUpiIntent(selectedApp: String?) {
        // The link carries the payee (pa, pn), the order reference (tr from orderId), a note made
        // of the referrer path plus the stored title (tn), the stored discounted amount (am) and
        // the currency INR (cu).
        val uri = Uri.parse("upi://pay").buildUpon()
            .appendQueryParameter("pa", "payee@examplebank")
            .appendQueryParameter("pn", "Example Store")
            .appendQueryParameter("tr", "" + orderId)
            .appendQueryParameter(
                "tn",
                PdfStoreUtils.getUpiReferrerPath(this) + pref.getString3(this, "PDR_STORE_BUY_title")
            )
            .appendQueryParameter("am", "" + pref.getString3(this, "PDR_STORE_BUY_dis_amount"))
            .appendQueryParameter("cu", "INR")
            .build()

        val upiPayIntent = Intent(Intent.ACTION_VIEW)
        upiPayIntent.data = uri

        // Only the exact value other_upi opens a chooser; any other value is used as a package
        // name. A null selectedApp clears the package, so the system picks any matching app.
        if ("other_upi" == selectedApp) {
            val chooser = Intent.createChooser(upiPayIntent, "Pay with")

            // The chooser is checked with resolveActivity first, so having no UPI app at all gives
            // a toast instead of an exception.
            if (chooser.resolveActivity(packageManager) != null) {
                startActivityForResult(chooser, 1000)
            } else {
                Toast.makeText(
                    this,
                    "No UPI app found, please install one to continue",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // The named-package path does no resolve check; a package that is not installed
            // surfaces as ActivityNotFoundException and a toast.
            try {
                upiPayIntent.setPackage(selectedApp)
                startActivityForResult(upiPayIntent, 1000)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
    /**
     * This SDK callback and the other SDK error callbacks below only dismiss the SDK dialog and
     * toast; they change no other state.
     */
    override fun networkError() {
        if (ProgressUtils.mProgress.isShowing()) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment network error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles the UPI app's reply for request 1000. Null data does nothing. A status of SUCCESS,
     * or FAILURE or FAILED, is reported to the store, ignoring case. Any other status, including
     * null, reports nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            data?.let {
                val paymentStatus = it.getStringExtra("Status")
                val transactionId = it.getStringExtra("txnId")
                val orderId = it.getStringExtra("txnRef")
                val paymentId = it.getStringExtra("responseCode")

                println("dddd onActivityResult paymentStatus--$paymentStatus")
                println("dddd onActivityResult transactionID--$transactionId")
                println("dddd onActivityResult orderID--$orderId")
                println("dddd onActivityResult paymentID--$paymentId")

                when {
                    "SUCCESS".equals(paymentStatus, ignoreCase = true) -> {
                        val out = arrayOf("")

                        PdfStoreUtils
                            .showProgressDialog(
                                this,
                                resources.getString(R.string.loading_page_pdf),
                                false
                            ).show()

                        // onActivityResult runs on the main thread, so this handler is bound to
                        // the main looper. The message it receives is the signal that the report
                        // thread has finished.
                        val feedback_update_handler = object : Handler(Looper.myLooper()!!) {
                            override fun handleMessage(msg: Message) {
                                runOnUiThread {
                                    if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
                                        PdfStoreUtils.progressDialog!!.dismiss()
                                    }
                                }
                            }
                        }

                        // The HTTP call runs on its own thread because Android forbids network
                        // calls on the main thread.
                        val feedback_update_thread = object : Thread() {
                            override fun run() {
                                try {
                                    println("feedback_update_thread starts")
                                    val http = HttpClient()
                                    var thread: HashMap<String, String>
                                    val nvps = ArrayList<HashMap<String, String>>()

                                    thread = HashMap()
                                    // Each request carries ORDERID, productid, last_id, TXNID (the
                                    // app's txnId), TXNAMOUNT, PAYMENTMODE, CURRENCY, STATUS and
                                    // RESPMSG. The last four are fixed values.
                                    thread["ORDERID"] = "" + this@MainActivity.orderId
                                    thread["productid"] = "" + pref.getString3(
                                        this@MainActivity,
                                        "PDR_STORE_BUY_product_id"
                                    )
                                    thread["last_id"] = "" + lastId
                                    thread["TXNID"] = "" + transactionId
                                    thread["TXNAMOUNT"] = "" + pref.getString3(
                                        this@MainActivity,
                                        "PDR_STORE_BUY_dis_amount"
                                    )
                                    thread["PAYMENTMODE"] = "UPI"
                                    thread["CURRENCY"] = "INR"
                                    thread["STATUS"] = "TXN_SUCCESS"
                                    thread["RESPMSG"] = "Txn Success"
                                    nvps.add(thread)

                                    // The request goes to the store's gpay response endpoint as
                                    // one name-value map.
                                    out[0] = http.makeServiceCall(
                                        "https://store.example/pdf_store/paytm/response_gpay.php",
                                        nvps
                                    )
                                    println("feedback_update_thread ends")

                                } catch (e: Exception) {
                                }
                                // Sent after the try whatever happened inside it, so the progress
                                // dialog is dismissed even when the call throws.
                                feedback_update_handler.sendEmptyMessage(0)
                            }
                        }
                        feedback_update_thread.start()
                    }

                    "FAILURE".equals(paymentStatus, ignoreCase = true) ||
                            "FAILED".equals(paymentStatus, ignoreCase = true) -> {

                        // Same flow as the success branch. Only STATUS and RESPMSG differ.
                        val out = arrayOf("")

                        PdfStoreUtils
                            .showProgressDialog(
                                this,
                                resources.getString(R.string.loading_page_pdf),
                                false
                            ).show()

                        val feedback_update_handler = object : Handler(Looper.myLooper()!!) {
                            override fun handleMessage(msg: Message) {
                                runOnUiThread {
                                    if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog!!.isShowing()) {
                                        PdfStoreUtils.progressDialog!!.dismiss()
                                    }
                                }
                            }
                        }

                        val feedback_update_thread = object : Thread() {
                            override fun run() {
                                try {
                                    println("feedback_update_thread starts")
                                    val http = HttpClient()
                                    var thread: HashMap<String, String>
                                    val nvps = ArrayList<HashMap<String, String>>()

                                    thread = HashMap()
                                    thread["ORDERID"] = "" + this@MainActivity.orderId
                                    thread["productid"] = "" + pref.getString3(
                                        this@MainActivity,
                                        "PDR_STORE_BUY_product_id"
                                    )
                                    thread["last_id"] = "" + lastId
                                    thread["TXNID"] = "" + transactionId
                                    thread["TXNAMOUNT"] = "" + pref.getString3(
                                        this@MainActivity,
                                        "PDR_STORE_BUY_dis_amount"
                                    )
                                    thread["PAYMENTMODE"] = "UPI"
                                    thread["CURRENCY"] = "INR"
                                    // Reports TXN_FAILURE for both FAILURE and FAILED replies.
                                    thread["STATUS"] = "TXN_FAILURE"
                                    thread["RESPMSG"] = "Txn Failure"
                                    nvps.add(thread)

                                    out[0] = http.makeServiceCall(
                                        "https://store.example/pdf_store/paytm/response_gpay.php",
                                        nvps
                                    )
                                    println("feedback_update_thread ends")

                                } catch (e: Exception) {
                                }
                                // As in the success branch, the dismiss signal is sent whether or
                                // not the report call succeeded.
                                feedback_update_handler.sendEmptyMessage(0)
                            }
                        }
                        feedback_update_thread.start()
                    }

                }
            }
        }
    }
    /**
     * Only closes the SDK dialog and toasts; info is not read.
     */
    override fun onCardProcessTransactionResponse(info: ProcessTransactionInfo?) {
        if (ProgressUtils.mProgress.isShowing()) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment on Card Process Transaction Response", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Turns the SDK's transaction info into the TXN_ map that launchPaymentWebview expects.
     */
    override fun onTransactionResponse(bundle: TransactionInfo?) {
        print("onTransactionResponse called")
        // The timer starts on every call. Only when txnInfo is present is it cancelled below. A
        // response without txnInfo therefore ends the activity about 10 seconds later with a
        // failure toast.
        transactionTimer!!.start()
        if (bundle != null && bundle.txnInfo != null) {
            try {
                transactionTimer!!.cancel()
                if (ProgressUtils.mProgress.isShowing()) {
                    ProgressUtils.mProgress.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The serialized JSON is printed to standard output before any field is read.
            val bundleValue = JsonSerializer().toJson(bundle.txnInfo)
            println("onTransactionResponse from UPI APPS: $bundleValue")
            // unwrap the doubled "nameValuePairs" nesting of the serialized response
            val json = JSONObject(
                bundleValue
                    .replace("{\"nameValuePairs\":{\"nameValuePairs\":", "")
                    .replace("}}}}", "}}")
            )
            // After the unwrap, the payment fields are expected directly under one nameValuePairs
            // key.
            val value = json.getJSONObject("nameValuePairs")
            println("value: $value")
            val paymentMap = HashMap<String, Any>()
            // value[...] throws JSONException when a key is absent; the second catch below handles
            // it. So a single missing field prevents the web view launch.
            try {
                val STATUS = URLEncoder.encode(value["STATUS"].toString(), "UTF-8")
                paymentMap["TXN_STATUS"] = STATUS!!
                val CHECKSUMHASH = URLEncoder.encode(value["CHECKSUMHASH"].toString(), "UTF-8")
                paymentMap["TXN_CHECKSUMHASH"] = CHECKSUMHASH!!
                val ORDERID = URLEncoder.encode(value["ORDERID"].toString(), "UTF-8")
                paymentMap["TXN_ORDERID"] = ORDERID!!
                val TXNAMOUNT = URLEncoder.encode(value["TXNAMOUNT"].toString(), "UTF-8")
                paymentMap["TXN_AMOUNT"] = TXNAMOUNT!!
                val MID = URLEncoder.encode(value["MID"].toString(), "UTF-8")
                paymentMap["TXN_MID"] = MID!!
                val TXNID = URLEncoder.encode(value["TXNID"].toString(), "UTF-8")
                paymentMap["TXN_ID"] = TXNID!!
                val RESPCODE = URLEncoder.encode(value["RESPCODE"].toString(), "UTF-8")
                paymentMap["TXN_RESPCODE"] = RESPCODE!!
                val BANKTXNID = URLEncoder.encode(value["BANKTXNID"].toString(), "UTF-8")
                paymentMap["TXN_BANKTXNID"] = BANKTXNID!!
                val CURRENCY = URLEncoder.encode(value["CURRENCY"].toString(), "UTF-8")
                paymentMap["TXN_CURRENCY"] = CURRENCY!!
                val RESPMSG = URLEncoder.encode(value["RESPMSG"].toString(), "UTF-8")
                paymentMap["TXN_RESPMSG"] = RESPMSG!!
                println("onTransactionResponse from UPI APPS: $paymentMap")
                // Runs only after all ten fields were read and encoded.
                launchPaymentWebview(paymentMap)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            } catch (e: JSONException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }
    }

    /**
     * Runs when the user backs out of the SDK flow. The outcome is a toast only, and nothing is
     * sent to the store.
     */
    override fun onBackPressedCancelTransaction() {
        if (ProgressUtils.mProgress.isShowing()) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment on back pressed cancel transaction", Toast.LENGTH_SHORT)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * code and s are not shown; the user always sees the same fixed message.
     */
    override fun onGenericError(code: Int, s: String?) {
        if (ProgressUtils.mProgress.isShowing()) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment on generic error", Toast.LENGTH_SHORT).show()
    }

    /**
     * The locale from PdfStoreUtils.language is applied again on every resume, not only at
     * creation.
     */
    override fun onResume() {
        super.onResume()
        PdfStoreUtils.setAppLocale(
            this,
            PdfStoreUtils.language
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The view holder is cached in each row's tag, so a recycled row reuses its child views
     * without new lookups.
     */
    class PaymentViewHolder {
        var cardView: CardView? = null // Parent card view
        var itemText: TextView? = null // Option text
        var itemTitle: TextView? = null // Optional category title
        var itemIcon: ImageView? = null // Payment method icon
        var checkIcon: ImageView? = null // Selection indicator
    }
    /**
     * context, options and selected must all be assigned before the list first asks for rows.
     * selected is indexed by position, so it needs at least options.size entries.
     */
    class PaymentOptionsAdapter : BaseAdapter(), ListAdapter {

        lateinit var context: Context
        lateinit var options: List<UpiOptionsModel>
        lateinit var selected: MutableList<Boolean>

        override fun getCount(): Int {
            return options.size
        }

        override fun getItem(position: Int): Any {
            return options[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }


        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val viewHolder: PaymentViewHolder
            var view: View? = convertView

            if (view == null) {
                viewHolder = PaymentViewHolder()
                view = LayoutInflater.from(context).inflate(
                    R.layout.brinoria_pdf_layout_payment_list_item,
                    parent, false
                )
                viewHolder.cardView = view.findViewById(R.id.item_crd)
                viewHolder.itemText = view.findViewById(R.id.item_text)
                viewHolder.itemTitle = view.findViewById(R.id.item_title)
                viewHolder.itemIcon = view.findViewById(R.id.item_img)
                viewHolder.checkIcon = view.findViewById(R.id.item_check)

                view.tag = viewHolder
            } else {
                viewHolder = view.tag as PaymentViewHolder
            }

            viewHolder.itemText!!.text = options[position].r

            // A Debit Card row always gets the Other Payment Mode header, even at position 0. Any
            // other row shows the UPI Apps header only at position 0. Each branch sets visibility
            // explicitly, because a recycled row may still show a header from its earlier
            // position.
            if (options[position].r == "Debit Card") {
                viewHolder.itemTitle!!.text = "Other Payment Mode"
                viewHolder.itemTitle!!.visibility = View.VISIBLE
            } else {
                viewHolder.itemTitle!!.visibility = View.GONE
                if (position == 0) {
                    viewHolder.itemTitle!!.text = "UPI Apps"
                    viewHolder.itemTitle!!.visibility = View.VISIBLE
                } else {
                    viewHolder.itemTitle!!.visibility = View.GONE
                }
            }

            // Set both ways so a recycled row never keeps an old check mark.
            if (selected[position]) {
                viewHolder.checkIcon!!.visibility = View.VISIBLE
            } else {
                viewHolder.checkIcon!!.visibility = View.GONE
            }

            viewHolder.itemIcon!!.setImageDrawable(options[position].s)

            // marks only the clicked option as selected, in the list the pay card reads too
            viewHolder.cardView!!.setOnClickListener(ItemClickListener(position, 0, this))
            return view
        }
    }

}
