/*
 * Starts an animation on a Questions1_bamini screen at a later time. Mode 0 runs the given
 * animation on firstFeedback, and any other mode runs it on secondFeedback. Because it is a
 * Runnable, the start can be posted to run later.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class FeedbackAnimationRunnable2 implements Runnable {

    public final Questions1_bamini activity;
    public final Animation animation;
    public final int mode;

    public FeedbackAnimationRunnable2(Questions1_bamini activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.firstFeedback.startAnimation(animation);
                break;
            default:
                activity.secondFeedback.startAnimation(animation);
                break;
        }
    }
}
