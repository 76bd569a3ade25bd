/*
 * Opens the clicked offer's app_url when a network is available and otherwise shows a connection
 * message; the adapter attaches it for every position except 0.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class OfferClickListener implements View.OnClickListener {

    public final OfferAdapter owner;
    public final int position;

    public OfferClickListener(OfferAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner.context)) {
            AppUtils.openUrl(owner.context, "" + owner.items.get(position).get("app_url").toString());
        }
        else {
            AppUtils.showMessage(owner.context, "Please check your internet connection");
        }
    }
}
