/*
 * Starts a given animation on one of two views of the books activity, chosen by a flag, so that
 * the start can be posted and run later as a Runnable.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class AnimationStartRunnable implements Runnable {
    public final int input;
    public final Animation animation;
    public final Questions1_books activity;

    public AnimationStartRunnable(Questions1_books questions1_books, Animation animation, int n) {
        this.input = n;
        this.activity = questions1_books;
        this.animation = animation;
    }

    @Override
    public void run() {
        // An input of 0 picks the first view, and any other value, such as 1, picks the second.
        if (this.input == 0) {
            this.activity.firstAnimatedView.startAnimation(this.animation);
        } else {
            this.activity.secondAnimatedView.startAnimation(this.animation);
        }
    }
}
