/*
 * Puts a shareable copy of the bookmarked notification on the clipboard. The owner's HTML message
 * is reduced to plain text and converted with BaminiConverter. It is then framed by a fixed header
 * and footer around the owner's title, set as the primary clip, and confirmed with a toast. Only
 * owner.message and owner.title are read, so both must be set before a click.
 */
package brinoria.tnpsc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.view.View
import textutil.BaminiConverter

/**
 * Copy button of ST_Activity_Bookmark (cut from app.bookstore.handlers.MultiClickListener, its
 * kind 9): copies the saved notification with the share text to the clipboard.
 */
class BookmarkCopyClickListener(val owner: ST_Activity_Bookmark) : View.OnClickListener {
    override fun onClick(view: View?) {
        // fromHtml drops the markup so plain text reaches the clipboard.
        val inString = Html.fromHtml(owner.message).toString()
        // The fixed heading text ends in two newlines, so the title starts after a blank line.
        val header = "Acme  TNPSC Tamil \u0b87\u0bb2\u0bb5\u0b9a \u0b85\u0baa\u0bcd\u0bb3\u0bbf\u0b95\u0bc7\u0b9a\u0ba9\u0bcd \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf  https://download.example/app \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd.\n\n"

        val title = owner.title
        // Only the body goes through BaminiConverter before joining; the title is used as it is.
        val bword: String = BaminiConverter.convert(inString)
        // The fixed closing text starts with a space and a newline, which separate it from the
        // converted body.
        val footer =
            " \n\u0b87\u0ba4\u0bc1\u0baa\u0bcb\u0ba9\u0bcd\u0bb1 \u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8\u0baa\u0bcd \u0baa\u0bc6\u0bb1 TNPSC Tamil \u0b85\u0baa\u0bcd\u0bb3\u0bbf\u0b95\u0bc7\u0b9a\u0ba9\u0bc8 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0b85\u0bb0\u0b9a\u0bc1 \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0bbf\u0baf\u0bbe\u0b95  \u0bb5\u0bbe\u0bb4\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bcd!...https://download.example/app"
        val titleAndBody = "$title\n$bword"
        // Order is header, title, newline, converted body, footer.
        val shareText = header + titleAndBody + footer
        val clipboard: ClipboardManager =
            owner.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only describes the clip; pasting yields shareText alone.
        val clip: ClipData = ClipData.newPlainText("text label", shareText)
        clipboard.setPrimaryClip(clip)
        DialogUtils.showToast(owner, "தகவல் நகலெடுக்கப்பட்டது")
    }
}
