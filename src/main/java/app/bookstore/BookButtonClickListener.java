/*
 * On a click with network access, stores the CategoryAdapter row's cname text as "books_title"
 * through the adapter's helper, then opens that row's "app_url". Without network access it only
 * shows a toast.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class BookButtonClickListener implements View.OnClickListener {
    public final CategoryAdapter owner;
    /**
     * Index into owner.items, fixed at construction and not rechecked. It must still be in range
     * when the click arrives.
     */
    public final int position;

    public BookButtonClickListener(CategoryAdapter owner, int position) {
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
