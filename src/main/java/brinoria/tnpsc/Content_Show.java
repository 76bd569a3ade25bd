package brinoria.tnpsc;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Study notes reader for the new-syllabus books: the "query" extra is the page's asset URL
 * (file:///android_asset/ + books_new.content). Previous and next open the neighbouring topic of
 * the same book (sub_cat1, catid) in sub_cat2_id order.
 */
public class Content_Show extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public static final String ASSET_URL = "file:///android_asset/";
    public AdManagerInterstitialAd interstitialAd;
    public Dialog ratingDialog;
    public DatabaseHelper dbHelper;
    public WebView webView;
    public TextView positionView;
    public String content = "", catId = "", subCat1 = "";
    public int notePosition, totalTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_show_books);
        dbHelper = new DatabaseHelper(this);
        webView = findViewById(R.id.content_web);
        positionView = findViewById(R.id.content_position);
        findViewById(R.id.content_previous).setOnClickListener(v -> move(-1));
        findViewById(R.id.content_next).setOnClickListener(v -> move(1));
        String query = getIntent().getStringExtra("query");
        showPage(query == null ? "" : query.replace(ASSET_URL, ""));
        // The exit ad is loaded only while the ad-free purchase (Add_remove) is absent.
        if (getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
            AdManagerInterstitialAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS, new AdManagerAdRequest.Builder().build(), new ContentShowAdCallback2(this));
        }
    }

    /** Loads the asset page and finds its place among the topics of its book. */
    public void showPage(String page) {
        content = page;
        webView.loadUrl(ASSET_URL + page);
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select catid, sub_cat1, sub_cat2_id from books_new where content=?", new String[]{page});
        if (cursor.moveToFirst()) {
            catId = cursor.getString(0);
            subCat1 = cursor.getString(1);
            notePosition = Integer.parseInt(cursor.getString(2));
        }
        cursor.close();
        Cursor count = dbHelper.getReadableDatabase().rawQuery("select count(*) from books_new where sub_cat1=? and catid=?", new String[]{subCat1, catId});
        count.moveToFirst();
        totalTopics = count.getInt(0);
        count.close();
        positionView.setText(notePosition + " / " + totalTopics);
    }

    /** step -1 opens the previous topic, 1 the next; at either end a toast says there is none. */
    public void move(int step) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select content from books_new where sub_cat1=? and catid=? and cast(sub_cat2_id as integer)"
                + (step > 0 ? ">? order by cast(sub_cat2_id as integer)" : "<? order by cast(sub_cat2_id as integer) desc") + " limit 1",
                new String[]{subCat1, catId, "" + notePosition});
        if (cursor.moveToFirst()) {
            showPage(cursor.getString(0));
        } else {
            Utils.toast_center(this, step > 0 ? "அடுத்து குறிப்புகள் ஏதும் இல்லை" : "முந்தைய குறிப்புகள் ஏதும் இல்லை");
        }
        cursor.close();
    }

    /** Leaving shows the exit ad when one is loaded; its callback then finishes. */
    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }
}
