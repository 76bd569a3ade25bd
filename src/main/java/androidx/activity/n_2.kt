/*
 * Runs one of fourteen small actions, chosen by the integer r, on the object s, which each branch
 * casts to the type it needs. Most branches act on views or dialogs directly: collapsing a toolbar
 * action view, hiding a progress bar, showing an OTP error, a failure toast, an ad, a dialog or a
 * retry message. Branch 3 loads an emoji font on the calling thread, builds a metadata repository,
 * and hands either the result or the error to config.h under the lock config.d. Branch 8 records a
 * purchased book id in shared preferences and switches the detail screen to its view buttons.
 */
package androidx.activity

import Fragments.DialogStyler
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.h0_2
import app.payments.PaymentUtils
import app.resources2.PlusPayIds
import app.resources2.PlusPayIdsAlt
import java.util.ArrayList
import java.util.Arrays
import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity
import net.calnero.paytm.nativesdk.directpages.OtpEditText
import brinoria.ActvityFeedback
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.Content_Show_one
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.R
import brinoria.tnpsc.STActivityHandler
import brinoria.tnpsc.HomeBookHandler
import brinoria.tnpsc.HomeBookLinkTask
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.FilterSubmitCallback
import app.payment.PdfStoreUtils
import tracing.Tracer
import typeface.FileMapper
import typeface.TypefaceFactory

/**
 * r picks the branch and s is its target; an s that is not the type cast in that branch throws
 * ClassCastException, and any r outside 1 to 13 goes to the last branch.
 */
