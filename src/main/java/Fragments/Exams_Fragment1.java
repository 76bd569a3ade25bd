/*
 * Shows a home screen of exam tiles and builds every General Knowledge screen as a full-screen
 * dialog. Each dialog is filled from queries over the question bank's sub_cat1 to sub_cat4
 * hierarchy. When the user picks a topic, the chosen path goes into SharedPreference1 and a
 * question activity is started. Notes files are downloaded over HTTP with a progress dialog, and
 * zip archives are unpacked into the app's storage folder. Exam labels, notes and questions are
 * also fetched from the server as JSON and written into a separate local database. Many steps
 * share state through instance fields, such as the sub_cat path, the test query text, the download
 * file details and the status views, so some calls must come in order: down_dia before
 * DownloadFileAsync, notes_view before the download's completion handler, and the about, notes and
 * questions stages one after another.
 */
package Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import customfontdemo.Tamil_Textview;

import discreteseekbar.DiscreteSeekBar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import brinoria.tnpsc.DL_Label;
import brinoria.tnpsc.DataBaseHelper;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_previous;
import brinoria.tnpsc.Questions_read;
import brinoria.tnpsc.R;
import brinoria.tnpsc.RippleView;
import brinoria.tnpsc.SharedPreference;
import brinoria.tnpsc.SharedPreference1;
import brinoria.tnpsc.Tnpsc_Gt;
import brinoria.tnpsc.Tnpsc_aptittude;
import brinoria.tnpsc.Tnpsc_vao;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.fbads;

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
 * The fields below are shared by every dialog and callback of one fragment instance. Handlers read
 * whatever value the most recent tap wrote, so two flows that run at the same time (two downloads,
 * or a list opened while another is still in use) see each other's values.
 */
public class Exams_Fragment1 extends Fragment {
    /**
     * Container that label_view fills with one card per displayed dynamic label. label_view
     * empties it before refilling, so calling it again after a server refresh replaces the cards
     * instead of adding duplicates.
     */
    LinearLayout Dyanamic_lable_lay;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Running total of the "Tot Ques" counts of the topics checked in the test dialog.
     * checkBoxClicked raises or lowers it, the test dialog resets it to 0 when it opens, and the
     * Start button checks the requested count against it. Because it is static, every instance of
     * this class shares it.
     */
    public static int totQuestions = 0;
    /**
     * One status TextView per notes row, indexed by row position. notes_view recreates the array
     * each time the list opens. DownloadFileAsync.onPostExecute then writes into it, either at
     * gloTxtId for a PDF or across jStart..jEnd-1 for a zip, so the list must have been built
     * before a download finishes.
     */
    TextView[] txtFileStatus;
    /**
     * The spinner, progress dialog, seek bar and text views of the download dialog are assigned
     * only in down_dia. DownloadFileAsync uses them from its progress and completion callbacks.
     */
    RotateLoading rotateloading;
    ProgressDialog mProgressDialog;
    /**
     * db is the helper for the question bank (questions, score, pdfzipfiles, previous_questions
     * tables). myDB is a separate private database holding bookmarks, saved scores, dynamic labels
     * and downloaded exam content.
     */
    DataBaseHelper db;
    SQLiteDatabase myDB;
    int jStartNotes = 0;
    int jEndNotes = 0;
    /**
     * Row range [jStart, jEnd) that onPostExecute marks as "Downloaded" after a zip finishes.
     * notes_view sets it to the whole list, 0 to k.
     */
    int jStart = 0;
    int jEnd = 0;
    int jStart1 = 0;
    int jEnd1 = 0;
    /**
     * Index of the notes row last tapped, read back from the view id that notes_view set to the
     * row's position. After a PDF download it picks which status view to update.
     */
    int gloTxtId = 0;
    /**
     * Name and type of the file being downloaded, taken from the tapped pdfzipfiles row.
     * DownloadFileAsync saves under FILE_NAME. A FILE_TYPE of ".pdf" leads to opening the file,
     * and any other type leads to unpacking it as a zip.
     */
    String FILE_NAME = "";
    String FILE_TYPE = "";
    int FILE_SIZE_IN_BYTES = 0;
    /**
     * Accumulated WHERE text for the test mode, built by checkBoxClicked as a chain of " or
     * column='name'" clauses. Example: checking topic A at sub_cat4 and then B at sub_cat3 gives "
     * or sub_cat4='A' or sub_cat3='B'".
     */
    String qryWhere = "";
    /**
     * Reset to false just before a download is offered.
     */
    Boolean downloadCancelled = false;
    /**
     * Preference store used to hand the selection (sub_cat path, level, question mode, test query,
     * requested count) to the question activities.
     */
    SharedPreference1 mPreferences = new SharedPreference1();
    Dialog progress1;
    SeekBar SeekBar1;
    TextView down_state, down_path;
    /**
     * Current category path. The GK tile sets sub_cat1, the topic taps set sub_cat2, sub_cat3 and
     * sub_cat4, and sub_cat_shared_pref copies all five into preferences. In this class sub_cat5
     * is never assigned, so it stays at its empty initial value.
     */
    String sub_cat1 = "", sub_cat2 = "", sub_cat3 = "", sub_cat4 = "", sub_cat5 = "";
    int downloadingCnt = 0;
    /**
     * Second preference store, used for the label-refresh date, per-version flags, per-exam
     * content versions and the ad flag.
     */
    SharedPreference sharedPreference = new SharedPreference();

    /**
     * Returns a new fragment with no arguments; all setup happens in onCreateView.
     */
    public static Fragment newInstance() {

        Exams_Fragment1 f = new Exams_Fragment1();

        return f;
    }


    /**
     * Inflates the tile screen, opens both databases, wires the four tiles, draws the cached exam
     * labels, and then decides whether the label list must be refreshed from the server.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_exams, container, false);

        db = new DataBaseHelper(getActivity());
        // Opened once per view creation and kept in a field. Later handlers use it directly,
        // including from background threads.
        myDB = getActivity().openOrCreateDatabase("myDB", getActivity().MODE_PRIVATE, null);

        final RippleView ripple_gt = (RippleView) rootView.findViewById(R.id.ripple_gt);
        RippleView ripple_gk = (RippleView) rootView.findViewById(R.id.ripple_gk);
        RippleView ripple_apt = (RippleView) rootView.findViewById(R.id.ripple_apt);
        RippleView ripple_vao = (RippleView) rootView.findViewById(R.id.ripple_vao);
        Dyanamic_lable_lay = (LinearLayout) rootView.findViewById(R.id.Dyanamic_lable_lay);


        // The General Tamil, aptitude and VAO tiles hand over to helper objects with the activity.
        // Only the General Knowledge tile builds its screens in this class.
        ripple_gt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                tnpsc_gt.Main_1_GeneralTamil(getActivity());

            }
        });
        ripple_gk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every GK query filters on sub_cat1, so this fixed value must be set before
                // Main_2_GeneralKnowledge builds its dialog and before any of its handlers run.
                sub_cat1 = "nghJ mwpT";
                Main_2_GeneralKnowledge();
            }
        });
        ripple_apt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tnpsc_apt.Main_5_aptitude(getActivity());
            }
        });
        ripple_vao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tnpsc_vao.Main_4_VAO(getActivity());

            }
        });

        // Draws the labels already stored in myDB right away. A server refresh, if one is due
        // below, calls label_view again when it finishes.
        label_view();

        // Builds today's date as text with the "dd/M/yyyy" pattern, splits it into day, month and
        // year, and lowers the month by one before joining it back.
        long next_hour = Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/M/yyyy");
        Date result = new Date(next_hour);
        String formatted = sdf1.format(result);
        StringTokenizer st2 = new StringTokenizer(formatted, "/");
        int rep_day = Integer.parseInt(st2.nextToken());
        int rep_month = Integer.parseInt(st2.nextToken());
        int rep_year = Integer.parseInt(st2.nextToken());
        rep_month = rep_month - 1;

        // Example: on 15 June the string becomes "15/5/yyyy". In January the month becomes 0, and
        // the default lenient parser rolls that to December of the year before. The stored date is
        // parsed with the same pattern, so both dates below go through the same conversion.
        String today_date = rep_day + "/" + rep_month + "/" + rep_year;

        Date date_today = null;
        Date date_dl_lab = null;

        try {
            date_today = sdf1.parse(today_date);
            // When no date has been stored yet, the stored date is taken as today, so the
            // comparison below cannot block the first refresh.
            if (!sharedPreference.getString(getActivity(), "date_check_dl_lab1").equals("")) {
                date_dl_lab = sdf1.parse(sharedPreference.getString(getActivity(), "date_check_dl_lab1"));
            } else {
                date_dl_lab = sdf1.parse(today_date);
            }

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // A refresh runs only when the network is up, and either no date has been stored or today
        // has reached the stored date. dyanamic_lab_check stores the next date only after a
        // successful fetch. If parsing failed above, date_today is null, and the resulting
        // exception is swallowed here, so no refresh happens on this view creation.
        try {
            if (Utils.isNetworkAvailable(getActivity())) {
                if (sharedPreference.getString(getActivity(), "date_check_dl_lab1").equals("")) {
                    dyanamic_lab_check();
                } else {
                    if (date_today.compareTo(date_dl_lab) >= 0) {
                        dyanamic_lab_check();
                    }
                }
            }
        } catch (Exception m) {
        }

        return rootView;
    }


    /**
     * Helper objects for the other tiles, and dl_lab, which shows the screen for a downloaded exam
     * once its questions and notes are stored.
     */
    Tnpsc_Gt tnpsc_gt = new Tnpsc_Gt();
    Tnpsc_aptittude tnpsc_apt = new Tnpsc_aptittude();
    Tnpsc_vao tnpsc_vao = new Tnpsc_vao();

    DL_Label dl_lab = new DL_Label();

    /**
     * Target of showPdfFile. notes_view sets it for each row while building the list, and sets it
     * again on a tap, so it always refers to the last row built or tapped.
     */
    File file;

