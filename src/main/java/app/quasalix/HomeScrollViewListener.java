package app.quasalix;

import android.view.View;

import brinoria.book.store.library.activity.HomeDataRunnable;

/** Fetches more home modules once the home page is scrolled to its end. */
public final class HomeScrollViewListener {
    public final HomeFirstLoadHandler handler;
    /** Set instead of handler on the home tab of BrinoriaBookStore_MainHomeBook. */
    public final HomeDataRunnable homeTab;

    public HomeScrollViewListener(HomeFirstLoadHandler handler) {
        this.handler = handler;
        this.homeTab = null;
    }

    public HomeScrollViewListener(HomeDataRunnable homeTab) {
        this.handler = null;
        this.homeTab = homeTab;
    }

    public void onScrollChanged(HomeFragment.HomeScrollView scrollView, int top) {
        View content = scrollView.getChildAt(scrollView.getChildCount() - 1);
        if (content != null && content.getBottom() - (scrollView.getHeight() + top) <= 0) {
            if (handler != null) {
                handler.home.loadMore();
            } else {
                homeTab.handler.book.loadMore();
            }
        }
    }
}
