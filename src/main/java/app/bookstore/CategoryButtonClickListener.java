/*
 * On a click with network access, stores the CategoryListAdapter row's cname text as "books_title"
 * through the adapter's helper and opens the row's "app_url". Without network access it shows a
 * toast instead.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class CategoryButtonClickListener implements View.OnClickListener {
    public final CategoryListAdapter owner;
    /**
     * Row index fixed when the listener is built in onBindViewHolder.
     */
    public final int position;

    public CategoryButtonClickListener(CategoryListAdapter owner, int position) {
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
