/*
 * A Handler bound to the given looper that, on any message, posts an OrdersParseTask to the orders
 * list activity's UI thread. That task reads this handler's results array, whose first element
 * holds the response text.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class OrdersLoadHandler extends Handler {
    public final String[] results;

    public final BrinoriaBookStore_MyOrders_list ordersList;

    public OrdersLoadHandler(BrinoriaBookStore_MyOrders_list ordersList, Looper looper, String[] results) {
        super(looper);
        this.ordersList = ordersList;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        OrdersParseTask ordersParseTask = new OrdersParseTask(this);

        ordersList.runOnUiThread(ordersParseTask);
    }
}
