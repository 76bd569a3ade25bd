/*
 * Shows one store PDF's details in a WebView and drives its download and purchase. onCreate copies
 * the product's extras from the launching intent and loads the HTML description. onResume checks
 * the purchased list in preferences and the price to set the button labels, and the click handlers
 * branch on those exact labels. Viewing downloads the file on a worker thread into app storage,
 * and a one-element array carries the path back to a main-looper handler. Buying either writes
 * purchase keys and opens MainActivity, or fetches the payment type and continues through a UPI
 * intent, the PaytmSDK callbacks, a hosted page or a payment dialog, with results posted to the
 * server or forwarded to Payment_Webview.
 */
package brinoria.pdf.store.library

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.graphics.Bitmap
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
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.webkit.WebSettingsCompat

import json.JsonSerializer

import storage.FileUtil

import progress.ProgressUtils

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects

import app.payment.HttpClient
import app.payment.ImageSelectListener
import app.payment.ItemLongClickListener
import app.payment.LayoutIds
import app.payment.PaymentOptionClickListener
import app.payment.PaymentTokenCallback2
import app.payment.PaymentUpdateThread
import app.payment.PdfStorePrefs
import app.payment.PdfStoreUtils
import app.payment.PostExecuteRunnable
import app.payment.StringIds
import app.payment.WebDetailsHandler
import pdfstore.ViewIds

import models.PaymentType

import com.google.android.gms.internal.ads.z70
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo

import network.ApiClient

import app.payment.UpiPaymentCallback2
import payment.PaymentRequest

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements CardProcessTransactionListener so the PaytmSDK reports transaction outcomes back to
 * this activity. Most of these callbacks only close ProgressUtils.mProgress and show a toast,
 * while onTransactionResponse forwards the transaction fields to Payment_Webview.
 */
class WebDetails : AppCompatActivity(), CardProcessTransactionListener {
    var webView: WebView? = null
    /**
     * HTML fragment from the "details" extra, placed inside the page body that onCreate builds.
     */
    var details: String? = ""
    /**
     * Form-encoded body that Payment_Webview posts for the "other_payment" option;
     * payWithSelectedOption appends the phone number and campaign to it before sending.
     */
    var postDetails: String? = ""
    /**
     * Full download URLs of the two samples; openSample1 and openSample2 take the last non-empty
     * path segment as the local file name.
     */
    var sample1: String? = ""
    var sample2: String? = ""
    @JvmField var productId: String? = ""
    var title: String? = ""
    /**
     * Server-relative paths of the bought PDFs, appended to the admin base URL. A null or empty
     * fileName1 means the product has a single PDF.
     */
    var fileName: String? = ""
    var fileName1: String? = ""
    /**
     * Expected sizes as text. Each is parsed as a float and compared with the local file length to
     * decide whether to download again; the spdf ones apply to the two samples.
     */
    var fileNameSize: String? = ""
    var spdfFileNameSize: String? = ""
    var fileName1Size: String? = ""
    var spdfFileName1Size: String? = ""
    /**
     * Prices as text. An amount of exactly "0" makes the product free in onResume, and
     * discountAmount is the figure charged in the UPI request and shown in the payment dialog.
     */
    var amount: String? = ""
    var discountAmount: String? = ""
    /**
     * The label text of these buttons doubles as state: onResume writes "View PDF", "View PDF1",
     * "View PDF2" or "Buy PDF", and the click handlers compare against those exact strings.
     */
    var sample1Button: TextView? = null
    var sample2Button: TextView? = null
    var buyButton: TextView? = null
    var secondaryButton: TextView? = null
    var titleView: TextView? = null
    @JvmField val preferences: PdfStorePrefs = PdfStorePrefs()
    /**
     * orderId is the UPI transaction reference and, with lastId, is posted to the server with the
     * UPI app's reply in onActivityResult.
     */
    var orderId: String? = ""
    var lastId: String? = ""
    /**
     * Target URL that startPaymentWebview hands to Payment_Webview.
     */
    var paymentUrl: String? = ""
    /**
     * Assigned in showPaymentOptions. startUpiPayment, closePaymentDialog and
     * payWithSelectedOption dismiss it, and the last two use !! on it.
     */
    var paymentDialog: Dialog? = null
    /**
     * payWithSelectedUpiApp starts an app-based transaction through this only when it is non-null.
     */
    var paytmSdk: PaytmSDK? = null
    /**
     * payWithSelectedUpiApp reads upi_order_id, upi_mid, upi_token and upi_amount from this map; a
     * missing key turns into the text "null".
     */
    val params: HashMap<String, Any> = HashMap<String, Any>()
    /**
     * One entry per listed UPI option, indexed in step with the selection flags that
     * payWithSelectedUpiApp receives.
     */
    var upiOptions: ArrayList<UpiOptionsModel>? = null

    /**
     * Ten-second guard created in onCreate. If it is left running, onFinish reports a failed
     * transaction.
     */
    var timer: CountDownTimer? = null

    /**
     * List adapter for the payment choices. One selected flag per option, kept in the same order,
     * drives the check mark on each row.
     */
    class PaymentOptionAdapter : BaseAdapter {
        lateinit var context: Context
        lateinit var options: List<UpiOptionsModel>
        var selected: MutableList<Boolean>

        // PaymentTokenCallback2 sets context, options and selected itself.
        constructor() {
            this.selected = ArrayList<Boolean>()
        }

        constructor(context: Context, paymentOptions: List<UpiOptionsModel>) {
            this.selected = ArrayList<Boolean>()
            this.context = context
            this.options = paymentOptions
            // One false per option keeps selected the same length as options, which getView and
            // selectOption index by position, and no row starts checked.
            for (i in paymentOptions.indices) {
                selected.add(false)
            }
        }

        override fun getCount(): Int {
            return options.size
        }

        override fun getItem(position: Int): Any {
            return options.get(position)
        }

        /**
         * Every row reports id 0, so rows are told apart by position only.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Reuses a recycled row when one is given, reading its Payment_ViewHolder from the tag
         * instead of looking up the five views again.
         */
        override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
            var convertView: View? = view
            val holder: Payment_ViewHolder
            if (convertView == null) {
                holder = Payment_ViewHolder()
                convertView =
                    LayoutInflater.from(context)
                        .inflate(LayoutIds.brinoria_pdf_layout_payment_list_item, viewGroup, false)

                holder.card = convertView!!.findViewById<CardView>(ViewIds.item_crd)
                holder.text = convertView.findViewById<TextView?>(ViewIds.item_text)
                holder.title = convertView.findViewById<TextView?>(ViewIds.item_title)
                holder.image = convertView.findViewById<ImageView?>(ViewIds.item_img)
                holder.check = convertView.findViewById<ImageView?>(ViewIds.item_check)
                convertView.setTag(holder)
            } else {
                holder = convertView.getTag() as Payment_ViewHolder
            }

