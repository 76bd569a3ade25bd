/*
 * Static helpers shared by the store screens: a single progress dialog, locale and night-mode
 * choices, network and package checks, links and toasts. Other helpers read values from the app
 * manifest's meta-data or write them to the "pdfstore_lib_pref" file. The preference writers use
 * the same "PDF_STORE_LIB_" keys that PdfStorePrefs reads. The dialog and the language live in
 * static fields, so all callers share one of each.
 */
package app.payment;

import androidx.browser.customtabs.CustomTabsIntent;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public final class PdfStoreUtils {
    public static String language = "";
    /**
     * Only the latest dialog from showProgressDialog is held. Creating a new one drops the
     * reference to any earlier one, which then cannot be dismissed through this field.
     */
    public static ProgressDialog progressDialog;

    /**
     * Creates the dialog but does not show it; callers call show() on the result.
     */
    public static ProgressDialog showProgressDialog(Context context, String str, Boolean bool) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(str);
        progressDialog.setCancelable(bool.booleanValue());
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the process-wide default locale and updates this activity's resource configuration in
     * place, so strings loaded afterwards use the new language. Views already drawn keep their
     * text.
     */
    public static void setAppLocale(Activity activity, String str) {
        language = str;
        Locale locale = new Locale(str);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void saveColorCode(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pdfstore_lib_pref", 0).edit();
        edit.putString("PDF_STORE_LIB_color_code", str);
        edit.commit();
    }

    /**
     * The stored category value is always "5", whatever the caller.
     */
    public static void saveCategoryValue(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pdfstore_lib_pref", 0).edit();
        edit.putString("PDF_STORE_LIB_category_value", "5");
        edit.commit();
    }

    public static void saveCampaign(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pdfstore_lib_pref", 0).edit();
        edit.putString("PDF_STORE_LIB_campaign", str);
        edit.commit();
    }

    /**
     * True only when the active network uses Wi-Fi (1) or cellular (0) transport. An Ethernet-only
     * connection returns false, and a connected network is not checked for working internet.
     * Before API 23, the older NetworkInfo types with the same numbers are used.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities networkCapabilities;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= 23) {
            if (connectivityManager != null && (networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) != null) {
                return networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0);
            }
        } else if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && (activeNetworkInfo.getType() == 1 || activeNetworkInfo.getType() == 0)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isNightMode(Context context) {
        boolean z;
        // An empty first-change flag means no choice was saved, so the system night bit decides
        // (uiMode & 48 == 32). Otherwise the saved boolean wins, defaulting to true.
        if (context.getSharedPreferences("pdfstore_lib_pref", 0).getString("PDF_STORE_LIB_CONFIG_MODE_CHANGE_FIRST", "").equals("")) {
            if ((context.getResources().getConfiguration().uiMode & 48) == 32) {
                z = true;
            } else {
                z = false;
            }
            return Boolean.valueOf(z);
        }
        return Boolean.valueOf(context.getSharedPreferences("pdfstore_lib_pref", 0).getBoolean("PDF_STORE_LIB_CONFIG_MODE_CHANGE", true));
    }

    public static String getIndexing(Activity activity) {
        try {
            // 128 is GET_META_DATA. A key absent from the manifest yields null, not the empty
            // string returned when the package lookup fails.
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128).metaData.getString("brinoria.pdf.store.library.INDEXING");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getUpiReferrerPath(Context context) {
        try {
            // A meta-data value "abc" gives "pdf/abc/"; an absent key concatenates as "pdf/null/".
            return "pdf/" + context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("brinoria.pdf.store.library.UPI_REFERRER") + "/";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "pdf/none/";
        }
    }

    public static Class getMainClass(Context context) {
        String str;
        try {
            // An absent key makes str the text "null", which Class.forName cannot find, so null is
            // returned. The saved parent-activity name is used only when the package lookup
            // throws.
            str = "" + context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("brinoria.pdf.store.library.PDFSTORE_MAIN_CLASS");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            str = "" + context.getSharedPreferences("pdfstore_lib_pref", 0).getString("PDF_STORE_LIB_OPEN_TO_PARENT_ACTIVITY", "");
        }
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }

    public static String getMetaDataString(Activity activity, String str) {
        try {
            // The key is trimmed before lookup, so " x " and "x" read the same entry. The two
            // named keys get fallbacks only when the package lookup fails.
            BaseBundle bundle = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128).metaData;
            System.out.println("==== meta data result : " + bundle.getString(str.trim()));
            return bundle.getString(str.trim());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (str.equals("apn_for_pdf_store")) {
                return "com.example.app";
            }
            if (str.equals("page_link_for_pdf_store")) {
                return "" + activity.getString(StringIds.page_link);
            }
            return "";
        }
    }

    public static void openUrl(AppCompatActivity appCompatActivity, String str) {
        // Try a custom tab first and fall back to a plain browser intent.
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(appCompatActivity, android.R.anim.fade_in, android.R.anim.fade_out);
            builder.build().launchUrl(appCompatActivity, Uri.parse(str));
        } catch (ActivityNotFoundException | NullPointerException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(str));
                appCompatActivity.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void saveOpenToParentActivity(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pdfstore_lib_pref", 0).edit();
        edit.putString("PDF_STORE_LIB_OPEN_TO_PARENT_ACTIVITY", str);
        edit.commit();
    }

    public static boolean isPackageInstalled(Activity activity, String str) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            // Flag 1 is GET_ACTIVITIES; only whether the lookup throws matters.
            packageManager.getPackageInfo(str, 1);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public static void showToast(Context context, String str) {
        // Prepending "" turns a null message into the text "null" rather than failing; gravity 17
        // centres the toast.
        Toast makeText = Toast.makeText(context, "" + str, Toast.LENGTH_SHORT);
        makeText.setGravity(17, 0, 0);
        makeText.show();
    }
}
