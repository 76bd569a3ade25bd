/*
 * Runnable that starts its stored animation on one Questions1_model layout chosen by mode: mode 0
 * animates questionLayout, and any other value animates optionFourLayout.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class ModelAnimationStarter implements Runnable {
    public final int mode;
    public final Animation animation;
    public final Questions1_model activity;

    public ModelAnimationStarter(Questions1_model modelActivity, Animation animation, int i) {
        this.mode = i;
        this.activity = modelActivity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The layout field is read when run() executes, so it must already be set on the
                // activity by then.
                this.activity.questionLayout.startAnimation(this.animation);
                return;

            default:
                this.activity.optionFourLayout.startAnimation(this.animation);
                return;
        }
    }
}
