/*
 * Runnable that starts its stored animation on one Questions1_model layout chosen by mode: mode 0
 * animates optionOneLayout, and any other value animates bottomLayout.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class ModelLayoutAnimationStarter implements Runnable {
    public final int mode;
    public final Animation animation;
    public final Questions1_model activity;

    public ModelLayoutAnimationStarter(Questions1_model modelActivity, Animation animation, int i) {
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
                this.activity.optionOneLayout.startAnimation(this.animation);
                return;

            default:
                this.activity.bottomLayout.startAnimation(this.animation);
                return;
        }
    }
}
