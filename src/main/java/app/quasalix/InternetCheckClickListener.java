/*
 * Retry click handler for the home screen: it reloads through homeLoader when a network is
 * available and otherwise shows a message asking the user to check the connection.
 */
package app.quasalix;

import utils.AppUtils;

import android.view.View;

public final class InternetCheckClickListener implements View.OnClickListener {
    public final HomeFragment home;

    public InternetCheckClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(home.context)) {
            home.homeLoader.reload();
        } else {
            AppUtils.showMessage(home.context, "Please check your internet connection");
        }
    }
}
