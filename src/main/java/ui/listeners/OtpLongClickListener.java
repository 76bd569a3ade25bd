package ui.listeners;

import android.view.View;

import net.calnero.paytm.nativesdk.directpages.OtpEditText;

/**
 * Long-click listener for the OTP field that moves the cursor to the end of its text.
 */
public final class OtpLongClickListener implements View.OnLongClickListener {
    public final OtpEditText editText;

    public OtpLongClickListener(OtpEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onLongClick(View view) {
        OtpEditText otpEditText = this.editText;
        // The cursor goes to the end even when the text is empty.
        otpEditText.setSelection(otpEditText.getText().length());
        otpEditText.getClass();
        // Returning false leaves the long press unconsumed, so the default handling still follows.
        return false;
    }
}
