/*
 * Starts a caller-supplied animation on one of the Questions1_books answer rows when run, so the
 * animation can be posted and played later. Mode 0 targets option1Layout and any other mode
 * targets option3Layout.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class BooksAnimationRunnable implements Runnable {
    public final int mode;

    public final Animation animation;

    public final Questions1_books activity;

    public BooksAnimationRunnable(Questions1_books questions1_books, Animation animation, int i) {
        this.mode = i;
        this.activity = questions1_books;
        this.animation = animation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Animation animation = this.animation;
        Questions1_books questions1_books = this.activity;
        switch (i) {
            case 0:
                questions1_books.option1Layout.startAnimation(animation);
                return;
            // Any nonzero mode lands here, not only 1, so an unexpected mode still animates the
            // third row.
            default:
                questions1_books.option3Layout.startAnimation(animation);
                return;
        }
    }
}
