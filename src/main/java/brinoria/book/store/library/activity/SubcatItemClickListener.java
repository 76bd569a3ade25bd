/*
 * Reacts to a tap on one sub-category item. When online it saves the item's cname under
 * books_title, then opens the item's app_url if its sub_cat reports a failed substatus. Otherwise
 * it also saves the sub_cat text under subcat and launches the sub-category screen again. When
 * offline only a toast appears.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.content.Intent;
import android.view.View;
import utils.AppUtils;
import storage.BookPrefs;

public final class SubcatItemClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_Subcat_List.SubcatListAdapter adapter;
    /**
     * Set once in the constructor; the click reads items at this index, so the adapter's list must
     * not shrink below it.
     */
    public final int position;

    public SubcatItemClickListener(BrinoriaBookStore_Subcat_List.SubcatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View veiw) {
        if (AppUtils.isNetworkAvailable(adapter.context)) {
            // A failed sub-category lookup opens the category's link instead of a nested list
            if (adapter.items.get(position).get("sub_cat").toString().contains("\"substatus\":\"failed\"")) {
                BookPrefs sharedpreferences = adapter.helper;
                sharedpreferences.putString2(adapter.context, "books_title", TextBuilders.appendMapValue(adapter.items.get(position), "cname", new StringBuilder("")));
                AppUtils.openUrl(adapter.context, "" + adapter.items.get(position).get("app_url").toString());
            } else {
                BookPrefs sharedpreferences = adapter.helper;
                sharedpreferences.putString2(adapter.context, "books_title", TextBuilders.appendMapValue(adapter.items.get(position), "cname", new StringBuilder("")));
                sharedpreferences = adapter.helper;
                // The title and the sub_cat text are both stored before the next sub-category
                // screen is started.
                sharedpreferences.putString2(adapter.context, "subcat", TextBuilders.appendMapValue(adapter.items.get(position), "sub_cat", new StringBuilder("")));
                Intent intent = new Intent(adapter.context, BrinoriaBookStore_Subcat_List.class);
                adapter.context.startActivity(intent);
            }
        } else {
            AppUtils.showToast(adapter.context, "Please check your internet connection");
        }
    }
}
