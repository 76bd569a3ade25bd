/*
 * Shows a paged two-column grid of books from the store server, with add to cart and wishlist on
 * each cell. onCreate opens the local fav_db database, derives the request link from app_url
 * through linkOf, and calls firstLoad. firstLoad clears bookList and posts a request on a worker
 * thread, and BooksListHandler receives the reply on the main looper through a shared one-element
 * array. loadMore fetches the following pages through LoadMoreThread and BooksLoadMoreHandler, and
 * it does nothing while isLoading or loadMoreFlag is set. The adapter binds directly to bookList,
 * so any change to that list needs an adapter notify call before it appears on screen.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
 * A paged list of books (a category, author, publisher or offer page), opened from a store link
 * whose last part is "grid". The link stored in app_url is sent as the list's link.
 */
public class BrinoriaBookStore_Books_list extends AppCompatActivity {
    public final String logTag = "dragon_test";
    /**
     * tag and the label fields below are second names for the same three strings, so editing a
     * prefix changes every label assigned from it.
     */
    public final String tag = logTag;
    public final String logPrefix = "Books_list Handler Exception : ";
    public final String jsonErrorLabel = logPrefix;
    public final String handlerErrorLabel = logPrefix;
    public final String exceptionPrefix = "Books_list Exception : ";
    public final String exceptionLabel = exceptionPrefix;
    public final String threadErrorLabel = exceptionPrefix;
    public final String threadResponsePrefix = "Books_list Thread Response : ";
    public final String threadResponseLabel = threadResponsePrefix;
    public final String infoLabel = threadResponsePrefix;

    public BookPrefs prefs;
    public BookPrefs sharedPreference;
    public SQLiteDatabase database;
    public SQLiteDatabase db;
    public final ArrayList<HashMap<String, Object>> bookList = new ArrayList<>();
    /**
     * The same list object as bookList, not a copy; the adapter also holds this same list.
     */
    public final ArrayList<HashMap<String, Object>> books = bookList;
    public BooksListAdapter adapter;
    /**
     * "0" asks the server for the first page; firstLoad resets it to "0" before every fresh load.
     */
    public String lastId = "0";
    public String link = "";
    /**
     * Set true by firstLoad; onResume and loadMore check it so that they do not start a load while
     * this one runs.
     */
    public boolean isLoading;
    public boolean destroyed;
    /** 1 while a further page is being fetched. */
    public int loadMoreFlag;

