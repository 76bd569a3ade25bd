/*
 * Serves two unrelated clicks chosen by kind: sharing a product or opening a notes popup menu. A
 * share builds a message and a link from the item's title, url and id and the "campaign"
 * preference. Online, it percent-encodes that link, wraps it in a long dynamic link and asks
 * Firebase Dynamic Links for a short one. ProductShareLinkListener and CommonHelpers handle the
 * outcome. Offline, it sends the plain link through a text share chooser. The notes click opens a
 * popup at the tapped view and hands menu clicks to NoteMenuItemListener with the position.
 */
package app.payment2

import Fragments.CommonHelpers
import Fragments.TextBuilders
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.payment.PdfStoreUtils
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import brinoria.tnpsc.R
import notes.NoteActionHandler
import notes.ui.NoteMenuItemListener
import java.util.regex.Pattern

/**
 * Kind 0 is a share click and any other kind opens the notes menu. The adapter must be a
 * ProductListAdapter for kind 0 and a NoteActionHandler otherwise, or the cast in onClick throws.
 */
class ShareOrNotesClickListener(private val adapter: RecyclerView.Adapter<*>, private val position: Int, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // view stays nullable for sharing, which never reads it; the notes branch asserts
            // non-null because the popup needs an anchor.
            0 -> handleShareClick(adapter as ProductListAdapter, view, position)
            else -> handleNotesClick(adapter as NoteActionHandler, view!!, position)
        }
    }

    private fun handleShareClick(adapter: ProductListAdapter, view: View?, position: Int) {
        val productTitle = adapter.items[position]["title"].toString()
        // Every "&" becomes "-", e.g. "Maths & Science" turns into "Maths - Science".
        val cleanTitle = Pattern.compile("&").matcher(productTitle).replaceAll("-")
        // trimIndent drops the blank first and last lines and cuts the five-space indent. The
        // four-space line shrinks to empty, leaving "Click below link to purchase PDF <title>"
        // followed by one newline.
        val shareMessage = (
            "\n" +
                    "     Click below link to purchase PDF $cleanTitle" + "\n" +
                    "    " + "\n" +
                    "     "
        ).trimIndent()

        val initialUrl = StringBuilder("")
        val baseProductUrl = TextBuilders.appendMapValue(adapter.items[position], "url", initialUrl)
        val productIdBuilder = StringBuilder("")
        val productId = TextBuilders.appendMapValue(adapter.items[position], "id", productIdBuilder)
        // Concatenating with "" turns a null preference into the text "null" instead of failing.
        val campaign = "" + adapter.preferences.getString3(adapter.context, "campaign")

        var shareLink = "$baseProductUrl?c=$campaign&id=$productId&close=1"

        if (PdfStoreUtils.isNetworkAvailable(adapter.activity)) {
            // The progress dialog is not kept by this method, so nothing here dismisses it.
            PdfStoreUtils.showProgressDialog(adapter.activity, "Sharing...", false).show()
            val apn = PdfStoreUtils.getMetaDataString(adapter.activity, "apn_for_pdf_store")
            val pageLink = PdfStoreUtils.getMetaDataString(adapter.activity, "page_link_for_pdf_store")
            // Only these five characters are encoded, e.g. "a:b/c?d=e&f" becomes
            // "a%3Ab%2Fc%3Fd%3De%26f". No replacement contains a later target, so the order does
            // not change the result; spaces and "%" are left as they are.
            shareLink = Pattern.compile(":").matcher(shareLink).replaceAll("%3A")
            shareLink = Pattern.compile("/").matcher(shareLink).replaceAll("%2F")
            shareLink = Pattern.compile("\\?").matcher(shareLink).replaceAll("%3F")
            shareLink = Pattern.compile("&").matcher(shareLink).replaceAll("%26")
            shareLink = Pattern.compile("=").matcher(shareLink).replaceAll("%3D")
            val dynamicLink = "$pageLink?apn=$apn&link=$shareLink"
            println("---longLink : test 1 $shareLink")
            println("---longLink : test 2 $dynamicLink")

            // Without a Firebase app (none runs in this build) no short link can be made: the
            // failure listener's path, as for a failed link.
            val linkBuilder = try {
                FirebaseDynamicLinks.getInstance().createDynamicLink()
            } catch (e: IllegalStateException) {
                CommonHelpers().onFailure(e)
                return
            }
            // The product link sits inside the long link's link parameter, so its "&" and "=" must
            // already be encoded or they would split into extra parameters of the long link.
            linkBuilder.setLongLink(Uri.parse(dynamicLink))

            val shortLinkTask = linkBuilder.buildShortDynamicLink()
            // The completion listener is bound to the activity and gets shareMessage to pair with
            // the short link it receives.
            shortLinkTask.addOnCompleteListener(
                adapter.activity,
                ProductShareLinkListener(adapter.activity, shareMessage)
            )
            // Failure listener registered on the task and bound to the activity's lifecycle
            shortLinkTask.addOnFailureListener(adapter.activity, CommonHelpers())
        } else {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // The subject comes from a separate preferences file opened in private mode (0), not
            // from adapter.preferences.
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "" + adapter.activity.getSharedPreferences(
                    "pdfstore_lib_pref", 0
                ).getString("PDF_STORE_LIB_campaign", "")
            )
            // shareMessage ends with a newline, so the unencoded link starts at column zero.
            // trimIndent then finds no common indent, keeps the five-space prefixes on the other
            // lines, and drops only the blank first and last lines.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                (
                    "\n" +
                            "     " + PdfStoreUtils.getIndexing(adapter.activity) + "\n" +
                            "     " + "\n" +
                            "     " + shareMessage + shareLink + "\n" +
                            "     " + "\n" +
                            "     " + "\n" +
                            "     "
                ).trimIndent()
            )
            adapter.activity.startActivity(Intent.createChooser(intent, "Share Via"))
        }
    }

    private fun handleNotesClick(adapter: NoteActionHandler, view: View, position: Int) {
        // The menu is anchored at the tapped view and built with the handler's context.
        PopupMenu(adapter.context, view).apply {
            inflate(R.menu.popup_menu_notes)
            setOnMenuItemClickListener(NoteMenuItemListener(adapter, position))
            show()
        }
    }
}
