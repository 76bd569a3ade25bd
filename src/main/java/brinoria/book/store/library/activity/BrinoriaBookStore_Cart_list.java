/*
 * Loads and shows the signed-in user's cart. loadCart clears the list, hides the empty and summary
 * views and, when online, posts a my_cart request from a background thread. CartListHandler, on
 * the main looper, gets the reply through a one-slot array. CartItemAdapter holds the same
 * cartItems list and amountDetails map as the activity, so whatever is put in them shows on the
 * next notify. It draws a book row for each map and the totals row for a null entry. The empty,
 * error and offline states all go through showEmpty, and onResume reloads only when
 * AppUtils.refreshCart has been set.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * The cart of a registered user: its books with quantity and price, the totals row, and the way
 * on to check-out. The list ends with a null entry, the row that shows the totals.
 */
public class BrinoriaBookStore_Cart_list extends AppCompatActivity {
    public final String logTag = "dragon_test";
    public final String errorTag = "Cart_list Exception : ";
    public final String exceptionPrefix = errorTag;
    public final String handlerErrorLabel = "Cart_list Handler Exception : ";
    public final String threadErrorLabel = "Cart_list Thread Exception : ";
    public final String threadResponseLabel = "Cart_list Thread Response : ";
    public final String threadResponsePrefix = threadResponseLabel;

    public BookPrefs prefs;
    /**
     * Rows in display order. The adapter reads this same list object, so it is cleared in place
     * and never replaced.
     */
    public final ArrayList<HashMap<String, Object>> cartItems = new ArrayList<>();
    /** Totals of the cart (total_price, total_qty, cart_count); the adapter shares the map. */
    public final HashMap<String, Object> amountDetails = new HashMap<>();
    /**
     * A second name for amountDetails; both fields point to one map.
     */
    public final HashMap<String, Object> cartTotals = amountDetails;
    public CartItemAdapter cartAdapter;

