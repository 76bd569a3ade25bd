/*
 * Lists the registered user's orders. onCreate connects the toolbar, the loading, error and list
 * views, and an adapter that shares this activity's orders list, then calls loadOrders. loadOrders
 * posts a my_orders request from a worker thread. The reply goes into a one-element array that
 * OrdersLoadHandler reads on the main looper. The reload card, showNoOrders and the row listeners
 * all act on the same shared list and views.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreStringIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import app.order.Order;
import network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/** The registered user's orders (my_orders); a row opens the order with its tracking. */
public class BrinoriaBookStore_MyOrders_list extends AppCompatActivity {
    public final String screenName = "dragon_test";
    public final String logContext = "MyOrders_list Handler Exception : ";

    public BookPrefs prefs;
    /**
     * The adapter keeps this exact list instance, so it is final and is only cleared or filled in
     * place; a replaced list would never reach the adapter.
     */
    public final ArrayList<Order> orders = new ArrayList<>();
    public MyOrdersListAdapter ordersAdapter;
    public RecyclerView ordersView;
    /**
     * contentLayout is the RecyclerView itself and loadingLayout is the loading image, not
     * separate containers.
     */
    public View loadingLayout, errorLayout, contentLayout, reloadView;
    public AnimationDrawable loadingAnimation;
    public TextView errorText;
    public ImageView errorImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_my_order_list);
        prefs = new BookPrefs();
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        ((TextView) findViewById(IdRes.title)).setText("My Orders");
        ordersView = findViewById(IdRes.recyclerView);
        contentLayout = ordersView;
        ImageView loadingImage = findViewById(IdRes.img_loading);
        loadingLayout = loadingImage;
        // The cast requires the img_loading drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        errorLayout = findViewById(IdRes.empty_lay);
        errorImage = findViewById(IdRes.empty_imgg);
        errorText = findViewById(IdRes.empty_txttt);
        reloadView = findViewById(IdRes.empty_card);
        // Tapping the error card reruns the whole load, which clears the list again first.
        reloadView.setOnClickListener(v -> loadOrders());
        ordersAdapter = new MyOrdersListAdapter(this);
        ordersView.setLayoutManager(new LinearLayoutManager(this));
        ordersView.setAdapter(ordersAdapter);
        loadOrders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks for the orders; OrdersLoadHandler shows them. */
    public void loadOrders() {
        // Clearing first and notifying keeps stale rows from showing under the error or loading
        // views; the notify is needed because the adapter reads this same list.
        orders.clear();
        ordersAdapter.notifyDataSetChanged();
        errorLayout.setVisibility(View.GONE);
        // Offline, the method returns before the loader starts and before the reload card is
        // disabled, so the card stays tappable for a retry.
        if (!AppUtils.isNetworkAvailable(this)) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("Please check your internet connection");
            errorImage.setImageResource(DrawableIds.brinoria_book_store_issue_network_not_found);
            return;
        }
        // Disabled so that a tap on the card cannot start a second request while this one runs.
        reloadView.setEnabled(false);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        final JSONObject request = new JSONObject();
        try {
            request.put("action", "my_orders");
            request.put("user_id", "" + prefs.getString(this, "books_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The worker thread writes the response into results[0] before sending the message, so the
        // handler finds it filled when the message arrives on the main looper.
        final String[] results = new String[1];
        final OrdersLoadHandler handler = new OrdersLoadHandler(this, Looper.getMainLooper(), results);
        new Thread(() -> {
            // ApiClient.post runs on this thread because Android forbids network calls on the main
            // thread.
            results[0] = ApiClient.post(request, AppUtils.apiUrl);
            handler.sendEmptyMessage(0);
        }).start();
    }

    /**
     * Reuses the error layout, with the no-orders text and the cart image instead of the network
     * image; it does not touch the loader or the reload card.
     */
    public void showNoOrders() {
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(getString(BookStoreStringIds.no_orders));
        errorImage.setImageResource(DrawableIds.brinoria_book_store_cart_icon_1);
    }

    public static class MyOrdersListAdapter extends RecyclerView.Adapter<MyOrdersListAdapter.OrderHolder> {
        public final BrinoriaBookStore_MyOrders_list ordersList;
        public final Context context;
        public final ArrayList<Order> orders;

        public MyOrdersListAdapter(BrinoriaBookStore_MyOrders_list ordersList) {
            this.ordersList = ordersList;
            this.context = ordersList;
            // Holds the activity's list rather than a copy, so anything the activity adds shows up
            // after a notify.
            this.orders = ordersList.orders;
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(context).inflate(BookStoreLayoutIds.brinoria_book_store_my_order_parent_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            Order order = orders.get(position);
            holder.orderIdText.setText("Order ID : " + order.getOrder_id());
            holder.dateText.setText(order.getOrder_at());
            holder.statusText.setText(order.getStatus());
            // The amount is shown as given, with only the rupee sign in front.
            holder.amountText.setText("₹ " + order.getAmounttopay());
            // Both the whole row and its view text get listeners built from the adapter and the
            // position captured at binding.
            holder.itemView.setOnClickListener(new MyOrdersRowClickListener(this, position));
            holder.viewText.setOnClickListener(new MyOrdersItemClickListener(this, position));
        }

        public static class OrderHolder extends RecyclerView.ViewHolder {
            public final TextView orderIdText, dateText, statusText, amountText, viewText;

            public OrderHolder(View view) {
                super(view);
                orderIdText = view.findViewById(IdRes.order_id_txt);
                dateText = view.findViewById(IdRes.datee_txt);
                statusText = view.findViewById(IdRes.status);
                amountText = view.findViewById(IdRes.amount_txt);
                viewText = view.findViewById(IdRes.view_my_orders_txt);
            }
        }
    }
}
