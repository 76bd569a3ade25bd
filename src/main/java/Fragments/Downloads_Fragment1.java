/*
 * Keeps a local SQLite table, down_files, of study-material entries in step with a server and
 * shows it in a RecyclerView. Rows can be hidden, grouped or re-sorted depending on two preference
 * values. Each sync task posts the last known id, inserts only ids it has not stored yet, and
 * then, except load_date, reloads the list through one of the loaddd* methods. These methods fill
 * parallel lists that the adapter reads by row position. A tap on a row opens a link, opens an
 * in-app viewer, opens a local PDF, plays local audio, or downloads the missing file through
 * DownloadFileAsync first. Paid rows act only when the stored purchase status is "3"; otherwise
 * the user is asked to buy.
 */
package Fragments;

import Item.Items;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.Button;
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
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import brinoria.tnpsc.Main_view_web1;
import brinoria.tnpsc.MyActivity;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.cont_noti;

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
 * All state lives in fields of this fragment and is shared by the sync tasks, the list loaders,
 * the adapter, the audio dialog and the download task. The download task and the adapter are inner
 * classes so they can read these fields directly.
 */
public class Downloads_Fragment1 extends Fragment {

    private CustomListAdapter adapter;
    private RecyclerView listView;
    /**
     * The adapter holds this same list instance. The loaders clear and refill it in place and then
     * call notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<Items> movieList = new ArrayList<Items>();

    /**
     * These lists run in parallel, one entry per row in the order of the last query. The adapter
     * indexes each of them by position, so a loader must clear and refill all of them together
     * with movieList. bg_clr is the one exception: only the descending loaders fill it.
     */
    ArrayList<String> uid = new ArrayList<>();
    ArrayList<String> date = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    ArrayList<String> file_name = new ArrayList<>();
    ArrayList<String> des = new ArrayList<>();
    ArrayList<String> type = new ArrayList<>();
    ArrayList<String> bg_clr = new ArrayList<>();
    ArrayList<String> imgurl = new ArrayList<>();
    /**
     * The value "free" marks a row anyone can open. Every other value is treated as paid and gated
     * on the "p_status" preference.
     */
    ArrayList<String> paid_free = new ArrayList<>();

    SharedPreference sharedPreference;
    /**
     * The id sent to the server as "lastid". It is seeded from the first row of an unordered
     * select, reset to 0 before a full sync, and overwritten with every id in a response, so after
     * a sync it holds the id of the response's last entry.
     */
    int preLast_id;
    int Last;

    /**
     * Opened in onCreateView. Nothing in this class creates the down_files table, so it must
     * already exist when onCreateView first queries it.
     */
    SQLiteDatabase myDB = null;

    /**
     * The download progress dialog. down_dia rebuilds it on every call, and DownloadFileAsync and
     * showError dismiss whichever instance is current.
     */
    Dialog progress1;
    TextView txt_nomsg, down_state, down_path, filename, tot_time, ply_time;
    RotateLoading rotateloading, rotateloading1;
    SwipeRefreshLayout swipeContainer;
    NestedScrollView error_lay;

    String file_url;
    /**
     * SeekBar1 shows download bytes inside progress1. seek shows the playback position in
     * milliseconds inside the audio dialog.
     */
    SeekBar SeekBar1, seek;
    Button btn_close, ply_but;
    /**
     * A new player is created for each audio_play call and released when that dialog is dismissed.
     */
    MediaPlayer mediaPlayer;
    /**
     * Both values are in milliseconds. finalTime is the track duration and timeElapsed the last
     * position read from the player.
     */
    double timeElapsed = 0, finalTime = 0;
    /**
     * Created on the main thread, so updateSeekBarTime runs there and may touch views directly.
     */
    private Handler durationHandler = new Handler();
    int downloadedSize = 0;
    int totalSize = 0;
    /**
     * A running total of JSON entries received by the sync tasks, counting entries that were
     * already stored as well as new ones.
     */
    int preLast;

    /**
     * The click handlers set these just before starting DownloadFileAsync, and the task reads them
     * both in doInBackground and in onPostExecute. Only the most recently started download is
     * therefore described by them.
     */
    String file_namee = "", file_formatee = "";
    /**
     * The play/pause toggle for the audio dialog: 0 means stopped or paused and the next press
     * plays, 1 means playing. It is reset at the end of the track, on dismiss, and when the
     * remaining time reads "00 : 00".
     */
    int val = 0;
    /**
     * Each row tap stores that row's title here before acting.
     */
    String title_strr = "";

