/*
 * Lets the user share a bookmarked message: a dialog lists every app that takes a plain-text send,
 * and a tap on one hands the message, stripped of its HTML, and the dialog to
 * ShareTargetClickListener.
 */
package brinoria.tnpsc

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.ListView

/**
 * Share button of ST_Activity_Bookmark (cut from com.google.android.material.textfield.a_2, its
 * kind 12): lists the apps that take plain text; ShareTargetClickListener sends to the one picked.
 */
class BookmarkShareClickListener(val target: ST_Activity_Bookmark) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = target
        val shareText = Html.fromHtml(activity.message).toString()
        val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.share_dialog)
        val listView = dialog.findViewById<ListView>(R.id.share_list)!!
        val intent = Intent("android.intent.action.SEND", null as Uri?)
        // This extra text only shapes the query for matching apps; the message itself goes out
        // through ShareTargetClickListener.
        intent.putExtra("android.intent.extra.TEXT", "This is my text to send.")
        intent.setType("text/plain")
        val packageManager = activity.getPackageManager()
        // Flags 0 return each activity that handles a plain-text SEND.
        activity.resolveInfos = packageManager.queryIntentActivities(intent, 0)
        listView.setAdapter(activity.ShareAppAdapter())
        listView.setOnItemClickListener(ShareTargetClickListener(activity, shareText, dialog))
        dialog.show()
    }
}
