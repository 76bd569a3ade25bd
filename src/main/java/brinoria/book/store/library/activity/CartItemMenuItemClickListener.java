package brinoria.book.store.library.activity;

import android.os.Looper;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.HashMap;

import app.bookstore.handlers.CartQtyUpdateThread;
import utils.AppUtils;

/**
 * The quantity picked in a cart row's menu: within the book's stock the row takes it with its price
 * and it is sent to the server (add_to_cart with the quantity); CartQtyUpdateHandler shows the new totals.
 */
public final class CartItemMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CartItemMenuClickListener listener;

    public CartItemMenuItemClickListener(CartItemMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        BrinoriaBookStore_Cart_list activity = listener.adapter.cartActivity;
        HashMap<String, Object> item = listener.adapter.items.get(listener.position);
        int quantity = Integer.parseInt(menuItem.getTitle().toString().trim());
        int maxQuantity = Integer.parseInt(("" + item.get("max_quantity")).trim());
        if (quantity > maxQuantity) {
            AppUtils.showToast(activity, "Only " + maxQuantity + " copies available");
            return true;
        }
        item.put("quantity", "" + quantity);
        item.put("price", "" + quantity * Integer.parseInt(("" + item.get("unitprice")).trim()));
        AppUtils.createProgressDialog(activity, "Updating...", false).show();
        String[] result = new String[1];
        CartQtyUpdateHandler handler = new CartQtyUpdateHandler(activity, Looper.getMainLooper(), result);
        new CartQtyUpdateThread(activity, activity.prefs.getString(activity, "books_user_id"),
                "" + item.get("item_id"), "" + quantity, result, handler).start();
        return true;
    }
}
