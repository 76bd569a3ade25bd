package brinoria.book.store.library.activity;

import androidx.recyclerview.widget.RecyclerView;

/** Fetches the next page of the book list once it is scrolled to its end. */
public final class BooksListScrollListener extends RecyclerView.OnScrollListener {
    public final BooksListResultsRunnable runnable;

    public BooksListScrollListener(BooksListResultsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            runnable.handler.booksList.loadMore();
        }
    }
}
