package ui.listeners;

import android.view.View;

import net.calnero.paytm.nativesdk.directpages.OtpEditText;

/**
 * Click listener for the OTP field that moves the cursor to the end and then forwards the click to
 * the field's own K listener.
 */
public final class OtpClickListener implements View.OnClickListener {
    public final OtpEditText editText;

    public OtpClickListener(OtpEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        OtpEditText otpEditText = this.editText;
        // Moves the cursor to the end of the text before the forwarded listener runs.
        otpEditText.setSelection(otpEditText.getText().length());
        View.OnClickListener onClickListener = otpEditText.K;
        // K may be unset, so the click is forwarded only when a listener exists.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
