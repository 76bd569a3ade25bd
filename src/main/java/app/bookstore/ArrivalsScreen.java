/*
 * Binds a list of book maps to grid cards and starts the cart and wishlist requests those cards
 * lead to. Each card takes its title, prices, wishlist icon and cart label from string-keyed
 * values, and only the exact string "1" counts as set. Card and heart clicks go to listener
 * objects given this adapter and the row position. The cart button calls addToCart. Both request
 * methods show a progress dialog and start a worker thread that shares a one-element result array
 * with a handler built on the main looper.
 */
package app.bookstore;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import app.quasalix.QuasaLixActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * The new arrivals (or offer zone) grid of QuasaLixActivity: a card opens the book, the heart
 * toggles the wishlist (on the server for a registered user, on the device for a guest) and the
 * cart button adds the book to a registered user's cart.
 */
public class ArrivalsScreen extends RecyclerView.Adapter<ArrivalsScreen.ArrivalsHolder> {
    /**
     * Java runs the declarators in order, so tag holds the same string as logTag, and
     * parseErrorLabel the same as className.
     */
    public final String logTag = "dragon_test", tag = logTag;
    public final String className = "ArrivalsScreen Handler Exception : ", parseErrorLabel = className;
    public final String responseLabel = "ArrivalsScreen Thread Response : ";
    public final String errorLabel = "ArrivalsScreen Exception : ";

    public final Context context;
    public final Activity activity;
    public final ArrayList<HashMap<String, Object>> items;
    /** The screen whose cart icon shows the cart count. */
    public final QuasaLixActivity cartBadge;
    public final BookPrefs prefs = new BookPrefs();
    public final SQLiteDatabase db;

    public ArrivalsScreen(Context context, ArrayList<HashMap<String, Object>> items, QuasaLixActivity cartBadge) {
        this.context = context;
        // The context must be an Activity; any other Context throws ClassCastException while the
        // adapter is being built.
        this.activity = (Activity) context;
        this.items = items;
        this.cartBadge = cartBadge;
        // Each new adapter opens or creates the private fav_db. Because the table is created only
        // if it does not exist, a second adapter reuses the table instead of failing.
        this.db = context.openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ArrivalsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArrivalsHolder(LayoutInflater.from(context).inflate(BookStoreLayoutIds.brinoria_book_store_module_list_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArrivalsHolder holder, int position) {
        HashMap<String, Object> book = items.get(position);
        // The "" + prefix turns a missing title into the text null rather than throwing.
        holder.titleText.setText("" + book.get("title"));
        holder.amountText.setText("₹ " + book.get("discount_am"));
        holder.priceText.setText("₹ " + book.get("book_amount"));
        holder.discountText.setText(book.get("discount_per") + "% off");
        // Only the String "1" picks the filled icon. A missing key, "0" or an Integer 1 all show
        // the empty one.
        holder.wishlistIcon.setImageResource("1".equals(book.get("wishlist"))
                ? DrawableIds.brinoria_book_store_whislist_1 : DrawableIds.brinoria_book_store_whislist_0);
        // addToCart applies the same "1" test, so the label always matches what a click does.
        holder.cartButton.setText("1".equals(book.get("in_cart")) ? "Go to cart" : "Add to cart");
        Glide.with(context).load("" + book.get("thumbnail_image")).into(holder.bookImage);
        // The card and heart listeners keep the position from bind time, while the cart button
        // reads the holder's position when it is clicked.
        holder.itemView.setOnClickListener(new NewArrivalClickListener(this, position));
        holder.wishlistIcon.setOnClickListener(new ArrivalWishlistClickListener(this, position, holder));
        holder.cartButton.setOnClickListener(v -> addToCart(holder.getAdapterPosition()));
    }

    /** Adds the book to a registered user's cart; anyone else registers first with the book. */
    public void addToCart(int position) {
        HashMap<String, Object> book = items.get(position);
        // A book already in the cart opens the cart section instead of being added again.
        if ("1".equals(book.get("in_cart"))) {
            BrinoriaBookStore_MainBookActivity.openSection(context, "view_cart");
            return;
        }
        // The network check comes before the registration check, so an offline guest gets the
        // connection message rather than the registration screen.
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.showMessage(context, "Please check your internet connection");
            return;
        }
        // Only the exact status "Registration complete" counts as registered. Any other value
        // opens registration, tagged "add_to_cart", with the book id.
        if (!prefs.getString2(context, "books_reg_status").equals("Registration complete")) {
            BrinoriaBookStore_MainBookActivity.openRegistration(context, "add_to_cart", "" + book.get("bookid"));
            return;
        }
        AppUtils.createProgressDialog(context, "Adding to cart...", false).show();
        // The one-element array is the single slot through which the worker thread passes its
        // result to the handler.
        String[] response = new String[1];
        // The handler is built on the main looper, so its messages are handled on the UI thread
        // even though the thread started here runs in the background.
        new AddToCartThread2(this, prefs.getString2(context, "books_user_id"), "" + book.get("bookid"), response,
                new CartResultHandler(this, Looper.getMainLooper(), response)).start();
    }

    /** Adds (type 1) or removes (type 0) the book in the registered user's wishlist on the server. */
    public void addOrRemoveWish(int type, String userId, String bookId) {
        // Only type 1 shows the adding message. Any other value shows the removing message.
        AppUtils.createProgressDialog(context, type == 1 ? "Adding to wishlist..." : "Removing from wishlist...", false).show();
        String[] response = new String[1];
        new AddOrRemoveWishThread(this, userId, bookId, response,
                new AddOrRemoveWishHandler(this, Looper.getMainLooper(), response, type)).start();
    }

    /**
     * Looks up each card's views once when the card is inflated, so rebinding a recycled card
     * needs no further findViewById calls.
     */
    public static class ArrivalsHolder extends RecyclerView.ViewHolder {
        public final ImageView bookImage, wishlistIcon;
        public final TextView titleText, amountText, priceText, discountText, cartButton;

        public ArrivalsHolder(View view) {
            super(view);
            bookImage = view.findViewById(IdRes.book_img);
            wishlistIcon = view.findViewById(IdRes.wish_img);
            titleText = view.findViewById(IdRes.book_title);
            amountText = view.findViewById(IdRes.book_amount);
            priceText = view.findViewById(IdRes.list_price_txt);
            discountText = view.findViewById(IdRes.discount_am);
            cartButton = view.findViewById(IdRes.cart_but);
        }
    }
}
