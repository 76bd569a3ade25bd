/*
 * Opens the app_url of a new-arrivals item when it is clicked, or shows a connection message when
 * offline.
 */
package app.bookstore;

import android.view.View;

import utils.AppUtils;

public final class NewArrivalClickListener implements View.OnClickListener {

    public final ArrivalsScreen owner;
    public final int position;

    public NewArrivalClickListener(ArrivalsScreen owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Printed before the network check, so the URL is logged even offline, and a missing
        // app_url throws here first.
        System.out.println("new_arrivals_ : " + owner.items.get(position).get("app_url").toString());
        if (AppUtils.isNetworkAvailable(owner.context)) {
            AppUtils.openUrl(owner.context, "" + owner.items.get(position).get("app_url").toString());
        }
        else {
            AppUtils.showMessage(owner.context, "Please check your internet connection");
        }
    }
}
