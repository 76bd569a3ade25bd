package brinoria.tnpsc;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The quiz app's shared helpers: app texts and links, ad unit ids, fonts, dialogs, dates and
 * permission checks. DialogUtils holds some of the same helpers under other names.
 */
public final class Utils {
    public static final String appShortName = "TNPSC";
    public static final String appHeading = "TNPSC Tamil";
    public static final String app_link = "brinoria.tnpsc";
    public static final String share_ques_what_app = "TNPSC Tamil app: https://play.google.com/store/apps/details?id=" + app_link;
    /** The app's folder on the card, as the course notes, the syllabus and the profile picture look for their files there. */
    public static final String APP_PATH_SD_CARD = "/.Brinoria_TNPSC/";

    public static final String feedback = "https://feedback.example/apps/feedback.php";
    public static final String daily_test_update_link = "https://www.quizapp.example/apps/dailytest.php";
    public static final String share_link_whatsapp_or_telegram = "https://www.quizapp.example/apps/share.php";

    public static final String BANNER_AD_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_ID_QUESTION_PROGRESS = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_Noti_Exit = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static final String alarmHour = "20";
    public static final String alarmMinute = "0";
    public static final int dailyTestMinQues = 10;
    public static final int dailyTestMaxQues = 20;
    public static final int fontSizeDiff = 4;
    public static final String daily_test = "Daily Test";
    public static final String daily_test_sub = "Questions of the day";
    public static final String daily_test_aft7days = "Daily Test";
    public static final String daily_test_aft7days_sub = "You have not taken the daily test for 7 days";

    /** Wraps the body text of a page in the Bamini font that bodyFont1 declares. */
    public static final String bodyFontFamily = "<font face='Bamini'>";

    /** The latest dialogs built by progress, progress1 and progress2; callers dismiss them here. */
    public static Dialog progress, progress1, progress2;
    public static Dialog dialog;

