package ui.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.resources2.PlusPayIds;

import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity;
import net.calnero.paytm.nativesdk.directpages.OtpEditText;

/**
 * Key listener for the payment activity that, on Enter, hides the soft keyboard and resets a flag
 * on the OTP field.
 */
public final class EnterKeyListener implements View.OnKeyListener {
    public final NativePlusPayActivity activity;

    public EnterKeyListener(NativePlusPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The key action is not checked, so both the down and the up event of one Enter press run
        // this block.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            NativePlusPayActivity activity = this.activity;
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            // Both checks are needed because getCurrentFocus returns null when no view has focus,
            // and the window token is read from that view.
            if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
            ((OtpEditText) activity.K(PlusPayIds.otpEditText)).V = false;
        }
        // Never consumes the key, so the view's default handling still runs, Enter included.
        return false;
    }
}