    /**
     * onCreate makes cartCountText the same TextView as titleText, so text set through either
     * changes the title.
     */
    public TextView cartCountText, titleText, totalPriceText, checkoutButton, emptyText;
    public RecyclerView cartListView;
    /**
     * In onCreate, emptyView becomes the RecyclerView itself and loadingView the loading image.
     */
    public View emptyView, summaryLayout, loadingView;
    public AnimationDrawable shimmerLayout;
    public RelativeLayout emptyLayout;
    public ImageView emptyImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_cart_list);
        prefs = new BookPrefs();
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, which installs the toolbar these calls configure. The
        // back arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        titleText = findViewById(IdRes.title);
        cartCountText = titleText;
        titleText.setText("My Cart");
        cartListView = findViewById(IdRes.recyclerView);
        emptyView = cartListView;
        summaryLayout = findViewById(IdRes.bottom_lay);
        totalPriceText = findViewById(IdRes.total_amount_txt);
        checkoutButton = findViewById(IdRes.order_but);
        ImageView loadingImage = findViewById(IdRes.img_loading);
        loadingView = loadingImage;
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException. loadCart starts it while a request runs.
        shimmerLayout = (AnimationDrawable) loadingImage.getDrawable();
        emptyLayout = findViewById(IdRes.empty_lay);
        emptyImage = findViewById(IdRes.empty_imgg);
        emptyText = findViewById(IdRes.empty_txttt);
        // Tapping the message card retries: loadCart clears the list and fetches again.
        findViewById(IdRes.empty_card).setOnClickListener(v -> loadCart());

        // Created after the fields above because the constructor captures this activity's
        // cartItems and amountDetails.
        cartAdapter = new CartItemAdapter(this);
        cartListView.setLayoutManager(new LinearLayoutManager(this));
        cartListView.setAdapter(cartAdapter);
        // loadCart disables this button at the start of every fetch, and a tap opens check-out
        // only when online.
        checkoutButton.setOnClickListener(v -> {
            if (AppUtils.isOnline(this)) {
                startActivity(new Intent(this, BrinoriaBookStore_Check_out.class));
            } else {
                AppUtils.showToast(this, "Please check your internet connection");
            }
        });
        // A new screen loads once: a removal's reload flag is for a cart that was already open.
        AppUtils.refreshCart = false;
        loadCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. onCreate has already cleared the flag, so the
        // first start fetches once, not twice.
        if (AppUtils.refreshCart) {
            AppUtils.refreshCart = false;
            loadCart();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks the server for the cart (action my_cart); CartListHandler shows the reply. */
    public void loadCart() {
        // Clear and notify first so the previous cart's rows go. The adapter shares this list, so
        // without the notify RecyclerView would keep positions for rows that no longer exist.
        cartItems.clear();
        cartAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.GONE);
        // Check-out stays off while no fresh cart is shown, including on the offline path below.
        checkoutButton.setEnabled(false);
        if (!AppUtils.isOnline(this)) {
            showOfflineView();
            return;
        }
        // The loading image and its animation start only on the online path.
        loadingView.setVisibility(View.VISIBLE);
        shimmerLayout.start();
        // A one-slot array lets the lambda hand the reply over: the thread writes slot 0, then
        // messages the handler, which reads it on the main thread.
        final String[] responses = new String[1];
        final CartListHandler handler = new CartListHandler(this, Looper.getMainLooper(), responses);
        // Read on the main thread before the thread starts, and captured by the lambda.
        final String userId = prefs.getString(this, "books_user_id");
        new Thread(() -> {
            JSONObject request = new JSONObject();
            // A JSONException is only printed; the request is still posted with whatever fields
            // went in.
            try {
                request.put("action", "my_cart");
                request.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Blocking network call, kept off the main thread; its result lands in slot 0.
            responses[0] = ApiClient.post(request, AppUtils.apiUrl);
            // Sent after the write, so the handler reads the filled slot.
            handler.sendEmptyMessage(0);
        }).start();
    }

    /**
     * Shared by the empty, error and offline states. It hides the list and the totals bar so only
     * the message card shows.
     */
    private void showEmpty(int image, String message) {
        cartListView.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(image);
        emptyText.setText(message);
    }

    public void showEmptyCart() {
        titleText.setText("My Cart(0)");
        // Stores a cart count of "0". The home screens' badge hides for "" or "0", so it
        // disappears there.
        prefs.putString2(this, "global_cart_count", "0");
        showEmpty(DrawableIds.brinoria_book_store_cart_icon_1, getString(app.bookstore.resources.BookStoreStringIds.no_item_in_cart));
    }

    public void showCartError() {
        showEmpty(DrawableIds.brinoria_book_store_issue_server_not_respond, "Something went wrong!, Please try again...");
    }

    public void showOfflineView() {
        showEmpty(DrawableIds.brinoria_book_store_issue_network_not_found, "Please check your internet connection");
    }

    /** The cart rows. */
    public static class CartItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The activity's own list and map, not copies, so the adapter always draws what the
         * activity last put in them.
         */
        public final BrinoriaBookStore_Cart_list cartActivity;
        public final ArrayList<HashMap<String, Object>> items;
        public final HashMap<String, Object> totals;

        public CartItemAdapter(BrinoriaBookStore_Cart_list activity) {
            cartActivity = activity;
            items = activity.cartItems;
            totals = activity.amountDetails;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the totals row, marked by a null entry; every other entry is a book (type
            // 0). For example, [book, book, null] gives types 0, 0, 1.
            return items.get(position) == null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1) {
                return new PriceViewHolder(inflater.inflate(BookStoreLayoutIds.brinoria_book_store_cart_price_details_lay, parent, false));
            }
            return new CartItemAdapter.CartItemViewHolder(inflater.inflate(BookStoreLayoutIds.brinoria_book_store_cart_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The totals row reads the shared map at bind time. A missing key prints as "null".
            if (viewHolder instanceof PriceViewHolder) {
                PriceViewHolder price = (PriceViewHolder) viewHolder;
                price.itemsText.setText("Price (" + totals.get("total_qty") + " items)");
                price.priceText.setText("₹ " + totals.get("total_price"));
                return;
            }
            CartItemAdapter.CartItemViewHolder holder = (CartItemAdapter.CartItemViewHolder) viewHolder;
            HashMap<String, Object> item = items.get(position);
            // "" + value turns a missing key into the text "null" instead of throwing.
            holder.titleText.setText("" + item.get("title"));
            holder.priceText.setText("₹ " + item.get("price"));
            holder.quantityText.setText("Qty : " + item.get("quantity"));
            // Glide loads the image address into the row's ImageView, tied to the activity's
            // lifecycle.
            Glide.with(cartActivity).load("" + item.get("image")).into(holder.bookImage);
            // Holders are recycled, so listeners are set again on every bind, each with the
            // position being bound now.
            holder.menuButton.setOnClickListener(new CartItemMenuClickListener(this, holder, position));
            holder.removeButton.setOnClickListener(new RemoveCartItemClickListener(this, position));
            // A tap on the whole row opens the book's app_url through AppUtils.openUrl.
            holder.itemView.setOnClickListener(v -> AppUtils.openUrl(cartActivity, "" + item.get("app_url")));
        }

        public static class PriceViewHolder extends RecyclerView.ViewHolder {
            public final TextView itemsText, priceText;

            public PriceViewHolder(View view) {
                super(view);
                itemsText = view.findViewById(IdRes.list_price_txt);
                priceText = view.findViewById(IdRes.amount_txt);
            }
        }

        public static class CartItemViewHolder extends RecyclerView.ViewHolder {
            public final ImageView bookImage;
            public final TextView titleText, priceText, quantityText, menuButton;
            public final View removeButton;

            public CartItemViewHolder(View view) {
                super(view);
                bookImage = view.findViewById(IdRes.book_img);
                titleText = view.findViewById(IdRes.book_title);
                priceText = view.findViewById(IdRes.book_amount);
                quantityText = view.findViewById(IdRes.quantity);
                // The view with id book_qty is kept as menuButton; bind gives it a
                // CartItemMenuClickListener.
                menuButton = view.findViewById(IdRes.book_qty);
                removeButton = view.findViewById(IdRes.iconn);
            }
        }
    }
}