    /**
     * Builds the list, opens the database, and starts a silent background sync if the table has
     * rows. It also wires swipe-to-refresh and the two sort controls. The list itself is filled
     * later by onResume, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.down_list1, container, false);

        error_lay = (NestedScrollView) rootView.findViewById(R.id.error_lay);
        txt_nomsg = (TextView) rootView.findViewById(R.id.txt_nomsg);
        rotateloading1 = (RotateLoading) rootView.findViewById(R.id.rotateloading);
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // Starts hidden. Each loader that finds rows hides it again, so nothing in this class
        // shows it.
        error_lay.setVisibility(View.GONE);

        listView = (RecyclerView) rootView.findViewById(R.id.list);
        sharedPreference = new SharedPreference();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(mLayoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Adds and removes animate over one second each. notifyDataSetChanged does not trigger
        // item animations, so these mainly affect finer-grained changes.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        listView.setItemAnimator(itemAnimator);

        // The adapter receives getActivity() as its Activity and the shared movieList, which is
        // still empty at this point.
        adapter = new CustomListAdapter(getActivity(), movieList);
        listView.setAdapter(adapter);

        // Opens the app-private database named "myDB", creating the file if it does not exist. The
        // tables inside it are not created here.
        myDB = getActivity().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

        System.out.println("=====/////---" + sharedPreference.getString(getActivity(), "free_buyy"));

        // There is no ORDER BY, so SQLite decides which row comes first, and that row's uid
        // becomes the lastid for the startup sync.
        Cursor c1 = myDB.rawQuery("select * from down_files ", null);

        if (c1.getCount() != 0) {
            c1.moveToFirst();
            // parseInt throws NumberFormatException if the stored uid is not a plain integer,
            // which would abort onCreateView.
            preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));
            // Clears the notification title and count before the sync. load_date sets them again
            // only when it actually inserts a new row.
            sharedPreference.putString(getActivity(), "notes_tit", "");
            sharedPreference.putInt(getActivity(), "notes_len", 0);

            // Runs in the background and never redraws the list. The rows it inserts appear on the
            // next loader call, such as the next onResume, refresh or sort.
            load_date();
        }
        c1.close();

        swipeContainer.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Swiping on an empty table only stops the spinner. Otherwise it seeds lastid the same way
        // onCreateView does and lets load1 sync, stop the spinner and redraw.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Cursor c1 = myDB.rawQuery("select * from down_files ", null);

                if (c1.getCount() != 0) {
                    c1.moveToFirst();
                    preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));
                    load1();
                } else {
                    swipeContainer.setRefreshing(false);
                }
                c1.close();
            }
        });

        // The card and the icon both toggle the sort order and carry identical handlers, so a
        // change to one should be made to both.
        CardView card_sort = (CardView) rootView.findViewById(R.id.card_sort);

        ImageView but_icon = (ImageView) rootView.findViewById(R.id.but_icon);

        card_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sorrt_val is 1 after a newest-first load and 0 after an oldest-first load. A
                // press therefore alternates the order: a press after a newest-first load shows
                // oldest first, and the next press shows newest first again.
                if (sorrt_val == 0) {
                    // "noo" selects the queries that hide free rows. Any other stored value
                    // selects the queries that list every row, grouped by paid_free. getString is
                    // called directly on the result, so the preference must hold a string.
                    if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_1();
                    } else {
                        loaddd1_2();
                    }
                } else {
                    if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_11();
                    } else {
                        loaddd1_21();
                    }
                }
            }
        });

        // Same dispatch as the sort card above.
        but_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sorrt_val == 0) {
                    if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_1();

                    } else {
                        loaddd1_2();

                    }
                } else {
                    if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo")) {
                        loaddd_11();
                    } else {
                        loaddd1_21();
                    }
                }
            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo")) {
            loaddd();
        } else {
            loaddd1();
        }
    }

    /**
     * Performs a full sync with a visible spinner, using whatever preLast_id holds; both callers
     * set it to 0 first. The HTTP exchange, decoding and inserts all happen off the main thread.
     * The redraw in onPostExecute uses loaddd_1 or loaddd1_2, and neither of those calls load
     * again, so an empty server reply cannot start a loop.
     */
    public void load() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                rotateloading1.setVisibility(View.VISIBLE);
                rotateloading1.start();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    System.out.println("feedback_update_thread starts");

                    String result = null;
                    InputStream is = null;

                    // The request body is a single url-encoded form field, lastid.
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

                    System.out.println("Update===" + preLast_id);
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        // The POST goes to the materials endpoint through the Apache HTTP client.
                        // Any failure here is only logged and leaves is null.
                        HttpPost httppost = new HttpPost("http://app-server.example/getmaterials.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();

                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }

                    try {
                        // A null stream makes this reader constructor throw, and the empty catch
                        // leaves result null. The body is decoded as ISO-8859-1 through an
                        // 8-character buffer.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        // On an empty body this first readLine returns null, so the text becomes
                        // "null\n". Parsing it below then fails, and the table is left unchanged.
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
                        // The reply must be a top-level JSON array. A null or non-array result
                        // throws, and the empty catches end the task without writing anything.
                        JSONArray jArray = new JSONArray(result);
                        uid.clear();

                        // Adds the full array length, so a reply of 5 entries of which 2 are new
                        // still adds 5.
                        preLast = preLast + jArray.length();
                        System.out.println("Update===" + result);
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject json_data = jArray.getJSONObject(i);

                            // The duplicate check is by uid only. An entry whose id is already
                            // stored is skipped entirely, so changed server data for an existing
                            // id never replaces the local row.
                            Cursor c1 = myDB.rawQuery("select * from down_files where uid = ?", new String[]{json_data.getString("id")});

                            int c1Count = c1.getCount();
                            c1.close();
                            if (c1Count == 0) {

                                // JSON keys map to columns directly except description to des and
                                // date to datee. A missing key makes getString throw
                                // JSONException, which stops the loop, so entries after it in the
                                // same reply are not stored.
                                myDB.execSQL("INSERT INTO down_files (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);", new Object[]{json_data.getString("id"), json_data.getString("type"), json_data.getString("category"), json_data.getString("title"), json_data.getString("description"), json_data.getString("filename"), json_data.getString("date"), json_data.getString("imgurl"), json_data.getString("paid_free")});
                            }
                            // Updated for every entry, stored or skipped, so preLast_id ends as
                            // the last id in the reply, not necessarily the largest.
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

                // Runs on the main thread once doInBackground has returned, whether or not the
                // sync succeeded.
                rotateloading1.stop();
                rotateloading1.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);

