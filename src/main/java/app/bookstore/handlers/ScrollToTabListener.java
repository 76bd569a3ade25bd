/*
 * On click, scrolls the home activity's tabLayout horizontally by its own width, then selects the
 * tab at index 1. getTabAt returns null when there are fewer than two tabs, so the null check
 * skips selection in that case.
 */
package app.bookstore.handlers;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainHomeBook;

public final class ScrollToTabListener implements View.OnClickListener {

    public final BrinoriaBookStore_MainHomeBook homeActivity;

    public ScrollToTabListener(BrinoriaBookStore_MainHomeBook homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.tabLayout.setScrollX(this.homeActivity.tabLayout.getWidth());
        TabLayout.Tab tab = this.homeActivity.tabLayout.getTabAt(1);
        if (tab != null) {
            tab.select();
        }
    }
}
