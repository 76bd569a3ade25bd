package brinoria.book.store.library.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.bookstore.handlers.UpiFeedbackThread
import app.bookstore.handlers.UpiProcessHandler
import app.bookstore.resources.BookStoreLayoutIds
import app.bookstore.resources.DrawableIds
import app.bookstore.resources.IdRes
import storage.BookPrefs
import utils.AppUtils

/**
 * Pays a book-store order outside the payment SDK (checkout's online payment when the store's
 * payment type is not "new"). UpiFeedbackThread starts the order for the cart and the delivery
 * address; the user then picks an installed UPI app, any UPI app ("other_upi") or the store's web
 * payment page ("other_payment", the checkout's pay link). A UPI app's answer goes to the order's
 * response page in the payment web view, which reports the order's state.
 */
class BrinoriaBookStore_OnlinePaymentActivity : AppCompatActivity() {
    @JvmField val prefs = BookPrefs()
    @JvmField val logTag = "dragon_test"
    @JvmField val threadResponsePrefix = "OnlinePayment Thread Response : "
    @JvmField val handlerResponsePrefix = "OnlinePayment Handler Response : "
    @JvmField val exceptionPrefix = "OnlinePayment Exception : "

    /** The store's web payment page (extra paytm_url). */
    var paymentUrl = ""
    /**
     * These start empty and are read at pay time and on the UPI result: orderId fills the link's
     * reference and note and the reported ORDERID, responseUrl is the page the result is posted
     * to, and payAmount is the link's amount.
     */
    @JvmField var orderId = ""
    @JvmField var responseUrl = ""
    @JvmField var payAmount = ""

    /** The UPI link's reference, note and amount: the order that UpiProcessHandler received. */
    val transactionRef get() = orderId
    val transactionNote get() = orderId
    val amount get() = payAmount

    /** selectedViews[0] is the chosen option's row; its tag is a UPI app's package, "other_upi" or "other_payment". */
    val selectedViews = arrayOfNulls<View>(1)

