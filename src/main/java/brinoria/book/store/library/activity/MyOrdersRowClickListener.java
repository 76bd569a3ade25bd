/*
 * On tap, starts the order detail screen with the order at this row's position as the
 * order_details extra, or shows a connection toast when the network check fails.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.view.View;
import utils.AppUtils;

public final class MyOrdersRowClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_MyOrders_list.MyOrdersListAdapter adapter;
    /**
     * Captured at construction, so it must still point at the same entry of the adapter's orders
     * when clicked.
     */
    public final int position;

    public MyOrdersRowClickListener(BrinoriaBookStore_MyOrders_list.MyOrdersListAdapter adapter, int position) {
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
