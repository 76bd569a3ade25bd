/*
 * Runnable that starts its stored animation on one Questions1 layout chosen by mode: mode 0
 * animates optionTwoLayout, and any other value animates optionFourLayout.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class Questions1PairAnimationStarter implements Runnable {
    public final int mode;
    public final Animation animation;
    public final Questions1 activity;

    public Questions1PairAnimationStarter(Questions1 questionsActivity, Animation animation, int i) {
        this.mode = i;
        this.activity = questionsActivity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The layout field is read when run() executes, so it must already be set on the
                // activity by then.
                this.activity.optionTwoLayout.startAnimation(this.animation);
                return;

            default:
                this.activity.optionFourLayout.startAnimation(this.animation);
                return;
        }
    }
}
