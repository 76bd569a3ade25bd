/*
 * Builds a stack of full-screen dialogs for one top-level category, the fixed sub_cat1 value, over
 * the notes, book, questions, score, ques_paper and previous_questions tables reached through
 * DataBaseHelper. Main_1_GeneralTamil must run first: it sets sub_cat1, sharedPreference, myDB and
 * versCode, updates the local schema through tablescreated, and wires each menu entry. Topic rows
 * open deeper lists, a WebView reader or a question activity. Choices reach Questions1,
 * Questions_read and Questions1_previous only through preference keys written just before
 * startActivity. The path fields, qryWhere, the static totQuestions and the reader position are
 * shared, so the latest tap decides what later handlers read.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import customfontdemo.Tamil_Textview;

import discreteseekbar.DiscreteSeekBar;

import java.text.DecimalFormat;

public class Tnpsc_Gt {
    //for GeneralTamil
    Cursor c1;
    /**
     * Running total of the Tot Ques counts of every ticked test checkbox, kept by checkBoxClicked.
     * It is static, so all instances share it. The test screen resets it to 0 each time it opens,
     * and both start buttons compare against it to reject a request for more questions than the
     * ticked topics hold.
     */
    public static int totQuestions = 0;
    /**
     * qryWhere collects one " or column='name'" clause per ticked checkbox, starting from an empty
     * string when the test screen opens. sub_cat1 to sub_cat4 hold the current path through the
     * category tree and are copied into preferences by sub_cat_shared_pref.
     */
    String qryWhere, sub_cat1, sub_cat2, sub_cat3, sub_cat4, sub_cat5;
    /**
     * Created only in Main_1_GeneralTamil. It holds the per-version flag read by the bookmark
     * entry and the filter stored for Questions1_previous, so txtmodelques_fun needs
     * Main_1_GeneralTamil to have run on the same instance first.
     */
    SharedPreference sharedPreference;
    /**
     * totNotesCount and totCurNotesPos are the 1-based total and current position of the open note
     * reader, for example 3 of 7. time is the minute value of the test screen's second slider, and
     * time1 is the question count derived from it in the pace dialog.
     */
    int totNotesCount = 0, totCurNotesPos = 0, versCode, time = 0, time1 = 0;
    /**
     * Helper over the content tables (notes, book, questions, score, ques_paper,
     * previous_questions). Several methods replace it with a fresh helper on the context they are
     * given before querying.
     */
    DataBaseHelper db;
    /**
     * Separate private database named myDB, opened in Main_1_GeneralTamil. It holds the local
     * tables built by tablescreated, including bookmar_table and score_table, which Value_add
     * copies into db.
     */
    SQLiteDatabase myDB;
    /**
     * String preferences that the question activities receive: questionmode, the sub_cat keys and
     * sub_cat_level, and for tests also testtype, query, userQues and usertime.
     */
    SharedPreference1 mPreferences = new SharedPreference1();

    /**
     * Builds and shows the category menu, then attaches a listener to each entry. Every listener
     * captures context and reads the instance fields when tapped, not when built, so values
     * changed by other screens in the meantime are what they see.
     */
    @SuppressWarnings("deprecation")
    public void Main_1_GeneralTamil(Context ctx) {
        // Every query below filters on this exact value, so it has to match the sub_cat1 text
        // stored in the tables character for character.
        sub_cat1 = "nghJj; jkpo;;";
        sharedPreference = new SharedPreference();
        db = new DataBaseHelper(ctx);
        // myDB has to be open before tablescreated runs, because every statement in that method
        // goes through it.
        myDB = ctx.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        tablescreated();
        // versCode becomes part of the preference key "Value_add" plus version code, so the
        // bookmark and score copy done by Value_add happens at most once per installed version
        // code, with a new version code starting again from 0.
        versCode = Utils.versioncode_get(ctx);
        // Each screen in this class is a full-screen translucent dialog. None of them is dismissed
        // when a deeper one opens, so screens stack and going back closes only the top one.
        final Dialog GeneralTamil_sub_cat1_dialog = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        GeneralTamil_sub_cat1_dialog.setContentView(R.layout.home_screen_1_general_tamil);
        GeneralTamil_sub_cat1_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView Main_1_GeneralTamil_Notes = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txtNotes);
        TextView Main_1_GeneralTamil_SchoolBook = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txtSchoolBook);
        TextView Main_1_GeneralTamil_Practice = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txtPractice);
        TextView Main_1_GeneralTamil_Test = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txtTest);
        TextView Main_1_GeneralTamil_Bookmark = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txtBookmark);
        TextView Main_1_GeneralTamil_ModelQuesPaper = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txtModelQuesPaper);
        TextView tv_title = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.tvTitleGenTamil);
        tv_title.setText("nghJj;jkpo;");
        Utils.settypeface(ctx, tv_title);
        final TextView txt_read = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txt_read);
        final TextView txtmodelques = (TextView) GeneralTamil_sub_cat1_dialog.findViewById(R.id.txtmodelques);
        Main_1_GeneralTamil_Notes.setText("Fwpg;Gfs;");
        Main_1_GeneralTamil_SchoolBook.setText("gs;spg;Gj;jfk;");
        Main_1_GeneralTamil_Practice.setText("gapw;rp");
        Main_1_GeneralTamil_Test.setText("NjHT");
        Main_1_GeneralTamil_ModelQuesPaper.setText("khjpup tpdhj;jhs;");
        Utils.settypeface(ctx, txt_read);
        Utils.settypeface(ctx, Main_1_GeneralTamil_Notes);
        Utils.settypeface(ctx, Main_1_GeneralTamil_SchoolBook);
        Utils.settypeface(ctx, Main_1_GeneralTamil_Practice);
        Utils.settypeface(ctx, Main_1_GeneralTamil_Test);
        Utils.settypeface(ctx, Main_1_GeneralTamil_ModelQuesPaper);
        // Showing before the listeners are attached does no harm, because no tap can be delivered
        // until this method returns control to the UI thread.
        GeneralTamil_sub_cat1_dialog.show();
        // Final copy so the anonymous listeners below can capture the context.
        final Context context = ctx;
        Main_1_GeneralTamil_Notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maintenance is a local constant 1, so the else branch always runs. Setting it to
                // 0 makes this entry show the unavailable toast instead of the notes list.
                int maintenance = 1;
                if (maintenance == 0) {
                    Utils.toast_center(context, "Temporarily unavailable, will be available soon..");
                } else {
                    final Dialog sub_cat2_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    sub_cat2_dialog.setContentView(R.layout.common_topic_list);
                    sub_cat2_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    LinearLayout linealist = (LinearLayout) sub_cat2_dialog.findViewById(R.id.common_topicId);
                    TableLayout MainTableLayout = new TableLayout(context);
                    MainTableLayout.setShrinkAllColumns(true);
                    linealist.addView(MainTableLayout);
                    // Distinct sub_cat2 headings of the notes table, skipping the '0' placeholder
                    // and ordered by the numeric value of sub_cat2_id. They are copied into an
                    // array first because c is closed and replaced inside the loop below.
                    Cursor c = db.getQry("select distinct sub_cat2 from notes where sub_cat1='" + sub_cat1 + "' and sub_cat2 !='0' order by cast(sub_cat2_id as integer) ");
                    int count = c.getCount();
                    String[] sub_cat2_array = new String[count];
                    for (int i = 0; i < count; i++) {
                        c.moveToPosition(i);
                        sub_cat2_array[i] = c.getString(0);
                    }
                    // Each heading becomes a one-cell row, and its topic rows are appended right
                    // after it. Headings and their topics therefore interleave in a single
                    // TableLayout.
                    for (int i = 0; i < count; i++) {
                        TableRow tr = new TableRow(context);
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                        //header row
                        View view = inflater.inflate(R.layout.list_common_heading, null, false);
                        TextView txtHead = (TextView) view.findViewById(
                                R.id.tvTitleHead);
                        txtHead.setText(sub_cat2_array[i]);
                        Utils.settypeface(context, txtHead);
                        tr.addView(view);
                        MainTableLayout.addView(tr);
                        //for body content
                        c.close();
                        // One row per sub_cat3 under this heading, with the number of notes rows
                        // in it. Example: a sub_cat3 holding three sub_cat4 notes gives 3 and
                        // becomes a list entry, while one holding a single note gives 1 and opens
                        // a reader directly.
                        c = db.getQry("select distinct sub_cat3, count(sub_cat4) from notes where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2_array[i] + "' group by sub_cat3 order by cast (sub_cat3_id as integer) ");
                        // count1 is one less than the row count and the loop runs while j < count1
                        // + 1, so every row is visited. With no rows, count1 is -1 and the body is
                        // skipped.
                        int count1 = c.getCount() - 1;
                        for (int j = 0; j < count1 + 1; j++) {
                            c.moveToPosition(j);
                            TableRow tr1 = new TableRow(context);
                            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                            // A count of exactly "1" means the sub_cat3 has a single note, so the
                            // row opens its content straight away. Any other count builds a row
                            // showing that count that opens a second list.
                            if ((c.getString(1)).equals("1")) {
                                view = inflater1.inflate(R.layout.list_common, null, false);
                                final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
                                // Colour is picked by i, the heading index, so every row under one
                                // heading gets the same colour.
                                Utils.colorAssign(txttopicCommon, i);
                                txttopicCommon.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Dialog genTam_notes_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                        genTam_notes_dialog.setContentView(R.layout.common_webview);
                                        LinearLayout addView1 = (LinearLayout) genTam_notes_dialog.findViewById(R.id.addView1);
                                        fbads.fbadss_shaow(context, addView1);
                                        genTam_notes_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                        WebView notesWebView = (WebView) genTam_notes_dialog.findViewById(R.id.common_web);
                                        // The row text carries the numbered prefix set further
                                        // down and goes through Utils.dotSpaceRemover before it is
                                        // matched against sub_cat3. Only row 0 of the result is
                                        // read.
                                        Cursor c = db.getQry("select content from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + Utils.dotSpaceRemover(txttopicCommon.getText().toString()) + "'");
                                        System.out.println("select content from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + Utils.dotSpaceRemover(txttopicCommon.getText().toString()) + "'");
                                        c.moveToPosition(0);
                                        // The stored note HTML is wrapped with the Utils.bodyFont1
                                        // head and the Utils.bodyFontFamily prefix. The base URL
                                        // makes relative references inside it resolve in the
                                        // questionfiles asset folder.
                                        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont1(context) + "</head> <body>" + Utils.bodyFontFamily + c.getString(0) + "<br><br><br></body>";
                                        notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                                        Utils.webviewLoading(context, notesWebView);
                                        genTam_notes_dialog.show();
                                    }
                                });
                                // The label is set after the listener is attached. That order is
                                // fine because the listener reads the text only when tapped.
                                txttopicCommon.setText(Html.fromHtml((j + 1) + ". " + c.getString(0)));
                                Utils.settypeface(context, txttopicCommon);
                            } else {
                                view = inflater1.inflate(R.layout.list_common1, null, false);
                                final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
                                Utils.colorAssign(txttopicCommon, i);
                                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                txtDetails2.setText("Sub Categories : " + c.getString(1));
                                txttopicCommon.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                        sub_cat3_dialog.setContentView(R.layout.common_topic_list);
                                        sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                        LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
                                        TableLayout MainTableLayout = new TableLayout(context);
                                        MainTableLayout.setShrinkAllColumns(true);
                                        linealist.addView(MainTableLayout);
                                        // sub_cat3 is a field, not a local. The reader opened from
                                        // this list re-queries with it on every next or previous
                                        // tap, so opening another sub_cat3 list changes what an
                                        // already open reader steps through.
                                        sub_cat3 = Utils.dotSpaceRemover(txttopicCommon.getText().toString());
                                        // Notes of the tapped sub_cat3 in numeric sub_cat4_id
                                        // order. These rows carry no number prefix, so the reader
                                        // can match sub_cat4 against the row text unchanged.
                                        Cursor c = db.getQry("select sub_cat4, content from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "' order by cast (sub_cat4_id as integer)");
                                        int noteCount = c.getCount();
                                        for (int j = 0; j < noteCount; j++) {
                                            c.moveToPosition(j);
                                            TableRow tr = new TableRow(context);
                                            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                                            //CONTENT ROW
                                            View view = inflater.inflate(R.layout.list_common, null, false);
                                            TextView txtHead = (TextView) view.findViewById(R.id.txttopicCommon);
                                            txtHead.setText(c.getString(0));
                                            Utils.settypeface(context, txtHead);
                                            txtHead.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final Dialog genTam_notes_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                                    genTam_notes_dialog.setContentView(R.layout.common_webview);
                                                    LinearLayout addView1 = (LinearLayout) genTam_notes_dialog.findViewById(R.id.addView1);
                                                    fbads.fbadss_shaow(context, addView1);
                                                    genTam_notes_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                                    WebView notesWebView = (WebView) genTam_notes_dialog.findViewById(R.id.common_web);
                                                    // Returns the note content, its sub_cat4_id as the
                                                    // position and a subquery count of all notes in the
                                                    // sub_cat3 as the total. The status line shows
                                                    // position over total, for example "2 / 5".
                                                    c1 = db.getQry("select content, sub_cat4_id as noteposition,(select count(*) from notes " +
                                                            "where sub_cat1='" + sub_cat1 + "' " +
                                                            "and sub_cat3='" + sub_cat3 + "')as tottopics from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "' and sub_cat4='" + txtHead.getText().toString() + "'");
                                                    c1.moveToPosition(0);
                                                    String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + " <link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' /></head> <body class='animated fadeInRight'>" + c1.getString(0) + "<br><br><br></body>";
                                                    notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                                                    Utils.webviewLoading(context, notesWebView);
                                                    LinearLayout bottomMenu = (LinearLayout) genTam_notes_dialog.findViewById(R.id.bottomMenu);
                                                    bottomMenu.setVisibility(View.VISIBLE);
                                                    ImageButton btnNext = (ImageButton) genTam_notes_dialog.findViewById(R.id.next);
                                                    ImageButton btnPrevious = (ImageButton) genTam_notes_dialog.findViewById(R.id.previous);
                                                    ImageButton btnBookmark = (ImageButton) genTam_notes_dialog.findViewById(R.id.bookmark);
                                                    final TextView status = (TextView) genTam_notes_dialog.findViewById(R.id.status);
                                                    status.setText(c1.getString(1) + " / " + c1.getString(2));
                                                    // Position and total are copied into fields so next
                                                    // and previous can re-query after c1 is closed.
                                                    // Stepping works by sub_cat4_id value, so it relies
                                                    // on the ids in a sub_cat3 running from 1 to the
                                                    // total without gaps. A missing id gives an empty
                                                    // cursor, and getString on it throws.
                                                    totNotesCount = c1.getInt(2);
                                                    totCurNotesPos = c1.getInt(1);
                                                    c1.close();
                                                    btnNext.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Moves forward until the position equals the total.
                                                            // Example: at 4 of 5 a tap loads sub_cat4_id 5; at 5
                                                            // of 5 it only shows the toast.
                                                            if (totCurNotesPos != totNotesCount) {
                                                                totCurNotesPos++;
                                                                c1 = db.getQry("select content, sub_cat4_id as noteposition,(select count(*) from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "')as tottopics from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "' and sub_cat4_id='" + totCurNotesPos + "'");
                                                                c1.moveToPosition(0);
                                                                // Forward steps use the fadeInRight body class and
                                                                // backward steps use fadeInLeft, matching the
                                                                // direction of travel.
                                                                String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + " <link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' /></head> <body class='animated fadeInRight'>" + c1.getString(0) + "</body>";
                                                                status.setText(c1.getString(1) + " / " + c1.getString(2));
                                                                notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                                                                Utils.webviewLoading(context, notesWebView);
                                                                c1.close();
                                                            } else {
                                                                Utils.toast_center(context, "Can not move next");
                                                            }
                                                        }
                                                    });
                                                    btnPrevious.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Position 1 is the lower bound. From position 3 a
                                                            // tap loads sub_cat4_id 2; at 1 only the toast
                                                            // appears.
                                                            if (totCurNotesPos != 1) {
                                                                totCurNotesPos--;
                                                                c1 = db.getQry("select content, sub_cat4_id as noteposition,(select count(*) from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "')as tottopics from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "' and sub_cat4_id='" + totCurNotesPos + "'");
                                                                c1.moveToPosition(0);
                                                                String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + " <link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> <link rel='stylesheet'type='text/css' href='starmovingstyle.css' /></head> <body class='animated fadeInLeft'>" + c1.getString(0) + "</body>";
                                                                status.setText(c1.getString(1) + " / " + c1.getString(2));
                                                                notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                                                                Utils.webviewLoading(context, notesWebView);
                                                                c1.close();
                                                            } else {
                                                                Utils.toast_center(context, "Can not move previous");
                                                            }
                                                        }
                                                    });
                                                    btnBookmark.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            //do nothing
                                                        }
                                                    });
                                                    genTam_notes_dialog.show();
                                                }
                                            });
                                            tr.addView(view);
                                            MainTableLayout.addView(tr);
                                        }
                                        sub_cat3_dialog.show();
                                    }
                                });
                                txttopicCommon.setText(Html.fromHtml((j + 1) + ". " + c.getString(0)));
                                Utils.settypeface(context, txttopicCommon);
                            }
                            tr1.addView(view);
                            MainTableLayout.addView(tr1);
                        }
                    }
                    c.close();
                    sub_cat2_dialog.show();
                }
            }
        });
        // School book entry, guarded by the same constant maintenance switch as the notes entry.
        Main_1_GeneralTamil_SchoolBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maintenance = 1;
                if (maintenance == 0) {
                    Utils.toast_center(context, "Temporarily unavailable, will be available soon..");
                } else {
                    generalTamilSchoolBook(context);
                }
            }
        });
        Main_1_GeneralTamil_Practice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Practice mode is written before the list is built, so every question screen
                // started from these lists finds "practice" in questionmode.
                mPreferences.putString(context, "questionmode", "practice");
                final Dialog sub_cat23_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                sub_cat23_dialog.setContentView(R.layout.common_topic_list);
                sub_cat23_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
                TableLayout MainTableLayout = new TableLayout(context);
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);
                // Distinct sub_cat2 groups of the questions table. The loop below runs exactly
                // twice and reads sub_cat2a[0] and sub_cat2a[1], so at least two groups must exist
                // or the array access throws.
                Cursor c = db.getQry("select distinct sub_cat2 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)");
                int count = c.getCount();
                String[] sub_cat2a = new String[count];
                for (int i = 0; i < count; i++) {
                    c.moveToPosition(i);
                    sub_cat2a[i] = c.getString(0);
                }
                c.close();
                for (int i = 0; i < 2; i++) {
                    TableRow tr = new TableRow(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                    //CATEGORY HEADER NAME ROW BY I
                    View view = inflater.inflate(R.layout.list_common_heading, null, false);
                    TextView txttopicCommon = (TextView) view.findViewById(R.id.tvTitleHead);
                    txttopicCommon.setText(sub_cat2a[i]);
                    Utils.settypeface(context, txttopicCommon);
                    tr.addView(view);
                    MainTableLayout.addView(tr);
                    // The first group lists each sub_cat3 with its number of distinct sub_cat4
                    // topics and its total of active questions. Example: 4 topics holding 60
                    // questions shows "Sub Categories : 4" and "Tot Ques : 60".
                    if (i == 0) {
                        c = db.getQry("select distinct sub_cat3,count(distinct sub_cat4),count(sub_cat4) from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[i] + "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)");
                    } else if (i == 1) {
                        // Second group with scores. One half of the union pairs each sub_cat3 with
                        // its score rows and a zero total; the other half gives each sub_cat3 its
                        // question count with zero scores. Grouping by sub_cat3 and summing merges
                        // the two halves. Columns: 0 name, 1 total, 2 attended, 3 correct, 4
                        // wrong, 5 skipped, 6 not attempted. Example: 12 questions plus one score
                        // row with 8 correct gives 12 and 8. Union drops identical rows, so two
                        // identical score rows count once.
                        c = db.getQry("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)" +
                                                "from " +
                                                "(select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from " +
                                                "questions q LEFT OUTER JOIN score s " +
                                                "on q.sub_cat3=s.sub_cat3 " +
                                                "where q.sub_cat3 !='0' " +
                                                "and q.sub_cat1 ='" + sub_cat1 + "' " +
                                                "and q.sub_cat2='" + sub_cat2a[i] + "' " +
                                                "union " +
                                                "select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, " +
                                                 "'0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt " +
                                                "from " +
                                                "questions " +
                                                "where sub_cat1='" + sub_cat1 + "' and " +
                                                "sub_cat2='" + sub_cat2a[i] + "' " +
                                                " group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)");
                    }
                    int count1 = c.getCount();
                    for (int j = 0; j < count1; j++) {
                        c.moveToPosition(j);
                        TableRow tr1 = new TableRow(context);
                        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                        if (i == 0) {
                            view = inflater1.inflate(R.layout.list_common3, null, false);
                            TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                            txtDetails2.setText("Sub Categories : " + c.getString(1));
                            TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                            txtDetails.setText("     Tot Ques : " + c.getString(2));
                        } else if (i == 1) {
                            // An attended sum of "0" picks the compact layout showing only the
                            // total. Any other value picks the layout that also shows correct,
                            // wrong, skipped and not attempted.
                            if ((c.getString(2)).equals("0")) {
                                view = inflater1.inflate(R.layout.list_common1, null, false);
                                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                txtDetails2.setText("    Tot Ques : " + c.getString(1));
                            } else {
                                view = inflater1.inflate(R.layout.list_common2, null, false);
                                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                                TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);
                                txtDetails2.setText("Tot Ques : " + c.getString(1));
                                txtDetails.setText("     Cor Ans : " + c.getString(3) + "\n" +
                                        "     Wrong Ans : " + c.getString(4));
                                txtDetails1.setText("     Skipped : " + c.getString(5) + "\n" +
                                        "     Not Attempt : " + c.getString(6));
                            }
                        }
                        // Row text is the bare sub_cat3 with no number prefix, because the tap
                        // handler stores it into sub_cat3 without passing it through
                        // Utils.dotSpaceRemover.
                        final TextView txttopicCommon1 = (TextView) view.findViewById(R.id.txttopicCommon);
                        txttopicCommon1.setText(c.getString(0));
                        // Only first-group rows are coloured, by row index j.
                        if (i == 0) {
                            Utils.colorAssign(txttopicCommon1, j);
                        }
                        Utils.settypeface(context, txttopicCommon1);
                        txttopicCommon1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog sub_cat4_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                sub_cat4_dialog.setContentView(R.layout.common_topic_list);
                                sub_cat4_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
                                TableLayout MainTableLayout = new TableLayout(context);
                                MainTableLayout.setShrinkAllColumns(true);
                                linealist.addView(MainTableLayout);
                                sub_cat3 = txttopicCommon1.getText().toString();
                                // Same union-and-group pattern one level down, keyed on sub_cat4
                                // within the tapped sub_cat3. Totals and score columns are summed.
                                // x.sub_cat2 is bare, so SQLite takes it from one row of each
                                // sub_cat4 group. The reads below rely on
                                // this column order: 0 name, 1 sub_cat2, 2 total, 3 attended, 4
                                // correct, 5 wrong, 6 skipped, 7 not attempted.
                                Cursor c = db.getQry("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)" +
                                        " from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from " +
                                        "questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 " +
                                        "where q.sub_cat4 !='0' " +
                                        "and q.sub_cat1 ='" + sub_cat1 + "' " +
                                        "and q.sub_cat3 ='" + sub_cat3 + "' " +
                                        "union " +
                                        "select distinct sub_cat4, sub_cat4_id, sub_cat2," +
                                        "count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "' " +
                                        "group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)");

                                // With zero or one sub_cat4 rows no list is shown. sub_cat2 is set
                                // to a fixed literal, level 3 is stored and Questions1 starts at
                                // once. sub_cat4 keeps whatever value it already had.
                                int count2 = c.getCount();
                                if (count2 == 1 || count2 == 0) {
                                    sub_cat2 = "gs;spg; ghlg; Gj;jf tpdhf;fs;";
                                    mPreferences.putString(context, "questionmode", "practice");
                                    sub_cat_shared_pref(context, 3);
                                    Intent i = new Intent(context, Questions1.class);
                                    context.startActivity(i);
                                } else {
                                    for (int j = 0; j < count2; j++) {
                                        c.moveToPosition(j);
                                        // attended is true when the summed attended column is 0,
                                        // that is when no attempts are recorded, and that value
                                        // selects the compact layout.
                                        Boolean attended = null;
                                        if (c.getInt(3) == 0) {
                                            attended = true;
                                        } else {
                                            attended = false;
                                        }
                                        TableRow tr = new TableRow(context);
                                        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                                        View view;
                                        if (attended == true) {
                                            view = inflater1.inflate(R.layout.list_common1, null, false);
                                            TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                            txtDetails2.setText("Tot Ques : " + c.getString(2));
                                        } else {
                                            view = inflater1.inflate(R.layout.list_common2, null, false);
                                            TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                            TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                                            TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);
                                            txtDetails2.setText("Tot Ques : " + c.getString(2));
                                            txtDetails.setText("     Cor Ans : " + c.getString(4) + "\n" +
                                                    "     Wrong Ans : " + c.getString(5));
                                            txtDetails1.setText("     Skipped : " + c.getString(6) + "\n" +
                                                    "     Not Attempt : " + c.getString(7));
                                        }
                                        final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
                                        // sub_cat2 is overwritten from column 1 on each row while
                                        // the list is built. sub_cat_shared_pref reads the field
                                        // only when a row is tapped.
                                        sub_cat2 = c.getString(1);
                                        txttopicCommon.setText((j + 1) + ". " + c.getString(0));
                                        // Row colour depends on which of three literal substrings
                                        // sub_cat3 contains, checked in this order. If none
                                        // matches, colorAssign is not called and the layout's
                                        // default colour stays.
                                        if (sub_cat3.contains(",yf;fzk;")) {
                                            Utils.colorAssign(txttopicCommon, 0);
                                        } else if (sub_cat3.contains(",yf;fpak;")) {
                                            Utils.colorAssign(txttopicCommon, 1);
                                        } else if (sub_cat3.contains("mwpQHfSk; jkpo; njhz;Lk;")) {
                                            Utils.colorAssign(txttopicCommon, 2);
                                        }
                                        Utils.settypeface(context, txttopicCommon);
                                        txttopicCommon.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Level 4 stores the full path down to the tapped
                                                // sub_cat4. The label has a number prefix, so it is
                                                // read through the TextView form of
                                                // Utils.dotSpaceRemover.
                                                sub_cat4 = Utils.dotSpaceRemover(txttopicCommon);
                                                mPreferences.putString(context, "questionmode", "practice");
                                                sub_cat_shared_pref(context, 4);
                                                Intent i = new Intent(context, Questions1.class);
                                                context.startActivity(i);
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
        });
        Main_1_GeneralTamil_Test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // qryWhere and the static totQuestions are reset each time the screen opens.
                // Without the reset, ticks from an earlier test screen would still count here.
                qryWhere = "";
                totQuestions = 0;
                mPreferences.putString(context, "questionmode", "practice");
                final Dialog sub_cat23_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                sub_cat23_dialog.setContentView(R.layout.common_topic_list1);
                sub_cat23_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                final EditText userQues = (EditText) sub_cat23_dialog.findViewById(R.id.userQues);
                final TextView userQues1 = (TextView) sub_cat23_dialog.findViewById(R.id.userQues1);
                // userQues cannot take focus, so its text comes only from seekBar1 and the
                // checkbox handlers, which keeps it a parsable integer for the start check.
                userQues.setFocusable(false);
                final TextView totAvailableQues = (TextView) sub_cat23_dialog.findViewById(R.id.totQues);
                final TextView totAvailableQues1 = (TextView) sub_cat23_dialog.findViewById(R.id.totQues1);
                final DiscreteSeekBar seekBar1 = (DiscreteSeekBar) sub_cat23_dialog.findViewById(R.id.seek1);
                final DiscreteSeekBar seekBar2 = (DiscreteSeekBar) sub_cat23_dialog.findViewById(R.id.seek2);
                // Max stays 0 until a checkbox is ticked, so the question slider cannot move
                // before any topic is chosen.
                seekBar1.setMax(0);
                seekBar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                        userQues.setText((progress) + "");
                        userQues.setSelection(userQues.getText().toString().length());
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                    }
                });
                userQues1.setText("0 Mins");
                // time resets with the screen; the timed start rejects 0.
                time = 0;
                seekBar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                        time = progress;
                        userQues1.setText(progress + " Mins");
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                    }
                });
                TextView tvStart = (TextView) sub_cat23_dialog.findViewById(R.id.txtStart);
                TextView tvStart1 = (TextView) sub_cat23_dialog.findViewById(R.id.txtStart1);
                tvStart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: more questions than selected, then nothing
                        // selected, then slider at 0. Example: 15 selected with userQues at 20
                        // gives the first toast. parseInt relies on userQues always holding
                        // digits, which the initial "0" and the listeners keep true.
                        if (Integer.parseInt(userQues.getText().toString()) > totQuestions) {
                            Utils.toast_center(context, "Invalid total questions");
                        } else if (totQuestions == 0) {
                            Utils.toast_center(context, "Select any topic and start test");
                        } else if (seekBar1.getProgress() == 0) {
                            Utils.toast_center(context, "Minimum question is 1");
                        } else {
                            System.out.println("Query Final : " + qryWhere);
                            mPreferences.putString(context, "testtype", "test");
                            mPreferences.putString(context, "questionmode", "test");
                            // substring(3) drops the first three characters of the leading " or "
                            // and " and " is put in front. Example: " or sub_cat4='A' or
                            // sub_cat4='B'" is stored as " and  sub_cat4='A' or sub_cat4='B'".
                            mPreferences.putString(context, "query", " and " + qryWhere.substring(3));
                            mPreferences.putString(context, "userQues", "" + userQues.getText().toString());
                            // The count-based start stores an empty usertime; the timed start
                            // stores the minute value instead.
                            mPreferences.putString(context, "usertime", "");
                            Intent i = new Intent(context, Questions1.class);
                            context.startActivity(i);
                        }
                    }
                });
                tvStart1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Timed start needs a nonzero time and at least one selected topic before
                        // the pace dialog opens.
                        if (time == 0) {
                            Utils.toast_center(context, "Minimum time is 1 minute");
                        } else if (totQuestions == 0) {
                            Utils.toast_center(context, "Please select topics");
                        } else {
                            final Dialog sub_cat_timePerQues_dialog = new Dialog(
                                    context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            sub_cat_timePerQues_dialog.setContentView(R.layout.common_topic_list_time_required);
                            sub_cat_timePerQues_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                            final TextView result = (TextView) sub_cat_timePerQues_dialog.findViewById(R.id.result);
                            // The initial text assumes 60 seconds per question, so the count
                            // equals the minutes; for example 20 minutes gives 20 questions, and
                            // time1 is set to match.
                            result.setText("60 seconds per question\n" + "\n" + "you can attend " + time + " questions in " + time + " minutes");
                            DiscreteSeekBar seekBarTimtReq = (DiscreteSeekBar) sub_cat_timePerQues_dialog.findViewById(R.id.seekBarDailyTestQues);
                            time1 = time;
                            // The slider runs 0 to 170 and maps to 10 to 180 seconds per question
                            // through velocity = progress + 10. Progress 50 is set before the
                            // listener is attached, so no callback fires and the 60-second text
                            // above stays until the user moves it.
                            seekBarTimtReq.setMax(170);
                            seekBarTimtReq.setProgress(50);
                            seekBarTimtReq.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                                @Override
                                public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                                    int velocity = progress + 10;
                                    DecimalFormat df = new DecimalFormat("####0.00");
                                    DecimalFormat de = new DecimalFormat("####0");
                                    // Integer division rounds the count down. Example: 20 minutes
                                    // at 45 seconds per question gives 1200 / 45 = 26 questions.
                                    time1 = (time * 60) / velocity;
                                    result.setText(velocity + " seconds per question\n" + "\n" + "you can attend " + time1 + " questions in " + time + " minutes");
                                }

                                @Override
                                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                                }
                            });

                            sub_cat_timePerQues_dialog.show();

                            TextView txtStart3 = (TextView) sub_cat_timePerQues_dialog.findViewById(R.id.txtStart3);
                            txtStart3.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The derived count cannot exceed the selected questions. With
                                    // 15 selected and time1 at 26 the toast appears; with 30
                                    // selected the test starts.
                                    if (totQuestions < time1) {
                                        Utils.toast_center(context, "Can not assing, select more topics or increase time");
                                    } else {
                                        System.out.println("Query Final : " + qryWhere);
                                        mPreferences.putString(context, "testtype", "test");
                                        mPreferences.putString(context, "questionmode", "test");
                                        mPreferences.putString(context, "query", " and " + qryWhere.substring(3));
                                        // userQues receives the derived count time1 and usertime
                                        // receives the minutes, so the question screen gets both
                                        // the count and the time.
                                        mPreferences.putString(context, "userQues", "" + time1);
                                        mPreferences.putString(context, "questionmode", "test");
                                        mPreferences.putString(context, "usertime", "" + time);
                                        Intent i = new Intent(context, Questions1.class);
                                        context.startActivity(i);
                                    }
                                }
                            });
                        }
                    }
                });
                LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
                TableLayout MainTableLayout = new TableLayout(context);
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);
                // Same two-group layout as the practice list, again needing at least two sub_cat2
                // values. Here each leaf row carries a checkbox that feeds qryWhere and
                // totQuestions.
                Cursor c = db.getQry("select distinct sub_cat2 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)");
                int count = c.getCount();
                String[] sub_cat2a = new String[count];
                for (int i = 0; i < count; i++) {
                    c.moveToPosition(i);
                    sub_cat2a[i] = c.getString(0);
                }
                c.close();
                for (int i = 0; i < 2; i++) {
                    TableRow tr = new TableRow(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                    //CATEGORY NAME ROW BY I
                    View view = inflater.inflate(R.layout.list_common_heading, null, false);
                    TextView txttopicCommon = (TextView) view.findViewById(R.id.tvTitleHead);
                    txttopicCommon.setText(sub_cat2a[i]);
                    Utils.settypeface(context, txttopicCommon);
                    tr.addView(view);
                    MainTableLayout.addView(tr);
                    //SUB-CATEGORY NAME ROW BY J
                    if (i == 0) {
                        // First group: sub_cat3 names are copied into a local array named
                        // sub_cat3, which hides the field inside this branch. The cursor is closed
                        // before c is reused for each name's sub_cat4 query.
                        c = db.getQry("select distinct sub_cat3 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "'  and sub_cat3!='0' order by cast (sub_cat3_id as integer) ");
                        String[] sub_cat3 = new String[c.getCount()];
                        for (int j = 0; j < c.getCount(); j++) {
                            c.moveToPosition(j);
                            sub_cat3[j] = c.getString(0);
                        }
                        c.close();
                        for (int j = 0; j < sub_cat3.length; j++) {
                            TableRow tr1 = new TableRow(context);
                            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                            View view1 = inflater1.inflate(R.layout.list_common_heading1, null, false);
                            TextView txttopicCommon1 = (TextView) view1.findViewById(R.id.tvTitleHead);
                            txttopicCommon1.setText(sub_cat3[j]);
                            Utils.settypeface(context, txttopicCommon1);
                            tr1.addView(view1);
                            MainTableLayout.addView(tr1);
                            //SUB-SUB-CATEGORY NAME ROW
                            c = db.getQry("select distinct sub_cat4, count(sub_cat4) from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[0] + "' and sub_cat3='" + sub_cat3[j] + "'  and sub_cat4!='0' group by sub_cat4 order by cast (sub_cat4_id as integer)");
                            int count2 = c.getCount();
                            for (int k = 0; k < count2; k++) {
                                c.moveToPosition(k);
                                TableRow tr2 = new TableRow(context);
                                LayoutInflater inflater2 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                                //CONTENT ROW
                                view = inflater2.inflate(R.layout.list_test_common2, null, false);
                                final CheckBox chkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
                                final TextView checkboxtext = (TextView) view.findViewById(R.id.checkboxtext);
                                checkboxtext.setText((k + 1) + ". " + c.getString(0));
                                // Colour follows j, the sub_cat3 index, so all topics under one
                                // sub-heading share a colour.
                                Utils.colorAssign(checkboxtext, j);
                                final TextView txtTotQues = (TextView) view.findViewById(R.id.txtTotQues);
                                txtTotQues.setText("Tot Ques : " + c.getString(1));
                                Utils.settypeface(context, checkboxtext);
                                //CHECK STATUS
                                chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        checkBoxClicked(checkboxtext.getText().toString(), txtTotQues.getText().toString(), isChecked, "sub_cat4");
                                        seekBar1.setMax(totQuestions);
                                        seekBar1.setProgress(totQuestions);
                                        seekBar2.setMax(totQuestions);
                                        // Below 10 questions the time slider starts at one minute
                                        // per question, otherwise at half the count. Example: 25
                                        // selected gives 12 minutes, 6 selected gives 6.
                                        if (totQuestions < 10) {
                                            seekBar2.setProgress(totQuestions);
                                        } else {
                                            seekBar2.setProgress(totQuestions / 2);
                                        }
                                        totAvailableQues.setText("" + totQuestions);
                                        totAvailableQues1.setText(totQuestions + " ques in ");
                                        userQues1.setText(seekBar2.getProgress() + " Mins");
                                        userQues.setText("" + totQuestions);
                                        userQues.setSelection(userQues.getText().toString().length());
                                    }
                                });
                                // Tapping the label toggles the checkbox. The change listener then
                                // updates the totals once per tap.
                                checkboxtext.setOnClickListener(new OnClickListener() {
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
                    } else if (i == 1) {
                        // Second group reuses the scored union of the practice list, but only the
                        // name and total are shown. Its checkboxes filter on sub_cat3 instead of
                        // sub_cat4.
                        c = db.getQry("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) " +
                                " from " +
                                "(select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from " +
                                "questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 " +
                                "where q.sub_cat3 !='0' " +
                                "and q.sub_cat1 ='" + sub_cat1 + "' " +
                                "and q.sub_cat2='" + sub_cat2a[1] + "' " +
                                "union " +
                                "select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, " +
                                "'0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt " +
                                "from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[1] + "' " +
                                " group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)");

                        int count2 = c.getCount();
                        for (int k = 0; k < count2; k++) {
                            c.moveToPosition(k);
                            TableRow tr1 = new TableRow(context);
                            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                            view = inflater1.inflate(R.layout.list_test_common2, null, false);
                            final CheckBox chkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
                            final TextView checkboxtext = (TextView) view.findViewById(R.id.checkboxtext);
                            checkboxtext.setText((k + 1) + ". " + c.getString(0));
                            final TextView txtTotQues = (TextView) view.findViewById(
                                    R.id.txtTotQues);
                            txtTotQues.setText("Tot Ques : " + c.getString(1));
                            Utils.settypeface(context, checkboxtext);
                            chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Ticks here add sub_cat3 clauses, so one stored query can mix
                                    // sub_cat4 and sub_cat3 conditions from both groups.
                                    checkBoxClicked(checkboxtext.getText().toString(), txtTotQues.getText().toString(), isChecked, "sub_cat3");
                                    seekBar1.setMax(totQuestions);
                                    seekBar1.setProgress(totQuestions);
                                    seekBar2.setMax(totQuestions);
                                    if (totQuestions < 10) {
                                        seekBar2.setProgress(totQuestions);
                                    } else {
                                        seekBar2.setProgress(totQuestions / 2);
                                    }
                                    totAvailableQues.setText("" + totQuestions);
                                    totAvailableQues1.setText(totQuestions + " ques in ");
                                    userQues.setText("" + totQuestions);
                                    userQues1.setText(seekBar2.getProgress() + " Mins");
                                    userQues.setSelection(userQues.getText().toString().length());
                                }
                            });
                            checkboxtext.setOnClickListener(new OnClickListener() {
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
                // After the dialog shows, userQues gets "0" with the cursor after it, so the first
                // parseInt in the start check has a valid number.
                sub_cat23_dialog.show();
                userQues.setText("0");
                userQues.setSelection(1);
                // The Handler is created on the UI thread running this click, so handleMessage
                // runs there too. It still posts through runOnUiThread, which needs context to be
                // an Activity.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        Runnable runnable1 = new Runnable() {

                            @Override
                            public void run() {
                                userQues.setVisibility(View.VISIBLE);
                            }
                        };
                        ((Activity) context).runOnUiThread(runnable1);
                    }
                };
                // Makes userQues visible about one second after the dialog opens. An interrupted
                // sleep is ignored and the message is still sent.
                Thread checkUpdate = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (Exception e) {
                        }
                        handler.sendEmptyMessage(0);
                    }
                };
                checkUpdate.start();

            }
        });
        Main_1_GeneralTamil_Bookmark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 0 for this version code means the local bookmarks and scores have not
                // yet been copied into db.
                if (sharedPreference.getInt(context, "Value_add" + versCode) == 0) {
                    Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);
                    int bookmarkCount = cv.getCount();
                    cv.close();
                    // With an empty bookmar_table nothing is copied and the flag stays 0, so this
                    // check repeats on the next tap.
                    if (bookmarkCount != 0) {
                        final ProgressDialog dialog = new ProgressDialog(context);
                        dialog.setCancelable(false);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Loading please wait...");
                        dialog.show();
                        // Runs on the UI thread after the copy thread finishes. It dismisses the
                        // spinner, sets the flag to 1, then counts bookmarked active questions in
                        // this category.
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {

                                Runnable runnable3 = new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("onPostExecute");
                                        dialog.dismiss();
                                        sharedPreference.putInt(context, "Value_add" + versCode, 1);
                                        // count(*) without grouping returns one row. The getCount
                                        // guard keeps cnt at 0 when no row comes back.
                                        Cursor c = db.getQry("select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
                                        int count = c.getCount();
                                        int cnt = 0;
                                        if (count != 0) {
                                            c.moveToPosition(0);
                                            cnt = c.getInt(0);
                                        }
                                        c.close();
                                        if (cnt == 0) {
                                            Utils.toast_center(context, "No Bookmarks found");
                                        } else {
                                            sub_cat_shared_pref(context, 1);
                                            mPreferences.putString(context, "questionmode", "bookmark");
                                            Intent i = new Intent(context, Questions1.class);
                                            context.startActivity(i);
                                        }
                                    }
                                };
                                ((Activity) context).runOnUiThread(runnable3);
                            }
                        };
                        // Value_add runs off the UI thread. Any exception is swallowed and the
                        // message is still sent, so the spinner is dismissed and the flag is set
                        // to 1 whether or not the copy completed.
                        Thread checkUpdate = new Thread() {
                            public void run() {
                                try {
                                    System.out.println("theardBackground starts");
                                    Value_add(context);
                                    System.out.println("theardBackground ends");
                                } catch (Exception e) {
                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();
                    } else {
                        Utils.toast_center(context, "No Bookmarks found");
                    }
                } else {
                    // Flag already set: bookmarks are counted straight from db, without copying
                    // again.
                    Cursor c = db.getQry("select count(*) from questions where isactive='1' " +
                             " and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
                    int count = c.getCount();
                    int cnt = 0;
                    if (count != 0) {
                        c.moveToPosition(0);
                        cnt = c.getInt(0);
                    }
                    c.close();
                    if (cnt == 0) {
                        Utils.toast_center(context, "No Bookmarks found");
                    } else {
                        // Level 1 and questionmode "bookmark" are stored before Questions1 starts.
                        sub_cat_shared_pref(context, 1);
                        mPreferences.putString(context, "questionmode", "bookmark");
                        Intent i = new Intent(context, Questions1.class);
                        context.startActivity(i);
                    }
                }
            }
        });
        Main_1_GeneralTamil_ModelQuesPaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists the question papers. db is replaced with a new helper on context before
                // querying.
                final Dialog HomeAbout_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                HomeAbout_dialog.setContentView(R.layout.common_topic_list);
                HomeAbout_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                LinearLayout linealist = (LinearLayout) HomeAbout_dialog.findViewById(R.id.common_topicId);
                TableLayout MainTableLayout = new TableLayout(context);
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);
                db = new DataBaseHelper(context);
                // This query uses its own literal for sub_cat1 rather than the field, and orders
                // papers by numeric sub_cat1_id.
                Cursor c = db.getQry("select ques_pap_name from ques_paper where sub_cat1='nghJj; jkpo;' order by cast(sub_cat1_id as integer)");
                int count = c.getCount();
                for (int j = 0; j < count; j++) {
                    c.moveToPosition(j);
                    TableRow tr = new TableRow(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.list_common, null, false);
                    TextView txttopicCommon2 = (TextView) view.findViewById(R.id.txttopicCommon);
                    txttopicCommon2.setText(c.getString(0));
                    Utils.settypeface(context, txttopicCommon2);
                    txttopicCommon2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog home_about_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            home_about_dialog.setContentView(R.layout.common_webview);
                            LinearLayout addView1 = (LinearLayout) home_about_dialog.findViewById(R.id.addView1);
                            fbads.fbadss_shaow(context, addView1);
                            home_about_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            WebView notesWebView = (WebView) home_about_dialog.findViewById(R.id.common_web);
                            // The paper is looked up by its displayed name, so names must be
                            // unique for the right paper to load; only row 0 is read.
                            Cursor c = db.getQry("select content from ques_paper where ques_pap_name='" + txttopicCommon2.getText().toString() + "'");
                            c.getCount();
                            c.moveToPosition(0);
                            // Renaming font-size to font-size1 in the stored HTML turns those
                            // declarations into unknown CSS properties, which the WebView ignores.
                            String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + "</head> <body>" + c.getString(0).replace("font-size", "font-size1") + "<br><br><br></body>";
                            notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                            Utils.webviewLoading(context, notesWebView);
                            home_about_dialog.show();

                        }
                    });
                    tr.addView(view);
                    MainTableLayout.addView(tr);
                }
                HomeAbout_dialog.show();
            }
        });
        txtmodelques.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // "GT" is the cat value that previous_questions rows are filtered on.
                txtmodelques_fun(context, "GT");
            }
        });
        txt_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the read-only question list, which uses the sub_cat1 value set at the top
                // of this method.
                ques_read_fun_gt(context);
            }
        });
    }

    /**
     * Updates the local myDB schema and can run on every start. Each table is created only if
     * missing, and each column addition is tried inside a try. SQLite accepts type names such as
     * VACHAR, and because they contain CHAR the columns get text affinity.
     */
    public void tablescreated() {
        // Adding time to gcm_data succeeds only on a gcm_data built without that column. On a
        // fresh database the table does not exist yet, and on a current one the column already
        // exists; both throw SQLException, which is caught. When the addition succeeds, existing
        // rows get time '00:00'.
        try {
            myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            myDB.execSQL("UPDATE gcm_data SET time='00:00'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
        String TableName = "images";
        myDB.execSQL("CREATE TABLE IF NOT EXISTS " + TableName
                + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
        // Same pattern for sdes in job_dett. The CREATE above already includes sdes, so the ALTER
        // succeeds only on older tables, whose rows are then given 'a'.
        try {
            myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            myDB.execSQL("UPDATE job_dett SET sdes='a'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }
        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
        // bookmar_table and score_table are the local sources that Value_add copies into db's
        // questions and score tables.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,testname VARCHAR,title VARCHAR,description VARCHAR,testtype VARCHAR,date VARCHAR, starttime VARCHAR, endtime VARCHAR,duration VARCHAR,total VARCHAR, activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,question2 VARCHAR,atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");
    }

    /**
     * Copies the current path fields and a level into preferences for the question screen. Levels
     * used in this class: 1 for bookmarks, 3 when a sub_cat3 has at most one sub_cat4, 4 for a
     * chosen sub_cat4. Fields not yet set on this instance are passed as they are.
     */
    public void sub_cat_shared_pref(Context context, int sub_cat_level) {
        mPreferences.putString(context, "sub_cat1", sub_cat1);
        mPreferences.putString(context, "sub_cat2", sub_cat2);
        mPreferences.putString(context, "sub_cat3", sub_cat3);
        mPreferences.putString(context, "sub_cat4", sub_cat4);
        mPreferences.putString(context, "sub_cat_level", "" + sub_cat_level);
    }

    /**
     * Keeps qryWhere and totQuestions in step with the test screen's checkboxes. question is the row
     * label "k. name" and goes through Utils.dotSpaceRemover before it enters the filter on column
     * sub_cat. totQues is the text "Tot Ques : 15", parsed to 15 once the prefix is removed. Any
     * other text makes parseInt throw. Ticking adds " or sub_cat4='name'" and 15; unticking
     * removes both.
     */
    public void checkBoxClicked(String question, String totQues, Boolean status, String sub_cat) {
        // The same cleaned name builds the clause for both tick and untick, so an untick looks for
        // exactly the text its tick added.
        String s = Utils.dotSpaceRemover(question);
        if (status) {
            qryWhere += " or " + sub_cat + "='" + s + "'";
            totQuestions += Integer.parseInt(totQues.replace("Tot Ques : ", ""));
        } else {
            // String.replace removes every occurrence of the clause, while the count is reduced by
            // one topic's total.
            qryWhere = qryWhere.replace(" or " + sub_cat + "='" + s + "'", "");
            totQuestions -= Integer.parseInt(totQues.replace("Tot Ques : ", ""));
        }
    }

    /**
     * Copies the local records from myDB into db. Each ques_id in bookmar_table is marked
     * bookmarked in questions through db.update_Bookmark. Then each score_table row is inserted
     * into score with attended forced to '1'. It runs on the background thread started by the
     * bookmark entry.
     */
    public void Value_add(Context ctx) {
        db = new DataBaseHelper(ctx);
        Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);
        if (cv.getCount() != 0) {
            System.out.println("bookmar_table" + cv.getCount());
            for (int k = 0; k < cv.getCount(); k++) {
                cv.moveToPosition(k);
                db.update_Bookmark("questions", cv.getString(cv.getColumnIndex("ques_id")), "1");
            }
        }
        cv.close();
        Cursor cv1 = myDB.rawQuery("select * from score_table ", null);
        if (cv1.getCount() != 0) {
            System.out.println("score_table" + cv1.getCount());
            for (int k = 0; k < cv1.getCount(); k++) {
                cv1.moveToPosition(k);
                // Values are quoted straight into the SQL text. The local id column is not copied,
                // and attended is written as '1' whatever the stored value.
                db.executeSql("insert into score (" +
                        "sub_cat1_id," +
                        "sub_cat1," +
                        "sub_cat2_id," +
                        "sub_cat2," +
                        "sub_cat3_id," +
                        "sub_cat3," +
                        "sub_cat4_id," +
                        "sub_cat4," +
                        "sub_cat5_id," +
                        "sub_cat5," +
                        "totquestions," +
                        "correctans," +
                        "wrong," +
                        "skipped," +
                        "notattempt," +
                        "attended," +
                        "quesposition" +
                        ")" +
                        "values(" +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat1_id")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat1")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat2_id")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat2")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat3_id")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat3")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat4_id")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat4")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat5_id")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("sub_cat5")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("totquestions")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("correctans")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("wrong")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("skipped")) + "'," +
                        "'" + cv1.getString(cv1.getColumnIndex("notattempt")) + "'," +
                        "'1'," +
                        "'" + cv1.getString(cv1.getColumnIndex("quesposition")) + "'" +
                        ")");
            }
        }
        cv1.close();
    }

    /**
     * Lists the book table in two levels: sub_cat2 chapters with their row counts, then sub_cat3
     * sections, then a WebView reader stepping by sub_cat3_id. It sets sub_cat1 and db itself, so
     * it does not depend on the menu setup for those.
     */
    public void generalTamilSchoolBook(Context ctx) {
        final Context context = ctx;
        db = new DataBaseHelper(ctx);
        sub_cat1 = "nghJj; jkpo;;";
        TableLayout MainTableLayout;
        LinearLayout linealist;
        final Dialog generalTamil_schoolBook_dialog = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        generalTamil_schoolBook_dialog.setContentView(R.layout.common_topic_list);
        generalTamil_schoolBook_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linealist = (LinearLayout) generalTamil_schoolBook_dialog.findViewById(R.id.common_topicId);
        MainTableLayout = new TableLayout(ctx);
        MainTableLayout.setShrinkAllColumns(true);
        linealist.addView(MainTableLayout);
        // One row per sub_cat2 with the number of book rows in it, ordered by numeric sub_cat2_id.
        // For example, 8 sections show "Sub Categories : 8".
        Cursor c = db.getQry("select distinct(sub_cat2),count(sub_cat2) from book where sub_cat1='" + sub_cat1 + "' group by sub_cat2 order by cast (sub_cat2_id as integer)");
        int count = c.getCount();
        for (int i = 0; i < count; i++) {
            c.moveToPosition(i);
            TableRow tr = new TableRow(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
            //CONTENT ROW
            View view = inflater.inflate(R.layout.list_common1, null, false);
            TextView txttopicCommon2 = (TextView) view.findViewById(
                    R.id.txttopicCommon);
            TextView txtDetails2 = (TextView) view.findViewById(
                    R.id.txtDetails2);
            txtDetails2.setText("Sub Categories : " + c.getString(1));
            txttopicCommon2.setText(c.getString(0));
            Utils.settypeface(context, txttopicCommon2);
            txttopicCommon2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    sub_cat3_dialog.setContentView(R.layout.common_topic_list);
                    sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
                    TableLayout MainTableLayout = new TableLayout(context);
                    MainTableLayout.setShrinkAllColumns(true);
                    linealist.addView(MainTableLayout);
                    // Stored in the field so the reader's next and previous queries can use it.
                    // These chapter labels carry no number prefix before Utils.dotSpaceRemover is
                    // applied.
                    sub_cat2 = Utils.dotSpaceRemover(txttopicCommon2.getText().toString());
                    // Sections of the tapped chapter in numeric sub_cat3_id order. Each label is
                    // the raw sub_cat3, which the reader query matches unchanged.
                    Cursor c = db.getQry("select sub_cat3, content from book where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "' order by cast (sub_cat3_id as integer)");
                    int count2 = c.getCount();
                    for (int j = 0; j < count2; j++) {
                        c.moveToPosition(j);
                        TableRow tr = new TableRow(context);
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                        //CONTENT ROW
                        View view = inflater.inflate(R.layout.list_common, null, false);
                        TextView txtHead = (TextView) view.findViewById(R.id.txttopicCommon);
                        txtHead.setText(c.getString(0));
                        Utils.settypeface(context, txtHead);
                        txtHead.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog genTam_notes_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                genTam_notes_dialog.setContentView(R.layout.common_webview);
                                LinearLayout addView1 = (LinearLayout) genTam_notes_dialog.findViewById(R.id.addView1);
                                fbads.fbadss_shaow(context, addView1);
                                genTam_notes_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                WebView notesWebView = (WebView) genTam_notes_dialog.findViewById(R.id.common_web);
                                // Same shape as the notes reader, but keyed by sub_cat2: the
                                // position is sub_cat3_id and the total is the count of book rows
                                // in the sub_cat2, for example "3 / 8".
                                c1 = db.getQry("select content, sub_cat3_id as noteposition,(select count(*) from book " +
                                        "where sub_cat1='" + sub_cat1 + "' " +
                                        "and sub_cat2='" + sub_cat2 + "')as tottopics from book where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "' and sub_cat3='" + txtHead.getText().toString() + "'");
                                c1.getCount();
                                c1.moveToPosition(0);
                                String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont1(context) + "</head> <body>" + Utils.bodyFontFamily + c1.getString(0) + "<br><br><br></body>";
                                notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                                Utils.webviewLoading(context, notesWebView);
                                LinearLayout bottomMenu = (LinearLayout) genTam_notes_dialog.findViewById(R.id.bottomMenu);
                                bottomMenu.setVisibility(View.VISIBLE);
                                ImageButton btnNext = (ImageButton) genTam_notes_dialog.findViewById(R.id.next);
                                ImageButton btnPrevious = (ImageButton) genTam_notes_dialog.findViewById(R.id.previous);
                                ImageButton btnBookmark = (ImageButton) genTam_notes_dialog.findViewById(R.id.bookmark);
                                final TextView status = (TextView) genTam_notes_dialog.findViewById(R.id.status);
                                status.setText(c1.getString(1) + " / " + c1.getString(2));
                                // Stepping relies on sub_cat3_id running from 1 to the total
                                // within each sub_cat2, as in the notes reader.
                                totNotesCount = c1.getInt(2);
                                totCurNotesPos = c1.getInt(1);
                                btnNext.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (totCurNotesPos != totNotesCount) {
                                            totCurNotesPos++;
                                            // Next stops when the position equals the total,
                                            // previous stops at 1, and each step re-queries by the
                                            // new sub_cat3_id.
                                            c1 = db.getQry("select content, sub_cat3_id as noteposition,(select count(*) from book where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "')as tottopics from book where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "' and sub_cat3_id='" + totCurNotesPos + "'");
                                            c1.moveToPosition(0);
                                            String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont1(context) + "</head> <body>" + Utils.bodyFontFamily + c1.getString(0) + "<br><br><br></body>";
                                            status.setText(c1.getString(1) + " / " + c1.getString(2));
                                            notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                                            Utils.webviewLoading(context, notesWebView);
                                            c1.close();
                                        } else {
                                            Utils.toast_center(context, "Can not move next");
                                        }
                                    }
                                });
                                btnPrevious.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (totCurNotesPos != 1) {
                                            totCurNotesPos--;
                                            c1 = db.getQry("select content, sub_cat3_id as noteposition,(select count(*) from book where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "')as tottopics from book where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "' and sub_cat3_id='" + totCurNotesPos + "'");
                                            c1.moveToPosition(0);
                                            String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont1(context) + "</head> <body>" + Utils.bodyFontFamily + c1.getString(0) + "<br><br><br></body>";
                                            status.setText(c1.getString(1) + " / " + c1.getString(2));
                                            notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                                            Utils.webviewLoading(context, notesWebView);
                                            c1.close();
                                        } else {
                                            Utils.toast_center(context, "Can not move previous");
                                        }
                                    }
                                });
                                btnBookmark.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //do nothing
                                    }
                                });
                                genTam_notes_dialog.show();
                            }
                        });
                        tr.addView(view);
                        MainTableLayout.addView(tr);
                    }
                    sub_cat3_dialog.show();
                }
            });
            tr.addView(view);
            MainTableLayout.addView(tr);
        }
        generalTamil_schoolBook_dialog.show();
    }

    /**
     * Opens a two-button dialog for past papers of category cat. Both buttons list the distinct
     * year, group_name and cat combinations, newest year first, and tag each row with a WHERE
     * fragment built from those values. Read renders the questions in a WebView; test stores the
     * fragment in sharedPreference and starts Questions1_previous.
     */
    public void txtmodelques_fun(Context ctx, String cat) {
        final Context context = ctx;
        final String str_cat = cat;
        db = new DataBaseHelper(context);
        final Dialog txtmodelques = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        txtmodelques.setContentView(R.layout.pervious_ques);
        txtmodelques.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Tamil_Textview txtread = (Tamil_Textview) txtmodelques.findViewById(R.id.txtread);
        Tamil_Textview txttest = (Tamil_Textview) txtmodelques.findViewById(R.id.txttest);
        txtread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtered only by cat, so every year and group that has questions in this
                // category gets a row.
                Cursor cv1 = db.getQry("SELECT DISTINCT year,group_name,cat FROM previous_questions where cat = '" + str_cat + "' order by year desc");
                final Dialog modelques_cat = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                modelques_cat.setContentView(R.layout.common_topic_list);
                modelques_cat.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                LinearLayout mainlay = (LinearLayout) modelques_cat.findViewById(R.id.common_topicId);
                TableLayout MainLayout = new TableLayout(context);
                MainLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                MainLayout.setStretchAllColumns(true);
                // Rows are kept by index in a fixed array of 100000 slots, which caps how many
                // entries the list can hold.
                TableRow[] tr = new TableRow[100000];
                mainlay.addView(MainLayout);
                for (int j = 0; j < cv1.getCount(); j++) {
                    cv1.moveToPosition(j);
                    LayoutInflater factory1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                    View mainview = factory1.inflate(R.layout.list_common_new, null);
                    final TextView txttopicCommon = (TextView) mainview.findViewById(R.id.txttopicCommon);
                    tr[j] = new TableRow(context);
                    txttopicCommon.setBackgroundResource(R.drawable.new_button4);
                    txttopicCommon.setText(cv1.getString(cv1.getColumnIndex("year")) + " - " + cv1.getString(cv1.getColumnIndex("group_name")) + " - " + cv1.getString(cv1.getColumnIndex("cat")));
                    // The tag is a complete WHERE fragment of the form year = '...' and group_name
                    // = '...' and cat='...', with the row's own values quoted in.
                    txttopicCommon.setTag("year = '" + cv1.getString(cv1.getColumnIndex("year")) + "' and group_name = '" + cv1.getString(cv1.getColumnIndex("group_name")) + "' and cat='" + cv1.getString(cv1.getColumnIndex("cat")) + "'");
                    txttopicCommon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read mode passes the tapped row's tag straight to txtmodelques_read.
                            txtmodelques_read(context, v.getTag().toString());
                        }
                    });
                    tr[j].addView(mainview);
                    MainLayout.addView(tr[j]);
                }
                cv1.close();
                modelques_cat.show();
            }
        });
        txttest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor cv1 = db.getQry("SELECT DISTINCT year,group_name,cat FROM previous_questions where cat = '" + str_cat + "' order by year desc");
                final Dialog modelques_cat = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                modelques_cat.setContentView(R.layout.common_topic_list);
                modelques_cat.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                LinearLayout mainlay = (LinearLayout) modelques_cat.findViewById(R.id.common_topicId);
                TableLayout MainLayout = new TableLayout(context);
                MainLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                MainLayout.setStretchAllColumns(true);
                TableRow[] tr = new TableRow[100000];
                mainlay.addView(MainLayout);
                for (int j = 0; j < cv1.getCount(); j++) {
                    cv1.moveToPosition(j);
                    LayoutInflater factory1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                    View mainview = factory1.inflate(R.layout.list_common_new, null);
                    final TextView txttopicCommon = (TextView) mainview.findViewById(R.id.txttopicCommon);
                    tr[j] = new TableRow(context);
                    txttopicCommon.setBackgroundResource(R.drawable.new_button4);
                    txttopicCommon.setText(cv1.getString(cv1.getColumnIndex("year")) + " - " + cv1.getString(cv1.getColumnIndex("group_name")) + " - " + cv1.getString(cv1.getColumnIndex("cat")));
                    txttopicCommon.setTag("year = '" + cv1.getString(cv1.getColumnIndex("year")) + "' and group_name = '" + cv1.getString(cv1.getColumnIndex("group_name")) + "' and cat='" + cv1.getString(cv1.getColumnIndex("cat")) + "'");
                    txttopicCommon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same fragment is stored under questions_type_GTorGK for
                            // Questions1_previous; sharedPreference is set only by
                            // Main_1_GeneralTamil.
                            sharedPreference.putString(context, "questions_type_GTorGK", v.getTag().toString());
                            Intent i = new Intent(context, Questions1_previous.class);
                            context.startActivity(i);
                        }
                    });
                    tr[j].addView(mainview);
                    MainLayout.addView(tr[j]);
                }
                cv1.close();
                modelques_cat.show();
            }
        });
        txtmodelques.show();
    }

    /**
     * Renders every previous_questions row matching the tag as numbered question and answer HTML
     * in a single WebView dialog.
     */
    public void txtmodelques_read(Context ctx, String tag) {
        final Context context = ctx;
        db = new DataBaseHelper(context);
        String ques_ans_view = "";
        SQLiteDatabase rdb = db.getReadableDatabase();
        // The tag is appended after "where" unchanged, so it must be a complete condition such as
        // the fragments built in txtmodelques_fun.
        Cursor cv1 = rdb.rawQuery("select * from previous_questions where " + tag, null);
        for (int j = 0; j < cv1.getCount(); j++) {
            cv1.moveToPosition(j);
            if (j == 0) {
                // The answer comes from the column named "opt" plus the row's ans_pos value:
                // ans_pos "3" reads column opt3. The first entry starts the string and later
                // entries are appended, each ending with a red rule.
                ques_ans_view = "<b>" + (j + 1) + ". <font face = 'bamini'>" + cv1.getString(cv1.getColumnIndex("ques")) + "<br><br><b>&nbsp;<font color=green>tpil :- " + cv1.getString(cv1.getColumnIndex("opt" + cv1.getString(cv1.getColumnIndex("ans_pos")))) + "</font></font><b><br> <hr style='border-style: solid;    border-color: red;'>";
            } else {
                ques_ans_view = ques_ans_view + "<b>" + (j + 1) + ". </b><font face = 'bamini'>" + cv1.getString(cv1.getColumnIndex("ques")) + "<br><br><b>&nbsp;<font color=green>tpil :- " + cv1.getString(cv1.getColumnIndex("opt" + cv1.getString(cv1.getColumnIndex("ans_pos")))) + "</font></font><b><br> <hr style='border-style: solid;    border-color: red;'>";
            }
        }
        final Dialog genTam_book_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        genTam_book_dialog.setContentView(R.layout.common_webview);
        LinearLayout addView1 = (LinearLayout) genTam_book_dialog.findViewById(R.id.addView1);
        fbads.fbadss_shaow(context, addView1);
        genTam_book_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        WebView notesWebView = (WebView) genTam_book_dialog.findViewById(R.id.common_web);
        // All questions go into one page, with three line breaks after the last entry.
        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + "</head> <body>" + ques_ans_view + "<br><br><br></body>";
        notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        Utils.webviewLoading(context, notesWebView);
        genTam_book_dialog.show();
    }

    /**
     * Read-only counterpart of the practice list. It uses the same two groups and queries, hides
     * every count and score text, and starts Questions_read instead of Questions1. It reads the
     * sub_cat1 field, so that field has to be set first.
     */
    public void ques_read_fun_gt(Context ctx) {
        final Context context = ctx;
        db = new DataBaseHelper(context);
        final Dialog sub_cat23_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        sub_cat23_dialog.setContentView(R.layout.common_topic_list);
        sub_cat23_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
        TableLayout MainTableLayout = new TableLayout(context);
        MainTableLayout.setShrinkAllColumns(true);
        linealist.addView(MainTableLayout);
        // Same distinct sub_cat2 query as the practice list, copied into an array before the
        // cursor is closed and reused.
        Cursor c = db.getQry("select distinct sub_cat2 from questions where sub_cat1='" + sub_cat1 + "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)");
        int count = c.getCount();
        String[] sub_cat2a = new String[count];
        for (int i = 0; i < count; i++) {
            c.moveToPosition(i);
            sub_cat2a[i] = c.getString(0);
        }
        c.close();
        // Two fixed iterations again, so questions must hold at least two sub_cat2 values.
        for (int i = 0; i < 2; i++) {
            TableRow tr = new TableRow(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
            //CATEGORY NAME ROW BY I
            View view = inflater.inflate(R.layout.list_common_heading, null, false);
            TextView txtHead = (TextView) view.findViewById(
                    R.id.tvTitleHead);
            txtHead.setText(sub_cat2a[i]);
            Utils.settypeface(context, txtHead);
            tr.addView(view);
            MainTableLayout.addView(tr);
            if (i == 0) {
                c = db.getQry("select distinct sub_cat3,count(distinct sub_cat4),count(sub_cat4) from questions where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2a[i] + "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)");
            } else if (i == 1) {
                c = db.getQry("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)" +
                                        "from " +
                                        "(select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from " +
                                        "questions q LEFT OUTER JOIN score s " +
                                        "on q.sub_cat3=s.sub_cat3 " +
                                        "where q.sub_cat3 !='0' " +
                                        "and q.sub_cat1 ='" + sub_cat1 + "' " +
                                        "and q.sub_cat2='" + sub_cat2a[i] + "' " +
                                        "union " +
                                        "select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, " +
                                         "'0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt " +
                                        "from " +
                                        "questions " +
                                        "where sub_cat1='" + sub_cat1 + "' and " +
                                        "sub_cat2='" + sub_cat2a[i] + "' " +
                                        " group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)");
            }
            int count1 = c.getCount();
            for (int j = 0; j < count1; j++) {
                c.moveToPosition(j);
                TableRow tr1 = new TableRow(context);
                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                // First-group rows keep the list_common3 layout but hide both count texts.
                if (i == 0) {
                    view = inflater1.inflate(R.layout.list_common3, null, false);
                    TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                    txtDetails2.setVisibility(View.GONE);
                    TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                    txtDetails.setVisibility(View.GONE);
                } else if (i == 1) {
                    // Layout still follows the attended sum, but every detail text is hidden, so
                    // only the topic name shows.
                    if ((c.getString(2)).equals("0")) {
                        view = inflater1.inflate(R.layout.list_common1, null, false);
                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        txtDetails2.setVisibility(View.GONE);
                    } else {
                        view = inflater1.inflate(R.layout.list_common2, null, false);
                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                        TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);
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
                Utils.settypeface(context, txttopicCommon);
                txttopicCommon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog sub_cat4_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        sub_cat4_dialog.setContentView(R.layout.common_topic_list);
                        sub_cat4_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
                        TableLayout MainTableLayout = new TableLayout(context);
                        MainTableLayout.setShrinkAllColumns(true);
                        linealist.addView(MainTableLayout);
                        // Stored in the field, which both the sub_cat4 query and the level-3
                        // shortcut use.
                        sub_cat3 = txttopicCommon.getText().toString();
                        Cursor c = db.getQry("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) " +
                                "from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from " +
                                "questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 " +
                                "where q.sub_cat4 !='0' " +
                                "and q.sub_cat1 ='" + sub_cat1 + "' " +
                                "and q.sub_cat3 ='" + sub_cat3 + "' " +
                                "union " +
                                "select distinct sub_cat4, sub_cat4_id, sub_cat2," +
                                "count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + sub_cat3 + "' " +
                                "group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)");

                        int count2 = c.getCount();
                        // With zero or one sub_cat4 rows, Questions_read starts at level 3 with
                        // the fixed sub_cat2 literal instead of showing a list.
                        if (count2 == 1 || count2 == 0) {
                            sub_cat2 = "gs;spg; ghlg; Gj;jf tpdhf;fs;";
                            mPreferences.putString(context, "questionmode", "practice");
                            sub_cat_shared_pref(context, 3);
                            Intent i = new Intent(context, Questions_read.class);
                            context.startActivity(i);
                        } else {
                            for (int j = 0; j < count2; j++) {
                                c.moveToPosition(j);
                                Boolean attended = null;
                                // Here the attended sum is compared as the string "0", where the
                                // practice list compares getInt(3) with 0.
                                if ((c.getString(3)).equals("0")) {
                                    attended = true;
                                } else {
                                    attended = false;
                                }
                                TableRow tr = new TableRow(context);
                                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                                View view;
                                if (attended == true) {
                                    view = inflater1.inflate(R.layout.list_common1, null, false);
                                    TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                    txtDetails2.setVisibility(View.GONE);
                                } else {
                                    view = inflater1.inflate(R.layout.list_common2, null, false);
                                    TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                                    TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                                    TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);
                                    txtDetails2.setVisibility(View.GONE);
                                    txtDetails.setVisibility(View.GONE);
                                    txtDetails1.setVisibility(View.GONE);
                                }
                                final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
                                sub_cat2 = c.getString(1);
                                txttopicCommon.setText((j + 1) + ". " + c.getString(0));
                                if (sub_cat3.contains(",yf;fzk;")) {
                                    Utils.colorAssign(txttopicCommon, 0);
                                } else if (sub_cat3.contains(",yf;fpak;")) {
                                    Utils.colorAssign(txttopicCommon, 1);
                                } else if (sub_cat3.contains("mwpQHfSk; jkpo; njhz;Lk;")) {
                                    Utils.colorAssign(txttopicCommon, 2);
                                }
                                Utils.settypeface(context, txttopicCommon);
                                txttopicCommon.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Level 4 path with the tapped sub_cat4, read through the
                                        // TextView form of Utils.dotSpaceRemover because the label
                                        // is numbered.
                                        sub_cat4 = Utils.dotSpaceRemover(txttopicCommon);
                                        mPreferences.putString(context, "questionmode", "practice");
                                        sub_cat_shared_pref(context, 4);
                                        Intent i = new Intent(context, Questions_read.class);
                                        context.startActivity(i);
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
}
