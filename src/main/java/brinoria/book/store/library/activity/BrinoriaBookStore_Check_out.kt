/*
 * This is the checkout screen. It shows the order totals and delivery address, lets the user pick
 * online payment or cash on delivery, and places the order. In onCreate, when online, it starts a
 * CheckOutThread whose result reaches a CheckOutResultHandler on the current looper. Totals come
 * from stored preferences through loadPaymentTotals, and onResume fills in the address. Confirming
 * an order either runs an OrderConfirmThread for cash on delivery or enqueues a payment-type
 * request for online payment. As the payment SDK's listener, the activity receives transaction
 * results, flattens the reported fields and posts them as form data to the payment web view
 * activity.
 */
package brinoria.book.store.library.activity

import Fragments.CommonHelpers
import Fragments.EmptyCardClickListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import app.bookstore.handlers.CheckOutResultHandler
import app.bookstore.handlers.CheckOutThread
import app.bookstore.handlers.DismissClickListener
import app.bookstore.handlers.OrderConfirmThread
import app.bookstore.handlers.OrderResultHandler
import app.bookstore.handlers.PaymentStartCallback
import app.bookstore.resources.BookStoreLayoutIds
import app.bookstore.resources.DrawableIds
import app.bookstore.resources.IdRes
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Objects
import json.JsonSerializer
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo
import network.ApiClient
import network.PaymentTypeApi
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import storage.BookPrefs
import utils.AppUtils

/**
 * Implementing CardProcessTransactionListener routes the SDK's transaction, network-error,
 * back-press, card-process and generic-error callbacks to this activity, and each of them touches
 * the shared AppUtils.dialog.
 */
class BrinoriaBookStore_Check_out : AppCompatActivity(), CardProcessTransactionListener {
    /**
     * Created in onCreate; every preference read below goes through it with !!, so none of those
     * reads may run before onCreate.
     */
    var preferences: BookPrefs? = null
    lateinit var loadingImage: ImageView
    /**
     * Taken from the loading image's drawable and cast to AnimationDrawable, so the layout's image
     * must hold an animation or onCreate fails with a ClassCastException. It is started while the
     * checkout fetch runs and stopped by showNetworkError and showServerError.
     */
    var loadingAnimation: AnimationDrawable? = null
    var bookImage: ImageView? = null

    /**
     * Set from the "paylink" field of the stored online totals, reset to empty in the
     * cash-on-delivery branch of loadPaymentTotals, and logged when the order button is pressed.
     */
    var paymentUrl = ""
    /**
     * Set in onResume to the stored "delivery_address" preference whenever an address is written
     * to addressText.
     */
    var deliveryAddress = ""

    lateinit var titleText: TextView
    lateinit var addressText: TextView

    lateinit var onlineRadio: RadioButton
    lateinit var codRadio: RadioButton
    lateinit var grantText: TextView
    lateinit var shippingText: TextView
    lateinit var netPriceText: TextView
    lateinit var orderButton: TextView
    var scrollList: ScrollView? = null
    var bottomLayout: LinearLayout? = null
    val logTag = "dragon_test"
    val cartExceptionPrefix = "Cart_list Exception : "
    val threadResponsePrefix = "Cart_list Thread Response : "
    val handlerResponsePrefix = "Cart_list Handler Response : "
    /**
     * Sent as the "url" extra when launchPaymentWebView opens the web view, prefixed with "" so a
     * null-free string is always passed.
     */
    var webUrl = ""
    var paytmSdk: PaytmSDK? = null
    val paymentParams: HashMap<String, Any> = HashMap<String, Any>()
    var upiOptions: ArrayList<UpiOptionsModel>? = null
    lateinit var emptyLayout: RelativeLayout
    lateinit var emptyImage: ImageView
    lateinit var emptyText: TextView
    /**
     * Built at the end of onCreate and started by onTransactionResponse; if it is not cancelled
     * within its 15 seconds, it dismisses AppUtils.dialog and shows "No response".
     */
    var timeoutTimer: CountDownTimer? = null

