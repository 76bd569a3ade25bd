package brinoria.tnpsc;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Shows one page of HTML built by the book listeners (the "query" extra: questions with their
 * answers and explanations). The page is whole, so it has no previous / next.
 */
public class Content_Show_one extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public InterstitialAd interstitialAd, ad;
    public Dialog loadingDialog;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_show_books);
        webView = findViewById(R.id.content_web);
        findViewById(R.id.content_nav).setVisibility(View.GONE);
        String page = getIntent().getStringExtra("query");
        webView.loadDataWithBaseURL(Content_Show.ASSET_URL, page == null ? "" : page, "text/html", "utf-8", null);
        if (getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
            InterstitialAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS, new AdManagerAdRequest.Builder().build(), new ContentAdLoadCallback(this));
        }
    }

    /** Leaving shows the exit ad when one is loaded; its callback then finishes. */
    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            ad = interstitialAd;
            ad.show(this);
        } else {
            super.onBackPressed();
        }
    }
}
