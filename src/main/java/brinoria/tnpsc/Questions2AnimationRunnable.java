/*
 * When run, starts the stored animation on Questions2's question card for mode 0 or on its options
 * card for any other mode.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class Questions2AnimationRunnable implements Runnable {

    public final int mode;
    public final Questions2 questions;
    public final Animation animation;

    public Questions2AnimationRunnable(Questions2 questions, Animation animation, int mode) {
        this.mode = mode;
        this.questions = questions;
        this.animation = animation;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Animation animation = this.animation;
        Questions2 questions = this.questions;
        // Every mode other than 0 goes to the options card, so any non-zero value selects it.
        switch (mode) {
            case 0:
                questions.questionCard.startAnimation(animation);
                break;
            default:
                questions.optionsCard.startAnimation(animation);
                break;
        }
    }
}
