/*
 * Runs one of several small tasks against a target passed as Any, selected by the integer kind and
 * cast per branch, so the pair must match or run throws ClassCastException. The branches show a
 * progress bar, save a preference queue, report a failed payment, open startup screens, build a
 * go-to-question dialog and show a loaded ad. Kind 2 links the two files by moving
 * androidx.appcompat.widget.w0_2 kind 2 onto a background thread.
 */
package androidx.core.widget

import Fragments.DialogActionListener
import Fragments.DialogHelper

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.w0_2
import androidx.emoji2.text.m_2

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.Main_open
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import brinoria.tnpsc.ST_Activity_Bookmark

import prefs.PreferenceQueue

import app.payment.PdfStoreUtils

class c_2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val contentLoadingProgressBar = target as ContentLoadingProgressBar
                val ms: Long = System.currentTimeMillis()
                // 0 is View.VISIBLE.
                contentLoadingProgressBar.visibility = 0
            }
            1 -> {
                val b1: m_2.b = target as m_2.b
                b1.c()
            }
            2 -> {
                val context2 = target as Context
                // The pool has at most one worker, keeps no idle threads and uses an unbounded
                // queue, and a fresh pool is built on every run of this branch.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(w0_2(2, context2))
            }
            3 -> {
                val queue: PreferenceQueue = target as PreferenceQueue
                // Writes every item, each followed by the separator, under the queue's key.
                synchronized(queue.items) {
                    val editor: SharedPreferences.Editor = queue.preferences.edit()
                    val key = queue.key
                    val builder = StringBuilder()
                    for (item in queue.items) {
                        builder.append(item)
                        builder.append(queue.separator)
                    }
                    // Items a and b with separator ; are stored as a;b; including the trailing
                    // separator, and an empty queue stores an empty string. commit writes
                    // synchronously while the lock is still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            4 -> {
                val webView = target as WebView
                webView.url
            }
            5 -> {
                val details = target as WebDetailsSingle
                println("onPostExecute")
                try {
                    // Any exception from dismiss is only printed, so the toast below is still
                    // shown.
                    PdfStoreUtils.loadingDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Toast.makeText(details, "Your transaction is failure... Please try again", 0).show()
            }
            6 -> {
                (target as Main_open).startHome()
            }
            7 -> (target as Questions1_model).showGotoDialog() // cut into Questions1_model.showGotoDialog
            8 -> {
                val activity2 = target as Questions1_previous
                val dialog = Dialog(activity2, android.R.style.Theme_DeviceDefault_Dialog_MinWidth)
                dialog.setContentView(R.layout.gotoques)
                // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
                dialog.window!!.setLayout(-1, -1)
                // The returned view is cast to Button, which throws if R.id.btnGo is some other
                // view type.
                val btn = DialogHelper.styleWindowAndFind(0, dialog.window, dialog, R.id.btnGo) as Button
                val txtContent = dialog.findViewById<TextView>(R.id.txtContent) as TextView
                val txtGo = dialog.findViewById<EditText>(R.id.editTextGo) as EditText
                txtContent.text = "நீங்கள் எந்த கேள்விக்கு செல்ல வேண்டும்?"
                btn.text = "செல்ல"
                btn.setOnClickListener(DialogActionListener(activity2, txtGo, dialog, 2))
                dialog.show()
            }
            else -> {
                val a: ST_Activity_Bookmark = target as ST_Activity_Bookmark
                val adapter = a.loadedAd
                // This branch is reached for kind 9 and any other unlisted value, and nothing is
                // shown while loadedAd is null.
                adapter?.show(a)
            }
        }
    }
}
