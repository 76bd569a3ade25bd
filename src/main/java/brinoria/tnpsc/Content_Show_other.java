/*
 * Shows one note's HTML and, when that exact text is a row of the book table, adds previous / next
 * over the rows sharing its sub_cat1 and sub_cat2. showNote both renders a note and reloads the
 * section state (subCat1, subCat2, notePosition, totalTopics) that move reads, so each step
 * re-enters showNote with the neighbour's content. A loaded interstitial, when one is present,
 * takes over the back key.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Notes reader for the older books: the "title" extra is the note's HTML (book.content or
 * notes.content). A note of the book table gets previous / next over the topics of its section
 * (sub_cat1, sub_cat2) in sub_cat3_id order; other notes show alone.
 */
public class Content_Show_other extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public AdManagerInterstitialAd interstitialAd;
    public Dialog ratingDialog;
    public DatabaseHelper dbHelper;
    public WebView webView;
    public TextView positionView;
    public String subCat1, subCat2;
    /**
     * Section state from the last note found in book. A note that is not found there leaves the
     * old values, but the navigation bar is then hidden, so move can't reach them.
     */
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
        String note = getIntent().getStringExtra("title");
        showNote(note == null ? "" : note);
        if (getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
            AdManagerInterstitialAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS, new AdManagerAdRequest.Builder().build(), new ContentAdLoadCallback2(this));
        }
    }

    public void showNote(String note) {
        webView.loadDataWithBaseURL(Content_Show.ASSET_URL, note, "text/html", "utf-8", null);
        // The match is on the whole HTML text, so only content that is exactly equal finds its
        // row; when several rows match, the first one returned wins.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select sub_cat1, sub_cat2, sub_cat3_id from book where content=?", new String[]{note});
        boolean inBook = cursor.moveToFirst();
        if (inBook) {
            subCat1 = cursor.getString(0);
            subCat2 = cursor.getString(1);
            // sub_cat3_id is read as text and must parse as an integer, or showNote throws.
            notePosition = Integer.parseInt(cursor.getString(2));
        }
        cursor.close();
        findViewById(R.id.content_nav).setVisibility(inBook ? View.VISIBLE : View.GONE);
        if (inBook) {
            Cursor count = dbHelper.getReadableDatabase().rawQuery("select count(*) from book where sub_cat1=? and sub_cat2=?", new String[]{subCat1, subCat2});
            count.moveToFirst();
            totalTopics = count.getInt(0);
            count.close();
            // The label is the row's own sub_cat3_id over the section's row count, not its rank:
            // id 7 in a section of 12 rows reads "7 / 12".
            positionView.setText(notePosition + " / " + totalTopics);
        }
    }

    /** step -1 opens the previous note, 1 the next; at either end a toast says there is none. */
    public void move(int step) {
        // Casting sub_cat3_id to integer orders the ids as numbers, so 10 follows 9 instead of
        // coming before 2. From position 3 with ids 1, 2 and 5, the next step finds 5 and the
        // previous step finds 2.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select content from book where sub_cat1=? and sub_cat2=? and cast(sub_cat3_id as integer)"
                + (step > 0 ? ">? order by cast(sub_cat3_id as integer)" : "<? order by cast(sub_cat3_id as integer) desc") + " limit 1",
                new String[]{subCat1, subCat2, "" + notePosition});
        if (cursor.moveToFirst()) {
            showNote(cursor.getString(0));
        } else {
            Utils.toast_center(this, step > 0 ? "அடுத்து குறிப்புகள் ஏதும் இல்லை" : "முந்தைய குறிப்புகள் ஏதும் இல்லை");
        }
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }
}
