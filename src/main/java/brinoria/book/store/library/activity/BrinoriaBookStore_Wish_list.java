/*
 * Shows the wishlist in a RecyclerView and lets each book go to the cart or off the list.
 * loadWishlist builds a get_wishlist request, by user id for a registered user or by the
 * comma-joined book ids in the local fav_db for a guest. It posts the request on a worker thread
 * and hands the reply through a one-slot array to a handler on the main looper. wishItems is the
 * single list behind the adapter: loadWishlist clears it, and removeWish takes rows out of it.
 * Adding to the cart and removing on the server work the same way, a thread plus a handler given
 * the row's position, while a guest's removal only touches the local table opened in onCreate and
 * closed in onDestroy.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreStringIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import brinoria.tnpsc.R;
import network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * The wishlist: a registered user's from the server (get_wishlist), a guest's from the books kept
 * on the device (fav_table), which move to the account at login (bulk_wishlist).
 */
public class BrinoriaBookStore_Wish_list extends AppCompatActivity {
    public final String logTag = "dragon_test", tag = logTag;
    public final String logPrefix = "Wish_list Handler Exception : ";
    public final String infoLabel = "Wish_list Thread Response : ", messagePrefix = infoLabel;
    public final String exceptionLabel = "Wish_list Exception : ", threadLogPrefix = exceptionLabel;

