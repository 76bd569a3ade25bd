/*
 * Lists scheduled tests kept in a local SQLite table, keeps that table in step with a remote test
 * list, and takes each test from question download through to attendance. Network fetches post the
 * id last seen as lastid and insert any rows not yet stored into test_files. The loaddd* methods
 * then rebuild a set of parallel string lists from that table, and the inner adapter reads those
 * lists by row position. Each row's button text is derived from the state of test_quess and
 * test_files. Tapping the button downloads questions, asks the server whether the test is live, or
 * starts quessActivity after writing the test's details to shared preferences. The free_buyy and
 * p_status preferences decide which reload method runs and which tests a user may open; any other
 * test leads to a purchase dialog.
 */
package Fragments;

import Item.Items;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import brinoria.tnpsc.MyActivity;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.cont_noti1;
import brinoria.tnpsc.quessActivity;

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
 * State is held in fields shared between the UI thread and background work. Background tasks write
 * preLast_id, error_falg, test_active and test_timee, and UI-thread callbacks read them only after
 * the task or thread has finished. The database handle is opened in onCreateView and then used
 * from both threads.
 */
public class Downloads_Fragment12 extends Fragment {
    private RecyclerView listView;
    private CustomListAdapter adapter;
    /**
     * Backs the adapter; its size is the item count and each entry carries the row's test name.
     * Every index in it must also be valid in each parallel list below, because onBindViewHolder
     * reads all of them at the same position.
     */
    private List<Items> movieList = new ArrayList<>();
    TextView txt_nomsg;
    /**
     * Sent to the server as lastid. It is seeded from the first row the unordered test_files query
     * returns and set to 0 when the table is empty, so the next fetch asks for everything. After a
     * fetch it holds the id of the last element in the server's array.
     */
    int preLast_id;
    /**
     * These lists run in parallel: index i in every one of them describes the same test_files row.
     * The loaddd* methods clear and refill them together in a single cursor pass, and the click
     * handlers look up a row's uid, test_id, date and times by the position stored in a view's
     * tag.
     */
    ArrayList<String> uid = new ArrayList<>();
    ArrayList<String> test_id = new ArrayList<>();
    ArrayList<String> testname = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    ArrayList<String> description = new ArrayList<>();
    ArrayList<String> testtype = new ArrayList<>();
    ArrayList<String> date = new ArrayList<>();
    ArrayList<String> activate = new ArrayList<>();
    ArrayList<String> stime = new ArrayList<>();
    ArrayList<String> endtime = new ArrayList<>();
    ArrayList<String> duration = new ArrayList<>();
    /**
     * Colour scheme per row, cycling "1", "2", "3" down the list; onBindViewHolder maps each value
     * to a pair of card and strip colours.
     */
    ArrayList<String> bg_clr = new ArrayList<>();
    ArrayList<String> total = new ArrayList<>();
    SharedPreference sp = new SharedPreference();
    NestedScrollView error_lay;
    /**
     * test_active and test_timee hold the last gettesttime answer for chech_ques. error_falg
     * becomes 1 when any step of a question download fails, and ques_down's handler reads it after
     * the worker thread finishes.
     */
    int test_active = 0, test_timee = 0, error_falg = 0;
    SQLiteDatabase myDB;
    /**
     * sorrt_val is 1 after a newest-first load and 0 after an oldest-first load. The sort controls
     * read it to pick the opposite order, so each tap flips the order.
     */
    int sorrt_val = 0, preLast;
    int Last;
    RotateLoading rotateloading1;
    SwipeRefreshLayout swipeContainer;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; all
     * setup happens in onCreateView.
     */
    public Downloads_Fragment12() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view lookup below relies on the ids in down_list2, so renaming a view there breaks
        // this method at runtime.
        View rootView = inflater.inflate(R.layout.down_list2, container, false);
        error_lay = rootView.findViewById(R.id.error_lay);
        error_lay.setVisibility(View.GONE);
        listView = (RecyclerView) rootView.findViewById(R.id.list);
        txt_nomsg = (TextView) rootView.findViewById(R.id.txt_nomsg);
        rotateloading1 = (RotateLoading) rootView.findViewById(R.id.rotateloading);

        RecyclerView.LayoutManager mLayoutManager;

        mLayoutManager = new LinearLayoutManager(getActivity());

        listView.setLayoutManager(mLayoutManager);
        // Item add and remove animations last 1000 ms each, which is slower than the default
        // animator.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        listView.setItemAnimator(itemAnimator);

        // The adapter holds this same movieList instance. The loaddd* methods refill that list in
        // place and call notifyDataSetChanged, so the adapter is never rebuilt.
        adapter = new CustomListAdapter(getActivity(), movieList);
        listView.setAdapter(adapter);

