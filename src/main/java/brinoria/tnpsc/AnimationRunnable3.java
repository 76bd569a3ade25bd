/*
 * Runs an animation on one of two views of a Questions2 screen, chosen by screenIndex: 0 animates
 * highlightView and any other value animates cardView.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class AnimationRunnable3 implements Runnable {
    public final int screenIndex;

    public final Questions2 activity;
    public final Animation animation;

    public AnimationRunnable3(Questions2 fragment, Animation animation, int i) {
        this.screenIndex = i;
        this.activity = fragment;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // The index is fixed at construction, so one instance always targets the same view.
        switch (screenIndex) {
            case 0: {
                activity.highlightView.startAnimation(animation);
                return;
            }
            default: {
                activity.cardView.startAnimation(animation);
                return;
            }
        }
    }
}
