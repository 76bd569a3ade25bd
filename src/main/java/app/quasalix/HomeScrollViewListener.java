package app.quasalix;

import android.view.View;

/** Fetches more home modules once the home page is scrolled to its end. */
public final class HomeScrollViewListener {
    public final HomeFirstLoadHandler handler;

    public HomeScrollViewListener(HomeFirstLoadHandler handler) {
        this.handler = handler;
    }

    public void onScrollChanged(HomeFragment.HomeScrollView scrollView, int top) {
        View content = scrollView.getChildAt(scrollView.getChildCount() - 1);
        if (content != null && content.getBottom() - (scrollView.getHeight() + top) <= 0) {
            handler.home.loadMore();
        }
    }
}