                try {
                    // Redraws without any further sync. The try catches an exception such as
                    // getActivity() returning null after the fragment is detached.
                    if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo")) {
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
     * Performs the same sync as load but shows no loading spinner; the swipe spinner is stopped in
     * onPostExecute instead. It is started only by swipe-to-refresh after preLast_id has been
     * seeded from the table.
     */
    public void load1() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    System.out.println("feedback_update_thread starts");

                    String result = null;
                    InputStream is = null;

                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

                    System.out.println("Update===" + preLast_id);
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://app-server.example/getmaterials.php");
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

                    // This copy of the sync does not clear uid in the background. onPostExecute
                    // clears it on the main thread just before redrawing.
                    try {
                        JSONArray jArray = new JSONArray(result);

                        preLast = preLast + jArray.length();
                        System.out.println("Update===" + result);
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject json_data = jArray.getJSONObject(i);

                            Cursor c1 = myDB.rawQuery("select * from down_files where uid = ?", new String[]{json_data.getString("id")});

                            int c1Count = c1.getCount();
                            c1.close();
                            if (c1Count == 0) {

                                // Performs the same insert-if-new step as load, with the same
                                // column mapping.
                                myDB.execSQL("INSERT INTO down_files (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);", new Object[]{json_data.getString("id"), json_data.getString("type"), json_data.getString("category"), json_data.getString("title"), json_data.getString("description"), json_data.getString("filename"), json_data.getString("date"), json_data.getString("imgurl"), json_data.getString("paid_free")});
                            }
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

                swipeContainer.setRefreshing(false);
                // The loader called next clears uid again if it finds rows. If it finds none, uid
                // stays empty while the other lists keep their previous contents.
                uid.clear();
                try {
                    if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo")) {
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
     * Runs the startup sync with no spinner and no redraw. When a reply contains at least one
     * unseen id, it also stores the first new title and the reply length in preferences and
     * re-arms the notification alarm, so a later broadcast has something to announce.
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

                    String result = null;
                    InputStream is = null;

                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

                    System.out.println("Update===" + preLast_id);
                    nameValuePairs.add(new BasicNameValuePair("lastid", "" + preLast_id));

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("http://app-server.example/getmaterials.php");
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
                        System.out.println("Update===" + result);

                        // Ensures only the first new entry of a reply updates the notification
                        // preferences and the alarm, however many new entries follow it.
                        int vall = 0;
                        preLast = preLast + jArray.length();
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject json_data = jArray.getJSONObject(i);

                            Cursor c1 = myDB.rawQuery("select * from down_files where uid = ?", new String[]{json_data.getString("id")});

                            int c1Count = c1.getCount();
                            c1.close();
                            if (c1Count == 0) {

                                // notify once, for the first new item only
                                if (vall == 0) {
                                    vall = 1;
                                    sharedPreference.putString(getActivity(), "notes_tit", json_data.getString("title"));
                                    // Stores the whole reply length, which counts entries that
                                    // were already stored. A reply of 5 entries with 2 new gives
                                    // 5.
                                    sharedPreference.putInt(getActivity(), "notes_len", jArray.length());
                                    // Cancelling first and then setting moves the single pending
                                    // alarm to 30 minutes after this sync. Both calls reach
                                    // getActivity() from the background thread.
                                    cnclalarm();
                                    setalarm();
                                }

                                myDB.execSQL("INSERT INTO down_files (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);", new Object[]{json_data.getString("id"), json_data.getString("type"), json_data.getString("category"), json_data.getString("title"), json_data.getString("description"), json_data.getString("filename"), json_data.getString("date"), json_data.getString("imgurl"), json_data.getString("paid_free")});
                            }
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
     * Opens a downloaded file with whatever app handles the given MIME type, using a file Uri
     * built from external storage plus Utils.APP_PATH_SD_CARD and the name. If no app can handle
     * it, it shows a toast instead of crashing.
     */
    public void file_open(String type, String fileName) {
        File pdfFile = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + fileName);

        Uri path = Uri.fromFile(pdfFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);

        pdfIntent.setDataAndType(path, type);
        // FLAG_ACTIVITY_CLEAR_TOP only affects a matching activity already in the current task.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Utils.toast_center(getActivity(), "No Application available to view PDF");
        }
    }

    /**
     * Plays a downloaded audio file in a full-screen dialog with a play/pause button, a seek bar
     * and elapsed/remaining labels. The file must exist and be playable, because
     * MediaPlayer.create returns null otherwise and the duration read below would throw. Each call
     * creates and later releases its own player.
     */
    public void audio_play(String audioFileName) {
        final Dialog audio_play_dia = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        audio_play_dia.setContentView(R.layout.audio_play);
        audio_play_dia.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        btn_close = (Button) audio_play_dia.findViewById(R.id.btn_close);
        filename = (TextView) audio_play_dia.findViewById(R.id.filename);
        ply_but = (Button) audio_play_dia.findViewById(R.id.ply_but);
        tot_time = (TextView) audio_play_dia.findViewById(R.id.tot_time);
        ply_time = (TextView) audio_play_dia.findViewById(R.id.ply_time);
        seek = (SeekBar) audio_play_dia.findViewById(R.id.seek);


        filename.setText("" + audioFileName);
        // The path is parsed without a scheme, so MediaPlayer receives a plain file path as the
        // Uri.
        mediaPlayer = MediaPlayer.create(getActivity(),
                Uri.parse(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + audioFileName));
        finalTime = mediaPlayer.getDuration();

        // The bar's range is 0 to the duration in milliseconds, so a progress value is a playback
        // position and can be passed straight to seekTo.
        seek.setMax((int) finalTime);

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // When the bar reaches its maximum, the toggle and the icon go back to play, so
                // the next press restarts playback. The update comes from updateSeekBarTime, not
                // only from the user.
                if (seek.getMax() == progress) {
                    val = 0;
                    ply_but.setBackgroundResource(R.drawable.ic_av_play);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not while dragging. The ticker is removed
                // before it is re-posted so exactly one copy keeps running.
                mediaPlayer.seekTo(seekBar.getProgress());
                durationHandler.removeCallbacks(updateSeekBarTime);
                durationHandler.postDelayed(updateSeekBarTime, 100);

            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audio_play_dia.dismiss();
            }
        });
        ply_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With val at 0 a press starts or resumes playback. A paused player resumes from
                // where it stopped, because start continues from the current position.
                if (val == 0) {
                    val = val + 1;
                    mediaPlayer.start();

                    // The total-time label splits the duration into whole minutes plus leftover
                    // seconds. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
                    // each passed through Utils.pad and joined by " : ".
                    double finalTime1 = mediaPlayer.getDuration();

                    tot_time.setText(Utils.pad(""
                            + TimeUnit.MILLISECONDS.toMinutes((long) finalTime1))
                            + " : "
                            + Utils.pad(""
                            + (TimeUnit.MILLISECONDS.toSeconds((long) finalTime1) - TimeUnit.MINUTES
                            .toSeconds(TimeUnit.MILLISECONDS
                                    .toMinutes((long) finalTime1)))));

                    timeElapsed = mediaPlayer.getCurrentPosition();
                    seek.setProgress((int) timeElapsed);
                    // Removing the ticker before posting it again prevents a second copy from
                    // running after repeated presses.
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    durationHandler.postDelayed(updateSeekBarTime, 100);
                    ply_but.setBackgroundResource(R.drawable.ic_av_pause);
                } else {
                    // Pausing leaves the ticker running. It keeps posting the same position until
                    // playback resumes or the dialog closes.
                    val = 0;
                    mediaPlayer.pause();
                    ply_but.setBackgroundResource(R.drawable.ic_av_play);
                }
            }
        });

        audio_play_dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The ticker is removed before the player is released, because updateSeekBarTime
                // reads the player's position and must not run against a released instance. Once
                // released, the player cannot be used again.
                val = 0;
                durationHandler.removeCallbacks(updateSeekBarTime);
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        });

        audio_play_dia.show();
    }

    /**
     * Builds and shows a new download progress dialog and stores its views in fields that
     * DownloadFileAsync updates. The file_name argument is not written into the dialog.
     */
    public void down_dia(String file_name) {
        progress1 = new Dialog(getActivity(), R.style.AppTheme);

        progress1.setContentView(R.layout.down_progress);
        // The back button cannot close the dialog, so it disappears only when the download task or
        // showError dismisses it.
        progress1.setCancelable(false);

        // Uses a translucent dark overlay colour as the window background.
        progress1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

        rotateloading = (RotateLoading) progress1.findViewById(R.id.rotateloading);
        down_state = (TextView) progress1.findViewById(R.id.down_state);
        SeekBar1 = (SeekBar) progress1.findViewById(R.id.SeekBar1);
        down_path = (TextView) progress1.findViewById(R.id.down_path);
        down_path.setVisibility(View.GONE);
        SeekBar1.setProgress(0);

        down_state.setText("Starting download...");

        rotateloading.start();
        progress1.show();
    }

    /**
     * Downloads the URL passed to execute into the app's folder under the name in file_namee,
     * reporting progress to the dialog views. doInBackground returns null on success and error
     * text otherwise. onPostExecute either deletes the failed file and shows a toast, or opens the
     * file by its format.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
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


                // aurl[0] is the file_url that the click handler built as the fixed materials base
                // plus the file name.
                URL url = new URL(aurl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // The error text makes onPostExecute treat this as a failure; the finally
                    // block still disconnects.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();

                }

                // This is the Content-Length header as an int, or -1 when the server sends none.
                // It becomes both the bar maximum and the divisor for the percentage.
                final int fileLength = connection.getContentLength();

                // Views may only be touched on the main thread, so every UI change made from this
                // background method is posted through the activity.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        SeekBar1.setMax(fileLength);


                    }
                });
                // download the file
                File pdfFile = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD +  file_namee);
                // The target must resolve inside the download folder. A name such as "../x.pdf"
                // canonicalises to the parent folder, fails the check, and reaches the catch below
                // as an IOException before any bytes are written.
                File downloadDir = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD);
                if (!isInsideFolder(downloadDir, pdfFile)) {
                    throw new IOException("Invalid file name: " + file_namee);
                }
                input = connection.getInputStream();
                // Creates or truncates the file. The folder is not created here, so a missing
                // folder makes this throw and the error path runs.
                output = new FileOutputStream(pdfFile);

                // Reads in 4 KB chunks and writes each chunk as soon as it arrives, so the whole
                // file is never held in memory.
                byte data[] = new byte[4096];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        // Returning from a cancelled task skips onPostExecute, so the partly
                        // written file is left in place. The finally block still closes the output
                        // stream.
                        input.close();
                        return null;
                    }
                    total += count;

                    output.write(data, 0, count);

                    // The effectively final copy is needed for the inner Runnable. One UI update
                    // is posted for every chunk.
                    final long finalTotal = total;
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {


                            SeekBar1.setProgress((int) finalTotal);
                            // For example, after three 4096-byte chunks of a 20480-byte file, the
                            // percentage is 12288 / 20480 * 100 = 60.
                            float per = ((float) finalTotal / fileLength) * 100;
                            down_state.setText("Downloaded " + size((int) finalTotal) + "/ " + size((int) fileLength) + "(" + (int) per + "%)");

                        }
                    });

                }


            } catch (Exception e) {


                // This posts a toast and dismisses the dialog. The block that follows posts the
                // same stop and dismiss again.
                showError("Error : IOException " + e);
                System.out.println("ERRORRR : " + e);

                // Wrapped in a try because getActivity() returns null once the fragment is
                // detached, and the resulting exception must not escape the error path.
                try {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            rotateloading.stop();
                            progress1.dismiss();
                        }

                    });


                } catch (Exception e1) {
                    e1.printStackTrace();
                }


                // A non-null return makes onPostExecute delete the file, so a partly written file
                // does not later look like a finished download to onBindViewHolder.
                return e.toString();

            } finally {
                // Runs on every exit from the try, including the HTTP-error return, so the streams
                // are closed and the connection released.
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
            // null signals success to onPostExecute.
            return null;
        }


        @Override
        protected void onPostExecute(String unused) {
            try {


                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        rotateloading.stop();
                        progress1.dismiss();
                        // A failed download (HTTP error, path rejection or I/O error) deletes
                        // whatever file exists under that name, shows the network toast and stops
                        // before opening anything.
                        if (unused != null) { new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + file_namee).delete(); Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் "); return; }

                        // Only "pdf" opens in a viewer. Every other format, including formats that
                        // are not audio, is handed to audio_play.
                        if (file_formatee.equals("pdf")) {
                            String strr = "application/pdf";
                            file_open(strr, file_namee);
                        } else {
                            audio_play(file_namee);
                        }

                    }
                });


            } catch (Exception e) {

            }
        }
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links. The base
     * gets a trailing separator so that a sibling such as "/data/dir2/x" is not accepted for the
     * base "/data/dir".
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Can be called from any thread because it posts to the main thread. It uses the dialog
     * fields, so down_dia must have run first.
     */
    void showError(final String err) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

                Utils.toast_center(getActivity(), err);
                rotateloading.stop();
                progress1.dismiss();
            }
        });
    }

    /**
     * Every 100 ms this reads the player position, moves the bar, and shows the remaining time. It
     * posts itself again unconditionally, so only removeCallbacks stops it: in
     * onStopTrackingTouch, on play and on dismiss.
     */
    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {


            timeElapsed = mediaPlayer.getCurrentPosition();
            seek.setProgress((int) timeElapsed);
            // For example, a 125000 ms track at 60000 ms leaves 65000 ms, shown as 1 minute and 65
            // - 60 = 5 seconds.
            double timeRemaining = finalTime - timeElapsed;


            ply_time.setText(Utils.pad("" + TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining)) + " : " + Utils.pad("" + (TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) - TimeUnit.MINUTES
                    .toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining)))));

            // This relies on Utils.pad producing exactly "00" for zero. Otherwise the toggle is
            // reset only when the bar reaches its maximum.
            if (ply_time.getText().toString().equals("00 : 00")) {
                val = 0;
                ply_but.setBackgroundResource(R.drawable.ic_av_play);

            }


            durationHandler.postDelayed(this, 100);
        }
    };

    /**
     * Written by every loader: 1 after a newest-first load, 0 after an oldest-first load. The sort
     * controls read it to choose the opposite order.
     */
    int sorrt_val = 0;

    /**
     * Loads only rows whose paid_free is not 'free', newest first. It is used from onResume. When
     * no rows match, it shows the empty message and starts a full sync from id 0, whose
     * onPostExecute redraws through loaddd_1.
     */
    public void loaddd() {
        sorrt_val = 1;
        // Casting uid to integer sorts numerically, so "10" comes before "9" in descending order.
        // Rows whose paid_free is NULL also fail the != test in SQL and are left out.
        Cursor c = myDB.rawQuery("select * from down_files where paid_free !='free' order by  cast(uid as integer) DESC", null);

        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);

            uid.clear();
            type.clear();
            title.clear();
            des.clear();
            file_name.clear();
            date.clear();
            movieList.clear();
            bg_clr.clear();
            imgurl.clear();
            paid_free.clear();

            // This local val shadows the playback field. It cycles the colour codes 1 to 4, so
            // rows 0 to 5 get 1, 2, 3, 4, 1, 2.
            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {

                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                type.add(c.getString(c.getColumnIndex("type")));
                title.add(c.getString(c.getColumnIndex("title")));
                des.add(c.getString(c.getColumnIndex("des")));
                file_name.add(c.getString(c.getColumnIndex("filename")));
                date.add(c.getString(c.getColumnIndex("datee")));
                imgurl.add(c.getString(c.getColumnIndex("imgurl")));
                paid_free.add(c.getString(c.getColumnIndex("paid_free")));

                if (val == 4)
                    val = 0;

                val++;
                bg_clr.add("" + val);

                // Items receives only the title. Every other column is read by position from the
                // parallel lists.
                movieList.add(new Items(c.getString(c.getColumnIndex("title"))));
            }

            // Triggers a full rebind. Each bind runs its own database query and file check for
            // that row.
            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);

            // Resetting to 0 asks the server for everything, since the empty result gives no
            // usable last id.
            preLast_id = 0;
            load();
        }
        c.close();
    }

    /**
     * Loads every row, grouped by the text value of paid_free in ascending order and newest first
     * within each group. Like loaddd, it falls back to a full sync when the table is empty.
     */
    public void loaddd1() {
        sorrt_val = 1;
        Cursor c = myDB.rawQuery("select * from down_files  order by paid_free ASC, cast(uid as integer) DESC", null);

        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);

            uid.clear();
            type.clear();
            title.clear();
            des.clear();
            file_name.clear();
            date.clear();
            movieList.clear();
            bg_clr.clear();
            imgurl.clear();
            paid_free.clear();

            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {

                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                type.add(c.getString(c.getColumnIndex("type")));
                title.add(c.getString(c.getColumnIndex("title")));
                des.add(c.getString(c.getColumnIndex("des")));
                file_name.add(c.getString(c.getColumnIndex("filename")));
                date.add(c.getString(c.getColumnIndex("datee")));
                imgurl.add(c.getString(c.getColumnIndex("imgurl")));
                paid_free.add(c.getString(c.getColumnIndex("paid_free")));

                if (val == 4)
                    val = 0;

                val++;
                bg_clr.add("" + val);

                movieList.add(new Items(c.getString(c.getColumnIndex("title"))));
            }

            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);

            preLast_id = 0;
            load();
        }
        c.close();
    }

    /**
     * Runs the same query and fill as loaddd but never starts a sync. This lets the sync tasks and
     * the sort toggle redraw without starting another network round.
     */
    public void loaddd_1() {
        sorrt_val = 1;
        Cursor c = myDB.rawQuery("select * from down_files where paid_free !='free' order by  cast(uid as integer) DESC", null);

        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);

            uid.clear();
            type.clear();
            title.clear();
            des.clear();
            file_name.clear();
            date.clear();
            movieList.clear();
            bg_clr.clear();
            imgurl.clear();
            paid_free.clear();

            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {

                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                type.add(c.getString(c.getColumnIndex("type")));
                title.add(c.getString(c.getColumnIndex("title")));
                des.add(c.getString(c.getColumnIndex("des")));
                file_name.add(c.getString(c.getColumnIndex("filename")));
                date.add(c.getString(c.getColumnIndex("datee")));
                imgurl.add(c.getString(c.getColumnIndex("imgurl")));
                paid_free.add(c.getString(c.getColumnIndex("paid_free")));

                if (val == 4)
                    val = 0;

                val++;
                bg_clr.add("" + val);

                movieList.add(new Items(c.getString(c.getColumnIndex("title"))));
            }

            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);

        }
        c.close();
    }

    /**
     * Runs the same query and fill as loaddd1 without the sync fallback. It is used after syncs
     * and for the newest-first step of the sort toggle.
     */
    public void loaddd1_2() {
        sorrt_val = 1;
        Cursor c = myDB.rawQuery("select * from down_files  order by paid_free ASC, cast(uid as integer) DESC", null);

        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);

            uid.clear();
            type.clear();
            title.clear();
            des.clear();
            file_name.clear();
            date.clear();
            movieList.clear();
            bg_clr.clear();
            imgurl.clear();
            paid_free.clear();

            int val = 0;
            for (int i = 0; i < c.getCount(); i++) {

                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                type.add(c.getString(c.getColumnIndex("type")));
                title.add(c.getString(c.getColumnIndex("title")));
                des.add(c.getString(c.getColumnIndex("des")));
                file_name.add(c.getString(c.getColumnIndex("filename")));
                date.add(c.getString(c.getColumnIndex("datee")));
                imgurl.add(c.getString(c.getColumnIndex("imgurl")));
                paid_free.add(c.getString(c.getColumnIndex("paid_free")));

                if (val == 4)
                    val = 0;

                val++;
                bg_clr.add("" + val);

                movieList.add(new Items(c.getString(c.getColumnIndex("title"))));
            }

            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);

        }
        c.close();
    }

    /**
     * Shows paid rows oldest first. It does not fill bg_clr, which it has just cleared, so the
     * adapter's bounds check leaves the card colours as the recycled views last had them.
     */
    public void loaddd_11() {
        sorrt_val = 0;
        Cursor c = myDB.rawQuery("select * from down_files where paid_free !='free' order by  cast(uid as integer) ASC", null);

        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);

            uid.clear();
            type.clear();
            title.clear();
            des.clear();
            file_name.clear();
            date.clear();
            movieList.clear();
            bg_clr.clear();
            imgurl.clear();
            paid_free.clear();

            for (int i = 0; i < c.getCount(); i++) {

                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                type.add(c.getString(c.getColumnIndex("type")));
                title.add(c.getString(c.getColumnIndex("title")));
                des.add(c.getString(c.getColumnIndex("des")));
                file_name.add(c.getString(c.getColumnIndex("filename")));
                date.add(c.getString(c.getColumnIndex("datee")));
                imgurl.add(c.getString(c.getColumnIndex("imgurl")));
                paid_free.add(c.getString(c.getColumnIndex("paid_free")));
                movieList.add(new Items(c.getString(c.getColumnIndex("title"))));
            }

            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);

        }
        c.close();
    }

    /**
     * Shows every row grouped by paid_free, oldest first within each group. Like loaddd_11, it
     * leaves bg_clr empty.
     */
    public void loaddd1_21() {
        sorrt_val = 0;
        Cursor c = myDB.rawQuery("select * from down_files order by paid_free ASC, cast(uid as integer) ASC", null);

        if (c.getCount() != 0) {
            txt_nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            error_lay.setVisibility(View.GONE);

            uid.clear();
            type.clear();
            title.clear();
            des.clear();
            file_name.clear();
            date.clear();
            movieList.clear();
            bg_clr.clear();
            imgurl.clear();
            paid_free.clear();

            for (int i = 0; i < c.getCount(); i++) {

                c.moveToPosition(i);
                uid.add(c.getString(c.getColumnIndex("uid")));
                type.add(c.getString(c.getColumnIndex("type")));
                title.add(c.getString(c.getColumnIndex("title")));
                des.add(c.getString(c.getColumnIndex("des")));
                file_name.add(c.getString(c.getColumnIndex("filename")));
                date.add(c.getString(c.getColumnIndex("datee")));
                imgurl.add(c.getString(c.getColumnIndex("imgurl")));
                paid_free.add(c.getString(c.getColumnIndex("paid_free")));
                movieList.add(new Items(c.getString(c.getColumnIndex("title"))));
            }

            adapter.notifyDataSetChanged();
        } else {
            txt_nomsg.setVisibility(View.VISIBLE);

        }
        c.close();
    }

    /**
     * Formats a byte count with two decimals in the default locale, choosing GB above 1 GiB and MB
     * otherwise. For example, 5242880 gives "5.00MB", 512000 gives 0.488 and so "0.49MB", and
     * 3221225472 gives "3.00GB".
     */
    public String size(int size) {
        String hrSize = "";

        double k = size / 1024.0;
        double m = size / 1048576.0;
        double g = size / 1073741824.0;

        DecimalFormat dec = new DecimalFormat("0.00");

        if (g > 1) {
            hrSize = dec.format(g).concat("GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat("MB");
        } else {
            hrSize = dec.format(size / 1048576.0).concat("MB");
        }

        return hrSize;
    }

    /**
     * Binds rows from movieItems, which is the fragment's movieList. The description, date, file
     * name, type and paid flag are read from the fragment's parallel lists at the same position,
     * so those lists must be at least as long as movieItems.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private final Activity context;
        private List<Items> movieItems;
        private int lastPosition = -1;

        /**
         * Holds one row's views. Every field is looked up once, when the holder is created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvName, tvdate, tvdes;
            ImageView icon, icon1;
            CardView top_lay;
            ImageView free_icon;


            public MyViewHolder(View rowView) {

                super(rowView);

                tvName = (TextView) rowView.findViewById(R.id.tvName);
                tvdate = (TextView) rowView.findViewById(R.id.tvdate);
                tvdes = (TextView) rowView.findViewById(R.id.tvdes);
                icon = (ImageView) rowView.findViewById(R.id.icon);
                icon1 = (ImageView) rowView.findViewById(R.id.icon1);
                top_lay = (CardView) rowView.findViewById(R.id.top_lay);
                free_icon = (ImageView) rowView.findViewById(R.id.free_icon);
            }

        }


        public CustomListAdapter(Activity context, List<Items> movieItems) {
            this.context = context;

            this.movieItems = movieItems;

        }

        /**
         * Inflates the list_row1 row layout without attaching it; RecyclerView attaches it itself.
         */
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_row1, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {


            final Items item = movieItems.get(position);
            // The position is stored as a text tag on each clickable view. The handlers read it
            // back with parseInt, and re-binding updates it when a recycled view moves to a new
            // row.
            holder.tvdate.setTag("" + position);
            holder.tvName.setTag("" + position);
            holder.tvdes.setTag("" + position);
            holder.icon.setTag("" + position);
            holder.icon1.setTag("" + position);

            holder.tvName.setText(item.getName());
            holder.tvdes.setText(des.get(position));
            holder.tvdate.setText(date.get(position));


            // A database lookup by uid on every bind. If no row matches, the download icon is
            // shown without checking the file.
            Cursor c = myDB.rawQuery("select * from down_files where uid = ?", new String[]{"" + uid.get(position)});
            int cCount = c.getCount();
            c.close();

            if (cCount != 0) {

                // Uses a fixed hidden folder path here, while downloads use
                // Utils.APP_PATH_SD_CARD. The two must name the same folder, or a finished
                // download still shows the download icon.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(position));

                if (file.exists()) {

                    // A local PDF gets the open icon, a local mp3 the play icon, and any other
                    // local file the web icon.
                    if (Utils.formate_get(file_name.get(position)).toLowerCase().equals("pdf")) {
                        holder.icon1.setBackgroundResource(R.drawable.file_open);
                    } else if (Utils.formate_get(file_name.get(position)).toLowerCase().equals("mp3")) {
                        holder.icon1.setBackgroundResource(R.drawable.ic_av_play);
                    }
                    else {
                        holder.icon1.setBackgroundResource(R.drawable.web_icon_1);
                    }

                } else {
                    holder.icon1.setBackgroundResource(R.drawable.file_download_icon);
                }
            } else {
                holder.icon1.setBackgroundResource(R.drawable.file_download_icon);
            }


            // The type icon depends only on the file extension, not on the type column, so rows of
            // type web or con usually get the third icon.
            if (Utils.formate_get(file_name.get(position)).toLowerCase().equals("pdf")) {
                holder.icon.setBackgroundResource(R.drawable.icon_1);
            } else if (Utils.formate_get(file_name.get(position)).toLowerCase().equals("mp3")) {
                holder.icon.setBackgroundResource(R.drawable.icon_2);
            } else {
                holder.icon.setBackgroundResource(R.drawable.web12);
            }

            // some loaders fill no colours
            if (position < bg_clr.size()) {
                // Colour codes 1 to 4 map to four fixed pastel card colours. Any other value
                // leaves the previous colour of the recycled card.
                if (bg_clr.get(position).equals("1")) {
                    holder.top_lay.setCardBackgroundColor(Color.parseColor("#D6EEFF"));
                } else if (bg_clr.get(position).equals("2")) {
                    holder.top_lay.setCardBackgroundColor(Color.parseColor("#FBF6B1"));
                } else if (bg_clr.get(position).equals("3")) {
                    holder.top_lay.setCardBackgroundColor(Color.parseColor("#FCD1B3"));
                } else if (bg_clr.get(position).equals("4")) {
                    holder.top_lay.setCardBackgroundColor(Color.parseColor("#CAE2A5"));
                }
            }

            // The badge is visible only for rows marked exactly "free".
            if (paid_free.get(position).equals("free")) {
                holder.free_icon.setVisibility(View.VISIBLE);
            } else {
                holder.free_icon.setVisibility(View.GONE);
            }

            // The description, the type icon, the action icon and the title each carry this same
            // handler. Free rows act at once; paid rows act only when "p_status" is "3", and
            // otherwise prompt a purchase. Any change here must be repeated in the other three
            // handlers.
            holder.tvdes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    title_strr = title.get(Integer.parseInt(v.getTag().toString()));

                    // Type "web" opens file_name as a URL in a browser. Type "con" passes the
                    // description and file_name to Main_view_web1 through preferences. Any other
                    // type is treated as a downloadable file.
                    if (paid_free.get(Integer.parseInt(v.getTag().toString())).equals("free")) {
                        if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                            startActivity(browserIntent);
                        }
                        else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                            Intent i = new Intent(getActivity(), Main_view_web1.class);
                            // The preferences are written before the activity starts so that
                            // Main_view_web1 can read them when it is created.
                            sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                            sharedPreference.putString(getActivity(), "Mview_msg",file_name.get(Integer.parseInt(v.getTag().toString())));
                            startActivity(i);
                        } else {

                            File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                            // An existing file opens at once. A PDF goes to the viewer and
                            // anything else to the audio player, whatever its extension.
                            if (file.exists()) {
                                if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                    String strr = "application/pdf";
                                    file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                } else {
                                    audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                }
                            } else {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    // The order matters here. The dialog must exist before the
                                    // task posts progress to its views, and file_namee and
                                    // file_formatee must be set before execute, because the task
                                    // reads them.
                                    down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                    file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                    file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                    new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        }
                    }
                    else{



                        // Paid rows repeat the free branch only for purchase status "3". Any other
                        // value, including empty, leads to the prompt below.
                        if (sharedPreference.getString(getActivity(), "p_status").equals("3")) {

                            if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                                startActivity(browserIntent);
                            }
                            else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                                Intent i = new Intent(getActivity(), Main_view_web1.class);
                                sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                                sharedPreference.putString(getActivity(), "Mview_msg",file_name.get(Integer.parseInt(v.getTag().toString())));
                                startActivity(i);
                            }
                            else {

                                File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                                if (file.exists()) {
                                    if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                        String strr = "application/pdf";
                                        file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                    } else {
                                        audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    }
                                } else {
                                    if (Utils.isNetworkAvailable(getActivity())) {
                                        down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                        file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                        file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                        file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                        new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                    } else {
                                        Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }
                            }
                        }
                        else {
                            // The prompt's positive button only closes it. The negative button
                            // opens the terms dialog, but only when the network is available.
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("நீங்கள் Mission Group IV - 2016 course-ஐ  Purchase செய்தீர்களானால் அனைத்து பாடங்கள், குறிப்புகள் மற்றும் தேர்வுகளை படிக்க, எழுத இயலும். Course-ஐ Purchase செய்யவும்.")
                                    .setPositiveButton("Later", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    })
                                    .setNegativeButton("Purchase Now", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Utils.isNetworkAvailable(getActivity())) {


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
            // Same decision path as the description handler, attached to the file-type icon.
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    title_strr = title.get(Integer.parseInt(v.getTag().toString()));

                    if(paid_free.get(Integer.parseInt(v.getTag().toString())).equals("free")) {
                        if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                            startActivity(browserIntent);
                        }
                        else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                            Intent i = new Intent(getActivity(), Main_view_web1.class);
                            sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                            sharedPreference.putString(getActivity(), "Mview_msg",file_name.get(Integer.parseInt(v.getTag().toString())));
                            startActivity(i);
                        }
                        else {

                            File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                            if (file.exists()) {
                                if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                    String strr = "application/pdf";
                                    file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                } else {
                                    audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                }
                            } else {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                    file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                    file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                    new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        }
                    }
                    else{



                        if (sharedPreference.getString(getActivity(), "p_status").equals("3")) {

                            if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                                startActivity(browserIntent);
                            }
                            else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                                Intent i = new Intent(getActivity(), Main_view_web1.class);
                                sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                                sharedPreference.putString(getActivity(), "Mview_msg",file_name.get(Integer.parseInt(v.getTag().toString())));
                                startActivity(i);
                            }
                            else {

                                File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                                if (file.exists()) {
                                    if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                        String strr = "application/pdf";
                                        file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                    } else {
                                        audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    }
                                } else {
                                    if (Utils.isNetworkAvailable(getActivity())) {
                                        down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                        file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                        file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                        file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                        new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                    } else {
                                        Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }
                            }
                        }
                        else {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("நீங்கள் Mission Group IV - 2016 course-ஐ  Purchase செய்தீர்களானால் அனைத்து பாடங்கள், குறிப்புகள் மற்றும் தேர்வுகளை படிக்க, எழுத இயலும். Course-ஐ Purchase செய்யவும்.")
                                    .setPositiveButton("Later", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    })
                                    .setNegativeButton("Purchase Now", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Utils.isNetworkAvailable(getActivity())) {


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
            // Same decision path as the description handler, attached to the action icon.
            holder.icon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    title_strr = title.get(Integer.parseInt(v.getTag().toString()));

                    if(paid_free.get(Integer.parseInt(v.getTag().toString())).equals("free")) {
                        if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                            startActivity(browserIntent);
                        }
                        else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                            Intent i = new Intent(getActivity(), Main_view_web1.class);
                            sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                            sharedPreference.putString(getActivity(), "Mview_msg", file_name.get(Integer.parseInt(v.getTag().toString())));
                            startActivity(i);
                        }
                        else {

                            File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                            if (file.exists()) {
                                if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                    String strr = "application/pdf";
                                    file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                } else {
                                    audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                }
                            } else {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                    file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                    file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                    new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        }
                    }
                    else{



                        if (sharedPreference.getString(getActivity(), "p_status").equals("3")) {

                            if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                                startActivity(browserIntent);
                            }
                            else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                                Intent i = new Intent(getActivity(), Main_view_web1.class);
                                sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                                sharedPreference.putString(getActivity(), "Mview_msg",file_name.get(Integer.parseInt(v.getTag().toString())));
                                startActivity(i);
                            }
                            else {

                                File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                                if (file.exists()) {
                                    if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                        String strr = "application/pdf";
                                        file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                    } else {
                                        audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    }
                                } else {
                                    if (Utils.isNetworkAvailable(getActivity())) {
                                        down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                        file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                        file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                        file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                        new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                    } else {
                                        Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }
                            }
                        }
                        else {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("நீங்கள் Mission Group IV - 2016 course-ஐ  Purchase செய்தீர்களானால் அனைத்து பாடங்கள், குறிப்புகள் மற்றும் தேர்வுகளை படிக்க, எழுத இயலும். Course-ஐ Purchase செய்யவும்.")
                                    .setPositiveButton("Later", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    })
                                    .setNegativeButton("Purchase Now", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Utils.isNetworkAvailable(getActivity())) {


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

            // Same decision path as the description handler, attached to the title.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    title_strr = title.get(Integer.parseInt(v.getTag().toString()));

                    if(paid_free.get(Integer.parseInt(v.getTag().toString())).equals("free")) {
                        if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                            startActivity(browserIntent);
                        }
                        else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                            Intent i = new Intent(getActivity(), Main_view_web1.class);
                            sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                            sharedPreference.putString(getActivity(), "Mview_msg", file_name.get(Integer.parseInt(v.getTag().toString())));
                            startActivity(i);
                        }
                        else {

                            File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                            if (file.exists()) {
                                if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                    String strr = "application/pdf";
                                    file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                } else {
                                    audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                }
                            } else {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                    file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                    file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                    new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                } else {
                                    Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                }
                            }
                        }
                    }
                    else{



                        if (sharedPreference.getString(getActivity(), "p_status").equals("3")) {

                            if (type.get(Integer.parseInt(v.getTag().toString())).equals("web")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + file_name.get(Integer.parseInt(v.getTag().toString()))));
                                startActivity(browserIntent);
                            }
                            else if (type.get(Integer.parseInt(v.getTag().toString())).equals("con")) {
                                Intent i = new Intent(getActivity(), Main_view_web1.class);
                                sharedPreference.putString(getActivity(), "Mview_tit", des.get(Integer.parseInt(v.getTag().toString())));
                                sharedPreference.putString(getActivity(), "Mview_msg",file_name.get(Integer.parseInt(v.getTag().toString())));
                                startActivity(i);
                            }
                            else {

                                File file = new File(Environment.getExternalStorageDirectory().toString() + "//.Brinoria_TNPSC/" + file_name.get(Integer.parseInt(v.getTag().toString())));

                                if (file.exists()) {
                                    if (Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase().equals("pdf")) {
                                        String strr = "application/pdf";
                                        file_open(strr, file_name.get(Integer.parseInt(v.getTag().toString())));
                                    } else {
                                        audio_play(file_name.get(Integer.parseInt(v.getTag().toString())));
                                    }
                                } else {
                                    if (Utils.isNetworkAvailable(getActivity())) {
                                        down_dia(file_name.get(Integer.parseInt(v.getTag().toString())));
                                        file_namee = file_name.get(Integer.parseInt(v.getTag().toString()));
                                        file_formatee = Utils.formate_get(file_name.get(Integer.parseInt(v.getTag().toString()))).toLowerCase();
                                        file_url = "http://app-server.example/materials/" + file_name.get(Integer.parseInt(v.getTag().toString()));
                                        new Downloads_Fragment1.DownloadFileAsync().execute(file_url);

                                    } else {
                                        Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                                    }
                                }
                            }
                        }
                        else {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("நீங்கள் Mission Group IV - 2016 course-ஐ  Purchase செய்தீர்களானால் அனைத்து பாடங்கள், குறிப்புகள் மற்றும் தேர்வுகளை படிக்க, எழுத இயலும். Course-ஐ Purchase செய்யவும்.")
                                    .setPositiveButton("Later", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    })
                                    .setNegativeButton("Purchase Now", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Utils.isNetworkAvailable(getActivity())) {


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


        }

        @Override
        public int getItemCount() {
            // Counts movieItems only. The parallel lists are assumed to match it because the
            // loaders fill them in the same loop.
            return movieItems.size();
        }
    }

    /**
     * Arms a one-shot wakeup alarm 30 minutes from now that broadcasts to cont_noti. For example,
     * a sync at 14:10 fires at 14:40. Request code 1012 and the same explicit intent let cnclalarm
     * find this exact PendingIntent.
     */
    public void setalarm() {
        Intent intent = new Intent(getActivity(), cont_noti.class);

        PendingIntent sender = PendingIntent
                .getBroadcast(getActivity(), 1012, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(
                getActivity().ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MINUTE, 30);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    /**
     * Builds a PendingIntent that matches setalarm's, with the same request code and intent, so
     * cancel removes that pending alarm; if none is pending, it does nothing.
     */
    public void cnclalarm() {
        Intent intent = new Intent(getActivity(), cont_noti.class);

        PendingIntent sender = PendingIntent
                .getBroadcast(getActivity(), 1012, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(
                getActivity().ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Shows the full-screen terms dialog before purchase. The free card shows only for status "1",
     * "0" or empty. Status "3" relabels the buy button, and the buy button starts MyActivity only
     * after the checkbox is ticked.
     */
    public void giv_agree_dia() {
        final Dialog giv_agree_dia = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        giv_agree_dia.setContentView(R.layout.rules_lay);
        giv_agree_dia.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        final WebView webb = (WebView) giv_agree_dia.findViewById(R.id.webb);
        final AppCompatCheckBox agree_but = (AppCompatCheckBox) giv_agree_dia.findViewById(R.id.agree_but);
        AppCompatButton but_free = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_free);
        AppCompatButton but_buy = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_buy);
        CardView card_free = (CardView) giv_agree_dia.findViewById(R.id.card_free);
        CardView card_buy = (CardView) giv_agree_dia.findViewById(R.id.card_buy);

        // Loads the terms page from the server into the WebView.
        webb.loadUrl("http://app-server.example/t_and_c.html");

        // getString is called three times. Any status other than "1", "0" or empty hides the free
        // option.
        if (sharedPreference.getString(getActivity(), "p_status").equals("1") || sharedPreference.getString(getActivity(), "p_status").equals("0") || sharedPreference.getString(getActivity(), "p_status").equals("")) {
            card_free.setVisibility(View.VISIBLE);
        } else {
            card_free.setVisibility(View.GONE);
        }

        webb.setWebViewClient(new WebViewClient() {
            // This legacy error callback replaces the page with a short plain message instead of
            // the browser's error page.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                webb.loadData("Failed to load ... ", "text/html", "UTF-8");
            }

            // Returning true after loading the URL keeps every link inside this WebView rather
            // than opening a browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the dialog returned by Utils.progress1(...) at page start. onPageFinished
                // dismisses the Utils.progress1 field, and its try ignores a failed dismiss.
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

        if (sharedPreference.getString(getActivity(), "p_status").equals("3")) {
            System.out.println("=====/////---" + sharedPreference.getString(getActivity(), "p_status") + "--not purchase");
            but_buy.setText("GO");

        }

        but_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without any further action.
                giv_agree_dia.dismiss();
            }
        });

        but_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the checkbox ticked, the button only shows a toast and the dialog stays
                // open.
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