    public BookPrefs preferences;
    public SQLiteDatabase database;
    /**
     * The adapter keeps this same list object, so every change here is what it shows and must be
     * followed by a notify call.
     */
    public final ArrayList<HashMap<String, Object>> wishItems = new ArrayList<>();
    public WishListAdapter wishAdapter;
    /** The list, shown once it has books. */
    public RecyclerView emptyView;
    public View loadingView, errorLayout, refreshButton;
    public AnimationDrawable loadingAnimation;
    public TextView errorText, cartCountText;
    public ImageView errorImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brinoria_book_store_activity_book_grid);
        preferences = new BookPrefs();
        // Opened once per screen in private mode and closed in onDestroy. bookid has no unique
        // constraint, so the same id can sit in several rows, and removeWish deletes them all at
        // once.
        database = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        database.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        ((TextView) findViewById(IdRes.title)).setText("My Wishlist");
        cartCountText = findViewById(IdRes.cart_count_txt);
        // The cart icon opens the cart section whether the user is registered or a guest.
        findViewById(IdRes.cart_icon).setOnClickListener(v -> BrinoriaBookStore_MainBookActivity.openSection(this, "view_cart"));
        emptyView = findViewById(IdRes.recyclerView);
        ImageView loadingImage = findViewById(IdRes.img_loading);
        loadingView = loadingImage;
        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        errorLayout = findViewById(IdRes.empty_lay);
        errorImage = findViewById(IdRes.empty_imgg);
        errorText = findViewById(IdRes.empty_txttt);
        refreshButton = findViewById(IdRes.empty_card);
        // The card of the empty or error state retries the whole load.
        refreshButton.setOnClickListener(v -> loadWishlist());
        wishAdapter = new WishListAdapter(this);
        emptyView.setLayoutManager(new LinearLayoutManager(this));
        emptyView.setAdapter(wishAdapter);
        loadWishlist();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is read again each time the screen comes to the front, so it follows the count
        // stored in the preferences.
        updateCartBadge();
    }

    @Override
    protected void onDestroy() {
        // Closed before super; a guest's removeWish uses this database, so it must not run after
        // this point.
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isRegistered() {
        // Only this exact stored text counts as registered; an empty or any other value makes the
        // user a guest.
        return preferences.getString(this, "books_reg_status").equals("Registration complete");
    }

    /** Asks for the books of the wishlist; FirstLoadLoginHandler or FirstLoadGuestHandler shows them. */
    public void loadWishlist() {
        // Clears the rows first, so a retry starts from an empty list, and hides any earlier
        // message.
        wishItems.clear();
        wishAdapter.notifyDataSetChanged();
        errorLayout.setVisibility(View.GONE);
        final JSONObject request = new JSONObject();
        try {
            request.put("action", "get_wishlist");
            if (isRegistered()) {
                request.put("user_id", "" + preferences.getString(this, "books_user_id"));
            } else {
                // Joins the guest's stored ids with commas and no leading comma: stored rows 7 and
                // 12 give "7,12".
                StringBuilder ids = new StringBuilder();
                Cursor cursor = database.rawQuery("select bookid from fav_table", null);
                while (cursor.moveToNext()) {
                    ids.append(ids.length() == 0 ? "" : ",").append(cursor.getString(0));
                }
                cursor.close();
                // A guest with nothing stored gets the empty state without any request, and the
                // loading animation never starts.
                if (ids.length() == 0) {
                    showEmptyState();
                    return;
                }
                request.put("user_id", "");
                request.put("bookidlist", ids.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When offline, the error state shows before any request is made; showErrorState checks
        // the network again to pick its message.
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorState();
            return;
        }
        // The retry card is disabled while the request runs, so taps during it start no second
        // load.
        refreshButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        // The reply passes through a one-slot array: the worker fills it, then messages the
        // handler, which runs on the main looper. isRegistered is read again here to pick the
        // handler that matches the request built above.
        final String[] response = new String[1];
        final Handler handler = isRegistered() ? new FirstLoadLoginHandler(this, Looper.getMainLooper(), response)
                : new FirstLoadGuestHandler(this, Looper.getMainLooper(), response);
        new Thread(() -> {
            response[0] = ApiClient.post(request, AppUtils.apiUrl);
            handler.sendEmptyMessage(0);
        }).start();
    }

    /**
     * Hides the list and shows the wishlist's no-items message and image in the shared message
     * area.
     */
    public void showEmptyState() {
        emptyView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(getString(BookStoreStringIds.no_item_in_wish_list));
        errorImage.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
    }

    /**
     * Uses the same message area as the empty state but with the network image, and leaves the
     * list's visibility as it is. The text depends on the network state at the moment of the call.
     */
    public void showErrorState() {
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(AppUtils.isNetworkAvailable(this) ? "Something went wrong!, Please try again..." : "Please check your internet connection");
        errorImage.setImageResource(DrawableIds.brinoria_book_store_issue_network_not_found);
    }

    /** Shows the stored cart count on the cart icon. */
    public void updateCartBadge() {
        // The badge hides for an empty count or "0"; a stored "3" shows 3.
        String count = preferences.getString(this, "global_cart_count");
        cartCountText.setText(count);
        cartCountText.setVisibility(count.isEmpty() || count.equals("0") ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the activity both as the screen and as its context, and reads and edits the activity's
     * wishItems directly.
     */
    public static class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {
        public final BrinoriaBookStore_Wish_list wishList;
        public final Context context;
        public final ArrayList<HashMap<String, Object>> items;

        public WishListAdapter(BrinoriaBookStore_Wish_list wishList) {
            this.wishList = wishList;
            this.context = wishList;
            this.items = wishList.wishItems;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public WishListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WishListViewHolder(LayoutInflater.from(context).inflate(BookStoreLayoutIds.brinoria_book_store_whish_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WishListViewHolder holder, int position) {
            HashMap<String, Object> book = items.get(position);
            // A missing key shows as "null" through concatenation; the price gets the rupee sign
            // in front.
            holder.titleText.setText("" + book.get("title"));
            holder.amountText.setText("₹ " + book.get("discount_am"));
            // Only the string "1" marks a book already in the cart; both this label and
            // addToCart's first check rely on that same test.
            holder.cartButton.setText("1".equals(book.get("in_cart")) ? "GO TO CART" : "ADD TO CART");
            Glide.with(context).load("" + book.get("thumbnail_image")).into(holder.bookImage);
            // The item click keeps the position from bind time, while the buttons ask the holder
            // at click time, so they follow rows that have moved after a removal.
            holder.itemView.setOnClickListener(new WishListLinkClickListener(this, position));
            holder.cartButton.setOnClickListener(v -> addToCart(holder, holder.getAdapterPosition()));
            holder.removeButton.setOnClickListener(v -> removeWish(holder.getAdapterPosition()));
        }

        /** Adds the book to a registered user's cart; a guest registers first with the book. */
        public void addToCart(WishListViewHolder holder, int position) {
            // Checks run in this order: a book already in the cart opens the cart, even offline;
            // otherwise a network is needed; a guest goes to registration with the add_to_cart
            // action and the book id; only a registered user gets a request.
            HashMap<String, Object> book = items.get(position);
            if ("1".equals(book.get("in_cart"))) {
                BrinoriaBookStore_MainBookActivity.openSection(wishList, "view_cart");
                return;
            }
            if (!AppUtils.isOnline(context)) {
                AppUtils.showToast(context, "Please check your internet connection");
                return;
            }
            if (!wishList.isRegistered()) {
                BrinoriaBookStore_MainBookActivity.openRegistration(context, "add_to_cart", "" + book.get("bookid"));
                return;
            }
            // The dialog shown here is not stored by this method.
            AppUtils.createProgressDialog(context, "Adding to cart...", false).show();
            // Uses the same one-slot hand-off as the list load; the thread is given the user id
            // and the book id.
            String[] response = new String[1];
            new AddToCartThread(this, wishList.preferences.getString(context, "books_user_id"), "" + book.get("bookid"), response,
                    new AddToCartResultHandler(this, Looper.getMainLooper(), response, position, holder)).start();
        }

        /** Takes the book off the wishlist: on the server for a registered user, on the device for a guest. */
        public void removeWish(int position) {
            // The id is read before any change, while position still points at this row.
            String bookId = "" + items.get(position).get("bookid");
            if (!wishList.isRegistered()) {
                // A guest's removal is local and works offline. Every stored row with this id is
                // deleted, with the id bound as a parameter; the row then leaves the shared list
                // and the whole list redraws. Removing the last book shows the empty state.
                wishList.database.execSQL("delete from fav_table where bookid = ?", new Object[]{bookId});
                items.remove(position);
                notifyDataSetChanged();
                if (items.isEmpty()) {
                    wishList.showEmptyState();
                }
                return;
            }
            // A registered user's removal needs a network and goes to the server; the row's
            // position is passed to the handler.
            if (!AppUtils.isOnline(context)) {
                AppUtils.showToast(context, "Please check your internet connection");
                return;
            }
            AppUtils.createProgressDialog(context, "Removing...", false).show();
            String[] response = new String[1];
            new WishRemoveThread(this, wishList.preferences.getString(context, "books_user_id"), bookId, response,
                    new RemoveWishHandler(this, Looper.getMainLooper(), response, position)).start();
        }

        public static class WishListViewHolder extends RecyclerView.ViewHolder {
            public final ImageView bookImage;
            public final TextView titleText, amountText, cartButton, removeButton;

            /**
             * Child views are looked up once per inflated item and reused on each bind.
             */
            public WishListViewHolder(View view) {
                super(view);
                bookImage = view.findViewById(IdRes.book_img);
                titleText = view.findViewById(IdRes.book_title);
                amountText = view.findViewById(IdRes.book_amount);
                cartButton = view.findViewById(IdRes.cart_but);
                removeButton = view.findViewById(IdRes.iconn);
            }
        }
    }
}
