package app.bookstore.handlers

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.bookstore.resources.BookStoreLayoutIds
import app.bookstore.resources.IdRes
import brinoria.book.store.library.activity.BrinoriaBookStore_AddressViewActivity
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import network.ApiClient
import network.PaymentTypeApi
import utils.AppUtils
import java.util.HashMap

/**
 * The checkout screen's clicks, moved here out of the merged listeners: 0 online radio
 * (ClickDispatcher 0), 1 cash-on-delivery radio (MultiClickListener 0), 2 change address
 * (search.h_2 1), 3 place order (textfield.a_2 5), 4 the order dialog's confirm
 * (SecondaryDispatchClickListener 3, extra = the dialog), 5 a payment option row
 * (ActionClickListener 0, target = the adapter, extra = the row's position).
 */
class CheckOutClickListener(val kind: Int, val target: Any, val extra: Any? = null) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val instance = target as BrinoriaBookStore_Check_out

                // The online radio is only switched on when a network is available. Otherwise the
                // current radio choice stays as it is.
                if (AppUtils.isNetworkAvailable(instance)) {
                    instance.onlineRadio.isChecked = true
                    instance.codRadio.isChecked = false
                } else {
                    AppUtils.showToast(instance, "Please check your internet connection")
                }
                // Runs whether or not the network check passed, so totals match whichever radio is
                // checked.
                instance.loadPaymentTotals()
            }
            1 -> {
                val owner = target as BrinoriaBookStore_Check_out
                if (AppUtils.isNetworkAvailable(owner)) {
                    // With a connection, cash on delivery is selected and online payment cleared;
                    // offline, both radios stay as they were.
                    owner.onlineRadio.isChecked = false
                    owner.codRadio.isChecked = true
                } else {
                    AppUtils.showToast(owner, "Please check your internet connection")
                }
                // Runs whether or not the network check passed, after any radio change above.
                owner.loadPaymentTotals()
            }
            2 -> { val md = target as BrinoriaBookStore_Check_out
                // The address screen opens only while a network is available; otherwise the user
                // sees a toast and stays on checkout.
                if (AppUtils.isNetworkAvailable(md)) {
                    val i = Intent(md, BrinoriaBookStore_AddressViewActivity::class.java)
                    md.startActivity(i)
                } else AppUtils.showToast(md, "Please check your internet connection") }
            3 -> {
                val activity = target as BrinoriaBookStore_Check_out
                if (AppUtils.isOnline(activity)) {
                    val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
                    dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_order_conform_dia_lay)
                    // Outside touches don't close the dialog, so it ends through the confirm card
                    // or the close image.
                    dialog.setCanceledOnTouchOutside(false)
                    val button = dialog.findViewById<CardView>(IdRes.logout_yes_btn)!!
                    val imageView = dialog.findViewById<ImageView>(IdRes.cancle_img)!!
                    button.setOnClickListener(CheckOutClickListener(4, activity, dialog))
                    imageView.setOnClickListener(DismissClickListener(dialog, 0))
                    dialog.show()
                } else {
                    AppUtils.showToast(activity, "Please check your internet connection")
                }
                // This runs after both branches, so the URL is logged even when offline.
                Log.i("dragon_test", "url_link : " + activity.paymentUrl)
            }
            4 -> {
                // extra is the confirmation dialog; it is dismissed after the order or lookup
                // starts, and also when offline.
                val checkout = target as BrinoriaBookStore_Check_out
                val isConnected = AppUtils.isNetworkAvailable(checkout)
                if (isConnected) {
                    if (!AppUtils.isNetworkAvailable(checkout)) {
                        AppUtils.showToast(
                            checkout,
                            "Please check your internet connection"
                        )
                        return
                    }
                    // Cash on delivery: the order is confirmed on a background thread, and
                    // orderIDS is a one-element slot shared with the handler for the result.
                    if (checkout.codRadio.isChecked) {
                        AppUtils.createProgressDialog(checkout, "Order in Process...", false)
                        AppUtils.progressDialog!!.show()
                        val orderIDS = arrayOf("")
                        // The handler uses the click thread's looper, so the order result is
                        // handled on that thread, not on the worker.
                        @SuppressLint("HandlerLeak") val handler = OrderResultHandler(
                            checkout,
                            orderIDS,
                            Looper.myLooper()!!
                        )
                        val t: Thread = OrderConfirmThread(checkout, orderIDS, handler)
                        t.start()
                    } else if (checkout.onlineRadio.isChecked) {
                        // If neither radio is checked, no request is sent, but the dialog is still
                        // dismissed below.
                        AppUtils.createProgressDialog(checkout, "Loading...", false)!!.show()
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
                (extra as Dialog).dismiss()
            }
            5 -> {
                val position = extra as Int
                val adapter = target as BrinoriaBookStore_Check_out.PaymentOptionsAdapter
                adapter.selectedFlags.fill(false)
                adapter.selectedFlags[position] = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
