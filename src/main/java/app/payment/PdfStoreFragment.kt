/*
 * Shows the PDF store's products for a chosen category and carries a UPI payment from a product to
 * a payment web page. onCreateView sets up the views, the API service, the language and the
 * loading dialog, then calls loadCategories. Its reply fills the spinner, with an "ALL CATEGORY"
 * row added first. The spinner's selection listener then calls loadProducts, which builds a new
 * ProductListAdapter kept in the companion's pdfAdapter. For payment, startUpiPayment posts the
 * request. The SDK's onTransactionResponse turns the result into form fields, and
 * launchPaymentWebview opens Payment_Webview with them. categoryList and categoryNames share
 * indexes, and the lang_set_load preference links onCreateView to onResume.
 */
package app.payment

import brinoria.tnpsc.R
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.ProductClickListener
import app.payment2.ProductListAdapter
import app.api.ApiService
import network.ApiClient
import app.payment.PdfStoreUtils.isNetworkAvailable
import app.payment.PdfStoreUtils.showProgressDialog
import progress.ProgressUtils
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo
import brinoria.pdf.store.library.Payment_Webview
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Product list for the PDF store, filtered by a category spinner. It also receives the payment SDK
 * callbacks, and each of those first closes the shared ProgressUtils.mProgress dialog before
 * showing its toast.
 */
