/*
 * Starts an animation on a Questions1_bamini screen at a later time. Mode 0 runs the given
 * animation on firstOption, and any other mode runs it on secondOption. Because it is a Runnable,
 * it can be posted to run later.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class OptionAnimationRunnable implements Runnable {

    public final Questions1_bamini activity;
    public final Animation animation;
    public final int mode;

    public OptionAnimationRunnable(Questions1_bamini activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.firstOption.startAnimation(animation);
                break;
            default:
                activity.secondOption.startAnimation(animation);
                break;
        }
    }
}
