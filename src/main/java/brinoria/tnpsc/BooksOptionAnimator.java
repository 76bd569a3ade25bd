/*
 * A Runnable that starts a given animation on one of two option cards of a Questions1_books
 * activity, chosen by mode, so that whatever posts it can run the card animation later.
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.Animation;

public final class BooksOptionAnimator implements Runnable {
    public final int mode;
    public final Questions1_books activity;
    public final Animation animation;

    public BooksOptionAnimator(Questions1_books activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view;
        // Mode 0 picks option2Card; every other value, not only 1, picks option4Card.
        switch (this.mode) {
            case 0:
                view = this.activity.option2Card;
                break;
            default:
                view = this.activity.option4Card;
                break;
        }
        view.startAnimation(this.animation);
    }
}
