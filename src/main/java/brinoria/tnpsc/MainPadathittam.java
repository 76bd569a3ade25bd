/*
 * Shows a syllabus HTML page from the app's assets in a WebView. The page is chosen directly by
 * the "type" intent extra or, when that extra is "all", by picking an exam in a spinner. A
 * WebViewClient loads tapped links only when the network is available, and it shows a loading
 * dialog while a page loads. When online and the "Add_remove" preference is 0, a banner is placed
 * in the ads layout, and a visit counter in shared preferences decides when an interstitial is
 * requested. Both back and the toolbar home arrow go through backCallback.
 */
package brinoria.tnpsc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

public class MainPadathittam extends AppCompatActivity {

    public static final int initialIndex = 0;
    public static final int defaultFlag = 0;

    /** The spinner's exams for type "all"; position 0 is the prompt and shows no page. */
    public final String[] spinnerItems = {"தேர்வை தேர்வு செய்க", "Group II (Preliminary)", "Group II (Mains)", "Group IV"};
    /** The syllabus page of each spinner position. */
    public static final String[] pageTypes = {"", "sys2_pre", "sys2_mains", "sys4"};

    /** Loaded on the fourth visit; shown on leaving, and its dismissal finishes the screen. */
    public InterstitialAd interstitialAd;

