/*
 * Loads QuasaLixActivity's next page when the user scrolls down and its list cannot move any
 * further.
 */
package app.quasalix;

import androidx.recyclerview.widget.RecyclerView;

/** Asks QuasaLixActivity for the next page once its list cannot scroll further down. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final FirstLoadRunnable firstLoad;

    public ScrollListener(FirstLoadRunnable firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        QuasaLixActivity activity = firstLoad.resultHandler.activity;
        // Only downward scrolls count; canScrollVertically(1) is false at the very bottom. The
        // listener removes itself, so each registration asks for exactly one page.
        if (dy > 0 && !activity.loading && !recyclerView.canScrollVertically(1)) {
            recyclerView.removeOnScrollListener(this);
            activity.load();
        }
    }
}
