/*
 * Displays a title and an HTML message read from preferences "view_web_tit" and "view_web_msg",
 * with a floating share button that slides away when scrolling up and returns when scrolling down.
 * When preference "INTERSTITIAL_AD_Noti_Exit" is 1, an interstitial is loaded on create and shown
 * on back press unless "Add_remove" is nonzero. Closing that ad resets the flag to 0 and finishes
 * the activity. A banner appears when "Add_remove" is 0.
 */
package brinoria.tnpsc;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main_view_web extends AppCompatActivity {

    SharedPreference1 mPreferences = new SharedPreference1();
    /**
     * Created only when the exit flag is 1 at create time, and onBackPressed checks the same flag
     * before using it.
     */
    InterstitialAd notinterstitialAd;
    SharedPreference sharedPreference = new SharedPreference();
    LinearLayout ads_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_web);
        ads_lay = (LinearLayout) findViewById(R.id.ads_lay);
        if (mPreferences.getInt(this, "INTERSTITIAL_AD_Noti_Exit") == 1) {
            notinterstitialAd = new InterstitialAd(this);
            notinterstitialAd.setAdUnitId(Utils.INTERSTITIAL_AD_Noti_Exit);
            AdRequest notadRequest = new AdRequest.Builder().build();
            notinterstitialAd.loadAd(notadRequest);
        }
        TextView titlee = (TextView) findViewById(R.id.titlee);
        WebView content = (WebView) findViewById(R.id.content);
        ObservableScrollView scroll = (ObservableScrollView) findViewById(R.id.scroll);
        final FloatingActionButton mFab = (FloatingActionButton) findViewById(R.id.fab);
        scroll.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // UP hides the button and DOWN brings it back; any other state leaves it as it is.
                if (scrollState == ScrollState.UP) {
                    slideOutFab(mFab);
                } else if (scrollState == ScrollState.DOWN) {
                    slideInFab(mFab);
                }
            }
        });
        titlee.setText(mPreferences.getString(Main_view_web.this, "view_web_tit"));

        // The stored message is wrapped in a page whose head comes from Utils.bodyFont, with three
        // line breaks of blank space added after the text.
        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(this) + "</head> <body>" + mPreferences.getString(Main_view_web.this, "view_web_msg") + "<br><br><br></body>";
        content.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Html.fromHtml strips the markup to plain text before the title is prepended and
                // the text is passed through CodetoTamilUtil.convertToTamil for sharing.
                String result = Html.fromHtml(mPreferences.getString(Main_view_web.this, "view_web_msg")).toString();
                result = mPreferences.getString(Main_view_web.this, "view_web_tit") + "\n" + CodetoTamilUtil.convertToTamil(0, result);

                Utils.share_txt(Main_view_web.this, "" + result);
            }
        });

        if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
            fbads.fbadss_shaow(Main_view_web.this, ads_lay);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fbads.adVieww != null) {
            fbads.adVieww.destroy();
        }
    }

    public void slideInFab(FloatingActionButton mFab) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFab.getLayoutParams();
        // dy is the fully hidden offset; for example, a 56 px button with a 16 px bottom margin
        // gives 72 px.
        float dy = mFab.getHeight() + lp.bottomMargin;
        // The button slides in only when it sits exactly at the hidden offset, so a button that is
        // visible or mid-animation is not restarted.
        if (mFab.getTranslationY() == dy) {
            mFab.setVisibility(View.VISIBLE);
            mFab.animate().setStartDelay(0).setDuration(200).setInterpolator(new FastOutLinearInInterpolator())
                    .translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            }).start();
        }
    }

    public void slideOutFab(final FloatingActionButton mFab) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFab.getLayoutParams();
        // The button slides out only from its resting position, and it becomes INVISIBLE only
        // after the animation ends.
        if (mFab.getTranslationY() == 0) {
            mFab.animate().setStartDelay(0).setDuration(200).setInterpolator(new FastOutLinearInInterpolator()).translationY(mFab.getHeight() + lp.bottomMargin).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mFab.setVisibility(View.INVISIBLE);
                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        if (mPreferences.getInt(this, "INTERSTITIAL_AD_Noti_Exit") == 1) {
            if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {

                // When the ad is ready, it is shown and the method returns without finishing, so
                // the activity closes only in onAdClosed.
                if (notinterstitialAd.isLoaded()) {
                    notinterstitialAd.show();
                    notinterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Clearing the flag means the next opening of this activity neither
                            // loads nor shows the interstitial.
                            mPreferences.putInt(Main_view_web.this, "INTERSTITIAL_AD_Noti_Exit", 0);
                            finish();
                        }
                    });
                    return;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
        // This line is reached on every path except the one where the ad is shown, and there it
        // runs after finish() has already been requested.
        super.onBackPressed();
    }
}
