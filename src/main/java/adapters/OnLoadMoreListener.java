/*
 * Declares one no-argument callback, onLoadMore, with no return value.
 */
package adapters;

public  interface OnLoadMoreListener {
    void onLoadMore();
}
