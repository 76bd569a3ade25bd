/*
 * Shows one store product's details and lets the user read its description, open samples, open an
 * owned or free PDF, or pay for it. onCreate parses the launching deep link for a product id,
 * campaign code and close flag, then starts loadProductList. That request fills the shared fields
 * (productId, amount, discountAmount, fileName1 and the file names and sizes), renders the
 * description and sets the buttons, and onResume re-applies the same button rules whenever the
 * screen returns. Buying goes through loadPaymentTypes, which either sends a server-side UPI
 * payment request or shows a dialog of payment choices. Results return through onActivityResult
 * for UPI intent apps and through the payment SDK listener callbacks, which post the outcome to
 * the server or open Payment_Webview.
 */
package brinoria.pdf.store.library

import brinoria.tnpsc.R
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.api.ApiService
import progress.ProgressUtils
import json.JsonSerializer
import models.PaymentType
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo
import network.ApiClient
import org.json.JSONException
import org.json.JSONObject
import app.payment.HttpClient
import app.payment.ItemClickListener
import app.payment.PaymentTokenCallback
import app.payment.PdfStorePrefs
import app.payment.PdfStoreUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.webkit.WebSettingsCompat
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Arrays

/**
 * Also the payment SDK's CardProcessTransactionListener, so the SDK callbacks below reach this
 * activity. Most of them first dismiss ProgressUtils.mProgress when it is showing, then toast.
 */
class WebDetailsSingle : AppCompatActivity(), CardProcessTransactionListener {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Holds the product description page. It stays null until onCreate binds it, and
     * loadProductList dereferences it with !!.
     */
    var contentView: WebView? = null
    var apiService: ApiService? = null
    /**
     * Raw HTML from the product's "description" field, inserted unchanged into the body of the
     * page built in loadProductList.
     */
    var description: String? = ""
    /**
     * Form-encoded "action=payment&productid=<id>" built once the product loads. The web payment
     * choice appends phonenumber and campaign to it before posting.
     */
    var paymentParams = ""
    /**
     * Relative paths of the two sample PDFs. downloadPdf appends them to the store's admin base
     * URL.
     */
    var samplePdf: String? = ""
    var samplePdf1: String? = ""
    /**
     * Empty until the product response arrives. The button logic in onResume and loadProductList
     * checks for emptiness before testing ownership.
     */
    var productId = ""
    var bookTitle = ""
    var fileName = ""
    /**
     * Second full PDF of the product. When it is non-empty, the screen offers two view or buy
     * buttons instead of one.
     */
    var fileName1: String? = ""
    /**
     * Price as the server's string. Only the exact string "0" counts as free, so "0.00" takes the
     * paid branch.
     */
    var amount = ""
    /**
     * Amount actually charged. It is shown in the payment dialog, sent as the UPI "am" parameter
     * and reported as TXNAMOUNT.
     */
    var discountAmount = ""
    /**
     * The four action buttons and the title are bound in onCreate. Touching any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewButton: TextView
    lateinit var viewSampleButton: TextView
    lateinit var buySampleButton: TextView
    lateinit var buyButton: TextView
    lateinit var titleText: TextView
    /**
     * Size strings from the product response. Each is passed as the last argument of downloadPdf
     * together with its matching file.
     */
    var fileSize = ""
    var sampleFileSize = ""
    var fileSize1 = ""
    var sampleFileSize1 = ""
    /**
     * Preference helper used with the keys purchased_book, mobile_no, campaign, PDR_STORE_BUY and
     * TXN_FROM.
     */
    val sharedPreference = PdfStorePrefs()
    /**
     * Public and initially empty. It is sent as the UPI "tr" reference in startUpiPayment and as
     * ORDERID in the status report from onActivityResult.
     */
    var orderId: String = ""
    /**
     * Public and initially empty. It is reported as last_id alongside orderId after a UPI intent
     * payment.
     */
    var lastId: String = ""
    /**
     * Created only in the dialog branch of loadPaymentTypes. The "other_upi" path of
     * startUpiPayment reads it, so that path needs the dialog to have been built first.
     */
    lateinit var paymentDialog: Dialog
    /**
     * Spinner area, shown from onCreate until the product request returns.
     */
    lateinit var progressLayout: LinearLayout
    /**
     * Divider rows, kept invisible until a product has loaded so the empty screen shows no layout
     * lines.
     */
    lateinit var line: LinearLayout
    lateinit var line1: LinearLayout
    /**
     * Cleared before each fetch and refilled from the response. Only element 0 is ever read.
     */
    val productList = ArrayList<HashMap<String, Any>>()
    /**
     * Shows "Please Try Again", "No PDF Found" or "No Internet Connection" when the product cannot
     * be shown.
     */
    var progressText: TextView? = null
    /**
     * Value of the deep link's "c=" parameter. It stays empty when the link has none.
     */
    var campaignCode = ""
    /**
     * Integer from the deep link's "close=" parameter, default 0. It is saved under
     * PDF_STORE_LIB_deeb_link_via whenever this screen hands over to MainProductView.
     */
    var deepLinkVia = 0

    /**
     * Target of the POST opened by openPaymentWebview. It is public and starts empty.
     */
    var callback_url = ""
    var paytmSdk: PaytmSDK? = null
    val extraParams = HashMap<String, Any>()
    var upiOptions: ArrayList<UpiOptionsModel>? = null
    /**
     * Ten-second guard built in onCreate. Its onFinish dismisses the progress dialog and toasts
     * "Transaction failed", and onTransactionResponse starts and cancels it.
     */
    var transactionTimer: CountDownTimer? = null

