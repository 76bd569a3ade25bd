/*
 * Handles a slide click from AutoImageSliderAdapter when network access is available. It writes
 * the item's title text into the "brinoria_book_pref" preferences and commits before opening the
 * item's "app_url". Without network access it only shows a toast.
 */
package app.bookstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import utils.AppUtils;

public final class ImageSliderClickListener implements View.OnClickListener {
    public final AutoImageSliderAdapter owner;
    public final int position;

    public ImageSliderClickListener(AutoImageSliderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(this.owner.context)) {
            // Remember the chosen title before opening its link
            String title = Fragments.TextBuilders.appendMapValue(this.owner.items.get(this.position), "title", new StringBuilder(""));
            SharedPreferences.Editor editor = this.owner.context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).edit();
            // The key concatenates to "brinoria_book_books_title", matching the key used by
            // ImageSliderAdapter's slide listener.
            editor.putString("brinoria_book_" + "books_title", title);
            // commit() blocks until the write finishes and returns whether it succeeded; that
            // result is ignored.
            editor.commit();
            AppUtils.openLink(this.owner.context, "" + this.owner.items.get(this.position).get("app_url").toString());
            return;
        }
        AppUtils.showToast(this.owner.context, "Please check your internet connection");
    }
}
