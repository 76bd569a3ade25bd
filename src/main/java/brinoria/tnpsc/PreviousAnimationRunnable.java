/*
 * Runnable that starts the given Animation on a Questions1_previous view: mode 0 uses
 * firstAnimatedView, any other value uses secondAnimatedView. It changes a view, so it has to run
 * on the UI thread.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class PreviousAnimationRunnable implements Runnable {

    public final Questions1_previous questions;
    public final Animation animation;
    public final int mode;

    public PreviousAnimationRunnable(Questions1_previous questions, Animation animation, int mode) {
        this.questions = questions;
        this.animation = animation;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                questions.firstAnimatedView.startAnimation(animation);
                break;
            default:
                questions.secondAnimatedView.startAnimation(animation);
                break;
        }
    }
}
