/*
 * Runnable that starts a given animation on the animatedLayout of one of two quiz activities. The
 * target is chosen by mode when the runnable runs. Mode 0 casts the held activity to Questions1,
 * and any other mode casts it to Questions1_previous.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

public final class AnimationStarter2 implements Runnable {
    public final int mode;

    public final AppCompatActivity activity;

    public final Animation animation;

    /**
     * The activity must match mode, or run throws ClassCastException when it casts.
     */
    public AnimationStarter2(AppCompatActivity activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Questions1 questions1 = (Questions1) activity;

                questions1.animatedLayout.startAnimation(animation);
                return;
            default:
                Questions1_previous questions1_previous = (Questions1_previous) activity;

                questions1_previous.animatedLayout.startAnimation(animation);
                return;
        }
    }
}