    /**
     * Opens the General Knowledge menu dialog. Its handlers for notes, practice, test, bookmarks,
     * read mode and previous papers all depend on sub_cat1 already holding the GK category.
     */
    public void Main_2_GeneralKnowledge() {

        final Dialog GeneralKnowledge_sub_cat1_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        GeneralKnowledge_sub_cat1_dialog.setContentView(R.layout.home_screen_2_general_knowledge);
        GeneralKnowledge_sub_cat1_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final TextView Main_2_GeneralKnowledge_Notes = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txtNotes);
        final TextView Main_2_GeneralKnowledge_SchoolBook = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txtSchoolBook);
        final TextView Main_2_GeneralKnowledge_Practice = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txtPractice);
        final TextView Main_2_GeneralKnowledge_Test = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txtTest);
        final TextView Main_2_GeneralKnowledge_Bookmark = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txtBookmark);
        final TextView Main_2_GeneralKnowledge_ModelQuesPaper = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.tvTitleGenKnow);
        final TextView Main_2_GeneralKnowledge_ModelQuesPap = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txtModelQuesPaper);
        Tamil_Textview txt_read = (Tamil_Textview) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txt_read);
        TextView txtmodelques = (TextView) GeneralKnowledge_sub_cat1_dialog.findViewById(R.id.txtmodelques);

        // The menu labels are set here in code, and each one then gets Utils.settypeface so they
        // render in the app's font.
        Main_2_GeneralKnowledge_Notes.setText("Fwpg;Gfs;");
        Main_2_GeneralKnowledge_SchoolBook.setText("gs;spg;Gj;jfk;");
        Main_2_GeneralKnowledge_Practice.setText("gapw;rp");
        Main_2_GeneralKnowledge_Test.setText("NjHT");
        Main_2_GeneralKnowledge_ModelQuesPaper.setText("nghJmwpT");
        Main_2_GeneralKnowledge_ModelQuesPap.setText("khjpup tpdhj;jhs;");

        Utils.settypeface(getActivity(), Main_2_GeneralKnowledge_Notes);
        Utils.settypeface(getActivity(), Main_2_GeneralKnowledge_SchoolBook);
        Utils.settypeface(getActivity(), Main_2_GeneralKnowledge_Practice);
        Utils.settypeface(getActivity(), Main_2_GeneralKnowledge_Test);
        Utils.settypeface(getActivity(), Main_2_GeneralKnowledge_ModelQuesPaper);
        Utils.settypeface(getActivity(), Main_2_GeneralKnowledge_ModelQuesPap);

        GeneralKnowledge_sub_cat1_dialog.show();


        // Opens the notes list only after the storage folder has been created, because notes_view
        // checks for files in that folder and downloads save into it.
        Main_2_GeneralKnowledge_Notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From API 23 on, storage access is granted at run time, so the list opens only
                // when both the read check and the write check return true; otherwise this tap
                // does nothing further here. Below 23, the install-time permissions are enough.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean read = Utils.checkREADPermission(getActivity());
                    boolean write = Utils.checkWRITEPermission(getActivity());

                    if (read && write) {

                        Utils.createFolder();

                        notes_view();

                    }

                } else {

                    Utils.createFolder();

                    notes_view();

                }


            }
        });

        // The school book and model paper entries only show a toast.
        Main_2_GeneralKnowledge_SchoolBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toast_center(getActivity(), "Will be available shortly");
            }
        });

        // Practice mode: lists the topics of each sub_cat2 section with their score totals. A tap
        // on a topic either starts the questions directly or opens a second list of its subtopics.
        Main_2_GeneralKnowledge_Practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPreferences.putString(getActivity(), "questionmode", "practice");

                final Dialog sub_cat23_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                sub_cat23_dialog.setContentView(R.layout.common_topic_list);
                sub_cat23_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                final LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
                // Each dialog gets a fresh TableLayout, so reopening the practice dialog builds
                // the rows again from the current database, including updated scores.
                final TableLayout MainTableLayout = new TableLayout(getActivity());
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);

                // Lists the sub_cat2 sections of the category in numeric id order, because the id
                // column is cast to integer (so 10 sorts after 9). Rows whose sub_cat1 is '0' are
                // excluded.
                Cursor c = db.getQry("select distinct sub_cat2 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)");

                int k = c.getCount();
                String[] sub_cat2a = new String[k];

                for (int i = 0; i < k; i++) {

                    c.moveToPosition(i);
                    sub_cat2a[i] = c.getString(0);

                }
                c.close();

                for (int i = 0; i < k; i++) {

                    TableRow tr = new TableRow(getActivity());
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.list_common_heading, null, false);

                    final TextView txtHead = (TextView) view.findViewById(R.id.tvTitleHead);

                    // Maps loop indexes to sections: indexes 0 and 1 both read section
                    // sub_cat2a[0], and index 2 reads sub_cat2a[1]. The heading is hidden for
                    // index 1, so the first two blocks appear under one heading. Only indexes 0, 1
                    // and 2 have a query assigned below.
                    int tem = 0;
                    if (i == 0 || i == 1) {
                        tem = 0;
                    } else if (i == 2) {
                        tem = 1;
                    }

                    if (i == 1) {
                        txtHead.setVisibility(View.GONE);
                    } else {
                        txtHead.setText(sub_cat2a[tem]);
                    }

                    Utils.settypeface(getActivity(), txtHead);

                    tr.addView(view);
                    MainTableLayout.addView(tr);

                    if (i == 0) {

                        // First block: one row per sub_cat3, with the count of distinct sub_cat4
                        // values and the total question count. The outer filter drops topics with
                        // exactly one distinct sub_cat4. Example: a topic whose rows all have
                        // sub_cat4 '0' counts 1 and is dropped, while a topic with subtopics A and
                        // B counts 2 and is kept.
                        c = db.getQry("select * from(select distinct sub_cat3,count(distinct sub_cat4) as sub_cat_cnt ,count(sub_cat4) as tot_ques_cnt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)) where sub_cat_cnt!=1");

                    } else if (i == 1) {
                        // Second block: per sub_cat3, it sums score rows joined from the score
                        // table with question counts taken only from rows whose sub_cat4 is '0'.
                        // The union arm with '0' for every score column keeps each sum non-null
                        // even when nothing has been scored. The outer filter keeps only topics
                        // that have questions outside any subtopic. Result columns: 0 name, 1
                        // total, 2 attended, 3 correct, 4 wrong, 5 skipped, 6 not attempted.
                        c = db.getQry("select * from (select x.sub_cat3, sum(x.totquestions) as totques, sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='" + sub_cat1 + "' and q.sub_cat2='" + sub_cat2a[0] + "'  union select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "' and sub_cat4='0' group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)) where totques!=0");
                    } else if (i == 2) {
                        // Third block: the same sums for the second section, with no filter on
                        // sub_cat4 and no filter on the total.
                        c = db.getQry("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='" + sub_cat1 + "' and q.sub_cat2='" + sub_cat2a[1] + "' union select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[1] + "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)");


                    }

                    // The same cursor variable is reused for each block. It is closed after its
                    // rows are drawn, before the next block assigns a new query.
                    int k1 = c.getCount();

                    for (int j = 0; j < k1; j++) {

                        c.moveToPosition(j);

                        final TableRow tr1 = new TableRow(getActivity());
                        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        // First-block rows show the subtopic count (column 1) and the question
                        // total (column 2) instead of score figures.
                        if (i == 0) {

                            view = inflater1.inflate(R.layout.list_common3, null, false);

                            TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                            txtDetails2.setText("Sub Categories : " + c.getString(1));

                            TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                            txtDetails.setText("     Tot Ques : " + c.getString(2));


                        } else if (i == 1) {

                            // An attended sum of "0" means no attempts are recorded, so a plain
                            // layout with only the total is used. Otherwise the layout with
                            // correct, wrong, skipped and not-attempted figures is inflated.
                            if (c.getString(2).equals("0")) {

                                view = inflater1.inflate(R.layout.list_common1, null, false);

                                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                txtDetails2.setText("    Tot Ques : " + c.getString(1));

                            } else {

                                view = inflater1.inflate(R.layout.list_common2, null, false);

                                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                final TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                                final TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);

                                txtDetails2.setText("Tot Ques : " + c.getString(1));
                                txtDetails.setText("     Cor Ans : " + c.getString(3)
                                        + "\n     Wrong Ans : " + c.getString(4));
                                txtDetails1.setText("     Skipped : " + c.getString(5)
                                        + "\n     Not Attempt : " + c.getString(6));


                            }

                        } else if (i == 2) {

                            if (c.getString(2).equals("0")) {

                                view = inflater1.inflate(R.layout.list_common1, null, false);

                                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                txtDetails2.setText("    Tot Ques : " + c.getString(1));

                            } else {

                                view = inflater1.inflate(R.layout.list_common2, null, false);

                                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                final TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                                final TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);

                                txtDetails2.setText("Tot Ques : " + c.getString(1));
                                txtDetails.setText("     Cor Ans : " + c.getString(3)
                                        + "\n     Wrong Ans : " + c.getString(4));
                                txtDetails1.setText("     Skipped : " + c.getString(5)
                                        + "\n     Not Attempt : " + c.getString(6));


                            }

                        }

                        // The topic name is set without a number prefix, so the tap handler can
                        // use the text as sub_cat3 exactly as it is.
                        final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
                        txttopicCommon.setText(c.getString(0));

                        // Only the first block colours its topics, by row position j through
                        // Utils.colorAssign.
                        if (i == 0) {
                            Utils.colorAssign(txttopicCommon, j);
                        }

                        Utils.settypeface(getActivity(), txttopicCommon);

                        // A topic tap opens the subtopic list for that sub_cat3. The handler sets
                        // the shared sub_cat3 field from the row's own text, so it does not depend
                        // on the outer loop variables.
                        txttopicCommon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog sub_cat4_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                sub_cat4_dialog.setContentView(R.layout.common_topic_list);
                                sub_cat4_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                                final LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
                                final TableLayout MainTableLayout = new TableLayout(getActivity());
                                MainTableLayout.setShrinkAllColumns(true);
                                linealist.addView(MainTableLayout);

                                sub_cat3 = txttopicCommon.getText().toString();

                                // Per sub_cat4 under the chosen sub_cat3, it sums scores joined on
                                // sub_cat4 with question counts from rows that have a real
                                // subtopic, in numeric subtopic id order. Columns: 0 name, 1
                                // sub_cat2, 2 total, 3 attended, 4 correct, 5 wrong, 6 skipped, 7
                                // not attempted.
                                Cursor c = db.getQry("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='" + sub_cat1 + "' and q.sub_cat3 ='" + sub_cat3 + "' " +
                                        "union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "'  and sub_cat4!='0' group by sub_cat4) " +
                                        "x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)");

                                int k = c.getCount();

                                // With zero or one subtopic, no list is shown and the questions
                                // start at level 3. sub_cat2 is first set to one fixed section
                                // value. If no active question under that section matches this
                                // sub_cat3, the count is 0 and the other fixed value is used
                                // instead. sub_cat4 keeps whatever value it last held.
                                if (k == 1 || k == 0) {
                                    sub_cat2 = "gs;spg; ghlg; Gj;jf tpdhf;fs;";
                                    Cursor c3 = db.getQry("select * from questions where isactive='1' and sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "' and sub_cat3='" + sub_cat3 + "'");
                                    int k3 = c3.getCount();
                                    c3.close();
                                    if (k3 == 0) {
                                        sub_cat2 = "ghlj;jpl;l tpdhf;fs;";
                                    }

                                    mPreferences.putString(getActivity(), "questionmode", "practice");
                                    sub_cat_shared_pref(getActivity(), 3);

                                    Intent i = new Intent(getActivity(), brinoria.tnpsc.Questions1.class);
                                    startActivity(i);

                                } else {

                                    // Builds one numbered row per subtopic and shows the dialog
                                    // only after every row has been added.
                                    for (int j = 0; j < k; j++) {
                                        c.moveToPosition(j);

                                        Boolean attended;

                                        // The flag is true when the attended sum is 0, and that
                                        // case gets the plain layout with no score lines.
                                        if (c.getInt(3) == 0) {
                                            attended = true;
                                        } else {
                                            attended = false;
                                        }

                                        TableRow tr = new TableRow(getActivity());
                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                        View view;

                                        if (attended) {
                                            view = inflater.inflate(R.layout.list_common1, null, false);

                                            TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                            txtDetails2.setText("Tot Ques : " + c.getString(2));

                                        } else {
                                            view = inflater.inflate(R.layout.list_common2, null, false);

                                            TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                            final TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                                            final TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);

                                            txtDetails2.setText("Tot Ques : " + c.getString(2));
                                            txtDetails.setText("     Cor Ans : " + c.getString(4)
                                                    + "\n     Wrong Ans : " + c.getString(5));
                                            txtDetails1.setText("     Skipped : " + c.getString(6)
                                                    + "\n     Not Attempt : " + c.getString(7));


                                        }

                                        final TextView txttopicCommon1 = (TextView) view.findViewById(R.id.txttopicCommon);

                                        // sub_cat2 is assigned on every row, so after the loop the
                                        // field holds the value from the last row.
                                        sub_cat2 = c.getString(1);

                                        // Rows are shown as "n. name". The tap handler passes the
                                        // view to Utils.dotSpaceRemover to recover the subtopic
                                        // name from this text.
                                        txttopicCommon1.setText((j + 1) + ". " + c.getString(0));

                                        // The colour depends on which fixed text sub_cat3
                                        // contains. Topics that match none of the three keep the
                                        // colour from the layout.
                                        if (sub_cat3.contains(",yf;fzk;")) {
                                            Utils.colorAssign(txttopicCommon1, 0);
                                        } else if (sub_cat3.contains(",yf;fpak;")) {
                                            Utils.colorAssign(txttopicCommon1, 1);
                                        } else if (sub_cat3.contains("mwpQHfSk; jkpo; njhz;Lk;")) {
                                            Utils.colorAssign(txttopicCommon1, 2);
                                        }

                                        Utils.settypeface(getActivity(), txttopicCommon1);

                                        txttopicCommon1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Starts the questions at level 4 with the tapped
                                                // subtopic as sub_cat4. The other path fields keep
                                                // the values set by the earlier taps.
                                                sub_cat4 = Utils.dotSpaceRemover(txttopicCommon1);

                                                mPreferences.putString(getActivity(), "questionmode", "practice");
                                                sub_cat_shared_pref(getActivity(), 4);

                                                Intent i = new Intent(getActivity(), brinoria.tnpsc.Questions1.class);
                                                startActivity(i);

                                            }
                                        });

                                        tr.addView(view);
                                        MainTableLayout.addView(tr);
                                    }

                                    sub_cat4_dialog.show();
                                }


                            }
                        });

                        // The topic row is added after its tap handler is attached, and the cursor
                        // is still on row j at this point, which the text and figures above rely
                        // on.
                        tr1.addView(view);
                        MainTableLayout.addView(tr1);

                    }

                    c.close();

                }

                sub_cat23_dialog.show();
            }
        });

        // Test mode: the user checks topics, the checked counts are summed into totQuestions, and
        // the user picks how many questions to take before starting.
        Main_2_GeneralKnowledge_Test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are cleared so that selections from an earlier test dialog do not carry
                // over into this one.
                qryWhere = "";
                totQuestions = 0;
                mPreferences.putString(getActivity(), "questionmode", "practice");

                final Dialog sub_cat23_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                sub_cat23_dialog.setContentView(R.layout.common_topic_list1);
                sub_cat23_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                final EditText userQues = (EditText) sub_cat23_dialog.findViewById(R.id.userQues);
                final TextView totAvailableQues = (TextView) sub_cat23_dialog.findViewById(R.id.totQues);
                final DiscreteSeekBar seekBar1 = (DiscreteSeekBar) sub_cat23_dialog.findViewById(R.id.seek1);

                // The seek bar starts at maximum 0 and grows only through the checkbox handlers
                // below.
                seekBar1.setMax(0);

                // Moving the seek bar writes its value into the count field and puts the cursor
                // after the last digit. Typing in the field does not move the seek bar, because
                // the text watcher below has empty callbacks.
                seekBar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                        userQues.setText("" + value);
                        userQues.setSelection(userQues.getText().toString().length());
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                    }
                });

                userQues.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                TextView txtStart = (TextView) sub_cat23_dialog.findViewById(R.id.txtStart);
                txtStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Checks in this order: a count larger than the checked total, then no
                        // topic checked at all, then a count below 1. Only when all three pass is
                        // the test started.
                        if (Utils.exceedsCount(userQues.getText().toString(), totQuestions)) {
                            Utils.toast_center(getActivity(), "Invalid total questions");
                        } else if (totQuestions == 0) {
                            Utils.toast_center(getActivity(), "Select any topic and start test");
                        } else if (Integer.parseInt(userQues.getText().toString()) < 1) {
                            Utils.toast_center(getActivity(), "Minimum question is 1");
                        } else {
                            System.out.println("Query Final : " + qryWhere);

                            mPreferences.putString(getActivity(), "testtype", "test");
                            mPreferences.putString(getActivity(), "questionmode", "test");
                            // substring(3) removes the leading " or" from the first clause.
                            // Example: " or sub_cat4='A' or sub_cat3='B'" is stored as " and
                            // sub_cat4='A' or sub_cat3='B'". A non-zero totQuestions comes from at
                            // least one checked topic, so at least one clause is present.
                            mPreferences.putString(getActivity(), "query", " and " + qryWhere.substring(3));
                            mPreferences.putString(getActivity(), "userQues", "" + userQues.getText().toString());

                            Intent i = new Intent(getActivity(), brinoria.tnpsc.Questions1.class);
                            startActivity(i);
                        }

                    }
                });

                final LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
                final TableLayout MainTableLayout = new TableLayout(getActivity());
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);

                // The same section query as in practice mode. Here the loop below runs only once,
                // so the test list is built from the first section, sub_cat2a[0].
                Cursor c = db.getQry("select distinct sub_cat2 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)");

                int k = c.getCount();
                String[] sub_cat2a = new String[k];

                for (int i = 0; i < k; i++) {

                    c.moveToPosition(i);
                    sub_cat2a[i] = c.getString(0);

                }
                c.close();

                for (int i = 0; i < 1; i++) {

                    TableRow tr = new TableRow(getActivity());
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.list_common_heading, null, false);

                    final TextView txtHead = (TextView) view.findViewById(R.id.tvTitleHead);
                    txtHead.setText(sub_cat2a[i]);

                    Utils.settypeface(getActivity(), txtHead);

                    tr.addView(view);
                    MainTableLayout.addView(tr);

                    if (i == 0) {

                        // Collects the topics of the first section that have real subtopics. Each
                        // one becomes a sub-heading with a checkbox row for every subtopic under
                        // it.
                        c = db.getQry("select distinct sub_cat3 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "'  and sub_cat3!='0' and sub_cat4!='0' order by cast (sub_cat3_id as integer) ");

                        String[] sub_cat3 = new String[c.getCount()];

                        for (int k1 = 0; k1 < c.getCount(); k1++) {
                            c.moveToPosition(k1);
                            sub_cat3[k1] = c.getString(0);
                        }
                        c.close();

                        for (int k1 = 0; k1 < sub_cat3.length; k1++) {
                            TableRow tr1 = new TableRow(getActivity());
                            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view1 = inflater1.inflate(R.layout.list_common_heading1, null, false);

                            final TextView txtHead1 = (TextView) view1.findViewById(R.id.tvTitleHead);
                            txtHead1.setText(sub_cat3[k1]);

                            Utils.settypeface(getActivity(), txtHead1);

                            tr1.addView(view1);
                            MainTableLayout.addView(tr1);

                            // Returns each subtopic's name and question count. The count appears
                            // as "Tot Ques : n", which checkBoxClicked parses back into a number.
                            c = db.getQry("select distinct sub_cat4, count(sub_cat4) from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "' and sub_cat3='" + sub_cat3[k1] + "'  and sub_cat4!='0' group by sub_cat4 order by cast (sub_cat4_id as integer)");

                            int k2 = c.getCount();

                            for (int j = 0; j < k2; j++) {
                                c.moveToPosition(j);

                                final TableRow tr2 = new TableRow(getActivity());
                                LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                view = inflater2.inflate(R.layout.list_test_common2, null, false);

                                final CheckBox chkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
                                final TextView checkboxtext = (TextView) view.findViewById(R.id.checkboxtext);
                                checkboxtext.setText((j + 1) + ". " + c.getString(0));

                                // Subtopic rows are coloured by the index k1 of their heading, so
                                // all rows under one heading share a colour.
                                Utils.colorAssign(checkboxtext, k1);

                                final TextView txtTotQues = (TextView) view.findViewById(R.id.txtTotQues);
                                txtTotQues.setText("Tot Ques : " + c.getString(1));

                                Utils.settypeface(getActivity(), checkboxtext);

                                // After each check or uncheck, the maximum and position of the
                                // seek bar, the available total and the count field are all reset
                                // to the new total. Example: checking A (12) and then B (8) shows
                                // 20; unchecking A then shows 8.
                                chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        checkBoxClicked(checkboxtext.getText().toString(), txtTotQues.getText().toString(), isChecked, "sub_cat4");

                                        seekBar1.setMax(totQuestions);
                                        totAvailableQues.setText("" + totQuestions);
                                        seekBar1.setProgress(totQuestions);

                                        userQues.setText("" + totQuestions);
                                        userQues.setSelection(userQues.getText().toString().length());
                                    }
                                });

                                // Tapping the text toggles the checkbox, which fires the same
                                // checked-change handler as tapping the box itself.
                                checkboxtext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (chkBox1.isChecked()) {
                                            chkBox1.setChecked(false);
                                        } else {
                                            chkBox1.setChecked(true);
                                        }

                                    }
                                });

                                tr2.addView(view);
                                MainTableLayout.addView(tr2);

                            }

                            c.close();

                        }


                        // Topics whose questions have no subtopic (sub_cat4 '0') are listed as
                        // checkboxes of their own. Their clauses use the sub_cat3 column, not
                        // sub_cat4.
                        c = db.getQry("select distinct sub_cat3, count(sub_cat3) from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "'  and sub_cat4='0' group by sub_cat3 order by cast (sub_cat3_id as integer)");

                        int k2 = c.getCount();

                        for (int j = 0; j < k2; j++) {
                            c.moveToPosition(j);

                            final TableRow tr1 = new TableRow(getActivity());
                            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            view = inflater1.inflate(R.layout.list_test_common2, null, false);

                            final CheckBox chkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
                            final TextView checkboxtext = (TextView) view.findViewById(R.id.checkboxtext);
                            checkboxtext.setText((j + 1) + ". " + c.getString(0));

                            final TextView txtTotQues = (TextView) view.findViewById(R.id.txtTotQues);
                            txtTotQues.setText("Tot Ques : " + c.getString(1));

                            Utils.settypeface(getActivity(), checkboxtext);

                            chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    checkBoxClicked(checkboxtext.getText().toString(), txtTotQues.getText().toString(), isChecked, "sub_cat3");

                                    seekBar1.setMax(totQuestions);
                                    seekBar1.setProgress(totQuestions);
                                    totAvailableQues.setText("" + totQuestions);
                                    userQues.setText("" + totQuestions);
                                    userQues.setSelection(userQues.getText().toString().length());
                                }
                            });

                            checkboxtext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (chkBox1.isChecked()) {
                                        chkBox1.setChecked(false);
                                    } else {
                                        chkBox1.setChecked(true);
                                    }

                                }
                            });


                            tr1.addView(view);
                            MainTableLayout.addView(tr1);

                        }

                        c.close();

                    } else if (i == 1) {


                        c = db.getQry("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='" + sub_cat1 + "' and q.sub_cat2='" + sub_cat2a[1] + "' union select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[1] + "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)");

                        int k1 = c.getCount();

                        for (int j = 0; j < k1; j++) {

                            c.moveToPosition(j);
                            final TableRow tr1 = new TableRow(getActivity());
                            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            view = inflater1.inflate(R.layout.list_test_common2, null, false);

                            final CheckBox chkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
                            final TextView checkboxtext = (TextView) view.findViewById(R.id.checkboxtext);
                            checkboxtext.setText((j + 1) + ". " + c.getString(0));
                            final TextView txtTotQues = (TextView) view.findViewById(R.id.txtTotQues);
                            txtTotQues.setText("Tot Ques : " + c.getString(1));

                            Utils.settypeface(getActivity(), checkboxtext);

                            chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    checkBoxClicked(checkboxtext.getText().toString(), txtTotQues.getText().toString(), isChecked, "sub_cat3");

                                    seekBar1.setMax(totQuestions);
                                    seekBar1.setProgress(totQuestions);
                                    totAvailableQues.setText("" + totQuestions);
                                    userQues.setText("" + totQuestions);
                                    userQues.setSelection(userQues.getText().toString().length());
                                }
                            });

                            checkboxtext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (chkBox1.isChecked()) {
                                        chkBox1.setChecked(false);
                                    } else {
                                        chkBox1.setChecked(true);
                                    }

                                }
                            });

                            tr1.addView(view);
                            MainTableLayout.addView(tr1);

                        }

                        c.close();

                    }

                }

                // The dialog is shown before the count field gets its starting text.
                sub_cat23_dialog.show();

                // The count starts at "0" with the cursor after the digit, so the first Start tap
                // without any topic checked fails the validation above.
                userQues.setText("0");
                userQues.setSelection(1);

                // The handler is created on the UI thread. About one second after the dialog is
                // shown, the thread below posts to it and it sets the count field to VISIBLE,
                // whatever visibility the layout gave it.
                final android.os.Handler handler = new android.os.Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                userQues.setVisibility(View.VISIBLE);
                            }
                        };

                        getActivity().runOnUiThread(runnable);
                    }
                };

                Thread t = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (Exception e) {
                        }
                        handler.sendEmptyMessage(0);
                    }
                };

                t.start();


            }
        });

        // Opens the bookmarked GK questions. The first time for each app version code, the
        // bookmarks and scores kept in myDB are first copied into the question database.
        Main_2_GeneralKnowledge_Bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag key includes the version code, so the copy runs once for each installed
                // version. While bookmar_table is empty, the flag stays 0 and the check repeats on
                // every tap.
                if (sharedPreference.getInt(getActivity(), "Value_add" + Utils.versioncode_get(getActivity())) == 0) {

                    Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);
                    int bookmarkCount = cv.getCount();
                    cv.close();

                    if (bookmarkCount != 0) {

                        // The spinner cannot be cancelled, so the user waits until Value_add has
                        // finished on the background thread.
                        final ProgressDialog dialog = new ProgressDialog(getActivity());
                        dialog.setCancelable(false);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Loading please wait...");
                        dialog.show();
                        android.os.Handler handler = new android.os.Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("onPostExecute");
                                        dialog.dismiss();
                                        // The flag is set once the copy finishes, even if
                                        // Value_add failed, because its exceptions are swallowed
                                        // in the thread below.
                                        sharedPreference.putInt(getActivity(), "Value_add" + Utils.versioncode_get(getActivity()), 1);

                                        // count(*) always returns exactly one row, so k is 1, and
                                        // cnt holds the number of active GK bookmarks.
                                        Cursor c = db.getQry("select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
                                        int k = c.getCount();
                                        int cnt = 0;

                                        if (k != 0) {
                                            c.moveToPosition(0);
                                            cnt = c.getInt(0);
                                        }
                                        c.close();

                                        if (cnt == 0) {
                                            Utils.toast_center(getActivity(), "No Bookmarks found");
                                        } else {

                                            // Level 1 tells the question screen to use only
                                            // sub_cat1, together with the "bookmark" mode set just
                                            // below.
                                            sub_cat_shared_pref(getActivity(), 1);


                                            mPreferences.putString(getActivity(), "questionmode", "bookmark");
                                            Intent i = new Intent(getActivity(), Questions1.class);
                                            startActivity(i);
                                        }
                                    }
                                };

                                getActivity().runOnUiThread(runnable);
                            }
                        };
                        // Value_add runs off the UI thread. The handler message is always sent
                        // afterwards, so the spinner is dismissed whether the copy succeeded or
                        // not.
                        Thread checkUpdate = new Thread() {
                            public void run() {
                                try {
                                    System.out.println("theardBackground starts");

                                    Value_add();

                                    System.out.println("theardBackground ends");
                                } catch (Exception m) {
                                }

                                handler.sendEmptyMessage(0);
                            }
                        };

                        checkUpdate.start();

                    } else {
                        Utils.toast_center(getActivity(), "No Bookmarks found");
                    }

                } else {

                    // Same check as above, used once the copy for this version has already been
                    // done.
                    Cursor c = db.getQry("select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
                    int k = c.getCount();
                    int cnt = 0;

                    if (k != 0) {
                        c.moveToPosition(0);
                        cnt = c.getInt(0);
                    }

                    if (cnt == 0) {
                        Utils.toast_center(getActivity(), "No Bookmarks found");
                    } else {


                        sub_cat_shared_pref(getActivity(), 1);

                        mPreferences.putString(getActivity(), "questionmode", "bookmark");
                        Intent i = new Intent(getActivity(), Questions1.class);
                        startActivity(i);

                    }
                }

            }
        });

        Main_2_GeneralKnowledge_ModelQuesPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Main_2_GeneralKnowledge_ModelQuesPap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toast_center(getActivity(), "Will be available shortly");

            }
        });
        // Read mode lists the same topics as practice mode, but opens them in Questions_read and
        // hides the score figures.
        txt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ques_read_fun_gk();

            }
        });
        // Previous papers are filtered by the category value "GK".
        txtmodelques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txtmodelques_fun("GK");

            }
        });

    }


    /**
     * Opens the file in the field file with ACTION_VIEW and the PDF MIME type. When no app can
     * handle it, startActivity throws; the callers catch that and show the "PDF Reader is not
     * installed" toast.
     */
    public void showPdfFile() {

        Uri path = Uri.fromFile(file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }


    /**
     * Downloads aurl[0] into the app folder under FILE_NAME, and unpacks it when it is not a PDF.
     * It returns null on success, or a message on failure. Progress is drawn on views that
     * down_dia creates, so down_dia must run before execute.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            String result = null;

            OutputStream output = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            try {
                // Only the first URL argument is used.
                URL url = new URL(aurl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A response other than 200 returns a message instead of saving the body.
                    // onPostExecute treats any non-null result as a failure and deletes the file.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                final int fileLength = connection.getContentLength();

                File SDCardRoot = Environment.getExternalStorageDirectory();

                // UI widgets can only be changed on the main thread, so the seek bar maximum and
                // each progress update are posted through runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        SeekBar1.setMax(fileLength);

                    }
                });


                // The output file is written into the app folder on external storage, replacing
                // any file that already has the same name.
                File file = new File(SDCardRoot + Utils.APP_PATH_SD_CARD, FILE_NAME);

                input = connection.getInputStream();

                output = new FileOutputStream(file);

                byte data[] = new byte[4096];
                long total = 0;
                count = 0;
                // Copies in 4 KB chunks. When the task is cancelled, it closes the input and
                // returns. AsyncTask then calls onCancelled instead of onPostExecute, so the
                // status views and the dialog are not updated here.
                while ((count = input.read(data)) != -1) {
                    // stop when the task is cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }

                    total += count;
                    // publishing the progress....
                    output.write(data, 0, count);

                    // A final copy of the running total is needed because the Runnable captures
                    // it, and total keeps changing in the loop.
                    final long finalTotal = total;

                    getActivity().runOnUiThread(new Runnable() {

                        public void run() {
                            SeekBar1.setProgress((int) finalTotal);
                            // Example: 1,048,576 of 4,194,304 bytes gives 25 percent, shown as
                            // "Downloaded 1.00MB/ 4.00MB(25%)".
                            float per = ((float) finalTotal / fileLength) * 100;

                            down_state.setText("Downloaded " + size((int) finalTotal) + "/ " + size(fileLength) + "(" + (int) per + "%)");


                        }

                    });
                }

                // Any file type other than ".pdf" is treated as a zip. It is unpacked here on the
                // background thread, and unpackZip deletes the archive afterwards.
                if (!FILE_TYPE.equals(".pdf")) {

                    unpackZip(FILE_NAME);
                }


            } catch (Exception e) {
                // Any exception becomes the result text, so onPostExecute reports failure and
                // removes the partial file.
                result = e.toString();
            } finally {
                // The streams and the connection are closed in every outcome, including the early
                // return on a bad HTTP status.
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
            return result;
        }

        /**
         * Runs on the UI thread after the download. It reports the outcome, marks the matching
         * rows of the notes list, opens a finished PDF, and finally stops the spinner and closes
         * the progress dialog.
         */
        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {

            if (result != null) {
                Utils.toast_center(getActivity(), "Download failed");
                // Deletes the failed or partial file, so notes_view shows the row as not
                // downloaded the next time it opens.
                new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD, FILE_NAME).delete();
            } else if (FILE_TYPE.equals(".zip")) {

                Utils.toast_center(getActivity(), "All files are downloaded");

                // A zip is treated as holding every listed note, so all rows from jStart to jEnd -
                // 1 are marked as downloaded.
                for (int i = jStart; i < jEnd; i++) {
                    txtFileStatus[i].setText("Downloaded");
                    txtFileStatus[i].setTextColor(Color.parseColor("#FF00FF"));
                }
            }

            // A successful PDF marks only the row that was tapped, found through gloTxtId, and
            // then opens the file.
            if (result == null && FILE_TYPE.equals(".pdf")) {

                txtFileStatus[gloTxtId].setText("Downloaded");
                txtFileStatus[gloTxtId].setTextColor(Color.parseColor("#FF00FF"));

                try {

                    showPdfFile();
                } catch (Exception m) {
                    Utils.toast_center(getActivity(), "PDF Reader is not installed");

                }

            }


            // The spinner and the dialog are closed in every outcome. A failure here, for example
            // when the fragment has lost its activity, is swallowed.
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        rotateloading.stop();
                        progress1.dismiss();
                    }
                });

            } catch (Exception m) {
            }

        }


    }

    /**
     * Extracts every entry of the named archive into the app folder, one file per entry. It
     * returns 1 on success, or 0 when an I/O error stops it; in that case the archive is kept.
     */
    public int unpackZip(String ZIP_FILE_NAME) {
        InputStream is = null;
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            String filename;

            // Entry names are appended directly to this folder path, so each entry lands in the
            // app folder under its own name.
            String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + Utils.APP_PATH_SD_CARD;

            is = new FileInputStream(fullPath + ZIP_FILE_NAME);

            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            // The canonical base path ends with a separator, so a sibling folder whose name merely
            // starts the same way does not pass the check below.
            String basePath = new File(fullPath).getCanonicalPath() + File.separator;


            while ((ze = zis.getNextEntry()) != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                filename = ze.getName();

                File outFile = new File(fullPath + filename);
                // Skips any entry whose resolved path falls outside the app folder. Example:
                // "../x.pdf" resolves to the parent folder and is not written.
                if (!outFile.getCanonicalPath().startsWith(basePath)) {
                    zis.closeEntry();
                    continue;
                }

                fout = new FileOutputStream(outFile);
                // Each chunk of up to 1 KB passes through the byte buffer and is written straight
                // to the file. The buffer is reset after each write, so memory use stays at one
                // chunk.
                while ((count = zis.read(buffer)) != -1) {

                    baos.write(buffer, 0, count);
                    byte[] bytes = baos.toByteArray();
                    fout.write(bytes);
                    baos.reset();
                }

                fout.close();
                fout = null;
                zis.closeEntry();

            }

            // The archive file is deleted only after every entry has been extracted.
            zis.close();
            File file = new File(fullPath + ZIP_FILE_NAME);
            file.delete();

        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                if (fout != null)
                    fout.close();
            } catch (IOException ignored) {
            }
            // Closing the zip stream also closes the file stream it wraps. The file stream is
            // closed on its own only when the zip stream was never created.
            try {
                if (zis != null)
                    zis.close();
                else if (is != null)
                    is.close();
            } catch (IOException ignored) {
            }
        }
        return 1;
    }


    /**
     * Adds or removes one topic's clause and question count. Example: text "2. Maths", totals "Tot
     * Ques : 15", checked, column "sub_cat4" appends " or sub_cat4='Maths'" and adds 15;
     * unchecking removes that exact clause and subtracts 15.
     */
    public void checkBoxClicked(String topicText, String totQues, Boolean status, String sub_cat) {

        // Utils.dotSpaceRemover is applied to the "n. name" row text, and the resulting name is
        // what goes into the clause.
        String name = Utils.dotSpaceRemover(topicText);

        if (status) {
            qryWhere = qryWhere + " or " + sub_cat + "='" + name + "'";
            totQuestions = totQuestions + Integer.parseInt(totQues.replace("Tot Ques : ", ""));

        } else {
            // replace removes every occurrence of the exact clause text.
            qryWhere = qryWhere.replace(" or " + sub_cat + "='" + name + "'", "");
            totQuestions = totQuestions - Integer.parseInt(totQues.replace("Tot Ques : ", ""));

        }
    }

    /**
     * Same structure and queries as the practice dialog, but every count and score view is hidden
     * and the topics open in Questions_read instead of Questions1.
     */
    public void ques_read_fun_gk() {
        final Dialog sub_cat23_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        sub_cat23_dialog.setContentView(R.layout.common_topic_list);
        sub_cat23_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
        final TableLayout MainTableLayout = new TableLayout(getActivity());
        MainTableLayout.setShrinkAllColumns(true);
        linealist.addView(MainTableLayout);

        Cursor c = db.getQry("select distinct sub_cat2 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)");

        int k = c.getCount();
        String[] sub_cat2a = new String[k];

        for (int i = 0; i < k; i++) {

            c.moveToPosition(i);
            sub_cat2a[i] = c.getString(0);

        }
        c.close();

        // Same section mapping as in practice: indexes 0 and 1 both use the first section with a
        // single visible heading, and index 2 uses the second.
        for (int i = 0; i < k; i++) {

            TableRow tr = new TableRow(getActivity());
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_common_heading, null, false);

            final TextView txtHead = (TextView) view.findViewById(R.id.tvTitleHead);

            int tem = 0;
            if (i == 0 || i == 1) {
                tem = 0;
            } else if (i == 2) {
                tem = 1;
            }

            if (i == 1) {
                txtHead.setVisibility(View.GONE);
            } else {
                txtHead.setText(sub_cat2a[tem]);
            }

            Utils.settypeface(getActivity(), txtHead);

            tr.addView(view);
            MainTableLayout.addView(tr);

            if (i == 0) {

                c = db.getQry("select * from(select distinct sub_cat3,count(distinct sub_cat4) as sub_cat_cnt ,count(sub_cat4) as tot_ques_cnt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)) where sub_cat_cnt!=1");

            } else if (i == 1) {
                c = db.getQry("select * from (select x.sub_cat3, sum(x.totquestions) as totques, sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='" + sub_cat1 + "' and q.sub_cat2='" + sub_cat2a[0] + "'  union select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "' and sub_cat4='0' group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)) where totques!=0");
            } else if (i == 2) {
                c = db.getQry("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='" + sub_cat1 + "' and q.sub_cat2='" + sub_cat2a[1] + "' union select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[1] + "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)");
            }

            int k1 = c.getCount();

            for (int j = 0; j < k1; j++) {

                c.moveToPosition(j);

                final TableRow tr1 = new TableRow(getActivity());
                LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // The first block hides both count views, so only the topic name stays visible.
                if (i == 0) {

                    view = inflater1.inflate(R.layout.list_common3, null, false);

                    TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                    txtDetails2.setVisibility(View.GONE);

                    TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                    txtDetails.setVisibility(View.GONE);

                } else if (i == 1) {

                    if (c.getString(2).equals("0")) {

                        view = inflater1.inflate(R.layout.list_common1, null, false);

                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        txtDetails2.setVisibility(View.GONE);


                    } else {

                        view = inflater1.inflate(R.layout.list_common2, null, false);

                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        final TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                        final TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);

                        txtDetails2.setVisibility(View.GONE);
                        txtDetails.setVisibility(View.GONE);
                        txtDetails1.setVisibility(View.GONE);
                    }

                } else if (i == 2) {

                    if (c.getString(2).equals("0")) {

                        view = inflater1.inflate(R.layout.list_common1, null, false);

                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        txtDetails2.setVisibility(View.GONE);


                    } else {

                        view = inflater1.inflate(R.layout.list_common2, null, false);

                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        final TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                        final TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);

                        txtDetails2.setVisibility(View.GONE);
                        txtDetails.setVisibility(View.GONE);
                        txtDetails1.setVisibility(View.GONE);

                    }

                }

                final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
                txttopicCommon.setText(c.getString(0));

                if (i == 0) {
                    Utils.colorAssign(txttopicCommon, j);
                }

                Utils.settypeface(getActivity(), txttopicCommon);

                txttopicCommon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog sub_cat4_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        sub_cat4_dialog.setContentView(R.layout.common_topic_list);
                        sub_cat4_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                        final LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
                        final TableLayout MainTableLayout = new TableLayout(getActivity());
                        MainTableLayout.setShrinkAllColumns(true);
                        linealist.addView(MainTableLayout);

                        sub_cat3 = txttopicCommon.getText().toString();

                        Cursor c = db.getQry("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='" + sub_cat1 + "' and q.sub_cat3 ='" + sub_cat3 + "' " +
                                "union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "'  and sub_cat4!='0' group by sub_cat4) " +
                                "x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)");

                        int k = c.getCount();

                        // With zero or one subtopic, the reader starts at level 3, with the same
                        // choice between the two fixed sub_cat2 values as in practice mode.
                        if (k == 1 || k == 0) {
                            sub_cat2 = "gs;spg; ghlg; Gj;jf tpdhf;fs;";
                            int k3 = db.getQry("select * from questions where isactive='1' and sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "' and sub_cat3='" + sub_cat3 + "'").getCount();
                            if (k3 == 0) {
                                sub_cat2 = "ghlj;jpl;l tpdhf;fs;";
                            }

                            mPreferences.putString(getActivity(), "questionmode", "practice");
                            sub_cat_shared_pref(getActivity(), 3);
                            Intent i = new Intent(getActivity(), Questions_read.class);
                            startActivity(i);
                        } else {

                            for (int j = 0; j < k; j++) {
                                c.moveToPosition(j);

                                Boolean attended;


                                // Here the attended column is compared as text against "0". In
                                // practice mode it is compared as a number.
                                if (c.getString(3).equals("0")) {
                                    attended = true;
                                } else {
                                    attended = false;
                                }

                                TableRow tr = new TableRow(getActivity());
                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                View view;

                                if (attended) {
                                    view = inflater.inflate(R.layout.list_common1, null, false);

                                    TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                    txtDetails2.setVisibility(View.GONE);

                                } else {
                                    view = inflater.inflate(R.layout.list_common2, null, false);

                                    TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                    final TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                                    final TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);

                                    txtDetails2.setVisibility(View.GONE);
                                    txtDetails.setVisibility(View.GONE);
                                    txtDetails1.setVisibility(View.GONE);
                                }

                                final TextView txttopicCommon1 = (TextView) view.findViewById(R.id.txttopicCommon);

                                sub_cat2 = c.getString(1);

                                txttopicCommon1.setText((j + 1) + ". " + c.getString(0));

                                if (sub_cat3.contains(",yf;fzk;")) {
                                    Utils.colorAssign(txttopicCommon1, 0);
                                } else if (sub_cat3.contains(",yf;fpak;")) {
                                    Utils.colorAssign(txttopicCommon1, 1);
                                } else if (sub_cat3.contains("mwpQHfSk; jkpo; njhz;Lk;")) {
                                    Utils.colorAssign(txttopicCommon1, 2);
                                }

                                Utils.settypeface(getActivity(), txttopicCommon1);

                                txttopicCommon1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Opens the reader at level 4 for the tapped subtopic.
                                        sub_cat4 = Utils.dotSpaceRemover(txttopicCommon1);
                                        mPreferences.putString(getActivity(), "questionmode", "practice");
                                        sub_cat_shared_pref(getActivity(), 4);

                                        Intent i = new Intent(getActivity(), Questions_read.class);
                                        startActivity(i);

                                    }
                                });

                                tr.addView(view);
                                MainTableLayout.addView(tr);
                            }

                            sub_cat4_dialog.show();
                        }


                    }
                });

                tr1.addView(view);
                MainTableLayout.addView(tr1);

            }

            c.close();

        }

        sub_cat23_dialog.show();
    }

    /**
     * Offers two ways into the previous papers of one category. Both list the distinct year, group
     * and category combinations with the newest year first; "read" shows the questions with
     * answers in a web view, and "test" opens Questions1_previous.
     */
    public void txtmodelques_fun(final String category) {

        final Dialog txtmodelques = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        txtmodelques.setContentView(R.layout.pervious_ques);
        txtmodelques.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Tamil_Textview txtread = (Tamil_Textview) txtmodelques.findViewById(R.id.txtread);
        Tamil_Textview txttest = (Tamil_Textview) txtmodelques.findViewById(R.id.txttest);


        txtread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The category is put into the query text as given, for example "GK".
                Cursor cv1 = db.getQry("SELECT DISTINCT year,group_name,cat FROM previous_questions where cat = '" + category + "' order by year desc");


                final Dialog modelques_cat = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                modelques_cat.setContentView(R.layout.common_topic_list);
                modelques_cat.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                LinearLayout mainlay = (LinearLayout) modelques_cat.findViewById(R.id.common_topicId);

                TableLayout MainLayout = new TableLayout(getActivity());

                MainLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                MainLayout.setStretchAllColumns(true);
                // The row array is allocated with 100000 slots and indexed by cursor position, so
                // the list can hold at most that many entries.
                TableRow tr[] = new TableRow[100000];

                mainlay.addView(MainLayout);


                for (int i = 0; i < cv1.getCount(); i++) {

                    cv1.moveToPosition(i);

                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View mainview = inflater.inflate(R.layout.list_common_new, null);

                    TextView txttopicCommon = (TextView) mainview.findViewById(R.id.txttopicCommon);
                    tr[i] = new TableRow(getActivity());
                    txttopicCommon.setBackgroundResource(R.drawable.new_button4);

                    // Row text is "year - group - category".
                    txttopicCommon.setText(cv1.getString(cv1.getColumnIndex("year")) + " - " + cv1.getString(cv1.getColumnIndex("group_name")) + " - " + cv1.getString(cv1.getColumnIndex("cat")));

                    // The tag holds a ready-made WHERE condition for this paper, for example year
                    // = '...' and group_name = '...' and cat='...'. The read and test paths both
                    // pass it on unchanged.
                    txttopicCommon.setTag("year = '" + cv1.getString(cv1.getColumnIndex("year")) + "' and group_name = '" + cv1.getString(cv1.getColumnIndex("group_name")) + "' and cat='" + cv1.getString(cv1.getColumnIndex("cat")) + "'");

                    txttopicCommon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // The reader appends the tag directly after "where" in its query.
                            txtmodelques_read(v.getTag().toString());

                        }
                    });

                    tr[i].addView(mainview);
                    MainLayout.addView(tr[i]);

                }
                cv1.close();
                modelques_cat.show();
            }
        });
        // The test path stores the condition under "questions_type_GTorGK" for Questions1_previous
        // to read.
        txttest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor cv1 = db.getQry("SELECT DISTINCT year,group_name,cat FROM previous_questions where cat = '" + category + "' order by year desc");


                final Dialog modelques_cat = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                modelques_cat.setContentView(R.layout.common_topic_list);
                modelques_cat.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                LinearLayout mainlay = (LinearLayout) modelques_cat.findViewById(R.id.common_topicId);

                TableLayout MainLayout = new TableLayout(getActivity());

                MainLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                MainLayout.setStretchAllColumns(true);
                TableRow tr[] = new TableRow[100000];

                mainlay.addView(MainLayout);


                for (int i = 0; i < cv1.getCount(); i++) {

                    cv1.moveToPosition(i);

                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View mainview = inflater.inflate(R.layout.list_common_new, null);

                    TextView txttopicCommon = (TextView) mainview.findViewById(R.id.txttopicCommon);
                    tr[i] = new TableRow(getActivity());
                    txttopicCommon.setBackgroundResource(R.drawable.new_button4);

                    txttopicCommon.setText(cv1.getString(cv1.getColumnIndex("year")) + " - " + cv1.getString(cv1.getColumnIndex("group_name")) + " - " + cv1.getString(cv1.getColumnIndex("cat")));

                    txttopicCommon.setTag("year = '" + cv1.getString(cv1.getColumnIndex("year")) + "' and group_name = '" + cv1.getString(cv1.getColumnIndex("group_name")) + "' and cat='" + cv1.getString(cv1.getColumnIndex("cat")) + "'");

                    txttopicCommon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            sharedPreference.putString(getActivity(), "questions_type_GTorGK", v.getTag().toString());
                            Intent i = new Intent(getActivity(), Questions1_previous.class);
                            startActivity(i);

                        }

                    });

                    tr[i].addView(mainview);
                    MainLayout.addView(tr[i]);

                }

                modelques_cat.show();
            }
        });


        txtmodelques.show();
    }

    /**
     * Destroys the ad view that fbads keeps in a static field, when one exists.
     */
    public void onDestroy() {
        super.onDestroy();

        if (fbads.adVieww != null) {
            fbads.adVieww.destroy();
        }

    }

    /**
     * Renders every previous question that matches the condition as numbered HTML. Each question
     * is followed by its correct option and a red rule, and the page is shown in a full-screen web
     * view.
     */
    public void txtmodelques_read(String condition) {

        String ques_ans_view = "";

        SQLiteDatabase rdb = db.getReadableDatabase();
        // A readable handle from the helper is used for the query.
        Cursor cv1 = rdb.rawQuery("select * from previous_questions where " + condition, null);

        for (int i = 0; i < cv1.getCount(); i++) {
            cv1.moveToPosition(i);
            // The first item starts the HTML string and later items are appended to it. The two
            // templates differ only in the bold tags around the number.
            if (i == 0) {

                // The answer column name is built from ans_pos. Example: ans_pos "3" reads column
                // opt3.
                ques_ans_view = "<b>" + (i + 1) + ". <font face = 'bamini'>" + cv1.getString(cv1.getColumnIndex("ques")) + "<br><br><b>&nbsp;<font color=green>tpil :- " + cv1.getString(cv1.getColumnIndex("opt" + cv1.getString(cv1.getColumnIndex("ans_pos")))) + "</font></font><b><br> <hr style='border-style: solid;    border-color: red;'>";
            } else {

                ques_ans_view = ques_ans_view + "<b>" + (i + 1) + ". </b><font face = 'bamini'>" + cv1.getString(cv1.getColumnIndex("ques")) + "<br><br><b>&nbsp;<font color=green>tpil :- " + cv1.getString(cv1.getColumnIndex("opt" + cv1.getString(cv1.getColumnIndex("ans_pos")))) + "</font></font><b><br> <hr style='border-style: solid;    border-color: red;'>";

            }

        }

        Dialog genTam_book_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        genTam_book_dialog.setContentView(R.layout.common_webview);

        WebView notesWebView;
        LinearLayout addView1;

        addView1 = (LinearLayout) genTam_book_dialog.findViewById(R.id.addView1);
        // An ad is placed in the dialog unless the "Add_remove" flag is set.
        if (sharedPreference.getInt(getActivity(), "Add_remove") == 0) {
            fbads.fbadss_shaow(getActivity(), addView1);
        }

        genTam_book_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        notesWebView = (WebView) genTam_book_dialog.findViewById(R.id.common_web);
        // The head section comes from Utils.bodyFont, so the page's font styling comes from there.
        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(getActivity()) + "</head> <body>" + ques_ans_view + "<br><br><br></body>";
        // The base URL points at assets/questionfiles, so relative references in the HTML and its
        // head resolve against the app assets.
        notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        Utils.webviewLoading(getActivity(), notesWebView);
        genTam_book_dialog.show();


    }


    /**
     * Stores the whole current path sub_cat1 to sub_cat5 plus the level as text. Example: level 4
     * with sub_cat3 "T" and sub_cat4 "S" stores "4" beside both names. The question screens read
     * these keys.
     */
    public void sub_cat_shared_pref(Context context, int sub_cat_level) {

        // This local instance is used here instead of the field of the same name.
        SharedPreference1 mPreferences = new SharedPreference1();
        mPreferences.putString(context, "sub_cat1", sub_cat1);
        mPreferences.putString(context, "sub_cat2", sub_cat2);
        mPreferences.putString(context, "sub_cat3", sub_cat3);
        mPreferences.putString(context, "sub_cat4", sub_cat4);
        mPreferences.putString(context, "sub_cat5", sub_cat5);
        mPreferences.putString(context, "sub_cat_level", "" + sub_cat_level);

    }

    // Copies saved bookmarks and scores from the local tables into the question database
    public void Value_add() {


        // Reads from myDB, the private database, not from the question bank helper. This runs on
        // the background thread started by the bookmark handler.
        Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);

        if (cv.getCount() != 0) {
            System.out.println("bookmar_table" + cv.getCount());

            for (int i = 0; i < cv.getCount(); i++) {

                cv.moveToPosition(i);

                // Sets the bookmark flag to "1" in the questions table for each saved question id.
                db.update_Bookmark("questions", cv.getString(cv.getColumnIndex("ques_id")), "1");
            }
        }

        cv.close();
        // Each saved score row is inserted as a new score row, so running this twice would add
        // duplicate rows. The per-version flag in the bookmark handler limits it to one run for
        // each version code.
        Cursor cv1 = myDB.rawQuery("select * from score_table ", null);

        if (cv1.getCount() != 0) {

            System.out.println("score_table" + cv1.getCount());

            for (int i = 0; i < cv1.getCount(); i++) {

                cv1.moveToPosition(i);

                // The values are joined into the SQL text in table column order, and attended is
                // always written as '1'.
                db.executeSql("insert into score (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5," +
                        "totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('" +
                        cv1.getString(cv1.getColumnIndex("sub_cat1_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat1")) + "','" +
                        cv1.getString(cv1.getColumnIndex("sub_cat2_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat2")) + "','" +
                        cv1.getString(cv1.getColumnIndex("sub_cat3_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat3")) + "','" +
                        cv1.getString(cv1.getColumnIndex("sub_cat4_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat4")) + "','" +
                        cv1.getString(cv1.getColumnIndex("sub_cat5_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat5")) + "','" +
                        cv1.getString(cv1.getColumnIndex("totquestions")) + "','" + cv1.getString(cv1.getColumnIndex("correctans")) + "','" +
                        cv1.getString(cv1.getColumnIndex("wrong")) + "','" + cv1.getString(cv1.getColumnIndex("skipped")) + "','" +
                        cv1.getString(cv1.getColumnIndex("notattempt")) + "','1','" + cv1.getString(cv1.getColumnIndex("quesposition")) + "')");
            }


        }
        cv1.close();
    }


    /**
     * Builds the download dialog and assigns the shared spinner, seek bar and text fields.
     * DownloadFileAsync updates these, so this must run before each execute.
     */
    public void down_dia(String file_name) {

        progress1 = new Dialog(getActivity(), R.style.AppTheme);
        progress1.setContentView(R.layout.down_progress);
        // It cannot be cancelled by the user; only onPostExecute dismisses it.
        progress1.setCancelable(false);
        progress1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

        rotateloading = (RotateLoading) progress1.findViewById(R.id.rotateloading);
        down_state = (TextView) progress1.findViewById(R.id.down_state);
        SeekBar1 = (SeekBar) progress1.findViewById(R.id.SeekBar1);
        down_path = (TextView) progress1.findViewById(R.id.down_path);
        // Shows the full path where the file will be saved.
        File direct = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + "/" + file_name);
        down_path.setText("" + direct.getAbsolutePath());


        // Resets the progress left from an earlier download, because each call creates a new
        // dialog but the fields are replaced.
        SeekBar1.setProgress(0);
        down_state.setText("Starting download...");
        rotateloading.start();
        progress1.show();


    }


    /**
     * Lists the active GK notes files with their sizes and whether they are already on the device.
     * Tapping a row opens the local file, or asks before downloading it.
     */
    public void notes_view() {

        final Dialog HomeSyllabus_dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        HomeSyllabus_dialog.setContentView(R.layout.common_topic_list);
        HomeSyllabus_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final LinearLayout linealist = (LinearLayout) HomeSyllabus_dialog.findViewById(R.id.common_topicId);
        final TableLayout MainTableLayout = new TableLayout(getActivity());
        MainTableLayout.setShrinkAllColumns(true);
        linealist.addView(MainTableLayout);

        // Rows come from pdfzipfiles with type 'gknotes', ordered by numeric id. Columns: 0 name,
        // 1 file name, 2 size text.
        Cursor c = db.getQry("select exam_name, actual_file_name, file_size from pdfzipfiles where isactive='1' and type='gknotes' order by cast(exam_name_id as integer)");

        int k = c.getCount();

        // Sets the range used after a zip download to the whole list, so a completed "all notes"
        // archive marks every row.
        jStart = 0;
        jEnd = k;

        // The status array has the same length as the list and is indexed by row position, like
        // the view ids set below.
        txtFileStatus = new TextView[k];


        for (int j = 0; j < k; j++) {
            c.moveToPosition(j);

            TableRow tr = new TableRow(getActivity());
            View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_common1, null, false);

            final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
            txtFileStatus[j] = (TextView) view.findViewById(R.id.txtDetails2);
            TextView txtFileSize = (TextView) view.findViewById(R.id.txtDetails1);

            txtFileSize.setText("File Size : " + c.getString(2));
            txtFileSize.setVisibility(View.VISIBLE);

            // The row position becomes the view id, and the tap handler copies it into gloTxtId.
            txttopicCommon.setId(j);

            file = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + c.getString(1));


            // The local file of the "Download all notes" row is deleted each time the list opens,
            // so that row always counts as not downloaded.
            if (c.getString(0).equals("Download all notes")) {

                try {
                    file.delete();
                } catch (Exception m) {
                }
            }


            // A file already present in the app folder is marked in green.
            if (file.exists()) {
                txtFileStatus[j].setText("Downloaded");
                txtFileStatus[j].setTextColor(Color.parseColor("#47B547"));
            } else {
                txtFileStatus[j].setText("Not Downloaded");
            }

            // The "Download all notes" row shows no status text and keeps the default font.
            if (c.getString(0).equals("Download all notes")) {
                txtFileStatus[j].setText("");
            } else {
                Utils.settypeface(getActivity(), txttopicCommon);
            }

            txttopicCommon.setText((j + 1) + ". " + c.getString(0));

            txttopicCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index is saved first, because the PDF completion handler writes to
                    // txtFileStatus at this index.
                    gloTxtId = txttopicCommon.getId();

                    // The row is looked up again by name, which is recovered with
                    // Utils.dotSpaceRemover from the numbered text, to get its link, type and byte
                    // size.
                    Cursor c = db.getQry("select exam_name, actual_file_name,link,file_type,file_size_in_bytes from pdfzipfiles where isactive='1' and exam_name='" + Utils.dotSpaceRemover(txttopicCommon) + "' and type='gknotes' order by cast(exam_name_id as integer)");

                    // Only the first match is used.
                    c.moveToPosition(0);

                    file = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + c.getString(1));

                    // These fields are read later by DownloadFileAsync, so they must be set before
                    // it starts.
                    FILE_NAME = c.getString(1);
                    final String url = c.getString(2);
                    FILE_TYPE = c.getString(3);
                    FILE_SIZE_IN_BYTES = c.getInt(4);


                    try {

                        if (c.getString(0).equals("Download all notes")) {
                            file = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + "c.getString(1)");
                        }

                        downloadCancelled = false;
                        // An existing file is opened directly; otherwise the user is asked before
                        // downloading.
                        if (file.exists()) {

                            showPdfFile();

                        } else {
                            // The positive button is labelled "No" and only closes the dialog. The
                            // negative button is labelled "Yes" and starts the download.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setMessage("Do you want to download?")
                                    .setCancelable(true)
                                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            // With a network, the progress dialog is built first
                                            // and the download starts after it. Without one, only
                                            // a toast is shown.
                                            if (Utils.isNetworkAvailable(getActivity())) {
                                                down_dia(FILE_NAME);
                                                new DownloadFileAsync().execute(url);
                                            } else {
                                                Utils.toast_center(getActivity(), "Hey buddy, connect to the network");
                                            }
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();

                        }
                    } catch (Exception m) {
                        // This catch covers a failure of showPdfFile, shown as a missing PDF
                        // reader.
                        Utils.toast_center(getActivity(), "PDF Reader is not installed");
                    }
                }
            });
            tr.addView(view);
            MainTableLayout.addView(tr);
        }

        HomeSyllabus_dialog.show();
    }

    /**
     * Draws one card per row of dynamiclabel whose isactive is '0'. label_data_insert sets every
     * row to '1' and then sets each row in the latest server list back to '0', so the cards match
     * that list.
     */
    public void label_view() {

        Cursor c = null;

        try {
            // The cursor is closed in the finally block, even when building a card throws.
            c = myDB.rawQuery("select * from dynamiclabel where isactive='0'", null);

            if (c.getCount() != 0) {
                // The flag is set only when at least one label is shown.
                sharedPreference.putInt(getActivity(), "dl_lables_view", 1);
                // Old cards are removed before drawing, so a refresh replaces them.
                Dyanamic_lable_lay.removeAllViews();

                for (int i = 0; i < c.getCount(); i++) {

                    c.moveToPosition(i);

                    View main = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dyanamic_lable3, null);

                    final RippleView but = (RippleView) main.findViewById(R.id.ripple_gt);
                    final CardView cardd = (CardView) main.findViewById(R.id.cardd);
                    final TextView txtt = (TextView) main.findViewById(R.id.txtt);


                    // A type containing "Police" gets a fixed green card colour; the others keep
                    // the layout's colour.
                    if (c.getString(c.getColumnIndex("type")).contains("Police")) {

                        cardd.setCardBackgroundColor(Color.parseColor("#00A859"));

                    }


                    txtt.setText("" + c.getString(c.getColumnIndex("type")));

                    // The label type is kept in the tag. It is used as the exam name in every dl
                    // table query, as the exam parameter on the server, and as the preference key
                    // for this exam's content version.
                    but.setTag(c.getString(c.getColumnIndex("type")));

                    // Handles a label tap. If nothing is stored for the exam, it downloads
                    // everything. If content is stored and a network is up, it asks the server
                    // whether a newer version exists. If offline, it opens the stored content. The
                    // two fields carry the server's answer from the background thread to the UI
                    // callback.
                    but.setOnClickListener(new View.OnClickListener() {
                        String dlisvalid;
                        int dlcurvcode;

                        @Override
                        public void onClick(View v) {


                            // The count alone decides between a first download and the update
                            // check.
                            Cursor c = myDB.rawQuery("select * from dl_question where type=? ", new String[]{but.getTag().toString()});

                            // First download: the three-stage fetch starts, and the version key
                            // goes from 0 to 1 so later update checks send version 1.
                            if (c.getCount() == 0) {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    data_download_dl(but.getTag().toString(), 0);

                                    if (sharedPreference.getInt(getActivity(), but.getTag().toString()) == 0) {
                                        sharedPreference.putInt(getActivity(), but.getTag().toString(), 1);
                                    }


                                } else {
                                    Utils.toast_center(getActivity(), "Hey buddy, connect to the network");
                                }

                            } else {

                                if (Utils.isNetworkAvailable(getActivity())) {
                                    // The shared Utils.progress1 spinner is shown here and
                                    // dismissed in the callback below.
                                    Utils.progress1(getActivity(), false).show();

                                    android.os.Handler handler = new android.os.Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    System.out.println("onPostExecute");


                                                    Utils.progress1.dismiss();

                                                    try {
                                                        // "1" means the server has newer content. The new
                                                        // version code is stored before fetching, so the
                                                        // next check sends it.
                                                        if ("1".equals(dlisvalid)) {

                                                            sharedPreference.putInt(getActivity(), but.getTag().toString(), dlcurvcode);

                                                            data_download_dl(but.getTag().toString(),0);

                                                            dlisvalid = "";
                                                        } else {
                                                            // Any other answer, including none, opens the stored
                                                            // content, provided questions and notes both exist.
                                                            dlisvalid = "";

                                                            Cursor c = null;
                                                            Cursor c1 = null;
                                                            Cursor c2 = null;
                                                            try {
                                                                c = myDB.rawQuery("select * from dl_question where type=? ", new String[]{but.getTag().toString()});
                                                                c1 = myDB.rawQuery("select * from dl_question where type=? ", new String[]{but.getTag().toString()});
                                                                c2 = myDB.rawQuery("select * from dl_notes where type=? ", new String[]{but.getTag().toString()});
                                                                // Both dl_question cursors hold the same query; the
                                                                // content opens only when questions and notes are
                                                                // both stored.
                                                                if (c.getCount() != 0 && c1.getCount() != 0 && c2.getCount() != 0) {

                                                                    dl_lab.dialog_show(getActivity(), but.getTag().toString());

                                                                } else {

                                                                    Utils.toast_center(getActivity(), "Please try again");
                                                                }

                                                            } finally {
                                                                if (c != null) {
                                                                    c.close();
                                                                }
                                                                if (c1 != null) {
                                                                    c1.close();
                                                                }
                                                                if (c2 != null) {
                                                                    c2.close();
                                                                }
                                                            }
                                                        }

                                                    } catch (Exception m) {
                                                        dlisvalid = "";

                                                    }

                                                }
                                            };

                                            getActivity().runOnUiThread(runnable);
                                        }
                                    };
                                    // Sends the stored version and the exam name to the
                                    // check-update endpoint. If the request fails, is stays null,
                                    // reading throws, result stays null, and parsing fails. The
                                    // outer catch still lets the handler run, with dlisvalid not
                                    // equal to "1".
                                    Thread checkUpdate = new Thread() {
                                        public void run() {
                                            try {
                                                System.out.println("theardBackground starts");
                                                HttpClient httpclient;
                                                String result = null;
                                                InputStream is = null;
                                                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(1);

                                                // The version sent is the one stored under this
                                                // exam's key.
                                                nameValuePairs.add(new BasicNameValuePair("ver", Integer.toString(sharedPreference.getInt(getActivity(), but.getTag().toString()))));
                                                nameValuePairs.add(new BasicNameValuePair("exam", but.getTag().toString()));

                                                try {
                                                    httpclient = new DefaultHttpClient();
                                                    HttpPost httppost = new HttpPost("http://www.app-host.example/tnpsc/dl/checkupdate.php");
                                                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                                                    HttpResponse response = httpclient.execute(httppost);
                                                    HttpEntity entity = response.getEntity();
                                                    is = entity.getContent();

                                                } catch (Exception e) {
                                                    Log.e("log_tag", "Error in http connection" + e.toString());
                                                }
                                                try {
                                                    // The response is read line by line as ISO-8859-1,
                                                    // with a newline added after each line.
                                                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                                                    StringBuilder sb = new StringBuilder();
                                                    sb.append(reader.readLine() + "\n");
                                                    String line;

                                                    while ((line = reader.readLine()) != null) {
                                                        sb.append(line + "\n");
                                                    }
                                                    is.close();
                                                    result = sb.toString();
                                                } catch (Exception e) {
                                                }

                                                try {
                                                    JSONArray jArray = new JSONArray(result);
                                                    System.err.println("Update===" + result);
                                                    // When the array has several elements, the last
                                                    // one's values are kept.
                                                    for (int i = 0; i < jArray.length(); i++) {
                                                        JSONObject json_data = jArray.getJSONObject(i);
                                                        dlisvalid = json_data.getString("isvalid");
                                                        dlcurvcode = json_data.getInt("curvcode");
                                                    }


                                                } catch (JSONException | android.net.ParseException e) {
                                                }

                                                System.out.println("theardBackground ends");
                                            } catch (Exception m) {
                                            }

                                            handler.sendEmptyMessage(0);
                                        }
                                    };

                                    checkUpdate.start();
                                } else {
                                    // Offline with content stored: opens it directly when
                                    // questions and notes both exist.
                                    Cursor c3 = null;
                                    Cursor c1 = null;
                                    Cursor c2 = null;
                                    try {
                                        c3 = myDB.rawQuery("select * from dl_question where type=? ", new String[]{but.getTag().toString()});
                                        c1 = myDB.rawQuery("select * from dl_question where type=? ", new String[]{but.getTag().toString()});
                                        c2 = myDB.rawQuery("select * from dl_notes where type=? ", new String[]{but.getTag().toString()});
                                        if (c3.getCount() != 0 && c1.getCount() != 0 && c2.getCount() != 0) {

                                            dl_lab.dialog_show(getActivity(), but.getTag().toString());

                                        } else {

                                            Utils.toast_center(getActivity(), "Please try again");
                                        }

                                    } finally {
                                        if (c3 != null) {
                                            c3.close();
                                        }
                                        if (c1 != null) {
                                            c1.close();
                                        }
                                        if (c2 != null) {
                                            c2.close();
                                        }
                                    }
                                }

                            }


                        }
                    });

                    Dyanamic_lable_lay.addView(main);


                }

            }


        } finally {
            if (c != null) {
                c.close();
            }

        }
    }


    /**
     * Fetches the list of exam labels and stores it in dynamiclabel. It runs on the background
     * thread of dyanamic_lab_check.
     */
    public void label_data_insert() {

        HttpClient httpclient;
        String result = null;
        InputStream is = null;
        // The request is posted with an empty form body.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(0);

        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.app-host.example/tnpsc/dl/getdynamiclabel.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        try {
            // If the request failed, is is null, so reading throws and the catch is used.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            sb.append(reader.readLine() + "\n");
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        try {
            // Parsing happens before anything is changed in the table. If it fails, for example
            // because result is still null, the stored labels stay as they were.
            JSONArray jArray = new JSONArray(result);
            // Every label is hidden first. Only the rows in this response are set back to '0', so
            // labels missing from the server list disappear from the screen.
            myDB.execSQL("UPDATE dynamiclabel SET isactive='1' ;");

            for (int i = 0; i < jArray.length(); i++) {
                System.out.println("dyanamic_lab_check" + jArray.length());
                JSONObject json_data = jArray.getJSONObject(i);

                Cursor c = null;
                try {
                    // Rows are matched by the server id stored in data_id, which decides between
                    // insert and update.
                    c = myDB.rawQuery("select * from dynamiclabel where data_id=? ", new String[]{json_data.getString("id")});

                    if (c.getCount() == 0) {

                        // Values are passed as bound arguments. id and sortno are read as integers
                        // and stored as text.
                        myDB.execSQL("INSERT INTO dynamiclabel (type,desc,data_id,isactive,sortno)values(?,?,?,'0',?);",
                                new Object[]{json_data.getString("exam"), json_data.getString("des"), String.valueOf(json_data.getInt("id")), String.valueOf(json_data.getInt("sortno"))});
                    } else {

                        myDB.execSQL("UPDATE dynamiclabel SET type=?,desc=?,isactive='0',sortno=? where data_id=? ;",
                                new Object[]{json_data.getString("exam"), json_data.getString("des"), String.valueOf(json_data.getInt("sortno")), String.valueOf(json_data.getInt("id"))});
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }

                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (android.net.ParseException e1) {
            e1.printStackTrace();
        }


    }


    /**
     * Fetches a downloaded exam in three stages: about text, then notes, then questions. Each
     * stage runs on its own thread, and its handler starts the next stage on the UI thread. One
     * ProgressDialog follows all three stages and is dismissed at the end, which opens the
     * content.
     */
    public void data_download_dl(String pagename , int showProgressDialog) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(pagename + " About Downloading  ...");

        // Only the value 0 shows the dialog. If it is never shown, ques_download_dl skips the
        // dismiss, and the dismiss listener that opens the content does not run.
        if (showProgressDialog == 0) {
            dialog.show();
        }

        final String examName = pagename;

        // Created on the calling UI thread, so its callback, and with it the next stage, runs on
        // the UI thread.
        android.os.Handler handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        notes_download_dl(dialog, examName);

                    }
                };

                getActivity().runOnUiThread(runnable);
            }
        };
        // Exceptions from the stage are swallowed, and the message is always sent, so the chain
        // continues even when this stage fails.
        Thread checkUpdate = new Thread() {
            public void run() {
                try {
                    System.out.println("theardBackground starts");

                    about_data_insert(examName);

                    System.out.println("theardBackground ends");
                } catch (Exception m) {
                }

                handler.sendEmptyMessage(0);
            }
        };

        checkUpdate.start();

    }

    /**
     * Inserts or updates the about text of one exam in dl_about, matched by uid.
     */
    public void about_data_insert(String name) {

        HttpClient httpclient;
        String result = null;
        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(0);
        // The exam name is the only form field sent.
        nameValuePairs.add(new BasicNameValuePair("exam", name));

        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.app-host.example/tnpsc/dl/getaboutnotes.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            sb.append(reader.readLine() + "\n");
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        try {
            JSONArray jArray = new JSONArray(result);

            for (int i = 0; i < jArray.length(); i++) {
                System.out.println("dyanamic_lab_check" + jArray.length());
                JSONObject json_data = jArray.getJSONObject(i);

                Cursor c = null;
                try {
                    // The uid from the response decides between insert and update.
                    c = myDB.rawQuery("select * from dl_about where uid=? ", new String[]{json_data.getString("uid")});

                    if (c.getCount() == 0) {

                        // The aboutnote column is filled from the response key "abountnote".
                        myDB.execSQL("INSERT INTO dl_about (uid,type,aboutnote)values(?,?,?);",
                                new Object[]{json_data.getString("uid"), json_data.getString("exam"), json_data.getString("abountnote")});
                    } else {

                        myDB.execSQL("UPDATE dl_about SET type=?,aboutnote=? where uid=? ;",
                                new Object[]{json_data.getString("exam"), json_data.getString("abountnote"), String.valueOf(json_data.getInt("uid"))});
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }

                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (android.net.ParseException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Second stage: updates the dialog text and fetches the notes on a new thread, then starts the
     * questions stage on the UI thread.
     */
    public void notes_download_dl(final ProgressDialog dialog, final String examName) {

        // Set while the dialog is already showing, so the user sees the stage change.
        dialog.setMessage(examName + " Notes Downloading  ...");

        android.os.Handler handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");

                        ques_download_dl(dialog,examName);

                    }
                };

                getActivity().runOnUiThread(runnable);
            }
        };
        Thread checkUpdate = new Thread() {
            public void run() {
                try {
                    System.out.println("theardBackground starts");

                    notes_data_insert(examName);

                    System.out.println("theardBackground ends");
                } catch (Exception m) {
                }

                handler.sendEmptyMessage(0);
            }
        };

        checkUpdate.start();

    }

    /**
     * Inserts or updates one exam's notes in dl_notes, matched by uid. The response keys map as
     * follows: exam to type, cat1 to cat, cat2 to cat1, and notes to notes.
     */
    public void notes_data_insert(String name) {

        HttpClient httpclient;
        String result = null;
        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(0);
        nameValuePairs.add(new BasicNameValuePair("exam", name));

        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.app-host.example/tnpsc/dl/getnotes.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            sb.append(reader.readLine() + "\n");
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        try {
            JSONArray jArray = new JSONArray(result);

            for (int i = 0; i < jArray.length(); i++) {
                System.out.println("dyanamic_lab_check" + jArray.length());
                JSONObject json_data = jArray.getJSONObject(i);

                Cursor c = null;
                try {
                    c = myDB.rawQuery("select * from dl_notes where uid=? ", new String[]{json_data.getString("uid")});

                    if (c.getCount() == 0) {

                        // A new uid is inserted with values bound in the same order as the column
                        // list.
                        myDB.execSQL("INSERT INTO dl_notes (uid,type,cat,cat1,notes)values(?,?,?,?,?);",
                                new Object[]{json_data.getString("uid"), json_data.getString("exam"), json_data.getString("cat1"), json_data.getString("cat2"), json_data.getString("notes")});
                    } else {

                        myDB.execSQL("UPDATE dl_notes SET type=?,cat=?,cat1=?,notes=? where uid=? ;",
                                new Object[]{json_data.getString("exam"), json_data.getString("cat1"), json_data.getString("cat2"), json_data.getString("notes"), String.valueOf(json_data.getInt("uid"))});
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }

                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (android.net.ParseException e1) {
            e1.printStackTrace();
        }


    }


    /**
     * Last stage: fetches the questions on a new thread, then dismisses the dialog. The dismiss
     * listener opens the content when questions and notes are both stored.
     */
    public void ques_download_dl(final ProgressDialog dialog, final String examName) {

        dialog.setMessage(examName + " Questions Downloading  ...");

        android.os.Handler handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");

                        // The dismiss happens only if the dialog is showing, which depends on the
                        // flag passed to data_download_dl.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                };

                getActivity().runOnUiThread(runnable);
            }
        };
        Thread checkUpdate = new Thread() {
            public void run() {
                try {
                    System.out.println("theardBackground starts");

                    ques_data_insert(examName);

                    System.out.println("theardBackground ends");
                } catch (Exception m) {
                }

                handler.sendEmptyMessage(0);
            }
        };

        checkUpdate.start();

        // Registering the listener after start() is still in time. The dismiss is run on the UI
        // thread, which is busy with this method until it returns.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Cursor c3 = null;
                Cursor c1 = null;
                Cursor c2 = null;
                try {
                    c3 = myDB.rawQuery("select * from dl_question where type=? ", new String[]{examName});
                    c1 = myDB.rawQuery("select * from dl_question where type=? ", new String[]{examName});
                    c2 = myDB.rawQuery("select * from dl_notes where type=? ", new String[]{examName});
                    if (c3.getCount() != 0 && c1.getCount() != 0 && c2.getCount() != 0) {

                        dl_lab.dialog_show(getActivity(), examName);

                    } else {

                        Utils.toast_center(getActivity(), "Please try again");
                    }

                } finally {
                    if (c3 != null) {
                        c3.close();
                    }
                    if (c1 != null) {
                        c1.close();
                    }
                    if (c2 != null) {
                        c2.close();
                    }
                }
            }
        });

    }

    /**
     * Inserts or updates the questions of one exam in dl_question, matched by uid, with the four
     * options, the correct answer and its position.
     */
    public void ques_data_insert(String name) {
        HttpClient httpclient;
        String result = null;
        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(0);
        nameValuePairs.add(new BasicNameValuePair("exam", name));

        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.app-host.example/tnpsc/dl/getques.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            sb.append(reader.readLine() + "\n");
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        try {
            JSONArray jArray = new JSONArray(result);

            for (int i = 0; i < jArray.length(); i++) {
                System.out.println("dyanamic_lab_check" + jArray.length());
                JSONObject json_data = jArray.getJSONObject(i);

                Cursor c = null;
                try {
                    // Each element of the response is looked up by uid before the write, so
                    // running the fetch again updates rows instead of duplicating them.
                    c = myDB.rawQuery("select * from dl_question where uid=? ", new String[]{json_data.getString("uid")});

                    if (c.getCount() == 0) {

                        // Every field of the element is bound by position: uid, exam, cat,
                        // question, four options, cans and anspos.
                        myDB.execSQL("INSERT INTO dl_question (uid,type,cat,ques,ans1,ans2,ans3,ans4,cans,anspos)values(?,?,?,?,?,?,?,?,?,?);",
                                new Object[]{json_data.getString("uid"), json_data.getString("exam"), json_data.getString("cat"), json_data.getString("ques"), json_data.getString("ans1"), json_data.getString("ans2"), json_data.getString("ans3"), json_data.getString("ans4"), json_data.getString("cans"), json_data.getString("anspos")});
                    } else {

                        myDB.execSQL("UPDATE dl_question SET type=?,cat=?,ques=?,ans1=?,ans2=?,ans3=?,ans4=?,cans=?,anspos=? where uid=? ;",
                                new Object[]{json_data.getString("exam"), json_data.getString("cat"), json_data.getString("ques"), json_data.getString("ans1"), json_data.getString("ans2"), json_data.getString("ans3"), json_data.getString("ans4"), json_data.getString("cans"), json_data.getString("anspos"), String.valueOf(json_data.getInt("uid"))});
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }

                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (android.net.ParseException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Refreshes the label list from the server on a background task, then stores the next check
     * date and redraws the cards.
     */
    public void dyanamic_lab_check() {


        // The task is created and started on the calling UI thread.
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                System.out.println("dyanamic_lab_check theardBackground starts");

                try {
                    // Returning null reports failure to onPostExecute, so no date is stored and
                    // the next onCreateView tries again.
                    label_data_insert();
                } catch (Exception m) {
                    return null;
                }

                System.out.println("dyanamic_lab_check theardBackground ends");

                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                if (s == null) {
                    // label_data_insert's own "No Internet Connection" toast cannot show from the
                    // background thread, so it is shown here.
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
                    return;
                }

                // On success, the next check date is stored through Utils.date_put with 7, and the
                // cards are redrawn from the updated table.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        Utils.date_put(getActivity(), "date_check_dl_lab1", 7);
                        label_view();
                    }

                });
            }

        }.execute();


    }


    /**
     * Turns a byte count into text with two decimals, using 1024-based units.
     */
    public String size(int size) {
        String hrSize = null;

        double d = size / 1024.0;
        double m = size / (1024.0 * 1024);
        double g = size / (1024.0 * 1024 * 1024);

        DecimalFormat dec = new DecimalFormat("0.00");

        // Gigabytes are used only above 1 GiB, and megabytes above 1 MiB.
        if (g > 1) {
            hrSize = dec.format(g).concat("GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat("MB");
        } else {
            // Smaller sizes are still given in megabytes. Example: 512,000 bytes gives "0.49MB",
            // and exactly 1,048,576 gives "1.00MB".
            hrSize = dec.format(size / (1024.0 * 1024)).concat("MB");
        }

        return hrSize;
    }

}
