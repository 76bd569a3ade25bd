package app.payment;

import brinoria.tnpsc.R;

/**
 * Animations of the PDF store's payment-option dialogs (the option listeners name them here).
 */
public final class AnimationIds {
    public static final int zoom_out = R.anim.zoom_out;
    public static final int zoom_out_one_time = R.anim.zoom_out_one_time;
}
