/*
 * Runs a prepared animation on one of two layouts of a Questions1_model screen. Mode 0 animates
 * questionLayout and any other value animates optionsLayout, so one class serves both layouts.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class AnimationRunnable implements Runnable {
    public final int mode;
    public final Questions1_model questions;
    public final Animation animation;

    public AnimationRunnable(Questions1_model questions, Animation animation, int mode) {
        this.mode = mode;
        this.questions = questions;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.questions.questionLayout.startAnimation(this.animation);
                return;
            default:
                this.questions.optionsLayout.startAnimation(this.animation);
                return;
        }
    }
}
