/*
 * Handles a click on a SubCategoryAdapter row's title button, in step with the arrow and card
 * listeners. With network access it checks "sub_cat" for "substatus":"failed": a match stores
 * cname and opens "app_url", and no match stores cname and sub_cat and starts
 * BrinoriaBookStore_Subcat_List. Without network access a toast is shown.
 */
package app.bookstore;

import android.content.Intent;
import android.view.View;

import utils.AppUtils;
import brinoria.book.store.library.activity.BrinoriaBookStore_Subcat_List;

public final class CategoryTitleClickListener implements View.OnClickListener {
    public final SubCategoryAdapter owner;
    public final int position;

    public CategoryTitleClickListener(SubCategoryAdapter owner, int position) {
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
            // The else path: for example, a sub_cat value without that exact substring arrives
            // here. "books_title" is written in both paths.
            this.owner.prefs.putString2(this.owner.context, "books_title", Fragments.TextBuilders.appendMapValue(this.owner.items.get(this.position), "cname", new StringBuilder("")));
            this.owner.prefs.putString2(this.owner.context, "subcat", Fragments.TextBuilders.appendMapValue(this.owner.items.get(this.position), "sub_cat", new StringBuilder("")));
            this.owner.context.startActivity(new Intent(this.owner.context, BrinoriaBookStore_Subcat_List.class));
            return;
        }
        AppUtils.showToast(this.owner.context, "Please check your internet connection");
    }
}
