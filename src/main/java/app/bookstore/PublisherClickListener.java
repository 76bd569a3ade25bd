/*
 * Handles a tap on a publisher logo. With a network it saves the publisher's pname under
 * books_title and opens the item's app_url; without one it shows a connection message.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class PublisherClickListener implements View.OnClickListener {

    public final PublisherAdapter owner;
    public final int position;

    public PublisherClickListener(PublisherAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner.context)) {
            // The name is stored before openUrl is called.
            owner.helper.putString2(owner.context, "books_title", Fragments.TextBuilders.appendMapValue(owner.items.get(position), "pname", new StringBuilder("")));
            AppUtils.openUrl(owner.context, "" + owner.items.get(position).get("app_url").toString());
        }
        else {
            AppUtils.showMessage(owner.context, "Please check your internet connection");
        }
    }
}