            // The row text comes from the option's r value, which also decides the section header
            // below.
            holder.text!!.setText(options.get(position).r)
            // The row whose r is exactly "Debit Card" gets the other-modes header; otherwise only
            // position 0 gets "UPI Apps". For example, three app rows followed by a debit card row
            // show headers on rows 0 and 3.
            if (options.get(position).r == "Debit Card") {
                holder.title!!.setText("Other Payment Mode")
                holder.title!!.setVisibility(View.VISIBLE)
            } else {
                holder.title!!.setVisibility(View.GONE)
                if (position == 0) {
                    holder.title!!.setText("UPI Apps")
                    holder.title!!.setVisibility(View.VISIBLE)
                } else {
                    holder.title!!.setVisibility(View.GONE)
                }
            }
            // A recycled row keeps the previous row's check state, so visibility is set explicitly
            // in both cases.
            if (selected.get(position)) {
                holder.check!!.setVisibility(View.VISIBLE)
            } else {
                holder.check!!.setVisibility(View.GONE)
            }
            holder.image!!.setImageDrawable(options.get(position).s)
            // A new listener is attached on each bind, so a click always selects the position this
            // row now shows.
            holder.card!!.setOnClickListener { selectOption(position) }

            return convertView!!
        }

        // Moved here from the merged jobs ClickHandler (kind 1), which now hands on to it.
        fun selectOption(position: Int) {
            val default = defaultValue
            // Clears every flag before setting this one, so exactly one option stays selected;
            // position must be a valid index into selected.
            selected.indices.forEach { i ->
                selected[i] = false
            }
            selected[position] = true
            // Redraws every row, so the old check mark disappears and the new one appears.
            notifyDataSetChanged()
        }

