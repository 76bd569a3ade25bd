/*
 * Static helpers shared across screens: 12-hour time formatting, WebView style headers built from
 * the stored font size, date markers saved to and compared from the "pref" preferences, button
 * styling, opening links in Custom Tabs with a plain browser fallback, recursive file deletion,
 * sentence and marker-based string extraction, network checks and full-screen progress dialogs.
 * The date helpers work as a pair. storeDateOffset writes a day/zero-based-month/year string, and
 * isCacheClearedToday rebuilds today in the same form and parses both with the same pattern to
 * compare them. The progress dialog builders keep their latest dialog in static fields, so each
 * call replaces the previous reference.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

import brinoria.tn.police.exams.activity.WebviewActivity;
import rotate.RotateLoading;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

public final class DialogUtils {
    /**
     * Latest dialog created by showProgressDialog; each call overwrites it.
     */
    public static Dialog progressDialog;
    /**
     * Latest dialog created by showLoadingDialog; each call overwrites it.
     */
    public static Dialog progressDialogAlt;
    public static Dialog pendingDialog;
    /**
     * Share text that ends with a store listing URL carrying a referrer query parameter.
     */
    public static final String shareMessage = "\u0b87\u0ba8\u0bcd\u0ba4 \u0bb5\u0bbf\u0ba9\u0bbe\u0bb5\u0bbe\u0ba9\u0ba4\u0bc1 TNPSC \u0ba4\u0bae\u0bbf\u0bb4\u0bcd Android app \u0b87\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1. \u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd TNPSC \u0bb5\u0bbf\u0ba9\u0bbe\u0b95\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f Android app \u0b90 \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd  : https://play.google.com/store/apps/details?id="
            + "com.example.tnpsc" + "&referrer=utm_source%3D" + "3DCPshare";
    /**
     * Converts a 24-hour time to a zero-padded 12-hour string. E.g. 0:05 gives "12 : 05 AM", 13:07
     * gives "01 : 07 PM" and 12:30 gives "12 : 30 PM".
     */
    public static String formatTime12Hour(int hour24, int minute) {
        String result;
        String ampm;
        int hour;

        if (hour24 >= 12) {
            ampm = "PM";
            hour = hour24 - 12;
        } else {
            ampm = "AM";
            hour = hour24;
        }
        // Both midnight (0) and noon (12 minus 12) arrive here as 0 and are shown as 12.
        if (hour == 0) {
            hour = 12;
        }
        result = padTwoDigits("" + hour) + " : " + padTwoDigits("" + minute) + " " + ampm;
        return result;
    }

    /**
     * Same conversion as formatTime12Hour, with identical output for the same input.
     */
    public static String formatTime12HourAlt(int hour24, int minute) {
        String result = "";
        String ampm = "";
        int hour;
        if (hour24 >= 12) {
            ampm = "PM";
            hour = hour24 - 12;
        } else {
            ampm = "AM";
            hour = hour24;
        }

        if (hour == 0) {
            hour = 12;
        }

        result = padTwoDigits("" + hour) + " : " + padTwoDigits("" + minute) + " " + ampm;
        return result;
    }

    /**
     * Asks the package manager for the package's info and treats NameNotFoundException as not
     * installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String buildHtmlHeader(Context context) {
        return "<style> body" + " { " + "font-size:" + (Integer.parseInt(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("fontSize", "")) - 3) + "px;" + " } table" + " { " + "font-size:" + (Integer.parseInt(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("fontSize", "")) - 3) + "px;" + " <font face='Bamini' > }</style>" + "<style> @font-face" + " { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style>" + "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />" + "<link href=editedcss.css type=text/css rel=stylesheet media=screen />" + "<link rel='stylesheet' href='animate.css'> " + "<link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";
    }

    /**
     * Returns exactly the same markup as buildHtmlHeader.
     */
    public static String buildHtmlHeaderAlt(Context context) {
        return "<style> body" + " { " + "font-size:" + (Integer.parseInt(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("fontSize", "")) - 3) + "px;" + " } table" + " { " + "font-size:" + (Integer.parseInt(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("fontSize", "")) - 3) + "px;" + " <font face='Bamini' > }</style>" + "<style> @font-face" + " { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style>" + "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />" + "<link href=editedcss.css type=text/css rel=stylesheet media=screen />" + "<link rel='stylesheet' href='animate.css'> " + "<link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";
    }

    /**
     * Returns true when no "clr_chace" date is stored in "pref", or when today is on or after the
     * stored date. It returns false only when the stored date is still ahead. Today is rebuilt in
     * the zero-based-month form that storeDateOffset writes and parsed with the same pattern, so
     * both sides are shifted the same way before comparing.
     */
    public static Boolean isCacheClearedToday(Context context) {
        long timeMilli = Calendar.getInstance().getTimeInMillis();
        Boolean status;
        Date todayDate = null;
        DateFormat df = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        String todayDateString = df.format(new Date(timeMilli));
        StringTokenizer st = new StringTokenizer(todayDateString, "/");
        int dd = Integer.parseInt(st.nextToken());
        int mm = Integer.parseInt(st.nextToken());
        int yy = Integer.parseInt(st.nextToken());
        // Dates are stored with a zero-based month, matching storeDateOffset
        todayDateString = (dd) + "/" + (mm - 1) + "/" + yy;
        Date SecondDate = null;
        try {
            todayDate = df.parse(todayDateString);
            // With nothing stored, today is parsed in place of the stored value. A ParseException
            // is only logged and leaves the dates null, and the requireNonNull below then throws
            // when a value is stored.
            SecondDate = (!context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("clr_chace", "").equals(""))
                    ? df.parse(context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("clr_chace", ""))
                    : df.parse(todayDateString);
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.println("clr_chace : " + "error");
        }
        if (context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("clr_chace", "").equals("")) {
            System.out.println("clr_chace : " + "true");
            status = true;
        } else {
            Objects.requireNonNull(todayDate);
            // compareTo >= 0 counts the stored day itself as reached; e.g. stored and today both
            // "5/0/2024" gives true.
            if (todayDate.compareTo(SecondDate) >= 0) {
                System.out.println("clr_chace : " + "true");
                status = true;
            } else {
                status = false;
            }
        }
        return status;
    }

    /**
     * Sets the background drawable and text colour by type code. Codes 0–5 give filled buttons
     * with white text, 11–14 give bordered styles with a matching text colour, and 15–18 give
     * full-colour fills with white text. Any other code leaves the view unchanged.
     */
    public static void applyButtonStyle(TextView textView, int type) {
        if (type == 0) {
            textView.setBackgroundResource(R.drawable.new_button3);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (type == 1) {
            textView.setBackgroundResource(R.drawable.new_button1);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (type == 2) {
            textView.setBackgroundResource(R.drawable.new_button10);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (type == 3) {
            textView.setBackgroundResource(R.drawable.ps__button_flat_facebook);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (type == 4) {
            textView.setBackgroundResource(R.drawable.ps__button_flat_last_fm);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (type == 5) {
            textView.setBackgroundResource(R.drawable.new_button4);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (type == 11) {
            textView.setBackgroundResource(R.drawable.txt_border_green);
            textView.setTextColor(Color.parseColor("#2FCC71"));
        } else if (type == 12) {
            textView.setBackgroundResource(R.drawable.txt_border_pink);
            textView.setTextColor(Color.parseColor("#F94094"));
        } else if (type == 13) {
            textView.setBackgroundResource(R.drawable.txt_border_blue);
            textView.setTextColor(Color.parseColor("#4D7BF3"));
        } else if (type == 14) {
            textView.setBackgroundResource(R.drawable.txt_border_block);
            textView.setTextColor(Color.parseColor("#303842"));
        } else if (type == 15) {
            textView.setBackgroundResource(R.drawable.txt_full_green);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (type == 16) {
            textView.setBackgroundResource(R.drawable.txt_full_pink);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (type == 17) {
            textView.setBackgroundResource(R.drawable.txt_full_blue);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (type == 18) {
            textView.setBackgroundResource(R.drawable.txt_full_yellow);
            textView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Opens url in a Custom Tab with fade-in and fade-out start animations. If no activity handles
     * the tab intent, or a NullPointerException arises, it retries with a plain ACTION_VIEW
     * browsable intent. An ActivityNotFoundException from that retry is only logged.
     */
    public static void openUrlInCustomTab(AppOpenPopUpContent context, String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
            builder.build().launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            System.out.println("custom_tabs_Exception : " + e);
            try {
                Intent builder = new Intent();
                builder.setAction(Intent.ACTION_VIEW);
                builder.addCategory(Intent.CATEGORY_BROWSABLE);
                builder.setData(Uri.parse(url));
                context.startActivity(builder);
            } catch (ActivityNotFoundException es) {
                es.printStackTrace();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            System.out.println("custom_tabs_Exception : " + e);

            try {
                Intent builder = new Intent();
                builder.setAction(Intent.ACTION_VIEW);
                builder.addCategory(Intent.CATEGORY_BROWSABLE);
                builder.setData(Uri.parse(url));
                context.startActivity(builder);
            } catch (ActivityNotFoundException es) {
                es.printStackTrace();
            }
        }
    }

    /**
     * Same Custom Tab launch and browser fallback as openUrlInCustomTab, but it also sets the
     * default toolbar colour and catches both exception types in one clause.
     */
    public static void openUrlWithToolbarColor(WebviewActivity context, String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
            // Toolbar color, forced fully opaque
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(Color.parseColor("#3B31B6") | 0xff000000).build());

            builder.build().launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException | NullPointerException e) {
            e.printStackTrace();
            try {
                Intent builder = new Intent();
                builder.setAction(Intent.ACTION_VIEW);
                builder.addCategory(Intent.CATEGORY_BROWSABLE);
                builder.setData(Uri.parse(url));
                context.startActivity(builder);
            } catch (ActivityNotFoundException es) {
                es.printStackTrace();
            }
        }
    }

    /**
     * Stores today's date shifted by daysToAdd whole days under prefKey in "pref", written as
     * day/month/year with a zero-based month. E.g. daysToAdd 3 on 30 Jan 2024 reaches 2 Feb and
     * stores "2/1/2024". Negative values move back. The multiplier is a long, so the product is
     * computed in long and large offsets don't overflow int.
     */
    public static void storeDateOffset(Context context, String prefKey, int daysToAdd) {
        long baseMillis = Calendar.getInstance().getTimeInMillis();
        long updatedMillis = baseMillis + daysToAdd * 86400000L;
        DateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy", Locale.US);
        String dateString = dateFormat.format(new Date(updatedMillis));
        StringTokenizer tokenizer = new StringTokenizer(dateString, "/");
        int day = Integer.parseInt(tokenizer.nextToken());
        // Month is stored zero-based
        int month = Integer.parseInt(tokenizer.nextToken()) - 1;
        int year = Integer.parseInt(tokenizer.nextToken());
        String updatedDateString = day + "/" + month + "/" + year;
        System.out.println("put" + "date" + prefKey + "----" + updatedDateString);
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(prefKey, updatedDateString);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }

    /**
     * Deletes a file, or a directory after first deleting everything under it depth-first. It
     * returns false for null or for a path that is neither file nor directory. It stops at the
     * first entry that can't be deleted and leaves the remaining entries in place.
     */
    public static boolean deleteRecursively(File path) {
        if (path == null || !path.isDirectory()) {
            if (path != null && path.isFile()) {
                return path.delete();
            }
            return false;
        }
        String[] entries = path.list();
        // list() returns null on an I/O error, and in that case this throws NullPointerException
        // instead of returning false.
        Objects.requireNonNull(entries);

        for (int i = 0; i < entries.length; i++) {
            boolean deleted = deleteRecursively(new File(path, entries[i]));
            if (!deleted) {
                return false;
            }
        }
        // A directory can only be removed once it is empty, which is why its entries are deleted
        // first.
        return path.delete();

    }

    /**
     * Works like stripFirstSentence on the view's current text and returns the result without
     * changing the view.
     */
    public static String stripFirstSentenceView(TextView textView) {
        String[] parts = textView.getText().toString().split("\\. ");
        String firstSentence = parts.length > 0 ? parts[0] : "";
        return textView.getText().toString().replace(firstSentence + ". ", "");
    }

    /**
     * split takes a regex, so the dot is escaped to match a literal period followed by a space.
     * replace then removes every literal occurrence of firstSentence + ". ", not only the first.
     */
    public static String stripFirstSentence(String text) {
        // E.g. "Q1. Which city. Why." splits into "Q1", "Which city" and "Why.", and removing "Q1.
        // " leaves "Which city. Why.". Text with no ". " is returned unchanged. Text that begins
        // with ". " has an empty first part, so every ". " is removed.
        String[] parts = text.split("\\. ");
        String firstSentence = parts.length > 0 ? parts[0] : "";
        return text.replace(firstSentence + ". ", "");
    }

    /**
     * Joins manufacturer, model, brand and product from Build with hyphens.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String product = Build.PRODUCT;
        return (manufacturer + "-" + model + "-" + brand) + "-" + product;
    }

    /**
     * Reports true only for cellular or Wi-Fi. On API 23 and later it checks the active network's
     * transport capabilities, and on older versions the legacy active NetworkInfo type. A null
     * context, a missing service, no active network or any other transport, such as Ethernet,
     * gives false. Only the transport type is checked, not whether the network reaches the
     * internet.
     */
    public static boolean isNetworkAvailable(final Context context) {
        if (context == null) return false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            }
        } else {
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
                }
            }
        }
        return false;

    }

    /**
     * Replaces the view's layout params with full-width, wrap-height RelativeLayout params and
     * 35-pixel left and right margins, so any previous params and rules are dropped. The margins
     * are raw pixels, not density-scaled.
     */
    public static void applyHorizontalMargins(TextView view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(35, 0, 35, 0);
        view.setLayoutParams(params);
    }

    /**
     * Left-pads a one-character string with "0"; e.g. "7" becomes "07" while "12" is returned
     * unchanged.
     */
    public static String padTwoDigits(String time) {
        if (time.length() == 1) {
            time = "0" + time;
        }
        return time;
    }

    /**
     * Creates a full-screen dialog with a translucent black backdrop and the given message, then
     * calls b() on its RotateLoading view. It stores the dialog in progressDialog and returns it
     * without showing it, so the caller must call show(). A PreviousDialogDismissListener built
     * with that RotateLoading view and mode 1 handles dismissal.
     */
    public static Dialog showProgressDialog(Context context, String message, Boolean cancelable) {
        progressDialog = new Dialog(context, R.style.AppTheme);
        progressDialog.setContentView(R.layout.progress);
        progressDialog.setCancelable(cancelable);
        Objects.requireNonNull(progressDialog.getWindow());
        // The colour is ARGB: alpha 0xB3 (179 of 255, about 70%) over black.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        RotateLoading rotateLoading = (RotateLoading) progressDialog.findViewById(R.id.rotateloading);
        TextView msgg = (TextView) progressDialog.findViewById(R.id.msgg);
        msgg.setText(message);
        rotateLoading.b();
        progressDialog.setOnDismissListener(new PreviousDialogDismissListener(rotateLoading, 1));
        return progressDialog;
    }

    /**
     * Follows the same pattern as showProgressDialog, using the progress1 layout and no message.
     * The day_click_card view gets a LoadingCardClickListener built from the cancelable flag, and
     * the dialog is kept in progressDialogAlt and returned unshown.
     */
    public static Dialog showLoadingDialog(Context context, Boolean cancelable) {
        progressDialogAlt = new Dialog(context, R.style.AppTheme);
        progressDialogAlt.setContentView(R.layout.progress1);
        progressDialogAlt.setCancelable(cancelable);
        Objects.requireNonNull(progressDialogAlt.getWindow());
        progressDialogAlt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        RotateLoading rotateLoading =  progressDialogAlt.findViewById(R.id.rotateloading);
        progressDialogAlt.findViewById(R.id.day_click_card).setOnClickListener(new LoadingCardClickListener(cancelable));
        rotateLoading.b();
        progressDialogAlt.setOnDismissListener(new RotateLoadingDismissListener(rotateLoading));
        return progressDialogAlt;
    }

    /**
     * Loads baamini.ttf from assets, creating a new Typeface on each call.
     */
    public static void applyBaaminiFont(Context context,TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "baamini.ttf"));
    }

    /**
     * Writes the five sub-category strings and the level, converted to text, through PrefsHelper2
     * under the keys sub_cat1 to sub_cat5 and sub_cat_level.
     */
    public static void saveSubCategories(Context context, String subCat1, String subCat2, String subCat3, String subCat4, String subCat5, int level) {
        PrefsHelper2 prefs = new PrefsHelper2();
        prefs.putString(context, "sub_cat1", subCat1);
        prefs.putString(context, "sub_cat2", subCat2);
        prefs.putString(context, "sub_cat3", subCat3);
        prefs.putString(context, "sub_cat4", subCat4);
        prefs.putString(context, "sub_cat5", subCat5);
        prefs.putString(context, "sub_cat_level", "" + level);
        System.out.println("sub_cat2 sub_cat3 sub_cat4 sub_cat5 " + subCat2 + subCat3 + subCat4 + subCat5);
    }

    // Collects every substring found between a start marker and the next end marker
    public static String[] extractBetween(String input, String start1, String start2) {
        // Null input or an empty marker returns null, and so does input with no complete
        // start-then-end pair, while empty input returns an empty array. E.g. "a[x]b[y]" with "["
        // and "]" yields {"x", "y"}: the first pass takes index 2 to 3 and resumes at 4, the
        // second takes 6 to 7, and p = 8 ends the loop.
        if ((input == null) || TextUtils.isEmpty(start1) || TextUtils.isEmpty(start2)) {
            return null;
        }
        final int L = input.length();
        if (L == 0) {
            return new String[0];
        }
        final List<String> result = new ArrayList<>();
        final int L2 = start2.length();
        final int l1 = start1.length();
        int p = 0;
        while (true) {
            // Stops once the characters left from p are no more than the end marker's length,
            // because no start marker followed by an end marker could still fit.
            if (p >= (L - L2)) {
                break;
            }
            int i = input.indexOf(start1, p);
            if (i < 0) {
                break;
            }
            // Moves past the start marker so the extracted text excludes it, and the end marker is
            // searched only from there.
            i += l1;
            int j = input.indexOf(start2, i);
            if (j < 0) {
                break;
            }
            result.add(input.substring(i, j));
            // Resuming after the end marker means each end marker closes at most one pair.
            p = j + L2;
        }
        if (result.isEmpty()) {
            return null;
        }
        return result.toArray(new String[0]);
    }

    /**
     * Concatenating with "" turns a null message into the text "null" instead of failing.
     */
    public static void showToast(Context context, String errorMessage) {
        Toast toast = Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Reads this app's versionCode. A NameNotFoundException is only logged and leaves pInfo null,
     * and the return line then throws NullPointerException.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pInfo.versionCode;
    }

    /**
     * Same lookup as getVersionCode but returns versionName, with the same outcome when the lookup
     * fails.
     */
    public static String getVersionName(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }
}
