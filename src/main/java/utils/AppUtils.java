package utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;

/**
 * The book store's helpers: server addresses, toasts, the network check, the shared progress
 * dialog, the links that open store pages, and the flags that tell the store screens what changed
 * or which section to open on return.
 */
public final class AppUtils {
    /** The store's action endpoint (login, profile, cart, wishlist, address, check-out). */
    public static final String apiUrl = "https://readingcorner.example/apkdata/api.php";
    public static final String baseUrl = apiUrl;
    public static final String data = apiUrl;

    /** The progress dialog on screen; all three names hold the same dialog. */
    public static Dialog progressDialog;
    public static Dialog loadingDialog;
    public static Dialog dialog;

    /** Set when the cart or the wishlist changed, so that the store screens reload on return. */
    public static boolean cartUpdated, cartChanged, cartChangedHome, cartChangedList, cartChangedSearch,
            cartChangedView, refreshBooks, refreshCart, refreshDetails, refreshCategories, refreshHome;

    /** The section (view_cart, my_orders, my_account) that the store home opens on return. */
    public static String pendingSection = "", tabToOpen = "", openPage = "", redirectPage = "";

    public static Context appContext;

    private AppUtils() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isInternetOn(Context context) {
        return isNetworkAvailable(context);
    }

    /** A modal dialog with a spinner and the message; it becomes the shared progress dialog. */
    public static Dialog createProgressDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.BLACK);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        progressDialog = dialog;
        loadingDialog = dialog;
        AppUtils.dialog = dialog;
        return dialog;
    }

    public static Dialog showProgress(Context context, String message, boolean cancelable) {
        return createProgressDialog(context, message, cancelable);
    }

    public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
        return createProgressDialog(context, message, cancelable);
    }

    public static Dialog loadingDialog(Context context, String message, boolean cancelable) {
        return createProgressDialog(context, message, cancelable);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens a store link (app_url): the deep-link screen picks the book, list or home page. A link opened in the store
     * says close=0 (Main_Indexing's links say close=1), so its page goes back to the screen it was opened from.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, BrinoriaBookStore_Main_Indexing3.class);
        intent.putExtra("data_uri", url.contains("&close") ? url : url + "&close=0");
        context.startActivity(intent);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openWebView(Context context, String url, String callFrom) {
        openUrl(context, url);
    }

    /** Opens a page that is no store link (an invoice, a site) in the browser. */
    public static void openLink(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (title != null && !title.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        context.startActivity(intent);
    }

    /** The first line of a shared book link. */
    public static String getShareHeader(Context context) {
        return "Buy this book on " + context.getApplicationInfo().loadLabel(context.getPackageManager());
    }

    /** Tells the store server which app asks. */
    public static String getAppCode(Context context) {
        return context.getPackageName();
    }
}