        // Opens or creates the app-private database. The queries below expect the tables
        // test_files and test_quess, with the columns named in the inserts, to exist already.
        myDB = getActivity().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        System.out.println("=====/////---" + sp.getString(getActivity(), "free_buyy"));
        // A quiet background sync runs only when the table already has rows; an empty table is
        // filled by onResume through loaddd or loaddd1, which call load() with lastid 0.
        Cursor c1 = myDB.rawQuery("select * from test_files ", null);
        if (c1.getCount() != 0) {
            c1.moveToFirst();
            preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));
            // load_date's onPostExecute does nothing, so rows it inserts appear only at the next
            // reload: a swipe refresh, a sort tap or the next onResume.
            load_date();
        }
        c1.close();
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh asks the server only for tests after preLast_id and then reloads the
        // list.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Cursor c1 = myDB.rawQuery("select * from test_files ", null);
                if (c1.getCount() != 0) {
                    c1.moveToFirst();
                    preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));
                    load1();
                } else {
                    // With nothing stored there is no id to send, so the spinner is stopped here;
                    // otherwise load1 stops it in its onPostExecute.
                    swipeContainer.setRefreshing(false);
                }
                c1.close();
            }
        });
        final CardView card_sort = (CardView) rootView.findViewById(R.id.card_sort);
        final ImageView but_icon = (ImageView) rootView.findViewById(R.id.but_icon);
        // Sort toggle. Both branches also choose by free_buyy, though each pair of methods reads
        // the table the same way. For example, after onResume sorrt_val is 1, so the first tap
        // loads oldest first and sets it to 0, and the next tap goes back to newest first.
        card_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sorrt_val == 0) {
                    if (sp.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_1();
                    } else {
                        loaddd1_2();
                    }
                } else {
                    if (sp.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_11();
                    } else {
                        loaddd1_21();
                    }
                }
            }
        });
        // The icon inside the sort card repeats the card's click logic, so a tap on either one
        // flips the order.
        but_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sorrt_val == 0) {
                    if (sp.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_1();
                    } else {
                        loaddd1_2();
                    }
                } else {
                    if (sp.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_11();
                    } else {
                        loaddd1_21();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Reloads from the database every time the fragment returns, for example after quessActivity
     * closes, so rows show their current activate and completed state.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Which loader runs depends on whether free_buyy holds the literal "noo"; both loaders
        // read the same query and, on an empty table, reset preLast_id and call load().
        if (sp.getString(getActivity(), "free_buyy").equals("noo")) {
            loaddd();
        } else {
            loaddd1();
        }
    }

    /**
     * Fetch used by pull-to-refresh. It shows no loader of its own because the swipe spinner is
     * already visible, and it reloads the list once the task ends.
     */
    public void load1() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {

                // Any exception in the steps below ends in an empty catch, so the task returns
                // null and onPostExecute still runs and reloads whatever the table holds.
                try {
                    System.out.println("feedback_update_thread starts");
                    InputStream is = null;
                    String result = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    System.out.println("Update===" + preLast_id);
                    // The server is expected to return only tests newer than this id, so the id
                    // picked in onRefresh sets the range fetched.
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id));
                    try {
                        HttpClient httpclient = new DefaultHttpClient();

                        HttpPost httppost = new HttpPost("http://examserver.example/api/gettests.php");

                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        // The blocking HTTP call runs inside doInBackground, off the main thread,
                        // as Android requires.
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        // On failure is stays null; the read step then throws and its empty catch
                        // leaves result null, so parsing fails and nothing is inserted.
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }
                    try {
                        // ISO-8859-1 turns each response byte into exactly one char, and the
                        // reader's buffer holds 8 chars.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        // The first line is read apart from the loop; with an empty body readLine
                        // returns null and sb becomes "null\n", which is not a JSON array, so
                        // parsing throws JSONException.
                        sb.append(reader.readLine() + "\n");
                        String line = "0";

                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();
                        System.out.println("quesUpdate===" + result);

                    } catch (Exception e) {
                    }
                    try {
                        System.out.println("quesUpdate===" + result);
                        // The response must be a JSON array of test objects; a single object or an
                        // error page fails here and the whole batch is skipped.
                        JSONArray jArray = new JSONArray(result);
                        preLast = preLast + jArray.length();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            // An insert happens only when no row with this uid exists, so a test
                            // the server sends again is not stored twice. The id is bound as a
                            // parameter rather than joined into the SQL.
                            Cursor c1 = myDB.rawQuery("select * from test_files where uid = ?", new String[]{json_data.getString("id")});
                            if (c1.getCount() == 0) {
                                // JSON "active" is stored in the activate column; every other key
                                // matches its column name. getString throws JSONException for a
                                // missing key, and that stops the loop for the rest of the array
                                // while rows already inserted stay.
                                myDB.execSQL("INSERT INTO test_files (uid,testid,testname,title,description,testtype,date,starttime,endtime,duration,total,activate,completed)values(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                        new Object[]{"" + json_data.getInt("id"), json_data.getString("testid"),
                                                json_data.getString("testname"), json_data.getString("title"), json_data.getString("description"),
                                                json_data.getString("testtype"), json_data.getString("date"), json_data.getString("starttime"),
                                                json_data.getString("endtime"), json_data.getString("duration"), json_data.getString("total"),
                                                json_data.getString("active"), json_data.getString("completed")});

                            }
                            c1.close();
                            // Updated for every element, inserted or not, so after the loop
                            // preLast_id is the id of the array's last element.
                            preLast_id = json_data.getInt("id");

                        }
                    } catch (JSONException e) {
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }
                return null;


            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Called before the reload so the spinner stops even if reloading throws.
                swipeContainer.setRefreshing(false);
                try {
                    uid.clear();
                    if (sp.getString(getActivity(), "free_buyy").equals("noo")) {
                        // loaddd_1 and loaddd1_2 do not call load() on an empty table, so a
                        // refresh that brings nothing back cannot start another fetch.
                        loaddd_1();
                    } else {
                        loaddd1_2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * First-time fetch, started by loaddd or loaddd1 when test_files is empty and preLast_id has
     * been reset to 0. It shows the rotating loader while the request runs.
     */
    public void load() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loader is made visible before start(), because the layout may hold it
                // hidden; onPostExecute stops it and hides it again.
                rotateloading1.setVisibility(View.VISIBLE);
                rotateloading1.start();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    System.out.println("feedback_update_thread starts");
                    InputStream is = null;
                    String result = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    System.out.println("Update===" + preLast_id);
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id));
                    try {
                        HttpClient httpclient = new DefaultHttpClient();

                        HttpPost httppost = new HttpPost("http://examserver.example/api/gettests.php");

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
                        result = sb.toString();
                        System.out.println("quesUpdate===" + result);

                    } catch (Exception e) {
                    }
                    try {
                        System.out.println("quesUpdate===" + result);
                        // Same parse and insert-if-absent loop as load1, applied to the full list
                        // because lastid is 0.
                        JSONArray jArray = new JSONArray(result);
                        uid.clear();
                        preLast = preLast + jArray.length();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            Cursor c1 = myDB.rawQuery("select * from test_files where uid = ?", new String[]{json_data.getString("id")});
                            if (c1.getCount() == 0) {
                                myDB.execSQL("INSERT INTO test_files (uid,testid,testname,title,description,testtype,date,starttime,endtime,duration,total,activate,completed)values(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                        new Object[]{"" + json_data.getInt("id"), json_data.getString("testid"),
                                                json_data.getString("testname"), json_data.getString("title"), json_data.getString("description"),
                                                json_data.getString("testtype"), json_data.getString("date"), json_data.getString("starttime"),
                                                json_data.getString("endtime"), json_data.getString("duration"), json_data.getString("total"),
                                                json_data.getString("active"), json_data.getString("completed")});

                            }
                            c1.close();
                            preLast_id = json_data.getInt("id");

                        }
                    } catch (JSONException e) {
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }
                return null;


            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                rotateloading1.stop();
                rotateloading1.setVisibility(View.GONE);
                // Only logs the row count after the sync; the list itself is rebuilt by the reload
                // below.
                Cursor c = myDB.rawQuery("select * from test_files ", null);
                System.out.println("quesUpdatecunt===" + c.getCount());
                c.close();
                try {
                    // The reload uses loaddd_1 or loaddd1_2, which only show the empty message
                    // when the table is still empty. This ends the chain after one attempt instead
                    // of calling load() again.
                    if (sp.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_1();
                    } else {
                        loaddd1_2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Background sync run from onCreateView when rows already exist. Besides inserting new tests,
     * it records the first new one in preferences and schedules a reminder alarm.
     */
    public void load_date() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {


                try {
                    System.out.println("feedback_update_thread starts");
                    InputStream is = null;
                    String result = null;
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    System.out.println("Update===" + preLast_id);
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id));
                    try {
                        HttpClient httpclient = new DefaultHttpClient();

                        HttpPost httppost = new HttpPost("http://examserver.example/api/gettests.php");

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
                        result = sb.toString();

                    } catch (Exception e) {
                    }
                    try {
                        JSONArray jArray = new JSONArray(result);
                        // vall makes the preference and alarm step run at most once per call, on
                        // the first element that is not yet stored.
                        int vall = 0;
                        preLast = preLast + jArray.length();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            Cursor c1 = myDB.rawQuery("select * from test_files where uid = ?", new String[]{json_data.getString("id")});
                            if (c1.getCount() == 0) {

                                if (vall == 0) {
                                    vall = 1;
                                    // Example: the server returns 3 tests, of which the last 2 are
                                    // new. ques_tit becomes the title of the second element, while
                                    // ques_len is 3, the length of the whole array rather than the
                                    // count of new tests.
                                    sp.putString(getActivity(), "ques_tit", json_data.getString("title"));
                                    sp.putInt(getActivity(), "ques_len", jArray.length());
                                    // The alarm is cancelled and then set again, so each sync that
                                    // finds a new test moves the single reminder to 30 minutes
                                    // from now.
                                    cnclalarm();
                                    setalarm();
                                }
                                myDB.execSQL("INSERT INTO test_files (uid,testid,testname,title,description,testtype,date,starttime,endtime,duration,total,activate,completed)values(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                        new Object[]{"" + json_data.getInt("id"), json_data.getString("testid"),
                                                json_data.getString("testname"), json_data.getString("title"), json_data.getString("description"),
                                                json_data.getString("testtype"), json_data.getString("date"), json_data.getString("starttime"),
                                                json_data.getString("endtime"), json_data.getString("duration"), json_data.getString("total"),
                                                json_data.getString("active"), json_data.getString("completed")});
                            }
                            c1.close();
                            preLast_id = json_data.getInt("id");

                        }
                    } catch (JSONException e) {
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }
                return null;


            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

            }
        }.execute();
    }

    /**
     * Downloads the questions of the row at position poss on a worker thread. When they arrive it
     * refreshes the list and goes straight on to the start-time check, so one tap can both
     * download and open the test.
     */
    public void ques_down(final int poss) {
        // Reset before the fetch because FethDataFromSeverForTNPSques only ever sets the flag to
        // 1; without this, one earlier failure would make every later download look failed.
        error_falg = 0;
        // A progress dialog blocks input while the download runs; the callback below dismisses it
        // through Utils.progress2.
        Utils.progress2(getActivity(), "வினாக்கள் தரவிறக்கம் செய்யப்படுகிறது", false).show();
        // The Handler is built on the calling thread. ques_down is called from click handlers on
        // the main thread, so handleMessage runs there and runOnUiThread then runs the runnable at
        // once.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message imsgg) {

                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");

                        try {
                            Utils.progress2.dismiss();
                        } catch (Exception e) {
                        }
                        if (error_falg == 0) {

                            try {

                                // Refreshing the list rebinds the row. test_quess now holds rows
                                // for this test, so its button text changes from Download to the
                                // next state.
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Cursor c = myDB.rawQuery("select * from test_quess ", null);
                            System.out.println("==========" + c.getCount());
                            c.close();
                            // Utils.timecompare is handed the row's date and start time. When it
                            // returns true the "not started" toast is shown; otherwise chech_ques
                            // asks the server, provided a network is available.
                            if (Utils.timecompare(date.get(poss), stime.get(poss))) {
                                Utils.toast_center(getActivity(), "தேர்வு நேரம்" + " இன்னும் ஆரம்பிக்கவில்லை");
                            } else {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    chech_ques(uid.get(poss), test_id.get(poss), duration.get(poss), testname.get(poss), endtime.get(poss), date.get(poss));
                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        } else {
                            Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");

                        }
                    }
                };
                getActivity().runOnUiThread(runnable);
            }
        };

        // The worker fetches and stores the questions, then posts an empty message to the handler.
        // The handler reads error_falg, which the fetch has set by then.
        Thread checkUpdate = new Thread() {
            public void run() {
                FethDataFromSeverForTNPSques(uid.get(poss), test_id.get(poss));
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }

    /**
     * Fetches all questions for testid with a blocking POST and inserts each one into test_quess
     * under the given uid and testid. It must run off the main thread, and it reports any failure
     * only through error_falg.
     */
    public void FethDataFromSeverForTNPSques(String uid, String testid) {

        InputStream is = null;
        String result = "";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
        nameValuePairs.add(new BasicNameValuePair("testid", testid));
        //http post
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://examserver.example/api/getquestions.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {
            // A failed request leaves is null, so the read step below also fails and sets the flag
            // again; either way the caller sees error_falg 1.
            System.out.println("No Internet Connection : " + e.toString());
            error_falg = 1;
        }

        //convert response to string
        try {
            // Same ISO-8859-1, 8-char-buffer read as the test-list fetches, with the first line
            // read apart from the loop.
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
            System.out.println("No Internet Connection 1 : " + e.toString());
            error_falg = 1;
        }
        try {
            // On a read failure result stays "", and new JSONArray("") throws JSONException, so no
            // rows are inserted and the flag is set.
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                // Rows are inserted without checking for an existing qid, so running this twice
                // for the same test stores each question twice.
                myDB.execSQL("insert into test_quess " +
                        " (uid,testid,qid,category,qtype,question1,question2,atype,opta,optb,optc,optd,answer,cans)" +
                        " values " +
                        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{uid, testid, json_data.getString("qid"), json_data.getString("category"),
                                json_data.getString("qtype"),
                                json_data.getString("question1"), json_data.getString("question2"),
                                json_data.getString("atype"),
                                json_data.getString("opta"), json_data.getString("optb"),
                                json_data.getString("optc"), json_data.getString("optd"),
                                json_data.getString("answer"), json_data.getString("cans")});
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            System.out.println("JSONException : " + e1.toString());
            // If a later element is missing a key, the questions inserted before it stay in
            // test_quess while the flag still reports failure.
            error_falg = 1;
        } catch (ParseException e1) {
            e1.printStackTrace();
            System.out.println("ParseException : " + e1.toString());
            error_falg = 1;
        }

    }

    /**
     * Asks the server whether a test is live. It then either marks the row activated and opens
     * quessActivity, or tells the user how long remains before the start. The six arguments are
     * copied into preferences for quessActivity.
     */
    public void chech_ques(final String uid, final String testid, final String timee, final String namee, final
    String endtime, final String dateee) {
        // Reset so that an empty array, which sets nothing, yields 0 and 0 rather than values from
        // an earlier call.
        test_active = 0;
        test_timee = 0;
        new AsyncTask<String, String, String>() {
            // Set only by a JSON or parse failure. A network failure still reaches it, because the
            // empty result then fails to parse.
            boolean failed = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown before the request so the user cannot tap again while the check is
                // running; onPostExecute dismisses it.
                Utils.progress2(getActivity(), "தேர்வு நேரத்தை சரிபார்க்கிறது", false).show();
            }

            @Override
            protected String doInBackground(String... params) {

                InputStream is = null;
                String result = "";
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
                nameValuePairs.add(new BasicNameValuePair("testid", testid));
                //http post
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost("http://examserver.example/api/gettesttime.php");
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                } catch (Exception e) {
                    // After a network failure result stays "", parsing throws JSONException and
                    // failed becomes true, so the network toast appears instead of a stale answer.
                    System.out.println("No Internet Connection : " + e.toString());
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
                    System.out.println("=====/////" + result);
                } catch (Exception e) {
                    System.out.println("No Internet Connection 1 : " + e.toString());
                }
                try {
                    JSONArray jArray = new JSONArray(result);
                    // Every element overwrites both fields, so for an array of several objects
                    // only the last one counts.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);
                        test_active = json_data.getInt("active");
                        test_timee = json_data.getInt("timing");
                        System.out.println("=====/////" + test_active + "--" + test_timee);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    System.out.println("JSONException : " + e1.toString());
                    failed = true;
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    System.out.println("ParseException : " + e1.toString());
                    failed = true;
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    Utils.progress2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A failed check returns early, before anything is written or started.
                if (failed) {
                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                    return;
                }
                // check_active turns the pair into "active" when the active flag is 1, or else
                // into the timing text. Example: active 1 gives "1-…", which returns "active".
                if (check_active(test_active + "-" + test_timee).equals("active")) {

                    // Setting activate to '1' makes the adapter show "Attend Test" for this row
                    // from the next reload.
                    myDB.execSQL("UPDATE test_files SET activate='1' where uid=? and testid = ? ;", new Object[]{uid, testid});
                    Intent i = new Intent(getActivity(), quessActivity.class);
                    // The test details go through shared preferences under the ques_* keys rather
                    // than Intent extras, so they must be written before startActivity.
                    sp.putString(getActivity(), "ques_testid", testid);
                    sp.putString(getActivity(), "ques_name", namee);
                    sp.putString(getActivity(), "ques_dur", timee);
                    sp.putString(getActivity(), "ques_uid", uid);
                    sp.putString(getActivity(), "ques_endtime", endtime);
                    sp.putString(getActivity(), "ques_date", dateee);
                    startActivity(i);
                } else {
                    // when not active, the server sends the seconds left until the test starts
                    int vall = Integer.parseInt(check_active(test_active + "-" + test_timee));
                    // A zero timing also counts as ready. Example: an empty array leaves
                    // test_active and test_timee at 0, check_active("0-0") returns "0", vall is 0,
                    // and the test opens.
                    if (vall == 0) {

                        myDB.execSQL("UPDATE test_files SET activate='1' where uid=? and testid = ? ;", new Object[]{uid, testid});
                        Intent i = new Intent(getActivity(), quessActivity.class);
                        sp.putString(getActivity(), "ques_testid", testid);
                        sp.putString(getActivity(), "ques_name", namee);
                        sp.putString(getActivity(), "ques_dur", timee);
                        sp.putString(getActivity(), "ques_uid", uid);
                        sp.putString(getActivity(), "ques_endtime", endtime);
                        sp.putString(getActivity(), "ques_date", dateee);
                        startActivity(i);
                    } else if (vall > 60) {
                        alert_submit("தேர்வு ஆரம்பிக்க இன்னும் " + Utils.timeConversion(vall) + " மணித்துளிகள் உள்ளது ");
                    } else {
                        alert_submit("தேர்வு ஆரம்பிக்க இன்னும் " + vall + " நொடிகள்  உள்ளது ");
                    }
                }
            }
        }.execute();

    }

    /**
     * Splits the "active-timing" text on the hyphen. Examples: "1-0" returns "active"; "0-125"
     * returns "125". Any first part other than "1" returns the second part unchanged, which the
     * caller then parses as an int.
     */
    public String check_active(String activeAndTime) {
        String[] strr = activeAndTime.split("\\-");
        String str_reslt = "";
        if (strr[0].equals("1")) {
            str_reslt = "active";
        } else {
            str_reslt = strr[1];
        }
        return str_reslt;
    }

    /**
     * Shows a cancelable message dialog with one button that only closes it; it is used both for
     * start countdowns and for the test details popup.
     */
    public void alert_submit(String msgg) {
        AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("TNPSC Tamil");
        alertBuilder.setMessage(msgg);
        alertBuilder.setPositiveButton("சரி", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Fetches this user's rank for a test on a worker thread, stores it in user_pos, and then
     * refreshes the list so the row shows it. The list shows the value read back from the
     * database, not one passed through textView.
     */
    public void sco_gett(final TextView textView, final String uid, final String testid) {
        Utils.progress2(getActivity(), "", false).show();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message imsgg) {

                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        try {
                            Utils.progress2.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                };
                getActivity().runOnUiThread(runnable);
            }
        };

        Thread checkUpdate = new Thread() {
            public void run() {
                InputStream is = null;
                String result = null;
                // Defaults to "0"; a failed request or an empty array stores "0", and the row
                // keeps offering "Click to Know your position".
                String rank = "0";
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
                nameValuePairs.add(new BasicNameValuePair("testid", testid));
                // The rank is looked up by test id and the email that Utils.email_get returns for
                // this device.
                nameValuePairs.add(new BasicNameValuePair("email", "" + Utils.email_get(getActivity())));
                try {
                    HttpClient httpclient = new DefaultHttpClient();

                    HttpPost httppost = new HttpPost("https://examserver.example/api/getposition.php");

                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    sb.append(reader.readLine() + "\n");
                    String line = "0";

                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    is.close();
                    result = sb.toString();
                    System.out.println("====**" + result);
                } catch (Exception e) {
                }

                try {

                    JSONArray jArray = new JSONArray(result);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);
                        // The last element's rank wins when the array holds several.
                        rank = json_data.getString("rank");
                    }
                } catch (JSONException | ParseException e) {
                }
                rank = "" + rank;
                // Written even after a failure, so user_pos is always overwritten, possibly with
                // "0".
                myDB.execSQL("UPDATE test_files SET user_pos=? where uid=? and testid = ? ;", new Object[]{rank, uid, testid});
                // The handler runs on the main thread because sco_gett is called from a click; it
                // dismisses the dialog and rebinds all rows.
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }

    /**
     * Adapter for the test list. It takes its row count from movieItems but reads every other
     * field from the fragment's parallel lists, and it queries the database while binding each
     * row.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private final Activity context;
        private List<Items> movieItems;
        private int lastPosition = -1;

        public CustomListAdapter(Activity context, List<Items> movieItems) {
            this.context = context;
            this.movieItems = movieItems;
        }

        /**
         * Caches every view of a list_row2 row, so binding does not search the view tree each
         * time.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvdate, tvdes, no_ques, duration, s_time, e_time, pos_txt, pos_txt1, test_type;
            CardView top_lay, lay, pos_lay;
            LinearLayout layy_1, layy_2;

            public MyViewHolder(View view) {
                super(view);
                tvName = (TextView) view.findViewById(R.id.tvName);
                tvdes = (TextView) view.findViewById(R.id.tvdes);
                tvdate = (TextView) view.findViewById(R.id.tvdate);
                no_ques = (TextView) view.findViewById(R.id.no_ques);
                duration = (TextView) view.findViewById(R.id.duration);
                s_time = (TextView) view.findViewById(R.id.s_time);
                e_time = (TextView) view.findViewById(R.id.e_time);
                pos_txt = (TextView) view.findViewById(R.id.pos_txt);
                pos_txt1 = (TextView) view.findViewById(R.id.pos_txt1);
                top_lay = (CardView) view.findViewById(R.id.top_lay);
                lay = (CardView) view.findViewById(R.id.lay);
                pos_lay = (CardView) view.findViewById(R.id.pos_lay);
                layy_1 = (LinearLayout) view.findViewById(R.id.layy_1);
                layy_2 = (LinearLayout) view.findViewById(R.id.layy_2);
                test_type = (TextView) view.findViewById(R.id.test_type);
            }
        }


        @Override
        public CustomListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_row2, parent, false);

            return new CustomListAdapter.MyViewHolder(itemView);
        }

        /**
         * Binds one test row. It fills the text fields, applies the row's colour scheme, derives
         * the action button text from database state, and wires click handlers that find the row
         * again from each view's tag.
         */
        @Override
        public void onBindViewHolder(final CustomListAdapter.MyViewHolder holder, final int position) {
            final Items item = movieItems.get(position);
            // The row position is stored as a string tag on each clickable view. The handlers
            // parse it back, so they act on the position the row had when it was last bound.
            holder.tvName.setTag("" + position);
            holder.tvdes.setTag("" + position);
            holder.tvName.setText(item.getName());
            holder.tvdes.setText(description.get(position));
            holder.tvdate.setText(date_change(date.get(position)));
            holder.no_ques.setText("வினாக்கள் " + total.get(position));
            holder.duration.setText("காலம் " + duration.get(position));
            holder.s_time.setText("ஆ.நேரம் " + Utils.time_convert(stime.get(position)));
            holder.e_time.setText("மு.நேரம் " + Utils.time_convert(endtime.get(position)));
            holder.test_type.setText("" + title.get(position));
            holder.no_ques.setTag("" + position);
            holder.duration.setTag("" + position);
            holder.s_time.setTag("" + position);
            holder.e_time.setTag("" + position);
            // Colour scheme 1 is orange, 2 blue and 3 green. The light shade goes on the cards and
            // the first strip, and the strong shade on the second strip and the position card.
            if (bg_clr.get(position).equals("1")) {
                holder.top_lay.setCardBackgroundColor(Color.parseColor("#FCD1B3"));
                holder.lay.setCardBackgroundColor(Color.parseColor("#FCD1B3"));
                holder.layy_1.setBackgroundColor(Color.parseColor("#FCD1B3"));
                holder.layy_2.setBackgroundColor(Color.parseColor("#F58634"));
                holder.pos_lay.setBackgroundColor(Color.parseColor("#F58634"));

            } else if (bg_clr.get(position).equals("2")) {
                holder.lay.setCardBackgroundColor(Color.parseColor("#D6EEFF"));
                holder.layy_1.setBackgroundColor(Color.parseColor("#D6EEFF"));
                holder.layy_2.setBackgroundColor(Color.parseColor("#037CD5"));
                holder.top_lay.setCardBackgroundColor(Color.parseColor("#D6EEFF"));
                holder.pos_lay.setBackgroundColor(Color.parseColor("#037CD5"));
            } else if (bg_clr.get(position).equals("3")) {
                holder.lay.setCardBackgroundColor(Color.parseColor("#CAE2A5"));
                holder.layy_1.setBackgroundColor(Color.parseColor("#CAE2A5"));
                holder.layy_2.setBackgroundColor(Color.parseColor("#6FAC4E"));
                holder.top_lay.setCardBackgroundColor(Color.parseColor("#CAE2A5"));
                holder.pos_lay.setBackgroundColor(Color.parseColor("#6FAC4E"));
            }
            // Tapping any of the six text fields shows one dialog with the row's date, title,
            // name, description, question count, duration and start and end times.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_submit(date_change(date.get(Integer.parseInt(v.getTag().toString()))) + "\n" + title.get(Integer.parseInt(v.getTag().toString())) + "\n" + testname.get(Integer.parseInt(v.getTag().toString())) + "\n" + description.get(Integer.parseInt(v.getTag().toString())) + "\nமொத்த வினாக்கள் " + total.get(Integer.parseInt(v.getTag().toString())) + "\nதேர்வு காலம் " + duration.get(Integer.parseInt(v.getTag().toString())) + "\nஆரம்ப நேரம் " + Utils.time_convert(stime.get(Integer.parseInt(v.getTag().toString()))) + "\nமுடியும் நேரம் " + Utils.time_convert(endtime.get(Integer.parseInt(v.getTag().toString()))));

                }
            });
            holder.tvdes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_submit(date_change(date.get(Integer.parseInt(v.getTag().toString()))) + "\n" + title.get(Integer.parseInt(v.getTag().toString())) + "\n" + testname.get(Integer.parseInt(v.getTag().toString())) + "\n" + description.get(Integer.parseInt(v.getTag().toString())) + "\nமொத்த வினாக்கள் " + total.get(Integer.parseInt(v.getTag().toString())) + "\nதேர்வு காலம் " + duration.get(Integer.parseInt(v.getTag().toString())) + "\nஆரம்ப நேரம் " + Utils.time_convert(stime.get(Integer.parseInt(v.getTag().toString()))) + "\nமுடியும் நேரம் " + Utils.time_convert(endtime.get(Integer.parseInt(v.getTag().toString()))));


                }
            });
            holder.no_ques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_submit(date_change(date.get(Integer.parseInt(v.getTag().toString()))) + "\n" + title.get(Integer.parseInt(v.getTag().toString())) + "\n" + testname.get(Integer.parseInt(v.getTag().toString())) + "\n" + description.get(Integer.parseInt(v.getTag().toString())) + "\nமொத்த வினாக்கள் " + total.get(Integer.parseInt(v.getTag().toString())) + "\nதேர்வு காலம் " + duration.get(Integer.parseInt(v.getTag().toString())) + "\nஆரம்ப நேரம் " + Utils.time_convert(stime.get(Integer.parseInt(v.getTag().toString()))) + "\nமுடியும் நேரம் " + Utils.time_convert(endtime.get(Integer.parseInt(v.getTag().toString()))));


                }
            });
            holder.duration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_submit(date_change(date.get(Integer.parseInt(v.getTag().toString()))) + "\n" + title.get(Integer.parseInt(v.getTag().toString())) + "\n" + testname.get(Integer.parseInt(v.getTag().toString())) + "\n" + description.get(Integer.parseInt(v.getTag().toString())) + "\nமொத்த வினாக்கள் " + total.get(Integer.parseInt(v.getTag().toString())) + "\nதேர்வு காலம் " + duration.get(Integer.parseInt(v.getTag().toString())) + "\nஆரம்ப நேரம் " + Utils.time_convert(stime.get(Integer.parseInt(v.getTag().toString()))) + "\nமுடியும் நேரம் " + Utils.time_convert(endtime.get(Integer.parseInt(v.getTag().toString()))));


                }
            });
            holder.s_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_submit(date_change(date.get(Integer.parseInt(v.getTag().toString()))) + "\n" + title.get(Integer.parseInt(v.getTag().toString())) + "\n" + testname.get(Integer.parseInt(v.getTag().toString())) + "\n" + description.get(Integer.parseInt(v.getTag().toString())) + "\nமொத்த வினாக்கள் " + total.get(Integer.parseInt(v.getTag().toString())) + "\nதேர்வு காலம் " + duration.get(Integer.parseInt(v.getTag().toString())) + "\nஆரம்ப நேரம் " + Utils.time_convert(stime.get(Integer.parseInt(v.getTag().toString()))) + "\nமுடியும் நேரம் " + Utils.time_convert(endtime.get(Integer.parseInt(v.getTag().toString()))));


                }
            });
            holder.e_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_submit(date_change(date.get(Integer.parseInt(v.getTag().toString()))) + "\n" + title.get(Integer.parseInt(v.getTag().toString())) + "\n" + testname.get(Integer.parseInt(v.getTag().toString())) + "\n" + description.get(Integer.parseInt(v.getTag().toString())) + "\nமொத்த வினாக்கள் " + total.get(Integer.parseInt(v.getTag().toString())) + "\nதேர்வு காலம் " + duration.get(Integer.parseInt(v.getTag().toString())) + "\nஆரம்ப நேரம் " + Utils.time_convert(stime.get(Integer.parseInt(v.getTag().toString()))) + "\nமுடியும் நேரம் " + Utils.time_convert(endtime.get(Integer.parseInt(v.getTag().toString()))));


                }
            });




            // Both visibilities are reset on every bind because row views are recycled; without
            // the reset a row could keep the position view of a completed test bound there
            // earlier.
            holder.pos_txt1.setVisibility(View.GONE);
            holder.layy_2.setVisibility(View.VISIBLE);
            // Questions stored in test_quess for this uid and testid decide whether the row is
            // past the Download state.
            Cursor c1 = myDB.rawQuery("select * from test_quess where uid = ? AND testid = ?", new String[]{"" + uid.get(position), "" + test_id.get(position)});
            String strrr = "Download";
            String strrr1 = "Click to Know your position";
            if (c1.getCount() != 0) {

                // Once questions exist, the matching test_files row decides the state: activate
                // "0" gives "Check activate"; activate set with completed "0" gives "Attend Test";
                // anything else gives "Reattend Test" and the position line.
                Cursor c = myDB.rawQuery("select * from test_files where uid = ? AND testid = ?", new String[]{"" + uid.get(position), "" + test_id.get(position)});
                c.moveToFirst();
                String user_pos = c.getString(c.getColumnIndex("user_pos"));
                if (c.getString(c.getColumnIndex("activate")).equals("0")) {
                    strrr = "Check activate";
                } else {
                    if (c.getString(c.getColumnIndex("completed")).equals("0")) {
                        strrr = "Attend Test";
                    } else {
                        strrr = "Reattend Test";
                        holder.pos_txt1.setVisibility(View.VISIBLE);
                        holder.layy_2.setVisibility(View.GONE);
                        // A stored user_pos of "0", the default sco_gett writes, keeps the prompt
                        // text; any other value is shown as is.
                        if (user_pos.equals("0")) {
                            strrr1 = "Click to Know your position";
                        } else {
                            strrr1 = "" + c.getString(c.getColumnIndex("user_pos"));
                        }
                    }
                }
                c.close();
            }
            c1.close();
            holder.pos_txt.setText(strrr);
            holder.pos_txt1.setText(strrr1);
            holder.pos_txt.setTag("" + position);
            holder.pos_txt1.setTag("" + position);
            // The button's current text serves as the row's state, and each text leads to its own
            // action, so these strings must match the ones set above.
            holder.pos_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // p_status "3" allows every test. Any other status allows only tests whose
                    // date equals the day stored in free_buyy, and other days open the purchase
                    // dialog.
                    if (sp.getString(getActivity(), "p_status").equals("3")) {
                        if (holder.pos_txt.getText().toString().equals("Download")) {
                            if (Utils.isNetworkAvailable(getActivity())) {
                                ques_down(Integer.parseInt(v.getTag().toString()));
                            } else {
                                Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                            }


                        } else if (holder.pos_txt.getText().toString().equals("Check activate")) {
                            if (Utils.timecompare(date.get(Integer.parseInt(v.getTag().toString())), stime.get(Integer.parseInt(v.getTag().toString())))) {
                                Utils.toast_center(getActivity(), "தேர்வு நேரம்" + " இன்னும் ஆரம்பிக்கவில்லை");
                            } else {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    chech_ques(uid.get(Integer.parseInt(v.getTag().toString())), test_id.get(Integer.parseInt(v.getTag().toString())), duration.get(Integer.parseInt(v.getTag().toString())), testname.get(Integer.parseInt(v.getTag().toString())), endtime.get(Integer.parseInt(v.getTag().toString())), date.get(Integer.parseInt(v.getTag().toString())));
                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        } else if (holder.pos_txt.getText().toString().equals("Attend Test")) {
                            // Attend Test runs the same start-time and server check as Check
                            // activate, because the server may still report the test as not live.
                            if (Utils.timecompare(date.get(Integer.parseInt(v.getTag().toString())), stime.get(Integer.parseInt(v.getTag().toString())))) {
                                Utils.toast_center(getActivity(), "தேர்வு நேரம்" + " இன்னும் ஆரம்பிக்கவில்லை");
                            } else {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    chech_ques(uid.get(Integer.parseInt(v.getTag().toString())), test_id.get(Integer.parseInt(v.getTag().toString())), duration.get(Integer.parseInt(v.getTag().toString())), testname.get(Integer.parseInt(v.getTag().toString())), endtime.get(Integer.parseInt(v.getTag().toString())), date.get(Integer.parseInt(v.getTag().toString())));
                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        } else {
                            // Reattend Test opens quessActivity at once, without the time check or
                            // the server call, using the same ques_* preference keys.
                            Intent i = new Intent(getActivity(), quessActivity.class);
                            sp.putString(getActivity(), "ques_testid", test_id.get(Integer.parseInt(v.getTag().toString())));
                            sp.putString(getActivity(), "ques_name", testname.get(Integer.parseInt(v.getTag().toString())));
                            sp.putString(getActivity(), "ques_dur", duration.get(Integer.parseInt(v.getTag().toString())));
                            sp.putString(getActivity(), "ques_uid", uid.get(Integer.parseInt(v.getTag().toString())));
                            sp.putString(getActivity(), "ques_endtime", endtime.get(Integer.parseInt(v.getTag().toString())));
                            sp.putString(getActivity(), "ques_date", date.get(Integer.parseInt(v.getTag().toString())));
                            startActivity(i);
                        }
                    } else {
                        // The row date is compared with the free_buyy preference as plain text, so
                        // both must use the same yyyy-MM-dd form.
                        if (date.get(Integer.parseInt(v.getTag().toString())).equals(sp.getString(getActivity(), "free_buyy"))) {
                            if (holder.pos_txt.getText().toString().equals("Download")) {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    ques_down(Integer.parseInt(v.getTag().toString()));
                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }


                            } else if (holder.pos_txt.getText().toString().equals("Check activate")) {
                                if (Utils.timecompare(date.get(Integer.parseInt(v.getTag().toString())), stime.get(Integer.parseInt(v.getTag().toString())))) {
                                    Utils.toast_center(getActivity(), "தேர்வு நேரம்" + " இன்னும் ஆரம்பிக்கவில்லை");
                                } else {
                                    if (Utils.isNetworkAvailable(getActivity())) {
                                        chech_ques(uid.get(Integer.parseInt(v.getTag().toString())), test_id.get(Integer.parseInt(v.getTag().toString())), duration.get(Integer.parseInt(v.getTag().toString())), testname.get(Integer.parseInt(v.getTag().toString())), endtime.get(Integer.parseInt(v.getTag().toString())), date.get(Integer.parseInt(v.getTag().toString())));
                                    } else {
                                        Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }
                            } else if (holder.pos_txt.getText().toString().equals("Attend Test")) {
                                if (Utils.timecompare(date.get(Integer.parseInt(v.getTag().toString())), stime.get(Integer.parseInt(v.getTag().toString())))) {
                                    Utils.toast_center(getActivity(), "தேர்வு நேரம்" + " இன்னும் ஆரம்பிக்கவில்லை");
                                } else {
                                    if (Utils.isNetworkAvailable(getActivity())) {
                                        chech_ques(uid.get(Integer.parseInt(v.getTag().toString())), test_id.get(Integer.parseInt(v.getTag().toString())), duration.get(Integer.parseInt(v.getTag().toString())), testname.get(Integer.parseInt(v.getTag().toString())), endtime.get(Integer.parseInt(v.getTag().toString())), date.get(Integer.parseInt(v.getTag().toString())));
                                    } else {
                                        Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }
                            } else {
                                Intent i = new Intent(getActivity(), quessActivity.class);
                                sp.putString(getActivity(), "ques_testid", test_id.get(Integer.parseInt(v.getTag().toString())));
                                sp.putString(getActivity(), "ques_name", testname.get(Integer.parseInt(v.getTag().toString())));
                                sp.putString(getActivity(), "ques_dur", duration.get(Integer.parseInt(v.getTag().toString())));
                                sp.putString(getActivity(), "ques_uid", uid.get(Integer.parseInt(v.getTag().toString())));
                                sp.putString(getActivity(), "ques_endtime", endtime.get(Integer.parseInt(v.getTag().toString())));
                                sp.putString(getActivity(), "ques_date", date.get(Integer.parseInt(v.getTag().toString())));
                                startActivity(i);
                            }

                        } else {
                            // The message shows the free day reformatted by date_change and offers
                            // Later, which closes the dialog, or Purchase Now.
                            new AlertDialog.Builder(getActivity()).setMessage("உங்களுக்கான ஒரு நாள் இலவச அனுமதி  " + date_change(sp.getString(getActivity(), "free_buyy")) + "ஆகும். மற்ற நாட்களின் தேர்வுகளை எழுத Purchase செய்து கொள்ளவும்.")
                                    .setPositiveButton("Later", new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("Purchase Now", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    if (Utils.isNetworkAvailable(getActivity())) {
                                        // The terms dialog opens only when a network is available,
                                        // since it loads its page from the server.
                                        giv_agree_dia();
                                        dialog.dismiss();
                                    } else {
                                        Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }
                            }).show();
                        }
                    }
                }
            });
            // The position line asks the server for a rank when it shows the prompt or "Position
            // Not Updated"; any other text is a rank already stored, and tapping it does nothing.
            holder.pos_txt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.pos_txt1.getText().toString().equals("Click to Know your position")) {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            sco_gett(holder.pos_txt1, uid.get(Integer.parseInt(v.getTag().toString())), test_id.get(Integer.parseInt(v.getTag().toString())));
                        } else {
                            Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                    } else if (holder.pos_txt1.getText().toString().equals("Position Not Updated")) {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            sco_gett(holder.pos_txt1, uid.get(Integer.parseInt(v.getTag().toString())), test_id.get(Integer.parseInt(v.getTag().toString())));
                        } else {
                            Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Only movieItems is counted, so every parallel list must have at least this many
            // entries before a bind.
            return movieItems.size();
        }

    }

    /**
     * Returns true when the given date and time are now or later. dd must be "yyyy-MM-dd" and tt
     * "HH:mm:ss", or parsing throws.
     */
    public static boolean timecompare(String dd, String tt) {
        Calendar current = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        String date_str = dd, timee_str = tt;
        String[] date_strr = date_str.split("\\-");
        int year = Integer.parseInt(date_strr[0]), month = Integer.parseInt(date_strr[1]), day = Integer.parseInt
                (date_strr[2]), monn = 0;
        String[] timee_strr = timee_str.split("\\:");
        int hur_val = Integer.parseInt(timee_strr[0]), min_val = Integer.parseInt(timee_strr[1]);
        int sec = Integer.parseInt(timee_strr[2]);
        monn = month;
        // Calendar months count from 0, hence monn - 1. set() leaves the milliseconds that
        // getInstance gave cal, so a moment equal to now, to the second, compares as not earlier.
        cal.set(year, monn - 1, day, hur_val, min_val, sec);
        // Example: a start time one minute ahead makes cal later than current, so the method
        // returns true, meaning the start has not yet passed.
        if (cal.compareTo(current) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reverses a hyphen-separated date, turning yyyy-MM-dd into dd-MM-yyyy for display. Input with
     * fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public String date_change(String dateText) {
        String strr = dateText;
        String[] strrr = strr.split("\\-");
        strr = strrr[2] + "-" + strrr[1] + "-" + strrr[0];
        return strr;
    }

    /**
     * Rebuilds the list from test_files, newest first. On an empty table it resets preLast_id to 0
     * and starts a full fetch through load().
     */
    public void loaddd() {
        sorrt_val = 1;
        // uid is cast to integer so the order is numeric; compared as text, "10" would sort before
        // "9".
        Cursor c = myDB.rawQuery("select * from test_files order by cast(uid as integer) DESC", null);
        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);
            uid.clear();
            test_id.clear();
            testname.clear();
            title.clear();
            description.clear();
            testtype.clear();
            date.clear();
            activate.clear();
            stime.clear();
            endtime.clear();
            duration.clear();
            total.clear();
            movieList.clear();
            bg_clr.clear();
            // val counts 1, 2, 3 and then wraps. Example: five rows get the colour schemes "1",
            // "2", "3", "1", "2".
            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                test_id.add(c.getString(c.getColumnIndex("testid")));
                testname.add(c.getString(c.getColumnIndex("testname")));
                title.add(c.getString(c.getColumnIndex("title")));
                description.add(c.getString(c.getColumnIndex("description")));
                testtype.add(c.getString(c.getColumnIndex("testtype")));
                date.add(c.getString(c.getColumnIndex("date")));
                stime.add(c.getString(c.getColumnIndex("starttime")));
                if (val == 3) {
                    val = 0;
                }
                val = val + 1;
                bg_clr.add(val + "");
                activate.add(c.getString(c.getColumnIndex("activate")));
                endtime.add(c.getString(c.getColumnIndex("endtime")));
                duration.add(c.getString(c.getColumnIndex("duration")));
                total.add(c.getString(c.getColumnIndex("total")));
                movieList.add(new Items(c.getString(c.getColumnIndex("testname"))));
            }
            // All the lists are refilled before a single notifyDataSetChanged, so the adapter
            // never sees them at different lengths.
            adapter.notifyDataSetChanged();
        } else {
            // In this branch the parallel lists keep their old contents and the list view keeps
            // its visibility; load() fills the table and then reloads.
            txt_nomsg.setVisibility(View.VISIBLE);
            preLast_id = 0;
            load();
        }
        c.close();
    }

    /**
     * Gives the same result as loaddd and is used by onResume when free_buyy is not "noo"; only
     * the order of the field copies differs.
     */
    public void loaddd1() {
        sorrt_val = 1;
        Cursor c = myDB.rawQuery("select * from test_files order by cast(uid as integer) DESC", null);
        if (c.getCount() != 0) {
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);
            txt_nomsg.setVisibility(View.GONE);
            uid.clear();
            test_id.clear();
            testname.clear();
            title.clear();
            description.clear();
            testtype.clear();
            date.clear();
            activate.clear();
            stime.clear();
            endtime.clear();
            duration.clear();
            total.clear();
            movieList.clear();
            bg_clr.clear();
            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                test_id.add(c.getString(c.getColumnIndex("testid")));
                testname.add(c.getString(c.getColumnIndex("testname")));
                title.add(c.getString(c.getColumnIndex("title")));
                description.add(c.getString(c.getColumnIndex("description")));
                testtype.add(c.getString(c.getColumnIndex("testtype")));
                date.add(c.getString(c.getColumnIndex("date")));
                stime.add(c.getString(c.getColumnIndex("starttime")));
                activate.add(c.getString(c.getColumnIndex("activate")));
                endtime.add(c.getString(c.getColumnIndex("endtime")));
                duration.add(c.getString(c.getColumnIndex("duration")));
                total.add(c.getString(c.getColumnIndex("total")));
                if (val == 3) {
                    val = 0;
                }
                val = val + 1;
                bg_clr.add(val + "");
                movieList.add(new Items(c.getString(c.getColumnIndex("testname"))));
            }
            adapter.notifyDataSetChanged();
        } else {
            preLast_id = 0;
            txt_nomsg.setVisibility(View.VISIBLE);
            load();
        }
        c.close();
    }

    /**
     * Newest-first reload used after fetches and sort taps. Unlike loaddd, it only shows the empty
     * message on an empty table and never starts a fetch.
     */
    public void loaddd_1() {
        sorrt_val = 1;
        Cursor c = myDB.rawQuery("select * from test_files order by cast(uid as integer) DESC", null);
        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);
            uid.clear();
            test_id.clear();
            testname.clear();
            title.clear();
            description.clear();
            testtype.clear();
            date.clear();
            activate.clear();
            stime.clear();
            endtime.clear();
            duration.clear();
            total.clear();
            movieList.clear();
            bg_clr.clear();
            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                test_id.add(c.getString(c.getColumnIndex("testid")));
                testname.add(c.getString(c.getColumnIndex("testname")));
                title.add(c.getString(c.getColumnIndex("title")));
                description.add(c.getString(c.getColumnIndex("description")));
                testtype.add(c.getString(c.getColumnIndex("testtype")));
                date.add(c.getString(c.getColumnIndex("date")));
                stime.add(c.getString(c.getColumnIndex("starttime")));
                activate.add(c.getString(c.getColumnIndex("activate")));
                endtime.add(c.getString(c.getColumnIndex("endtime")));
                duration.add(c.getString(c.getColumnIndex("duration")));
                total.add(c.getString(c.getColumnIndex("total")));
                if (val == 3) {
                    val = 0;
                }
                val = val + 1;
                bg_clr.add(val + "");
                movieList.add(new Items(c.getString(c.getColumnIndex("testname"))));
            }
            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);
        }
        c.close();
    }

    /**
     * Same as loaddd_1 and chosen when free_buyy is not "noo".
     */
    public void loaddd1_2() {
        sorrt_val = 1;
        Cursor c = myDB.rawQuery("select * from test_files order by cast(uid as integer) DESC", null);
        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);
            uid.clear();
            test_id.clear();
            testname.clear();
            title.clear();
            description.clear();
            testtype.clear();
            date.clear();
            activate.clear();
            stime.clear();
            endtime.clear();
            duration.clear();
            total.clear();
            movieList.clear();
            bg_clr.clear();
            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                test_id.add(c.getString(c.getColumnIndex("testid")));
                testname.add(c.getString(c.getColumnIndex("testname")));
                title.add(c.getString(c.getColumnIndex("title")));
                description.add(c.getString(c.getColumnIndex("description")));
                testtype.add(c.getString(c.getColumnIndex("testtype")));
                date.add(c.getString(c.getColumnIndex("date")));
                stime.add(c.getString(c.getColumnIndex("starttime")));
                activate.add(c.getString(c.getColumnIndex("activate")));
                endtime.add(c.getString(c.getColumnIndex("endtime")));
                duration.add(c.getString(c.getColumnIndex("duration")));
                total.add(c.getString(c.getColumnIndex("total")));
                if (val == 3) {
                    val = 0;
                }
                val = val + 1;
                bg_clr.add(val + "");
                movieList.add(new Items(c.getString(c.getColumnIndex("testname"))));
            }
            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);
        }
        c.close();
    }

    /**
     * Oldest-first reload; it sets sorrt_val to 0 so the next sort tap goes back to newest first.
     * An empty table only shows the empty message.
     */
    public void loaddd_11() {
        sorrt_val = 0;
        Cursor c = myDB.rawQuery("select * from test_files order by cast(uid as integer) ASC", null);
        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);
            uid.clear();
            test_id.clear();
            testname.clear();
            title.clear();
            description.clear();
            testtype.clear();
            date.clear();
            activate.clear();
            stime.clear();
            endtime.clear();
            duration.clear();
            total.clear();
            movieList.clear();
            bg_clr.clear();
            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                test_id.add(c.getString(c.getColumnIndex("testid")));
                testname.add(c.getString(c.getColumnIndex("testname")));
                title.add(c.getString(c.getColumnIndex("title")));
                description.add(c.getString(c.getColumnIndex("description")));
                testtype.add(c.getString(c.getColumnIndex("testtype")));
                date.add(c.getString(c.getColumnIndex("date")));
                stime.add(c.getString(c.getColumnIndex("starttime")));
                activate.add(c.getString(c.getColumnIndex("activate")));
                endtime.add(c.getString(c.getColumnIndex("endtime")));
                duration.add(c.getString(c.getColumnIndex("duration")));
                total.add(c.getString(c.getColumnIndex("total")));
                if (val == 3) {
                    val = 0;
                }
                val = val + 1;
                bg_clr.add(val + "");
                movieList.add(new Items(c.getString(c.getColumnIndex("testname"))));
            }
            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);
        }
        c.close();
    }

    /**
     * Same as loaddd_11 and chosen when free_buyy is not "noo".
     */
    public void loaddd1_21() {
        sorrt_val = 0;
        Cursor c = myDB.rawQuery("select * from test_files order by cast(uid as integer) ASC", null);
        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);
            uid.clear();
            test_id.clear();
            testname.clear();
            title.clear();
            description.clear();
            testtype.clear();
            date.clear();
            activate.clear();
            stime.clear();
            endtime.clear();
            duration.clear();
            total.clear();
            movieList.clear();
            bg_clr.clear();
            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                test_id.add(c.getString(c.getColumnIndex("testid")));
                testname.add(c.getString(c.getColumnIndex("testname")));
                title.add(c.getString(c.getColumnIndex("title")));
                description.add(c.getString(c.getColumnIndex("description")));
                testtype.add(c.getString(c.getColumnIndex("testtype")));
                date.add(c.getString(c.getColumnIndex("date")));
                stime.add(c.getString(c.getColumnIndex("starttime")));
                activate.add(c.getString(c.getColumnIndex("activate")));
                endtime.add(c.getString(c.getColumnIndex("endtime")));
                duration.add(c.getString(c.getColumnIndex("duration")));
                total.add(c.getString(c.getColumnIndex("total")));
                if (val == 3) {
                    val = 0;
                }
                val = val + 1;
                bg_clr.add(val + "");
                movieList.add(new Items(c.getString(c.getColumnIndex("testname"))));
            }
            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);
        }
        c.close();
    }

    /**
     * Schedules a broadcast to cont_noti1 30 minutes from now, and RTC_WAKEUP lets it wake the
     * device.
     */
    public void setalarm() {
        Intent intent = new Intent(getActivity(), cont_noti1.class);
        // Request code 1013 and the same Intent target are shared with cnclalarm, so both build a
        // matching PendingIntent and the cancel there reaches the alarm set here. FLAG_IMMUTABLE
        // is required on recent Android versions.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 1013, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MINUTE, 30);
        // set() with an existing PendingIntent replaces the earlier alarm. On newer API levels
        // set() is inexact, so delivery may come somewhat after the 30 minutes.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    /**
     * Cancels any pending reminder by rebuilding the PendingIntent setalarm uses, with the same
     * code 1013 and target.
     */
    public void cnclalarm() {
        Intent intent = new Intent(getActivity(), cont_noti1.class);
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 1013, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Full-screen terms dialog shown before purchase. It loads the terms page into a WebView and
     * lets the user continue to MyActivity only after ticking the agreement box.
     */
    public void giv_agree_dia() {
        final Dialog giv_agree_dia = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        giv_agree_dia.setContentView(R.layout.rules_lay);
        giv_agree_dia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final WebView webb = giv_agree_dia.findViewById(R.id.webb);
        final AppCompatCheckBox agree_but = giv_agree_dia.findViewById(R.id.agree_but);
        AppCompatButton but_free = giv_agree_dia.findViewById(R.id.but_free);
        AppCompatButton but_buy = giv_agree_dia.findViewById(R.id.but_buy);
        CardView card_free = giv_agree_dia.findViewById(R.id.card_free);
        CardView card_buy = giv_agree_dia.findViewById(R.id.card_buy);
        webb.loadUrl("http://examserver.example/api/t_and_c.html");
        // The free option card appears only for p_status "1", "0" or empty; any other status hides
        // it.
        if (sp.getString(getActivity(), "p_status").equals("1") || sp.getString(getActivity(), "p_status").equals("0") || sp.getString(getActivity(), "p_status").equals("")) {
            card_free.setVisibility(View.VISIBLE);
        } else {
            card_free.setVisibility(View.GONE);
        }
        webb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error replaces the page with a short plain message, so the dialog never
                // shows the WebView's own error page.
                webb.loadData("Failed to load ... ", "text/html", "UTF-8");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in an external browser; returning
                // true tells WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog is shown at every page start and dismissed when the page
                // finishes. The dismiss is wrapped in try so a dialog that is already gone does
                // not throw.
                Utils.progress1(getActivity(), false).show();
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
        // For p_status "3" the buy button reads "GO", though it still opens MyActivity like the
        // purchase path.
        if (sp.getString(getActivity(), "p_status").equals("3")) {
            System.out.println("=====/////---" + sp.getString(getActivity(), "p_status") + "--not purchase");
            but_buy.setText("GO");
        }
        but_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free button only closes the dialog; it changes no preference.
                giv_agree_dia.dismiss();
            }
        });
        but_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeding requires the agreement box to be ticked; otherwise a toast asks the
                // user to accept and the dialog stays open.
                if (agree_but.isChecked()) {
                    giv_agree_dia.dismiss();
                    Intent i = new Intent(getActivity(), MyActivity.class);
                    startActivity(i);
                } else {
                    Utils.toast_center(getActivity(), "Pleas accept our terms and conditions");
                }
            }
        });

        giv_agree_dia.show();
    }
}
