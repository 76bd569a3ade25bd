/*
 * Dialog button handler that closes the dialog and opens a chooser for an RFC 822 mail to a fixed
 * feedback address, with the collected message as the body.
 */
package brinoria.tnpsc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class FeedbackMailListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;
    public final StringBuilder message;

    public FeedbackMailListener(Main_Activity activity, StringBuilder message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        dialog.cancel();
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.setType("message/rfc822");
        // The send intent is limited to a single mail package rather than any mail app.
        Email.setPackage("com.google.android.gm");
        Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        Email.putExtra(Intent.EXTRA_SUBJECT, "Device information");
        // Concatenating with "" turns the StringBuilder into a String, and a null message becomes
        // the text "null".
        Email.putExtra(Intent.EXTRA_TEXT, message + "");
        try {
            // If this throws ActivityNotFoundException, a centred toast is shown instead of a
            // crash.
            context.startActivity(Intent.createChooser(Email, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Utils.toast_center(context, "There are no email clients installed.");
        }
    }
}
