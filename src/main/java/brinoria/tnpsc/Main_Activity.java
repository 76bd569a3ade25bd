package brinoria.tnpsc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import Fragments.Exams_Fragment1;
import Fragments.Test_Fragment1;
import app.api.AppPopupService;
import app.api.RetrofitFactory;
import app.billing.ActivityRef;
import app.billing.BillingManager;
import app.billing.DispatchClickListener;
import brinoria.tnpsc.listeners.PrefsStore;

/**
 * The home screen, opened by Main_open once the first-run pages are done. Its pages are the exams
 * and tests tabs; the drawer opens notifications, remove ads, the device-information mail, sharing
 * and rating. While "Add_remove" is 0 it shows a banner and an ad in the exit dialog. On start it
 * sends the version details, then checks which of the listed apps are installed.
 */
public class Main_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static SharedPreference sharedPreference = new SharedPreference();
    public static PrefsHelper prefsHelper = new PrefsHelper();
    public static PrefsHelper prefs = prefsHelper;

    /** The app's own database "myDB", whose tables Main_open creates. */
    public SQLiteDatabase db;
    public View loadingView;
    /** 0 once the user has chosen to leave in the exit dialog. */
    public int exitState = 1;
    /** Set when the rate dialog sends the user to RateUs. */
    public int rateFlag;
    public ActivityResultLauncher<Intent> billingLauncher;
    DrawerLayout drawer;
    LinearLayout adsLayout;

    /** Receives the outcome of the remove-ads purchase from BillingManager. */
    public class PurchaseListener implements ActivityRef {
        public final Main_Activity activity = Main_Activity.this;

        /** The remove-ads purchase is owned: the home is ready (moved from androidx.activity.n_2 case 10). */
        public void onAdFree() {
            activity.loadingView.setVisibility(View.GONE);
        }

        /** No remove-ads purchase (moved from androidx.fragment.app.c_2 case 2). */
        public void checkPremiumStatus(PrefsStore preferences) {
            // Only this exact stored value counts as registered; any other value shows the
            // registration screen.
            if ("PREMIUM_USER_REG_STATUS_COMPLETE".equals(preferences.getPreference(activity, "PREMIUM_USER_REG_STATUS"))) {
                activity.onPremiumRegistered(activity);
            } else {
                activity.showPremiumRegistration();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // Font_set and the question pages read "fontSize" as a number: the app's body font until one is chosen.
        SharedPreference1 settings = new SharedPreference1();
        if (settings.getString(this, "fontSize").isEmpty()) {
            settings.putString(this, "fontSize", getString(R.string.body_font));
        }
        billingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> showAds());

        drawer = findViewById(R.id.drawer_layout);
        adsLayout = findViewById(R.id.ads_lay);
        loadingView = findViewById(R.id.loading_view);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        ViewPager viewPager = findViewById(R.id.viewpager);
        final String[] titles = getResources().getStringArray(R.array.home_tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? Exams_Fragment1.newInstance() : new Test_Fragment1();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        showAds();
        new BillingManager(this, new PurchaseListener());
        new BackgroundTaskThread(this, prefsHelper.getString(this, "token"), new MainHandler2(this, Looper.getMainLooper())).start();
    }

    /** Shows the banner while the remove-ads purchase is not made, and hides its place otherwise. */
    void showAds() {
        if (sharedPreference.getInt(this, "Add_remove") == 0) {
            fbads.fbadss_shaow(this, adsLayout);
        } else {
            adsLayout.removeAllViews();
            adsLayout.setVisibility(View.GONE);
        }
    }

    /** A registered premium user (PrefsStore PREMIUM_USER_REG_STATUS): the home is ready. */
    public void onPremiumRegistered(Main_Activity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /** Not a premium user: the home as it is without the purchase, with its ads. */
    public void showPremiumRegistration() {
        showAds();
    }

    /** Loads a banner into layout and shows the layout once an ad is there. */
    public static void load_addFromMain(Context context, final LinearLayout layout) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        String unitId = prefsHelper.getString(context, "Content_Banner");
        adView.setAdUnitId(unitId.isEmpty() ? Utils.BANNER_AD_ID : unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.addView(adView);
                layout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** After the version details are sent (MainHandler2): checks the installed apps in the background. */
    public void startBackgroundLoad() {
        new MainActivityThread(this, new MainHandler(this, Looper.getMainLooper())).start();
    }

    /** Marks the apps of app_dett as installed or not (MainActivityThread). */
    public void loadInBackground() {
        new AppInstallUpdater(this).run();
    }

    /** After the background load (MainHandler): the home is ready, then the app-open popup is asked for (AppPopupCallback). */
    public void onBackgroundLoaded() {
        loadingView.setVisibility(View.GONE);
        RetrofitFactory.createRetrofit("https://updates.example/appgcm/gcmtnpsc/").create(AppPopupService.class)
                .getPopup("TNPSC").enqueue(new AppPopupCallback(this, new PrefsStore()));
    }

    /** The popup shows at most once a day; AppPopupCallback stores when it last showed under "pref". */
    public boolean shouldSkipPopup() {
        long last = getSharedPreferences("pref", 0).getLong("pref", 0);
        return System.currentTimeMillis() - last < 24L * 60 * 60 * 1000;
    }

    /** The exit dialog's Yes: leave the app. */
    public void performDialogAction() {
        exitState = 0;
        finish();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    void showExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.findViewById(R.id.exit_yes).setOnClickListener(new DialogClickListener6(this, dialog, 0));
        dialog.findViewById(R.id.exit_no).setOnClickListener(v -> dialog.dismiss());
        View removeAds = dialog.findViewById(R.id.exit_remove_ads);
        if (sharedPreference.getInt(this, "Add_remove") == 0) {
            removeAds.setOnClickListener(new DialogClickListener6(this, dialog, 1));
            load_addFromMain(this, dialog.findViewById(R.id.exit_ads_lay));
        } else {
            removeAds.setVisibility(View.GONE);
        }
        dialog.show();
    }

    void showAdRemoveDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_dialog_ad_remove);
        TextView buy = dialog.findViewById(R.id.text_1);
        TextView description = dialog.findViewById(R.id.test_des1);
        if (sharedPreference.getInt(this, "Add_remove") != 0) {
            description.setText(R.string.ad_purchase);
            buy.setVisibility(View.GONE);
        } else {
            buy.setOnClickListener(new DialogClickListener6(this, dialog, 1));
        }
        dialog.show();
    }

    /** The instance form of prefs, as the rate dialog's listener reads it. */
    public PrefsHelper getPrefs() {
        return prefs;
    }

    /** Asks for a rating; Yes opens RateUs when online (DispatchClickListener 5). */
    void rateUsDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.rate);
        dialog.findViewById(R.id.no_but).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.yes_but).setOnClickListener(new DispatchClickListener(5, this, dialog));
        dialog.show();
    }

    /** Offers a mail to the developers with this device's details (FeedbackMailListener). */
    void showDeviceInfoMail() {
        StringBuilder message = new StringBuilder();
        message.append("App: ").append(Utils.versionname_get(this)).append(" (").append(Utils.versioncode_get(this)).append(")\n")
                .append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n")
                .append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        new AlertDialog.Builder(this).setTitle(R.string.device_info).setMessage(message)
                .setPositiveButton(R.string.send_mail, new FeedbackMailListener(this, message))
                .setNegativeButton(R.string.cancel, (d, which) -> d.dismiss()).show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_notifications) {
            startActivity(new Intent(this, Noti_Fragment.class));
        } else if (id == R.id.nav_remove_ads) {
            showAdRemoveDialog();
        } else if (id == R.id.nav_feedback) {
            showDeviceInfoMail();
        } else if (id == R.id.nav_share) {
            Utils.share_txt(this, Utils.share_ques_what_app);
        } else if (id == R.id.nav_rate) {
            rateUsDialog();
        } else if (id == R.id.nav_exit) {
            showExitDialog();
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START);
            else drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