    /** Back (and the home arrow) shows a loaded interstitial, else finishes. */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (interstitialAd != null) {
                interstitialAd.show(MainPadathittam.this);
            } else {
                finish();
            }
        }
    };

    public LinearLayout adsLayout;

    public WebView content;


    /**
     * Stays empty when the intent has no extras, so the switch in onCreate matches no case and no
     * page is loaded.
     */
    public String type = "";
    public String from = "";

    /**
     * Used here to read the ad unit id and to store the visit counter under "ContentExitAddcount".
     */
    public final PrefsHelper adConfig = new PrefsHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_tnpsc_padathittam);

        // Registering with this activity as lifecycle owner ties the callback to the screen's
        // lifecycle, so it is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);


        content = findViewById(R.id.content);
        AppCompatSpinner SpinLan = findViewById(R.id.spin_lan);

        setSupportActionBar(findViewById(R.id.toolbar));
        // requireNonNull throws if no action bar is set, so setSupportActionBar must run first.
        Objects.requireNonNull(
                getSupportActionBar()).setTitle(
                "பாடத்திட்டம்");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bdl = getIntent().getExtras();

        if (bdl != null) {
            type = bdl.getString("type");
            from = bdl.getString("from");
            // Only "all" fills the spinner with an adapter; any other type hides it and relies on
            // the switch below to load its page.
            if (type.equals("all")) {
                SpinLan.setVisibility(View.VISIBLE);
                SpinLan.setAdapter(new ArrayAdapter<>(MainPadathittam.this,
                        R.layout.spin_item, spinnerItems));
            } else {
                SpinLan.setVisibility(View.GONE);

            }
        }
        adsLayout = findViewById(R.id.ads_lay);

        content.setOnLongClickListener(new LongClickListener(1));
        content.setLongClickable(false);

        // The three known page types load at once through showPage(0), which uses type itself as
        // the page name. "all" and unknown values leave the WebView empty until a spinner choice
        // is made.
        switch (type) {
            case "sys2_pre":
            case "sys2_mains":
            case "sys4":
                showPage(0);
                break;
        }


        SpinLan.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(
                            AdapterView<?> parent,
                            View view, int position, long id) {

                        // Position 0 is the prompt, and showPage(0) would use the type "all" as a
                        // page name, so it is skipped. For example, picking "Group IV" gives
                        // position 3, then pageTypes[3] "sys4", then padathittam/sys4.html.
                        if (SpinLan.getSelectedItemPosition() != 0){
                            showPage(position);
                        }
                    }

                    @Override
                    public final void onNothingSelected(
                            AdapterView<?> parent) {
                    }
                });



        // This replaces the listener set earlier, and it consumes every long press so the WebView
        // does not start its own long-press handling.
        content.setOnLongClickListener(new ContentLongClickListener());

        content.setWebViewClient(new WebViewClient() {

            @Override
            public final boolean shouldOverrideUrlLoading(
                    final WebView view, String url) {
                // Returning true below stops the WebView from loading the URL itself, so when
                // offline a tapped link only shows the toast.
                if (AppUtils.isNetworkAvailable(
                        MainPadathittam.this)) {
                    view.loadUrl(url);
                } else {
                    Toast.makeText(MainPadathittam.this,
                            "இணையதள சேவையை சரிபார்க்கவும் ",
                            Toast.LENGTH_SHORT).show();

                }
                return true;
            }

            @Override
            public final void onPageStarted(WebView view,
                                      String url, Bitmap favicon) {
                // A new loading dialog is shown on each page start. onPageFinished closes it
                // through the static DialogUtils.progressDialogAlt.
                DialogUtils.showLoadingDialog(
                        MainPadathittam.this,
                        false).show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public final void onPageFinished(
                    WebView view, String url) {
                try {
                    // Any exception from the dismissal, such as when no dialog is held, is
                    // swallowed so finishing a page never crashes the screen.
                    DialogUtils.progressDialogAlt.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {



            }
        });

        // Ads and the visit counter are handled only when online and "Add_remove" is 0. Otherwise
        // the layout is hidden and the visit is not counted.
        if (AppUtils.isNetworkAvailable(MainPadathittam
                .this) && getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0){
            adsLayout.setVisibility(View.VISIBLE);
            AdRequest.Builder builders = new AdRequest.Builder();
            AdRequest adRequests = builders.build();
            AdManagerAdView adManagerAdViews = new AdManagerAdView(this);
            adManagerAdViews.setAdSize(AdSize.BANNER);
            // The banner uses the same ad unit id key, "Content_Exit_Ins", as the interstitial.
            adManagerAdViews.setAdUnitId(adConfig.getString(this, "Content_Exit_Ins"));
            // Clearing the layout first ensures it holds only this banner.
            adsLayout.removeAllViews();
            adsLayout.addView(adManagerAdViews);

            adManagerAdViews.loadAd(adRequests);

            // every fourth visit also loads the interstitial and restarts the count
            if (getSharedPreferences("pref", 0).getInt("ContentExitAddcount", 0) == 3) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();

                InterstitialAd.load(this, adConfig.getString(this, "Content_Exit_Ins"), adRequest, new InterstitialLoadCallback(this));
                // Resetting to 1 rather than 0 means the first load comes on the fourth visit
                // (0→1→2→3, then load). After that, a load comes on every third visit (1→2→3, then
                // load).
                adConfig.putInt(this, "ContentExitAddcount", 1);
                System.out.println("##########====#######NotiAddcount IF" + getSharedPreferences("pref", 0).getInt("ContentExitAddcount", 0));
            } else {

                adConfig.putInt(this, "ContentExitAddcount", getSharedPreferences("pref", 0).getInt("ContentExitAddcount", 0) + 1);
            }
        }else {
            adsLayout.setVisibility(View.GONE);
        }


    }

    /** Shows the syllabus page of a spinner position; position 0 shows the page of the given type. */
    public final void showPage(int position) {
        // Position 0 uses type directly, so type "sys2_pre" loads padathittam/sys2_pre.html.
        String page = position == 0 ? type : pageTypes[position];
        content.loadUrl("file:///android_asset/padathittam/" + page + ".html");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }


    @Override
    public final boolean onOptionsItemSelected(
            MenuItem item) {
        if (item.getItemId() ==
                android.R.id.home) {
            // The home arrow goes through the dispatcher so backCallback decides between showing
            // the interstitial and finishing.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** A long press on the page is consumed. This was case 0 of LongClickListener3, which now hands it here. */
    public static final class ContentLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            int index = MainPadathittam.initialIndex;
            return true;
        }
    }
}