    lateinit var changeAddressText: TextView
    /**
     * Binds the views and the toolbar's up arrow. While online, it hides the content behind the
     * loading animation and starts the checkout fetch; offline, the content stays visible without
     * a fetch. In both cases the totals are then read from preferences.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_check_out)
        preferences = BookPrefs()
        val toolbar: Toolbar = findViewById(IdRes.app_bar)!!
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        getSupportActionBar()!!.setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow)

        titleText = findViewById<TextView>(IdRes.title)!!
        loadingImage = findViewById<ImageView>(IdRes.img_loading)!!
        loadingAnimation = loadingImage.getDrawable() as AnimationDrawable
        addressText = findViewById<TextView>(IdRes.address_txt)!!
        changeAddressText = findViewById<TextView>(IdRes.change_address_txt)!!
        onlineRadio = findViewById<RadioButton>(IdRes.radio_online)!!
        codRadio = findViewById<RadioButton>(IdRes.radio_cod)!!
        grantText = findViewById<TextView>(IdRes.txt_grant)!!
        shippingText = findViewById<TextView>(IdRes.txt_shipping)!!
        netPriceText = findViewById<TextView>(IdRes.txt_net_price)!!
        orderButton = findViewById<TextView>(IdRes.order_but)!!
        scrollList = findViewById<ScrollView>(IdRes.list)!!
        bottomLayout = findViewById<LinearLayout>(IdRes.bottom_lay)!!
        val bookCard = findViewById<CardView>(IdRes.main_book_card)

        bookImage = findViewById<ImageView>(IdRes.book_img)!!
        val bookTitle = findViewById<TextView>(IdRes.book_title)
        val discountAmount = findViewById<TextView>(IdRes.discount_am)
        val bookAmount = findViewById<TextView>(IdRes.book_amount)
        val bookQty = findViewById<AppCompatSpinner>(IdRes.book_qty)

        titleText.setText("Place Order")
        emptyLayout = findViewById<RelativeLayout>(IdRes.empty_lay)!!
        emptyImage = findViewById<ImageView>(IdRes.empty_imgg)!!
        emptyText = findViewById<TextView>(IdRes.empty_txttt)!!

        val emptyCard: CardView =
            findViewById(IdRes.empty_card)!!
        // The empty-state card gets its own listener, built with this activity and the constant 2.
        emptyCard.setOnClickListener(EmptyCardClickListener(2, this))

        // Online payment is the default choice, set before the connectivity check, so it also
        // applies when offline.
        onlineRadio.setChecked(true)

        if (AppUtils.isOnline(this)) {
            onlineRadio.setChecked(true)
            codRadio.setChecked(false)
            loadingImage.setVisibility(View.VISIBLE)
            loadingAnimation!!.start()
            scrollList!!.setVisibility(View.GONE)
            bottomLayout!!.setVisibility(View.GONE)

            // A one-slot array shared by the fetch thread and the handler, so the thread can store
            // a response that the handler reads on this activity's looper.
            val confirmationResponse = arrayOf<String?>("")
            val looper: Looper? = Looper.myLooper()
            // Fails fast if the calling thread has no looper, because the handler needs one to
            // receive the thread's result.
            Objects.requireNonNull<Any>(looper)
            val cartResultHandler =
                CheckOutResultHandler(this, confirmationResponse, looper)

            val cartFetchThread: Thread = CheckOutThread(
                this,
                confirmationResponse,
                cartResultHandler
            )
            cartFetchThread.start()
        }

        // Runs after the radios are set, so the first totals shown are the online-payment ones.
        loadPaymentTotals()

        onlineRadio.setOnClickListener { view -> onOnlineRadioClick(view) }
        codRadio.setOnClickListener { view -> onCodRadioClick(view) }
        changeAddressText.setOnClickListener { view -> onChangeAddressClick(view) }
        orderButton.setOnClickListener { view -> onPlaceOrderClick(view) }

        // Initialize the timer
        timeoutTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Do nothing
            }

            override fun onFinish() {
                try {
                    // If AppUtils.dialog is null, the !! throws before the message is shown, and
                    // the catch only prints the stack trace.
                    if (AppUtils.dialog!!.isShowing()) {
                        AppUtils.dialog!!.dismiss()
                    }
                    AppUtils.showMessage(this@BrinoriaBookStore_Check_out, "No response")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Online radio (moved here from the merged app.bookstore.handlers.ClickDispatcher, case 0).
    fun onOnlineRadioClick(view: View) {
        val instance = this

        if (AppUtils.isNetworkAvailable(instance)) {
            instance.onlineRadio.isChecked = true
            instance.codRadio.isChecked = false
        } else {
            AppUtils.showToast(instance, "Please check your internet connection")
        }
        instance.loadPaymentTotals()
    }

    // Cash-on-delivery radio (moved here from the merged app.bookstore.handlers.MultiClickListener,
    // case 0).
    fun onCodRadioClick(view: View) {
        // The mirror of onOnlineRadioClick: online, it checks cash on delivery and unchecks
        // online; the totals are then reloaded from the matching preference.
        val owner = this
        if (AppUtils.isNetworkAvailable(owner)) {
            owner.onlineRadio.isChecked = false
            owner.codRadio.isChecked = true
        } else {
            AppUtils.showToast(owner, "Please check your internet connection")
        }
        owner.loadPaymentTotals()
    }

    // Change address (moved here from the merged com.google.android.material.search.h_2, case 1).
    fun onChangeAddressClick(view: View) {
        val md = this
        if (AppUtils.isNetworkAvailable(md)) {
            val i = Intent(md, BrinoriaBookStore_AddressViewActivity::class.java)
            md.startActivity(i)
        } else AppUtils.showToast(md, "Please check your internet connection")
    }

    // Place order (moved here from the merged com.google.android.material.textfield.a_2, case 5).
    fun onPlaceOrderClick(view: View) {
        val activity = this
        if (AppUtils.isOnline(activity)) {
            val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_order_conform_dia_lay)
            dialog.setCanceledOnTouchOutside(false)
            val button = dialog.findViewById<CardView>(IdRes.logout_yes_btn)!!
            val imageView = dialog.findViewById<ImageView>(IdRes.cancle_img)!!
            button.setOnClickListener { v -> activity.onOrderConfirmClick(v, dialog) }
            imageView.setOnClickListener(DismissClickListener(dialog, 0))
            dialog.show()
        } else {
            AppUtils.showToast(activity, "Please check your internet connection")
        }
        Log.i("dragon_test", "url_link : " + activity.paymentUrl)
    }

    // The order dialog's confirm (moved here from the merged Fragments.SecondaryDispatchClickListener,
    // case 3).
    fun onOrderConfirmClick(view: View, dialog: Dialog) {
        // dialog is the confirmation dialog; it is dismissed after the order or lookup
        // starts, and also when offline.
        val checkout = this
        val isConnected = AppUtils.isNetworkAvailable(checkout)
        if (isConnected) {
            if (!AppUtils.isNetworkAvailable(checkout)) {
                AppUtils.showToast(
                    checkout,
                    "Please check your internet connection"
                )
                return
            }
            if (checkout.codRadio.isChecked) {
                // The progress dialog is created and shown before the thread starts, so it is
                // already visible when the handler gets the result.
                AppUtils.createProgressDialog(checkout, "Order in Process...", false)
                AppUtils.progressDialog!!.show()
                // A one-slot array that OrderConfirmThread fills and OrderResultHandler reads on
                // this looper.
                val orderIDS = arrayOf("")
                @SuppressLint("HandlerLeak") val handler = OrderResultHandler(
                    checkout,
                    orderIDS,
                    Looper.myLooper()!!
                )
                val t: Thread = OrderConfirmThread(checkout, orderIDS, handler)
                t.start()
            } else if (checkout.onlineRadio.isChecked) {
                AppUtils.createProgressDialog(checkout, "Loading...", false)!!.show()
                // The request body is the form map link=get_payment_type, last_id=0, sent through
                // PaymentTypeApi.getPaymentTypes.
                val ms: MutableMap<String?, String?> =
                    HashMap()
                ms["link"] = "get_payment_type"
                ms["last_id"] = "0"
                println("==== map input : $ms")
                val api = ApiClient
                    .getClient().create(
                        PaymentTypeApi::class.java
                    )
                val call =
                    api.getPaymentTypes(
                        ms
                    )
                // Enqueue runs the call asynchronously; PaymentStartCallback gets this activity as
                // both of its constructor arguments.
                call.enqueue(
                    PaymentStartCallback(
                        checkout,
                        checkout
                    )
                )
            }
        } else {
            AppUtils.showToast(
                checkout,
                "Please check your internet connection"
            )
        }
        // Reached on every path, after any work has started, so the confirmation dialog never
        // stays open.
        dialog.dismiss()
    }

    /**
     * The timeout timer is started on every call but cancelled at once when txnInfo is present. So
     * the 15-second "No response" message only follows a null response or a null txnInfo.
     */
    override fun onTransactionResponse(inResponse: TransactionInfo?) {
        System.out.print("onTransactionResponse called");
        timeoutTimer!!.start()
        if (inResponse != null) {
            if(inResponse.txnInfo != null) {
                try {
                    timeoutTimer!!.cancel()
                    if (AppUtils.dialog!!.isShowing()) {
                        AppUtils.dialog!!.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // JsonSerializer turns txnInfo into a JSON string; the replace calls below expect
                // the fields to sit inside nested "nameValuePairs" wrappers.
                val valueStr = JsonSerializer().toJson(inResponse.txnInfo)
                val result: String =
                    CommonHelpers.concatStrings("onTransactionResponse from UPI APPS: ", valueStr)
                System.out.println(result)
                // Unwrap the nested "nameValuePairs" objects of the serialized transaction info
                val value: String = valueStr.replace(
                        "{\"nameValuePairs\":{\"nameValuePairs\":",
                        ""
                    ).replace("}}}}", "}}")
                // The replacements leave one "nameValuePairs" level around the payment fields, so
                // the fields are read from that inner object. If the serialized shape differs, a
                // JSONException is thrown and caught below.
                try {
                // For example,
                // {"nameValuePairs":{"nameValuePairs":{"nameValuePairs":{"STATUS":"x"}}}} becomes
                // {"nameValuePairs":{"STATUS":"x"}}}} after the first replace, then
                // {"nameValuePairs":{"STATUS":"x"}} after the second, and getJSONObject below
                // yields {"STATUS":"x"}.
                val jsonObject = JSONObject(value)
                val jsonObjectNew = jsonObject.getJSONObject("nameValuePairs")
                System.out.println("value: $jsonObjectNew")
                // Each field is read with get, which throws JSONException when the key is absent,
                // so one missing field means no web view. Prefixing "" turns any value type into
                // text before URL encoding.
                val postParams = HashMap<String, Any>()
                    postParams["TXN_STATUS"] =
                        URLEncoder.encode("" + jsonObjectNew["STATUS"], "UTF-8")
                    postParams["TXN_CHECKSUMHASH"] =
                        URLEncoder.encode("" + jsonObjectNew["CHECKSUMHASH"], "UTF-8")
                    postParams["TXN_ORDERID"] =
                        URLEncoder.encode("" + jsonObjectNew["ORDERID"], "UTF-8")
                    postParams["TXN_AMOUNT"] =
                        URLEncoder.encode("" + jsonObjectNew["TXNAMOUNT"], "UTF-8")
                    postParams["TXN_MID"] = URLEncoder.encode("" + jsonObjectNew["MID"], "UTF-8")
                    postParams["TXN_ID"] = URLEncoder.encode("" + jsonObjectNew["TXNID"], "UTF-8")
                    postParams["TXN_RESPCODE"] =
                        URLEncoder.encode("" + jsonObjectNew["RESPCODE"], "UTF-8")
                    postParams["TXN_BANKTXNID"] =
                        URLEncoder.encode("" + jsonObjectNew["BANKTXNID"], "UTF-8")
                    postParams["TXN_CURRENCY"] =
                        URLEncoder.encode("" + jsonObjectNew["CURRENCY"], "UTF-8")
                    postParams["TXN_RESPMSG"] =
                        URLEncoder.encode("" + jsonObjectNew["RESPMSG"], "UTF-8")
                    System.out.println("onTransactionResponse from UPI APPS: $postParams")
                    // The values are URL-encoded again in launchPaymentWebView, so a space becomes
                    // "+" here and then "%2B" in the posted body.
                    launchPaymentWebView(postParams)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    System.out.println("onTransactionResponse error : " + e.message)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    System.out.println("onTransactionResponse error : " + e.message)
                }
            }

        }
    }



    /**
     * Each of the SDK's error callbacks dismisses AppUtils.dialog if it is showing, then shows its
     * own message. A null dialog throws inside the try, so the message is skipped and only a stack
     * trace is printed.
     */
    override fun networkError() {
        try {
            if (AppUtils.dialog!!.isShowing()) {
                AppUtils.dialog!!.dismiss()
            }
            AppUtils.showMessage(this, "Network Error")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the SDK when the user backs out of the transaction; handled like networkError, but
     * with its own message.
     */
    override fun onBackPressedCancelTransaction() {
        try {
            if (AppUtils.dialog!!.isShowing()) {
                AppUtils.dialog!!.dismiss()
            }
            AppUtils.showMessage(this, "On Back Pressed Cancel Transaction")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The card-process result itself is not read; only the dialog is dismissed and a fixed message
     * shown.
     */
    override fun onCardProcessTransactionResponse(inProcessTranscationInfo: ProcessTransactionInfo?) {
        try {
            if (AppUtils.dialog!!.isShowing()) {
                AppUtils.dialog!!.dismiss()
            }
            AppUtils.showMessage(this, "On Card Process Transaction Response")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * errorCode and inErrorMessage are not shown to the user; the message is always "On Generic
     * Error".
     */
    override fun onGenericError(errorCode: Int, inErrorMessage: String?) {
        try {
            if (AppUtils.dialog!!.isShowing()) {
                AppUtils.dialog!!.dismiss()
            }
            AppUtils.showMessage(this, "On Generic Error")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds a form-encoded body from the ten TXN_ entries in a fixed key order, with PAYMENTMODE
     * always UPI, and opens the payment web view with it. A missing map entry is sent as the text
     * "null", because "" + null gives "null".
     */
    fun launchPaymentWebView(postParams: HashMap<String, Any>) {
        var postData: String? = null
        try {
            val txnStatus = postParams["TXN_STATUS"]
            val txnCheckSumHash = postParams["TXN_CHECKSUMHASH"]
            val txnOrderId = postParams["TXN_ORDERID"]
            val txnAmount = postParams["TXN_AMOUNT"]
            val txnMID = postParams["TXN_MID"]
            val txnID = postParams["TXN_ID"]
            val txnRespCode = postParams["TXN_RESPCODE"]
            val txnBankTxnID = postParams["TXN_BANKTXNID"]
            val txnCurrency = postParams["TXN_CURRENCY"]
            val txnRespMsg = postParams["TXN_RESPMSG"]
            postData =
                "STATUS=" + URLEncoder.encode("" + txnStatus, "UTF-8") +
                        "&CHECKSUMHASH=" + URLEncoder.encode("" + txnCheckSumHash, "UTF-8") +
                        "&ORDERID=" + URLEncoder.encode("" + txnOrderId, "UTF-8") +
                        "&TXNAMOUNT=" + URLEncoder.encode("" + txnAmount, "UTF-8") +
                        "&MID=" + URLEncoder.encode("" + txnMID, "UTF-8") +
                        "&TXNID=" + URLEncoder.encode("" + txnID, "UTF-8") +
                        "&RESPCODE=" + URLEncoder.encode("" + txnRespCode, "UTF-8") +
                        "&BANKTXNID=" + URLEncoder.encode("" + txnBankTxnID, "UTF-8") +
                        "&CURRENCY=" + URLEncoder.encode("" + txnCurrency, "UTF-8") +
                        "&RESPMSG=" + URLEncoder.encode("" + txnRespMsg, "UTF-8") +
                        "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The web view receives the target address as "url" and the encoded body as "post".
        val i = Intent(this, BrinoriaBookStore_Payment_Webview::class.java)
        i.putExtra("url", "" + webUrl)
        i.putExtra("post", "" + postData)
        startActivity(i)
    }
    /**
     * Parses the "books_profile" preference as a JSON array and reads firstname from its first
     * entry. An unparsable profile only prints the exception. Online payment is then selected and
     * the totals reloaded.
     */
    fun selectOnlinePayment() {
        try {
            var user: String = preferences!!.getString2(this, "books_profile")
            val jarry = JSONArray(user)
            if (jarry.length() > 0) {
                val jObj: JSONObject = jarry.getJSONObject(0)
                val name: String = jObj.getString("firstname")
            }
        } catch (e: JSONException) {
            println("EXJSONException===$e")
        }

        onlineRadio.isChecked = true
        codRadio.isChecked = false

        loadPaymentTotals()
    }
    /**
     * The "onlinepayment" and "cashondelivery" preferences hold JSON arrays whose first object has
     * total, ship and net_amount, and for online also paylink. For example,
     * [{"total":"450","ship":"40","net_amount":"490"}] shows "₹ 450", "₹ 40" and "₹ 490". An empty
     * array leaves the labels unchanged.
     */
    fun loadPaymentTotals() {
        if (onlineRadio.isChecked) {
            try {
                var user: String = preferences!!.getString2(this, "onlinepayment")
                val jarry = JSONArray(user)
                // If a key is missing, JSONException stops the branch part-way, so labels set
                // before that key keep the new values and the later ones keep the old.
                if (jarry.length() > 0) {
                    val jObj: JSONObject = jarry.getJSONObject(0)
                    val total: String = jObj.getString("total")
                    grantText.text = "₹ " + total
                    val ship: String = jObj.getString("ship")
                    shippingText.text = "₹ " + ship
                    val net_amount: String = jObj.getString("net_amount")
                    netPriceText.text = "₹ " + net_amount
                    val url_link: String = jObj.getString("paylink")
                    paymentUrl = url_link
                    Log.i(
                        logTag,
                        "url_link : $url_link"
                    )
                }
            } catch (e: JSONException) {
                println("EXJSONException===$e")
            }
        }

        // Checked independently of the online branch, so if both radios are checked the
        // cash-on-delivery values are applied last.
        if (codRadio.isChecked) {
            try {
                var user: String = preferences!!.getString2(this, "cashondelivery")
                val jarry = JSONArray(user)
                if (jarry.length() > 0) {
                    val jObj: JSONObject = jarry.getJSONObject(0)
                    val total: String = jObj.getString("total")
                    grantText.text = "₹ " + total
                    val ship: String = jObj.getString("ship")
                    shippingText.text = "₹ " + ship
                    val net_amount: String = jObj.getString("net_amount")
                    netPriceText.text = "₹ " + net_amount
                    // Cleared so that a paylink loaded while online is not kept after switching to
                    // cash on delivery.
                    paymentUrl = ""
                }
            } catch (e: JSONException) {
                println("EXJSONException===$e")
            }
        }
    }
    /**
     * Swaps the checkout content and loading animation for the empty layout with the no-network
     * text and image; the animation is stopped so it does not keep running while hidden.
     */
    fun showNetworkError() {
        scrollList!!.visibility = View.GONE
        loadingImage.visibility = View.GONE
        loadingAnimation!!.stop()
        bottomLayout!!.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
        emptyText.text = "Please check your internet connection"
        emptyImage.setImageResource(DrawableIds.brinoria_book_store_issue_network_not_found)
    }

    /**
     * Same swap as showNetworkError, but with the server-error text and image.
     */
    fun showServerError() {
        scrollList!!.visibility = View.GONE
        loadingImage.visibility = View.GONE
        loadingAnimation!!.stop()
        bottomLayout!!.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
        emptyText.text = "Something went wrong!, Please try again..."
        emptyImage.setImageResource(DrawableIds.brinoria_book_store_issue_server_not_respond)
    }
    /**
     * Redraws the address each time the screen returns, including after the address list closes.
     * "books_address" is a JSON array of address objects, and "delivery_address" holds the id of
     * the chosen one.
     */
    public override fun onResume() {
        super.onResume()
        try {
            val user: String? = preferences!!.getString2(this, "books_address")

            val jarry = JSONArray(user)
            if (jarry.length() > 0) {
                val jObj: JSONObject = jarry.getJSONObject(0)
                val ads: String = preferences!!.getString2(this, "delivery_address")
                // With no chosen id, the first stored address is shown; deliveryAddress then takes
                // the preference's value in this branch.
                if (ads.length == 0) {
                    val addline: String = jObj.getString("addressline1")
                    val district: String = jObj.getString("district")
                    val state: String = jObj.getString("state")
                    val pin: String = jObj.getString("pincode")

                    // trimIndent strips the shared indentation, so the label shows four lines; for
                    // example, addressline1 "12 Main St", district "North", state "West" and
                    // pincode "600001" become those four lines in that order.
                    addressText.text = """
                        $addline
                        $district
                        $state
                        $pin
                        """.trimIndent()
                    deliveryAddress = preferences!!.getString2(this, "delivery_address")
                } else {
                    // Scans every address for the one whose id equals the stored id. If none
                    // matches, addressText keeps its previous text and deliveryAddress is not
                    // changed.
                    for (k in 0 until jarry.length()) {
                        val jObj2: JSONObject = jarry.getJSONObject(k)
                        val s = jObj2.getString("id")
                        if (s == preferences!!.getString2(this, "delivery_address")) {
                            val addline: String = jObj2.getString("addressline1")
                            val district: String = jObj2.getString("district")
                            val state: String = jObj2.getString("state")
                            val pin: String = jObj2.getString("pincode")

                            addressText.text = """
                                $addline
                                $district
                                $state
                                $pin
                                """.trimIndent()
                            deliveryAddress = preferences!!.getString2(this, "delivery_address")
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            println("EXJSONException===$e")
        }
    }
    /**
     * The toolbar's up arrow closes this screen; super is still called for every item.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }


    /**
     * Lists payment options with a check mark on the selected one. selectedFlags holds one flag
     * per row and getView reads it by position, so it must have at least options.size entries
     * before the list is drawn.
     */
    class PaymentOptionsAdapter(context: Context, options: List<UpiOptionsModel>) :
        BaseAdapter() {
        var context = context;
        var options = options;
        var selectedFlags: MutableList<Boolean> = ArrayList<Boolean>()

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
            val view: View
            // A new row is inflated only when there is no view to reuse; its child views are found
            // once and kept in a PaymentViewHolder stored as the row's tag.
            if (convertView == null) {
                viewHolder = PaymentViewHolder()
                view = LayoutInflater.from(context)
                    .inflate(
                        BookStoreLayoutIds.brinoria_book_layout_payment_list_item, parent, false
                    )
                viewHolder.itemCard =
                    view.findViewById<CardView>(IdRes.item_crd)
                viewHolder.itemText =
                    view.findViewById<TextView>(IdRes.item_text)
                viewHolder.itemTitle =
                    view.findViewById<TextView>(IdRes.item_title)
                viewHolder.itemImage =
                    view.findViewById<ImageView>(IdRes.item_img)
                viewHolder.itemCheck =
                    view.findViewById<ImageView>(IdRes.item_check)

                view.setTag(viewHolder)
            } else {
                view = convertView
                viewHolder = convertView.tag as PaymentViewHolder
            }

            viewHolder.itemText!!.setText(options[position].r);

            // A row whose r value equals "Debit Card" gets the "Other Payment Mode" header.
            // Otherwise, only position 0 gets the "UPI Apps" header, and every other row hides its
            // header.
            if (options[position].r.equals("Debit Card")) {
                viewHolder.itemTitle!!.setText("Other Payment Mode")
                viewHolder.itemTitle!!.setVisibility(View.VISIBLE)
            } else {
                viewHolder.itemTitle!!.setVisibility(View.GONE)
                if (position == 0) {
                    viewHolder.itemTitle!!.setText("UPI Apps")
                    viewHolder.itemTitle!!.setVisibility(View.VISIBLE)
                } else {
                    viewHolder.itemTitle!!.setVisibility(View.GONE)
                }
            }

            // The check mark is visible only for the row whose flag is true.
            if (selectedFlags.get(position) == true) {
                viewHolder.itemCheck!!.setVisibility(View.VISIBLE)
            } else {
                viewHolder.itemCheck!!.setVisibility(View.GONE)
            }

            viewHolder.itemImage!!.setImageDrawable(options[position].s)
            // The click listener is set on every bind, so a reused row reports its current
            // position and not the one it was first made for.
            viewHolder.itemCard!!.setOnClickListener { onPaymentOptionClick(position) }

            return view
        }

        // A payment option row (moved here from the merged app.bookstore.handlers.ActionClickListener,
        // case 0).
        fun onPaymentOptionClick(position: Int) {
            val adapter = this
            adapter.selectedFlags.fill(false)
            adapter.selectedFlags[position] = true
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Caches a row's child views, found once when the row is inflated, so getView can rebind a
     * reused row without further lookups.
     */
    class PaymentViewHolder {
        var itemCard: CardView? = null
        var itemText: TextView? = null
        var itemTitle: TextView? = null
        var itemImage: ImageView? = null
        var itemCheck: ImageView? = null
    }

    companion object {
        const val ZERO_CODE = 0
    }
}