    /**
     * Rebuilds the button labels each time the screen returns, for example after Payment_Webview
     * or RegPhone, because ownership may have changed meanwhile. The cases are owned, free and
     * paid; owned and free share one layout.
     */
    public override fun onResume() {
        super.onResume()
        if (productId != "") {
            // Resets the PDR_STORE_BUY flag on every return to this screen while a product is
            // known.
            sharedPreference.putString3(this, "PDR_STORE_BUY", "")
            val purId = sharedPreference.getString3(this, "purchased_book")
            // purchased_book is a comma list. For example, "12,45," splits to ["12","45"] once the
            // trailing empty piece is dropped.
            val purIdAry = purId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Membership is an exact element match, so productId "4" does not match "45".
            if (ArrayList(Arrays.asList(*purIdAry)).indexOf(productId) > -1) {
                // Single-file product: buyButton alone becomes the viewer and both sample buttons
                // hide.
                if (fileName1 == null || fileName1 == "") {
                    buyButton.text = "View PDF"
                    viewButton.visibility = View.GONE
                    viewSampleButton.visibility = View.GONE
                } else {
                    buyButton.text = "View PDF1"
                    buySampleButton.text = "View PDF2"
                    buySampleButton.visibility = View.VISIBLE
                    viewButton.visibility = View.GONE
                    viewSampleButton.visibility = View.GONE
                }
            } else if (amount == "0") {
                if (fileName1 == null || fileName1 == "") {
                    buyButton.text = "View PDF"
                    viewButton.visibility = View.GONE
                    viewSampleButton.visibility = View.GONE
                } else {
                    buyButton.text = "View PDF1"
                    buySampleButton.text = "View PDF2"
                    buySampleButton.visibility = View.VISIBLE
                    viewButton.visibility = View.GONE
                    viewSampleButton.visibility = View.GONE
                }
            } else {
                buyButton.text = "Buy PDF"
                if (fileName1 == null || fileName1 == "") {
                    viewButton.visibility = View.VISIBLE
                    viewSampleButton.visibility = View.GONE
                } else {
                    viewButton.visibility = View.VISIBLE
                    viewSampleButton.visibility = View.VISIBLE
                    viewButton.text = "View Sample1"
                    viewSampleButton.text = "View Sample2"
                }
            }
        } else {
            if (amount == "0") {
                if (fileName1 == null || fileName1 == "") {
                    buyButton.text = "View PDF"
                    viewButton.visibility = View.GONE
                    viewSampleButton.visibility = View.GONE
                } else {
                    buyButton.text = "View PDF1"
                    buySampleButton.text = "View PDF2"
                    buySampleButton.visibility = View.VISIBLE
                    viewButton.visibility = View.GONE
                    viewSampleButton.visibility = View.GONE
                }
            } else {
                buyButton.text = "Buy PDF"
                if (fileName1 == null || fileName1 == "") {
                    viewButton.visibility = View.VISIBLE
                    viewSampleButton.visibility = View.GONE
                } else {
                    viewButton.visibility = View.VISIBLE
                    viewSampleButton.visibility = View.VISIBLE
                    viewButton.text = "View Sample1"
                    viewSampleButton.text = "View Sample2"
                }
            }
        }
        // Re-applies the store's chosen language on every resume.
        PdfStoreUtils.setAppLocale(this, PdfStoreUtils.language)
    }

