/*
 * Starts the given animation on one Questions1_books option card, picked by action. Action 0
 * animates option2Card, and any other value animates option4Card. It touches views, so it must run
 * on the UI thread.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class BooksAnimationRunnable22 implements Runnable {
    public final Questions1_books books;
    public final Animation animation;
    public final int action; // 0 = option2Card, otherwise option4Card

    public BooksAnimationRunnable22(Questions1_books books, Animation animation, int action) {
        this.books = books;
        this.animation = animation;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 0) {
            books.option2Card.startAnimation(animation);
        } else {
            books.option4Card.startAnimation(animation);
        }
    }
}
