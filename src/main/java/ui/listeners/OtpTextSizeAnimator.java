package ui.listeners;

import android.animation.ValueAnimator;

import net.calnero.paytm.nativesdk.directpages.OtpEditText;

/**
 * Animation listener that applies each animated value to the OTP field's C text size and redraws
 * the field.
 */
public final class OtpTextSizeAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final OtpEditText editText;

    public OtpTextSizeAnimator(OtpEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        OtpEditText otpEditText = this.editText;
        // The animated value is cast to Float, so the animator must produce floats or this throws
        // ClassCastException.
        otpEditText.C.setTextSize(((Float) animation.getAnimatedValue()).floatValue());
        // Changing the size alone does not redraw the view, so invalidate schedules a new draw.
        otpEditText.invalidate();
    }
}
