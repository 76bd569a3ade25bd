package brinoria.book.store.library.activity;

import androidx.recyclerview.widget.RecyclerView;

/** Fetches the next page of search results once the list is scrolled to its end. */
public final class BookSearchScrollListener extends RecyclerView.OnScrollListener {
    public final BookSearchResultsRunnable runnable;

    public BookSearchScrollListener(BookSearchResultsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            runnable.handler.activity.loadMore();
        }
    }
}
