/*
 * Builds a test menu screen whose buttons open a random online test in a web dialog, launch the
 * online test screen, show a month-by-month archive of dates, or start the daily test. The archive
 * buttons call archiveload, which reads months and their dates from the helper database on a
 * background thread into groupList, dateloadstr and laptopCollection, then archivfun shows them in
 * an expandable list. In mode 0, picking a date shows that date's notes from the local
 * notify_data_table, and notifyload downloads them first when none are stored. In mode 1, picking
 * a date opens a web page for it. The daily test button reads and writes several string
 * preferences that decide whether Questions1, a settings alert or DailyTestReport opens, and an
 * interstitial ad loaded at view creation is shown when a web dialog closes.
 */
package Fragments;

import adapters.ExpandableListAdapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import brinoria.tnpsc.DailyTestReport;
import brinoria.tnpsc.DataBaseHelper;
import brinoria.tnpsc.Main_view_web;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.R;
import brinoria.tnpsc.RippleView;
import brinoria.tnpsc.Settings;
import brinoria.tnpsc.SharedPreference;
import brinoria.tnpsc.SharedPreference1;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.fbads;
import brinoria.tnpsc.online_test;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Test_Fragment1 extends Fragment {
    /**
     * Private local database opened in onCreateView; the daily test handler, archivfun, notifyload
     * and dataview_fun all query it for the daily_test and notify_data_table tables.
     */
    SQLiteDatabase myDB;
    SharedPreference1 mPreferences = new SharedPreference1();
    /**
     * Helper whose getQry answers the archivesdate queries that build the month groups and their
     * dates.
     */
    DataBaseHelper db;
    private float mDownPosX;
    private float mDownPosY;
    /**
     * Parsed form of strval, rebuilt in notifyload's handler each time a download finishes.
     */
    JSONArray strvalArray;
    /**
     * Raw response body written by notifyload's worker thread and read by its handler on the UI
     * thread; a failed read leaves the previous value in place.
     */
    String strval;
    float MOVE_THRESHOLD_DP;
    private boolean mMoveOccured;
    /**
     * strmsg and strtit are parallel arrays filled in list order by dataview_fun, so a list
     * position indexes both; dateloadstr holds month names in query order and is shared by
     * createGroupList, createGroupList1, createCollection and createCollection1.
     */
    String[] strmsg, strtit, dateloadstr;

    /**
     * groupList (month names) and laptopCollection (month name to its dates) are the two
     * structures handed to ExpandableListAdapter; childList is the date list last built by
     * loadChild.
     */
    List<String> groupList;
    List<String> childList;
    Map<String, List<String>> laptopCollection;
    private SharedPreference sharedPreference = new SharedPreference();
    /**
     * Created only when the "Add_remove" preference is 0; dialog_dismiss_fun checks that same
     * preference before using it.
     */
    InterstitialAd notinterstitialAd;
    Cursor c1 = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both databases are opened before any listener is installed, because the click handlers
        // below query them.
        db = new DataBaseHelper(getActivity());
        myDB = getActivity().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // An "Add_remove" value other than 0 leaves notinterstitialAd null and no ad is requested.
        if (sharedPreference.getInt(getActivity(), "Add_remove") == 0) {
            notinterstitialAd = new InterstitialAd(getActivity());
            notinterstitialAd.setAdUnitId(Utils.INTERSTITIAL_AD_Noti_Exit);
            AdRequest notadRequest = new AdRequest.Builder().build();
            notinterstitialAd.loadAd(notadRequest);
        }
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);
        RippleView ran_test = (RippleView) rootView.findViewById(R.id.ran_test);
        RippleView online_test = (RippleView) rootView.findViewById(R.id.online_test);
        RippleView daily_qa = (RippleView) rootView.findViewById(R.id.daily_qa);
        RippleView ran_ca = (RippleView) rootView.findViewById(R.id.ran_ca);

        // Mode 1 archive opens each date as a web page, so the network is required before the list
        // is even built.
        ran_ca.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    archiveload(1);
                } else {
                    Utils.toast_center(getActivity(), "Please connect internet");
                }
            }
        });
        ran_test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // The very first tap shows the local intro page (mode 1) and sets the flag to
                    // 1; every later tap loads the quiz page directly (mode 2).
                    if (sharedPreference.getInt(getActivity(), "random_online_test") == 0) {
                        sharedPreference.putInt(getActivity(), "random_online_test", 1);
                        view_data(1, "Random Online Test");
                    } else {
                        view_data(2, "Random Online Test");
                    }
                } else {
                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும்");
                }
            }
        });

        online_test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent i = new Intent(getActivity(), online_test.class);
                    startActivity(i);
                } else {
                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும்");
                }
            }
        });
        daily_qa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network check here: in mode 0, dates whose notes are already stored can be
                // viewed offline, and archivfun checks the network only when a date needs
                // downloading.
                archiveload(0);
            }
        });

        RippleView daily_testt = (RippleView) rootView.findViewById(R.id.daily_testt);

        daily_testt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPreferences.putString(getActivity(), "questionmode", "dailytest");
                // Looks for a daily_test row for the date held in the "date" preference; a count
                // of 0 means no test is recorded for that date yet.
                Cursor c = myDB.rawQuery("select date from daily_test where date='" + mPreferences.getString(getActivity(), "date") + "'", null);
                System.out.println(c.getCount() + "date   " + mPreferences.getString(getActivity(), "date"));
                // When no test is recorded and the daily test is not disabled, the flags are set
                // so the branch below sees "dailytest" as "yes" and starts a new test.
                if (c.getCount() == 0 && !mPreferences.getString(getActivity(), "daily_test").contains("no")) {
                    mPreferences.putString(getActivity(), "dailytest", "yes");
                    mPreferences.putString(getActivity(), "questionmode", "dailytest");
                    mPreferences.putString(getActivity(), "testtype", "test");
                    mPreferences.putString(getActivity(), "fromAlarmManger", "yes");
                    // Today's test is a fresh draw, whichever of the settings alert's buttons opens it (a report's review or retry left its own set).
                    mPreferences.putString(getActivity(), "random_array_value1", "0");
                }
                c.close();
                // The order of checks matters: a "daily_test" value containing "no" blocks the
                // test even when "dailytest" is "yes".
                if (mPreferences.getString(getActivity(), "daily_test").contains("no")) {
                    Utils.toast_center(getActivity(), "You disable the daily test");
                } else if (mPreferences.getString(getActivity(), "dailytest").equals("yes")) {
                    // "settings_status" becomes "yes" after the alert's "Don't show again" or
                    // "View Settings" and "no" after "Remind Later"; "no" shows the alert again,
                    // and any other value, such as an empty one, opens nothing on this tap.
                    if (mPreferences.getString(getActivity(), "settings_status").contains("yes")) {
                        mPreferences.putString(getActivity(), "random_array_value1", "0");
                        Intent i = new Intent(getActivity(), Questions1.class);
                        startActivity(i);
                    } else if (mPreferences.getString(getActivity(), "settings_status").equals("no")) {
                        alertSettingAvailable();
                    }
                } else if (mPreferences.getString(getActivity(), "dailytest").equals("")) {
                    mPreferences.putString(getActivity(), "dailytest", "yes");
                    mPreferences.putString(getActivity(), "questionmode", "dailytest");
                    mPreferences.putString(getActivity(), "testtype", "test");
                    mPreferences.putString(getActivity(), "fromAlarmManger", "yes");
                    alertSettingAvailable();
                } else {
                    mPreferences.putString(getActivity(), "questionmode", "dailytest");
                    mPreferences.putString(getActivity(), "testtype", "test");
                    mPreferences.putString(getActivity(), "random_array_value1", "0");
                    Intent i = new Intent(getActivity(), DailyTestReport.class);
                    startActivity(i);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // fbads.adVieww is a static banner view shared through fbads, so it is destroyed along
        // with this fragment.
        if (fbads.adVieww != null) {
            fbads.adVieww.destroy();
        }
    }

    /**
     * Shows a full-screen dialog with a WebView whose content depends on val: 0 loads the archive
     * page for the date in newstrdate, 1 shows a local intro page with a link to the quiz, and 2
     * loads the quiz page. newstrdate is always used as the title, so in modes 1 and 2 it is only
     * a caption.
     */
    public void view_data(final int val, final String newstrdate) {
        final Dialog view_data_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view_data_dialog.setContentView(R.layout.view_web1);
        view_data_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        view_data_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BDBDBD")));
        final WebView content = (WebView) view_data_dialog.findViewById(R.id.content);
        content.getSettings().setJavaScriptEnabled(true);
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        LinearLayout ads_lay = (LinearLayout) view_data_dialog.findViewById(R.id.ads_lay);

        // Fills the ads_lay container in the dialog with a banner through fbads.
        fbads.fbadss_shaow(getActivity(), ads_lay);
        TextView titlee = (TextView) view_data_dialog.findViewById(R.id.titlee);
        titlee.setText("" + newstrdate);

        if (val == 0) {
            content.loadUrl("http://www.examapp.example/tnpsc/ca/getca.php?date=" + newstrdate);

        } else if (val == 1) {
            // The intro page is built in memory with font markup from Utils.bodyFont; the asset
            // base URL lets relative font and file references resolve from the bundled
            // questionfiles folder.
            String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(getActivity()) + "</head> <body>";
            summary += "<b><font face=Bamini color=brown> <font face=arial>TNPSC</font> mg;spNfrdpy; ,Jtiu ntspapl;Ls;s <font face=arial >GT</font> kw;Wk; <font face=arial >GK</font> mlq;fpa nkhj;j <font face=arial>Online Test</font>-d; njhFg;Gfspy; cs;s 10,000j;jpw;Fk; Nkyhd tpdhf;fis ,e;j <font face=arial >Random Online Test</font> %ykhf <font>15 Kjy; 200</font> Nfs;tpfSf;Fs; <font face=arial>Attend</font> nra;J nfhs;syhk;. </b></font> <br> <a href='http://www.examapp.example/quiz/index.php?app=tnpsc' align='center' ><font size ='10'> Click here... </font></a>";
            content.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        } else if (val == 2) {
            content.loadUrl("http://www.examapp.example/quiz/index.php?app=tnpsc");
        }
        content.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any load error replaces the page with a plain message, so the dialog does not
                // keep a broken page.
                content.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                        "Check your connection", "text/html", "utf-8", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In mode 0, links on the archive page leave the app through a browsable VIEW
                // intent; in modes 1 and 2 links load inside the same WebView, so the intro link
                // opens the quiz in the dialog. Returning true in both cases means the WebView
                // never follows a link on its own.
                if (val == 0) {

                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog is shown for each page start and dismissed on finish; the
                // dismiss is wrapped because Utils.progress1 may already have been dismissed or
                // replaced.
                Utils.progress1(getActivity(), true).show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Utils.progress1.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }
        });
        // Registers the interstitial to appear when this dialog is dismissed.
        dialog_dismiss_fun(view_data_dialog);
        view_data_dialog.show();
    }

    /**
     * Builds the archive lists off the UI thread and then shows them; val 0 is the notes mode with
     * "Downloaded" marks, and val 1 is the web page mode.
     */
    public void archiveload(final int val) {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute already runs on the UI thread, so runOnUiThread runs this right
                // away; the spinner cannot be cancelled by the user.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.progress2(getActivity(), "", false).show();

                    }
                });
            }

            @Override
            protected String doInBackground(String... params) {
                // val picks the month range: createGroupList starts from the earlier fixed date,
                // createGroupList1 from a later one. Each one passes val on, so val 0 ends in
                // createCollection and val 1 in createCollection1.
                if (val == 0) {
                    createGroupList(val);
                } else {
                    createGroupList1(val);
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                try {
                    // progress2 is static and set to null after dismissal, so a later check does
                    // not dismiss the same dialog twice.
                    if (Utils.progress2 != null) {
                        Utils.progress2.dismiss();
                        Utils.progress2 = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the fragment was detached while the query ran, getActivity is null and no
                // dialog is shown.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        archivfun(val);
                    }
                });
            }
        }.execute();
    }


    /**
     * Formats today as yyyy-MM-dd so SQLite's date() can compare it with comparedate.
     * Calendar.MONTH is zero-based, hence the +1; for example, month index 2 and day 5 give "-03"
     * and "-05".
     */
    public void createGroupList(int val) {
        Calendar cal = Calendar.getInstance();
        int curyear = cal.get(Calendar.YEAR);
        int curmonth = cal.get(Calendar.MONTH);
        int curday = cal.get(Calendar.DAY_OF_MONTH);
        String strmonth, strday, newstrdate;
        if ((curmonth + 1) >= 1 && (curmonth + 1) <= 9) {
            strmonth = "-0" + (curmonth + 1);
        } else {
            strmonth = "-" + (curmonth + 1);
        }
        if (curday >= 1 && curday <= 9) {
            strday = "-0" + curday;
        } else {
            strday = "-" + curday;
        }
        newstrdate = curyear + strmonth + strday;
        groupList = new ArrayList<>();

        // Distinct months in the range, newest id first; this row order becomes the order of
        // groups in the list.
        Cursor c = db.getQry("SELECT DISTINCT years,mounths FROM archivesdate where date(comparedate)>=date('2015-01-25') AND date(comparedate)<=date('" + newstrdate + "')order by id desc");
        System.out.println("SELECT DISTINCT years,mounths FROM archivesdate where date(comparedate)>=date('2015-01-25') AND date(comparedate)<=date('" + newstrdate + "')order by id desc");
        // With no rows, groupList stays empty and neither dateloadstr nor laptopCollection is
        // rebuilt.
        if (c.getCount() != 0) {
            groupList.clear();
            c.moveToFirst();
            int k = c.getCount();
            dateloadstr = new String[k];
            // dateloadstr is filled in step with groupList, so index j names the same month in
            // both.
            for (int j = 0; j < k; j++) {
                c.moveToPosition(j);
                groupList.add(c.getString(c.getColumnIndex("mounths")));
                dateloadstr[j] = c.getString(c.getColumnIndex("mounths"));
                System.out.println(j + "monthsss" + dateloadstr[j]);
            }
            if (val == 0) {
                createCollection(newstrdate, k);
            } else {
                createCollection1(newstrdate, k);
            }
        }
        c.close();
    }


    /**
     * Same as createGroupList except that months are counted from a later fixed start date; the
     * dates inside each month are still filtered by createCollection1's own range.
     */
    public void createGroupList1(int val) {
        Calendar cal = Calendar.getInstance();
        int curyear = cal.get(Calendar.YEAR);
        int curmonth = cal.get(Calendar.MONTH);
        int curday = cal.get(Calendar.DAY_OF_MONTH);
        String strmonth, strday, newstrdate;
        if ((curmonth + 1) >= 1 && (curmonth + 1) <= 9) {
            strmonth = "-0" + (curmonth + 1);
        } else {
            strmonth = "-" + (curmonth + 1);
        }
        if (curday >= 1 && curday <= 9) {
            strday = "-0" + curday;
        } else {
            strday = "-" + curday;
        }
        newstrdate = curyear + strmonth + strday;
        groupList = new ArrayList<>();

        Cursor c = db.getQry("SELECT DISTINCT years,mounths FROM archivesdate where date(comparedate)>=date('2016-01-01') AND date(comparedate)<=date('" + newstrdate + "')order by id desc");
        System.out.println("SELECT DISTINCT years,mounths FROM archivesdate where date(comparedate)>=date('2016-01-01') AND date(comparedate)<=date('" + newstrdate + "')order by id desc");
        if (c.getCount() != 0) {
            groupList.clear();
            c.moveToFirst();
            int k = c.getCount();
            dateloadstr = new String[k];
            for (int j = 0; j < k; j++) {
                c.moveToPosition(j);
                groupList.add(c.getString(c.getColumnIndex("mounths")));
                dateloadstr[j] = c.getString(c.getColumnIndex("mounths"));
                System.out.println(j + "monthsss" + dateloadstr[j]);
            }
            if (val == 0) {
                createCollection(newstrdate, k);
            } else {
                createCollection1(newstrdate, k);
            }
        }
        c.close();
    }

    /**
     * For each of the val months in dateloadstr, lists that month's dates newest first and marks
     * each one " - Downloaded" when notify_data_table already holds notes for it; archivfun
     * removes that suffix before using the date.
     */
    public void createCollection(String datestr, int val) {
        laptopCollection = new LinkedHashMap<>();
        Cursor c = null;
        for (int i = 0; i < val; i++) {
            // A month with an empty name is skipped and gets no entry in laptopCollection,
            // although groupList still lists it.
            if (dateloadstr[i].length() != 0) {
                System.out.println(val + "0k2" + dateloadstr[i]);
                // One cursor is reused across months, so the previous month's cursor is closed
                // before the next query.
                if (c != null) c.close();
                c = db.getQry("SELECT * FROM archivesdate where date(comparedate)>=date('2015-01-25') AND date(comparedate)<=date('" + datestr + "') AND mounths='" + dateloadstr[i] + "' ORDER BY comparedate DESC ");

                int k = c.getCount();
                if (k != 0) {
                    String[] names = new String[k];
                    for (int j = 0; j < k; j++) {
                        c.moveToPosition(j);
                        // One extra query per date on the local database; any matching row means
                        // notes for that date were downloaded earlier.
                        Cursor c2 = myDB.rawQuery("select * from notify_data_table where dates='" + c.getString(c.getColumnIndex("dates")) + "' ", null);
                        if (c2.getCount() == 0) {
                            names[j] = c.getString(c.getColumnIndex("dates"));
                        } else {
                            names[j] = c.getString(c.getColumnIndex("dates")) + " - Downloaded";
                        }
                        c2.close();
                    }
                    // loadChild builds a fresh childList that the put below stores under this
                    // month.
                    loadChild(names);
                }
                laptopCollection.put(dateloadstr[i], childList);

            }
        }
        c.close();
    }


    /**
     * Same grouping as createCollection but without the downloaded check; the month cursor is
     * opened and closed inside each loop pass.
     */
    public void createCollection1(String datestr, int val) {

        laptopCollection = new LinkedHashMap<>();

        for (int i = 0; i < val; i++) {
            if (dateloadstr[i].length() != 0) {
                System.out.println(val + "0k2" + dateloadstr[i]);
                Cursor c = db.getQry("SELECT * FROM archivesdate where date(comparedate)>=date('2015-01-25') AND date(comparedate)<=date('" + datestr + "') AND mounths='" + dateloadstr[i] + "' ORDER BY comparedate DESC ");

                int k = c.getCount();
                if (k != 0) {
                    String[] names = new String[k];
                    for (int j = 0; j < k; j++) {
                        c.moveToPosition(j);
                        names[j] = c.getString(c.getColumnIndex("dates"));
                    }
                    loadChild(names);
                }
                c.close();
                laptopCollection.put(dateloadstr[i], childList);

            }
        }

    }

    /**
     * Copies the names into a new list on each call, so each month in laptopCollection gets its
     * own list.
     */
    private void loadChild(String[] laptopModels) {
        childList = new ArrayList<>();
        for (String model : laptopModels)
            childList.add(model);
    }

    /**
     * Shows the month and date lists from groupList and laptopCollection in a full-screen dialog;
     * val decides what tapping a date does.
     */
    public void archivfun(final int val) {

        final Dialog dialog = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.notify_list);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        final ExpandableListView expandableListView = (ExpandableListView) dialog.findViewById(R.id.expandableListView1);
        final ExpandableListAdapter listAdapter = new ExpandableListAdapter(getActivity(), groupList, laptopCollection);

        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(listAdapter);
        TextView txtttittle = (TextView) dialog.findViewById(R.id.tittxt);
        txtttittle.setText("Select date");
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keep only one month expanded at a time
                int len = listAdapter.getGroupCount();
                for (int i = 0; i < len; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
                // After another group collapses, the list jumps back to the top so the expanded
                // month's header stays in reach.
                expandableListView.scrollTo(0, 0);

            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                String selected = (String) listAdapter.getChild(groupPosition, childPosition);

                // Mode 0 strips the display suffix to get the plain value stored in the dates
                // column; stored notes open offline, otherwise a download is started when the
                // network is up.
                if (val == 0) {
                    selected = selected.replace(" - Downloaded", "");

                    Cursor c = myDB.rawQuery("select * from notify_data_table where dates='" + selected + "' ", null);
                    if (c.getCount() == 0) {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            notifyload(selected);
                        } else {
                            Utils.toast_center(getActivity(), "Hey buddy, connect to the network");
                        }
                    } else {
                        dataview_fun(selected);
                    }
                    c.close();
                } else {
                    // Mode 1 opens the date's archive page through view_data mode 0, where links
                    // on the page open in the browser.
                    if (Utils.isNetworkAvailable(getActivity())) {
                        view_data(0, selected);
                    } else {
                        Utils.toast_center(getActivity(), "Hey buddy, connect to the network");
                    }
                }

                // Returning false leaves the list's default child-click handling in place.
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Downloads the notes for one date on a worker thread, then on the UI thread saves them to
     * notify_data_table and opens dataview_fun for that date. The worker hands its result over
     * through the strval field and an empty message to the handler.
     */
    public void notifyload(final String newstrval) {
        Utils.progress1(getActivity(), false).show();

        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        try {
                            // Expects an array of objects with id, date, title and des; any parse
                            // or database failure is caught, and dataview_fun still shows whatever
                            // is stored for the date.
                            strvalArray = new JSONArray(strval);
                            System.out.println("result=======////==" + strval);
                            for (int i = 0; i < strvalArray.length(); i++) {
                                JSONObject json_data = strvalArray.getJSONObject(i);
                                // The table is created on demand, because this is where notes are
                                // first written and other queries expect it to exist.
                                myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
                                Cursor c = myDB.rawQuery("select * from notify_data_table where data_id=? ", new String[]{json_data.getString("id")});
                                // Upsert keyed on the server's id: an existing data_id row is
                                // updated, otherwise a new row is inserted, so downloading the
                                // same date again does not add duplicate rows.
                                if (c.getCount() != 0) {
                                    c.moveToFirst();
                                    myDB.execSQL("UPDATE notify_data_table SET data_id=?,dates=?,title=?,des=? where data_id=? ;",
                                            new Object[]{json_data.getString("id"), json_data.getString("date"), json_data.getString("title"), json_data.getString("des"), json_data.getString("id")});
                                } else {
                                    myDB.execSQL("INSERT INTO notify_data_table (data_id,dates,title,des)values(?,?,?,?);",
                                            new Object[]{json_data.getString("id"), json_data.getString("date"), json_data.getString("title"), json_data.getString("des")});
                                }
                                c.close();
                            }
                        } catch (Exception e) {
                            System.out.println("result=======////==" + e);
                        }
                        dataview_fun(newstrval);
                        // The spinner shown at the start of notifyload is dismissed only after the
                        // notes dialog has been built.
                        Utils.progress1.dismiss();
                    }
                };
                getActivity().runOnUiThread(runnable);
            }
        };

        Thread checkUpdate = new Thread() {

            @Override
            public void run() {
                InputStream is = null;
                ArrayList<NameValuePair> nameValuePairs;
                try {
                    nameValuePairs = new ArrayList<>(0);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    // The date is sent as the single form field "date" in a URL-encoded POST body.
                    nameValuePairs.add(new BasicNameValuePair("date", newstrval));
                    HttpPost httppost = new HttpPost(
                            "http://www.examapp.example/tnpsc/notify/getdata.php");
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                } catch (Exception ignored) {
                }
                // If the request failed, is stays null, the read below throws, and the catch
                // ignores it, so the handler still runs on the last strval.
                try {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    sb.append(reader.readLine() + "\n");
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    is.close();
                    strval = sb.toString();
                } catch (Exception ignored) {
                    try {
                        if (is != null) is.close();
                    } catch (Exception e) {
                    }
                }
                // Sent on every path after the request, so the UI step and the spinner's dismissal
                // always follow.
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }


    /**
     * Lists the titles of the stored notes for one date. Tapping a title saves its title and body
     * under the "view_web_tit" and "view_web_msg" preferences and opens Main_view_web, which reads
     * them. When nothing is stored, it shows a message instead of the list.
     */
    public void dataview_fun(String date) {

        final Dialog notify_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        notify_dialog.setContentView(R.layout.notify_list1);
        final ListView loadstr = (ListView) notify_dialog.findViewById(R.id.listView1);
        final ArrayList<String> listvalues = new ArrayList<>();
        final ArrayAdapter<String> listadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, listvalues);
        loadstr.setAdapter(listadapter);
        TextView tittxt = (TextView) notify_dialog.findViewById(R.id.tittxt);
        TextView txtNoNotification = (TextView) notify_dialog.findViewById(R.id.txtNoNotification);
        tittxt.setText(date);
        Cursor c = myDB.rawQuery("select * from notify_data_table where dates='" + date + "' ", null);
        listvalues.clear();
        if (c.getCount() != 0) {
            strmsg = new String[c.getCount()];
            strtit = new String[c.getCount()];
            listvalues.clear();
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                strmsg[i] = c.getString(c.getColumnIndex("des"));
                strtit[i] = c.getString(c.getColumnIndex("title"));
                listvalues.add(c.getString(c.getColumnIndex("title")));
            }
            listadapter.notifyDataSetChanged();
            loadstr.setAdapter(listadapter);
        } else {
            // With no rows, the message depends on connectivity: online means the server had
            // nothing for the date, offline means the notes still need downloading.
            txtNoNotification.setVisibility(View.VISIBLE);
            loadstr.setVisibility(View.GONE);
            if (Utils.isNetworkAvailable(getActivity())) {
                txtNoNotification.setText("Data not available...");
            } else {
                txtNoNotification.setText("Please connect your internet and download your data");
            }
        }
        c.close();
        loadstr.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // pos indexes strtit and strmsg directly because both were filled in the same
                // order as listvalues.
                mPreferences.putString(getActivity(), "view_web_tit", strtit[pos]);
                mPreferences.putString(getActivity(), "view_web_msg", strmsg[pos]);
                Intent i = new Intent(getActivity(), Main_view_web.class);
                getActivity().startActivity(i);
            }
        });
        // A failure to show the dialog, such as when the activity is gone after a background
        // download, is ignored.
        try {
            notify_dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Explains the daily test and offers three choices, each of which sets "settings_status" and
     * "view_settings". "Don't show again" and "View Settings" set "settings_status" to "yes", so
     * the next tap in the daily test handler starts the test directly, while "Remind Later" sets
     * "no", so the alert comes back. The upper bound shown is Utils.dailyTestMaxQues plus 5.
     */
    public void alertSettingAvailable() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set title
        alertDialogBuilder.setTitle("Daily Test Settings");

        // set dialog message
        alertDialogBuilder
                .setMessage("Using daily test you can attend " + Utils.dailyTestMinQues + " to " + (Utils.dailyTestMaxQues + 5)
                        + " random questions from all the topics daily.\n\nBy using the settings screen you can enable or disable the daily test and also adjust the number of questions and test time.")
                .setCancelable(false)
                .setPositiveButton("Don't show again",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mPreferences.putString(getActivity(), "settings_status", "yes");
                                mPreferences.putString(getActivity(), "view_settings", "no");
                                dialog.cancel();
                                Intent i = new Intent(getActivity(), Questions1.class);
                                startActivity(i);
                            }
                        }
                )
                .setNeutralButton("Remind Later",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mPreferences.putString(getActivity(), "settings_status", "no");
                                mPreferences.putString(getActivity(), "view_settings", "no");
                                dialog.cancel();
                                Intent i = new Intent(getActivity(), Questions1.class);
                                startActivity(i);
                            }
                        }
                )
                .setNegativeButton("View Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mPreferences.putString(getActivity(), "view_settings", "yes");
                        mPreferences.putString(getActivity(), "settings_status", "yes");
                        dialog.cancel();
                        Intent i = new Intent(getActivity(), Settings.class);
                        i.putExtra("from", "homescreen");
                        startActivity(i);
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // The builder made the dialog non-cancellable, but this call overrides it, so Back closes
        // the alert without a choice and leaves both preferences unchanged.
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }


    /**
     * When the dialog closes and ads are not removed, shows the interstitial if it has loaded.
     * After the ad is closed, a new one is requested so the next dismissal has one ready.
     */
    public void dialog_dismiss_fun(Dialog dialog) {

        dialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // This is the same preference check as in onCreateView, which is where
                // notinterstitialAd is created.
                if (sharedPreference.getInt(getActivity(), "Add_remove") == 0) {

                    if (notinterstitialAd.isLoaded()) {

                        notinterstitialAd.show();

                        notinterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                notinterstitialAd.loadAd(adRequest);

                            }
                        });
                    }

                }
            }
        });

    }

    /**
     * Plain factory with no arguments bundle; all of the fragment's state is built in
     * onCreateView.
     */
    public static Fragment newInstance() {
        Test_Fragment1 f = new Test_Fragment1();
        return f;
    }
}
