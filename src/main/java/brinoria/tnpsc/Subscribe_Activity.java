/*
 * Runs a drawer-based activity whose three tabs show items cached in a private SQLite database
 * named myDB. onCreate builds the schema through tablescreated and then connects a ViewPager to
 * TabPagerAdapter. The two refresh buttons save the current tab index in shared preferences and
 * seed preLast_id from that tab's table. They then start load_date, load_date1 or load_date2; each
 * posts lastid to a server, inserts reply rows whose id is not yet stored as a uid, and returns
 * the pager to the saved tab. The drawer and help card lead to web pages, a PDF download
 * (down_dia1 followed by DownloadFileAsync1), activation-code entry (code_send_thread) and a terms
 * dialog. The p_status preference, rewritten by check_reg and by a successful activation, decides
 * which buttons and dialogs appear.
 */
package brinoria.tnpsc;

import com.getbase.floatingactionbutton.FloatingActionButton;

import Fragments.Downloads_Fragment1;
import Fragments.Downloads_Fragment12;
import Fragments.Downloads_Fragment2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rotate.RotateLoading;

/**
 * Instance fields carry state between UI callbacks and background work. preLast_id, code_msg and
 * state_check are written on worker threads. file_namee and strr are set just before a task starts
 * and read when that task finishes.
 */
public class Subscribe_Activity extends AppCompatActivity {

    TabLayout mTabLayout;
    private ViewPager mPager;
    TabPagerAdapter mAdapter;

    SharedPreference1 mPreferences = new SharedPreference1();

    String text;
    private DrawerLayout mDrawerLayout;
    TextView ver_txt2;
    CardView but_help1;

