/*
 * Searches the store's books page by page. A search or retry clears the shared result list, resets
 * lastId and posts the query from a new thread, and BookSearchHandler shows the reply on the main
 * looper. loadMore fetches further pages through BookSearchThread and NewArrivalsHandler. bookList
 * is the very list the adapter reads, so each change to it needs a notify call before the screen
 * matches. isLoading keeps first-page loads from overlapping, and offset does the same for further
 * pages. Each result card opens its book, toggles its wishlist mark, or adds it to the cart,
 * sending unregistered users to registration first.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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

import app.bookstore.handlers.BookSearchThread;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreStringIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/** Searches the store's books by title or author (link search_books), page by page. */
public class BrinoriaBookStore_BookSearchActivity extends AppCompatActivity {
    public final String logTag = "dragon_test";
    public final String tag = logTag;
    public final String threadLogPrefix = "BookSearch Thread Response : ";
    public final String infoLabel = threadLogPrefix;
    public final String exceptionLogPrefix = "BookSearch Exception : ";
    public final String exceptionLabel = exceptionLogPrefix;
    public final String logPrefix = "BookSearch Handler Exception : ";
    public final String jsonErrorLabel = logPrefix;

    /**
     * All three names refer to the one BookPrefs instance created in onCreate.
     */
    public BookPrefs prefs, preferences, sharedPreference;
    public SQLiteDatabase database;
    /**
     * Id after which the next page starts; "0" asks for the first page, and search resets it to
     * that value.
     */
    public String lastId = "0";
    /**
     * The words of the current search, reused by pull-to-refresh, the error card and onResume to
     * run it again; empty means no search has been made.
     */
    public String query = "";
    /**
     * stopped is true from onStop until the next onStart; isLoading is set when a first-page
     * search starts.
     */
    public boolean stopped, isLoading;
    /** 1 while a further page is being fetched. */
    public int offset;
    /**
     * Passed to the adapter by reference, so clearing or filling it here changes what the list
     * shows once the adapter is notified.
     */
    public final ArrayList<HashMap<String, Object>> bookList = new ArrayList<>();
    /**
     * The same list as bookList under a second name.
     */
    public final ArrayList<HashMap<String, Object>> searchResults = bookList;
    public BookAdapter adapter, searchAdapter;

