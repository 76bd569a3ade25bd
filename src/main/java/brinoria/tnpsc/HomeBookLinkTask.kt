package brinoria.tnpsc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.Toast

/**
 * The fetched home-book link on the home page's UI thread (cut from app.tasks.UiTask, its kind 9):
 * closes the progress dialog and hands the link on; any failure shows "Try again...".
 */
class HomeBookLinkTask(val handler: HomeBookHandler, val message: Message) : Runnable {
    override fun run() {
        handler.run {
            val message = message
            val homeActivity = home

            // Dismissed before the message is read, so the dialog closes on both the
            // success and the fallback path.
            AppUtils.progressDialog.dismiss()
            // Any exception while logging or posting the full-screen task falls back
            // to posting the alternative task instead.
            try {
                println("linkkkk : " + message.obj.toString())
                homeActivity.runOnUiThread(HomeBookLinkCallback(this, message))
            } catch (e: Exception) {
                println("linkkkk : $e")
                homeActivity.runOnUiThread { showTryAgain(this) }
            }
        }
    }

    companion object {
        /** The fallback of a failed link (cut from androidx.activity.n_2, its kind 14). */
        @JvmStatic
        fun showTryAgain(handler: HomeBookHandler) {
            DialogUtils.showToast(handler.context, "Try again...")
        }
    }
}

/**
 * Opens the fetched link (utils.ContentFullScreenCallback kind 7): the link is perms[1] of the home
 * book click; an empty link (the fetch failed) throws, so HomeBookLinkTask shows "Try again...".
 * The home page only hands the link on, so it closes once the page is open.
 */
class HomeBookLinkCallback(val handler: HomeBookHandler, val message: Message) : Runnable {
    override fun run() {
        val link = message.obj.toString()
        require(link.isNotEmpty()) { "no home book link" }
        HomeBookOpenClickListener(Tnpsc_home_book.HomeBookClickTarget(handler.home), arrayOf("TNPSC_HOME_BOOK", link)).onClick(null)
        handler.home.finish()
    }
}

/**
 * Shows the home book page in the in-app web view (cut from app.billing.DispatchClickListener, its
 * last case).
 */
class HomeBookOpenClickListener(val target: Tnpsc_home_book.HomeBookClickTarget, val perms: Array<String>) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context: Context = target.context
        // The network check and both toasts use the application context, while the
        // activity starts from target.context.
        if (AppUtils.isNetworkAvailable(context.getApplicationContext())) {
            try {
                val webBrowserIntent = Intent(context, WebviewActivity::class.java)
                webBrowserIntent.putExtra("title", "TNPSC_HOME_BOOK")
                // Only perms[1] is used, and only when the array has at least two
                // entries. Otherwise WebviewActivity opens without a "message" extra.
                if (perms.size > 1) {
                    webBrowserIntent.putExtra("message", perms[1])
                }
                context.startActivity(webBrowserIntent)
            } catch (ae: ActivityNotFoundException) {
                // no activity available to show the page
                Toast.makeText(context.getApplicationContext(),
                    "You don't have any browser to open web page", Toast
                        .LENGTH_LONG).show()
            }
        }
        else {
            AppUtils.showToast(context.getApplicationContext(),
                "\u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")
        }
    }
}
