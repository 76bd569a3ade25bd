/*
 * A Runnable, posted to the UI thread by OrdersLoadHandler, that parses the orders response held
 * in handler.results[0]. It builds each Order with its status timeline and items, appends the
 * orders to the activity's list and refreshes its adapter. A null response shows the error layout,
 * a response judged to have no orders calls showNoOrders, and a JSON error is logged through
 * TextBuilders. After each of these outcomes, the loading layout is hidden, the content layout is
 * shown and the reload view is re-enabled.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.order.Order;
import order.OrderItem;
import app.order.StatusEvent;
import app.bookstore.resources.DrawableIds;

public final class OrdersParseTask implements Runnable {
    public final OrdersLoadHandler handler;

    public OrdersParseTask(OrdersLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        OrdersLoadHandler handler = this.handler;
        String[] arrayOfString = handler.results;
        // A null first element means no response arrived.
        if ((arrayOfString[0] != null)) {
            try {
                // The text is parsed when it mentions "order_id" or mentions neither "failed" nor
                // "no orders". A body containing order_id plus a "failed" status is still parsed,
                // while {"status":"failed"} goes to showNoOrders.
                if (arrayOfString[0].contains("\"order_id\"")
                        || ((!arrayOfString[0].contains("failed"))
                        && (!arrayOfString[0].contains("no orders")))) {
                    // The body must be a JSON array; an object or other text that slipped past the
                    // check throws JSONException, which is caught below.
                    JSONArray localJSONArray1 = new JSONArray(arrayOfString[0]);
                    int i = 0;
                    for (; i < localJSONArray1.length(); i += 1) {
                        JSONObject localJSONObject1 = localJSONArray1.getJSONObject(i);
                        Order localOrder = new Order();
                        // Every key read here is required. A missing one throws, so orders
                        // appended before it stay in the list, but the adapter is not notified.
                        localOrder.setOrder_id((localJSONObject1.getString("order_id")));
                        localOrder.setAmounttopay(localJSONObject1.getString("amounttopay"));
                        localOrder.setPaymethod(localJSONObject1.getString("paymethod"));
                        localOrder.setStatus(localJSONObject1.getString("status"));
                        localOrder.setDispatch_number(localJSONObject1.getString("dispatch_number"));
                        localOrder.setStatus_remarks(localJSONObject1.getString("status_remarks"));
                        localOrder.setOrder_at(localJSONObject1.getString("order_at"));
                        localOrder.setSequenceid(localJSONObject1.getString("sequenceid"));
                        localOrder.setTrack_url(localJSONObject1.getString("track_url"));
                        // The JSON field names differ from the setters: "address", "firstname" and
                        // "mobile1".
                        localOrder.setAddressDetails(localJSONObject1.getString("address"));
                        localOrder.setName(localJSONObject1.getString("firstname"));
                        localOrder.setMobileNumber(localJSONObject1.getString("mobile1"));
                        localOrder.setInvoice_link(localJSONObject1.getString("invoice_link"));

                        // Throws if "status_timeline" is missing or is not an array, and the same
                        // holds for "order_details" below.
                        JSONArray timelineArray = localJSONObject1.getJSONArray("status_timeline");
                        ArrayList<StatusEvent> statusEvents = new ArrayList<>();
                        int k = 0;
                        for (; k < timelineArray.length(); k += 1) {
                            JSONObject localObject4 = timelineArray.getJSONObject(k);
                            StatusEvent localObject5 = new StatusEvent();
                            localObject5.setMsg(localObject4.getString("msg"));
                            localObject5.setAt(localObject4.getString("at"));
                            localObject5.setIsconformed(localObject4.getString("isconformed"));
                            statusEvents.add(localObject5);
                        }
                        JSONArray detailsArray = localJSONObject1.getJSONArray("order_details");
                        ArrayList<OrderItem> orderItems = new ArrayList<>();
                        k = 0;
                        for (; k < detailsArray.length(); k += 1) {
                            JSONObject localObject3 = detailsArray.getJSONObject(k);
                            OrderItem orderItem = new OrderItem();
                            orderItem.setId(localObject3.getString("id"));
                            orderItem.setTitle(localObject3.getString("title"));
                            orderItem.setThumbnail_image(localObject3.getString("thumbnail_image"));
                            orderItem.setQuantity(localObject3.getString("quantity"));
                            orderItem.setPrice(localObject3.getString("price"));
                            orderItem.setApp_url(localObject3.getString("app_url"));
                            orderItems.add(orderItem);
                        }

                        localOrder.setStatus_timeline(statusEvents);
                        localOrder.setOrder_details(orderItems);

                        // Appends to the activity's list, which this task never clears, so
                        // repeated runs add to earlier results.
                        handler.ordersList.orders.add(localOrder);
                    }
                    // Only a non-empty list refreshes the adapter and reveals the orders view; an
                    // empty array such as [] leaves both unchanged.
                    if (handler.ordersList.orders.size() > 0) {
                        handler.ordersList.ordersAdapter.notifyDataSetChanged();
                        handler.ordersList.ordersView.setVisibility(View.VISIBLE);

                    }
                } else {
                    handler.ordersList.showNoOrders();
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
                TextBuilders.logJsonError(new StringBuilder(), handler.ordersList.logContext, "first_load", localJSONException, handler.ordersList.screenName);
            }
        } else {
            // The null-response path swaps the loading view for an error message and image.
            handler.ordersList.loadingLayout.setVisibility(View.GONE);
            handler.ordersList.loadingAnimation.stop();
            handler.ordersList.errorLayout.setVisibility(View.VISIBLE);
            handler.ordersList.errorText.setText("Something went wrong!, Please try again...");
            handler.ordersList.errorImage.setImageResource(DrawableIds.brinoria_book_store_issue_server_not_respond);
        }
        // Reached after every handled outcome, so the loading state always ends and reloading is
        // allowed again.
        handler.ordersList.loadingLayout.setVisibility(View.GONE);
        handler.ordersList.loadingAnimation.stop();
        handler.ordersList.contentLayout.setVisibility(View.VISIBLE);
        handler.ordersList.reloadView.setEnabled(true);
    }
}