    /**
     * Static, so every instance of this activity shares one helper, and onCreate replaces it each
     * time. It holds p_status, id_txt, the saved pager index and the profile values that check_reg
     * writes.
     */
    static SharedPreference sharedPreference;
    DataBaseHelper db;
    /**
     * Handle to the private database opened in onCreate. tablescreated, the refresh handlers, the
     * load tasks and check_reg all use it; the load tasks and check_reg use it from background
     * threads.
     */
    SQLiteDatabase myDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        // The drawer is opened by the toolbar's home button and by nothing else here; onKeyDown
        // closes it on back before the activity itself is finished.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Shows the menu icon as the home button; onOptionsItemSelected turns a tap on
        // android.R.id.home into opening the drawer from the start edge.
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);

        sharedPreference = new SharedPreference();
        // MODE_PRIVATE keeps the file in app-private storage; the database is created on first
        // launch and simply reopened afterwards.
        myDB = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);

        // Must run before any query below or in the refresh handlers, because it creates the
        // tables they read and write.
        tablescreated();


        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mPager = (ViewPager) findViewById(R.id.view_pager);
        // Utils.createFolder is called again from onRequestPermissionsResult when request 127 is
        // granted.
        Utils.createFolder();

        mAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter's three pages must line up with the three tabs added next and with the three
        // branches of the refresh handlers, which pick a table by page index.
        mPager.setAdapter(mAdapter);
        // Add the tabs with their custom views
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(Subscribe_Activity.this, "பாடங்கள்")));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(Subscribe_Activity.this, "குறிப்புகள்")));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(Subscribe_Activity.this, "தேர்வுகள்")));
        // These two listeners keep tabs and pages in step: swiping updates the selected tab, and
        // tapping a tab moves the pager.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mPager));

        // The drawer header carries the P.Status label, which onResume fills in, and a refresh
        // icon that re-reads the registration record through check_reg.
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header1);
        ver_txt2 = (TextView) headerView.findViewById(R.id.ver_txt2);
        ImageView refresh_butt = (ImageView) headerView.findViewById(R.id.refresh_butt);
        refresh_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_reg();
            }
        });

        FloatingActionButton fab_ref = (FloatingActionButton)findViewById(R.id.fab_ref);
        ImageView fab_but = (ImageView) findViewById(R.id.fab_but);
        // Refresh for the visible tab. It saves the page index so the load task can return to it
        // and reads the first row of that tab's table. That row's uid becomes preLast_id, or 0
        // when the table is empty. Page 0 then uses down_files1 and load_date, page 1 uses
        // down_files and load_date1, and page 2 uses test_files and load_date2. Example: if the
        // first row of down_files has uid 42, load_date1 posts lastid=42.
        fab_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference.putInt(Subscribe_Activity.this,"mPager",mPager.getCurrentItem());
                if (mPager.getCurrentItem()==0){

                    // Without ORDER BY, moveToFirst gives whichever row SQLite returns first. Its
                    // uid is read as text and parsed, so a non-numeric value would throw
                    // NumberFormatException.
                    Cursor c1 = myDB.rawQuery("select * from down_files1 " , null);
                    if(c1.getCount()!=0) {
                        c1.moveToFirst();
                        preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));

                        load_date();
                    } else {
                        preLast_id = 0;
                        load_date();

                    }
                    // The cursor is closed only after the loader has been started; the task runs
                    // later and reads preLast_id, not this cursor.
                    c1.close();

                } else if (mPager.getCurrentItem()==1){

                    Cursor c1 = myDB.rawQuery("select * from down_files " , null);
                    if(c1.getCount()!=0) {
                        c1.moveToFirst();
                        preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));

                        load_date1();
                    } else {
                        preLast_id = 0;
                        load_date1();
                    }
                    c1.close();

                } else if (mPager.getCurrentItem()==2){
                    Cursor c1 = myDB.rawQuery("select * from test_files " , null);
                    if(c1.getCount()!=0) {
                        c1.moveToFirst();
                        preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));

                        load_date2();
                    } else {
                        preLast_id = 0;
                        load_date2();

                    }
                    c1.close();

                }
            }
        });
        // Second refresh control with the same behaviour as fab_ref, so either view starts the
        // same page-specific load.
        fab_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference.putInt(Subscribe_Activity.this,"mPager",mPager.getCurrentItem());
                if (mPager.getCurrentItem()==0){

                    Cursor c1 = myDB.rawQuery("select * from down_files1 " , null);
                    if(c1.getCount()!=0) {
                        c1.moveToFirst();
                        preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));

                        load_date();
                    } else {
                        preLast_id = 0;
                        load_date();

                    }
                    c1.close();

                } else if (mPager.getCurrentItem()==1){

                    Cursor c1 = myDB.rawQuery("select * from down_files " , null);
                    if(c1.getCount()!=0) {
                        c1.moveToFirst();
                        preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));

                        load_date1();
                    } else {
                        preLast_id = 0;
                        load_date1();
                    }
                    c1.close();

                } else if (mPager.getCurrentItem()==2) {
                    Cursor c1 = myDB.rawQuery("select * from test_files " , null);
                    if(c1.getCount()!=0) {
                        c1.moveToFirst();
                        preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));

                        load_date2();
                    } else {
                        preLast_id = 0;
                        load_date2();

                    }
                    c1.close();

                }


            }
        });

        but_help1 = (CardView)findViewById(R.id.but_help1);
        LinearLayout but_help = (LinearLayout)findViewById(R.id.but_help);
        ImageView but_icon = (ImageView) findViewById(R.id.but_icon);
        AppCompatTextView but_txt = (AppCompatTextView) findViewById(R.id.but_txt);

        // Status "3" hides the help card; any other stored value shows it, letting the user open
        // the terms dialog.
        if ( sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("3")){
            but_help1.setVisibility(View.GONE);
        } else {
            but_help1.setVisibility(View.VISIBLE);

        }

        // The container, its icon and its label each get the same listener, so a tap anywhere on
        // the card opens giv_agree_dia.
        but_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giv_agree_dia();
            }
        });
        but_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giv_agree_dia();
            }
        });
        but_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giv_agree_dia();
            }
        });

    }

    /**
     * Shows a full-screen dialog with a title and a WebView loading newstrdate. Concatenating with
     * an empty string turns a null title or URL into the text "null" instead of throwing.
     */
    public void view_data (String title,String newstrdate){
        final Dialog view_data_dialog = new Dialog(Subscribe_Activity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view_data_dialog.setContentView(R.layout.view_web2);

        view_data_dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view_data_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BDBDBD")));

        final WebView content;
        content = (WebView)view_data_dialog.findViewById(R.id.content);
        TextView titlee;
        titlee = (TextView)view_data_dialog.findViewById(R.id.titt);

        ImageView close_butt = (ImageView) view_data_dialog.findViewById(R.id.close_butt);

        titlee.setText(""+title);

        content.getSettings().setJavaScriptEnabled(true);
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);

        content.loadUrl(""+newstrdate);

        close_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_data_dialog.dismiss();
            }
        });

        // Keeps navigation inside this dialog and ties the shared progress dialog to page loads:
        // each page start shows Utils.progress1 and each finish dismisses it.
        content.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is replaced with a short plain message; the asset base
                // URL only matters for resolving relative links in that content.
                content.loadDataWithBaseURL("file:///android_asset/questionfiles/", "Check your connection", "text/html", "utf-8", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // The true argument is passed on to Utils.progress1; giv_agree_dia passes false
                // for its own page loads.
                Utils.progress1(Subscribe_Activity.this,true).show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Dismissal errors are swallowed so that a missing or already-closed progress
                    // dialog cannot crash page completion.
                    Utils.progress1.dismiss();
                }catch (Exception e){
                }
                super.onPageFinished(view, url);
            }
        });



        view_data_dialog.show();
    }

    /**
     * Inflates tab_custom2 without attaching it to a parent and puts tabText in its title view;
     * used once for each of the three custom tabs.
     */
    public static View createTabView(final Context context, final String tabText) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_custom2, null, false);
        TextView tv = (TextView) view.findViewById(R.id.tabTitleText);
        tv.setText(tabText);
        return view;
    }

    /**
     * Builds a fresh fragment whenever the pager asks. FragmentStatePagerAdapter may destroy
     * off-screen pages and call getItem again later, keeping only their saved state.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Any position outside 0 to 2 would leave fragment null; getCount keeps the pager from
            // asking for those.
            switch (position) {
                case 0:
                    fragment = new Downloads_Fragment2();
                    break;
                case 1:
                    fragment = new Downloads_Fragment1();
                    break;
                case 2:
                    fragment = new Downloads_Fragment12();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages, matching the three tabs added in onCreate.
            return 3;
        }
    }



    /**
     * Brings the local schema up to date on every launch. Table creation uses IF NOT EXISTS, so
     * repeat runs change nothing. Column additions are wrapped in try blocks because ALTER TABLE
     * fails once the column exists.
     */
    public void tablescreated()
    {
        try{
            // On a fresh database gcm_data does not exist yet, so this ALTER throws and is caught;
            // the CREATE below then builds the table with its time column. On an older table
            // without time, the column is added and every existing row gets '00:00'.
            myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            myDB.execSQL("UPDATE gcm_data SET time='00:00'");

        }catch (SQLException e){
            System.out.println("ADD COLUMN type, type already exists");
        }

        // SQLite derives column affinity from the type name. VACHAR contains CHAR, so these
        // columns get TEXT affinity, the same as VARCHAR.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");

        // The images statement is assembled from TableName; the result is the same kind of single
        // CREATE TABLE IF NOT EXISTS string as the others.
        final String TableName = "images";

        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("CREATE TABLE IF NOT EXISTS ");
        localStringBuilder.append(TableName);
        localStringBuilder.append(" (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");

        myDB.execSQL(localStringBuilder.toString());

        // job_dett is created above with sdes already present, so on a fresh database this ALTER
        // fails and is caught. Only an older table without sdes gets the column, and its existing
        // rows are filled with 'a'.
        try{
            myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            myDB.execSQL("UPDATE job_dett SET sdes='a'");
        }catch (SQLException e){
            System.out.println("ADD COLUMN type, type already exists");
        }

        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
        //app data
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");
        //about
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");
        //notes
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");
        //questions
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");

        // down_files and down_files1 share one layout. load_date1 fills down_files and load_date
        // fills down_files1; both use the server id stored in uid to skip duplicates.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
        // test_files receives rows from load_date2, which leaves user_pos at its default of 0.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,testname VARCHAR,title VARCHAR,description VARCHAR,testtype VARCHAR,date VARCHAR, starttime VARCHAR, endtime VARCHAR,duration VARCHAR,total VARCHAR, activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,question2 VARCHAR,atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");

        // usesr_profile is upserted by check_reg, with mail as the matching key.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header label each time the activity resumes, so a p_status written while
        // the screen was away shows here. check_reg does not touch this label while the screen
        // stays open.
        ver_txt2.setText("P.Status : "+sharedPreference.getString(Subscribe_Activity.this,"p_status"));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request codes 126 and 127 are handled, and both log the outcome. Only a grant for
        // 127 retries folder creation; other codes fall through without action.
        switch (requestCode) {
            case 126: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.i("", "Permission has been granted by user");
                } else {
                    Log.i("", "Permission has been denied by user");
                }
                return;
            }

            case 127: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.i("", "Permission has been granted by user");
                    Utils.createFolder();

                } else {
                    Log.i("", "Permission has been denied by user");
                }
                return;
            }
        }
    }

    /**
     * Installs one listener for every drawer entry. After the chosen action runs, the item is
     * marked checked, the drawer closes and true is returned so the selection counts as handled.
     */
    private void setupDrawerContent(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @SuppressWarnings("NullableProblems")
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        switch (menuItem.getItemId()){


                            case R.id.nav_home:

                                // CLEAR_TOP together with SINGLE_TOP reuses an existing
                                // Main_Activity in the back stack instead of stacking a new one,
                                // and this activity finishes as well.
                                Intent i = new Intent(Subscribe_Activity.this ,Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                finish();

                                startActivity(i);


                                break;
                            case R.id.nav_syllbus:

                                // When the syllabus PDF is already in local storage, it is opened
                                // at once. Otherwise, with a network connection, it is downloaded
                                // and opened when the download completes; without one, a toast is
                                // shown.
                                File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + "Brinoria_MGIV_2016_Syllabus"+".pdf");

                                if (file.exists()) {

                                    strr = "application/pdf";
                                    file_open(strr, "Brinoria_MGIV_2016_Syllabus"+".pdf");

                                } else {
                                    if (Utils.isNetworkAvailable(Subscribe_Activity.this)) {
                                        // down_dia1 must run before the task starts because it
                                        // creates progress1, the spinner, SeekBar1 and down_state,
                                        // which the task updates. strr and file_namee must be set
                                        // before execute, since the task reads them for the target
                                        // path and for file_open.
                                        down_dia1("Brinoria_MGIV_2016_Syllabus"+".pdf");

                                        strr = "application/pdf";
                                        file_namee = "Brinoria_MGIV_2016_Syllabus"+".pdf";
                                        file_formatee=Utils.formate_get("Brinoria_MGIV_2016_Syllabus" + ".pdf").toLowerCase();
                                        file_url = "http://files.example/data/" + "Brinoria_MGIV_2016_Syllabus" +".pdf";
                                        new DownloadFileAsync1().execute(file_url);
                                    } else {
                                        Utils.toast_center(Subscribe_Activity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }


                                break;
                            case R.id.nav_hlp:
                                // Opens the help page in the in-app web dialog from view_data.
                                view_data("TNPSC Tamil ","http://files.example/data/mg4help.html");

                                break;
                            case R.id.nav_spl:
                                // Shows a fixed text list in a plain dialog with no buttons. The
                                // builder is not made non-cancelable, so back dismisses it.
                                new AlertDialog.Builder(Subscribe_Activity.this)
                                        .setTitle("Mission Group IV 2016 -ன் சிறப்புகள்")
                                        .setMessage("1.12,000-த்திற்கும் மேற்பட்ட வினா – விடைத் தொகுப்புகள் மற்றும் சிறப்புக் குறிப்புகள். \n" +
                                                "2.அனுபவம் வாய்ந்த வல்லுனர்களைக் கொண்டு தயாரிக்கப்பட்ட அதிகமான தேர்வுகள். \n" +
                                                "3.எளிமையான கையேடுகள்.\n" +
                                                "4.கடினமான பகுதிகளையும் எளிதில் நினைவில் வைத்துக்கொள்ள சிறப்புப் பயிற்சி. \n" +
                                                "5.ஆடியோ, வீடியோ, மற்றும் PDF வடிவில் பல்வேறு வகையான சிறப்புத் தகவல்கள். \n" +
                                                "6.நினைவுத்திறனை மேம்படுத்திட சுலபமான பயிற்சி குறிப்புகள். \n" +
                                                "7.பல ஆயிரம் மதிப்புடைய, பாடங்கள் மற்றும் வினா தொகுப்புகள் சலுகை விலையில் உங்களுக்காக. இந்த சிறப்புச் சலுகை சில நாட்களுக்கு  மட்டுமே !\n" +
                                                "\n" +
                                                "எங்களின் பயிற்சி ! \n" +
                                                "உங்களின் முயற்சி ! \n" +
                                                "முதல் தரமான வெற்றி !").show();
                                break;
                            case R.id.nav_shortcut:
                                addShortcut();
                                break;
                            case R.id.nav_payment :

                                // Payment is offered only when p_status is not "3"; with "3" the
                                // user gets an acknowledgement dialog that can only be closed with
                                // Ok.
                                if (!sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("3")) {
                                    Intent i1 = new Intent(Subscribe_Activity.this, Main_send_pay.class);
                                    startActivity(i1);
                                } else {
                                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(Subscribe_Activity.this);
                                    alert.setCancelable(false);
                                    alert.setTitle("TNPSC Tamil ");
                                    alert.setMessage("Mission Group - IV already activated");
                                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alert.show();
                                }

                                break;
                            case R.id.nav_code:

                                // Activation input follows the same p_status rule as payment. The
                                // dialog is non-cancelable, so only Activate or Cancel closes it.
                                if (!sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("3")) {
                                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(Subscribe_Activity.this);
                                    alert.setCancelable(false);
                                    final EditText edittext = new EditText(Subscribe_Activity.this);
                                    alert.setTitle("Enter Your Activation Code");
                                    InputFilter[] FilterArray = new InputFilter[1];
                                    // 19 characters fits 16 code characters plus the three dashes
                                    // the watcher inserts.
                                    FilterArray[0] = new InputFilter.LengthFilter(19);

                                    edittext.setFilters(FilterArray);
                                    // Consuming the long press blocks the default selection and
                                    // paste menu, so the code has to be typed.
                                    edittext.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View arg0) {
                                            // No action
                                            return true;
                                        }
                                    });
                                    // Inserts dashes in the form XXXX-XXXX-XXXX-XXXX as the user
                                    // types. len records the length before each edit, so a dash is
                                    // added only when the text grew, not on deletion.
                                    edittext.addTextChangedListener(new TextWatcher() {
                                        int len = 0;

                                        @Override
                                        public void afterTextChanged(Editable arg0) {

                                            String str = edittext.getText().toString();
                                            // Example: typing the fourth character moves the
                                            // length from 3 to 4, so "ABCD" becomes "ABCD-". The
                                            // append re-enters this method at length 5, which
                                            // matches no branch, so nothing loops. Backspacing
                                            // from 5 to 4 leaves len at 5, so no dash is re-added.
                                            if (str.length() == 4 && len < str.length()) {
                                                edittext.append("-");
                                            } else if (str.length() == 9 && len < str.length()) {
                                                edittext.append("-");
                                            } else if (str.length() == 14 && len < str.length()) {
                                                edittext.append("-");
                                            }
                                        }

                                        @Override
                                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                            String str = edittext.getText().toString();
                                            len = str.length();

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                                        }
                                    });

                                    alert.setView(edittext);
                                    alert.setPositiveButton("Activate", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            // An empty field only produces a toast; the dialog
                                            // still closes, because Activate is a standard dialog
                                            // button.
                                            if (edittext.getText().toString().length() != 0) {

                                                if (Utils.isNetworkAvailable(Subscribe_Activity.this)) {

                                                    // Dashes are stripped from both values. A code typed
                                                    // as ABCD-EFGH-IJKL-MNOP is sent as 16 characters,
                                                    // and an id_txt of 12-34-56-78 is sent as 12345678.
                                                    code_send_thread(edittext.getText().toString().replace("-", ""), "" + sharedPreference.getString(Subscribe_Activity.this, "id_txt").replace("-", ""));
                                                } else {

                                                    Utils.toast_center(Subscribe_Activity.this, "இணையதள சேவையை சரிபார்க்கவும் ");

                                                }
                                            } else {
                                                Utils.toast_center(Subscribe_Activity.this, "Please Enter the Activation Code");
                                            }
                                        }
                                    });
                                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alert.show();
                                } else {
                                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(Subscribe_Activity.this);
                                    alert.setCancelable(false);
                                    alert.setTitle("TNPSC Tamil ");
                                    alert.setMessage("Mission Group - IV already activated");
                                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alert.show();
                                }

                                break;
                            case R.id.nav_hlpcall:

                                // ACTION_DIAL only fills in the dialer; the user still places the
                                // call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:5550100100"));
                                startActivity(intent);

                                break;
                            case R.id.nav_mail:

                                // The send intent is limited to one mail app package and wrapped
                                // in a chooser; an ActivityNotFoundException becomes a toast.
                                Intent i2 = new Intent(Intent.ACTION_SEND);
                                i2.setType("message/rfc822");
                                i2.setPackage("com.google.android.gm");
                                i2.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@mail.example"});
                                try {
                                    startActivity(Intent.createChooser(i2, "Send mail..."));
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Utils.toast_center(Subscribe_Activity.this, "There are no email clients installed.");
                                }

                                break;
                            default:
                                break;

                        }

                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        return true;
                    }
                });
    }
    @SuppressWarnings("NullableProblems")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer; every other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the launcher, through the INSTALL_SHORTCUT broadcast, to add an icon that starts this
     * activity with ACTION_MAIN. The broadcast gets no reply, so the user sees no confirmation
     * either way.
     */
    private void addShortcut() {
        // Adds a home screen shortcut for this activity
        Intent shortcutIntent = new Intent(getApplicationContext(),
                Subscribe_Activity.class);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "TNPSC Mission Group IV");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                        R.mipmap.mission_launcher));

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
        getApplicationContext().sendBroadcast(addIntent);



    }


    /**
     * Opens a file by MIME type through ACTION_VIEW. The path is the external storage root plus
     * Utils.APP_PATH_SD_CARD plus file_name, the same pattern DownloadFileAsync1 writes to. When
     * no viewer matches, a toast is shown.
     */
    public void file_open(String strrr,String file_name) {
        File pdfFile = new File(Environment.getExternalStorageDirectory()+Utils.APP_PATH_SD_CARD+file_name);

        Uri path = Uri.fromFile(pdfFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, strrr);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Utils.toast_center(Subscribe_Activity.this, "No Application available to view PDF");
        }
    }

    /**
     * Formats a byte count for the download label with two decimals and 1024-based units. Example:
     * 1,572,864 bytes gives m = 1.5, so the result is "1.50MB". Only above 1,073,741,824 bytes is
     * the GB branch taken.
     */
    public String size(int size){
        String hrSize = null;

        double k = size/1024.0;
        double m = ((size/1024.0)/1024.0);
        double g = (((size/1024.0)/1024.0)/1024.0);

        DecimalFormat dec = new DecimalFormat("0.00");
        if ( g>1 ) {
            hrSize = dec.format(g).concat("GB");
        } else if ( m>1 ) {
            hrSize = dec.format(m).concat("MB");
        } else {
            hrSize = dec.format(m).concat("MB");
        }
        return hrSize;
    }
    /**
     * Called from the download's worker thread, so the toast and the dialog teardown are posted to
     * the UI thread.
     */
    void showError(final String err){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.toast_center(Subscribe_Activity.this,err);
                rotateloading12.stop();;progress1.dismiss();
            }
        });
    }
    /**
     * Views of the download dialog, assigned in down_dia1 and updated by DownloadFileAsync1 and
     * showError; they are null until down_dia1 has run.
     */
    RotateLoading rotateloading12;
    TextView down_state,down_path;
    SeekBar SeekBar1;
    Dialog progress1;
    /**
     * Builds and shows the non-cancelable download dialog, resets the bar to 0 and starts the
     * spinner. The target path is computed only for the down_path label, which is then hidden.
     */
    public void down_dia1(String file_name)
    {
        progress1 = new Dialog(Subscribe_Activity.this,R.style.AppTheme);
        progress1.setContentView(R.layout.down_progress);
        progress1.setCancelable(false);
        progress1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

        rotateloading12 = (RotateLoading) progress1.findViewById(R.id.rotateloading);
        down_state = (TextView)progress1.findViewById(R.id.down_state);
        SeekBar1 = (SeekBar)progress1.findViewById(R.id.SeekBar1);
        down_path = (TextView)progress1.findViewById(R.id.down_path);


        File direct = new File(Environment.getExternalStorageDirectory()+Utils.APP_PATH_SD_CARD+"/"+file_name);
        down_path.setText(""+direct.getAbsolutePath());
        down_path.setVisibility(View.GONE);
        SeekBar1.setProgress(0);
        down_state.setText("Starting download...");


        rotateloading12.start();
        progress1.show();


    }
    String file_url;
    int keyDel;
    /**
     * Last known server id for the tab being refreshed. The refresh handlers set it, the load
     * tasks send it as lastid and advance it on their worker threads.
     */
    int preLast_id;
    String file_namee="";
    String file_formatee="";
    public static String response = "";
    public static String timing = "";
    public static String registrationid= "";
    /**
     * Status text from the latest activation reply, which code_send_thread's handler maps to the
     * message shown. As a field it keeps its value across calls, so a request that yields no
     * status leaves the earlier value in place before mapping.
     */
    String code_msg = "";
    /**
     * check_reg's worker sets this to 1 when the server's purchase status differs from the stored
     * one; the UI handler shows a notice and resets it to 0.
     */
    int state_check = 0;

    /**
     * MIME type that file_open receives once a download completes.
     */
    String strr;
    /**
     * Streams file_url to external storage on a worker thread while posting byte progress to the
     * dialog from down_dia1. doInBackground returns null on success and a message on failure;
     * onPostExecute then either opens the file or deletes the partial copy.
     */
    class DownloadFileAsync1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {

                URL url = new URL(aurl[0]);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.connect();

                // A non-200 reply returns early with the status code and message, before any file
                // is created, and onPostExecute treats it as a failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                // The total length sets the seek bar's maximum; the update is posted because views
                // may only be touched on the main thread.
                final int fileLength = connection.getContentLength();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SeekBar1.setMax(fileLength);

                    }
                });

                // The name comes from the file_namee field set before execute, not from the task's
                // argument.
                File pdfFile = new File(Environment.getExternalStorageDirectory()+Utils.APP_PATH_SD_CARD+file_namee);
                // input stream to read file
                input = connection.getInputStream();

                // Output stream to write file
                output = new FileOutputStream(pdfFile);

                byte data[] = new byte[4096];
                long total = 0;

                // Reads 4096-byte chunks until end of stream. On cancellation the task returns
                // early, and AsyncTask then calls onCancelled instead of onPostExecute, so the
                // file is neither opened nor deleted.
                while ((count = input.read(data)) != -1 ) {
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    output.write(data, 0, count);
                    // Copy into a final local so the posted Runnable can capture the running
                    // total.
                    final long finalTotal = total;
                    // publishing the progress....
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SeekBar1.setProgress((int) finalTotal);

                            // Example: 2,048,000 of 4,096,000 bytes gives 50, shown as "(50%)".
                            float per = ((float) finalTotal / fileLength) * 100;

                            down_state.setText("Downloaded " +size((int) finalTotal) + "/ " + size(fileLength) + "(" + (int) per + "%)");


                        }
                    });

                }
                // Null signals success to onPostExecute.
                return null;
            } catch (Exception e) {
                // Any exception, including failure to open the output file, is reported as a toast
                // and closes the dialog. The returned text makes onPostExecute delete the partial
                // file.
                showError("Error : IOException " + e);
                System.out.println("ERRORRR : "+e);

                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rotateloading12.stop();;
                            progress1.dismiss();
                        }
                    });
                }catch (Exception e1){
                    e1.printStackTrace();
                }

                return e.toString();
            } finally {
                // Streams are closed and the connection released on every path, including the
                // early returns above.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
        }

        /**
         * A non-null result deletes the file at the same path and shows a connection toast; null
         * opens the file with strr as its MIME type.
         */
        @Override
        protected void onPostExecute(String unused) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateloading12.stop();
                        progress1.dismiss();
                        if (unused != null) { new File(Environment.getExternalStorageDirectory()+Utils.APP_PATH_SD_CARD+file_namee).delete(); Utils.toast_center(Subscribe_Activity.this, "இணையதள சேவையை சரிபார்க்கவும் "); return; }

                        file_open(strr,file_namee);
                    }
                });
            }catch (Exception e){

            }
        }

    }

    /**
     * Full-screen terms dialog: a WebView shows the terms page and a checkbox records acceptance.
     * One button just closes the dialog; the other, once the terms are accepted, opens MyActivity.
     */
    public void giv_agree_dia()
    {
        final Dialog giv_agree_dia = new Dialog(Subscribe_Activity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        giv_agree_dia.setContentView(R.layout.rules_lay);
        giv_agree_dia.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final WebView webb = (WebView) giv_agree_dia.findViewById(R.id.webb);
        final AppCompatCheckBox agree_but = (AppCompatCheckBox) giv_agree_dia.findViewById(R.id.agree_but);
        AppCompatButton but_free = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_free);
        AppCompatButton but_buy = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_buy);
        CardView card_free = (CardView) giv_agree_dia.findViewById(R.id.card_free);
        CardView view1 = (CardView) giv_agree_dia.findViewById(R.id.card_buy);




        webb.loadUrl("http://files.example/data/t_and_c.html");


        // The free option is shown only for p_status "1", "0" or the empty string; every other
        // value hides it.
        if (sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("1") || sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("0") || sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("")){
            card_free.setVisibility(View.VISIBLE);
        } else {
            card_free.setVisibility(View.GONE);
        }

        webb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load replaces the page with a short failure message.
                webb.loadData("Failed to load ... ", "text/html", "UTF-8");
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Same progress handling as view_data's client, but with false passed to
                // Utils.progress1.
                Utils.progress1(Subscribe_Activity.this,false).show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Utils.progress1.dismiss();
                }catch (Exception e){
                }
                super.onPageFinished(view, url);
            }
        });

        // With p_status "3" the buy button is relabelled; its click still requires the checkbox.
        if ( sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("3")){

            System.out.println("=====/////---" + sharedPreference.getString(Subscribe_Activity.this, "p_status")+"--not purchase");

            but_buy.setText("GO");
        }


        but_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giv_agree_dia.dismiss();
            }
        });

        but_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening MyActivity requires the terms checkbox; otherwise only a toast appears
                // and the dialog stays open.
                if (agree_but.isChecked()){
                    giv_agree_dia.dismiss();
                    Intent i = new Intent(Subscribe_Activity.this ,MyActivity.class);
                    startActivity(i);
                } else {
                    Utils.toast_center(Subscribe_Activity.this,"Pleas accept our terms and conditions");
                }


            }
        });
        giv_agree_dia.show();
    }

    /**
     * Fetches new items for page 0 into down_files1. The endpoint receives preLast_id as lastid,
     * and each returned object whose id is not already a uid is inserted. A null result means
     * success; "error" makes onPostExecute show a connection toast.
     */
    public void load_date(){

        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress dialog opened here is closed through Utils.progress2 in
                // onPostExecute, whether or not the fetch worked.
                Utils.progress2(Subscribe_Activity.this, "", false).show();
            }
            @Override
            protected String doInBackground(String... params) {
                try {
                    System.out.println("feedback_update_thread starts");

                    String result = null;
                    InputStream is = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    System.out.println("Update==="+preLast_id);
                    // preLast_id is read here on the worker thread after the click handler set it.
                    // Example: 42 is sent as lastid=42.
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id+"" ));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://files.example/data/getbooks1.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        // A connection failure is only logged. is stays null, so the read below
                        // fails inside its own silent catch and result stays null.
                        Log.e("log_tag", "Error in http connection" + e.toString());

                    }
                    //convert response to string
                    try {
                        // Reads the whole body as ISO-8859-1 text, line by line. The first
                        // readLine is appended unconditionally, so an empty body becomes the text
                        // "null" plus a newline.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";

                        while ((line = reader.readLine()) != null) {

                            sb.append(line + "\n");
                        }

                        is.close();
                        result = sb.toString();


                    } catch (Exception e) {
                    }
                    //parse json data
                    try {
                        // A null or non-array body makes this step throw, and either catch returns
                        // "error".
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("Update===" + result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            // Rows are matched on uid, so running the same fetch twice does not
                            // duplicate items.
                            Cursor c1 = myDB.rawQuery("select * from down_files1 where uid = ?", new String[]{json_data.getString("id")});
                            if (c1.getCount() == 0) {

                                String file_name = "";

                                // The filename column is stored empty for this table.
                                myDB.execSQL("INSERT INTO down_files1 (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);", new Object[]{json_data.getString("id"), json_data.getString("type"), json_data.getString("category"), json_data.getString("title"), json_data.getString("description"), file_name, json_data.getString("date"), json_data.getString("imgurl"), json_data.getString("paid_free")});
                                // preLast_id moves only when a row is actually inserted; ids
                                // already present in the table leave it unchanged.
                                preLast_id = json_data.getInt("id");


                            }
                            c1.close();

                        }

                    } catch (JSONException e) {
                        return "error";
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                    return "error";
                }
                return null;
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                // Runs on the main thread: closes the progress dialog, shows a toast for any
                // non-null result, and returns the pager to the index the refresh button saved.
                try {
                    Utils.progress2.dismiss();
                    if (s != null) Utils.toast_center(Subscribe_Activity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                    mPager.setCurrentItem(sharedPreference.getInt(Subscribe_Activity.this,"mPager"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
    /**
     * Same flow as load_date for page 1. It posts lastid to a different endpoint and fills
     * down_files, including the reply's filename.
     */
    public void load_date1(){

        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progress2(Subscribe_Activity.this, "", false).show();
            }
            @Override
            protected String doInBackground(String... params) {
                try {
                    System.out.println("feedback_update_thread starts");

                    String result = null;
                    InputStream is = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    System.out.println("Update==="+preLast_id);
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id+"" ));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://files.example/data/getmaterials.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());

                    }
                    //convert response to string
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";

                        while ((line = reader.readLine()) != null) {

                            sb.append(line + "\n");
                        }

                        is.close();
                        result = sb.toString();


                    } catch (Exception e) {
                    }
                    //parse json data
                    try {
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("Update===" + result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            Cursor c1 = myDB.rawQuery("select * from down_files where uid = ?", new String[]{json_data.getString("id")});
                            if (c1.getCount() == 0) {

                                myDB.execSQL("INSERT INTO down_files (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);", new Object[]{json_data.getString("id"), json_data.getString("type"), json_data.getString("category"), json_data.getString("title"), json_data.getString("description"), json_data.getString("filename"), json_data.getString("date"), json_data.getString("imgurl"), json_data.getString("paid_free")});

                            }
                            c1.close();

                            // Unlike load_date, preLast_id follows every element, inserted or not.
                            // Example: ids 43 and 44 in the reply leave preLast_id at 44.
                            preLast_id = json_data.getInt("id");
                        }

                    } catch (JSONException e) {
                        return "error";
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                    return "error";
                }
                return null;
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                try {
                    Utils.progress2.dismiss();
                    if (s != null) Utils.toast_center(Subscribe_Activity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                    mPager.setCurrentItem(sharedPreference.getInt(Subscribe_Activity.this,"mPager"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
    /**
     * Same flow for page 2; the reply's objects fill test_files.
     */
    public void load_date2(){

        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progress2(Subscribe_Activity.this, "", false).show();
            }
            @Override
            protected String doInBackground(String... params) {
                try {
                    System.out.println("feedback_update_thread starts");

                    String result = null;
                    InputStream is = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    System.out.println("Update==="+preLast_id);
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id+"" ));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://files.example/data/gettests.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());

                    }
                    //convert response to string
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";

                        while ((line = reader.readLine()) != null) {

                            sb.append(line + "\n");
                        }

                        is.close();
                        result = sb.toString();
                        System.out.println("===="+result);


                    } catch (Exception e) {
                    }
                    //parse json data
                    try {
                        JSONArray jArray = new JSONArray(result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            Cursor c1 = myDB.rawQuery("select * from test_files where uid = ?", new String[]{json_data.getString("id")});
                            if (c1.getCount() == 0) {

                                // uid is bound as an int read from id, and the reply's active
                                // value is stored in the activate column; user_pos keeps its
                                // default.
                                myDB.execSQL("INSERT INTO test_files (uid,testid,testname,title,description,testtype,date,starttime,endtime,duration,total,activate,completed)values(?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{json_data.getInt("id"), json_data.getString("testid"), json_data.getString("testname"), json_data.getString("title"), json_data.getString("description"), json_data.getString("testtype"), json_data.getString("date"), json_data.getString("starttime"), json_data.getString("endtime"), json_data.getString("duration"), json_data.getString("total"), json_data.getString("active"), json_data.getString("completed")});

                            }
                            c1.close();

                            preLast_id = json_data.getInt("id");
                        }

                    } catch (JSONException e) {
                        return "error";
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                    return "error";
                }
                return null;
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    Utils.progress2.dismiss();
                    if (s != null) Utils.toast_center(Subscribe_Activity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                    mPager.setCurrentItem(sharedPreference.getInt(Subscribe_Activity.this,"mPager"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Sends an activation code and registration id from a plain worker thread, then reports the
     * outcome on the UI thread. The worker only stores the reply's status text in code_msg. The
     * Handler shows the matching message; for an applied code it also records p_status "3" and
     * finishes the activity once the user taps OK.
     */
    public void code_send_thread(final String coupon , final String registrationid) {
        Utils.progress2(Subscribe_Activity.this,"", false).show();
        // The no-argument Handler binds to the looper of the thread that creates it, here the UI
        // thread, so handleMessage already runs there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {  // calling in ui thread...
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        try {

                            Utils.progress2.dismiss();



                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Known replies are shown as they are, and "Activation Code Applied" also
                        // stores p_status "3". Any other text, such as an empty code_msg after a
                        // failed first request, is replaced by "Activation Code Does Not Exist".
                        if (code_msg.equals("This Activation Code is Already Used")) {

                        } else if (code_msg.equals("Activation Code Applied")) {
                            sharedPreference.putString(Subscribe_Activity.this,"p_status","3");
                        }
                        else if (code_msg.equals("Activation Code Does Not Exist") || code_msg.equals("Invalid Registration ID")){

                        } else {
                            code_msg="Activation Code Does Not Exist";
                        }
                        new AlertDialog.Builder(Subscribe_Activity.this)
                                .setMessage(code_msg)
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The activity closes only when the status is now "3", so
                                        // failed attempts keep the user on this screen.
                                        if (sharedPreference.getString(Subscribe_Activity.this,"p_status").equals("3")) {
                                            finish();
                                        }
                                    }

                                })
                                .show();

                    }
                };
                runOnUiThread(runnable);
            }
        };

        Thread checkUpdate = new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts"+registrationid);
                    InputStream is = null;

                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    nameValuePairs.add(new BasicNameValuePair("coupon", coupon));
                    nameValuePairs.add(new BasicNameValuePair("registrationid", ""+registrationid+""));
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://files.example/data/couponcode.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }

                    try {
                        // As in the loaders, a null stream from a failed request makes this line
                        // throw. The outer catch logs it and code_msg keeps its previous value.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";

                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        String result = sb.toString();
                        System.out.println("feedback_update_thread startsr" + result );
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("feedback_update_thread startsr2" + result );
                        // When the array holds several objects, the status of the last one wins.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            code_msg = json_data.getString("status");
                        }

                    }catch (JSONException e) {
                        System.out.println("feedback_update_thread startse1" + e );
                    }
                } catch (Exception e) {
                    System.out.println("feedback_update_thread startse2" + e );
                }

                // Sent after both normal completion and any caught exception, so the progress
                // dialog is closed and a result dialog follows.
                handler.sendEmptyMessage(0);
            }
        };

        checkUpdate.start();


    }

    /**
     * Re-reads this device's registration record from the server and mirrors it locally. Purchase
     * status, trial date, name, email and the formatted registration id go to preferences; profile
     * fields go to usesr_profile. The UI handler closes the progress dialog and shows a notice
     * only when the stored status changed.
     */
    public void check_reg() {
        Utils.progress2(Subscribe_Activity.this,"", false).show();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {  // calling in ui thread...
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");

                        Utils.progress2.dismiss();

                        // state_check is reset here, so the next refresh starts clean.
                        if (state_check != 0) {
                            state_check = 0;
                            new AlertDialog.Builder(Subscribe_Activity.this)
                                    .setMessage("Your Status Updated")
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }

                                    })
                                    .show();

                        }
                    }
                };
                runOnUiThread(runnable);
            }
        };

        Thread checkUpdate = new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    InputStream is = null;

                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    // The request identifies the device by the account email and Android id from
                    // Utils, with action "first".
                    nameValuePairs.add(new BasicNameValuePair("action", "first"));
                    nameValuePairs.add(new BasicNameValuePair("email", ""+ Utils.email_get(Subscribe_Activity.this)+""));
                    nameValuePairs.add(new BasicNameValuePair("androidid", "" + Utils.android_id(Subscribe_Activity.this) + ""));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://files.example/data/regisrtation.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }

                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";

                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        String result = sb.toString();
                        System.out.println("=====/////" + result);
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("=====/////" + result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            // There are three kinds of reply. "com" carries the full record and
                            // updates local state. "not" stores timing and the mobile number in
                            // the static fields, and anything else only records the response word.
                            if (json_data.getString("response").equals("com")) {

                                System.out.println("=====/////" + json_data.getString("response"));

                                response=json_data.getString("response");

                                // Compared before overwriting so that a change can be reported;
                                // equal values leave state_check as it was.
                                if (!sharedPreference.getString(Subscribe_Activity.this, "p_status").equals(json_data.getString("purchasestatus"))) {
                                    state_check = 1;
                                }

                                sharedPreference.putString(Subscribe_Activity.this, "p_status" , json_data.getString("purchasestatus"));
                                sharedPreference.putString(Subscribe_Activity.this, "free_date" , json_data.getString("freetraildate"));
                                // Builds the displayed id from the first eight characters, in
                                // pairs. Example: "12345678" becomes "12-34-56-78". A shorter id
                                // throws StringIndexOutOfBoundsException, which the outer handler
                                // catches after p_status and free_date are already stored.
                                String split = "" + (json_data.getString("registrationid").charAt(0) + "" + json_data.getString("registrationid").charAt(1)) + "-" + json_data.getString("registrationid").charAt(2) + "" + json_data.getString("registrationid").charAt(3) + "-" + json_data.getString("registrationid").charAt(4) + "" + json_data.getString("registrationid").charAt(5) + "-" + json_data.getString("registrationid").charAt(6) + "" + json_data.getString("registrationid").charAt(7);

                                sharedPreference.putString(Subscribe_Activity.this, "picturenem" , json_data.getString("name"));
                                sharedPreference.putString(Subscribe_Activity.this,"id_txt",split);
                                sharedPreference.putString(Subscribe_Activity.this,"id_mail",json_data.getString("email"));

                                String strr ="";

                                // Profile rows are keyed by email. A new address inserts a row
                                // with an empty photo. An existing one updates name, phone, city,
                                // district and reg_id but leaves photo and status.
                                Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = ? " , new String[]{json_data.getString("email")});
                                if(c1.getCount()==0) {

                                    myDB.execSQL("INSERT INTO usesr_profile (mail,name,mobile_no,native,dist,photo,reg_id,status)values(?,?,?,?,?,?,?,?);", new Object[]{json_data.getString("email"), json_data.getString("name"), json_data.getString("mobileno"), json_data.getString("city"), json_data.getString("district"), strr, split, json_data.getString("purchasestatus")});


                                } else {

                                    myDB.execSQL("UPDATE usesr_profile SET name=?,mobile_no=?,native=?, dist = ? , reg_id = ? where mail=? ;", new Object[]{json_data.getString("name"), json_data.getString("mobileno"), json_data.getString("city"), json_data.getString("district"), split, json_data.getString("email")});

                                }
                                c1.close();
                            } else if (json_data.getString("response").equals("not")) {
                                response=json_data.getString("response");
                                timing = json_data.getString("timing");
                                registrationid = json_data.getString("mobileno");
                            } else {
                                response=json_data.getString("response");

                            }

                        }

                    }catch (JSONException e) {
                        System.out.println("=====/////" + e );
                    }
                } catch (Exception e) {

                    System.out.println("=====/////" + e );
                }

                // Sent whatever happened above, so the progress dialog is closed even after a
                // failed request.
                handler.sendEmptyMessage(0);
            }
        };

        checkUpdate.start();


    }


    /**
     * Back first closes an open drawer; otherwise it finishes the activity. Returning true stops
     * the default handling for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    finish();

                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
