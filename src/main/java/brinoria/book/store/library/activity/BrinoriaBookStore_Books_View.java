/*
 * Shows one book fetched from the store server and lets the user add it to the cart or share it.
 * onCreate binds the views, wires the clicks, reads the store link saved under app_url and then
 * calls loadBook. loadBook posts a JSON request on a worker thread and hands the raw reply to
 * BooksViewHandler on the main looper through a one-element array that both share. The public
 * fields inCart and bookId are read by addToCart and refreshCartCount to choose between opening
 * the cart and adding the book. onResume reloads once whenever other screens have set AppUtils'
 * static change flags.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.bookstore.handlers.AddToCartHandler;
import app.bookstore.handlers.AddToCartThread;
import app.bookstore.handlers.ShareErrorListener;
import app.bookstore.handlers.ShareLinkListener;
import app.bookstore.resources.BookStoreStringIds;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import network.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * One book: cover, price, stock, description and sample pages, with add to cart and share.
 * Opened from a store link whose last part is "single"; the link stored in app_url names it.
 */
public class BrinoriaBookStore_Books_View extends AppCompatActivity {
    public final String logTag = "dragon_test";
    public final String threadLogPrefix = "Books_View Thread Response : ";
    public final String exceptionLogPrefix = "Books_View Exception : ";
    public final String handlerLogPrefix = "Books_View Handler Exception : ";

    public BookPrefs prefs;
    /**
     * True only when the start intent carried via_deeplink as boolean true or integer 1; it
     * decides where back navigation goes.
     */
    public boolean viaDeeplink;
    public String bookId = "";
    /**
     * "1" means the book is already in the cart, which turns the button into "Go to cart" and
     * makes addToCart open the cart instead of sending a request.
     */
    public String inCart = "0";
    public String appUrl = "";

