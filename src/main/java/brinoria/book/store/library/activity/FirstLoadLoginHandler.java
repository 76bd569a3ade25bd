/*
 * On any message, hands the logged-in wish list reply to FirstLoadLoginRunnable on the activity's
 * UI thread.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class FirstLoadLoginHandler extends Handler {
    public final BrinoriaBookStore_Wish_list wishList;
    public final String[] response;

    public FirstLoadLoginHandler(BrinoriaBookStore_Wish_list activity, Looper looper, String[] res) {
        super(looper);
        this.wishList = activity;
        this.response = res;
    }

    @Override
    public final void handleMessage(Message msg) {
        wishList.runOnUiThread(new FirstLoadLoginRunnable(this));
    }
}
