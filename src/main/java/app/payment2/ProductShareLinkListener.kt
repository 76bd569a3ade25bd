/*
 * Finishes sharing a product once its short dynamic link is built. On success with a non-empty
 * link, it closes the shared progress dialog and opens a plain-text share chooser. On failure it
 * only closes the dialog.
 */
package app.payment2

import android.app.Activity
import android.content.Intent
import app.payment.PdfStoreUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink

/**
 * Shares a product's short link once it is made (moved here from the merged TaskDispatcher, kind 4):
 * the share text, then content followed by the link.
 */
class ProductShareLinkListener(val activity: Activity, val content: String) : OnCompleteListener<ShortDynamicLink> {

    override fun onComplete(task: Task<ShortDynamicLink>) {
        if (task.isSuccessful) {
            val uri = task.result!!.shortLink
            task.result!!.previewLink
            // An empty short link shares nothing and leaves the progress dialog open.
            if (uri.toString().length != 0) {
                PdfStoreUtils.progressDialog.dismiss()
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                // The subject is the stored campaign preference, or "" if none is stored.
                intent.putExtra(
                    "android.intent.extra.SUBJECT",
                    "" + activity.getSharedPreferences("pdfstore_lib_pref", 0).getString("PDF_STORE_LIB_campaign", ""),
                )
                // trimIndent drops the blank first and last lines and the five-space indent. If
                // getIndexing gives "X", the text reads "X", an empty line, then content with the
                // link appended directly.
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    ("\n     " + PdfStoreUtils.getIndexing(activity) + "\n     \n     " + content + uri +
                        "\n     \n     \n     ").trimIndent(),
                )
                activity.startActivity(Intent.createChooser(intent, "Share Via"))
            }
        } else {
            PdfStoreUtils.progressDialog.dismiss()
        }
    }
}
