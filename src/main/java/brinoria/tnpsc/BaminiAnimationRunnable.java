/*
 * Runnable that starts the given animation on one view of a Questions1_bamini screen, picked by
 * action. Action 0 animates option3Card, and any other value animates reportButton. Because it
 * touches views, it has to run on the UI thread.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class BaminiAnimationRunnable implements Runnable {
    public final Questions1_bamini questionsBamini;
    public final Animation animation;
    public final int action; // 0 = option3Card, otherwise report_button

    public BaminiAnimationRunnable(Questions1_bamini activity, Animation animation, int action) {
        this.questionsBamini = activity;
        this.animation = animation;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 0) {
            questionsBamini.option3Card.startAnimation(animation);
        } else {
            questionsBamini.reportButton.startAnimation(animation);
        }
    }
}
