/*
 * Starts the stored animation on one of Questions2's two animated views when run. Mode 0 picks
 * firstAnimatedView, and every other mode picks secondAnimatedView.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class AnimationStartRunnable2 implements Runnable {
    public final int mode;
    public final Questions2 activity;
    public final Animation animation;

    public AnimationStartRunnable2(Questions2 activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // Any mode other than 0, such as 1 or -1, falls to the default branch and animates the
        // second view.
        switch (mode) {
            case 0:
                activity.firstAnimatedView.startAnimation(animation);
                break;
            default:
                activity.secondAnimatedView.startAnimation(animation);
                break;
        }
    }
}
