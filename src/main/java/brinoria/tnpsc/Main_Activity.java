package brinoria.tnpsc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.Arrays;
import java.util.List;

import Fragments.Exams_Fragment1;
import Fragments.Test_Fragment1;
import app.api.AppPopupService;
import app.api.RetrofitFactory;
import app.billing.ActivityRef;
import app.billing.BillingManager;
import app.billing.DispatchClickListener;
import app.payment.PdfStoreUtils;
import brinoria.ActivityNewSyllabus;
import brinoria.ActvityFeedback;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;
import brinoria.book.store.library.activity.BrinoriaBookStore_MyOrders_list;
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity;
import brinoria.pdf.store.library.Language_Activity;
import brinoria.tnpsc.listeners.PrefsStore;
import notes.ActivityNotesHome;

/**
 * The home screen, opened by Main_open once the first-run pages are done. Its pages are the exams
 * and tests tabs; the drawer opens notifications, the app's other parts (course, model exam, school
 * books, notes, stores, jobs…), feedback, the customer-care contact, remove ads, the
 * device-information mail, sharing and rating. While "Add_remove" is 0 it shows a banner and an ad
 * in the exit dialog. On start it sends the version details, then checks which of the listed apps
 * are installed.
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
    /** Opens the feedback form (ActvityFeedback). */
    public ActivityResultLauncher<Intent> feedbackLauncher;
    /** 1 once the rating popup's No has sent the user to the feedback form. */
    public int feedbackMode;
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
        // The daily test's first values, which the Tests tab, Settings and Questions1 read: no settings chosen yet,
        // Utils' alarm time, the seek bar's least number of questions, each shown question marked used, a fresh
        // draw. Each start makes today the day the test is for, so a test taken on an earlier day stands for that day only.
        String[] firstValues = {"settings_status", "no", "hour", Utils.alarmHour, "minute", Utils.alarmMinute, "daily_test_question",
                "" + Utils.dailyTestMinQues, "updateDailyTest", "1", "random_array_value1", "0"};
        for (int i = 0; i < firstValues.length; i += 2) {
            if (settings.getString(this, firstValues[i]).isEmpty()) settings.putString(this, firstValues[i], firstValues[i + 1]);
        }
        settings.putString(this, "date", Utils.getDate());
        billingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> showAds());
        // The form sends its feedback itself; the home needs nothing back.
        feedbackLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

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
        long last = getSharedPreferences("pref", MODE_PRIVATE).getLong("pref", 0);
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
        dialog.findViewById(R.id.exit_rate).setOnClickListener(v -> showRatingPopup(dialog));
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
        // The question that the buttons answer, in Bamini as the quiz screens' rate dialogs ask it.
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhsHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
        for (int id : new int[]{R.id.tvTitle, R.id.no_but, R.id.yes_but}) Utils.settypeface(this, (TextView) dialog.findViewById(id));
        dialog.findViewById(R.id.no_but).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.yes_but).setOnClickListener(new DispatchClickListener(5, this, dialog));
        dialog.show();
    }

    /**
     * Asks for a 5-star rating instead of the dialog it was opened from (moved from
     * Fragments.MainMenuClickListener case 8): Yes opens RateUs (DispatchClickListener 5), No the
     * feedback form.
     */
    void showRatingPopup(Dialog dialog) {
        // "ratedOrNot" becomes "1" as soon as this is tapped, before the user answers Yes or No in the popup.
        prefs.putString(this, "ratedOrNot", "1");
        Dialog ratingDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        ratingDialog.setContentView(R.layout.ratingpopup);
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button yesButton = ratingDialog.findViewById(R.id.btnYes);
        Button noButton = ratingDialog.findViewById(R.id.btnNo);
        TextView contentView = ratingDialog.findViewById(R.id.txtContent);
        ratingDialog.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
        contentView.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0b87\u0bb2\u0bb5\u0b9a \u0b86\u0ba3\u0bcd\u0b9f\u0bcd\u0bb0\u0bbe\u0baf\u0bcd\u0b9f\u0bc1 \u0bae\u0bc6\u0ba9\u0bcd\u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bcd \u0bae\u0bb1\u0bcd\u0bb1\u0bb5\u0bb0\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 5 \u0ba8\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0 \u0b95\u0bc1\u0bb1\u0bbf\u0baf\u0bc0\u0b9f\u0bc1 \u0baa\u0bbf\u0bb3\u0bc7 \u0bb8\u0bcd\u0b9f\u0bcb\u0bb0\u0bbf\u0bb2\u0bcd \u0bb5\u0bb4\u0b99\u0bcd\u0b95 \u0b85\u0ba9\u0bcd\u0baa\u0bc1\u0b9f\u0ba9\u0bcd \u0b95\u0bc7\u0b9f\u0bcd\u0b9f\u0bc1\u0b95\u0bcd \u0b95\u0bca\u0bb3\u0bcd\u0b95\u0bbf\u0bb1\u0bcb\u0bae\u0bcd.");
        yesButton.setText("\u0b86\u0bae\u0bcd");
        noButton.setText("\u0b87\u0bb2\u0bcd\u0bb2\u0bc8");
        yesButton.setOnClickListener(new DispatchClickListener(5, this, ratingDialog));
        noButton.setOnClickListener(v -> onRatingRefused(ratingDialog));
        // This runs on every dismissal of the popup, whether from Yes, No or back.
        ratingDialog.setOnDismissListener(new DialogDismissListener3(this, 0));
        ratingDialog.show();
        dialog.dismiss();
    }

    /** The rating popup's No: the feedback form (moved from MultiPurposeClickHandler case 4). */
    public void onRatingRefused(Dialog dialog) {
        // Set before the dismiss and the launch, so the flag is already 1 when the feedback screen comes back.
        feedbackMode = 1;
        dialog.dismiss();
        Intent intent = new Intent(this, ActvityFeedback.class);
        // The extra "from" is 2 for this entry point.
        intent.putExtra("from", 2);
        feedbackLauncher.launch(intent);
    }

    /** The drawer's feedback form (moved from app.bookstore.handlers.ClickDispatcher case 7). */
    public void openFeedback() {
        Intent intent = new Intent(this, ActvityFeedback.class);
        intent.putExtra("from", 1);
        feedbackLauncher.launch(intent);
    }

    /** The notes home (moved from com.google.android.material.search.h_2 case 8). */
    public void openNotes() {
        startActivity(new Intent(this, ActivityNotesHome.class));
    }

    /** The book store's orders list, or its registration first (moved from app.bookstore.handlers.MultiClickListener case 6). */
    public void openMyOrders() {
        if (Utils.isNetworkAvailable(this)) {
            // The table is created on every online tap; "if not exists" makes repeats leave existing rows alone.
            SQLiteDatabase favDb = openOrCreateDatabase("fav_db", MODE_PRIVATE, null);
            favDb.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
            favDb.close();
            String numstatus = getSharedPreferences("brinoria_book_pref", MODE_PRIVATE).getString("brinoria_book_books_reg_status", "");
            // Only the exact value "Registration complete" opens the orders list; a missing preference reads as ""
            // and goes to registration with action "my_orders".
            if (numstatus.equals("Registration complete")) {
                startActivity(new Intent(this, BrinoriaBookStore_MyOrders_list.class));
            } else {
                // The store that opens after the login has this home beneath it: its Back keeps no app name that a link left.
                getSharedPreferences("brinoria_book_pref", MODE_PRIVATE).edit().remove("brinoria_book_USER_APP_OPEN_FROM_ACTIVITY").commit();
                Intent mainintent = new Intent(this, BrinoriaBookStore_Main_num_reg.class);
                mainintent.putExtra("action", "my_orders");
                startActivity(mainintent);
            }
        } else {
            Toast.makeText(this, "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
        }
    }

    /** The customer-care contact that Main_open's skip dialog points to: mail or call (ContactAdapter). */
    void showContacts() {
        ContactAdapter adapter = new ContactAdapter(this, Arrays.asList(new ContactAdapter.Item(1, getString(R.string.contact_mail)),
                new ContactAdapter.Item(2, getString(R.string.contact_call))));
        new AlertDialog.Builder(this).setTitle(R.string.nav_contact).setAdapter(adapter, (d, which) -> adapter.onItemClick(which)).show();
    }

    /** The rows of the contact entry: id 1 mails customer care, id 2 calls it. */
    public static class ContactAdapter extends ArrayAdapter<ContactAdapter.Item> {
        public final List<Item> items;
        public final Context context;
        public final Context appContext;

        public static class Item {
            public final int id;
            final String title;

            Item(int id, String title) {
                this.id = id;
                this.title = title;
            }

            @Override
            public String toString() {
                return title;
            }
        }

        ContactAdapter(Context context, List<Item> items) {
            super(context, android.R.layout.simple_list_item_1, items);
            this.items = items;
            this.context = context;
            this.appContext = context.getApplicationContext();
        }

        /** A tap on a row (moved from app.bookstore.handlers.ActionClickListener case 1). */
        public void onItemClick(int position) {
            Item item = items.get(position);
            if (item.id == 1) {
                if (DialogUtils.isNetworkAvailable(appContext)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("plain/text");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Acme TNPSC - Tamil Subscription");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@acme.example"});
                    context.startActivity(Intent.createChooser(intent, "Send mail..."));
                } else {
                    DialogUtils.showToast(appContext, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
            } else if (item.id == 2) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+910000000000"));
                context.startActivity(intent);
            }
        }
    }

    /** The "Mission Group-IV" course: the profile, which then offers its trial and purchase (group4_c), or the hub once registered
     *  and the trial or the purchase has opened it (free_buyy, which the hub's tests tab reads, set). */
    void openCourse() {
        sharedPreference.putInt(this, "group4_c", 1);
        startActivity(new Intent(this, sharedPreference.getInt(this, "reg_complete") == 1 && !sharedPreference.getString(this, "free_buyy").isEmpty() ? Subscribe_Activity.class : ProfileActivity.class));
    }

    /** The PDF store, set up first as Main_Indexing sets it up for a store link: colour, campaign, parent, locale, category. */
    void openPdfStore() {
        PdfStoreUtils.saveColorCode(this, "#2FCC71");
        PdfStoreUtils.saveCampaign(this, "TNPSC");
        PdfStoreUtils.saveOpenToParentActivity(this, "brinoria.tnpsc.Main_Activity");
        PdfStoreUtils.setAppLocale(this, "ta");
        PdfStoreUtils.saveCategoryValue(this);
        startActivity(new Intent(this, Language_Activity.class));
    }

    /** Notification filters: Filter_Activity lists the topics or the districts, as "filters_action" says. */
    void openFilters(String action) {
        sharedPreference.putString(this, "filters_action", action);
        startActivity(new Intent(this, Filter_Activity.class));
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
        } else if (id == R.id.nav_course) {
            openCourse();
        } else if (id == R.id.nav_model_exam) {
            // A model exam draws from the whole question bank, not from the test set up last (a school-book or
            // CCSE test sets its query up for new_book_questions).
            SharedPreference1 quizSettings = new SharedPreference1();
            quizSettings.putString(this, "query", "");
            quizSettings.putString(this, "userQues", "");
            startActivity(new Intent(this, Questions1_model.class));
        } else if (id == R.id.nav_school_books) {
            startActivity(new Intent(this, ActivityNewSyllabus.class));
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, Main_aut_tnpsc.class).putExtra("type", "about"));
        } else if (id == R.id.nav_notes) {
            openNotes();
        } else if (id == R.id.nav_home_book) {
            startActivity(new Intent(this, Tnpsc_home_book.class));
        } else if (id == R.id.nav_police) {
            startActivity(new Intent(this, brinoria.tn.police.exams.activity.WebviewActivity.class)
                    .putExtra("title", getString(R.string.nav_police)).putExtra("message", "https://main-portal.example/"));
        } else if (id == R.id.nav_book_store) {
            startActivity(new Intent(this, BrinoriaBookStore_MainBookActivity.class).putExtra("via_deeplink", false));
        } else if (id == R.id.nav_my_orders) {
            openMyOrders();
        } else if (id == R.id.nav_offers) {
            startActivity(new Intent(this, Main_flipkart.class));
        } else if (id == R.id.nav_pdf_store) {
            openPdfStore();
        } else if (id == R.id.nav_jobs) {
            startActivity(new Intent(this, Job_lib_JobsMainActivity.class));
        } else if (id == R.id.nav_filter_topics) {
            openFilters("topics");
        } else if (id == R.id.nav_filter_district) {
            openFilters("district");
        } else if (id == R.id.nav_user_details) {
            startActivity(new Intent(this, UserDetaildia.class));
        } else if (id == R.id.nav_chat) {
            startActivity(new Intent(this, Chat_Activity.class));
        } else if (id == R.id.nav_send_feedback) {
            openFeedback();
        } else if (id == R.id.nav_contact) {
            showContacts();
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
