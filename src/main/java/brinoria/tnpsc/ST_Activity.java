package brinoria.tnpsc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Shows one push notification: the noti_cal row whose id came in "idd" (NotificationHelper's tap
 * intent, Noti_Fragment), or the title and message extras when the notification was never stored
 * (id 0). The heading is the notification's bm, which every caller hands as "title" and which a
 * saved copy keeps as its title.
 * The text can be copied, sent to an app from a list, or sent through WhatsApp (STActivityHandler
 * and ShareTextRunnable); links in it open outside the app. Opened from a notification ("Noti_add"
 * 1), leaving goes to Main_open, since no screen of the app lies behind it.
 */
public class ST_Activity extends AppCompatActivity {
    public static int activityFlag;

    public final String logTag = "ST_Activity";
    public final String adTag = "ST_Activity";
    public PrefsHelper preferences;
    public SQLiteDatabase db;
    public WebView webView;
    public AdManagerInterstitialAd interstitialAd;
    public Dialog loadingDialog;
    public int fromNotification, not_id;
    public String titleText = "", contentText = "", shareTitle = "";
    public List<ResolveInfo> shareApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_lay);
        preferences = new PrefsHelper();
        db = openOrCreateDatabase("myDB", MODE_PRIVATE, null);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            not_id = extras.getInt("idd");
            fromNotification = extras.getInt("Noti_add");
            contentText = extras.getString("message", "");
            titleText = extras.getString("title", "");
        }
        if (not_id != 0) {
            db.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
            Cursor c = db.rawQuery("select bm, message from noti_cal where id=?", new String[]{String.valueOf(not_id)});
            if (c.moveToFirst()) {
                titleText = c.getString(0);
                contentText = c.getString(1);
            }
            c.close();
        }
        shareTitle = titleText;
        ((TextView) findViewById(R.id.sticky)).setText(titleText);

        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (ActivityNotFoundException ignored) {
                    // With no app to open the link, it does nothing.
                }
                return true;
            }
        });
        if (contentText.startsWith("http")) {
            webView.loadUrl(contentText);
        } else {
            webView.loadDataWithBaseURL("", "<!DOCTYPE html> <html><head><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> </head> <body ><br>" + contentText + "</body></html>", "text/html", "utf-8", null);
        }

        if (Utils.isNetworkAvailable(this) && preferences.getInt(this, "Add_remove") == 0) {
            AdManagerInterstitialAd.load(this, preferences.getString(this, "Notification_Read_Close"), new AdManagerAdRequest.Builder().build(), new ActivityAdLoadCallback(this));
        }

        FloatingActionButton copy = findViewById(R.id.fab_copy);
        copy.setOnClickListener(v -> share(1));
        FloatingActionButton share = findViewById(R.id.fab_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(v -> share(0));
        FloatingActionButton whatsapp = findViewById(R.id.fab);
        whatsapp.setVisibility(View.VISIBLE);
        whatsapp.setOnClickListener(v -> share(2));
        findViewById(R.id.btn_close).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Shares the content as ShareTextRunnable's shareType (1 copy, 0 app list, other WhatsApp). A
     * message that is a link is shared as the text that the link serves.
     */
    public void share(int shareType) {
        String[] links = new String[1];
        STActivityHandler handler = new STActivityHandler(this, Looper.getMainLooper(), links, shareType);
        if (contentText.startsWith("http")) {
            new UrlFetchThread(contentText, links, handler).start();
        } else {
            links[0] = contentText;
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            return;
        }
        preferences.putInt(getApplicationContext(), "Noti_add", 0);
        if (fromNotification == 1) {
            startActivity(new Intent(this, Main_open.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    /** The apps that take shared text. */
    public static List<ResolveInfo> loadShareApps(ST_Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Sends text to the chosen app. */
    public static void selectItem(ST_Activity activity, ResolveInfo app, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
        activity.startActivity(intent);
    }

    /** Sends text to the chosen app, when WhatsApp is not installed. */
    public static void openItem(ST_Activity activity, ResolveInfo app, String text) {
        selectItem(activity, app, text);
    }

    /** Lists shareApps, in the rows of the share dialog. */
    public final class ShareAppsAdapter extends BaseAdapter {
        public final PackageManager packageManager = getPackageManager();

        @Override
        public int getCount() {
            return shareApps.size();
        }

        @Override
        public Object getItem(int position) {
            return shareApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            if (view == null) {
                view = LayoutInflater.from(ST_Activity.this).inflate(R.layout.layout_share_app, viewgroup, false);
            }
            ResolveInfo resolveInfo = shareApps.get(i);
            ((android.widget.ImageView) view.findViewById(R.id.iv_logo)).setImageDrawable(resolveInfo.loadIcon(packageManager));
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(resolveInfo.loadLabel(packageManager));
            ((TextView) view.findViewById(R.id.tv_app_package_name)).setText(resolveInfo.activityInfo.packageName);
            return view;
        }
    }
}