class PdfStoreFragment : Fragment(), ActionCallback, CardProcessTransactionListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shown in place of the list when a load fails, returns nothing or finds no network.
     * emptyImage and emptyText below are the picture and message inside it.
     */
    lateinit var emptyLayout: RelativeLayout
    lateinit var emptyImage: ImageView
    lateinit var emptyText: TextView
    /**
     * Built in onCreateView and shown by loadCategories. Each reply path of both loaders dismisses
     * it; it is a separate dialog from ProgressUtils.mProgress, which the payment callbacks close.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * After ten seconds it dismisses ProgressUtils.mProgress and shows "Transaction failed".
     * onTransactionResponse starts it, so it must be assigned in onCreateView first, or reading
     * this lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var transactionTimer: CountDownTimer
    /**
     * Sent as the "url" extra by launchPaymentWebview; the "" prefix there always yields a string.
     */
    var paymentUrl = ""
    /**
     * Stored by startUpiPayment and later sent as the "product_id" extra, so the web page gets the
     * product of the most recent payment request.
     */
    var productId: String = ""
    var paytmSdk: PaytmSDK? = null
    val paymentParams: HashMap<String, Any> = HashMap()
    var upiOptions: ArrayList<UpiOptionsModel>? = null
    lateinit var progressTimer: CountDownTimer
    /**
     * Created in onCreateView. In this fragment it reads and writes the keys Language_id,
     * lang_set_load, category_value and TXN_FROM.
     */
    lateinit var prefs: PdfStorePrefs
    lateinit var recyclerView: RecyclerView
    /**
     * Server category rows, plus a first row with id "0" named "ALL CATEGORY". A spinner position
     * indexes this list directly, so loadProducts(i) sends categoryList[i]["id"].
     */
    val categoryList = ArrayList<HashMap<String, Any>>()
    /**
     * Holds the spinner labels, in the same order as categoryList. onRefresh reloads categories
     * only when this is empty, and onResume clears it before a reload.
     */
    val categoryNames = ArrayList<String>()
    /**
     * Its isRefreshing flag also gates the spinner listener: while a refresh runs, a selection
     * change does not start its own product load.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Builds the form fields action, payment_type, productid, phonenumber and campaign, then
     * enqueues makePayment. The reply goes to PaymentResponseHandler, given this fragment and its
     * activity. A missing preference key reads as the default "", so the field is sent empty.
     */
    override fun startUpiPayment(product_id: String) {
        val activity = requireActivity()
        productId = product_id
        val input = HashMap<String, Any>()
        input["action"] = "payment"
        input["payment_type"] = "upi_payment"
        input["productid"] = "" + productId
        // The stored mobile number is URL-encoded, so for example "+1 2" is sent as "%2B1+2".
        input["phonenumber"] = "" + URLEncoder.encode(
            "" + activity.getSharedPreferences("pdfstore_lib_pref", Context.MODE_PRIVATE)
                .getString("PDF_STORE_LIB_mobile_no", ""), "UTF-8"
        )
        input["campaign"] = "" +
                activity.getSharedPreferences(
                    "pdfstore_lib_pref",
                    Context.MODE_PRIVATE
                ).getString("PDF_STORE_LIB_campaign", "")
        println("==== map input : $input")
        val apiService = ApiClient.getApiService()
        // Retrofit's enqueue runs the request off the main thread and reports back through the
        // handler, so this method returns before any reply.
        apiService.makePayment(input).enqueue(
            PaymentResponseHandler(
                this,
                activity
            )
        )
    }

    override fun networkError() {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        // requireActivity throws IllegalStateException if this callback arrives after the fragment
        // has left its activity.
        Toast.makeText(
            requireActivity(),
            "Payment network error",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onBackPressedCancelTransaction() {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(
            requireActivity(),
            "Payment on back pressed cancel transaction",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCardProcessTransactionResponse(processTransactionInfo: ProcessTransactionInfo?) {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(
            requireActivity(),
            "Payment on Card Process Transaction Response",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A list adapter for the payment options. options, context and selectedFlags are lateinit and
     * must be assigned before the list first asks for a count or a view. selectedFlags needs at
     * least options.size entries, read by the same index as options.
     */
    class PaymentOptionsAdapter : BaseAdapter() {
        lateinit var options: List<UpiOptionsModel>
        lateinit var context: Context
        lateinit var selectedFlags: MutableList<Boolean>

        /**
         * Reading options here before it is assigned throws UninitializedPropertyAccessException.
         */
        override fun getCount(): Int {
            return options.size
        }

        override fun getItem(position: Int): Any {
            return options[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Reuses row views: a new row is inflated once and its child views are cached in a
         * PaymentViewHolder on its tag. A recycled row reads the holder back. Every field is then
         * rebound for the current position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: PaymentViewHolder

            val newView: View
            if (convertView == null) {
                holder = PaymentViewHolder()
                newView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.brinoria_pdf_layout_payment_list_item, parent, false)
                holder.cardView = newView.findViewById(R.id.item_crd)!!

                holder.nameView = newView.findViewById(R.id.item_text)!!

                holder.titleView = newView.findViewById(R.id.item_title)!!

                holder.iconView = newView.findViewById(R.id.item_img)!!

                holder.checkView = newView.findViewById(R.id.item_check)!!

                // Keeping the holder on the tag lets a recycled row skip the findViewById lookups.
                newView.tag = holder
            } else {
                // Views given back for reuse came from this method, so their tag is always a
                // PaymentViewHolder.
                holder = convertView.tag as PaymentViewHolder
                newView = convertView
            }

            holder.nameView.text = options[position].r
            // Sets the section heading. A row named "Debit Card" gets "Other Payment Mode".
            // Otherwise only position 0 gets "UPI Apps". For names [A, B, "Debit Card"], headings
            // show at positions 0 and 2 and are hidden at 1. Every branch sets visibility, so a
            // recycled row never keeps an old heading.
            if (options[position].r == "Debit Card") {
                holder.titleView.text = "Other Payment Mode"

                holder.titleView.visibility = View.VISIBLE
            } else {
                holder.titleView.visibility = View.GONE
                if (position == 0) {
                    holder.titleView.text = "UPI Apps"

                    holder.titleView.visibility = View.VISIBLE
                } else {
                    holder.titleView.visibility = View.GONE
                }
            }

            // The check mark follows selectedFlags on each bind, because a recycled view may still
            // show another position's mark.
            if (selectedFlags[position]) {
                holder.checkView.visibility = View.VISIBLE
            } else {
                holder.checkView.visibility = View.GONE
            }
            holder.iconView.setImageDrawable(options[position].s)

            // A new listener is set on each bind, so a recycled card reports its current position,
            // not the one it was first built for.
            holder.cardView.setOnClickListener(SingleChoiceClickListener(this, position))

            return newView
        }
    }

    /**
     * Caches one row's child views. It is stored on the row's tag by
     * PaymentOptionsAdapter.getView.
     */
    class PaymentViewHolder {
        lateinit var checkView: ImageView
        lateinit var cardView: CardView
        lateinit var iconView: ImageView
        lateinit var nameView: TextView
        lateinit var titleView: TextView
    }

    /**
     * Ignores code and message and always shows the same fixed toast.
     */
    override fun onGenericError(code: Int, message: String?) {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(
            requireActivity(),
            "Payment on generic error",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Order matters here: prefs, the dialog, the views, apiService and languageId must all be set
     * before loadCategories runs, because that request and its callbacks use them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.content_main1_pdf, container, false)
        prefs = PdfStorePrefs()
        // The dialog is only created here; loadCategories shows it.
        progressDialog = showProgressDialog(
            activity,
            requireActivity().resources
                .getString(R.string.loading_page_pdf),
            false
        )
        recyclerView = view.findViewById(R.id.rc_view)!!
        categorySpinner = view.findViewById(R.id.category_spinner)!!
        apiService = ApiClient.getApiService()
        // Read once here for the first loads; onResume reads it again after a language change.
        languageId = prefs.getString3(activity, "Language_id")
        // This load already uses the language picked, so a pick made before the store opened
        // asks onResume for no second load (both replies would be listed).
        prefs.putString3(activity, "lang_set_load", "")
        emptyLayout = view.findViewById(R.id.empty_lay)!!
        emptyImage = view.findViewById(R.id.empty_imgg)!!
        emptyText = view.findViewById(R.id.empty_txttt)!!
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout)!!
        swipeRefresh.setColorSchemeResources(
            android.R.color.holo_green_light,
            android.R.color.holo_blue_dark,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // Pull-to-refresh gestures call onRefresh.
        swipeRefresh.setOnRefreshListener(this)
        categorySpinner!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Kept so that onRefresh can select the same category again.
                    selectedCategory = i
                    // During a refresh, onRefresh or the category reply starts the load itself, so
                    // skipping here avoids a second request.
                    if (!swipeRefresh.isRefreshing) {
                        productList.clear()
                        loadProducts(i)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        loadCategories()
        progressTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                try {
                    if (ProgressUtils.mProgress.isShowing) {
                        ProgressUtils.mProgress.dismiss()
                    }
                    Toast.makeText(
                        requireActivity(),
                        "Transaction failed",
                        Toast.LENGTH_SHORT
                    ).show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Ten seconds in total, ticking each second, with no work done per tick.
        transactionTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            // The try/catch covers requireActivity throwing when the timer ends after the fragment
            // is detached; the error is only logged.
            override fun onFinish() {
                try {
                    if (ProgressUtils.mProgress.isShowing) {
                        ProgressUtils.mProgress.dismiss()
                    }
                    Toast.makeText(
                        requireActivity(),
                        "Transaction failed",
                        Toast.LENGTH_SHORT
                    ).show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return view
    }

    /** Pull to refresh: reloads the categories, or the chosen category's products (moved here from BoundCallback). */
    override fun onRefresh() {
        val r = this
        // When online, it hides the list and empty view, keeps the spinner visible and shows the
        // refresh indicator before reloading.
        if (PdfStoreUtils.isNetworkAvailable(r.activity)) {
            r.recyclerView!!.visibility = View.GONE
            r.emptyLayout!!.visibility = View.GONE
            r.categorySpinner!!.visibility = View.VISIBLE
            r.swipeRefresh!!.isRefreshing = true
            val categoryNames = r.categoryNames
            // With no categories yet, loadCategories reloads them and its reply's selection loads
            // the products. Otherwise it selects the remembered category again. Because
            // isRefreshing is already true, the spinner listener skips its load, so loadProducts
            // is called directly here.
            if (categoryNames.size == 0) {
                r.loadCategories()
            } else {
                r.categorySpinner!!.setSelection(r.selectedCategory)
                r.emptyLayout!!.visibility = View.GONE
                r.recyclerView!!.visibility = View.VISIBLE
                // Clears the shared adapter's paymentHelper and pendingUpdate before the reload.
                // The adapter built in loadProducts' reply gets a new ProductClickListener.
                PdfStoreFragment.pdfAdapter?.paymentHelper = null
                PdfStoreFragment.pdfAdapter?.pendingUpdate = false
                r.productList!!.clear()
                r.loadProducts(r.categorySpinner!!.selectedItemPosition)
            }
        } else {
            // When offline, it stops the indicator, hides the list and spinner, and shows the
            // no-internet picture and message.
            r.swipeRefresh!!.isRefreshing = false
            r.recyclerView!!.visibility = View.GONE
            r.emptyLayout!!.visibility = View.VISIBLE
            r.categorySpinner!!.visibility = View.GONE
            // No Internet
            r.emptyImage!!.setImageResource(pdfstore.DrawableIds.pdfstore_no_internet_pdf)
            r.emptyText!!.text =
                r.requireActivity().getResources().getString(StringIds.no_network_text_pdf)
        }
    }

    /**
     * Assigned in onCreateView; the !! calls in both loaders depend on that having run.
     */
    private var apiService: ApiService? = null
    /**
     * Sent as the "language" field of both the category and the product requests.
     */
    private var languageId: String? = null
    /**
     * An index into categoryList and the spinner. loadCategories resets it to 0, then moves it to
     * the row whose id matches the saved category_value.
     */
    var selectedCategory = 0
    var categorySpinner: AppCompatSpinner? = null

    /**
     * Acts only when lang_set_load is "onload", and clears it first so each language pick reloads
     * once. For example, the flag "onload" becomes "" and, if online, categories reload with the
     * new Language_id. The next onResume then sees "" and does nothing.
     */
    override fun onResume() {
        super.onResume()
        val languageSet = prefs.getString3(activity, "lang_set_load")
        if (languageSet == "onload") {
            prefs.putString3(activity, "lang_set_load", "")
            // When offline, it returns with the flag already cleared, so a later onResume does not
            // try this reload again.
            if (!isNetworkAvailable(activity)) {
                swipeRefresh.isRefreshing = false
                recyclerView.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
                categorySpinner!!.visibility = View.GONE
                return
            } else {
                recyclerView.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
                categorySpinner!!.visibility = View.VISIBLE
            }
            swipeRefresh.isRefreshing = true
            // Clearing the names sends a pull-to-refresh made before the reply down onRefresh's
            // loadCategories branch.
            categoryNames.clear()
            languageId = prefs.getString3(activity, "Language_id")
            loadCategories()
        }
    }

    /**
     * The timer is started first. If transactionInfo or its txnInfo is null, nothing cancels it,
     * and ten seconds later it dismisses the progress dialog and shows "Transaction failed". With
     * txnInfo present, it is cancelled at once.
     */
    override fun onTransactionResponse(transactionInfo: TransactionInfo?) {
        print("onTransactionResponse called")
        transactionTimer.start()
        if (transactionInfo?.txnInfo != null) {
            try {
                transactionTimer.cancel()
                if (ProgressUtils.mProgress.isShowing) {
                    ProgressUtils.mProgress.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Gson serializes txnInfo field by field. As the text is shaped, each JSONObject level
            // appears as a "nameValuePairs" wrapper.
            val gson = com.google.gson.Gson()
            val jsonStr = gson.toJson(transactionInfo.txnInfo)
            println("onTransactionResponse from UPI APPS: $jsonStr")

            // Strip the nested "nameValuePairs" wrappers left by serializing the JSONObject
            val cleanJson = jsonStr
                .replace("{\"nameValuePairs\":{\"nameValuePairs\":", "")
                .replace("}}}}", "}}")

            // After the replacements the text must still hold a top-level "nameValuePairs" object.
            // A JSONException here is caught by the handler below and logged.
            try {
                val json = JSONObject(cleanJson)
                // JSONObject's get throws JSONException for any missing key. So all ten keys read
                // below must be present, or the exception is caught, logged, and no web page
                // opens.
                val value = json.getJSONObject("nameValuePairs")
                println("value: $value")
                val map: HashMap<String, Any> = HashMap()

                // Each value is URL-encoded and stored under a TXN_-prefixed key, which
                // launchPaymentWebview reads back.
                val txnStatus = URLEncoder.encode(value["STATUS"].toString(), "UTF-8")
                map["TXN_STATUS"] = txnStatus

                val txnCheckSum = URLEncoder.encode(value["CHECKSUMHASH"].toString(), "UTF-8")
                map["TXN_CHECKSUMHASH"] = txnCheckSum

                val txnId = URLEncoder.encode(value["ORDERID"].toString(), "UTF-8")
                map["TXN_ORDERID"] = txnId

                val txnAmount = URLEncoder.encode(value["TXNAMOUNT"].toString(), "UTF-8")
                map["TXN_AMOUNT"] = txnAmount

                val txnMid = URLEncoder.encode(value["MID"].toString(), "UTF-8")
                map["TXN_MID"] = txnMid

                val txtId = URLEncoder.encode(value["TXNID"].toString(), "UTF-8")
                map["TXN_ID"] = txtId

                val txnRespCode = URLEncoder.encode(value["RESPCODE"].toString(), "UTF-8")
                map["TXN_RESPCODE"] = txnRespCode

                val txnBankTxnId = URLEncoder.encode(value["BANKTXNID"].toString(), "UTF-8")
                map["TXN_BANKTXNID"] = txnBankTxnId

                val txnCurrency = URLEncoder.encode(value["CURRENCY"].toString(), "UTF-8")
                map["TXN_CURRENCY"] = txnCurrency

                val txnResMsg = URLEncoder.encode(value["RESPMSG"].toString(), "UTF-8")
                map["TXN_RESPMSG"] = txnResMsg
                println("onTransactionResponse from UPI APPS: $map")
                launchPaymentWebview(map)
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
     * Builds a form body of ten name=value pairs joined by "&", plus PAYMENTMODE=UPI. It starts
     * Payment_Webview with the url, post and product_id extras. If building the body threw,
     * postData stays null and the "post" extra becomes the text "null".
     */
    fun launchPaymentWebview(map: HashMap<String, Any>) {
        var postData: String? = null
        try {
            // A key missing from the map reads as null, and "" + null gives the text "null", which
            // is then encoded into the body.
            postData = "STATUS=" + URLEncoder.encode(
                "" + map["TXN_STATUS"],
                "UTF-8"
            ) + "&CHECKSUMHASH=" + URLEncoder.encode(
                "" + map["TXN_CHECKSUMHASH"],
                "UTF-8"
            ) + "&ORDERID=" + URLEncoder.encode(
                "" + map["TXN_ORDERID"],
                "UTF-8"
            ) + "&TXNAMOUNT=" + URLEncoder.encode("" + map["TXN_AMOUNT"], "UTF-8") +
                    "&MID=" + URLEncoder.encode("" + map["TXN_MID"], "UTF-8") +
                    "&TXNID=" + URLEncoder.encode("" + map["TXN_ID"], "UTF-8") +
                    "&RESPCODE=" + URLEncoder.encode("" + map["TXN_RESPCODE"], "UTF-8") +
                    "&BANKTXNID=" + URLEncoder.encode("" + map["TXN_BANKTXNID"], "UTF-8") +
                    "&CURRENCY=" + URLEncoder.encode("" + map["TXN_CURRENCY"], "UTF-8") +
                    "&RESPMSG=" + URLEncoder.encode("" + map["TXN_RESPMSG"], "UTF-8") +
                    "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // TXN_FROM is cleared before the web page opens.
        prefs.putString3(requireActivity(), "TXN_FROM", "")

        val intent =
            Intent(requireActivity(), Payment_Webview::class.java)
        intent.putExtra("url", "" + paymentUrl)
        intent.putExtra("post", "" + postData)
        intent.putExtra("product_id", "" + productId)
        startActivity(intent)
    }

    /**
     * This same list object is handed to each ProductListAdapter, so clear and addAll change what
     * the adapter lists.
     */
    val productList = ArrayList<HashMap<String, Any>>()
    /**
     * Counts loadProducts calls. Each reply compares the number it captured with the current one
     * and drops itself if a newer load has started. For example, if load 1 is overtaken by load 2,
     * reply 1 sees 1 != 2 and is ignored, so products of two categories never mix.
     */
    private var productRequest = 0
    fun loadProducts(i: Int) {
        val request = ++productRequest
        recyclerView.visibility = View.GONE
        // i must be a valid index into categoryList; the "ALL CATEGORY" row sends id "0".
        val postSubcategoryId = categoryList[i]["id"].toString() + ""
        val input = hashMapOf<String, String?>("action" to "get_product_list")
        // Read before the clear below. Both callers clear the list first, so from them count is
        // "0".
        input["count"] = "" + productList.size
        input["language"] = languageId
        input["category"] = "" + postSubcategoryId
        input["v_code"] = "1"

        productList.clear()
        recyclerView.layoutManager =
            LinearLayoutManager(activity)

        apiService!!.fetchList(input)
            .enqueue(object : Callback<ArrayList<HashMap<String, Any>>> {
                override fun onResponse(
                    call: Call<ArrayList<HashMap<String, Any>>>,
                    response: Response<ArrayList<HashMap<String, Any>>>
                ) {
                    // Drops stale replies, and replies that arrive after the fragment is removed,
                    // where requireActivity would throw.
                    if (request != productRequest || !isAdded) return
                    if (response.body() != null) {
                        val productList = response.body()
                        recyclerView.visibility = View.VISIBLE
                        emptyLayout.visibility = View.GONE
                        // The local productList here is the response body; the fragment's list is
                        // named through this@PdfStoreFragment.
                        this@PdfStoreFragment.productList.addAll(productList!!)
                        println("response  $productList")
                        recyclerView.layoutManager =
                            LinearLayoutManager(activity)
                        // A new adapter is made for each reply and stored in the companion, so the
                        // one static reference always points at the latest list. paymentHelper is
                        // set right after construction.
                        pdfAdapter = ProductListAdapter(
                            requireActivity(),
                            this@PdfStoreFragment.productList,
                            recyclerView,
                            "allpdf",
                            this@PdfStoreFragment
                        )

                        recyclerView.adapter = pdfAdapter
                        pdfAdapter!!.paymentHelper = ProductClickListener(
                            this@PdfStoreFragment
                        )

                        swipeRefresh.isRefreshing = false
                        val progressDialog = progressDialog
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        // An empty result swaps the list for the empty view. The spinner stays
                        // visible only while the network is available, so the category can still
                        // be changed.
                        if (this@PdfStoreFragment.productList.size == 0) {
                            recyclerView.visibility = View.GONE
                            emptyLayout.visibility = View.VISIBLE

                            if (progressDialog != null && progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                            if (isNetworkAvailable(activity)) {
                                categorySpinner!!.visibility = View.VISIBLE
                            } else {
                                categorySpinner!!.visibility = View.GONE
                            }
                        }
                    } else {
                        swipeRefresh.isRefreshing = false
                    }
                }

                override fun onFailure(
                    call: Call<ArrayList<HashMap<String, Any>>>,
                    t: Throwable
                ) {
                    // Same stale and detached guard as onResponse.
                    if (request != productRequest || !isAdded) return
                    swipeRefresh.isRefreshing = false
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE

                    val progressDialog = progressDialog
                    if (progressDialog != null && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    if (isNetworkAvailable(activity)) {
                        categorySpinner!!.visibility = View.VISIBLE
                    } else {
                        categorySpinner!!.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Resets the selection to the first row and shows the dialog, which must already exist from
     * onCreateView. It then fetches the categories for languageId. There is no request counter
     * here, so overlapping calls each rebuild the spinner in arrival order.
     */
    fun loadCategories() {
        selectedCategory = 0
        val params: MutableMap<String, String?> =
            HashMap()
        params["action"] = "category"
        params["language"] = languageId

        progressDialog!!.show()
        apiService!!.fetchList(params)
            .enqueue(object :
                Callback<ArrayList<HashMap<String, Any>>> {
                override fun onResponse(
                    call: Call<ArrayList<HashMap<String, Any>>>,
                    response: Response<ArrayList<HashMap<String, Any>>>
                ) {
                    // A reply after the fragment is removed is dropped before any view is touched.
                    if (!isAdded) return
                    if (response.body() != null) {
                        val categoryListItem = response.body()
                        // isRefreshing is set false before setSelection below, so the spinner
                        // listener does start the product load.
                        swipeRefresh.isRefreshing = false
                        val progressDialog =
                            progressDialog
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }

                        categoryList.clear()
                        categoryNames.clear()
                        // For example, if the server returns A (id 7) and B (id 9), the names
                        // become ["ALL CATEGORY", "A", "B"]. A saved category_value of "9" then
                        // sets selectedCategory to 2. With no match it stays 0, and with duplicate
                        // ids the last match wins.
                        val map = hashMapOf<String, Any>("id" to "0", "category" to "ALL CATEGORY")
                        categoryList.add(0, map)
                        categoryList.addAll(categoryListItem!!)
                        for (i in categoryList.indices) {
                            categoryNames.add(
                                categoryList[i]["category"].toString()
                            )
                            if (prefs.getString3(
                                    activity,
                                    "category_value"
                                ) == categoryList[i]["id"].toString()
                            ) {
                                selectedCategory = i
                            }
                        }
                        val adapter = ArrayAdapter(
                            activity!!, R.layout.spinner_pdf, categoryNames
                        )
                        // Setting the adapter and then the selection below lets the spinner's
                        // listener run loadProducts for the chosen index.
                        categorySpinner!!.adapter = adapter
                        categorySpinner!!.setSelection(selectedCategory)
                    } else {
                        swipeRefresh.isRefreshing = false
                        recyclerView.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                        val progressDialog =
                            progressDialog
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        if (isNetworkAvailable(activity)) {
                            categorySpinner!!.visibility = View.VISIBLE
                            emptyImage.setImageResource(R.drawable.search_empty_state_pdf)
                            if (categoryNames.size != 0) {
                                emptyText.text =
                                    "${categorySpinner!!.selectedItem} PDF Books Not Found."
                            } else {
                                emptyText.text = "PDF Books Not Found."
                            }
                        } else {
                            categorySpinner!!.visibility = View.GONE
                            emptyImage.setImageResource(R.drawable.pdfstore_no_internet_pdf)
                            emptyText.text = activity!!.resources
                                .getString(R.string.no_network_text_pdf)
                        }
                    }
                }

                // A failed category request shows the same empty or offline state as a reply with
                // no body, and prints the error message.
                override fun onFailure(
                    call: Call<ArrayList<HashMap<String, Any>>>,
                    t: Throwable
                ) {
                    if (!isAdded) return
                    swipeRefresh.isRefreshing = false
                    val progressDialog = progressDialog
                    if (progressDialog != null && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                    if (isNetworkAvailable(activity)) {
                        categorySpinner!!.visibility = View.VISIBLE
                        emptyImage.setImageResource(R.drawable.search_empty_state_pdf)
                        if (categoryNames.size != 0) {
                            emptyText.text =
                                "${categorySpinner!!.selectedItem} PDF Books Not Found."
                        } else {
                            emptyText.text = "PDF Books Not Found."
                        }
                    } else {
                        categorySpinner!!.visibility = View.GONE
                        emptyImage.setImageResource(R.drawable.pdfstore_no_internet_pdf)
                        emptyText.text = activity!!.resources
                            .getString(R.string.no_network_text_pdf)
                    }
                    println("error===" + t.message)
                }
            })
    }

    /**
     * Shared by every instance of this fragment. Each successful product load replaces it, and
     * onRefresh clears its paymentHelper and pendingUpdate before reloading.
     */
    companion object {
        var pdfAdapter: ProductListAdapter? = null
    }
}