    public EditText searchEditText;
    public RecyclerView bookListView;
    public View loadingView, progressLayout, errorLayout;
    public AnimationDrawable loadingIndicator;
    public SwipeRefreshLayout refreshLayout;
    public ImageView errorImage;
    public TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_book_search_activity_lay);
        prefs = new BookPrefs();
        preferences = prefs;
        sharedPreference = prefs;
        // The favourites table is created if missing before the adapter, which keeps this database
        // handle, is built.
        database = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        database.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        searchEditText = findViewById(IdRes.txt_search);
        // IME_NULL covers an Enter key from a hardware keyboard as well as the soft keyboard's
        // search action; returning true consumes the event so no other handling follows.
        searchEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                AppUtils.hideKeyboard(this, v);
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        bookListView = findViewById(IdRes.recyclerView);
        ImageView loadingImage = findViewById(IdRes.img_loading);
        progressLayout = loadingImage;
        // The cast needs the layout's loading image to hold an animation drawable; any other
        // drawable throws ClassCastException here.
        loadingIndicator = (AnimationDrawable) loadingImage.getDrawable();
        loadingView = findViewById(IdRes.load_more_progress);
        refreshLayout = findViewById(IdRes.refresh_lay);
        refreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because search shows its own progress image;
            // with an empty query a refresh just brings back the hint.
            refreshLayout.setRefreshing(false);
            search(query);
        });
        errorLayout = findViewById(IdRes.empty_lay);
        errorImage = findViewById(IdRes.empty_imgg);
        errorText = findViewById(IdRes.empty_txttt);
        // Retries the current query from the error panel; an empty query shows the search hint
        // again.
        findViewById(IdRes.empty_card).setOnClickListener(v -> search(query));
        adapter = new BookAdapter(this);
        searchAdapter = adapter;
        // Results are laid out in two columns.
        bookListView.setLayoutManager(new GridLayoutManager(this, 2));
        bookListView.setAdapter(adapter);
        // Before any search the hint panel stands in place of the list.
        showEmptyLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // This closes the same handle the adapter holds, so the adapter must not query it after
        // this point.
        database.close();
        super.onDestroy();
    }

    /** A book added to the cart from its page, opened from the results, shows in them. */
    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before searching, so one cart change triggers at most one
        // reload. The reload is skipped while a first page is still loading or when no search has
        // been made, and the flag stays cleared in those cases too.
        if (AppUtils.cartChangedSearch) {
            AppUtils.cartChangedSearch = false;
            if (!isLoading && !query.isEmpty()) {
                search(query);
            }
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

    /** Shows the first page of books for the words; BookSearchHandler shows the reply. */
    public void search(String words) {
        query = words;
        // The list is cleared and the adapter told before any check, so even an empty or offline
        // search leaves no stale results on screen.
        bookList.clear();
        adapter.notifyDataSetChanged();
        lastId = "0";
        errorLayout.setVisibility(View.GONE);
        // Empty words stop here, and the hint replaces the error panel hidden just above.
        if (words.isEmpty()) {
            showEmptyLayout();
            return;
        }
        if (!AppUtils.isOnline(this)) {
            showError(DrawableIds.brinoria_book_store_issue_network_not_found, "Please check your internet connection");
            return;
        }
        // Blocks loadMore and the onResume reload, and turns off pull-to-refresh, while the first
        // page is in flight.
        isLoading = true;
        refreshLayout.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        loadingIndicator.start();
        final JSONObject request = new JSONObject();
        try {
            request.put("last_id", lastId);
            request.put("link", "search_books");
            // The concatenation turns a null stored id into the text null rather than leaving the
            // value out of the request.
            request.put("user_id", "" + prefs.getString(this, "books_user_id"));
            request.put("search_vals", words);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A one-slot array the worker fills before messaging the handler, which reads it on the
        // main thread.
        final String[] results = new String[1];
        final BookSearchHandler handler = new BookSearchHandler(this, Looper.getMainLooper(), results);
        new Thread(() -> {
            // The network call runs off the main thread, and the handler is messaged once post
            // returns, whatever text it gave.
            results[0] = ApiClient.post(request, "https://readingcorner.example/apkdata/grid_single.php");
            handler.sendEmptyMessage(0);
        }).start();
    }

    /** Fetches the results after lastId; NewArrivalsHandler adds them. */
    public void loadMore() {
        // offset is 1 while a further page is in flight, so repeated scroll events start only one
        // fetch; nothing is fetched while a first page is still loading either.
        if (offset == 1 || isLoading) {
            return;
        }
        offset = 1;
        loadingView.setVisibility(View.VISIBLE);
        String[] result = new String[1];
        // The thread gets the activity and current query, and NewArrivalsHandler reads the reply
        // from result.
        new BookSearchThread(this, query, result, new NewArrivalsHandler(this, Looper.getMainLooper(), result)).start();
    }

    /**
     * Hides the list and shows the panel with the given image and message; the hint, no-result and
     * offline states all come through here.
     */
    private void showError(int image, String message) {
        bookListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setImageResource(image);
        errorText.setText(message);
    }

    public void showEmptyLayout() {
        showError(DrawableIds.brinoria_book_store_loading_slider, "Search books by title or author");
    }

    public void showNoResultLayout() {
        showError(DrawableIds.brinoria_book_store_issue_server_not_respond, getString(BookStoreStringIds.no_search_result));
    }

    public static class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
        public final BrinoriaBookStore_BookSearchActivity activity;
        public final Context context;
        public final SQLiteDatabase database;
        /**
         * Both names point to the activity's bookList itself.
         */
        public final ArrayList<HashMap<String, Object>> items, books;

        public BookAdapter(BrinoriaBookStore_BookSearchActivity activity) {
            this.activity = activity;
            this.context = activity;
            this.database = activity.database;
            this.items = activity.bookList;
            this.books = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookViewHolder(LayoutInflater.from(context).inflate(BookStoreLayoutIds.brinoria_book_store_module_list_item1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
            HashMap<String, Object> book = items.get(position);
            // Concatenation shows a missing key as the text null instead of throwing.
            holder.titleText.setText("" + book.get("title"));
            holder.amountText.setText("₹ " + book.get("discount_am"));
            holder.priceText.setText("₹ " + book.get("book_amount"));
            holder.discountText.setText(book.get("discount_per") + "% off");
            // Putting "1" first makes a missing flag count as not wished rather than throwing.
            holder.wishIcon.setImageResource("1".equals(book.get("wishlist"))
                    ? DrawableIds.brinoria_book_store_whislist_1 : DrawableIds.brinoria_book_store_whislist_0);
            holder.cartButton.setText("1".equals(book.get("in_cart")) ? "GO TO CART" : "ADD TO CART");
            Glide.with(context).load("" + book.get("thumbnail_image")).into(holder.bookImage);
            // The item and wishlist listeners keep the position from bind time, while the cart
            // button reads the holder's current position when tapped.
            holder.itemView.setOnClickListener(new BookLinkClickListener(this, position));
            holder.wishIcon.setOnClickListener(new WishlistToggleListener(this, position, holder));
            holder.cartButton.setOnClickListener(v -> addBookToCart(holder, holder.getAdapterPosition()));
        }

        /** Adds (mode 1) or removes (mode 0) the book in the registered user's wishlist. */
        public void addToCart(String userId, String bookId, int mode, BookViewHolder holder, int position) {
            String[] result = new String[1];
            // mode, holder and position go to SearchWishHandler along with the reply slot, so it
            // can update this card.
            new WishAddRemoveThread(this, userId, bookId, result,
                    new SearchWishHandler(this, Looper.getMainLooper(), result, mode, holder, position)).start();
        }

        /** Adds the book to a registered user's cart; others register first. */
        public void addBookToCart(BookViewHolder holder, int position) {
            HashMap<String, Object> book = items.get(position);
            // A book already in the cart goes straight to the cart screen, before the online
            // check.
            if ("1".equals(book.get("in_cart"))) {
                BrinoriaBookStore_MainBookActivity.openSection(activity, "view_cart");
                return;
            }
            if (!AppUtils.isOnline(context)) {
                AppUtils.showToast(context, "Please check your internet connection");
                return;
            }
            // Unregistered users are sent to registration with add_to_cart and the book's id
            // passed along.
            if (!activity.preferences.getString(context, "books_reg_status").equals("Registration complete")) {
                BrinoriaBookStore_MainBookActivity.openRegistration(context, "add_to_cart", "" + book.get("bookid"));
                return;
            }
            AppUtils.createProgressDialog(context, "Adding to cart...", false).show();
            String[] result = new String[1];
            // Only online, registered users reach the network call; position is passed on so
            // SearchAddToCartHandler can find the item in the list.
            new SearchAddToCartThread(this, activity.preferences.getString(context, "books_user_id"), "" + book.get("bookid"),
                    result, new SearchAddToCartHandler(this, Looper.getMainLooper(), result, position)).start();
        }

        public static class BookViewHolder extends RecyclerView.ViewHolder {
            /**
             * wishlistIcon is the same view as wishIcon.
             */
            public final ImageView bookImage, wishIcon, wishlistIcon, cartIcon;
            public final TextView titleText, amountText, priceText, discountText, cartButton;

            public BookViewHolder(View view) {
                super(view);
                bookImage = view.findViewById(IdRes.book_img);
                wishIcon = view.findViewById(IdRes.wish_img);
                wishlistIcon = wishIcon;
                cartIcon = view.findViewById(IdRes.cart_img);
                titleText = view.findViewById(IdRes.book_title);
                amountText = view.findViewById(IdRes.book_amount);
                priceText = view.findViewById(IdRes.list_price_txt);
                discountText = view.findViewById(IdRes.discount_am);
                cartButton = view.findViewById(IdRes.cart_but);
            }
        }
    }
}
