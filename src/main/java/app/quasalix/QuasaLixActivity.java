/*
 * Shows one of the store's lists page by page in a RecyclerView. onCreate opens the fav_db
 * database and makes sure fav_table exists, reads the link extra into requestType, sets up the
 * toolbar and cart icon, then calls load. load posts last_id, link and user_id to grid_single.php
 * on a worker thread, and ResultHandler reads the shared reply array on the main looper. The
 * loading flag set here is read by ScrollListener before it asks for another page. onResume
 * redraws the cart badge, and onDestroy closes the database.
 */
package app.quasalix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.ArrivalsScreen;
import app.bookstore.CategoryAdapter;
import app.bookstore.SubCategoryAdapter;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.tnpsc.R;
import network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * One of the store's lists in full: new arrivals or the offer zone (a grid of books), the
 * categories, authors or publishers. The extra "link" names the list, "title" its heading; the
 * first page is shown by FirstLoadRunnable and each further page is asked for at the end of the list.
 */
public class QuasaLixActivity extends AppCompatActivity {
    public final String logTag = "dragon_test";
    public final String logPrefix = "QuasaLixActivity Handler Exception : ";

    public Context context;
    public Activity hostActivity;
    /** The screen itself, whose cart icon shows the cart count. */
    public QuasaLixActivity cartBadge;
    public BookPrefs preferences;
    public SQLiteDatabase database;
    /**
     * requestType is "newarrivals" unless the intent carries a link; lastId "0" asks for the first
     * page.
     */
    public String requestType = "newarrivals", lastId = "0";
    /**
     * Set by load before each request; ScrollListener starts no new page while it is true.
     */
    public boolean loading;
    /**
     * Pages are added to this list; a tap on the retry card empties it and starts again from the
     * first page.
     */
    public final ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ArrivalsScreen arrivalsAdapter;
    public CategoryAdapter categoryAdapter;
    public SubCategoryAdapter subCategoryAdapter;
    public View progressView, refreshLayout, errorLayout;
    public AnimationDrawable loader;
    public TextView errorText, cartCountText;
    public ImageView errorImage;

    public static Intent intent(Context context, String link, String title) {
        return new Intent(context, QuasaLixActivity.class).putExtra("link", link).putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brinoria_book_store_activity_book_grid);
        context = this;
        hostActivity = this;
        cartBadge = this;
        preferences = new BookPrefs();
        // Opened for the life of the screen and closed in onDestroy; "if not exists" lets the
        // table be created safely on every launch.
        database = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        database.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        // With no link extra, the default list, new arrivals, is shown.
        if (getIntent().getStringExtra("link") != null) {
            requestType = getIntent().getStringExtra("link");
        }
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(IdRes.title)).setText(title == null ? "New Arrivals" : title);
        cartCountText = findViewById(IdRes.cart_count_txt);
        // The cart icon opens the cart section through the main book activity.
        findViewById(IdRes.cart_icon).setOnClickListener(v -> BrinoriaBookStore_MainBookActivity.openSection(this, "view_cart"));
        recyclerView = findViewById(IdRes.recyclerView);
        ImageView loadingImage = findViewById(IdRes.img_loading);
        progressView = loadingImage;
        loader = (AnimationDrawable) loadingImage.getDrawable();
        errorLayout = findViewById(IdRes.empty_lay);
        errorImage = findViewById(IdRes.empty_imgg);
        errorText = findViewById(IdRes.empty_txttt);
        refreshLayout = findViewById(IdRes.empty_card);
        // A retry starts over: items is cleared and lastId reset so that the first page is not
        // added after rows already shown.
        refreshLayout.setOnClickListener(v -> {
            items.clear();
            lastId = "0";
            load();
        });
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is read again on every return to this screen, so a change made in the cart
        // shows at once.
        refresh();
    }

    @Override
    protected void onDestroy() {
        if (database != null) {
            database.close();
        }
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

    /** Asks for the page after lastId (grid_single.php); ResultHandler hands the reply to FirstLoadRunnable. */
    public void load() {
        // Any earlier error is hidden before each try.
        errorLayout.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetMessage();
            return;
        }
        // The retry card is disabled while a request runs, so it cannot start a second request.
        loading = true;
        refreshLayout.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        loader.start();
        final JSONObject request = new JSONObject();
        try {
            // "0" asks for the first page; later pages send the id that comes back with each
            // reply.
            request.put("last_id", lastId);
            request.put("link", requestType);
            request.put("user_id", "" + preferences.getString(this, "books_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The worker stores the reply here before it sends the message, so ResultHandler reads it
        // after it has been written.
        final String[] responses = new String[1];
        final ResultHandler handler = new ResultHandler(this, Looper.getMainLooper(), responses);
        new Thread(() -> {
            responses[0] = ApiClient.post(request, "https://shop.example/apkdata/grid_single.php");
            handler.sendEmptyMessage(0);
        }).start();
    }

    /** A reply that could not be read: shown with a retry while online. */
    public void retryLoad() {
        // Uses the same network-not-found image as the offline message, with different text.
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText("Something went wrong!, Please try again...");
        errorImage.setImageResource(DrawableIds.brinoria_book_store_issue_network_not_found);
    }

    public void showNoInternetMessage() {
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText("Please check your internet connection");
        errorImage.setImageResource(DrawableIds.brinoria_book_store_issue_network_not_found);
    }

    /** Shows the stored cart count on the cart icon. */
    public void refresh() {
        String count = preferences.getString(this, "global_cart_count");
        cartCountText.setText(count);
        // For example, "3" shows a badge reading 3, while "0" or an empty count hides the badge.
        cartCountText.setVisibility(count.isEmpty() || count.equals("0") ? View.GONE : View.VISIBLE);
    }
}