    /** A go-to's typed 1-based question number as a 0-based index; -1, which every go-to refuses, when it is no int. */
    public static int goToIndex(String typed) {
        try {
            return Integer.parseInt(typed.trim()) - 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A test set-up's typed question count is invalid when it is above max or not a whole number (empty, say). */
    public static boolean exceedsCount(String text, int max) {
        try {
            return Integer.parseInt(text) > max;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static void toast_center(Context context, String message) {
        Toast toast = Toast.makeText(context, "" + message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void settypeface(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "baamini.ttf"));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Dialog progressDialog(Context context, int layout, String message, boolean cancelable) {
        Dialog d = new Dialog(context, R.style.AppTheme);
        d.setContentView(layout);
        d.setCancelable(cancelable);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        TextView msg = d.findViewById(R.id.msgg);
        if (msg != null) msg.setText(message);
        return d;
    }

    /** Builds the message dialog; the caller shows it. */
    public static Dialog progress(Context context, String message, boolean cancelable) {
        return progress = progressDialog(context, R.layout.progress, message, cancelable);
    }

    public static Dialog progress1(Context context, boolean cancelable) {
        return progress1 = progressDialog(context, R.layout.progress1, "", cancelable);
    }

    public static Dialog progress2(Context context, String message, boolean cancelable) {
        return progress2 = progressDialog(context, R.layout.progress, message, cancelable);
    }

    /** The account mail of the device's first Google account, or "" when there is none. */
    public static String email_get(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length > 0) return accounts[0].name;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String android_id(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The file name's extension, without the dot; "" when it has none. */
    public static String formate_get(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** Colours a topic label: 0–5 filled buttons, 11–14 bordered, 15–18 filled in the label colours. */
    public static void colorAssign(TextView textView, int type) {
        int[] backgrounds = {R.drawable.new_button3, R.drawable.new_button1, R.drawable.new_button10,
                R.drawable.ps__button_flat_facebook, R.drawable.ps__button_flat_last_fm, R.drawable.new_button4};
        if (type >= 0 && type <= 5) {
            textView.setBackgroundResource(backgrounds[type]);
            textView.setTextColor(Color.WHITE);
        } else if (type >= 11 && type <= 14) {
            int[] borders = {R.drawable.txt_border_green, R.drawable.txt_border_pink, R.drawable.txt_border_blue, R.drawable.txt_border_block};
            String[] colors = {"#2FCC71", "#F94094", "#4D7BF3", "#303842"};
            textView.setBackgroundResource(borders[type - 11]);
            textView.setTextColor(Color.parseColor(colors[type - 11]));
        } else if (type >= 15 && type <= 18) {
            int[] fills = {R.drawable.txt_full_green, R.drawable.txt_full_pink, R.drawable.txt_full_blue, R.drawable.txt_full_yellow};
            textView.setBackgroundResource(fills[type - 15]);
            textView.setTextColor(Color.WHITE);
        }
    }

    /**
     * The page style: body and tables in the Bamini font at the "fontSize" chosen in Font_set (the
     * app's body_font until one is chosen) less 3.
     */
    public static String bodyFont(Context context) {
        String fontSize = new SharedPreference1().getString(context, "fontSize");
        int size = Integer.parseInt(fontSize.isEmpty() ? context.getString(R.string.body_font) : fontSize) - 3;
        return "<style> body { font-size:" + size + "px; } table { font-size:" + size + "px; }</style>"
                + "<style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style>"
                + "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";
    }

    public static String bodyFont1(Context context) {
        return bodyFont(context);
    }

    /** "hh:mm:ss" or "hh:mm" in 24 hours, as 12-hour text. */
    public static String time_convert(String time) {
        String[] parts = time.split(":");
        return am_pm(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }

    /** "(hh) : (mm) AM/PM"; midnight and noon show as 12. */
    public static String am_pm(int hour24, int minute) {
        int hour = hour24 % 12 == 0 ? 12 : hour24 % 12;
        return pad("" + hour) + " : " + pad("" + minute) + " " + (hour24 >= 12 ? "PM" : "AM");
    }

    public static String pad(String value) {
        return value.length() == 1 ? "0" + value : value;
    }

    /** Drops the leading "k. " numbering of a topic label. */
    public static String dotSpaceRemover(String text) {
        int i = text.indexOf(". ");
        return i < 0 ? text : text.substring(i + 2);
    }

    public static String dotSpaceRemover(TextView textView) {
        return dotSpaceRemover(textView.getText().toString());
    }

    public static void webviewLoading(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public static int versioncode_get(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getVersionCode(Context context) {
        return versioncode_get(context);
    }

    public static String versionname_get(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static File createFolder() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + APP_PATH_SD_CARD);
        dir.mkdirs();
        return dir;
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean checkREADPermission(Context context) {
        return hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkWRITEPermission(Context context) {
        return hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkSMSRPermission(Context context) {
        return hasPermissions(context, Manifest.permission.RECEIVE_SMS);
    }

    /** Today as "dd/MM/yyyy", the form the daily test rows carry. */
    public static String getDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    /** Stores today plus days as "d/(month-1)/yyyy" in "pref", the form the date checks read. */
    public static void date_put(Context context, String key, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        String date = c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.MONTH) + "/" + c.get(Calendar.YEAR);
        new SharedPreference().putString(context, key, date);
    }

    /** True while the test that starts on date ("yyyy-MM-dd") at time ("HH:mm:ss") has not begun. */
    public static boolean timecompare(String date, String time) {
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date + " " + time);
            return new Date().before(start);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Seconds as "m:ss". */
    public static String timeConversion(int seconds) {
        return (seconds / 60) + ":" + pad("" + (seconds % 60));
    }

    public static String last_char_get(String text) {
        return text.substring(text.length() - 1);
    }

    public static String last_char_remove(String text) {
        return text.substring(0, text.length() - 1);
    }

    public static void share_txt(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
