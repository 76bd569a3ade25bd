/*
 * Runnable that starts its stored animation on a Questions1_model card. Action 0 animates
 * questionCard, and any other value animates optionCard.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class Questions1ModelAnimationRunner implements Runnable {

    public final Questions1_model questions;

    public final Animation animation;

    /**
     * 0 targets questionCard; every other value, negative or large, targets optionCard.
     */
    public final int action;

    public Questions1ModelAnimationRunner(Questions1_model questions, Animation animation, int action) {
        this.questions = questions;
        this.animation = animation;
        this.action = action;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0:
            {
                questions.questionCard.startAnimation(animation);
                break;
            }
            default:
            {
                questions.optionCard.startAnimation(animation);
                break;
            }
        }
    }
}
