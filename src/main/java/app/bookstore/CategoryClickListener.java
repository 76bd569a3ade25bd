/*
 * Opens a category's app_url when its card is clicked, first saving the category's cname under
 * books_title in the adapter's preferences. Without a network it only shows a connection message.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter owner;
    public final int position;

    public CategoryClickListener(CategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner.context)) {
            // The title is written first, so it is stored before openUrl runs.
            owner.helper.putString2(owner.context, "books_title", Fragments.TextBuilders.appendMapValue(owner.items.get(position), "cname", new StringBuilder("")));
            AppUtils.openUrl(owner.context, "" + owner.items.get(position).get("app_url").toString());
        }
        else {
            AppUtils.showMessage(owner.context, "Please check your internet connection");
        }
    }
}
