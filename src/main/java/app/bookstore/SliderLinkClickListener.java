package app.bookstore;

import android.view.View;

import helpers.BookStoreUtils;

/**
 * Opens the slide's "app_url" when online; unlike the other listeners it stores no title first.
 */
public final class SliderLinkClickListener implements View.OnClickListener {
    public final BookListScreen owner;
    public final int position;

    public SliderLinkClickListener(BookListScreen owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (BookStoreUtils.isNetworkAvailable(this.owner.context)) {
            BookStoreUtils.openLink(this.owner.context, "" + this.owner.items.get(this.position).get("app_url").toString());
            return;
        }
        BookStoreUtils.showToast(this.owner.context, "Please check your internet connection");
    }
}
