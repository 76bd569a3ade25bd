package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.SlideMenuAdapter;
import app.bookstore.handlers.ContactFetchThread;
import app.bookstore.handlers.ContactHandler;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreStringIds;
import app.bookstore.resources.IdRes;
import app.quasalix.HomeFragment;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * The book store's home: the home page, the side menu (the server's pages, account, orders,
 * wishlist, contact) and the cart icon. Account, orders and cart need a registered user; others
 * register first and come back here with the section to open.
 */
public class BrinoriaBookStore_MainBookActivity extends AppCompatActivity {
    public final String tag = "dragon_test";
    public final String responseTag = "MainBookActivity Thread Response : ";
    public final String requestErrorTag = "MainBookActivity Exception : ";
    public final String parseErrorTag = "MainBookActivity Handler Exception : ";

    public BookPrefs prefs;
    public DrawerLayout drawerLayout;
    public LinearLayout menuContainer;
    public SlideMenuAdapter slideMenuAdapter;
    public TextView cartCountText;
    public HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_main_book);
        prefs = new BookPrefs();
        AppUtils.initialize(this);
        SQLiteDatabase favDb = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        favDb.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        favDb.close();
        drawerLayout = findViewById(IdRes.drawer_layout);
        menuContainer = findViewById(IdRes.nav_view);
        slideMenuAdapter = setUpStoreMenu(this, drawerLayout, menuContainer);

        cartCountText = findViewById(IdRes.cart_count_txt);
        findViewById(IdRes.cart_icon).setOnClickListener(v -> openSection(this, "view_cart"));
        findViewById(IdRes.search_icon).setOnClickListener(v -> startActivity(new Intent(this, BrinoriaBookStore_BookSearchActivity.class)));
        findViewById(IdRes.view_my_orders_txt).setOnClickListener(v -> menuAction("my_orders"));
        findViewById(IdRes.user_name_txt).setOnClickListener(v -> menuAction("my_account"));
        findViewById(IdRes.view_address_txt).setOnClickListener(v -> menuAction("view_cart"));
        findViewById(brinoria.tnpsc.R.id.view_wish_list_txt).setOnClickListener(v -> {
            drawerLayout.closeDrawer(menuContainer, true);
            startActivity(new Intent(this, BrinoriaBookStore_Wish_list.class));
        });
        findViewById(IdRes.phone_number_txt).setOnClickListener(v -> {
            drawerLayout.closeDrawer(menuContainer, true);
            loadContact();
        });

        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(IdRes.pager, homeFragment).commitNow();
        } else {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(IdRes.pager);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
        // A section asked for before registration, or after a payment, opens once on return.
        String section = "";
        for (String pending : new String[]{AppUtils.pendingSection, AppUtils.tabToOpen, AppUtils.openPage, AppUtils.redirectPage}) {
            if (pending != null && !pending.isEmpty()) {
                section = pending;
            }
        }
        AppUtils.pendingSection = "";
        AppUtils.tabToOpen = "";
        AppUtils.openPage = "";
        AppUtils.redirectPage = "";
        if (!section.isEmpty()) {
            openSection(this, section);
        } else if (AppUtils.cartChangedHome || AppUtils.refreshHome) {
            AppUtils.cartChangedHome = false;
            AppUtils.refreshHome = false;
            if (homeFragment != null && homeFragment.moduleLayout != null) {
                homeFragment.reload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(menuContainer)) {
            drawerLayout.closeDrawer(menuContainer, true);
        } else {
            // A store that a link opened has no screen of the app beneath it: Back opens the one that
            // Main_Indexing named, once. The store's own screens that reopen it say via_deeplink false.
            String parent = prefs.getString(this, "USER_APP_OPEN_FROM_ACTIVITY");
            prefs.putString(this, "USER_APP_OPEN_FROM_ACTIVITY", "");
            if (getIntent().getBooleanExtra("via_deeplink", true) && !parent.isEmpty()) {
                try {
                    startActivity(new Intent(this, Class.forName(parent)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            super.onBackPressed();
        }
    }

    private void menuAction(String section) {
        drawerLayout.closeDrawer(menuContainer, true);
        // A registered user's account opens once the server's profile is cached (ProfileResultHandler).
        if (section.equals("my_account") && AppUtils.isNetworkAvailable(this) && prefs.getString(this, "books_reg_status").equals("Registration complete")) {
            AppUtils.createProgressDialog(this, "Loading please wait...", false).show();
            String[] responses = new String[1];
            new ProfileFetchThread(prefs.getString(this, "books_user_id"), responses, new ProfileResultHandler(this, Looper.getMainLooper(), responses)).start();
            return;
        }
        openSection(this, section);
    }

    /**
     * The store's toolbar with its title and drawer toggle, and the side-menu list that the
     * server's pages fill; both store home screens show them.
     */
    static SlideMenuAdapter setUpStoreMenu(AppCompatActivity activity, DrawerLayout drawerLayout, LinearLayout menuContainer) {
        Toolbar toolbar = activity.findViewById(IdRes.app_bar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) activity.findViewById(IdRes.title)).setText(activity.getString(BookStoreStringIds.lib_name));
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                BookStoreStringIds.drawer_open, BookStoreStringIds.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        SlideMenuAdapter adapter = new SlideMenuAdapter();
        adapter.items = new ArrayList<>();
        adapter.context = activity;
        adapter.drawerLayout = drawerLayout;
        adapter.menuContainer = menuContainer;
        RecyclerView menuList = activity.findViewById(IdRes.recyclerView);
        menuList.setLayoutManager(new LinearLayoutManager(activity));
        menuList.setAdapter(adapter);
        return adapter;
    }

    /**
     * Opens the cart (view_cart), the orders (my_orders) or the account (my_account) of a
     * registered user; anyone else goes to the mobile number screen with that action.
     */
    public static void openSection(Context context, String section) {
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(context, "Please check your internet connection");
            return;
        }
        BookPrefs prefs = new BookPrefs();
        if (!prefs.getString(context, "books_reg_status").equals("Registration complete")) {
            openRegistration(context, section.equals("view_cart") ? "my_cart" : section, "");
            return;
        }
        Intent intent;
        if (section.equals("view_cart")) {
            intent = new Intent(context, BrinoriaBookStore_Cart_list.class);
        } else if (section.equals("my_orders")) {
            intent = new Intent(context, BrinoriaBookStore_MyOrders_list.class);
        } else {
            intent = new Intent(context, BrinoriaBookStore_Main_profile_Books.class);
        }
        context.startActivity(intent);
    }

    /**
     * The mobile number screen, which registers the user and then carries on with the action
     * (my_cart, my_orders, my_account, add_to_cart of the book).
     */
    public static void openRegistration(Context context, String action, String bookId) {
        Intent register = new Intent(context, BrinoriaBookStore_Main_num_reg.class);
        register.putExtra("action", action);
        if (!bookId.isEmpty()) {
            register.putExtra("book_id", bookId);
        }
        context.startActivity(register);
    }

    /** The server's pages in the side menu (tid, title, link). */
    public void setItems(ArrayList<HashMap<String, Object>> items) {
        slideMenuAdapter.items = new ArrayList<>(items);
        slideMenuAdapter.notifyDataSetChanged();
    }

    /** Shows the stored cart count on the cart icon. */
    public void refresh() {
        String count = prefs.getString(this, "global_cart_count");
        if (count.isEmpty() || count.equals("0")) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setText(count);
            cartCountText.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the store's phone numbers (get_contact). */
    public void loadContact() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, "Please check your internet connection");
            return;
        }
        String[] responses = new String[1];
        new ContactFetchThread(this, responses, new ContactHandler(this, Looper.getMainLooper(), responses)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
