/*
 * Starts the given animation on one Questions1_books option card, picked by action. Action 0
 * animates option1Card, and any other value animates option3Card. It touches views, so it must run
 * on the UI thread.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class BooksAnimationRunnable3 implements Runnable {
    public final Questions1_books books;
    public final Animation animation;
    public final int action; // 0 = option1Card, otherwise option3Card

    public BooksAnimationRunnable3(Questions1_books books, Animation animation, int action) {
        this.books = books;
        this.animation = animation;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 0) {
            books.option1Card.startAnimation(animation);
        } else {
            books.option3Card.startAnimation(animation);
        }
    }
}