    public TextView titleText, bookTitleText, amountText, priceText, discountText, stockText, descriptionText,
            cartButton, cartCountText, errorText;
    public ImageView bookImage, errorImage;
    public View contentLayout, errorLayout, loadingView;
    public AnimationDrawable loadingAnimation;
    public LinearLayout sampleLayout;
    /** The description, held to a few lines until "Read more" (ExpandLayoutClickListener) lets it grow. */
    public LinearLayout descriptionLayout;
    public TextView readMoreButton;
    public SampleImagesHost sampleHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_books_view);
        prefs = new BookPrefs();
        // getExtras() is null when the activity starts with no extras, so it is checked first; the
        // value is read as a plain Object so that either form of the flag is accepted.
        Object deeplink = getIntent().getExtras() == null ? null : getIntent().getExtras().get("via_deeplink");
        viaDeeplink = Boolean.TRUE.equals(deeplink) || Integer.valueOf(1).equals(deeplink);
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        titleText = findViewById(IdRes.title);
        cartCountText = findViewById(IdRes.cart_count_txt);
        findViewById(IdRes.cart_icon).setOnClickListener(v -> BrinoriaBookStore_MainBookActivity.openSection(this, "view_cart"));
        bookTitleText = findViewById(IdRes.book_title);
        bookImage = findViewById(IdRes.book_img);
        amountText = findViewById(IdRes.book_amount);
        priceText = findViewById(IdRes.list_price_txt);
        discountText = findViewById(IdRes.discount_am);
        stockText = findViewById(IdRes.status);
        descriptionText = findViewById(IdRes.txt_title);
        descriptionLayout = findViewById(IdRes.description_lay);
        readMoreButton = findViewById(IdRes.read_more);
        cartButton = findViewById(IdRes.cart_but);
        sampleLayout = findViewById(IdRes.item_img);
        contentLayout = findViewById(IdRes.scroll_veiw);
        ImageView loadingImage = findViewById(IdRes.img_loading);
        loadingView = loadingImage;
        // The cast requires the loading image's drawable to be an AnimationDrawable, or onCreate
        // throws ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        errorLayout = findViewById(IdRes.empty_lay);
        errorImage = findViewById(IdRes.empty_imgg);
        errorText = findViewById(IdRes.empty_txttt);
        findViewById(IdRes.empty_card).setOnClickListener(v -> loadBook());
        cartButton.setOnClickListener(v -> addToCart());
        findViewById(IdRes.iconn).setOnClickListener(v -> share());
        // Runs before any book data exists, so the badge shows the stored count and the button
        // reads "Add to cart" while inCart is still "0".
        refreshCartCount();
        appUrl = prefs.getString(this, "app_url");
        loadBook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCartCount();
        // The flags are static and are cleared before the reload, so one change causes one reload
        // and not one on every later resume.
        if (AppUtils.cartChangedView || AppUtils.refreshDetails) {
            AppUtils.cartChangedView = false;
            AppUtils.refreshDetails = false;
            loadBook();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A book opened from outside the store goes back to the store's home, not out of the app. */
    @Override
    public void onBackPressed() {
        if (viaDeeplink) {
            Intent home = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
            // CLEAR_TOP brings an existing main activity to the front and drops whatever sits
            // above it.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        }
        // finish() runs in both cases instead of super.onBackPressed(), so the toolbar's up arrow,
        // which calls this method, and the back key behave the same.
        finish();
    }

    /** Asks for the book that app_url names ("…single.php?id=101&…&single" gives id_101); BooksViewHandler shows it. */
    public void loadBook() {
        // Hides an earlier error first so that a retry from the error card starts clean; when
        // offline, showError shows it again and no request is sent.
        errorLayout.setVisibility(View.GONE);
        if (!AppUtils.isOnline(this)) {
            showError(DrawableIds.brinoria_book_store_issue_network_not_found, "Please check your internet connection");
            return;
        }
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        final JSONObject request = new JSONObject();
        try {
            request.put("last_id", "0");
            request.put("link", BrinoriaBookStore_Books_list.linkOf(appUrl));
            request.put("user_id", "" + prefs.getString(this, "books_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The worker writes the reply into results[0] before it sends the message, so the handler,
        // built with the same array, reads it on the main thread after it is set.
        final String[] results = new String[1];
        final BooksViewHandler handler = new BooksViewHandler(this, Looper.getMainLooper(), results);
        new Thread(() -> {
            results[0] = ApiClient.post(request, "https://shop.example/apkdata/grid_single.php");
            handler.sendEmptyMessage(0);
        }).start();
    }

    /**
     * Replaces the content with the error card; tapping that card (empty_card) calls loadBook
     * again.
     */
    public void showError(int image, String message) {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setImageResource(image);
        errorText.setText(message);
    }

    /** Registered users add the book to their cart; others register first. */
    public void addToCart() {
        if ("1".equals(inCart)) {
            BrinoriaBookStore_MainBookActivity.openSection(this, "view_cart");
            return;
        }
        if (!AppUtils.isOnline(this)) {
            AppUtils.showToast(this, "Please check your internet connection");
            return;
        }
        // Only the exact stored text "Registration complete" counts; any other status sends the
        // user to registration with "add_to_cart" and this bookId.
        if (!prefs.getString(this, "books_reg_status").equals("Registration complete")) {
            BrinoriaBookStore_MainBookActivity.openRegistration(this, "add_to_cart", bookId);
            return;
        }
        AppUtils.createProgressDialog(this, "Adding to cart...", false).show();
        String[] result = new String[1];
        new AddToCartThread(this, prefs.getString(this, "books_user_id"), bookId, result,
                new AddToCartHandler(this, Looper.getMainLooper(), result, 1)).start();
    }

    /**
     * Shares the book through a short link made from its store link (ShareLinkListener: the title
     * and the short link). The long link is made as the PDF store's share makes its own: the page
     * link, apn and the encoded link. Where no short link can be made (no Firebase app in this
     * process), ShareErrorListener shares the title and the store link itself.
     */
    public void share() {
        AppUtils.loadingDialog(this, "Sharing...", false).show();
        String link = appUrl.replaceAll("readingcorner://", "https://");
        String longLink = getString(BookStoreStringIds.page_link) + "?apn=" + getPackageName() + "&link=" + Uri.encode(link);
        try {
            Task<ShortDynamicLink> shortLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(longLink))
                    .buildShortDynamicLink();
            // Registering with the activity makes this an activity-scoped listener, which the
            // Tasks library removes when the activity stops.
            shortLink.addOnCompleteListener(this, new ShareLinkListener(this, titleText.getText().toString()));
        } catch (IllegalStateException e) {
            // An IllegalStateException from building the link is passed to the error listener as
            // if the task had failed.
            new ShareErrorListener(this).onFailure(e);
        }
    }

    public void refreshCartCount() {
        String count = prefs.getString(this, "global_cart_count");
        if (count.isEmpty() || count.equals("0")) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setText(count);
            cartCountText.setVisibility(View.VISIBLE);
        }
        // Also refreshes the cart button's label from inCart, so calling this method after inCart
        // changes updates both the badge and the button.
        cartButton.setText(inCart.equals("1") ? "Go to cart" : "Add to cart");
    }

    /** The book's sample pages, opened full screen from their thumbnails. */
    public static final class SampleImagesHost {
        /**
         * Holds the owning activity and the sample image strings it was given; it does not copy
         * the array.
         */
        public final BrinoriaBookStore_Books_View activity;
        public final String[] images;

        public SampleImagesHost(BrinoriaBookStore_Books_View activity, String[] images) {
            this.activity = activity;
            this.images = images;
        }
    }
}
