/*
 * Triggers the next page load of the book store home list when scrolling comes within
 * visibleThreshold items of the end. Each scroll reads a position and an item count from
 * layoutManager, and the static previousTotal and loading flags, shared by all instances, allow
 * one request per growth of the item count. When the threshold is crossed and the network is up,
 * the concrete LoadMoreListener reaches its home screen, picks an action by the selected tab and
 * calls loadData, and the screen's loadFlag then blocks further loads.
 */
package pagination;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainHomeBook;

import utils.AppUtils;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Items left before the end at which the next load starts; static, so it applies to every
     * instance.
     */
    public static int visibleThreshold = 10;
    /**
     * Item count recorded when the last growth was seen; resetState sets it back to 0 so a new
     * data set counts from zero.
     */
    public static int previousTotal = 0;
    public static boolean loading = true;
    public GridLayoutManager layoutManager;

    /**
     * Called before each loadData, so any item count above 0 afterwards ends the loading state.
     */
    public static void resetState() {
        EndlessScrollListener.previousTotal = 0;
        EndlessScrollListener.loading = true;

    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        int firstVisibleItem, totalItemCount;

        totalItemCount = layoutManager.z();
        // For staggered layouts the largest of the spans' last visible positions is used as
        // firstVisibleItem.
        if ((Object) layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) (Object) layoutManager;
            int[] lastVisibleItemPositions = new int[staggeredManager.p];
            // last visible position of each span
            for (int i = 0; i < staggeredManager.p; i++) {
                StaggeredGridLayoutManager.c_2 span = staggeredManager.q[i];
                boolean reversed = span.this$0.w;
                ArrayList<View> spanViews = span.a;
                lastVisibleItemPositions[i] = reversed
                        ? span.e(0, spanViews.size(), true, false)
                        : span.e(spanViews.size() - 1, -1, true, false);
            }
            firstVisibleItem = findMax(lastVisibleItemPositions);
        } else {
            firstVisibleItem = layoutManager.M0();
        }
        // loading ends only once the item count exceeds previousTotal. With previousTotal 20 and
        // 40 items, loading turns false and previousTotal becomes 40, and a load then starts once
        // firstVisibleItem plus 10 exceeds 40, from position 31 on.
        if (EndlessScrollListener.loading) {
            if (totalItemCount > EndlessScrollListener.previousTotal) {
                EndlessScrollListener.loading = false;
                EndlessScrollListener.previousTotal = totalItemCount;
            }
        }
        if (!EndlessScrollListener.loading && (firstVisibleItem
                + EndlessScrollListener.visibleThreshold) > totalItemCount) {
            // the concrete listener lives inside the home screen's loader runnable
            BrinoriaBookStore_MainHomeBook.LoadHandler.LoadRunnable runnable =
                    ((BrinoriaBookStore_MainHomeBook.LoadHandler.LoadRunnable.LoadMoreListener) this).this$2;
            // The network check uses the home screen as Context; offline, nothing loads and
            // loading stays false, so the check repeats on the next scroll.
            boolean online = AppUtils.isNetworkAvailable(runnable.this$1.this$0);
            if (online) {
                BrinoriaBookStore_MainHomeBook book = runnable.this$1.this$0;
                // Tabs 1 to 5 each set their action, reset the scroll state and load; loadFlag
                // becomes 1 for any tab, including ones with no action here.
                if (book.loadFlag == 0) {
                    if (book.tabLayout.getSelectedTabPosition() == 1) {
                        book.action = "get_category";
                        resetState();
                        book.loadData();
                    } else if (book.tabLayout.getSelectedTabPosition() == 2) {
                        book.action = "newarrivals";
                        resetState();
                        book.loadData();
                    } else if (book.tabLayout.getSelectedTabPosition() == 3) {
                        book.action = "offer_zone_head";
                        resetState();
                        book.loadData();
                    } else if (book.tabLayout.getSelectedTabPosition() == 4) {
                        book.action = "get_author";
                        resetState();
                        book.loadData();
                    } else if (book.tabLayout.getSelectedTabPosition() == 5) {
                        book.action = "get_publisher";
                        resetState();
                        book.loadData();
                    }
                    book.loadFlag = 1;
                }
            }
            Log.i("almighty", "visibleThreshold 2 : " + visibleThreshold);
            // loading goes back to true when online, even when loadFlag is not 0, so the next
            // trigger waits for the item count to grow past previousTotal.
            if (online) {
                EndlessScrollListener.loading = true;
            }
        }
    }

    /**
     * The first element seeds max, so an all-negative array returns its largest value, such as -1
     * for {-1, -3}; an empty array returns 0.
     */
    private int findMax(final int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0 || lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }
}
