/*
 * On tap, opens an in-app web view for one item of an order, or shows a toast when there is no
 * network.
 */
package brinoria.book.store.library.activity;

import android.view.View;
import utils.AppUtils;

public final class OrderViewClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_MyOrderViewPage.OrderItemAdapter holder;
    public final int position;

    public OrderViewClickListener(BrinoriaBookStore_MyOrderViewPage.OrderItemAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isNetworkAvailable(holder.orderViewPage)) {
            // The item's URL is trimmed before the suffix is added, so " a?id=5 " becomes
            // "a?id=5&view_order".
            AppUtils.openWebView(holder.context, holder.items.get(position).getApp_url().trim() + "&view_order", "my_order_view");
        } else {
            AppUtils.showToast(holder.orderViewPage, "Please check your internet connection");
        }
    }
}
