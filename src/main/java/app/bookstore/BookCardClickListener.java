/*
 * Runs the same steps as BookButtonClickListener for a CategoryAdapter row. With network access it
 * saves the cname text as "books_title" and then opens "app_url"; without it, a toast is shown.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class BookCardClickListener implements View.OnClickListener {
    public final CategoryAdapter owner;
    /**
     * Captured at bind time; clicks read owner.items at this index when they happen.
     */
    public final int position;

    public BookCardClickListener(CategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(this.owner.context)) {
            this.owner.helper.putString2(this.owner.context, "books_title", Fragments.TextBuilders.appendMapValue(this.owner.items.get(this.position), "cname", new StringBuilder("")));
            AppUtils.openLink(this.owner.context, "" + this.owner.items.get(this.position).get("app_url").toString());
            return;
        }
        AppUtils.showToast(this.owner.context, "Please check your internet connection");
    }
}
