/*
 * Shows one saved notification from the local myDB database. onCreate reads the save_noti row
 * whose id comes from the launching intent or from stored preferences, puts its title in a sticky
 * header, and renders its message in a WebView, either loaded as a URL or wrapped in an HTML page.
 * It also decides whether to show banner and interstitial ads from stored flags and a visit
 * counter, labels the save button by whether a matching row exists, and routes links tapped in the
 * page to in-app store screens or outside apps. The database opened in onCreate is closed in
 * onDestroy, and ShareAppAdapter lists the apps held in resolveInfos.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import Fragments.EmptyCardClickListener;
import app.payment.PdfStoreUtils;
import utils.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;
import brinoria.jobs.career.placement.activity.LocationsLongClickHandler;
import brinoria.pdf.store.library.WebDetailsSingle;

public class ST_Activity_Bookmark extends AppCompatActivity {
    public WebView webView;
    public PrefsHelper psh;
    /**
     * Opened in onCreate and closed in onDestroy; every query in this class goes through this
     * handle.
     */
    public SQLiteDatabase db;
    public Dialog progressDialog;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Backs ShareAppAdapter, so it must be assigned before the adapter is used, because getCount
     * reads its size directly.
     */
    public List<ResolveInfo> resolveInfos;
    /**
     * not_id picks the save_noti row to show, and add_count mirrors the Noti_add value; both stay
     * 0 when the intent carries no extras.
     */
    public int add_count, not_id;
    public LinearLayout ads_lay;
    public AdManagerInterstitialAd adHelper;
    public FloatingActionButton noti;
    private CopyOnWriteArrayList<ResolveInfo> resolveInfoCopyOnWriteArrayList = new CopyOnWriteArrayList<>();

    /**
     * These stay empty until a matching save_noti row is found, so with no row the header, the
     * page and the saved-row lookup all work on empty strings.
     */
    public String title = "", message = "", stickyText = "";

    // Renders the text in white bold letters as a bitmap, used as the icon of the floating buttons
    public static Bitmap textToBitmap(String text, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        // Ascent is negative above the baseline, so negating it drops the baseline low enough to
        // fit the tallest glyph. With ascent -20 and descent 5, the text is drawn at y 20 in a
        // bitmap 25 pixels high.
        float baseline = -paint.ascent();
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_lay);
        psh = new PrefsHelper();

        noti = findViewById(R.id.fab);
        noti.setVisibility(View.VISIBLE);

        // Open Database
        db = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // Both tables are created only when absent, so reopening this screen keeps earlier rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS share_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,sahre_msg VARCHAR,date VARCHAR,time VARCHAR);");
        webView = (WebView) findViewById(R.id.web);
        NestedScrollView scroll = findViewById(R.id.scrool);

        webView.setOnLongClickListener(new LocationsLongClickHandler(6));
        webView.setLongClickable(false);

        ads_lay = findViewById(R.id.ads_lay);
        System.out.println("---- ad_remove : " + psh.getInt(getApplicationContext(), "Add_remove"));
        // Ads appear only when the network is up and the Add_remove flag in the "pref" preferences
        // is 0; otherwise the ad strip is hidden.
        if (DialogUtils.isNetworkAvailable(this)) {
            if (getSharedPreferences("pref", MODE_PRIVATE).getInt("Add_remove", 0) == 0) {
                // An interstitial is requested only when the NotiAddcount read from "pref" is 0 or
                // 3.
                if (getSharedPreferences("pref", MODE_PRIVATE).getInt("NotiAddcount", 0) == 0 || getSharedPreferences("pref", MODE_PRIVATE).getInt("NotiAddcount", 0) == 3) {
                    AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
                    AdManagerAdRequest adRequest = adRequestBuilder.build();
                    AdManagerInterstitialAd.load(ST_Activity_Bookmark.this, psh.getString(this, "Notification_Read_Close"), adRequest,
                            new BookmarkAdLoadCallback(this));
                }
                // The counter written back through PrefsHelper wraps 3 to 1 and otherwise adds
                // one, so reads of 0, 1, 2 and 3 write 1, 2, 3 and 1.
                if (getSharedPreferences("pref", MODE_PRIVATE).getInt("NotiAddcount", 0) == 3) {
                    psh.putInt(this, "NotiAddcount", 1);
                } else {
                    psh.putInt(this, "NotiAddcount", getSharedPreferences("pref", MODE_PRIVATE).getInt("NotiAddcount", 0) + 1);
                }
                // The banner loads on every visit that reaches this branch, whatever the counter
                // holds; removeAllViews keeps a single banner in the strip.
                ads_lay.setVisibility(View.VISIBLE);
                AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
                AdManagerAdRequest adRequest = adRequestBuilder.build();
                AdManagerAdView adView;
                adView = new AdManagerAdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(psh.getString(ST_Activity_Bookmark.this, "Noti_Banner"));
                ads_lay.removeAllViews();
                ads_lay.addView(adView);
                adView.loadAd(adRequest);
            } else {
                ads_lay.setVisibility(View.GONE);
            }
        } else {
            ads_lay.setVisibility(View.GONE);
        }

        ////////////////// getting intent value
        Bundle extras = getIntent().getExtras();
        // A nonzero idd from the intent wins, otherwise the stored Noti_id is used. A nonzero
        // Noti_add is stored for later launches, otherwise the stored value is read back.
        if (extras != null) {
            int id = extras.getInt("idd");
            int ad_remove = extras.getInt("Noti_add");
            if (id != 0) {
                not_id = id;
            } else {
                not_id = psh.getInt(getApplicationContext(), "Noti_id");
            }

            if (ad_remove != 0) {
                add_count = ad_remove;
                psh.putInt(getApplicationContext(), "Noti_add", add_count);
            } else {
                add_count = psh.getInt(getApplicationContext(), "Noti_add");
            }
        }

        // Reads the save_noti row with this id; with none (removed, or no id passed) the title and
        // message stay empty.
        Cursor c = db.rawQuery("select * from save_noti where id =" + not_id + " ", null);
        System.out.println(not_id + " ddddd " + c.getCount());

        if (c.moveToFirst()) {
            title = c.getString(c.getColumnIndexOrThrow("title"));
            message = c.getString(c.getColumnIndexOrThrow("message"));
        }
        stickyText = title;
        c.close();
        // Counts rows with the same title and message, which decides whether the button offers
        // saving or removing. Binding them as arguments means quotes in the text need no escaping.
        c = db.rawQuery("select * from save_noti where title =? and message=?",
                new String[]{String.valueOf(title), String.valueOf(message)});
        c.moveToFirst();
        // No match shows the save label and any match shows the remove label, both drawn as
        // bitmaps at the txt_25 dimension.
        if (c.getCount() == 0) {

            noti.setImageBitmap(textToBitmap("சேமி", getResources().getDimension(R.dimen.txt_25)));
        } else {
            noti.setImageBitmap(textToBitmap("நீக்கு", getResources().getDimension(R.dimen.txt_25)));
        }
        c.close();
        noti.setOnClickListener(new EmptyCardClickListener(11, ST_Activity_Bookmark.this));

        webView.setOnLongClickListener(new LongClickListener3(2));

        TextView sticky = findViewById(R.id.sticky);
        sticky.setText(stickyText);

        webView.getSettings().setJavaScriptEnabled(true);

        // Picks one random app_dett row whose is_ins and is_active are both '0'; with no such row,
        // s is the empty string.
        Cursor cd = db.rawQuery("select * from app_dett where is_ins='0' AND is_active='0' ORDER BY Random() LIMIT 1", null);
        String s;
        if (cd.getCount() != 0) {
            cd.moveToFirst();
            s = cd.getString(cd.getColumnIndexOrThrow("des"));
        } else {
            s = "";
        }
        cd.close();

        System.out.println("ssss" + s);
        // The message goes inside a body styled at 20px with the bamini font from the app's
        // assets. It is inserted as raw HTML, so any markup in it is rendered.
        String s1 = "<!DOCTYPE html> <html><head><style> body { font-size:20px; } table { font-size:20px; <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> </head> <body ><br>" + message + "</body></html>";
        // A message starting with http is treated as a page address and loaded as is, not wrapped.
        if (message.startsWith("http")) {
            webView.loadUrl(message);
        } else {
            webView.loadDataWithBaseURL("", s1, "text/html", "utf-8", null);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never loads a tapped link by itself;
                // only the apps.example branch loads it back into this view.
                if (url.contains("https://apps.example/")) {
                    view.loadUrl(url);
                    view.getSettings().setAllowFileAccess(false);
                    view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                } else if (url.contains("https://bookshop.example/pdf_store")) {
                    if (DialogUtils.isNetworkAvailable(ST_Activity_Bookmark.this)) {
                        if (!url.contains("&c")) {
                            url += "&c=TNPSC";
                        }
                        PdfStoreUtils.saveColorCode(getApplicationContext(), "#3445af");
                        PdfStoreUtils.saveCampaign(getApplicationContext(), "Main_Activity");
                        PdfStoreUtils.saveOpenToParentActivity(getApplicationContext(), "brinoria.tnpsc.Main_Activity");
                        PdfStoreUtils.setAppLocale(ST_Activity_Bookmark.this, "ta");
                        PdfStoreUtils.saveCategoryValue(getApplicationContext());
                        startActivity(new Intent(getApplicationContext(), WebDetailsSingle.class).putExtra("url", url + "&close=0"));
                    } else {
                        Toast.makeText(getApplicationContext(), "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                    }
                } else if (url.contains("https://bookshop.example/") || url.contains("https://www.bookshop.example/")) {
                    if (DialogUtils.isNetworkAvailable(ST_Activity_Bookmark.this)) {
                        if (url.contains("bookshop")) {
                            new storage.BookPrefs().putString(ST_Activity_Bookmark.this, "app_url", url); // where the store's screens read it
                            String newdata = "";
                            if (url.contains("https://www.")) {
                                if (url.contains("/bookshop/")) {
                                    newdata = url.replaceAll("https://www.bookshop.example/bookshop/", "");
                                } else {
                                    newdata = url.replaceAll("https://www.bookshop.example/", "");
                                }
                            } else if (url.contains("https://")) {
                                newdata = url.replaceAll("https://bookshop.example/bookshop/", "");
                            }
                            if (!newdata.isEmpty()) {
                                // The example splits into three parts on the ampersand, so it
                                // takes the screen-choosing branch below.
                                String[] dataa = newdata.split("&");
                                Log.i("dragon_test", "newdata  : " + Arrays.toString(dataa));
                                Log.i("dragon_test", "newdata length : " + dataa.length);
                                // With more than two parts, the text after ".php?" is the
                                // campaign; without ".php?" an empty campaign is stored.
                                if (dataa.length > 2) {
                                    // For the example, the campaign stored is cat=1&p=2&page=grid.
                                    String[] abc = newdata.trim().split("\\.php\\?");
                                    new storage.BookPrefs().putString(ST_Activity_Bookmark.this, "books_campaign", "" + (abc.length > 1 ? abc[1] : ""));
                                    System.out.println("#########===#######page" + dataa[dataa.length - 1]);
                                    // The last part picks the screen, tested in the order single,
                                    // grid, view_order. The example ends in page=grid and opens
                                    // the book list, while any other ending opens the link through
                                    // AppUtils.
                                    if (dataa[dataa.length - 1].contains("single")) {
                                        startActivity(new Intent(ST_Activity_Bookmark.this, BrinoriaBookStore_Books_View.class));
                                    } else if (dataa[dataa.length - 1].contains("grid")) {
                                        startActivity(new Intent(ST_Activity_Bookmark.this, BrinoriaBookStore_Books_list.class));
                                    } else if (dataa[dataa.length - 1].contains("view_order")) {
                                        Intent intent1 = new Intent(ST_Activity_Bookmark.this, BrinoriaBookStore_Books_View.class);
                                        intent1.putExtra("callFrom", "MainIndex");
                                        startActivity(intent1);
                                    } else {
                                        AppUtils.openLink(ST_Activity_Bookmark.this, "", url);
                                    }
                                } else {
                                    AppUtils.openLink(ST_Activity_Bookmark.this, "", url);
                                }
                            } else {
                                AppUtils.openLink(ST_Activity_Bookmark.this, "", url);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Any other URL is handed to an outside app that can browse it; with none
                    // installed, the link does nothing.
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException ignored) {

                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // A loading dialog is shown on every page start; any exception from creating
                    // or showing it is ignored, so navigation goes on.
                    DialogUtils.showLoadingDialog(ST_Activity_Bookmark.this, true).show();
                } catch (Exception ignored) {

                }
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Dismisses the dialog held in DialogUtils.progressDialogAlt; a failure, such
                    // as a NullPointerException when that field is null, is ignored.
                    DialogUtils.progressDialogAlt.dismiss();
                } catch (Exception ignored) {

                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        FloatingActionButton copy_noti = findViewById(R.id.fab_copy);
        // The copy and share buttons get text icons the same way as the save button, and their
        // actions live in listener classes that are given this activity.
        copy_noti.setImageBitmap(textToBitmap("நகல்", getResources().getDimension(R.dimen.txt_25)));
        copy_noti.setOnClickListener(new BookmarkCopyClickListener(ST_Activity_Bookmark.this));

        AppCompatButton close = findViewById(R.id.btn_close);
        close.setOnClickListener(this::onCloseClick);

        FloatingActionButton share = findViewById(R.id.fab_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new BookmarkShareClickListener(ST_Activity_Bookmark.this));
    }

    /** Close button (cut from com.google.android.material.search.h_2, its kind 11). */
    public void onCloseClick(View v) {
        // Going through the back dispatcher lets registered back callbacks take the press first;
        // with none, the activity finishes as on a system back.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The null check covers an onCreate that ended before the database was opened.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Holds one row's views and is stored as that row's tag, so recycled rows skip findViewById.
     */
    public static final class ViewHolder {
        public ImageView icon;
        public TextView appName, packageName;
    }

    public final class ShareAppAdapter extends BaseAdapter {
        /**
         * Fetched once per adapter and used to load the icon and label of each row.
         */
        public final PackageManager packageManager = getPackageManager();

        @Override
        public int getCount() {
            return resolveInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return resolveInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            ViewHolder viewHolder;

            // A null view means no recycled row is available, so a new one is inflated without
            // attaching it to the parent.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(ST_Activity_Bookmark.this).inflate(R.layout.layout_share_app, viewgroup, false);
                viewHolder.icon = view.findViewById(R.id.iv_logo);
                viewHolder.appName = view.findViewById(R.id.tv_app_name);
                viewHolder.packageName = view.findViewById(R.id.tv_app_package_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Each row shows the app's icon, label and package name, read from its ResolveInfo.
            ResolveInfo resolveInfo = resolveInfos.get(i);
            viewHolder.icon.setImageDrawable(resolveInfo.loadIcon(packageManager));
            viewHolder.appName.setText(resolveInfo.loadLabel(packageManager));
            viewHolder.packageName.setText(resolveInfo.activityInfo.packageName);

            return view;
        }
    }
}