class n_2(val r: Int, val s: Any) : Runnable {
    override fun run() {
        when (r) {
            // The safe calls make this do nothing if g0 or its s is null.
            1 -> (s as Toolbar).g0?.s?.collapseActionView()
            2 -> {
                val view = s as ContentLoadingProgressBar
                ContentLoadingProgressBar.t
                // GONE rather than INVISIBLE, so the bar also gives up its layout space.
                view.visibility = View.GONE
            }
            3 -> {
                val config = s as androidx.emoji2.text.m_2.b
                val loadingLock = config.d
                // When h is null at the start, the branch returns before any font work is done.
                synchronized(loadingLock) {
                    if (config.h == null) return
                }

                try {
                    // Any exception from here on, including the two thrown below, reaches the
                    // catch block, which passes it to h.a instead of letting it escape run().
                    val finalParams = config.d()
                    val resultCode: Int = finalParams.resultCode
                    if (resultCode == 2) {
                        val lock1 = config.d
                        synchronized(lock1) {}
                    }
                    // Only result code 0 continues; any other code, 2 included, throws here.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    // Both the typeface and the mapped file are required, so a null from either
                    // one aborts with an exception.
                    val newEmojiRepo = try {
                        Tracer.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val metaParams = finalParams.uri
                        val context = config.a
                        val typeface = TypefaceFactory.impl.createFromFontInfo(context, arrayOf(finalParams), 0)
                        val buffer = FileMapper.mapFile(config.a, metaParams)

                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        // Each begin has its end in a finally block, so the nested trace sections
                        // stay balanced even when building the repository throws.
                        try {
                            Tracer.Section.begin("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.n_2(typeface, PaymentUtils.readMetadata(buffer))
                        } finally {
                            Tracer.Section.end()
                        }
                    } finally {
                        Tracer.Section.end()
                    }

                    // h is read again under the same lock as the first check, and the call is
                    // skipped if it has become null.
                    synchronized(config.d) {
                        val successCallback = config.h
                        successCallback?.b(newEmojiRepo)
                    }

                    // b() is called on both the success and the failure path, so it follows every
                    // load that got past the early return.
                    config.b()
                } catch (t: Throwable) {
                    synchronized(config.d) {
                        val errorCallback = config.h
                        errorCallback?.a(t)
                    }
                    config.b()
                }
            }
            4 -> h0_2.c(4, s as ArrayList<View>)
            5 -> {
                val plusPayInst = s as NativePlusPayActivity
                val editText = plusPayInst.K(PlusPayIds.otpEditText) as OtpEditText
                // The !! throws if the field has no text; empty input gets the empty-OTP message,
                // any other input the invalid-OTP message.
                if (editText.text!!.length == 0) {
                    (plusPayInst.K(PlusPayIds.tvInvalidOtpText) as TextView)
                        .text = plusPayInst.getString(PlusPayIdsAlt.empty_otp_error)
                } else {
                    (plusPayInst.K(PlusPayIds.tvInvalidOtpText) as TextView)
                        .text = plusPayInst.getString(PlusPayIdsAlt.paytm_invalid_otp)
                }

                (plusPayInst.K(PlusPayIds.tvInvalidOtpText) as TextView).visibility = View.VISIBLE
            }
            6 -> (s as ActvityFeedback).enableSubmit() // cut into ActvityFeedback.enableSubmit
            7 -> {
                println("onPostExecute")
                // A failing dismiss is only printed, so the failure toast below still appears.
                try {
                    PdfStoreUtils.progressDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Toast.makeText((s as MainActivity), "Your transaction is failure... Please try again", Toast.LENGTH_SHORT).show()
            }
            8 -> {
                val act = s as WebDetailsSingle
                println("onPostExecute")
                try {
                    PdfStoreUtils.progressDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                act.loadingDialog()
                // Dismissed only while showing, so an already closed dialog is left alone.
                if (act.loadingDialog().isShowing) {
                    act.loadingDialog().dismiss()
                }

                val prefs = act.sharedPreference
                // The first purchase stores the bare id and later ones append it after a comma, so
                // ids B1 then B2 give "B1,B2".
                if (prefs.getString(act, "purchased_book") == "") {
                    prefs.putString(act, "purchased_book", act.bookId)
                } else {
                    prefs.putString(act, "purchased_book", prefs.getString(act, "purchased_book") + "," + act.bookId)
                }

                // Comma-separated ids of purchased books, trailing empty entries dropped
                val purchased = prefs.getString(act, "purchased_book")
                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // The buttons change only when this book's id is one of the stored entries.
                if (ArrayList(Arrays.asList(*purchased)).indexOf(act.bookId) > -1) {
                    // A null or empty secondPdf means a single file, so only the primary button is
                    // relabelled; otherwise a second button is shown for the second file.
                    if (act.secondPdf == null) {
                        act.primaryButton().text = "View PDF"
                        act.priceView().visibility = View.GONE
                        act.buyView().visibility = View.GONE
                    } else if (act.secondPdf == "") {
                        act.primaryButton().text = "View PDF"
                        act.priceView().visibility = View.GONE
                        act.buyView().visibility = View.GONE
                    } else {
                        act.primaryButton().text = "View PDF1"
                        act.secondaryButton().text = "View PDF2"
                        act.secondaryButton().visibility = View.VISIBLE
                        act.priceView().visibility = View.GONE
                        act.buyView().visibility = View.GONE
                    }
                }
            }
            // Nothing is shown when ad is null.
            9 -> (s as Content_Show_one).ad?.show((s as Content_Show_one))
            10 -> (s as Main_Activity.PurchaseListener).onAdFree()
            11 -> (s as Dialog).show()
            12 -> {
                val activity = s as Questions1_books
                val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth)
                dialog.setContentView(R.layout.gotoques)
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                dialog.window!!.setLayout(-1, -1)

                val buttonGo = DialogStyler.findStyledView(0, dialog.window, dialog, R.id.btnGo) as Button
                val txtContent = dialog.findViewById<TextView>(R.id.txtContent)
                val editText = dialog.findViewById<EditText>(R.id.editTextGo)

                txtContent.text = "நீங்கள் எந்த கேள்விக்கு செல்ல வேண்டும்?"
                buttonGo.text = "செல்ல"
                buttonGo.setOnClickListener(FilterSubmitCallback(activity, editText, dialog, 1))
                dialog.show()
            }
            13 -> DialogUtils.showMessage((s as STActivityHandler).context, "மீண்டும் முயற்சிக்கவும்...")
            else -> HomeBookLinkTask.showTryAgain(s as HomeBookHandler) // cut into brinoria.tnpsc.HomeBookLinkTask
        }
    }
}
