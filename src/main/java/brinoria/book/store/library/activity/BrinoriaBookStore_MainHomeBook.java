/*
 * Shows the store's home page and five full lists, one per tab. Selecting a tab runs openTab,
 * which resets the paging state (listType, lastId, itemList). It then either rebuilds the home
 * page through loadHome or sets the tab's adapter over itemList and fetches the first page through
 * loadMoreList. Each fetch posts a JSON request from a background thread and passes the reply
 * through a one-slot array to a handler on the main looper. The add methods append home modules to
 * moduleLayout in call order, each parsed from JSON array text into maps of strings, and scrolling
 * a list to its end asks loadMoreList for the next page.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.bookstore.ArrivalsScreen;
import app.bookstore.AutoImageSliderAdapter;
import app.bookstore.CategoryAdapter;
import app.bookstore.OfferAdapter;
import app.bookstore.PublisherAdapter;
import app.bookstore.SlideMenuAdapter;
import app.bookstore.SubCategoryAdapter;
import app.bookstore.handlers.HomeLoadHandler;
import app.bookstore.handlers.HomeLoadThread;
import app.bookstore.handlers.ScrollToTabListener;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import app.quasalix.HomeFragment;
import brinoria.tnpsc.R;
import network.ApiClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * The store browsed by tabs: the home page (home.php's banners, book rows, offers, categories and
 * publishers, more of them fetched at the bottom), then the full lists of grid_single.php
 * (categories, new arrivals, the offer zone, authors, publishers), a page at a time. The home's
 * side menu and cart count come with its first page. Opened on a tab by {@link #intent}.
 */
public class BrinoriaBookStore_MainHomeBook extends AppCompatActivity {
    public final String logTag = "dragon_test";
    public final String threadLogPrefix = "MainHomeBook Thread Response : ";
    public final String exceptionLogPrefix = "MainHomeBook Exception : ";
    public final String handlerLogPrefix = "MainHomeBook Handler Exception : ";
    public final String exceptionPrefix = handlerLogPrefix;

    /** The tabs and the grid_single.php link of each ("" is the home page). */
    public static final String[] TAB_TITLES = {"Home", "Categories", "New Arrivals", "Offer Zone", "Authors", "Publishers"};
    /**
     * TAB_LINKS[i] belongs to TAB_TITLES[i], and openTab indexes TAB_LINKS by tab position, so
     * both arrays must keep the same length and order. The empty link marks the home page, which
     * openTab tests with isEmpty.
     */
    public static final String[] TAB_LINKS = {"", "get_category", "newarrivals", "offer_zone_head", "get_author", "get_publisher"};
    /**
     * Positions in TAB_TITLES: 1 is Categories and 5 is Publishers.
     */
    public static final int TAB_CATEGORIES = 1, TAB_PUBLISHERS = 5;

    public BookPrefs prefs;
    /**
     * The same BookPrefs object as prefs.
     */
    public BookPrefs pref;
    /**
     * Opened in onCreate and kept open until onDestroy closes it.
     */
    public SQLiteDatabase favDb;
    /** The home page's or the open list's paging position. */
    public String lastId = "0";
    /** The open list's link; "" on the home tab. */
    public String listType = "";
    /** 1 while a list page is being fetched. */
    public int loadingFlag;

    /**
     * Rows of the open list. Each list adapter is built over this same object, so it is cleared in
     * place on every tab change.
     */
    public final ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
    public SubCategoryAdapter categoryAdapter;
    public ArrivalsScreen bookAdapter;
    public CategoryAdapter authorPublisherAdapter;
    public SlideMenuAdapter slideMenuAdapter;

    public DrawerLayout drawerLayout;
    public LinearLayout menuContainer;
    public TabLayout tabLayout;
    public HomeFragment.HomeScrollView scrollView;
    public LinearLayout moduleLayout;
    public RecyclerView listView;
    public TextView cartCountText, errorText;
    public View loadingLayout, loadMoreProgress, progressView, errorLayout;
    public AnimationDrawable loadingAnimation;
    public ImageView errorImage;

