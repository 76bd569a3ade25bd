/*
 * Handles a tap on a product row's second buy button. Offline it only shows a toast. If the button
 * reads "View PDF2" it downloads the item's second PDF through the adapter; otherwise it starts a
 * purchase. When the "status" preference is empty, the purchase stores the item's details in
 * preferences and opens MainActivity. Otherwise it builds a full-screen payment dialog kept on the
 * adapter. In that dialog, five option listeners and the pay listener all receive the same
 * single-element arrays, so a value one listener writes there is what the others read.
 */
package app.payment2

import Fragments.TextBuilders
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.LayoutIds
import app.payment.PaymentOptionClickListener2
import app.payment.PaymentOptionClickListenerAlt
import app.payment.SelectableOptionClickListener
import app.payment.PdfStoreUtils
import app.payment.StringIds
import pdfstore.ViewIds
import brinoria.pdf.store.library.MainActivity
import java.util.regex.Pattern

class PdfBuyClickListener(
    private val adapter: ProductListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = adapter.context
        // Checked before anything else, so an offline tap neither downloads nor touches
        // preferences or dialogs.
        if (!PdfStoreUtils.isNetworkAvailable(context)) {
            PdfStoreUtils.showToast(
                context,
                context.resources.getString(StringIds.no_network_pdf)
            )
            return
        }

        // The cast throws ClassCastException if this listener is bound to any other holder type.
        val productViewHolder = holder as ProductListAdapter.ProductViewHolder
        // The label alone picks the branch; any other text, including "View PDF", falls through to
        // the purchase flow.
        if (productViewHolder.buyButton1.text.toString() == "View PDF2") {
            // Handle PDF download for buyButton1
            val pdfUrl = TextBuilders.appendMapValue(
                adapter.items[position],
                "filename1",
                StringBuilder("https://www.pdfshop.example/pdf_store/admin/")
            )
            val pdfFileName = adapter.items[position]["filename1"].toString()
            // Splitting on "/" and taking index 1 gives the local file name, e.g. "pdfs/book.pdf"
            // gives ["pdfs", "book.pdf"] and so "book.pdf". A name with no slash, or a missing
            // "filename1" (read as the text "null"), yields one element, and index 1 throws.
            val pdfSegments =
                Pattern.compile("/").split(pdfFileName)
            // The size goes over as text, so a missing "filename1_size" arrives as the string
            // "null".
            adapter.downloadPdf(
                pdfUrl,
                pdfSegments[1],
                "download_pdf1",
                adapter.items[position]["filename1_size"].toString()
            )
        } else {
            // Handle payment flow
            val preferences = adapter.preferences
            // Only an exactly empty value takes this route; any other value opens the payment
            // dialog below.
            if (preferences.getString3(context, "status") == "") {
                preferences.putString3(context, "view_pdf", "yes")
                // Every purchase field is written before MainActivity starts, so any code there
                // reading these keys sees this item. Each value comes from appendMapValue on a
                // fresh empty builder.
                preferences.putString3(context, "PDR_STORE_BUY_url",
                    "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php")
                preferences.putString3(context, "PDR_STORE_BUY_product_id",
                    TextBuilders.appendMapValue(adapter.items[position], "id", StringBuilder("")))
                preferences.putString3(context, "PDR_STORE_BUY", "yes")
                preferences.putString3(context, "PDR_STORE_BUY_amount",
                    TextBuilders.appendMapValue(adapter.items[position], "amount", StringBuilder("")))
                preferences.putString3(context, "PDR_STORE_BUY_dis_amount",
                    TextBuilders.appendMapValue(adapter.items[position], "discount_amount", StringBuilder("")))
                preferences.putString3(context, "PDR_STORE_BUY_title",
                    TextBuilders.appendMapValue(adapter.items[position], "title", StringBuilder("")))

                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
            } else {
                // Show payment options
                preferences.putString3(context, "view_pdf", "yes")
                // Each tap builds a new dialog and overwrites any earlier reference on the
                // adapter. The close button dismisses whichever dialog the adapter holds when it
                // is tapped.
                adapter.purchaseDialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                adapter.purchaseDialog!!.setContentView(LayoutIds.payment_dialog)

                // Single-slot holders shared by the payment option listeners
                val previousOption = arrayOf<View?>(null)
                // Each slot starts as null, so until an option is tapped the pay listener reads
                // null from selectedOption.
                val selectedOption = arrayOf<View?>(null)
                val selectedIcon = arrayOf<ImageView?>(null)
                val previousIcon = arrayOf<ImageView?>(null)

                // Initialize dialog views
                val closeDialogButton = adapter.purchaseDialog!!.findViewById<View>(ViewIds.img_close) as ImageView
                // Each lookup throws if payment_dialog lacks the id: the !! lookups here and the
                // close button's cast on a null result alike. This happens before the dialog is
                // shown.
                val googlePayButton = adapter.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.g_pay)!!
                val phonePayButton = adapter.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.p_pay)!!
                val bankPayButton = adapter.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.other_pay)!!
                val bankAccountDetailsLayout = adapter.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.net_pay)!!
                val debitCreditCardPay = adapter.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.card_pay)!!
                val googlePayIcon = adapter.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_gpay_img)!!
                val phonePayIcon = adapter.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_ppay_img)!!
                val bankPayIcon = adapter.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_othpay_img)!!
                val bankAccountDetailsIcon = adapter.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_netpay_img)!!
                val debitCreditCardPayIcon = adapter.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_cardpay_img)!!
                val amountTextView = adapter.purchaseDialog!!.findViewById<TextView>(ViewIds.intimate_text)!!
                val payButton = adapter.purchaseDialog!!.findViewById<TextView>(ViewIds.btn_ok)!!

                // The amount is read straight from the map, so a missing "discount_amount" shows
                // as "₹ null"; the pay button repeats the same value.
                amountTextView.text = "₹ " + adapter.items[position]["discount_amount"]
                payButton.text = "PAY ₹ " + adapter.items[position]["discount_amount"].toString()

                // Hide payment options if apps are not installed
                if (!PdfStoreUtils.isPackageInstalled(context, "com.google.android.apps.nbu.paisa.user")) {
                    googlePayButton.visibility = View.GONE
                }
                if (!PdfStoreUtils.isPackageInstalled(context, "com.phonepe.app")) {
                    phonePayButton.visibility = View.GONE
                }

                // Set click listeners for payment options
                googlePayButton.setOnClickListener(
                    PaymentOptionClickListener2(selectedOption, previousOption, adapter, previousIcon, googlePayIcon, selectedIcon, payButton, 1)
                )
                phonePayButton.setOnClickListener(
                    SelectableOptionClickListener(selectedOption, previousOption, adapter, previousIcon, phonePayIcon, selectedIcon, payButton, 1)
                )
                bankPayButton.setOnClickListener(
                    PaymentOptionClickListenerAlt(selectedOption, previousOption, adapter, previousIcon, bankPayIcon, selectedIcon, payButton, 1)
                )
                bankAccountDetailsLayout.setOnClickListener(
                    SelectionClickListener(selectedOption, previousOption, adapter, previousIcon, bankAccountDetailsIcon, selectedIcon, payButton, 1)
                )
                debitCreditCardPay.setOnClickListener(
                    DetailsClickListener(selectedOption, previousOption, adapter, previousIcon, debitCreditCardPayIcon, selectedIcon, payButton, 1)
                )
                closeDialogButton.setOnClickListener {
                    // The close button (moved here from the merged material search j_2, case 9).
                    val v = adapter
                    v.purchaseDialog!!.dismiss()
                }
                // The pay listener receives only selectedOption from the shared state, plus the
                // position used to find the item.
                payButton.setOnClickListener(PaymentClickListener2(selectedOption, adapter, position))

                // Shown only after every listener is attached.
                adapter.purchaseDialog!!.show()
            }
        }
    }
}
