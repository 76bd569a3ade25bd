/*
 * Runnable that starts its stored animation on a Questions1_previous card. An action of 0 animates
 * questionCard. Any other action animates optionCard.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class Questions1PreviousAnimationRunner implements Runnable {

    public final Questions1_previous questions;

    public final Animation animation;

    /**
     * Only 0 is special; all other values fall to the optionCard branch.
     */
    public final int action;

    public Questions1PreviousAnimationRunner(Questions1_previous questions, Animation animation, int action) {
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
