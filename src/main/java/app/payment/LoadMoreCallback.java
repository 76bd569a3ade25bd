package app.payment;

/** Asked by the PDF list's scroll listener for the next page. */
public interface LoadMoreCallback {
    void onLoadMore();

    default void loadMore() {
        onLoadMore();
    }
}
