package brinoria.pdf.store.library

import Fragments.EmptyCardClickListener

import brinoria.tnpsc.listeners.ActionClickListener
import actions.DispatchClickListener
import brinoria.tnpsc.listeners.SelectionClickListener

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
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

import androidx.activity.d_2
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.k_2

import bc.i

import files.FileUtil

import app.bookstore.handlers.ClickDispatcher
import app.bookstore.handlers.MultiClickListener

import app.zallabex.ZallaBexHelper

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

import app.payment.HttpClient
import app.payment.ImageSelectListener
import app.payment.ItemLongClickListener
import listeners.LayoutIds
import app.payment.PaymentOptionClickListener
import app.payment.PaymentOptionClickListener2
import app.payment.PaymentSelectListener
import app.payment.PaymentTokenCallback2
import app.payment.PdfStorePrefs
import app.payment.PdfStoreUtils
import app.payment.PostExecuteRunnable
import app.payment.StringIds
import listeners.ViewIds

import models.PaymentType

import n2.b

import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo

import network.ApiClient

import brinoria.jobs.career.placement.adapter.ClickHandler

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebDetails : AppCompatActivity(), CardProcessTransactionListener {
    var webView: WebView? = null
    var details: String? = ""
    var postDetails: String? = ""
    var sample1: String? = ""
    var sample2: String? = ""
    var productId: String? = ""
    var title: String? = ""
    var fileName: String? = ""
    var fileName1: String? = ""
    var fileNameSize: String? = ""
    var spdfFileNameSize: String? = ""
    var fileName1Size: String? = ""
    var spdfFileName1Size: String? = ""
    var amount: String? = ""
    var discountAmount: String? = ""
    var sample1Button: TextView? = null
    var sample2Button: TextView? = null
    var buyButton: TextView? = null
    var secondaryButton: TextView? = null
    var titleView: TextView? = null
    val preferences: PdfStorePrefs = PdfStorePrefs()
    var orderId: String? = ""
    var lastId: String? = ""
    var paymentUrl: String? = ""
    var paymentDialog: Dialog? = null
    var paytmSdk: PaytmSDK? = null
    val params: HashMap<String, Any> = HashMap<String, Any>()
    var upiOptions: ArrayList<UpiOptionsModel>? = null

    var timer: CountDownTimer? = null

    class PaymentOptionAdapter : BaseAdapter {
        var context: Context
        var options: List<UpiOptionsModel>
        var selected: MutableList<Boolean>

        constructor(context: Context, paymentOptions: List<UpiOptionsModel>) {
            this.selected = ArrayList<Boolean>()
            this.context = context
            this.options = paymentOptions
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

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
            var convertView: View? = view
            val holder: Payment_ViewHolder
            if (convertView == null) {
                holder = Payment_ViewHolder()
                convertView =
                    LayoutInflater.from(context)
                        .inflate(LayoutIds.brinoria_pdf_layout_payment_list_item, viewGroup, false)

                holder.card = convertView.findViewById<CardView>(ViewIds.item_crd)
                holder.text = convertView.findViewById<TextView?>(ViewIds.item_text)
                holder.title = convertView.findViewById<TextView?>(ViewIds.item_title)
                holder.image = convertView.findViewById<ImageView?>(ViewIds.item_img)
                holder.check = convertView.findViewById<ImageView?>(ViewIds.item_check)
                convertView.setTag(holder)
            } else {
                holder = convertView.getTag() as Payment_ViewHolder
            }

            holder.text!!.setText(options.get(position).r)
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
            if (selected.get(position)) {
                holder.check!!.setVisibility(View.VISIBLE)
            } else {
                holder.check!!.setVisibility(View.GONE)
            }
            holder.image!!.setImageDrawable(options.get(position).s)
            holder.card!!.setOnClickListener(ClickHandler(position, 1, this))

            return convertView
        }
    }


    fun downloadPdf(
        pdfFileUrl: String,
        pdfFileName: String,
        pdfDirectory: String?,
        pdfFileSize: String?
    ) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getResources().getString(StringIds.loading_page_pdf))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()

        val pdfLocalPath = arrayOf<String>("")

        val downloadHandler: Handler =
            DownloadHandler(this, pdfLocalPath, progressDialog, Looper.myLooper()!!)

        val downloadThread = PdfDownloadThread(
            pdfFileName, this, pdfDirectory, pdfLocalPath, pdfFileUrl, pdfFileSize, downloadHandler
        )
        downloadThread.start()
    }

    internal class DownloadHandler(
        private val details: WebDetails,
        private val pathHolder: Array<String>,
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

    internal class PdfDownloadThread(
        private val fileName: String,
        private val details: WebDetails,
        private val dirName: String?,
        private val pathHolder: Array<String>,
        private val fileUrl: String,
        private val fileSize: String?,
        private val handler: Handler
    ) : Thread() {
        override fun run() {
            try {
                System.out.println("feedback_update_thread starts")
                val localFile = fileName
                var dir = File(details.getFilesDir(), dirName)

                dir.mkdir()
                val file = File(dir, localFile)
                pathHolder[0] = file.toString()
                if (!file.exists()) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    FileUtil.downloadFile(file, fileUrl)
                } else if (file.length() != fileSize!!.toFloat().toInt().toLong()) {
                    // size differs from the expected one, download again
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    FileUtil.downloadFile(file, fileUrl)
                }
                System.out.println("feedback_update_thread ends")
            } catch (_: Exception) {
            }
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
        if (packageName == "other_upi") {
            val chooser = Intent.createChooser(intent, "Pay with")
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && data != null) {
            val status = data.getStringExtra("Status")
            val transactionID = data.getStringExtra("txnId")
            val orderID = data.getStringExtra("txnRef")
            val paymentID = data.getStringExtra("responseCode")
            println("dddd onActivityResult paymentStatus--$status")
            println("dddd onActivityResult transactionID--$transactionID")
            println("dddd onActivityResult orderID--$orderID")
            println("dddd onActivityResult paymentID--$paymentID")
            if (status.equals("SUCCESS", true)) {
                var error = ""
                PdfStoreUtils.showProgressDialog(
                    this,
                    getResources().getString(StringIds.loading_page_pdf),
                    false
                ).show()
                val checkServiceHandler: Handler = object : Handler(Looper.myLooper()!!) {
                    override fun handleMessage(msg: Message) {
                        runOnUiThread(d_2(4, this@WebDetails))
                    }
                }
                object : Thread() {
                    override fun run() {
                        try {
                            println(
                                "feedback_update_thread starts"
                            )
                            val httpClient = HttpClient()
                            val nameValuePairs =
                                java.util.ArrayList<HashMap<String?, String?>?>()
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
                        runOnUiThread(k_2(4, this@WebDetails))
                    }
                }
                object : Thread() {
                    override fun run() {
                        try {
                            println(
                                "feedback_update_thread starts"
                            )
                            val httpClient = HttpClient()
                            val nameValuePairs =
                                java.util.ArrayList<HashMap<String?, String?>?>()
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

    fun showPaymentOptions(context: Context) {
        ZallaBexHelper.showProgressDialog(context, "Loading...").show()
        val map = HashMap<String, String?>()
        map["action"] = "get_payment_type"
        println("==== map input : $map")
        val call: Call<List<PaymentType?>?> = ApiClient.getApiService().getPaymentType(map)
        // the caller is expected to be this activity
        context as WebDetails
        call.enqueue(object : Callback<List<PaymentType?>?> {
            override fun onResponse(
                call: Call<List<PaymentType?>?>,
                response: Response<List<PaymentType?>?>
            ) {
                println("==== map output : " + i().h(response.body()))
                if (response.body() != null && (response.body()!![0]!!.status == "success")) {
                    if (response.body()!![0]!!.type == "new") {
                        val upiMap = HashMap<String, String?>()
                        upiMap["action"] = "payment"
                        upiMap["payment_type"] = "upi_payment"
                        upiMap["productid"] = productId + ""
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
                        paymentDialog = Dialog(
                            this@WebDetails,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                        )
                        paymentDialog!!.setContentView(LayoutIds.payment_dialog)
                        val choosedPaymentView = arrayOfNulls<View>(1)
                        val selectedPayment = arrayOfNulls<View>(1)
                        val selectedImage = arrayOfNulls<ImageView>(1)
                        val choosedImage = arrayOfNulls<ImageView>(1)
                        val img_close =
                            paymentDialog!!.findViewById<View>(ViewIds.img_close) as ImageView
                        val gpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.g_pay)
                        val ppay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.p_pay)
                        val othpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.other_pay)
                        val netpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.net_pay)
                        val cardpay = paymentDialog!!.findViewById<LinearLayout>(ViewIds.card_pay)
                        val selectGpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_gpay_img
                        )
                        val selectPpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_ppay_img
                        )
                        val selectOthpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_othpay_img
                        )
                        val selectNetpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_netpay_img
                        )
                        val selectCardpayImg = paymentDialog!!.findViewById<ImageView>(
                            ViewIds.select_cardpay_img
                        )
                        val intimateText = paymentDialog!!.findViewById<TextView>(ViewIds.intimate_text)
                        val btnOk = paymentDialog!!.findViewById<TextView>(ViewIds.btn_ok)
                        intimateText.text = "₹ " + discountAmount
                        btnOk.text = "PAY ₹ " + discountAmount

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
                        gpay.setOnClickListener(
                            PaymentSelectListener(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectGpayImg,
                                selectedImage,
                                btnOk,
                                0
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
                            SelectionClickListener(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectOthpayImg,
                                selectedImage,
                                btnOk
                            )
                        )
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
                            PaymentOptionClickListener2(
                                selectedPayment,
                                choosedPaymentView,
                                this@WebDetails,
                                choosedImage,
                                selectCardpayImg,
                                selectedImage,
                                btnOk,
                                0
                            )
                        )
                        img_close.setOnClickListener(ActionClickListener(4, this@WebDetails))
                        btnOk.setOnClickListener(
                            billing.DispatchClickListener(
                                4,
                                selectedPayment,
                                this@WebDetails
                            )
                        )
                        paymentDialog!!.show()
                    }
                }
            }

            override fun onFailure(call: Call<List<PaymentType?>?>, t: Throwable) {
                ZallaBexHelper.mProgress.dismiss()
                call.cancel()
                println("==== map error : " + t.message)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_web_details_pdf)

        webView = findViewById<WebView>(ViewIds.web)
        sample1Button = findViewById<TextView>(ViewIds.txt_viewbook)
        sample2Button = findViewById<TextView>(ViewIds.txt_viewbook1)
        secondaryButton = findViewById<TextView>(ViewIds.txt_buybook1)
        buyButton = findViewById<TextView>(ViewIds.txt_buybook)
        titleView = findViewById<TextView>(ViewIds.txt_detailbook)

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

        val data = ("<!DOCTYPE html> <html><head><style>  table { <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style>" +
                "<meta name='color-scheme' content='dark light'> </head> <body><br>" + details + "</body></html>")
        if (details != null) { webView!!.loadDataWithBaseURL("", data, "text/html", "utf-8", null) }
        else { webView!!.loadDataWithBaseURL("", data, "text/html", "utf-8", null) }

        val isThemedShowing: Boolean = PdfStoreUtils.isNightMode(this)
        if (isThemedShowing) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                try { b.a(webView!!.getSettings(), true) }
                catch (e: Exception) { e.printStackTrace(); b.b(webView!!.getSettings(), WebSettings.FORCE_DARK_ON) }
            } else { b.b(webView!!.getSettings(), WebSettings.FORCE_DARK_ON) }
        } else {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                try { b.a(webView!!.getSettings(), false) }
                catch (e: Exception) { e.printStackTrace(); b.b(webView!!.getSettings(), WebSettings.FORCE_DARK_OFF) }
            } else { b.b(webView!!.getSettings(), WebSettings.FORCE_DARK_OFF) }
        }

        webView!!.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {}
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

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (((url.startsWith("https://app.example/", false)) || ((url.startsWith("https://store.example/", false))))) { view.loadUrl(url) }
                else { try { PdfStoreUtils.openUrl(this@WebDetails, url) } catch (e: Exception) { e.printStackTrace() } }
                return true
            }
        })
        sample1Button!!.setOnClickListener(DispatchClickListener(5, this))
        sample2Button!!.setOnClickListener(EmptyCardClickListener(6, this))
        buyButton!!.setOnClickListener(ClickDispatcher(6, this))
        secondaryButton!!.setOnClickListener(MultiClickListener(4, this))
        timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                try {
                    if (ZallaBexHelper.mProgress.isShowing()) { ZallaBexHelper.mProgress.dismiss() }
                    Toast.makeText(this@WebDetails, "Transaction failed", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    override fun onBackPressedCancelTransaction() {
        if (ZallaBexHelper.mProgress.isShowing()) { ZallaBexHelper.mProgress.dismiss() }
        Toast.makeText(this@WebDetails, "Payment on back pressed cancel transaction", Toast.LENGTH_SHORT).show()
    }

    override fun onGenericError(
        errorCode: Int,
        errorMessage: String?
    ) {
        if (ZallaBexHelper.mProgress.isShowing()) { ZallaBexHelper.mProgress.dismiss() }
        Toast.makeText(this@WebDetails, "Payment on generic error", Toast.LENGTH_SHORT).show()
    }

    override fun onCardProcessTransactionResponse(processTxnInfo: ProcessTransactionInfo?) {
        if (ZallaBexHelper.mProgress.isShowing()) { ZallaBexHelper.mProgress.dismiss() }
        Toast.makeText(
            this@WebDetails,
            "Payment on Card Process Transaction Response",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun networkError() {
        if (ZallaBexHelper.mProgress.isShowing()) { ZallaBexHelper.mProgress.dismiss() }
        Toast.makeText(this@WebDetails, "Payment network error", Toast.LENGTH_SHORT).show()
    }

    override fun onTransactionResponse(transactionInfo: TransactionInfo?) {
        System.out.print("onTransactionResponse called")
        timer!!.start()
        if (transactionInfo != null && transactionInfo.txnInfo != null) {
            try {
                timer!!.cancel()
                if (ZallaBexHelper.mProgress.isShowing()) { ZallaBexHelper.mProgress.dismiss() }
            } catch (e: Exception) { e.printStackTrace() }
            val result = i().h(transactionInfo.txnInfo)
            println("onTransactionResponse from UPI APPS: $result")
            var str = result.replace("{\"nameValuePairs\":{\"nameValuePairs\":", "")
            str = str.replace("}}}}", "}}")
            val jsonObject = JSONObject(str).getJSONObject("nameValuePairs")
            println("value: $jsonObject")
            val params = HashMap<String, Any>()

            try {
                var name: String
                var value: String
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
                startPaymentWebview(params)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }
    }

    fun startPaymentWebview(params: HashMap<String, Any>) {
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
        preferences.putString3(this@WebDetails, "TXN_FROM", "")
        val intent = Intent(this@WebDetails, Payment_Webview::class.java)
        intent.putExtra("url", "" + paymentUrl)
        intent.putExtra("post", "" + post)
        intent.putExtra("product_id", "" + productId)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    class Payment_ViewHolder {
        var card: CardView? = null
        var text: TextView? = null
        var title: TextView? = null
        var image: ImageView? = null
        var check: ImageView? = null
    }

    override fun onResume() {
        super.onResume()
        preferences.putString3(this@WebDetails, "PDR_STORE_BUY", "")

        val purchasedProducts: String = preferences.getString3(this@WebDetails, "purchased_book")
        val productArray = purchasedProducts.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if ((ArrayList<String>(Arrays.asList(*productArray)).indexOf(productId) > -1)) {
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
        PdfStoreUtils.setAppLocale(this, PdfStoreUtils.language)
    }
}
