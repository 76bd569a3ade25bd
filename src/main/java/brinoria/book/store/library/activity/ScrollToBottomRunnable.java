/*
 * Scrolls the book-detail content layout to its bottom edge, reaching the activity through the
 * expand listener that posted it.
 */
package brinoria.book.store.library.activity;

public final class ScrollToBottomRunnable implements Runnable {
    public final ExpandLayoutClickListener listener;

    public ScrollToBottomRunnable(ExpandLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.runnable.handler.activity.contentLayout.scrollTo(0, listener.runnable.handler.activity.contentLayout.getBottom());
    }
}