    /**
     * Assigned in onCreate before any click listener is set, so the listeners find them ready.
     */
    lateinit var loadingLayout: ImageView
    lateinit var loadingAnimation: AnimationDrawable
    lateinit var paymentLayout: LinearLayout
    lateinit var optionList: LinearLayout
    lateinit var amountText: TextView
    lateinit var payButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_online_payment)
        setSupportActionBar(findViewById<Toolbar>(IdRes.app_bar))
        // The action bar comes from the toolbar set just above; its up arrow is handled in
        // onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow)
        findViewById<TextView>(IdRes.title)!!.text = "Payment"
        // String concatenation turns a missing extra into the text "null", not an empty string,
        // and that text is what the web view would be given.
        paymentUrl = "" + intent.getStringExtra("paytm_url")
        loadingLayout = findViewById<ImageView>(IdRes.img_loading)!!
        // The image's drawable must be an AnimationDrawable, or this cast throws and the screen
        // cannot open.
        loadingAnimation = loadingLayout.drawable as AnimationDrawable
        paymentLayout = findViewById<LinearLayout>(IdRes.payment_lay)!!
        optionList = findViewById<LinearLayout>(IdRes.payment_list)!!
        amountText = findViewById<TextView>(IdRes.amount_txt)!!
        payButton = findViewById<TextView>(IdRes.pay_but)!!
        payButton.setOnClickListener { v -> onPayClick(v) }

        val upi = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"))
        for (app in packageManager.queryIntentActivities(upi, 0)) {
            addOption(app.loadLabel(packageManager).toString(), app.activityInfo.packageName)
        }
        // The fixed rows come after the installed apps; onPayClick tells them apart from package
        // names only by these two tags.
        addOption("Other UPI apps", "other_upi")
        addOption("Debit / Credit Card, Net Banking", "other_payment")

        // The animation runs while the order is started. The handler is bound to this thread's
        // looper, the main one in onCreate, so the thread's reply in results[0] is handled on the
        // UI thread.
        loadingAnimation.start()
        val results = arrayOfNulls<String>(1)
        UpiFeedbackThread(this, results, UpiProcessHandler(this, Looper.myLooper(), results)).start()
    }

    /**
     * Single choice: a tap clears the grey of the row chosen before, stores the tapped row in
     * selectedViews[0] and greys it. At most one row is highlighted, and tapping the same row
     * again keeps it chosen.
     */
    private fun addOption(label: String, tag: String) {
        val row = TextView(this)
        row.text = label
        row.tag = tag
        // Padding is given in pixels, not dp.
        row.setPadding(32, 32, 32, 32)
        row.setOnClickListener { v ->
            selectedViews[0]?.setBackgroundColor(Color.TRANSPARENT)
            selectedViews[0] = v
            v.setBackgroundColor(Color.LTGRAY)
        }
        optionList.addView(row)
    }

    /** The order could not be started (no reply, or one without a status). */
    fun onUpiProcessFailed() {
        // Shows the message and closes the screen, as there is no order to pay.
        AppUtils.showMessage(this, "Something went wrong!, Please try again...")
        finish()
    }

    /** The UPI app's answer ("txnId=..&Status=SUCCESS..") goes to the order's response page. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code both UPI starts in onPayClick use; other results are ignored.
        if (requestCode != 1000) return
        // These defaults stand when the answer is missing or lacks a pair: no data gives the text
        // "null", which has no '=' and matches nothing. Pairs are split on '&' and then on '=';
        // keys match ignoring case and a later pair wins. A value holding '=' splits into three
        // parts and is skipped. For "txnId=T1&Status=success", status becomes SUCCESS and txnId
        // becomes T1.
        var status = "FAILURE"
        var txnId = ""
        for (pair in ("" + data?.getStringExtra("response")).split("&")) {
            val kv = pair.split("=")
            if (kv.size == 2 && kv[0].equals("Status", true)) status = kv[1].uppercase()
            if (kv.size == 2 && kv[0].equals("txnId", true)) txnId = kv[1]
        }
        // Each value is percent-encoded so that '&' or '=' inside it cannot break the form body.
        // aid is the device's ANDROID_ID, sent as "null" when absent.
        val post = "ORDERID=" + Uri.encode(orderId) + "&STATUS=" + Uri.encode(status) + "&TXNID=" + Uri.encode(txnId) +
            "&aid=" + Uri.encode("" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        // The web view opens the response page with this body, and finish keeps back navigation
        // from returning to this screen.
        startActivity(Intent(this, BrinoriaBookStore_Payment_Webview::class.java).putExtra("url", responseUrl).putExtra("post", post))
        finish()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Up closes the screen, and the item still goes to super, whose result is returned.
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * With no row chosen, only a toast shows. The web option needs a network and uses paymentUrl;
     * every other tag is treated as a UPI target and also needs a network.
     */
    fun onPayClick(v: View) {
        val instance = this
        if (instance.selectedViews[0] != null) {
            if (instance.selectedViews[0]!!.tag.toString().equals("other_payment")) {
                if (AppUtils.isNetworkAvailable(instance)) {
                    val intent = Intent(
                        instance,
                        BrinoriaBookStore_Payment_Webview::class.java
                    ).putExtra(
                        "url",
                        instance.paymentUrl
                    )
                    instance.startActivity(intent)
                } else {
                    AppUtils.showToast(instance, "Please check your internet connection")
                }
            } else {
                if (AppUtils.isNetworkAvailable(instance)) {
                    // The row's tag, which is either a package name or "other_upi".
                    val packageName = "" + instance.selectedViews[0]!!.tag.toString()
                    println("pac name : $packageName")
                    // Builds the UPI link: a fixed payee and name, a note made of "books/", the
                    // referrer segment and orderId, orderId again as the reference, payAmount as
                    // the amount and INR as the currency. The builder percent-encodes each value.
                    // With referrer "shop" and orderId 42 the note is books/shop/42; without a
                    // referrer it is books/none/42.
                    val uri = Uri.parse("upi://pay").buildUpon()
                        .appendQueryParameter("pa", "payee@example")
                        .appendQueryParameter("pn", "Example Merchant")
                        .appendQueryParameter(
                            "tn",
                            // referrer segment comes from the manifest meta-data, "none" when absent
                            "books/" + (try {
                                val bundle = instance.getPackageManager()
                                    .getApplicationInfo(
                                        instance.getPackageName(),
                                        PackageManager.GET_META_DATA
                                    ).metaData
                                // A missing meta-data key, or no meta-data at all, gives "none/", so
                                // the note keeps the same segment layout.
                                if (bundle?.getString("brinoria.book.store.library.UPI_REFERRER") != null) bundle.getString(
                                    "brinoria.book.store.library.UPI_REFERRER"
                                ) + "/" else "none/"
                            } catch (e: PackageManager.NameNotFoundException) {
                                // If the lookup of this app's own package fails, the none/ segment
                                // is still used, so the link is built either way.
                                e.printStackTrace(); "none/"
                            }) + instance.transactionNote
                        )
                        .appendQueryParameter("tr", "" + instance.transactionRef)
                        .appendQueryParameter("am", "" + instance.amount)
                        .appendQueryParameter("cu", "INR")
                        .build()
                    val upiPayIntent = Intent(Intent.ACTION_VIEW)
                    upiPayIntent.data = uri
                    // other_upi wraps the link in a system chooser; the toast appears only when
                    // the chooser intent itself resolves to no activity.
                    if (packageName.equals("other_upi")) {
                        val chooser =
                            Intent.createChooser(upiPayIntent, "Pay with")
                        if (null != chooser.resolveActivity(instance.getPackageManager())) {
                            instance.startActivityForResult(chooser, 1000)
                        } else {
                            Toast.makeText(
                                instance,
                                "No UPI app found, please install one to continue",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        try {
                            // Limits the link to the picked app. If that app has gone since the
                            // list was built, startActivityForResult throws
                            // ActivityNotFoundException and a toast shows instead.
                            upiPayIntent.setPackage(packageName)
                            instance.startActivityForResult(upiPayIntent, 1000)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                instance,
                                "Something went wrong... Please try again...",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    AppUtils.showToast(instance, "Please check your internet connection")
                }
            }
        } else {
            Toast.makeText(instance, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
        }
    }
}