    /**
     * Builds the intent that opens this screen on a tab index. onCreate falls back to Home for any
     * index outside 0..5.
     */
    public static Intent intent(Context context, int tab) {
        return new Intent(context, BrinoriaBookStore_MainHomeBook.class).putExtra("tab", tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_main_home_book);
        prefs = new BookPrefs();
        pref = prefs;
        favDb = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        // "if not exists" makes this a no-op when the table is already there; the home activity
        // runs the same statement.
        favDb.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        drawerLayout = findViewById(IdRes.drawer_layout);
        menuContainer = findViewById(IdRes.nav_view);
        // Same toolbar and side-menu setup as the home activity. setSideMenu later fills the
        // returned adapter.
        slideMenuAdapter = BrinoriaBookStore_MainBookActivity.setUpStoreMenu(this, drawerLayout, menuContainer);

        cartCountText = findViewById(IdRes.cart_count_txt);
        findViewById(IdRes.cart_icon).setOnClickListener(v -> BrinoriaBookStore_MainBookActivity.openSection(this, "view_cart"));
        scrollView = findViewById(IdRes.scroll_veiw);
        moduleLayout = findViewById(IdRes.list);
        listView = findViewById(IdRes.rv_items);
        // Fires on every scroll. Only a downward move (dy > 0) that has reached the bottom
        // (canScrollVertically(1) false) asks for more, and loadMoreList's own guard drops repeats
        // while a page is in flight.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMoreList();
                }
            }
        });
        ImageView loadingImage = findViewById(IdRes.img_loading);
        loadingLayout = loadingImage;
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadMoreProgress = findViewById(IdRes.load_more_progress);
        // One view under two names. loadMore reads its visibility as the home page's busy flag,
        // and loadMoreList shows it too.
        progressView = loadMoreProgress;
        errorLayout = findViewById(IdRes.empty_lay);
        errorImage = findViewById(IdRes.empty_imgg);
        errorText = findViewById(IdRes.empty_txttt);
        // Retry reopens the selected tab from its first page.
        findViewById(IdRes.empty_card).setOnClickListener(v -> openTab(tabLayout.getSelectedTabPosition()));

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String title : TAB_TITLES) {
            // Passing false selects no tab as they are added, so no openTab runs before the
            // listener below exists.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                openTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // For example, tab 2 opens New Arrivals. A missing extra gives 0 (Home), and -1 or 6 also
        // fall back to Home.
        int tab = getIntent().getIntExtra("tab", 0);
        TabLayout.Tab first = tabLayout.getTabAt(tab >= 0 && tab < TAB_TITLES.length ? tab : 0);
        // No tab was selected before, so select() fires onTabSelected even for tab 0, and that
        // call runs the first openTab.
        first.select();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored cart count whenever the screen returns, for example after the cart
        // screen has written "0".
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (favDb != null) {
            favDb.close();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(menuContainer)) {
            drawerLayout.closeDrawer(menuContainer, true);
        } else {
            super.onBackPressed();
        }
    }

    /** Shows the tab from its first page: the home page, or the tab's list. */
    public void openTab(int position) {
        // position indexes TAB_LINKS, so it must be 0..5.
        listType = TAB_LINKS[position];
        // Paging restarts: "0" asks for the first page.
        lastId = "0";
        // Cleared in place before any new adapter is built over this list.
        itemList.clear();
        errorLayout.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        boolean home = listType.isEmpty();
        scrollView.setVisibility(home ? View.VISIBLE : View.GONE);
        listView.setVisibility(home ? View.GONE : View.VISIBLE);
        if (home) {
            loadHome();
            return;
        }
        // Categories use one column. New Arrivals and Offer Zone use ArrivalsScreen in a
        // two-column grid. Authors and Publishers fall to the else branch: CategoryAdapter in a
        // grid.
        if (listType.equals("get_category")) {
            categoryAdapter = new SubCategoryAdapter(this, itemList);
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(categoryAdapter);
        } else if (listType.equals("newarrivals") || listType.equals("offer_zone_head")) {
            bookAdapter = new ArrivalsScreen(this, itemList, null);
            listView.setLayoutManager(new GridLayoutManager(this, 2));
            listView.setAdapter(bookAdapter);
        } else {
            authorPublisherAdapter = new CategoryAdapter(this, itemList);
            listView.setLayoutManager(new GridLayoutManager(this, 2));
            listView.setAdapter(authorPublisherAdapter);
        }
        // Reset so that a fetch still running for the previous tab does not block this tab's first
        // page.
        loadingFlag = 0;
        loadMoreList();
    }

    /** The home page's first modules (home.php); HomeDataRunnable shows them. */
    public void loadHome() {
        // Old modules go before the network check, so offline shows only the message.
        moduleLayout.removeAllViews();
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetView();
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        // The home scroll listener is detached while the first page loads.
        scrollView.setScrollViewListener(null);
        // Built on the main thread, where prefs are read. The "" + concatenation turns a null user
        // id into the text null.
        final JSONObject request = new JSONObject();
        try {
            request.put("action", "get_home");
            request.put("last_id", lastId);
            request.put("user_id", "" + prefs.getString(this, "books_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same hand-off as the lists: the worker fills slot 0, then messages the handler on the
        // main looper.
        final String[] results = new String[1];
        final HomeDataHandler handler = new HomeDataHandler(this, Looper.getMainLooper(), results);
        new Thread(() -> {
            results[0] = ApiClient.post(request, "https://readingcorner.example/apkdata/home.php");
            handler.sendEmptyMessage(0);
        }).start();
    }

    /** The home modules after lastId, asked for when the home page is scrolled to its end. */
    public void loadMore() {
        // Works only on the home tab. A visible progress view marks a fetch in flight, so a second
        // end-of-scroll call returns here.
        if (!listType.isEmpty() || progressView.getVisibility() == View.VISIBLE) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        String[] results = new String[1];
        new HomeLoadThread(this, results, new HomeLoadHandler(this, Looper.getMainLooper(), results)).start();
    }

    /** The open list's page after lastId (grid_single.php); ListDataRunnable adds its rows. */
    public void loadMoreList() {
        // Does nothing on the home tab, or while loadingFlag is 1.
        if (listType.isEmpty() || loadingFlag == 1) {
            return;
        }
        // Going offline leaves loadingFlag at 0, so the next scroll or the retry card tries again.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetView();
            return;
        }
        // Set before the thread starts, so scroll events during the fetch stop at the guard above.
        loadingFlag = 1;
        loadMoreProgress.setVisibility(View.VISIBLE);
        final JSONObject request = new JSONObject();
        try {
            // "0" asks for the first page; later pages send whatever lastId then holds.
            request.put("last_id", lastId);
            request.put("link", listType);
            request.put("user_id", "" + prefs.getString(this, "books_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String[] results = new String[1];
        final ListDataHandler handler = new ListDataHandler(this, Looper.getMainLooper(), results);
        // Blocking post on a worker thread, with message 0 sent only after slot 0 is written.
        new Thread(() -> {
            results[0] = ApiClient.post(request, "https://shop.example/apkdata/grid_single.php");
            handler.sendEmptyMessage(0);
        }).start();
    }

    /**
     * Shows the message card over the current content; it hides neither the list nor the home
     * scroll view.
     */
    private void showMessage(int image, String message) {
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setImageResource(image);
        errorText.setText(message);
    }

    public void showErrorView() {
        showMessage(DrawableIds.brinoria_book_store_issue_server_not_respond, "Something went wrong!, Please try again...");
    }

    public void showNoInternetView() {
        showMessage(DrawableIds.brinoria_book_store_issue_network_not_found, "Please check your internet connection");
    }

    /** A further home page that did not arrive. */
    public void onLoadFailed() {
        AppUtils.showToast(this, "Something went wrong!, Please try again...");
    }

    /** Shows the stored cart count on the cart icon. */
    public void refresh() {
        String count = prefs.getString(this, "global_cart_count");
        // The text is set even when hidden. "" or "0" hides the badge, and any other count shows
        // it.
        cartCountText.setText(count);
        cartCountText.setVisibility(count.isEmpty() || count.equals("0") ? View.GONE : View.VISIBLE);
    }

    /** The server's pages (tid, title, link) for the side menu, from the side_menu array's text. */
    public void setSideMenu(String sideMenu) {
        // Malformed text gives an empty or partial list, which still replaces the menu.
        ArrayList<HashMap<String, Object>> items = parse(sideMenu);
        slideMenuAdapter.items = items;
        slideMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Each array element must be an object, and every value is stored as a string through
     * getString: {"tid":4} gives "4". A JSONException ends the loop and returns the rows parsed so
     * far. If element 2 of 3 is not an object, only element 1 comes back; text that is not an
     * array gives an empty list.
     */
    private static ArrayList<HashMap<String, Object>> parse(String content) {
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    item.put(key, object.getString(key));
                }
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** A module with a heading (hidden when empty) and a horizontal list; returns the heading. */
    private TextView addRow(int layout, String title, RecyclerView.Adapter<?> adapter) {
        // Inflated without attaching so moduleLayout's layout params apply. addView below appends
        // the row, so modules appear in the order the add methods are called.
        View row = LayoutInflater.from(this).inflate(layout, moduleLayout, false);
        TextView titleView = row.findViewById(IdRes.title_txt);
        // A null or empty title hides the heading; addSingleProductAd depends on this.
        if (title == null || title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        RecyclerView list = row.findViewById(IdRes.rv_items);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        moduleLayout.addView(row);
        return titleView;
    }

    /** A heading with a store link opens it, with the heading as the list's title. */
    private void linkTitle(TextView titleView, String title, String appUrl) {
        // With no link, the heading gets no click listener.
        if (appUrl == null || appUrl.isEmpty()) {
            return;
        }
        titleView.setOnClickListener(v -> {
            // The heading is stored under books_title before the link opens.
            prefs.putString(this, "books_title", title);
            AppUtils.openUrl(this, appUrl);
        });
    }

    /** The banners (image_url, title, app_url) in a sliding pager. */
    public void addSlider(String content) {
        View slider = LayoutInflater.from(this).inflate(BookStoreLayoutIds.brinoria_book_store_slider_layout_2, moduleLayout, false);
        AutoImageSliderAdapter adapter = new AutoImageSliderAdapter();
        adapter.activity = this;
        adapter.context = this;
        // Banner rows parsed from the content's array text.
        adapter.items = parse(content);
        ViewPager pager = slider.findViewById(R.id.imageSlider);
        pager.setAdapter(adapter);
        moduleLayout.addView(slider);
    }

    /** A row of books; its heading opens the whole list. */
    public void addModule(String title, String appUrl, String content) {
        // The heading is linked only when appUrl is non-empty.
        linkTitle(addRow(BookStoreLayoutIds.brinoria_book_store_module_layout, title,
                new ArrivalsScreen(this, parse(content), null)), title, appUrl);
    }

    public void addSingleProductAd(String content) {
        // An empty title means no heading and no link.
        addRow(BookStoreLayoutIds.brinoria_book_store_module_layout, "", new ArrivalsScreen(this, parse(content), null));
    }

    /** The categories under typeId; the heading opens the Categories tab. */
    public void addCategorySlider(String title, String typeId, String content) {
        TextView titleView = addRow(BookStoreLayoutIds.brinoria_book_store_module_layout, title, new CategoryAdapter(this, parse(content)));
        // A click on the heading goes to a ScrollToTabListener holding this activity.
        titleView.setOnClickListener(new ScrollToTabListener(this));
    }

    /** The offer zone: its picture behind the first (empty) card, then the offers. */
    public void addOfferZone(String appUrl, String title, String offerImage, String content) {
        ArrayList<HashMap<String, Object>> items = parse(content);
        HashMap<String, Object> head = new HashMap<>();
        head.put("thumbnail_image", offerImage);
        head.put("app_url", appUrl);
        // The offer picture's card goes first, shifting the offers by one: three offers give four
        // cards, with offer i at position i+1.
        items.add(0, head);
        TextView titleView = addRow(BookStoreLayoutIds.brinoria_book_store_offer_layout, title, new OfferAdapter(this, items));
        // offer_img is looked up inside the heading's direct parent, so the layout must keep it in
        // the same container as the heading.
        ImageView offerView = ((View) titleView.getParent()).findViewById(R.id.offer_img);
        // A null or empty image skips Glide and leaves the view as the layout sets it.
        if (offerImage != null && !offerImage.isEmpty()) {
            Glide.with(this).load(offerImage).into(offerView);
        }
        // The heading opens the same appUrl that card 0 carries as app_url.
        linkTitle(titleView, title, appUrl);
    }

    public void addPublisherSlider(String title, String typeId, String content) {
        // Publisher row; its heading gets no link.
        addRow(BookStoreLayoutIds.brinoria_book_store_publisher_layout, title, new PublisherAdapter(this, parse(content)));
    }
}
