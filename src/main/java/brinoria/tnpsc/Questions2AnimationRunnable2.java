/*
 * Starts the stored animation on one of Questions2's third and fourth animated views when run.
 * Mode 0 picks thirdAnimatedView, and every other mode picks fourthAnimatedView.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class Questions2AnimationRunnable2 implements Runnable {
    public final int mode;
    public final Questions2 activity;
    public final Animation animation;

    public Questions2AnimationRunnable2(Questions2 activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // Any mode other than 0, such as 1 or 2, falls to the default branch and animates the
        // fourth view.
        switch (mode) {
            case 0:
                activity.thirdAnimatedView.startAnimation(animation);
                break;
            default:
                activity.fourthAnimatedView.startAnimation(animation);
                break;
        }
    }
}
