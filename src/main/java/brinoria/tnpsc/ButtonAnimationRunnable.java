/*
 * Starts an animation on a Questions1_bamini screen at a later time. Mode 0 runs the given
 * animation on firstButton, and any other mode runs it on secondButton. Because it is a Runnable,
 * the start can be posted and run later.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class ButtonAnimationRunnable implements Runnable {

    public final Questions1_bamini activity;
    public final Animation animation;
    public final int mode;

    public ButtonAnimationRunnable(Questions1_bamini activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.firstButton.startAnimation(animation);
                break;
            default:
                activity.secondButton.startAnimation(animation);
                break;
        }
    }
}
