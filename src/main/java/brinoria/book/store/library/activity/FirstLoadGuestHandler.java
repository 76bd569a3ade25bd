/*
 * On any message, hands the guest wish list reply to FirstLoadGuestRunnable on the activity's UI
 * thread. The runnable reads the activity and response through this handler's fields.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class FirstLoadGuestHandler extends Handler {
    public final BrinoriaBookStore_Wish_list wishList;
    public final String[] response;

    public FirstLoadGuestHandler(BrinoriaBookStore_Wish_list activity, Looper looper, String[] res) {
        super(looper);
        this.wishList = activity;
        this.response = res;
    }

    @Override
    public final void handleMessage(Message msg) {
        wishList.runOnUiThread(new FirstLoadGuestRunnable(this));
    }
}
