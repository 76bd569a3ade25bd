/*
 * Runnable that starts a stored Animation on one of two views of a Questions1 screen. Mode 0
 * animates firstAnimatedView and any other mode animates secondAnimatedView.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class AnimationStarter implements Runnable {
    public final int mode;
    public final Animation animation;
    public final Questions1 questions;

    public AnimationStarter(Questions1 questions, Animation animation, int mode) {
        this.mode = mode;
        this.questions = questions;
        this.animation = animation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.questions.firstAnimatedView.startAnimation(this.animation);
                return;
            // Every nonzero mode lands here, not only 1.
            default:
                this.questions.secondAnimatedView.startAnimation(this.animation);
                return;
        }
    }
}
