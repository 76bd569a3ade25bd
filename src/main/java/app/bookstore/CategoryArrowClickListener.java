/*
 * Handles a click on a SubCategoryAdapter row's arrow when network access is available. If the
 * row's "sub_cat" text contains "substatus":"failed", it stores the cname text as "books_title"
 * and opens "app_url". Otherwise it stores cname as "books_title" and the sub_cat text as
 * "subcat", then starts BrinoriaBookStore_Subcat_List. Without network access only a toast is
 * shown.
 */
package app.bookstore;

import android.content.Intent;
import android.view.View;

import utils.AppUtils;
import brinoria.book.store.library.activity.BrinoriaBookStore_Subcat_List;

public final class CategoryArrowClickListener implements View.OnClickListener {
    public final SubCategoryAdapter owner;
    public final int position;

    public CategoryArrowClickListener(SubCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(this.owner.context)) {
            // Categories without sub categories open their link directly
            if (this.owner.items.get(this.position).get("sub_cat").toString().contains("\"substatus\":\"failed\"")) {
                this.owner.prefs.putString2(this.owner.context, "books_title", Fragments.TextBuilders.appendMapValue(this.owner.items.get(this.position), "cname", new StringBuilder("")));
                AppUtils.openLink(this.owner.context, "" + this.owner.items.get(this.position).get("app_url").toString());
                return;
            }
            // The check above is an exact substring match. For example, "substatus": "failed" with
            // a space after the colon does not match and lands here.
            this.owner.prefs.putString2(this.owner.context, "books_title", Fragments.TextBuilders.appendMapValue(this.owner.items.get(this.position), "cname", new StringBuilder("")));
            this.owner.prefs.putString2(this.owner.context, "subcat", Fragments.TextBuilders.appendMapValue(this.owner.items.get(this.position), "sub_cat", new StringBuilder("")));
            // Both values are written before startActivity is called.
            this.owner.context.startActivity(new Intent(this.owner.context, BrinoriaBookStore_Subcat_List.class));
            return;
        }
        AppUtils.showToast(this.owner.context, "Please check your internet connection");
    }
}
