/*
 * Opens the order detail screen for one row of the orders list when a view is tapped, passing that
 * order under the order_details extra; without a network connection it only shows a toast.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.view.View;
import utils.AppUtils;

public final class MyOrdersItemClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_MyOrders_list.MyOrdersListAdapter adapter;
    /**
     * Fixed when the listener is created; it indexes the adapter's orders at click time.
     */
    public final int position;

    public MyOrdersItemClickListener(BrinoriaBookStore_MyOrders_list.MyOrdersListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable(adapter.context)) {
            Intent intent = new Intent(adapter.ordersList, BrinoriaBookStore_MyOrderViewPage.class);
            intent.putExtra("order_details", adapter.orders.get(position));
            adapter.ordersList.startActivity(intent);
        } else {
            AppUtils.showToast(adapter.context, "Please check your internet connection");
        }
    }
}
