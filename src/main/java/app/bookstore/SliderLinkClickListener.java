/*
 * Opens the "app_url" of the owning BookListScreen's item at a fixed position when network access
 * is available, otherwise shows a toast. Unlike the category listeners, it stores no title first.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class SliderLinkClickListener implements View.OnClickListener {
    public final BookListScreen owner;
    public final int position;

    public SliderLinkClickListener(BookListScreen owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(this.owner.context)) {
            AppUtils.openLink(this.owner.context, "" + this.owner.items.get(this.position).get("app_url").toString());
            return;
        }
        AppUtils.showToast(this.owner.context, "Please check your internet connection");
    }
}