    /**
     * Binds the views, starts the product fetch from the deep link and wires the buttons. The
     * fetch is asynchronous, so the buttons exist and are clickable before the product fields are
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_details_pdf)
        this.contentView = findViewById(R.id.web)
        this.viewButton = findViewById(R.id.txt_viewbook)!!
        viewSampleButton = findViewById(R.id.txt_viewbook1)!!
        buySampleButton = findViewById(R.id.txt_buybook1)!!
        this.buyButton = findViewById(R.id.txt_buybook)!!
        titleText = findViewById(R.id.txt_detailbook)!!
        progressLayout = findViewById(R.id.progress_lay)!!
        progressText = findViewById(R.id.progress_text)!!
        line = findViewById(R.id.line)!!
        line1 = findViewById(R.id.line1)!!
        // Loading state: spinner on, dividers hidden until loadProductList succeeds.
        progressLayout.visibility = View.VISIBLE
        line.visibility = View.INVISIBLE
        line1.visibility = View.INVISIBLE
        apiService = ApiClient.getApiService()
        val extras = intent.extras
        // A missing or empty "url" extra skips all parsing and sends the user to MainProductView
        // in the else branch.
        if (extras != null && extras.getString("url") != null && extras.getString("url") != "") {
            var str2: String? = extras.getString("url")

            try {
                // Drops the first six characters, then URL-decodes the rest. If decoding throws,
                // str2 keeps the undecoded original, and the extra is expected to be longer than
                // six characters.
                str2 = URLDecoder.decode(str2!!.substring(6), "UTF-8")
            } catch (e3: UnsupportedEncodingException) {
                e3.printStackTrace()
            }

            // Deep link: product id ("id=" or last path segment), campaign ("c=") and close flag ("close=")
            if (str2!!.contains("&id=")) {
                // Example: "...&id=17&c=ab" splits on "id=" to give "17&c=ab", then on "&" to give
                // "17", which becomes the book_ids request.
                var myArray1 = str2.split("id=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                println("url result : ${myArray1[1]}")

                val rr5 = myArray1[1]
                myArray1 = rr5.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                loadProductList(myArray1[0])

                // The campaign is read the same way: the text after "c=" up to the next "&".
                if (str2.contains("&c=")) {
                    myArray1 = str2.split("c=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val rr6 = myArray1[1]
                    myArray1 = rr6.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    campaignCode = myArray1[0]
                }
            } else if (str2.contains("&c=")) {
                // Example: ".../pdf_store/book-17?&c=ab" keeps ".../pdf_store/book-17?" before
                // "&c=". Its last path segment "book-17?" loses "?", then splits on "-" into
                // ["book","17"], and index 1, "17", is the id. The id must therefore be the second
                // hyphen-separated token.
                var myArray1 = str2.split("&c=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                println("url result : ${myArray1[1]}")

                val rr3 = myArray1[0]
                myArray1 = rr3.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val rr4 = myArray1[myArray1.size - 1].replace("?", "")
                myArray1 = rr4.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                loadProductList(myArray1[1])

                myArray1 = str2.split("c=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val rr6 = myArray1[1]
                myArray1 = rr6.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                campaignCode = myArray1[0]
            } else {
                // Neither "&id=" nor "&c=": whatever follows "&close=" is cut off, and a
                // "pdf_store/" path is parsed as a hyphen slug the same way as above.
                val closeArray = str2.split("&close=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val rr = closeArray[0]
                var myArray1 = rr.split("pdf_store/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (myArray1.size > 1) {
                    val rr2 = closeArray[0]
                    myArray1 = rr2.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    val rr3 = myArray1[myArray1.size - 1].replace("?", "")
                    myArray1 = rr3.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    loadProductList(myArray1[1])
                } else {
                    // No product path at all: read the close flag, save it and go to the product
                    // list instead.
                    myArray1 = str2.split("close=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    if (myArray1.size > 1) {
                        val rr8 = myArray1[1]
                        myArray1 = rr8.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        // parseInt throws NumberFormatException on a non-numeric close value, so
                        // the value must be digits.
                        deepLinkVia = Integer.parseInt(myArray1[0])
                    }
                    // commit writes synchronously, so MainProductView can read the flag as soon as
                    // it starts.
                    val editor = getSharedPreferences("pdfstore_lib_pref", 0).edit()
                    editor.putInt("PDF_STORE_LIB_deeb_link_via", deepLinkVia)
                    editor.commit()
                    val gg = Intent(this, MainProductView::class.java)
                    startActivity(gg)
                    // finish does not return from onCreate: execution continues below, and the
                    // click listeners are still set on a finishing activity.
                    finish()
                }
            }

            // Runs for every parsed link, so deepLinkVia is also set on the product paths, where
            // onBackPressed later saves it.
            var myArray1 = str2.split("close=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (myArray1.size > 1) {
                val rr9 = myArray1[1]
                myArray1 = rr9.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                deepLinkVia = Integer.parseInt(myArray1[0])
            }
        } else {
            // The same hand-off as the no-product case, with deepLinkVia still at its default 0.
            val editor = getSharedPreferences("pdfstore_lib_pref", 0).edit()
            editor.putInt("PDF_STORE_LIB_deeb_link_via", deepLinkVia)
            editor.commit()
            val intent13 = Intent(this, MainProductView::class.java)
            startActivity(intent13)
            finish()
        }

        // Both sample buttons pass productId as downloadPdf's second argument and the matching
        // sample size as its last.
        viewButton.setOnClickListener {
            downloadPdf("" + samplePdf, productId, bookTitle, sampleFileSize)
        }

        viewSampleButton.setOnClickListener {
            downloadPdf("" + samplePdf1, productId, bookTitle, sampleFileSize1)
        }

        // Order of checks: owned or free downloads filename; otherwise a stored mobile_no leads to
        // the payment options; otherwise RegPhone is opened with from=detail_buy and the product
        // id so registration can return to this purchase.
        buyButton.setOnClickListener {
            val purId = sharedPreference.getString3(this, "purchased_book")
            val purIdAry = purId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (ArrayList(Arrays.asList(*purIdAry)).indexOf(productId) > -1 || amount == "0") {
                downloadPdf(fileName, productId, bookTitle, fileSize)
            } else if (!sharedPreference.getString3(this, "mobile_no").isNullOrEmpty()) {
                loadPaymentTypes(this)
            } else {
                val intent = Intent(this, RegPhone::class.java)
                val b = Bundle()
                b.putString("phone", "")
                b.putString("from", "detail_buy")
                b.putString("pid", "" + productId)
                intent.putExtras(b)
                startActivity(intent)
            }
        }

        buySampleButton.setOnClickListener {
            downloadPdf("" + fileName1, productId, bookTitle, fileSize1)
        }

        // Ten seconds in one-second ticks. onTick is empty, so only onFinish acts.
        transactionTimer = object : CountDownTimer(10000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The try keeps any exception from the dialog check or the toast from crashing the
                // activity when the timer fires.
                try {
                    if (ProgressUtils.mProgress.isShowing) {
                        ProgressUtils.mProgress.dismiss()
                    }
                    Toast.makeText(this@WebDetailsSingle, "Transaction failed", Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Launches a UPI intent-app payment whose URI carries the payee, payee name, tr=orderId,
     * tn=referrer path plus the book title, am=discountAmount and cu=INR. Uri.Builder encodes each
     * value. Example: orderId "A1" and discountAmount "49" give tr=A1 and am=49. Both launch paths
     * use request code 1000, which onActivityResult matches.
     */
    fun startUpiPayment(packageName: String) {
        println("pac name : $packageName")

        val uri = Uri.Builder().scheme("upi").authority("pay")
            .appendQueryParameter("pa", "merchant@examplebank")
            .appendQueryParameter("pn", "Example Store")
            .appendQueryParameter("tr", "" + orderId)
            .appendQueryParameter("tn", PdfStoreUtils.getUpiReferrerPath(this) + bookTitle)
            .appendQueryParameter(
                "am",
                "" + discountAmount
            ).appendQueryParameter("cu", "INR")
            .build()
        val upiPayIntent = Intent(Intent.ACTION_VIEW)
        upiPayIntent.data = uri
        // "other_upi" lets the user pick any app that handles the upi scheme. Any other value is
        // taken as the package of one specific app.
        if (packageName == "other_upi") {
            val chooser = Intent.createChooser(upiPayIntent, "Pay with")
            if (chooser.resolveActivity(packageManager) != null) {
                startActivityForResult(chooser, 1000)
                // The payment dialog closes only on this chooser path, and this read needs
                // paymentDialog to have been built in loadPaymentTypes.
                if (paymentDialog.isShowing) {
                    paymentDialog.dismiss()
                }
            } else {
                Toast.makeText(
                    this,
                    "No UPI app found, please install one to continue",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            try {
                // setPackage limits the intent to that one app, and startActivityForResult throws
                // ActivityNotFoundException when it is not installed.
                upiPayIntent.setPackage(packageName)
                startActivityForResult(upiPayIntent, 1000)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Callers pass, in order, the file's relative path, the product id, the title and the size
     * string. The path is appended to the admin base URL and the download runs on
     * PdfDownloadThread behind a non-cancelable progress dialog. Looper.myLooper()!! requires a
     * looper thread, which the click listeners' main thread provides.
     */
    fun downloadPdf(fileurl1: String, filename1: String, pdfTitle: String?, fileurl2: String?) {
        val progressDialog1 = ProgressDialog(this)
        progressDialog1.setMessage(resources.getString(R.string.loading_page_pdf))
        progressDialog1.setCancelable(false)
        progressDialog1.setCanceledOnTouchOutside(false)
        progressDialog1.show()

        // One-element array handed to both the thread and DownloadHandler, giving them a single
        // mutable slot they share.
        val result = arrayOf<String>("")

        val handler1 = object : Handler(Looper.myLooper()!!) {

            override fun handleMessage(msg: Message) {
                runOnUiThread { progressDialog1.dismiss() }
            }
        }
        val thread = PdfDownloadThread(
            filename1, this,
            pdfTitle, result, "https://www.pdfshop.example/pdf_store/admin/" + fileurl1, fileurl2,
            DownloadHandler(this, result, progressDialog1, Looper.myLooper()!!)
        )
        thread.start()
    }

    /**
     * SDK callback for a payment cancelled with Back: the progress dialog closes and a toast
     * reports it.
     */
    override fun onBackPressedCancelTransaction() {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment on back pressed cancel transaction", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * SDK callback for a network failure during payment, handled the same way as a cancel.
     */
    override fun networkError() {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment network error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Back does not pop to the previous screen. It saves deepLinkVia, opens MainProductView and
     * finishes, so the product list is always what follows this screen.
     */
    override fun onBackPressed() {
        val editor = getSharedPreferences("pdfstore_lib_pref", 0).edit()
        editor.putInt("PDF_STORE_LIB_" + "deeb_link_via", deepLinkVia)
        editor.commit()

        val intent11 = Intent(this, MainProductView::class.java)
        startActivity(intent11)
        finish()
    }

    /**
     * Fetches the product list for one id with action=product_list, book_ids=s and v_code=1.
     * Retrofit delivers the callbacks on the main thread, which is why they can touch views
     * directly. The list is cleared first so a repeated call never keeps an older product at index
     * 0.
     */
    fun loadProductList(s: String) {
        val input = HashMap<String, Any>()
        input.put("action", "product_list")
        input.put("book_ids", "" + s)
        input.put("v_code", "1")

        productList.clear()

        apiService!!.getProductList(input)
            .enqueue(object : Callback<ArrayList<HashMap<String, Any>>> {
                // A failed request hides the spinner and shows the retry message, and the buttons
                // keep their earlier state.
                override fun onFailure(call: Call<ArrayList<HashMap<String, Any>>>, t: Throwable) {
                    progressText!!.text = "Please Try Again"
                    progressText!!.visibility = View.VISIBLE
                    progressLayout.visibility = View.GONE

                    println("error===" + t.message)
                }

                override fun onResponse(
                    call: Call<ArrayList<HashMap<String, Any>>>,
                    response: Response<ArrayList<HashMap<String, Any>>>
                ) {
                    // A null body, as Retrofit returns for a non-2xx reply, changes nothing and
                    // leaves the spinner visible.
                    if (response.body() != null) {
                        productList.addAll(response.body()!!)

                        progressLayout.visibility = View.GONE
                        println("response  " + response.body().toString())

                        // An empty list is told apart as missing product or no connection by
                        // checking the network at that moment.
                        if (productList.size == 0) {
                            if (PdfStoreUtils.isNetworkAvailable(this@WebDetailsSingle)) {
                                progressText!!.text = "No PDF Found"
                                progressText!!.visibility = View.VISIBLE
                            } else {
                                progressText!!.text = "No Internet Connection"
                                progressText!!.visibility = View.VISIBLE
                            }
                        } else {
                            // StringBuilder.append of an Any? value uses its string form, so a
                            // JSON number or string both end up as text.
                            description = StringBuilder("").apply {
                                append(productList[0]["description"])
                            }.toString()

                            samplePdf = StringBuilder("").apply {
                                append(productList[0]["spdf_filename"])
                            }.toString()
                            samplePdf1 = StringBuilder("").apply {
                                append(productList[0]["spdf_filename1"])
                            }.toString()
                            // toString on a missing key yields "null". For example, a response
                            // without "amount" makes amount "null", which takes the paid branch.
                            productId = productList[0]["id"].toString()
                            bookTitle = productList[0]["title"].toString()
                            fileName = productList[0]["filename"].toString()
                            fileName1 = StringBuilder("").apply {
                                append(productList[0]["filename1"])
                            }.toString()

                            fileSize = productList[0]["filename_size"].toString()
                            sampleFileSize = productList[0]["spdf_filename_size"].toString()
                            fileSize1 = productList[0]["filename1_size"].toString()
                            sampleFileSize1 = productList[0]["spdf_filename1_size"].toString()

                            amount = productList[0]["amount"].toString()
                            discountAmount = productList[0]["discount_amount"].toString()

                            try {
                                // Example: id 17 gives "action=payment&productid=17". If UTF-8
                                // encoding were to throw, paymentParams keeps its previous value.
                                paymentParams = "action=" + URLEncoder.encode("payment", "UTF-8") +
                                        "&productid=" + URLEncoder.encode(
                                    "" + productList[0]["id"], "UTF-8"
                                )
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }

                            titleText.text = bookTitle

                            // Returning false does not consume the long press, so the WebView's
                            // default handling still runs.
                            contentView!!.setOnLongClickListener { false }
                            // JavaScript is turned on before the page is loaded, so scripts inside
                            // the description can run.
                            contentView!!.settings.javaScriptEnabled = true

                            // Wraps the description in a page that declares the bamini font from
                            // the asset baamini.ttf and a color-scheme meta for light and dark.
                            // The description follows the leading br unchanged.
                            val rr = StringBuilder("<!DOCTYPE html> ").append(
                                "<html><head><style>" + " " +
                                        " table {" +
                                        " <font face='bamini' >" +
                                        " }</style>" +
                                        "<style>" +
                                        " @font-face {" +
                                        " font-family:'bamini';" +
                                        " src: url('file:///android_asset/baamini.ttf')" +
                                        " } " +
                                        "</style><meta name='color-scheme' content='dark light'> </head> <body><br>"
                            ).append(description).append("</body></html>").toString()

                            if (description != null) {
                                contentView!!.loadDataWithBaseURL("", rr, "text/html", "utf-8", null)
                            } else {
                                contentView!!.loadDataWithBaseURL("", rr, "text/html", "utf-8", null)
                            }

                            // Follow the app's dark mode in the description view
                            if (PdfStoreUtils.isNightMode(this@WebDetailsSingle)) {
                                // On Q and later, algorithmic darkening is tried first, and if
                                // that call throws, force dark is set instead. Below Q, force dark
                                // is used directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    try {
                                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(contentView!!.settings, true)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        WebSettingsCompat.setForceDark(
                                            contentView!!.settings,
                                            WebSettings.FORCE_DARK_ON
                                        )
                                    }
                                } else {
                                    WebSettingsCompat.setForceDark(
                                        contentView!!.settings,
                                        WebSettings.FORCE_DARK_ON
                                    )
                                }
                            } else {
                                // Light mode mirrors the dark branch: darkening off where
                                // supported, otherwise FORCE_DARK_OFF.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    try {
                                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(contentView!!.settings, false)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        WebSettingsCompat.setForceDark(
                                            contentView!!.settings,
                                            WebSettings.FORCE_DARK_OFF
                                        )
                                    }
                                } else {
                                    WebSettingsCompat.setForceDark(
                                        contentView!!.settings,
                                        WebSettings.FORCE_DARK_OFF
                                    )
                                }
                            }
                            // PdfWebViewClient receives this activity and handles the WebView's
                            // navigation from here on.
                            contentView!!.webViewClient = PdfWebViewClient(
                                this@WebDetailsSingle
                            )
                            // Repeats the onResume rules with the loaded data. onResume ran right
                            // after onCreate, while productId and amount were still "", so it
                            // chose the paid layout; this block corrects that. For example, a free
                            // book with amount "0" switches here from "Buy PDF" to "View PDF".
                            if (productId != "") {
                                sharedPreference.putString3(this@WebDetailsSingle, "PDR_STORE_BUY", "")
                                val purId = sharedPreference.getString3(this@WebDetailsSingle, "purchased_book")
                                val purIdAry = purId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (ArrayList(Arrays.asList(*purIdAry)).indexOf(productId) > -1) {
                                    if (fileName1 == null || fileName1 == "") {
                                        buyButton.text = "View PDF"
                                        viewButton.visibility = View.GONE
                                        viewSampleButton.visibility = View.GONE
                                    } else {
                                        buyButton.text = "View PDF1"
                                        buySampleButton.text = "View PDF2"
                                        buySampleButton.visibility = View.VISIBLE
                                        viewButton.visibility = View.GONE
                                        viewSampleButton.visibility = View.GONE
                                    }
                                } else {
                                    if (amount == "0") {
                                        if (fileName1 == null || fileName1 == "") {
                                            buyButton.text = "View PDF"
                                            viewButton.visibility = View.GONE
                                            viewSampleButton.visibility = View.GONE
                                        } else {
                                            buyButton.text = "View PDF1"
                                            buySampleButton.text = "View PDF2"
                                            buySampleButton.visibility = View.VISIBLE
                                            viewButton.visibility = View.GONE
                                            viewSampleButton.visibility = View.GONE
                                        }
                                    } else {
                                        buyButton.text = "Buy PDF"
                                        if (fileName1 == null || fileName1 == "") {
                                            viewButton.visibility = View.VISIBLE
                                            viewSampleButton.visibility = View.GONE
                                        } else {
                                            viewButton.visibility = View.VISIBLE
                                            viewSampleButton.visibility = View.VISIBLE
                                            viewButton.text = "View Sample1"
                                            viewSampleButton.text = "View Sample2"
                                        }
                                    }
                                }
                            } else {
                                if (amount == "0") {
                                    if (fileName1 == null || fileName1 == "") {
                                        buyButton.text = "View PDF"
                                        viewButton.visibility = View.GONE
                                        viewSampleButton.visibility = View.GONE
                                    } else {
                                        buyButton.text = "View PDF1"
                                        buySampleButton.text = "View PDF2"
                                        buySampleButton.visibility = View.VISIBLE
                                        viewButton.visibility = View.GONE
                                        viewSampleButton.visibility = View.GONE
                                    }
                                } else {
                                    buyButton.text = "Buy PDF"
                                    if (fileName1 == null || fileName1 == "") {
                                        viewButton.visibility = View.VISIBLE
                                        viewSampleButton.visibility = View.GONE
                                    } else {
                                        viewButton.visibility = View.VISIBLE
                                        viewSampleButton.visibility = View.VISIBLE
                                        viewButton.text = "View Sample1"
                                        viewSampleButton.text = "View Sample2"
                                    }
                                }
                            }
                            // Dividers appear only after a product has been shown successfully.
                            line.visibility = View.VISIBLE
                            line1.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    /**
     * Asks the server which payment flow to use. Only element 0 of the reply is read, so the reply
     * must hold at least one entry. Status "success" with type "new" sends a server-side UPI
     * payment request; any other type shows the payment choice dialog; any other status does
     * nothing further.
     */
    fun loadPaymentTypes(context: Context) {
        // Shows the shared progress dialog that the failure callback and the SDK callbacks
        // dismiss.
        ProgressUtils.showProgress(context, "Loading...").show()
        val input_map_ = HashMap<String, Any>()
        input_map_.put("action", "get_payment_type")

        println("==== map input : $input_map_")

        ApiClient.getApiService().getPaymentType(input_map_)
            .enqueue(object : Callback<List<PaymentType>> {
                // A failed request closes the progress dialog and cancels the call.
                override fun onFailure(call: Call<List<PaymentType>>, t: Throwable) {
                    ProgressUtils.mProgress.dismiss()
                    call.cancel()
                    println("==== map error : ${t.message}")
                }

                override fun onResponse(call1: Call<List<PaymentType>>, response: Response<List<PaymentType>>) {
                    println("==== map output : ${JsonSerializer().toJson(response.body())}")
                    if (response.body() != null) {
                        if (response.body()!![0].status == "success") {
                            if (response.body()!![0].type == "new") {

                                // region For UPI Payment

                                val input_map_ = HashMap<String, Any>().apply {
                                    // The phone number is URL-encoded into the map value, and the
                                    // campaign is passed as stored.
                                    put("action", "payment")
                                    put("payment_type", "upi_payment")
                                    put("productid", "" + productId)
                                    put(
                                        "phonenumber", "" + URLEncoder.encode(
                                            "" + sharedPreference.getString3(this@WebDetailsSingle, "mobile_no"), "UTF-8"
                                        )
                                    )
                                    put("campaign", "" + sharedPreference.getString3(this@WebDetailsSingle, "campaign"))
                                }

                                println("==== map input : $input_map_")

                                // PaymentTokenCallback gets this activity, so its handling of the
                                // reply can use this screen's public fields.
                                ApiClient.getApiService().payment(input_map_)
                                    .enqueue(PaymentTokenCallback(this@WebDetailsSingle))

                                // endregion
                            } else {
                                // Full-screen translucent dialog. It is rebuilt on each call, so
                                // the selection state below starts empty every time.
                                paymentDialog = Dialog(
                                    this@WebDetailsSingle,
                                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                                )
                                paymentDialog.setContentView(R.layout.payment_dialog)

                                // One-element arrays shared by all five option listeners, so each
                                // click can see and replace the current choice.
                                val previousOption = arrayOf<View?>(null)
                                val selectedOption = arrayOf<View?>(null)
                                val selectedImage = arrayOf<ImageView?>(null)
                                val previousImage = arrayOf<ImageView?>(null)

                                val imgClose = paymentDialog.findViewById<View>(R.id.img_close) as ImageView
                                val gPay = paymentDialog.findViewById<LinearLayout>(R.id.g_pay)!!
                                val pPay = paymentDialog.findViewById<LinearLayout>(R.id.p_pay)!!
                                val otherPay = paymentDialog.findViewById<LinearLayout>(R.id.other_pay)!!
                                val netPay = paymentDialog.findViewById<LinearLayout>(R.id.net_pay)!!
                                val cardPay = paymentDialog.findViewById<LinearLayout>(R.id.card_pay)!!
                                val gPayImg = paymentDialog.findViewById<ImageView>(R.id.select_gpay_img)!!
                                val pPayImg = paymentDialog.findViewById<ImageView>(R.id.select_ppay_img)!!
                                val otherPayImg = paymentDialog.findViewById<ImageView>(R.id.select_othpay_img)!!
                                val netPayImg = paymentDialog.findViewById<ImageView>(R.id.select_netpay_img)!!
                                val cardPayImg = paymentDialog.findViewById<ImageView>(R.id.select_cardpay_img)!!
                                val intimateText = paymentDialog.findViewById<TextView>(R.id.intimate_text)!!
                                val btnOk = paymentDialog.findViewById<TextView>(R.id.btn_ok)!!

                                intimateText.text = "\u20b9 " + discountAmount
                                btnOk.text = "PAY \u20b9 " + discountAmount
                                AnimationUtils.loadAnimation(this@WebDetailsSingle, R.anim.zoom_out)

                                // Each app option is hidden when its package is not installed, so
                                // only usable choices remain.
                                if (!PdfStoreUtils.isPackageInstalled(
                                        this@WebDetailsSingle,
                                        "com.google.android.apps.nbu.paisa.user"
                                    )
                                ) {
                                    gPay.visibility = View.GONE
                                }
                                if (!PdfStoreUtils.isPackageInstalled(
                                        this@WebDetailsSingle,
                                        "com.phonepe.app"
                                    )
                                ) {
                                    pPay.visibility = View.GONE
                                }

                                // Selection protocol shared by all five options: the previous
                                // choice's radio image is reset, the tapped row and its image
                                // become current, and OK is enabled. For example, tapping this
                                // option and then net banking leaves only the net banking radio
                                // checked.
                                gPay.setOnClickListener {
                                    previousOption[0] = selectedOption[0]
                                    previousImage[0] = selectedImage[0]
                                    previousImage[0]?.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                                    selectedOption[0] = it
                                    selectedImage[0] = gPayImg
                                    gPayImg.setImageResource(R.drawable.ic_radio_button_checked_black_24dp)
                                    btnOk.isEnabled = true
                                    btnOk.text = "PAY \u20b9 " + discountAmount
                                }

                                pPay.setOnClickListener {
                                    previousOption[0] = selectedOption[0]
                                    previousImage[0] = selectedImage[0]
                                    previousImage[0]?.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                                    selectedOption[0] = it
                                    selectedImage[0] = pPayImg
                                    pPayImg.setImageResource(R.drawable.ic_radio_button_checked_black_24dp)
                                    btnOk.isEnabled = true
                                    btnOk.text = "PAY \u20b9 " + discountAmount
                                }

                                otherPay.setOnClickListener {
                                    previousOption[0] = selectedOption[0]
                                    previousImage[0] = selectedImage[0]
                                    previousImage[0]?.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                                    selectedOption[0] = it
                                    selectedImage[0] = otherPayImg
                                    otherPayImg.setImageResource(R.drawable.ic_radio_button_checked_black_24dp)
                                    btnOk.isEnabled = true
                                    btnOk.text = "PAY \u20b9 " + discountAmount
                                }

                                netPay.setOnClickListener {
                                    previousOption[0] = selectedOption[0]
                                    previousImage[0] = selectedImage[0]
                                    previousImage[0]?.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                                    selectedOption[0] = it
                                    selectedImage[0] = netPayImg
                                    netPayImg.setImageResource(R.drawable.ic_radio_button_checked_black_24dp)
                                    btnOk.isEnabled = true
                                    btnOk.text = "PAY \u20b9 " + discountAmount
                                }

                                cardPay.setOnClickListener {
                                    previousOption[0] = selectedOption[0]
                                    previousImage[0] = selectedImage[0]
                                    previousImage[0]?.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                                    selectedOption[0] = it
                                    selectedImage[0] = cardPayImg
                                    cardPayImg.setImageResource(R.drawable.ic_radio_button_checked_black_24dp)
                                    btnOk.isEnabled = true
                                    btnOk.text = "PAY \u20b9 " + discountAmount
                                }

                                // Closing discards the choice, because the selection arrays belong
                                // to this dialog instance only.
                                imgClose.setOnClickListener { paymentDialog.dismiss() }

                                btnOk.setOnClickListener {
                                    paymentDialog.dismiss()
                                    // As the excluded Fragments.ActionClickListener's case 2: the web choice (tag
                                    // "other_payment") opens the gateway's page; a UPI choice (its tag) first has the
                                    // store make the order (ActivityUiHandler keeps its ORDER_ID, then starts the app).
                                    val method = "" + selectedOption[0]?.tag
                                    // The chosen row's view tag picks the flow. With nothing
                                    // chosen, the tag string is "null" and the second test also
                                    // fails, so OK only closes the dialog.
                                    if (method == "other_payment") {
                                        // Example body:
                                        // "action=payment&productid=17&phonenumber=<encoded>&campaign=<encoded>".
                                        // It is posted by Payment_Webview to the gateway redirect
                                        // page.
                                        val post = paymentParams + "&phonenumber=" + URLEncoder.encode("" + sharedPreference.getString3(this@WebDetailsSingle, "mobile_no"), "UTF-8") +
                                                "&campaign=" + URLEncoder.encode("" + sharedPreference.getString3(this@WebDetailsSingle, "campaign"), "UTF-8")
                                        startActivity(Intent(this@WebDetailsSingle, Payment_Webview::class.java).putExtra("url", "https://store.example/pdf_store/paytm/pgRedirect_app.php")
                                            .putExtra("post", post).putExtra("product_id", productId))
                                    } else if (selectedOption[0] != null) {
                                        // reply receives the server response on a background
                                        // thread. Exceptions are swallowed, so reply stays "" but
                                        // the handler is still signalled and always runs.
                                        val reply = arrayOf("")
                                        PdfStoreUtils.showProgressDialog(this@WebDetailsSingle, resources.getString(R.string.loading_page_pdf), false).show()
                                        val handler = app.payment.ActivityUiHandler(this@WebDetailsSingle, reply, method, Looper.myLooper()!!)
                                        // The campaign gets the suffix "_UPI", so "abc" is sent as
                                        // "abc_UPI". Unlike the web path, these values are not
                                        // URL-encoded here.
                                        val order = hashMapOf("action" to "payment", "campaign" to sharedPreference.getString3(this@WebDetailsSingle, "campaign") + "_UPI",
                                            "productid" to productId, "phonenumber" to sharedPreference.getString3(this@WebDetailsSingle, "mobile_no"))
                                        Thread {
                                            try { reply[0] = HttpClient().makeServiceCall("https://store.example/pdf_store/paytm/pgRedirect_gpay.php", listOf(order)) } catch (_: Exception) {}
                                            handler.sendEmptyMessage(0)
                                        }.start()
                                    }
                                }

                                paymentDialog.show()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Handles the result of a UPI intent app started with request code 1000. String?.equals with
     * ignoreCase is null-safe, so a missing Status matches neither branch. Any other status, such
     * as "SUBMITTED", posts nothing and shows no toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && data != null) {
            val paymentStatus: String? = data.getStringExtra("Status")
            val transactionID: String? = data.getStringExtra("txnId")
            val orderID: String? = data.getStringExtra("txnRef")
            val paymentID: String? = data.getStringExtra("responseCode")
            println("dddd onActivityResult paymentStatus--$paymentStatus")
            println("dddd onActivityResult transactionID--$transactionID")
            println("dddd onActivityResult orderID--$orderID")
            println("dddd onActivityResult paymentID--$paymentID")
            // On success, a fixed TXN_SUCCESS report built from this activity's orderId,
            // productId, lastId, the app's txnId and discountAmount is posted to response_gpay.php
            // off the main thread.
            if (paymentStatus.equals("SUCCESS", ignoreCase = true)) {
                val result = arrayOf<String>("")
                PdfStoreUtils.showProgressDialog(this, resources.getString(R.string.loading_page_pdf), false).show()
                // Created on the main looper here, so handleMessage runs on the main thread when
                // the worker signals it.
                val handler = object : Handler(Looper.myLooper()!!) {
                    override fun handleMessage(msg: Message) {
                        runOnUiThread {
                            PdfStoreUtils.dismissProgressDialog()
                            Toast.makeText(
                                this@WebDetailsSingle,
                                "Transaction Success",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                val thread = object : Thread() {
                    override fun run() {
                        try {
                            println("feedback_update_thread starts")
                            val con = HttpClient()
                            val data = ArrayList<HashMap<String, Any>>()
                            val hashMap = HashMap<String, Any>()
                            hashMap.put("ORDERID", "" + orderId)
                            hashMap.put("productid", "" + productId)
                            hashMap.put("last_id", "" + lastId)
                            hashMap.put("TXNID", "" + transactionID)
                            hashMap.put("TXNAMOUNT", "" + discountAmount)
                            hashMap.put("PAYMENTMODE", "UPI")
                            hashMap.put("CURRENCY", "INR")
                            hashMap.put("STATUS", "TXN_SUCCESS")
                            hashMap.put("RESPMSG", "Txn Success")
                            data.add(hashMap)
                            val url =
                                "https://www.store.example/pdf_store/paytm/response_gpay.php"
                            val response_code = con.makeServiceCall(url, data)
                            result[0] = response_code
                            println("feedback_update_thread ends")
                        } catch (e: Exception) {
                        }

                        // Signals the handler even when the POST threw, so the progress dialog
                        // always closes and the toast always shows.
                        handler.sendEmptyMessage(0)
                    }
                }
                thread.start()
            } else if (paymentStatus.equals("FAILURE", ignoreCase = true) || paymentStatus.equals("FAILED", ignoreCase = true)) {
                val result = arrayOf<String>("")
                PdfStoreUtils.showProgressDialog(this, resources.getString(R.string.loading_page_pdf), false).show()
                val handler = object : Handler(Looper.myLooper()!!) {
                    override fun handleMessage(msg: Message) {
                        runOnUiThread {
                            PdfStoreUtils.dismissProgressDialog()
                            Toast.makeText(
                                this@WebDetailsSingle,
                                "Transaction Failure",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                val thread = object : Thread() {
                    override fun run() {
                        try {
                            println("feedback_update_thread starts")
                            val con = HttpClient()
                            val data = ArrayList<HashMap<String, Any>>()
                            val hashMap = HashMap<String, Any>()
                            hashMap.put("ORDERID", "" + orderId)
                            hashMap.put("productid", "" + productId)
                            hashMap.put("last_id", "" + lastId)
                            hashMap.put("TXNID", "" + transactionID)
                            hashMap.put("TXNAMOUNT", "" + discountAmount)
                            hashMap.put("PAYMENTMODE", "UPI")
                            hashMap.put("CURRENCY", "INR")
                            hashMap.put("STATUS", "TXN_FAILURE")
                            hashMap.put("RESPMSG", "Txn Failure")
                            data.add(hashMap)
                            val url =
                                "https://www.store.example/pdf_store/paytm/response_gpay.php"
                            val response_code = con.makeServiceCall(url, data)
                            result[0] = response_code
                            println("feedback_update_thread ends")
                        } catch (e: Exception) {
                        }

                        handler.sendEmptyMessage(0)
                    }
                }
                thread.start()
            }
        }
    }

    /**
     * SDK callback carrying the transaction result. The timer is started first, then cancelled at
     * once when txnInfo is present. A null info or txnInfo leaves the timer running, so
     * "Transaction failed" appears ten seconds later.
     */
    override fun onTransactionResponse(info: TransactionInfo?) {
        print("onTransactionResponse called")

        transactionTimer!!.start()
        if (info != null && info.txnInfo != null) {
            try {
                transactionTimer!!.cancel()
                if (ProgressUtils.mProgress.isShowing) {
                    ProgressUtils.mProgress.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val txnInfo = JsonSerializer().toJson(info.txnInfo)
            println("onTransactionResponse from UPI APPS: $txnInfo")

            // Unwraps the serialized form. For example,
            // {"nameValuePairs":{"nameValuePairs":{"nameValuePairs":{"STATUS":"X"}}}} becomes
            // {"nameValuePairs":{"STATUS":"X"}}, whose inner object is then read.
            val jv = txnInfo.replace("{\"nameValuePairs\":{\"nameValuePairs\":", "")
                .replace("}}}}", "}}")

            val value: JSONObject = JSONObject(jv).getJSONObject("nameValuePairs")
            println("value: $value")
            val hashMap = HashMap<String, Any>()
            try {
                // A missing key makes get throw JSONException, which the catch below logs, and no
                // web page opens. Values are encoded here and again in openPaymentWebview, so a
                // space becomes "+" here and "%2B" in the posted body.
                hashMap.put("TXN_STATUS", URLEncoder.encode(value.get("STATUS").toString(), "UTF-8"))
                hashMap.put("TXN_CHECKSUMHASH", URLEncoder.encode(value.get("CHECKSUMHASH").toString(), "UTF-8"))
                hashMap.put("TXN_ORDERID", URLEncoder.encode(value.get("ORDERID").toString(), "UTF-8"))
                hashMap.put("TXN_AMOUNT", URLEncoder.encode(value.get("TXNAMOUNT").toString(), "UTF-8"))
                hashMap.put("TXN_MID", URLEncoder.encode(value.get("MID").toString(), "UTF-8"))
                hashMap.put("TXN_ID", URLEncoder.encode(value.get("TXNID").toString(), "UTF-8"))
                hashMap.put("TXN_RESPCODE", URLEncoder.encode(value.get("RESPCODE").toString(), "UTF-8"))
                hashMap.put("TXN_BANKTXNID", URLEncoder.encode(value.get("BANKTXNID").toString(), "UTF-8"))
                hashMap.put("TXN_CURRENCY", URLEncoder.encode(value.get("CURRENCY").toString(), "UTF-8"))
                hashMap.put("TXN_RESPMSG", URLEncoder.encode(value.get("RESPMSG").toString(), "UTF-8"))
                println("onTransactionResponse from UPI APPS: $hashMap")
                openPaymentWebview(hashMap)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : ${e.message}")
            } catch (e: JSONException) {
                e.printStackTrace()
                println("onTransactionResponse error : ${e.message}")
            }
        }
    }

    /**
     * Builds the form body in a fixed order (STATUS, CHECKSUMHASH, ORDERID, TXNAMOUNT, MID, TXNID,
     * RESPCODE, BANKTXNID, CURRENCY, RESPMSG) plus PAYMENTMODE=UPI. It then opens Payment_Webview
     * to POST that body to callback_url. A missing map key is sent as the text "null".
     */
    fun openPaymentWebview(hashMap: HashMap<String, out Any>) {
        var post: String? = null
        try {
            val status = hashMap.get("TXN_STATUS")
            val checkSum = hashMap.get("TXN_CHECKSUMHASH")
            val orderId = hashMap.get("TXN_ORDERID")
            val amount = hashMap.get("TXN_AMOUNT")
            val mid = hashMap.get("TXN_MID")
            val TxnId = hashMap.get("TXN_ID")
            val respCode = hashMap.get("TXN_RESPCODE")
            val bankTxnId = hashMap.get("TXN_BANKTXNID")
            val currency = hashMap.get("TXN_CURRENCY")
            val respMsg = hashMap.get("TXN_RESPMSG")
            post =
                "STATUS=" + URLEncoder.encode("" + status, "UTF-8") + "&CHECKSUMHASH=" + URLEncoder.encode(
                    "" + checkSum, "UTF-8"
                ) +
                        "&ORDERID=" + URLEncoder.encode("" + orderId, "UTF-8") + "&TXNAMOUNT=" + URLEncoder.encode(
                    "" + amount, "UTF-8"
                ) +
                        "&MID=" + URLEncoder.encode("" + mid, "UTF-8") + "&TXNID=" + URLEncoder.encode(
                    "" + TxnId, "UTF-8"
                ) +
                        "&RESPCODE=" + URLEncoder.encode("" + respCode, "UTF-8") + "&BANKTXNID=" + URLEncoder.encode(
                    "" + bankTxnId, "UTF-8"
                ) +
                        "&CURRENCY=" + URLEncoder.encode("" + currency, "UTF-8") + "&RESPMSG=" + URLEncoder.encode(
                    "" + respMsg, "UTF-8"
                ) +
                        "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // TXN_FROM is cleared before the web view opens.
        sharedPreference.putString3(this, "TXN_FROM", "")

        val intent = Intent(this, Payment_Webview::class.java)
        intent.putExtra("url", "" + callback_url)
        // If encoding threw, post is still null and the extra carries the text "null".
        intent.putExtra("post", "" + post)
        intent.putExtra("product_id", "" + productId)
        startActivity(intent)
    }

    /**
     * Card-flow SDK callback: the progress dialog closes and only a toast follows, with no server
     * call.
     */
    override fun onCardProcessTransactionResponse(info: ProcessTransactionInfo?) {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment on Card Process Transaction Response", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * SDK callback for any other failure, handled like the network error.
     */
    override fun onGenericError(statusCode: Int, responseString: String?) {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(this, "Payment on generic error", Toast.LENGTH_SHORT).show()
    }

    /**
     * ListView adapter over UpiOptionsModel rows with a check mark per row. context, options and
     * checkedStates are lateinit and must be assigned before the adapter is attached, or the first
     * getCount throws.
     */
    class PaymentOptionsAdapter : BaseAdapter() {

        lateinit var context: Context
        lateinit var options: List<UpiOptionsModel>
        /**
         * Parallel to options, one flag per row, so both lists must have the same size and order.
         */
        lateinit var checkedStates: MutableList<Boolean>

        override fun getCount(): Int {
            return options.size
        }

        override fun getItem(position: Int): Any {
            return options.get(position)
        }

        /**
         * Always 0, so row ids cannot tell rows apart; positions do.
         */
        override fun getItemId(position: Int): Long {
            return 0L
        }

        /**
         * Reuses convertView through the holder stored in its tag, so findViewById runs only when
         * a row is first inflated. Each row's text and image come from r and s of its option.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: Payment_ViewHolder
            val view: View
            if (convertView == null) {
                holder = Payment_ViewHolder()
                val mInflater = LayoutInflater.from(context)
                view = mInflater.inflate(
                    R.layout.brinoria_pdf_layout_payment_list_item,
                    parent,
                    false
                )
                holder.itemCard = view.findViewById(R.id.item_crd)
                holder.itemText = view.findViewById(R.id.item_text)
                holder.itemTitle = view.findViewById(R.id.item_title)
                holder.itemImage = view.findViewById(R.id.item_img)
                holder.itemCheck = view.findViewById(R.id.item_check)
                view.setTag(holder)
            } else {
                holder = convertView.getTag() as Payment_ViewHolder
                view = convertView
            }
            holder.itemText!!.text = options.get(position).r
            // A row whose r is "Debit Card" starts the "Other Payment Mode" section. Otherwise
            // only position 0 shows the "UPI Apps" header. For example, if position 0 is itself
            // "Debit Card", that row shows "Other Payment Mode" instead.
            if (options.get(position).r == "Debit Card") {
                holder.itemTitle!!.text = "Other Payment Mode"
                holder.itemTitle!!.visibility = View.VISIBLE
            } else {
                holder.itemTitle!!.visibility = View.GONE

                if (position == 0) {
                    holder.itemTitle!!.text = "UPI Apps"
                    holder.itemTitle!!.visibility = View.VISIBLE
                } else {
                    holder.itemTitle!!.visibility = View.GONE
                }
            }
            // Visibility is set in both branches because a recycled row may still show the
            // previous row's check mark.
            if (checkedStates.get(position)) {
                holder.itemCheck!!.visibility = View.VISIBLE
            } else {
                holder.itemCheck!!.visibility = View.GONE
            }
            holder.itemImage!!.setImageDrawable(options.get(position).s)
            // A new listener is attached on every bind so that a recycled card reports its current
            // position, not the one it was first built for.
            holder.itemCard!!.setOnClickListener(ItemClickListener(position, 1, this))
            return view
        }
    }

    /**
     * Row views cached once per inflated row and reached through the row view's tag.
     */
    class Payment_ViewHolder {
        var itemCard: CardView? = null
        var itemText: TextView? = null
        var itemTitle: TextView? = null
        var itemImage: ImageView? = null
        var itemCheck: ImageView? = null
    }
}
