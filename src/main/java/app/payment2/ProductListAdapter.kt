/*
 * Binds a list of product maps, keyed by "id", "title", "amount", "discount_amount", "filename1"
 * and similar fields, to PDF store cards in a RecyclerView. A null entry becomes a progress row.
 * Each card's buttons come from three things: the comma-separated "purchased_book" preference, the
 * source passed in, and whether the amount is "0". The click listeners it attaches get this
 * adapter back, so they can reach purchaseDialog, preferences, downloadPdf and startPayment.
 * downloadPdf does the file work on a worker thread and then posts to UpdateHandler on the
 * caller's looper, which runs PdfOpenTask with the resulting path.
 */
package app.payment2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.ActionCallback
import app.payment.LoadMoreCallback
import app.payment.PdfStorePrefs
import app.payment.PdfStoreUtils
import app.pdf.PdfOpenTask
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import storage.FileUtil
import brinoria.pdf.store.library.Payment_Webview
import java.io.File
import java.io.IOException

/**
 * When source is "mypdf", an item that is not yet listed as purchased is added to the purchased
 * list the first time it is bound.
 */
class ProductListAdapter(
    context: FragmentActivity,
    val items: ArrayList<HashMap<String, Any>>,
    recyclerView: RecyclerView,
    val source: String?,
    val callback: ActionCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both fields hold the same FragmentActivity passed to the constructor; context is used for
     * inflation, Glide, preferences, dialogs and intents.
     */
    val context: Activity
    val activity: Activity
    val preferences: PdfStorePrefs

    @JvmField var pendingUpdate = false
    @JvmField var paymentHelper: LoadMoreCallback? = null

    /**
     * View type 1 marks null entries, which show the progress row; product rows use view type 0.
     */
    val progressViewType = 1
    val productViewType = 1
    var lastPosition = 0
    var scrollState = 0
    /**
     * PaymentClickListener2 dismisses this dialog with !!, so it must be assigned before a payment
     * click.
     */
    var purchaseDialog: Dialog? = null

    init {
        this.context = context
        this.activity = context
        this.preferences = PdfStorePrefs()

        ArrayList<Any>()

        // The safe cast yields null if no layout manager is set yet, but any manager that is not a
        // LinearLayoutManager throws ClassCastException here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        recyclerView.addOnScrollListener(PaymentScrollListener(this, layoutManager))
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        if (items!![position] == null) progressViewType else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cxt = context

        if (holder is ProductViewHolder) {
            val amt: String?
            if (items!![position]!!.get("amount") == "0") {
                amt = "<b>" + items[position]!!.get("free_text")
            } else {
                val strminus = items[position]!!.get("discount_amount").toString()
                // Example: discount_amount 199 and amount 299 show a large red "₹ 199" followed by
                // a small grey, struck-through "₹ 299".
                amt =
                    "<big><span style='font-size: 45px; color: red;'>"
                        .toString() + "₹ " + strminus + "</span></big>" +
                        "  <strike><small><span style='font-size: " + "15px; color: gray;'>" +
                        "₹ " + items[position]!!.get("amount") + "</span></small></strike>"
            }
            holder.title.text = "" + items[position]!!.get("title")
            holder.price.text = Html.fromHtml(amt)
            println("priceeeee$amt")
            holder.discount.text = "Pages " + items[position]!!.get("pages")

            Glide.with(cxt).load(items[position]!!.get("image_url"))
                .placeholder(pdfstore.DrawableIds.pdf_store_empty_pdf)
                .error(pdfstore.DrawableIds.pdf_store_empty_pdf)
                .skipMemoryCache(false)
                .into(holder.bookImage)

            // Each listener captures the position at bind time, together with this adapter.
            holder.bookImage.setOnClickListener(
                PdfImageClickListener(position, 0, this@ProductListAdapter),
            )

            holder.detailButton.setOnClickListener(
                PdfViewClickListener(position, 0, this@ProductListAdapter),
            )

            holder.viewButton.setOnClickListener(
                SamplePdfClickListener(this@ProductListAdapter, position),
            )

            holder.viewButton1.setOnClickListener(
                SamplePdf1ClickListener(this@ProductListAdapter, position),
            )

            // ids of purchased books are stored comma-separated
            val snipil = preferences.getString3(cxt, "purchased_book")
            // Trailing empty pieces are dropped, so "12,40," gives [12, 40]; a middle empty piece,
            // as in "12,,40", is kept.
            val golek =
                ArrayList(
                    listOf(*snipil.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()),
                )

            // HashMap.get on a missing key gives null, whose toString() is "null" and not "", so a
            // missing spdf_filename1 shows both sample buttons.
            if (items[position]!!.get("spdf_filename1").toString() == "") {
                holder.viewButton1.visibility = View.GONE
                holder.viewButton.text = "View Sample"
            } else {
                holder.viewButton1.visibility = View.VISIBLE
                holder.viewButton.text = "View Sample1"
                holder.viewButton1.text = "View Sample2"
            }

            // The match needs the id text to be equal to one list entry exactly, so "4" does not
            // match a stored "40".
            val sindex = golek.indexOf(items[position]!!.get("id").toString())

            // There are four outcomes, checked in order: already purchased, source "mypdf", free,
            // and otherwise a "Buy PDF" state.
            if (sindex > -1) {
                if (items[position]!!.get("filename1").toString() == "") {
                    holder.buyButton1.visibility = View.GONE
                    holder.buyButton.text = "View PDF"
                } else {
                    holder.buyButton.text = "View PDF1"
                    holder.buyButton1.text = "View PDF2"
                    holder.buyButton1.visibility = View.VISIBLE
                }
                holder.viewButton.visibility = View.GONE
                holder.viewButton1.visibility = View.GONE
                println("split string : " + golek.indexOf(items[position]!!.get("id").toString()))
            } else if (source == "mypdf") {
                if (preferences.getString3(cxt, "purchased_book") == "") {
                    preferences.putString3(cxt, "purchased_book", items[position]!!.get("id").toString())
                } else {
                    preferences.putString3(
                        cxt,
                        "purchased_book",
                        preferences.getString3(cxt, "purchased_book") + "," + items[position]!!.get("id"),
                    )
                }
                if (items[position]!!.get("filename1").toString() == "") {
                    holder.buyButton1.visibility = View.GONE
                    holder.buyButton.text = "View PDF"
                } else {
                    holder.buyButton.text = "View PDF1"
                    holder.buyButton1.text = "View PDF2"
                    holder.buyButton1.visibility = View.VISIBLE
                }
                holder.viewButton.visibility = View.GONE
                holder.viewButton1.visibility = View.GONE
            } else {
                // A free item gets the same view buttons as an owned one but is never added to
                // purchased_book.
                if (items[position]!!.get("amount") == "0") {
                    if (items[position]!!.get("filename1").toString() == "") {
                        holder.buyButton1.visibility = View.GONE
                        holder.buyButton.text = "View PDF"
                    } else {
                        holder.buyButton.text = "View PDF1"
                        holder.buyButton1.text = "View PDF2"
                        holder.buyButton1.visibility = View.VISIBLE
                    }
                    holder.viewButton.visibility = View.GONE
                    holder.viewButton1.visibility = View.GONE
                } else {
                    // Only viewButton is shown again here; viewButton1 keeps the visibility set by
                    // the sample check above.
                    holder.buyButton.text = "Buy PDF"
                    holder.buyButton1.visibility = View.GONE
                    holder.viewButton.visibility = View.VISIBLE
                }
            }

            holder.shareButton.setOnClickListener(
                ShareOrNotesClickListener(this@ProductListAdapter, position, 0),
            )

            holder.buyButton.setOnClickListener(
                PdfViewClickListener2(this@ProductListAdapter, holder, position),
            )

            holder.buyButton1.setOnClickListener(
                PdfBuyClickListener(this@ProductListAdapter, holder, position),
            )
        } else {
            if (holder is ProgressViewHolder) {
                // Network state is read only at bind time, so the row switches between spinner and
                // text only when it is bound again.
                if (PdfStoreUtils.isNetworkAvailable(cxt)) {
                    holder.progressText.visibility = View.GONE
                    holder.progressBar.visibility = View.VISIBLE
                } else {
                    holder.progressText.visibility = View.VISIBLE
                    holder.progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val cxt = context

        // Any view type other than the two known ones falls through to a product row.
        if (viewType == 0) {
            val view =
                LayoutInflater.from(cxt)
                    .inflate(app.payment.LayoutIds.productview_layout_pdf, viewGroup, false)
            return ProductViewHolder(view)
        } else if (viewType == progressViewType) {
            val view =
                LayoutInflater.from(cxt)
                    .inflate(app.payment.LayoutIds.progressbar_dialog_pdf, viewGroup, false)
            val holder = ProgressViewHolder(view)
            // ProgressViewHolder's lateinit fields are filled here; reading them from a holder
            // made elsewhere would throw UninitializedPropertyAccessException.
            holder.progressBar = view.findViewById(pdfstore.ViewIds.rotateloading)!!
            holder.progressText = view.findViewById(pdfstore.ViewIds.rotateloading_txt)!!
            return holder
        }

        val view =
            LayoutInflater.from(cxt)
                .inflate(app.payment.LayoutIds.productview_layout_pdf, viewGroup, false)
        return ProductViewHolder(view)
    }

    /**
     * Views are looked up once per holder; the !! throws if the inflated layout lacks any of these
     * ids.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bookImage: ImageView = view.findViewById(pdfstore.ViewIds.book_image)!!
        val title: TextView = view.findViewById(pdfstore.ViewIds.txt_bookname)!!
        val price: TextView = view.findViewById(pdfstore.ViewIds.txt_bookprice)!!
        val discount: TextView = view.findViewById(pdfstore.ViewIds.txt_bookdiscount)!!
        val viewButton: TextView = view.findViewById(pdfstore.ViewIds.txt_viewbook)!!
        val viewButton1: TextView = view.findViewById(pdfstore.ViewIds.txt_viewbook1)!!
        val buyButton: TextView = view.findViewById(pdfstore.ViewIds.txt_buybook)!!
        val buyButton1: TextView = view.findViewById(pdfstore.ViewIds.txt_buybook1)!!
        val detailButton: TextView = view.findViewById(pdfstore.ViewIds.txt_detailbook)!!
        val shareButton: FloatingActionButton = view.findViewById(pdfstore.ViewIds.txt_share)!!
    }

    inner class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var progressBar: ProgressBar
        lateinit var progressText: TextView
    }

    /**
     * Must be called on a thread that has a Looper, because of Looper.myLooper()!!. The dialog
     * cannot be cancelled and is handed to PdfOpenTask once the worker finishes.
     */
    fun downloadPdf(
        fileurl1: String,
        filename1: String,
        foldername: String?,
        filesize: String?,
    ) {
        val progressDialog = android.app.ProgressDialog(context)
        progressDialog.setMessage(context.resources.getString(app.payment.StringIds.loading_page_pdf))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()

        // This one-element array carries the file path from the worker thread to the handler. It
        // starts as "" and is set only after the file steps succeed.
        val csext = arrayOf("")
        val updateHandler = UpdateHandler(csext, this, progressDialog, Looper.myLooper()!!)

        object : Thread() {
            override fun run() {
                try {
                    println("feedback_update_thread starts")
                    val sdCard = context.filesDir
                    val dir = File(sdCard, foldername)
                    val file = File(dir, filename1)
                    // If foldername or filename1 resolves outside filesDir, for example through
                    // "..", an IOException is thrown. The catch below swallows it, so the handler
                    // still runs with the path unset.
                    if (!isWithin(sdCard, dir) || !isWithin(sdCard, file)) {
                        throw IOException("Invalid file location")
                    }
                    // mkdir creates only the last directory level, and its result is ignored.
                    dir.mkdir()

                    // A missing file is downloaded. An existing file is downloaded again only when
                    // its length differs from filesize truncated to a whole number: "1048576.0"
                    // gives 1048576, so a file of 1048000 bytes is fetched again.
                    if (!file.exists()) {
                        try {
                            file.createNewFile()
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                        FileUtil.downloadToFile(file, fileurl1)
                    } else {
                        val size = file.length()
                        // A filesize that is not numeric throws NumberFormatException, which the
                        // outer catch swallows.
                        val browsetest = java.lang.Float.valueOf(filesize)
                        if (size != browsetest.toInt().toLong()) {
                            try {
                                file.createNewFile()
                            } catch (e1: IOException) {
                                e1.printStackTrace()
                            }
                            FileUtil.downloadToFile(file, fileurl1)
                        }
                    }
                    // Only a file that downloaded (or was already whole) is opened; a failed download leaves the path empty.
                    csext[0] = file.absolutePath
                    println("feedback_update_thread ends")
                } catch (e: Exception) {
                    // ignore
                }
                // This is sent whether or not the try block succeeded, so PdfOpenTask always runs
                // and gets the dialog.
                updateHandler.sendEmptyMessage(0)
            }
        }.start()
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Adding the separator stops "/data/files2"
     * from counting as inside "/data/files".
     */
    private fun isWithin(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    /**
     * The handler is bound to the looper of whoever called downloadPdf. handleMessage ignores
     * msg.what and runs PdfOpenTask directly on that thread with the shared path array, this
     * adapter and the progress dialog.
     */
    class UpdateHandler(
        private val pathHolder: Array<String>,
        private val adapter: ProductListAdapter,
        private val dialog: android.app.ProgressDialog,
        looper: Looper,
    ) : Handler(looper) {
        companion object {
            const val MSG_DONE = 0
        }

        override fun handleMessage(msg: Message) {
            PdfOpenTask(1, pathHolder, adapter, dialog).run()
        }
    }

    /**
     * Opens Payment_Webview with a fixed redirect URL, passing the form body under "post" and the
     * id under "product_id". context is an Activity, so no new-task flag is needed.
     */
    fun startPayment(postDetails: String, productId: String) {
        val intent = Intent(context, Payment_Webview::class.java)
        intent.putExtra(
            "url",
            "https://store.example/pdf_store/paytm/pgRedirect_app.php",
        )
        intent.putExtra("post", "$postDetails")
        intent.putExtra("product_id", productId)
        context.startActivity(intent)
    }
}
