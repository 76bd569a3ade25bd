/*
 * Runnable that starts its stored animation on one Questions1_previous layout chosen by mode: mode
 * 0 animates answerLayout, and any other value animates questionLayout.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class PreviousAnimationStarterTwo implements Runnable {
    public final int mode;
    public final Animation animation;
    public final Questions1_previous activity;

    public PreviousAnimationStarterTwo(Questions1_previous previousActivity, Animation animation, int i) {
        this.mode = i;
        this.activity = previousActivity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The layout field is read when run() executes, so it must already be set on the
                // activity by then.
                this.activity.answerLayout.startAnimation(this.animation);
                return;

            default:
                this.activity.questionLayout.startAnimation(this.animation);
                return;
        }
    }
}