        companion object {
            const val defaultValue = 0
        }
    }


    /**
     * Shows a progress dialog, then downloads on a worker thread. When the thread finishes it
     * messages DownloadHandler, which hands the shared path and the dialog to PostExecuteRunnable
     * on the UI thread. It must be called on a thread with a looper, since Looper.myLooper() is
     * dereferenced with !!.
     */
    fun downloadPdf(
        pdfFileUrl: String,
        pdfFileName: String,
        pdfDirectory: String?,
        pdfFileSize: String?
    ) {
        // The dialog cannot be cancelled, so the screen stays blocked until the handler's runnable
        // receives the dialog.
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getResources().getString(StringIds.loading_page_pdf))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()

        // Single slot shared by the thread and the handler. It stays empty unless the thread
        // reaches the assignment after the download step.
        val pdfLocalPath = arrayOf<String?>("")

        // Bound to the caller's looper, normally the main one, so the thread's message is handled
        // there and not on the worker.
        val downloadHandler: Handler =
            DownloadHandler(this, pdfLocalPath, progressDialog, Looper.myLooper()!!)

        val downloadThread = PdfDownloadThread(
            pdfFileName, this, pdfDirectory, pdfLocalPath, pdfFileUrl, pdfFileSize, downloadHandler
        )
        downloadThread.start()
    }

    /**
     * Every message, whatever its what value, triggers the same runnable with the same path
     * holder, dialog and fixed 0 argument.
     */
    internal class DownloadHandler(
        private val details: WebDetails,
        private val pathHolder: Array<String?>,
        private val dialog: ProgressDialog,
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            details.runOnUiThread(
                PostExecuteRunnable(
                    pathHolder,
                    details,
                    dialog,
                    0
                )
            )
        }
    }

    /**
     * Writes into the app's internal files directory, in a sub-folder named by dirName.
     */
    internal class PdfDownloadThread(
        private val fileName: String,
        private val details: WebDetails,
        private val dirName: String?,
        private val pathHolder: Array<String?>,
        private val fileUrl: String,
        private val fileSize: String?,
        private val handler: Handler
    ) : Thread() {
        override fun run() {
            try {
                System.out.println("feedback_update_thread starts")
                val localFile = fileName
                // A null dirName throws here. The outer catch then skips the path assignment, and
                // the handler is still notified.
                var dir = File(details.getFilesDir(), dirName!!)

                // mkdir creates only one level and returns false when the folder already exists,
                // which the code ignores.
                dir.mkdir()
                val file = File(dir, localFile)
                // A missing file is created and fetched. An existing file is fetched again only
                // when its byte length differs from fileSize. Example: fileSize "2048.0" parses to
                // 2048, so a 1500-byte file is fetched again and a 2048-byte file is reused as is.
                if (!file.exists()) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    FileUtil.downloadToFile(file, fileUrl)
                } else if (file.length() != fileSize!!.toFloat().toInt().toLong()) {
                    // size differs from the expected one, download again
                    try {
                        // createNewFile returns false for a file that exists, so this leaves the
                        // file in place before downloadToFile runs.
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    FileUtil.downloadToFile(file, fileUrl)
                }
                // Only a file that downloaded (or was already whole) is opened; a failed download leaves the path empty.
                pathHolder[0] = file.toString()
                System.out.println("feedback_update_thread ends")
            } catch (_: Exception) {
            }
            // Sent after the try block, so the dialog always gets back to the UI thread, even when
            // an exception skipped the download.
            handler.sendEmptyMessage(0)
        }
    }

    fun startUpiPayment(packageName: String) {
        println("pac name : $packageName")

        val uri = Uri.Builder()
            .scheme("upi")
            .authority("pay")
            .appendQueryParameter("pa", "merchant@examplebank")
            .appendQueryParameter("pn", "Example Store")
            .appendQueryParameter("tr", orderId + "")
            .appendQueryParameter("tn", PdfStoreUtils.getUpiReferrerPath(this) + title)
            .appendQueryParameter("am", discountAmount.toString() + "")
            .appendQueryParameter("cu", "INR")
            .build()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(uri)
        // "other_upi" lets the user pick any app that handles the URI. Any other value is taken as
        // a package name, and the intent is pinned to it.
        if (packageName == "other_upi") {
            val chooser = Intent.createChooser(intent, "Pay with")
            // A null from resolveActivity means no installed app handles the URI, so nothing
            // starts and the dialog stays open.
            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooser, 1000)
                if (paymentDialog != null && paymentDialog!!.isShowing()) {
                    paymentDialog!!.dismiss()
                }
            } else {
                Toast.makeText(
                    this,
                    "No UPI app found, please install one to continue",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // This branch does not dismiss paymentDialog. A package that is not installed raises
            // ActivityNotFoundException, which is caught below.
            try {
                intent.setPackage(packageName)
                startActivityForResult(intent, 1000)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this@WebDetails,
                    "Something went wrong... Please try again...",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Handles the UPI app's reply to request 1000. A null data intent, another request code, or a
     * status other than success, failure or failed does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && data != null) {
            // Extras are read by key. A missing one is null and becomes the text "null" in the
            // posted map.
            val status = data.getStringExtra("Status")
            val transactionID = data.getStringExtra("txnId")
            val orderID = data.getStringExtra("txnRef")
            val paymentID = data.getStringExtra("responseCode")
            println("dddd onActivityResult paymentStatus--$status")
            println("dddd onActivityResult transactionID--$transactionID")
            println("dddd onActivityResult orderID--$orderID")
            println("dddd onActivityResult paymentID--$paymentID")
            // The comparison ignores case. A null status matches none of the texts, so nothing is
            // posted.
            if (status.equals("SUCCESS", true)) {
                var error = ""
                PdfStoreUtils.showProgressDialog(
                    this,
                    getResources().getString(StringIds.loading_page_pdf),
                    false
                ).show()
                // Created on the main looper, so the worker's empty message comes back to the UI
                // thread to close the dialog and show the toast.
                val checkServiceHandler: Handler = object : Handler(Looper.myLooper()!!) {
                    override fun handleMessage(msg: Message) {
                        // d_2(4, this) exists nowhere: it does what WebDetailsSingle does here.
                        runOnUiThread {
                            PdfStoreUtils.dismissProgressDialog()
                            Toast.makeText(this@WebDetails, "Transaction Success", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // The post runs off the main thread. The single map is wrapped in a one-element
                // list for makeServiceCall, with STATUS fixed to TXN_SUCCESS and PAYMENTMODE to
                // UPI.
                object : Thread() {
                    override fun run() {
                        try {
                            println(
                                "feedback_update_thread starts"
                            )
                            val httpClient = HttpClient()
                            val nameValuePairs =
                                java.util.ArrayList<Map<*, *>?>()
                            val hashMap = HashMap<String?, String?>()
                            hashMap["ORDERID"] = orderId + ""
                            hashMap["productid"] = productId + ""
                            hashMap["last_id"] = lastId + ""
                            hashMap["TXNID"] = transactionID + ""
                            hashMap["TXNAMOUNT"] = discountAmount + ""
                            hashMap["PAYMENTMODE"] = "UPI"
                            hashMap["CURRENCY"] = "INR"
                            hashMap["STATUS"] = "TXN_SUCCESS"
                            hashMap["RESPMSG"] = "Txn Success"

                            nameValuePairs.add(hashMap)
                            error = httpClient.makeServiceCall(
                                "https://www.store.example/pdf_store/paytm/response_gpay.php",
                                nameValuePairs
                            )
                            println(
                                "feedback_update_thread ends"
                            )
                        } catch (_: Exception) {
                        }
                        // Reached even after an exception, so the progress dialog is always
                        // dismissed.
                        checkServiceHandler.sendEmptyMessage(0)
                    }
                }.start()
            } else if (status.equals("FAILURE", true) || status.equals(
                    "FAILED",
                    true
                )
            ) {
                var error = ""
                PdfStoreUtils.showProgressDialog(
                    this,
                    getResources().getString(StringIds.loading_page_pdf),
                    false
                ).show()
                val checkServiceHandler: Handler = object : Handler(Looper.myLooper()!!) {
                    override fun handleMessage(msg: Message) {
                        // k_2(4, this) exists nowhere: it does what WebDetailsSingle does here.
                        runOnUiThread {
                            PdfStoreUtils.dismissProgressDialog()
                            Toast.makeText(this@WebDetails, "Transaction Failure", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Same request as the success branch; only STATUS and RESPMSG differ.
                object : Thread() {
                    override fun run() {
                        try {
                            println(
                                "feedback_update_thread starts"
                            )
                            val httpClient = HttpClient()
                            val nameValuePairs =
                                java.util.ArrayList<Map<*, *>?>()
                            val hashMap = HashMap<String?, String?>()
                            hashMap["ORDERID"] = orderId + ""
                            hashMap["productid"] = productId + ""
                            hashMap["last_id"] = lastId + ""
                            hashMap["TXNID"] = transactionID + ""
                            hashMap["TXNAMOUNT"] = discountAmount + ""
                            hashMap["PAYMENTMODE"] = "UPI"
                            hashMap["CURRENCY"] = "INR"
                            hashMap["STATUS"] = "TXN_FAILURE"
                            hashMap["RESPMSG"] = "Txn Failure"

                            nameValuePairs.add(hashMap)
                            error = httpClient.makeServiceCall(
                                "https://www.store.example/pdf_store/paytm/response_gpay.php",
                                nameValuePairs
                            )
                            println(
                                "feedback_update_thread ends"
                            )
                        } catch (_: Exception) {
                        }
                        checkServiceHandler.sendEmptyMessage(0)
                    }
                }.start()
            }
        }
    }

    /**
     * Asks the server for the payment type, then either requests a UPI token directly or builds
     * the full-screen choice dialog. The argument is cast to WebDetails, so it must be this
     * activity.
     */
    fun showPaymentOptions(context: Context) {
        ProgressUtils.showProgressDialog(context, "Loading...").show()
        val map = HashMap<String, String>()
        map["action"] = "get_payment_type"
        println("==== map input : $map")
        val call: Call<List<PaymentType>> = ApiClient.getApiService().getPaymentType(map)
        // the caller is expected to be this activity
        context as WebDetails
        call.enqueue(object : Callback<List<PaymentType>> {
            override fun onResponse(
                call: Call<List<PaymentType>>,
                response: Response<List<PaymentType>>
            ) {
                println("==== map output : " + JsonSerializer().toJson(response.body()))
                // Only the first list element is read. A null body or a status other than
                // "success" does nothing further in this callback.
                if (response.body() != null && (response.body()!![0].status == "success")) {
                    // Type "new" skips the dialog. It posts the product, the URL-encoded phone
                    // number and the campaign with payment_type upi_payment, and
                    // PaymentTokenCallback2 handles the reply.
                    if (response.body()!![0].type == "new") {
                        val upiMap = HashMap<String, String>()
                        upiMap["action"] = "payment"
                        upiMap["payment_type"] = "upi_payment"
                        upiMap["productid"] = productId + ""
                        // The leading "" turns a missing preference into the text "null" before it
                        // is encoded.
                        upiMap["phonenumber"] = "" + URLEncoder.encode(
                            "" + preferences.getString3(
                                this@WebDetails,
                                "mobile_no"
                            ), "UTF-8"
                        )
                        upiMap["campaign"] = "" + preferences.getString3(
                            this@WebDetails,
                            "campaign"
                        )
                        println("==== map input : $upiMap")
                        ApiClient.getApiService().makePayment(upiMap)
                            .enqueue(PaymentTokenCallback2(this@WebDetails))
                    } else {
                        // Other types get a translucent full-screen dialog that lists five
                        // options, each row paired with its own selection image.
                        paymentDialog = Dialog(
                            this@WebDetails,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                        )
                        paymentDialog!!.setContentView(LayoutIds.payment_dialog)
                        // One-slot arrays shared by every option listener and the OK button, so
                        // all of them see the same selection; payWithSelectedOption reads
                        // selectedPayment[0].
                        val choosedPaymentView = arrayOfNulls<View>(1)
                        val selectedPayment = arrayOfNulls<View>(1)
                        val selectedImage = arrayOfNulls<ImageView>(1)
                        val choosedImage = arrayOfNulls<ImageView>(1)
                        val img_close =
                            paymentDialog!!.findViewById<View>(ViewIds.img_close)!! as ImageView
                        val gpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.g_pay)!!
                        val ppay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.p_pay)!!
                        val othpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.other_pay)!!
                        val netpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.net_pay)!!
                        val cardpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.card_pay)!!
                        val selectGpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_gpay_img
                        )!!
                        val selectPpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_ppay_img
                        )!!
                        val selectOthpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_othpay_img
                        )!!
                        val selectNetpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_netpay_img
                        )!!
                        val selectCardpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_cardpay_img
                        )!!
                        val intimateText = paymentDialog!!.findViewById<TextView>(ViewIds.intimate_text)!!
                        val btnOk = paymentDialog!!.findViewById<TextView>(ViewIds.btn_ok)!!
                        // The summary and the pay button both show discountAmount, not amount.
                        intimateText.text = "₹ " + discountAmount
                        btnOk.text = "PAY ₹ " + discountAmount

                        // The rows for two specific app packages are hidden when those packages
                        // are not installed. The other three rows always stay visible.
                        if (!PdfStoreUtils.isPackageInstalled(
                                this@WebDetails,
                                "com.google.android.apps.nbu.paisa.user"
                            )
                        ) {
                            gpay.setVisibility(View.GONE)
                        }
                        if (!PdfStoreUtils.isPackageInstalled(this@WebDetails, "com.phonepe.app")) {
                            ppay.setVisibility(View.GONE)
                        }
                        // PaymentSelectListener (type 0), SelectionClickListener (type 1) and
                        // PaymentOptionClickListener2 (kind 0) do for this screen just what
                        // ImageSelectListener and PaymentOptionClickListener do; their other cases
                        // need the PDF list and the syllabus screen, so the options use these two.
                        gpay.setOnClickListener(
                            ImageSelectListener(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectGpayImg,
                                selectedImage,
                                btnOk
                            )
                        )
                        ppay.setOnClickListener(
                            ImageSelectListener(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectPpayImg,
                                selectedImage,
                                btnOk
                            )
                        )
                        othpay.setOnClickListener(
                            ImageSelectListener(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectOthpayImg,
                                selectedImage,
                                btnOk
                            )
                        )
                        // The netpay and cardpay rows use PaymentOptionClickListener with the same
                        // shared arrays and button as the rows above.
                        netpay.setOnClickListener(
                            PaymentOptionClickListener(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectNetpayImg,
                                selectedImage,
                                btnOk
                            )
                        )
                        cardpay.setOnClickListener(
                            PaymentOptionClickListener(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectCardpayImg,
                                selectedImage,
                                btnOk
                            )
                        )
                        img_close.setOnClickListener { view -> closePaymentDialog(view) }
                        // OK passes the shared selectedPayment slot, so it acts on whatever the
                        // option listeners last stored there.
                        btnOk.setOnClickListener { view -> payWithSelectedOption(selectedPayment, view) }
                        paymentDialog!!.show()
                    }
                }
            }

            // On failure the loading dialog is dismissed and the call is cancelled; no dialog
            // opens.
            override fun onFailure(call: Call<List<PaymentType>>, t: Throwable) {
                ProgressUtils.mProgress.dismiss()
                call.cancel()
                println("==== map error : " + t.message)
            }
        })
    }

    /**
     * Binds the views, copies the product extras, loads the description HTML, matches the WebView
     * to night mode and wires the buttons. The button labels are set later, in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_web_details_pdf)

        webView = findViewById<WebView>(ViewIds.web)
        sample1Button = findViewById<TextView>(ViewIds.txt_viewbook)
        sample2Button = findViewById<TextView>(ViewIds.txt_viewbook1)
        secondaryButton = findViewById<TextView>(ViewIds.txt_buybook1)
        buyButton = findViewById<TextView>(ViewIds.txt_buybook)
        titleView = findViewById<TextView>(ViewIds.txt_detailbook)

        // Without extras, every field keeps its initial empty string. With extras, each key
        // replaces its field, and a missing key gives null.
        val bundle = getIntent().getExtras()
        if (bundle != null) {
            details = bundle.getString("details")
            postDetails = bundle.getString("postdetails")
            sample1 = bundle.getString("sample1")
            sample2 = bundle.getString("sample2")
            productId = bundle.getString("product_id")
            title = bundle.getString("title")
            fileName = bundle.getString("filename")
            fileName1 = bundle.getString("filename1")
            fileNameSize = bundle.getString("filename_size")
            spdfFileNameSize = bundle.getString("spdf_filename_size")
            fileName1Size = bundle.getString("filename1_size")
            spdfFileName1Size = bundle.getString("spdf_filename1_size")
            amount = bundle.getString("amount")
            discountAmount = bundle.getString("discount_amount")
        }
        titleView!!.setText(title)

        webView!!.setOnLongClickListener(ItemLongClickListener(0))
        var webSettings: WebSettings = webView!!.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webView!!.getSettings().setJavaScriptEnabled(true)

        // Wraps details in a page whose font face is loaded from the app's assets, with a
        // color-scheme meta tag allowing dark and light rendering. A null details is concatenated
        // as the text "null".
        val data = ("<!DOCTYPE html> <html><head><style>  table { <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style>" +
                "<meta name='color-scheme' content='dark light'> </head> <body><br>" + details + "</body></html>")
        if (details != null) { webView!!.loadDataWithBaseURL("", data, "text/html", "utf-8", null) }
        else { webView!!.loadDataWithBaseURL("", data, "text/html", "utf-8", null) }

        // In night mode, Q and above try algorithmic darkening and fall back to forced dark if
        // that call throws; older versions use forced dark. Day mode follows the same path with
        // the flags turned off.
        val isThemedShowing: Boolean = PdfStoreUtils.isNightMode(this)
        if (isThemedShowing) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                try { WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView!!.getSettings(), true) }
                catch (e: Exception) { e.printStackTrace(); WebSettingsCompat.setForceDark(webView!!.getSettings(), WebSettings.FORCE_DARK_ON) }
            } else { WebSettingsCompat.setForceDark(webView!!.getSettings(), WebSettings.FORCE_DARK_ON) }
        } else {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                try { WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView!!.getSettings(), false) }
                catch (e: Exception) { e.printStackTrace(); WebSettingsCompat.setForceDark(webView!!.getSettings(), WebSettings.FORCE_DARK_OFF) }
            } else { WebSettingsCompat.setForceDark(webView!!.getSettings(), WebSettings.FORCE_DARK_OFF) }
        }

        webView!!.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {}
            // Closes the dialog opened in onPageStarted. The catch covers a dialog that was never
            // created or is already gone.
            override fun onPageFinished(view: WebView, url: String) {
                try { PdfStoreUtils.progressDialog.dismiss() }
                catch (_: Exception) {}
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                try { PdfStoreUtils.showProgressDialog(this@WebDetails, resources.getString(StringIds.loading_page_pdf), true).show() }
                catch (_: Exception) {}
                super.onPageStarted(view, url, favicon)
            }

            // Links under the two store prefixes load in this WebView, and any other URL goes to
            // PdfStoreUtils.openUrl. Returning true means the WebView never navigates on its own.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (((url.startsWith("https://app.example/", false)) || ((url.startsWith("https://store.example/", false))))) { view.loadUrl(url) }
                else { try { PdfStoreUtils.openUrl(this@WebDetails, url) } catch (e: Exception) { e.printStackTrace() } }
                return true
            }
        })
        sample1Button!!.setOnClickListener { view -> openSample1(view) }
        sample2Button!!.setOnClickListener { view -> openSample2(view) }
        buyButton!!.setOnClickListener { view -> onBuyClick(view) }
        secondaryButton!!.setOnClickListener { view -> onSecondaryClick(view) }
        // 10000 ms in total with 1000 ms ticks. The ticks do nothing, and only onFinish acts.
        timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                try {
                    if (ProgressUtils.mProgress.isShowing()) { ProgressUtils.mProgress.dismiss() }
                    Toast.makeText(this@WebDetails, "Transaction failed", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * The PaytmSDK callbacks below share one pattern: close the processing dialog if it is
     * showing, then toast the outcome.
     */
    override fun onBackPressedCancelTransaction() {
        if (ProgressUtils.mProgress.isShowing()) { ProgressUtils.mProgress.dismiss() }
        Toast.makeText(this@WebDetails, "Payment on back pressed cancel transaction", Toast.LENGTH_SHORT).show()
    }

    override fun onGenericError(
        errorCode: Int,
        errorMessage: String?
    ) {
        if (ProgressUtils.mProgress.isShowing()) { ProgressUtils.mProgress.dismiss() }
        Toast.makeText(this@WebDetails, "Payment on generic error", Toast.LENGTH_SHORT).show()
    }

    override fun onCardProcessTransactionResponse(processTxnInfo: ProcessTransactionInfo?) {
        if (ProgressUtils.mProgress.isShowing()) { ProgressUtils.mProgress.dismiss() }
        Toast.makeText(
            this@WebDetails,
            "Payment on Card Process Transaction Response",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun networkError() {
        if (ProgressUtils.mProgress.isShowing()) { ProgressUtils.mProgress.dismiss() }
        Toast.makeText(this@WebDetails, "Payment network error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Entry point from the PaytmSDK after an app transaction. A null info or txnInfo leaves the
     * timer running, so onFinish reports failure ten seconds later.
     */
    override fun onTransactionResponse(transactionInfo: TransactionInfo?) {
        System.out.print("onTransactionResponse called")
        timer!!.start()
        if (transactionInfo != null && transactionInfo.txnInfo != null) {
            try {
                // A usable result cancels the timer started just above, so its failure toast never
                // shows.
                timer!!.cancel()
                if (ProgressUtils.mProgress.isShowing()) { ProgressUtils.mProgress.dismiss() }
            } catch (e: Exception) { e.printStackTrace() }
            val result = JsonSerializer().toJson(transactionInfo.txnInfo)
            println("onTransactionResponse from UPI APPS: $result")
            // Strips the serializer's nesting. For example,
            // {"nameValuePairs":{"nameValuePairs":{"nameValuePairs":{"STATUS":"A"}}}} loses its
            // prefix to give {"nameValuePairs":{"STATUS":"A"}}}}. The replace then shortens the
            // tail to }}, and getJSONObject returns {"STATUS":"A"}.
            var str = result.replace("{\"nameValuePairs\":{\"nameValuePairs\":", "")
            str = str.replace("}}}}", "}}")
            val jsonObject = JSONObject(str).getJSONObject("nameValuePairs")
            println("value: $jsonObject")
            // This local map shadows the params field, and only startPaymentWebview receives it.
            val params = HashMap<String, Any>()

            try {
                var name: String
                var value: String
                // Each field is URL-encoded and stored under a TXN_ key. A missing key throws
                // JSONException, which is caught below, and no payment page opens.
                name ="TXN_STATUS";value =URLEncoder.encode(jsonObject.get("STATUS").toString(), "UTF-8");params.put(name, value)
                name ="TXN_CHECKSUMHASH";value =URLEncoder.encode(jsonObject.get("CHECKSUMHASH").toString(), "UTF-8");params.put(name, value)
                name ="TXN_ORDERID";value =URLEncoder.encode(jsonObject.get("ORDERID").toString(), "UTF-8");params.put(name, value)
                name ="TXN_AMOUNT";value =URLEncoder.encode(jsonObject.get("TXNAMOUNT").toString(), "UTF-8");params.put(name, value)
                name ="TXN_MID";value =URLEncoder.encode(jsonObject.get("MID").toString(), "UTF-8");params.put(name, value)
                name ="TXN_ID";value =URLEncoder.encode(jsonObject.get("TXNID").toString(), "UTF-8");params.put(name, value)
                name ="TXN_RESPCODE";value =URLEncoder.encode(jsonObject.get("RESPCODE").toString(), "UTF-8");params.put(name, value)
                name ="TXN_BANKTXNID";value =URLEncoder.encode(jsonObject.get("BANKTXNID").toString(), "UTF-8");params.put(name, value)
                name ="TXN_CURRENCY";value =URLEncoder.encode(jsonObject.get("CURRENCY").toString(), "UTF-8");params.put(name, value)
                name ="TXN_RESPMSG";value =URLEncoder.encode(jsonObject.get("RESPMSG").toString(), "UTF-8");params.put(name, value)
                println("onTransactionResponse from UPI APPS: $params")
                // startPaymentWebview encodes these values once more when it builds the form body.
                startPaymentWebview(params)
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
     * Builds a form body from the TXN_ entries in a fixed key order, always ending with
     * PAYMENTMODE=UPI. A missing entry becomes the text "null". Example: TXN_STATUS "TXN_SUCCESS"
     * gives STATUS=TXN_SUCCESS as the first pair.
     */
    fun startPaymentWebview(params: HashMap<String, out Any>) {
        var post: String? = null
        try {
            post = "STATUS=" + URLEncoder.encode("" + params.get("TXN_STATUS"), "UTF-8") +
                    "&CHECKSUMHASH=" + URLEncoder.encode("" + params.get("TXN_CHECKSUMHASH"), "UTF-8") +
                    "&ORDERID=" + URLEncoder.encode("" + params.get("TXN_ORDERID"), "UTF-8") +
                    "&TXNAMOUNT=" + URLEncoder.encode("" + params.get("TXN_AMOUNT"), "UTF-8") +
                    "&MID=" + URLEncoder.encode("" + params.get("TXN_MID"), "UTF-8") +
                    "&TXNID=" + URLEncoder.encode("" + params.get("TXN_ID"), "UTF-8") +
                    "&RESPCODE=" + URLEncoder.encode("" + params.get("TXN_RESPCODE"), "UTF-8") +
                    "&BANKTXNID=" + URLEncoder.encode("" + params.get("TXN_BANKTXNID"), "UTF-8") +
                    "&CURRENCY=" + URLEncoder.encode("" + params.get("TXN_CURRENCY"), "UTF-8") +
                    "&RESPMSG=" + URLEncoder.encode("" + params.get("TXN_RESPMSG"), "UTF-8") +
                    "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8");
        } catch (e: UnsupportedEncodingException) { e.printStackTrace(); }
        // TXN_FROM is cleared before Payment_Webview starts with paymentUrl, the body and the
        // product id. An encoding failure leaves post null, which is sent as "null".
        preferences.putString3(this@WebDetails, "TXN_FROM", "")
        val intent = Intent(this@WebDetails, Payment_Webview::class.java)
        intent.putExtra("url", "" + paymentUrl)
        intent.putExtra("post", "" + post)
        intent.putExtra("product_id", "" + productId)
        startActivity(intent)
    }

    // Sample 1 (moved here from the merged brinoria.tnpsc.listeners.DispatchClickListener, case 5).
    fun openSample1(view: View) {
        val details = this
        val unused = WebDetails.DEFAULT_FLAG
        // The download runs only with a network and a non-empty sample1.
        if (!PdfStoreUtils.isNetworkAvailable(details)) {
            PdfStoreUtils.showToast(details, details.getResources().getString(StringIds.no_network_pdf))
        } else {
            val sample1 = details.sample1
            if (sample1 != null && sample1 != "") {
                // The last non-empty part of the URL, split on '/', is the file name.
                val ss = sample1.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val url = details.sample1!!
                // Samples go into the sample_pdf folder and are checked against spdfFileNameSize.
                details.downloadPdf(url, ss[ss.size - 1], "sample_pdf", details.spdfFileNameSize)
            }
        }
        return
    }

    // Buy / view button (moved here from the merged app.bookstore.handlers.ClickDispatcher, case 6).
    fun onBuyClick(view: View) {
        val instance = this
        // Without a network, none of the three button states below run.
        if (!PdfStoreUtils.isNetworkAvailable(instance)) {
            PdfStoreUtils.showToast(
                instance,
                instance.getResources()
                    .getString(StringIds.no_network_pdf)
            )
        } else if (instance.buyButton!!.text.toString() == "View PDF") {
            // Both view labels download fileName into the download_pdf folder, checked against
            // fileNameSize.
            val PDF_URL = "https://www.store.example/pdf_store/admin/" + instance.fileName
            // The second path segment becomes the local file name. For example,
            // "books/abc.pdf" gives "abc.pdf".
            val parts =
                instance.fileName!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            instance.downloadPdf(
                PDF_URL,
                parts.get(1),
                "download_pdf",
                instance.fileNameSize
            )
        } else if (instance.buyButton!!.text.toString() == "View PDF1") {
            val PDF_URL = "https://www.store.example/pdf_store/admin/" + instance.fileName
            val parts =
                instance.fileName!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            instance.downloadPdf(
                PDF_URL,
                parts.get(1),
                "download_pdf",
                instance.fileNameSize
            )
        } else {
            val sp = instance.preferences
            // An empty "status" leads to writing the purchase details to preferences
            // before MainActivity is started. Any other value shows the payment options.
            if (sp.getString3(instance, "status") == "") {
                sp.putString3(
                    instance, "PDR_STORE_BUY_url",
                    "https://store.example/pdf_store/paytm/pgRedirect_app.php"
                )
                sp.putString3(instance, "PDR_STORE_BUY_product_id", instance.productId)
                sp.putString3(instance, "PDR_STORE_BUY", "yes")
                sp.putString3(instance, "view_pdf", "yes")
                // String concatenation stores the amounts as text.
                sp.putString3(instance, "PDR_STORE_BUY_amount", "" + instance.amount)
                sp.putString3(
                    instance,
                    "PDR_STORE_BUY_dis_amount",
                    "" + instance.discountAmount
                )
                sp.putString3(instance, "PDR_STORE_BUY_title", "" + instance.title)
                sp.putString3(instance, "account_click", "no")

                // MainActivity is started only after every purchase key above has been written.
                val i = Intent(instance, MainActivity::class.java)
                instance.startActivity(i)
            } else {
                instance.showPaymentOptions(instance)
            }
        }
    }

    // Second PDF button (moved here from the merged app.bookstore.handlers.MultiClickListener, case 4).
    fun onSecondaryClick(view: View) {
        val o = this
        if (!PdfStoreUtils.isNetworkAvailable(o)) {
            PdfStoreUtils.showToast(
                o, o.resources.getString(StringIds.no_network_pdf)
            )
        } else {
            // The branch depends on the button's label text, so changing that label to
            // anything but "View PDF2" sends every tap to the purchase path.
            if (o.secondaryButton!!.text.toString() == "View PDF2") {
                val popup_text0 = "https://www.books.example/pdf_store/admin/" + o.fileName1
                // Splits on "/" and drops trailing empty pieces; index 1 is the second
                // segment, e.g. "books/a.pdf" gives "a.pdf". A path with no "/" throws
                // here.
                val popup_text1 = o.fileName1!!.split(Regex("/"))
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // The second PDF goes into its own download_pdf1 folder and is checked against
                // fileName1Size.
                o.downloadPdf(popup_text0, popup_text1[1], "download_pdf1", o.fileName1Size)
            } else {
                // An empty "status" starts a purchase; any other value shows the payment
                // options instead.
                if (o.preferences.getString3(o, "status") == "") {
                    o.preferences.putString3(
                        o,
                        "PDR_STORE_BUY_url",
                        "https://books.example/pdf_store/paytm/pgRedirect_app.php"
                    )

                    // Every purchase key is written before MainActivity is started.
                    o.preferences.putString3(o, "PDR_STORE_BUY_product_id", o.productId)
                    o.preferences.putString3(o, "PDR_STORE_BUY", "yes")
                    o.preferences.putString3(o, "view_pdf", "yes")

                    // Amounts and title are stored as text, e.g. an amount of 150 becomes
                    // "150".
                    o.preferences.putString3(o, "PDR_STORE_BUY_amount", o.amount.toString() + "")
                    o.preferences.putString3(o, "PDR_STORE_BUY_dis_amount", o.discountAmount.toString() + "")
                    o.preferences.putString3(o, "PDR_STORE_BUY_title", o.title.toString() + "")
                    o.preferences.putString3(o, "account_click", "no")
                    o.startActivity(Intent(o, MainActivity::class.java))
                } else {
                    o.showPaymentOptions(o)
                }
            }
        }
    }

    // Payment dialog close (moved here from the merged brinoria.tnpsc.listeners.ActionClickListener, case 4).
    fun closePaymentDialog(view: View) {
        val detailsActivity = this
        // paymentDialog must already be created. A null here throws NullPointerException.
        detailsActivity.paymentDialog!!.dismiss()
    }

    // Payment dialog OK (moved here from the merged app.billing.DispatchClickListener, case 4).
    fun payWithSelectedOption(first: Array<View?>, view: View) {
        // Continues with the payment method selected in the dialog.
        val selectedView = first; val webDetails = this; run {
            val pref: PdfStorePrefs = webDetails.preferences
            val chosenView = selectedView[0]
            // selectedView[0] holds the chosen payment option's view, and null means
            // nothing was chosen. Its tag selects the path: "other_payment" opens the web
            // payment page, and any other tag is passed on as payPac.
            if (chosenView != null) {
                // The tag is nullable, and toString turns a null tag into "null", which takes the
                // other branch.
                if ((chosenView.getTag().toString() == "other_payment")) {
                    if (PdfStoreUtils.isNetworkAvailable(webDetails)) {
                        try {
                            // postDetails is reassigned only after the whole expression
                            // succeeds. An encoding exception is swallowed and leaves
                            // postDetails unchanged. A missing preference is concatenated
                            // as the text "null".
                            webDetails.postDetails = (webDetails.postDetails + "&phonenumber=" + URLEncoder.encode("" + pref
                                .getString3(webDetails, "mobile_no"), "UTF-8") + "&campaign=" + URLEncoder.encode("" + pref
                                .getString3(webDetails, "campaign"), "UTF-8"))
                        } catch (e: Exception) {
                        }
                        val post = webDetails.postDetails
                        val productId = webDetails.productId
                        val intent = Intent(webDetails, Payment_Webview::class.java)
                        intent.putExtra("url", "https://books.example/pdf_store/paytm/pgRedirect_app.php")
                        // Prefixing with "" means a null post or productId is sent as the
                        // text "null", never as a missing extra.
                        intent.putExtra("post", "" + post)
                        intent.putExtra("product_id", "" + productId)
                        webDetails.startActivity(intent)
                        // paymentDialog is dismissed after the payment screen starts. The
                        // !! throws if the dialog is null.
                        webDetails.paymentDialog!!.dismiss()
                    }
                    else {
                        Toast.makeText(webDetails, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                    }
                }
                else {
                    if (PdfStoreUtils.isNetworkAvailable(webDetails)) {
                        // The same conversion applies here: the tag's text is passed on unchanged
                        // as payPac.
                        val payPac = "" + selectedView[0]!!.getTag()
                        // This one-element array is handed to both the handler and the
                        // thread, so both hold the same slot.
                        val update = arrayOf<String?>("")
                        // The progress dialog is shown here but not dismissed in this
                        // method.
                        PdfStoreUtils.showProgressDialog(webDetails, webDetails.getResources()
                            .getString(StringIds.loading_page_pdf), false).show()
                        // Click callbacks run on the main thread, which has a looper, so
                        // requireNonNull does not throw here. On a thread without a
                        // looper, myLooper() returns null.
                        val looper = Looper.myLooper()
                        Objects.requireNonNull(looper)
                        val handler = WebDetailsHandler(webDetails, update, payPac, looper!!)
                        // The thread and WebDetailsHandler share the update slot, and the handler
                        // runs on the main looper.
                        PaymentUpdateThread(webDetails, update, handler).start()
                    }
                    else {
                        Toast.makeText(webDetails, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else {
                Toast.makeText(webDetails, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // UPI app chosen in the payment-choice dialog (moved here from the merged jobs MultiActionClickListener, mode 1).
    fun payWithSelectedUpiApp(target: List<Boolean>, first: Activity, third: Dialog) {
        // In mode 1 there is one flag per installed UPI app, and its indices must line up
        // with upiOptions.
        val selectedUpiIndex = target
        val activity = first
        val webDetailsData = this
        val upiPaymentDialog = third
        // If nothing is selected or there is no network, it stops here with a toast and no
        // transaction.
        val anySelected = selectedUpiIndex.contains(true)
        if (!anySelected) {
            Toast.makeText(
                activity, "Select any one of the Payment method", Toast.LENGTH_SHORT
            ).show()
        } else if (!PdfStoreUtils.isNetworkAvailable(
                activity
            )
        ) {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
        } else {
            // Every selected index starts its own transaction, so several set flags start
            // several transactions.
            for (index in selectedUpiIndex.indices) {
                if (selectedUpiIndex[index]) {
                    // An app with resolveInfo is started through the Paytm SDK intent.
                    // Without one, the hosted payment page is used.
                    if (webDetailsData.upiOptions!![index].u != null) {
                        ProgressUtils.showProgressDialog(
                            webDetailsData, "Processing..."
                        )
                            .show()
                        val upiPaymentRequestModel = UpiIntentRequestModel(
                            "NONE", webDetailsData.upiOptions!![index].r,
                            webDetailsData.upiOptions!![index].u.activityInfo
                        )
                        // Without a PaytmSDK instance, the processing dialog is shown but no
                        // transaction starts.
                        if (null != webDetailsData.paytmSdk) {
                            webDetailsData.paytmSdk!!.startTransaction(
                                webDetailsData, upiPaymentRequestModel
                            )
                        }
                    } else {
                        // The callback URL carries the same order id that is passed to the
                        // request.
                        val callbackurl =
                            ("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + webDetailsData.params!!["upi_order_id"])
                        // order id, mid, token and amount come from params, each converted to
                        // text, together with the callback URL built above.
                        val request = z70(
                            webDetailsData.params!!["upi_order_id"].toString(),
                            webDetailsData.params!!["upi_mid"].toString(),
                            webDetailsData.params!!["upi_token"].toString(),
                            webDetailsData.params!!["upi_amount"].toString(),
                            callbackurl
                        )
                        // UpiPaymentCallback2 receives the outcome of this hosted-page
                        // transaction.
                        val pr = PaymentRequest(request, UpiPaymentCallback2(webDetailsData))
                        // Turned off so this branch uses the web payment page instead of
                        // an app.
                        pr.appPaymentEnabled = false
                        pr.paymentPageUrl = "https://securegw.paytm.in/theia/api/v1/showPaymentPage"
                        pr.startTransaction(webDetailsData)
                    }
                    // The dialog is dismissed once per selected app. A failed dismiss
                    // shows the registration hint instead of crashing.
                    try {
                        upiPaymentDialog.dismiss()
                    } catch (e: Exception) {
                        Toast.makeText(
                            activity,
                            "Please verify, if account added / registered in that app",
                            Toast.LENGTH_SHORT
                        ).show()
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Sample 2. Its listener, EmptyCardClickListener(6, this), has no kind 6 anywhere: this does
    // for the second sample what openSample1 does for the first.
    fun openSample2(view: View) {
        if (!PdfStoreUtils.isNetworkAvailable(this)) {
            PdfStoreUtils.showToast(this, getResources().getString(StringIds.no_network_pdf))
        } else {
            // The local copy shadows the field, so the null check, the split and the download all
            // use one value.
            val sample2 = sample2
            if (sample2 != null && sample2 != "") {
                val ss = sample2.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Uses spdfFileName1Size, the second sample's expected size, and shares the
                // sample_pdf folder with the first sample.
                downloadPdf(sample2, ss[ss.size - 1], "sample_pdf", spdfFileName1Size)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Row views that getView caches in each row's tag.
     */
    class Payment_ViewHolder {
        var card: CardView? = null
        var text: TextView? = null
        var title: TextView? = null
        var image: ImageView? = null
        var check: ImageView? = null
    }

    /**
     * Recomputes the button labels each time the screen returns, so a change to purchased_book
     * made while away takes effect.
     */
    override fun onResume() {
        super.onResume()
        // Clears the buy flag that onBuyClick and onSecondaryClick set to "yes".
        preferences.putString3(this@WebDetails, "PDR_STORE_BUY", "")

        val purchasedProducts: String = preferences.getString3(this@WebDetails, "purchased_book")
        // The purchased list is comma separated, and trailing empty pieces are dropped. Example:
        // "12,34," gives [12, 34], so product 34 counts as bought.
        val productArray = purchasedProducts.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The match is exact. A null productId finds nothing and falls through to the price check.
        if ((ArrayList<String>(Arrays.asList(*productArray)).indexOf(productId) > -1)) {
            // Null and empty fileName1 behave the same: one PDF, labelled "View PDF", with both
            // samples hidden.
            if (fileName1 == null) {
                buyButton!!.setText("View PDF")
                sample1Button!!.setVisibility(View.GONE)
                sample2Button!!.setVisibility(View.GONE)
            } else if (fileName1 == "") {
                buyButton!!.setText("View PDF")
                sample1Button!!.setVisibility(View.GONE)
                sample2Button!!.setVisibility(View.GONE)
            } else {
                // With a second file, the buttons become "View PDF1" and "View PDF2", the texts
                // the click handlers test.
                buyButton!!.setText("View PDF1")
                secondaryButton!!.setText("View PDF2")
                secondaryButton!!.setVisibility(View.VISIBLE)
                sample1Button!!.setVisibility(View.GONE)
                sample2Button!!.setVisibility(View.GONE)
            }
        } else {
            // Only a price of exactly "0" unlocks viewing as if bought; "0.00" or null does not
            // match.
            if ((amount == "0")) {
                if (fileName1 == null) {
                    buyButton!!.setText("View PDF")
                    sample1Button!!.setVisibility(View.GONE)
                    sample2Button!!.setVisibility(View.GONE)
                } else if (fileName1 == "") {
                    buyButton!!.setText("View PDF")
                    sample1Button!!.setVisibility(View.GONE)
                    sample2Button!!.setVisibility(View.GONE)
                } else {
                    buyButton!!.setText("View PDF1")
                    secondaryButton!!.setText("View PDF2")
                    secondaryButton!!.setVisibility(View.VISIBLE)
                    sample1Button!!.setVisibility(View.GONE)
                    sample2Button!!.setVisibility(View.GONE)
                }
            } else {
                // For a paid product not yet bought, the first sample always shows, and the second
                // shows only when fileName1 is set.
                buyButton!!.setText("Buy PDF")
                if (fileName1 == null) {
                    sample1Button!!.setVisibility(View.VISIBLE)
                    sample2Button!!.setVisibility(View.GONE)
                } else if (fileName1 == "") {
                    sample1Button!!.setVisibility(View.VISIBLE)
                    sample2Button!!.setVisibility(View.GONE)
                } else {
                    sample1Button!!.setVisibility(View.VISIBLE)
                    sample2Button!!.setVisibility(View.VISIBLE)
                    sample1Button!!.setText("View Sample1")
                    sample2Button!!.setText("View Sample2")
                }
            }
        }
        // The locale is reapplied on every resume.
        PdfStoreUtils.setAppLocale(this, PdfStoreUtils.language)
    }
}