    public TextView titleText, cartCountText, errorText;
    public RecyclerView bookListView;
    public View progressLayout, contentLayout, errorLayout, loadMoreProgress;
    public AnimationDrawable loadingIndicator;
    public ImageView errorImage;
    public SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_books_list);
        prefs = new BookPrefs();
        sharedPreference = prefs;
        // The database is private to the app, and "if not exists" makes every later open harmless;
        // each row holds a bookid string under an autoincrement id. onDestroy closes it.
        database = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        database.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        db = database;
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        titleText = findViewById(IdRes.title);
        titleText.setText(prefs.getString(this, "books_title"));
        cartCountText = findViewById(IdRes.cart_count_txt);
        findViewById(IdRes.cart_icon).setOnClickListener(v -> BrinoriaBookStore_MainBookActivity.openSection(this, "view_cart"));
        // Computed once here; every refresh through firstLoad reuses this value.
        link = linkOf(prefs.getString(this, "app_url"));

        bookListView = findViewById(IdRes.recyclerView);
        contentLayout = bookListView;
        ImageView loadingImage = findViewById(IdRes.img_loading);
        progressLayout = loadingImage;
        loadingIndicator = (AnimationDrawable) loadingImage.getDrawable();
        errorLayout = findViewById(IdRes.empty_lay);
        errorImage = findViewById(IdRes.empty_imgg);
        errorText = findViewById(IdRes.empty_txttt);
        loadMoreProgress = findViewById(IdRes.load_more_progress);
        refreshLayout = findViewById(IdRes.refresh_lay);
        refreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once because firstLoad shows its own loading image and
            // disables swiping for the duration of the fetch.
            refreshLayout.setRefreshing(false);
            firstLoad();
        });
        findViewById(IdRes.empty_card).setOnClickListener(v -> firstLoad());

        adapter = new BooksListAdapter(this);
        // Two columns, so the cells are laid out in rows of two.
        bookListView.setLayoutManager(new GridLayoutManager(this, 2));
        bookListView.setAdapter(adapter);
        updateCartCount();
        firstLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCartCount();
        // All three static flags are cleared even when a fetch is already running, and in that
        // case no second load starts.
        if (AppUtils.cartChanged || AppUtils.cartChangedList || AppUtils.refreshBooks) {
            AppUtils.cartChanged = false;
            AppUtils.cartChangedList = false;
            AppUtils.refreshBooks = false;
            if (!isLoading) {
                firstLoad();
            }
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // The list that a book-list link opened is that link's store: the app's name that Main_Indexing stored ends with it.
        if (isFinishing() && getIntent().getBooleanExtra("via_deeplink", false)) prefs.putString(this, "USER_APP_OPEN_FROM_ACTIVITY", "");
        if (database != null) database.close();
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

    /**
     * The list a store link names: "…grid.php?link=newarrivals&grid" gives newarrivals,
     * "…grid.php?category=3&grid" gives category_3 (likewise author and publisher).
     */
    public static String linkOf(String appUrl) {
        // indexOf returns -1 when there is no '?', so substring(0) scans the whole string. Parts
        // without '=' such as "grid" are skipped, and the first pair decides the result. split
        // with a limit of 2 keeps later '=' signs in the value, so "link=a=b" gives "a=b". When no
        // part has '=' the input is returned unchanged.
        int query = appUrl.indexOf('?');
        for (String part : appUrl.substring(query + 1).split("&")) {
            String[] pair = part.split("=", 2);
            if (pair.length == 2) {
                return pair[0].equals("link") ? pair[1] : pair[0] + "_" + pair[1];
            }
        }
        return appUrl;
    }

    /** Loads the first page; BooksListHandler shows it. */
    public void firstLoad() {
        // The adapter is notified right after clearing so it never holds positions for rows that
        // no longer exist; lastId goes back to "0" so the request asks for page one.
        bookList.clear();
        adapter.notifyDataSetChanged();
        lastId = "0";
        errorLayout.setVisibility(View.GONE);
        // Returning here before isLoading is set leaves swipe refresh enabled, so the user can
        // retry.
        if (!AppUtils.isOnline(this)) {
            showErrorLayout(DrawableIds.brinoria_book_store_issue_network_not_found, "Please check your internet connection");
            return;
        }
        isLoading = true;
        refreshLayout.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        loadingIndicator.start();
        final String[] results = new String[1];
        final BooksListHandler handler = new BooksListHandler(this, Looper.getMainLooper(), results);
        final JSONObject request = new JSONObject();
        try {
            request.put("last_id", lastId);
            request.put("link", link);
            request.put("user_id", "" + prefs.getString(this, "books_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same hand-off as in the book view: the worker fills results[0] first and only then sends
        // message 0 to the handler.
        new Thread(() -> {
            results[0] = ApiClient.post(request, "https://shop.example/apkdata/grid_single.php");
            handler.sendEmptyMessage(0);
        }).start();
    }

    /** Loads the page after lastId; BooksLoadMoreHandler adds it. */
    public void loadMore() {
        // loadMoreFlag is set to 1 just below, so a second call that arrives before that fetch
        // completes returns here.
        if (loadMoreFlag == 1 || isLoading) {
            return;
        }
        loadMoreFlag = 1;
        loadMoreProgress.setVisibility(View.VISIBLE);
        String[] result = new String[1];
        // The thread and BooksLoadMoreHandler share the one-element result array, so the handler
        // reads whatever reply the thread stored in it.
        new app.bookstore.handlers.LoadMoreThread(this, result, new BooksLoadMoreHandler(this, Looper.getMainLooper(), result)).start();
    }

    private void showErrorLayout(int image, String message) {
        bookListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setImageResource(image);
        errorText.setText(message);
    }

    public void showEmptyLayout() {
        // An empty list reuses the error card, with the cart icon and the no_books_in_list string.
        showErrorLayout(DrawableIds.brinoria_book_store_cart_icon_1, getString(app.bookstore.resources.BookStoreStringIds.no_books_in_list));
    }

    /** Shows the stored cart count on the toolbar's cart icon. */
    public void updateCartCount() {
        String count = prefs.getString(this, "global_cart_count");
        if (count.isEmpty() || count.equals("0")) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setText(count);
            cartCountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delegates to updateCartCount, giving this activity the same refresh method name that
     * Books_View has.
     */
    public void refreshCartCount() {
        updateCartCount();
    }

    /**
     * Binds each HashMap in the activity's bookList to a grid cell; books and items are both that
     * same list, so the item count always follows it.
     */
    public static class BooksListAdapter extends RecyclerView.Adapter<BooksListAdapter.BooksListItemHolder> {
        public final BrinoriaBookStore_Books_list booksList;
        public final Context context;
        public final ArrayList<HashMap<String, Object>> books;
        public final ArrayList<HashMap<String, Object>> items;

        public BooksListAdapter(BrinoriaBookStore_Books_list booksList) {
            this.booksList = booksList;
            this.context = booksList;
            this.books = booksList.bookList;
            this.items = books;
        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        @NonNull
        @Override
        public BooksListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BooksListItemHolder(LayoutInflater.from(context).inflate(BookStoreLayoutIds.brinoria_book_store_module_list_item1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BooksListItemHolder holder, int position) {
            HashMap<String, Object> book = books.get(position);
            // String concatenation turns a missing key into the text "null" instead of throwing;
            // discount_per 20, for example, shows as "20% off".
            holder.titleText.setText("" + book.get("title"));
            holder.amountText.setText("₹ " + book.get("discount_am"));
            holder.priceText.setText("₹ " + book.get("book_amount"));
            holder.discountText.setText(book.get("discount_per") + "% off");
            // Only the String "1" matches, so a non-String value stored under wishlist or in_cart
            // shows the empty wish icon and "Add to cart".
            holder.wishIcon.setImageResource("1".equals(book.get("wishlist"))
                    ? DrawableIds.brinoria_book_store_whislist_1 : DrawableIds.brinoria_book_store_whislist_0);
            holder.cartButton.setText("1".equals(book.get("in_cart")) ? "Go to cart" : "Add to cart");
            Glide.with(context).load("" + book.get("thumbnail_image")).into(holder.bookImage);
            // This listener and the wish listener keep the position from bind time, while the cart
            // button reads getAdapterPosition() when it is clicked.
            holder.itemView.setOnClickListener(new BooksOpenUrlListener(this, position));
            holder.wishIcon.setOnClickListener(new BooksWishlistClickListener(this, position, holder));
            holder.cartButton.setOnClickListener(v -> addToCart(holder, holder.getAdapterPosition()));
        }

        /** Adds the book to the cart of a registered user; others register first. */
        public void addToCart(BooksListItemHolder holder, int position) {
            // position indexes the shared books list, so it has to refer to the row as the list
            // stands now.
            HashMap<String, Object> book = books.get(position);
            if ("1".equals(book.get("in_cart"))) {
                BrinoriaBookStore_MainBookActivity.openSection(booksList, "view_cart");
                return;
            }
            if (!AppUtils.isOnline(context)) {
                AppUtils.showToast(context, "Please check your internet connection");
                return;
            }
            // The same registration check as in the book view: only the exact stored text
            // "Registration complete" allows the request.
            if (!booksList.sharedPreference.getString(context, "books_reg_status").equals("Registration complete")) {
                BrinoriaBookStore_MainBookActivity.openRegistration(context, "add_to_cart", "" + book.get("bookid"));
                return;
            }
            AppUtils.createProgressDialog(context, "Adding to cart...", false).show();
            String[] result = new String[1];
            // The position is passed to the handler along with the result array that the thread
            // fills.
            new BooksAddToCartThread(this, booksList.sharedPreference.getString(context, "books_user_id"), "" + book.get("bookid"),
                    result, new BooksAddToCartHandler(this, Looper.getMainLooper(), result, position)).start();
        }

        /** Adds (mode 1) or removes (mode 0) the book in the registered user's wishlist. */
        public void addOrRemoveWish(String userId, String bookId, int mode, BooksListItemHolder holder, int position) {
            // mode is passed to the handler with the same one-element array that the thread writes
            // its reply into.
            String[] responses = new String[1];
            new WishlistRequestThread(this, userId, bookId, responses,
                    new WishlistUpdateHandler(this, Looper.getMainLooper(), responses, mode, holder, position)).start();
        }

        public static class BooksListItemHolder extends RecyclerView.ViewHolder {
            /**
             * wishlistIcon is only a second reference to wishIcon; cartIcon is looked up
             * separately from cart_img.
             */
            public final ImageView bookImage, wishIcon, wishlistIcon, cartIcon;
            public final TextView titleText, amountText, priceText, discountText, cartButton;

            public BooksListItemHolder(View view) {
                super(view);
                bookImage = view.findViewById(IdRes.book_img);
                wishIcon = view.findViewById(IdRes.wish_img);
                wishlistIcon = wishIcon;
                titleText = view.findViewById(IdRes.book_title);
                amountText = view.findViewById(IdRes.book_amount);
                priceText = view.findViewById(IdRes.list_price_txt);
                discountText = view.findViewById(IdRes.discount_am);
                cartButton = view.findViewById(IdRes.cart_but);
                cartIcon = view.findViewById(IdRes.cart_img);
            }
        }
    }
}
