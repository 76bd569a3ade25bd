/*
 * Validates and sends the feedback form, then closes its dialog. Without a network it shows a
 * toast and returns early, so the dialog stays open. Feedback that is empty after trimming shows a
 * toast instead of sending, but still falls through to cancel the dialog.
 */
package brinoria.tnpsc.listeners

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import brinoria.ActvityFeedback
import brinoria.tnpsc.AppUtils

/** Send button on the feedback dialog. */
class FeedbackSubmitListener(
    private val feedbackActivity: ActvityFeedback,
    private val feedbackField: EditText,
    private val numberField: EditText,
    private val emailField: EditText,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isNetworkAvailable(feedbackActivity)) {
            AppUtils.showToast(feedbackActivity, "இணையதள சேவையை சரிபார்க்கவும் ")
            return
        }
        // The trim drops every character at or below a space, so input made only of spaces or
        // newlines counts as empty.
        if (feedbackField.text.toString().trim { it <= ' ' }.length == 0) {
            AppUtils.showToast(feedbackActivity, "உங்கள் கருத்துக்களை தட்டச்சு செய்யவும்")
        } else {
            (feedbackActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                feedbackField.windowToken, 0
            )
            // The number field is not trimmed, so a lone space still triggers the "Mobile Number"
            // prefix. For example, a number of 12345 gives "Mobile Number : 12345", two newlines,
            // then the feedback.
            if (numberField.text.toString().length > 0) {
                feedbackActivity.sendFeedback(
                    "Mobile Number : " + numberField.text + "\n\n" + feedbackField.text,
                    emailField.text.toString(),
                    "" + feedbackActivity.feedbackType
                )
            } else {
                feedbackActivity.sendFeedback(
                    "" + feedbackField.text,
                    emailField.text.toString(),
                    "" + feedbackActivity.feedbackType
                )
            }
        }
        dialog.cancel()
    }
}
