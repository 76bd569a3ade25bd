/*
 * Runnable that starts a stored animation on one card of Questions1_model, chosen by mode: 0
 * animates the question card and any other value animates the options card.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class ModelAnimationRunnable implements Runnable {

    public final int mode;
    public final Questions1_model questions;
    public final Animation animation;

    public ModelAnimationRunnable(Questions1_model questions, Animation animation, int mode) {
        this.mode = mode;
        this.questions = questions;
        this.animation = animation;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Animation animation = this.animation;
        Questions1_model questions = this.questions;
        switch (mode) {
            case 0:
                // Nothing starts until run() is called, because the constructor only stores the
                // activity, the animation and the mode.
                questions.questionCard.startAnimation(animation);
                break;
            default:
                questions.optionsCard.startAnimation(animation);
                break;
        }
    }
}
