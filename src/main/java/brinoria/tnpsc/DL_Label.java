/*
 * Shows a chain of full-screen dialogs for one content type, all read from a local SQLite
 * database: a title screen, then lists of note topics, practice topics or test topics. dialog_show
 * must run first, because it opens myDB, creates the tables and builds the SharedPreference that
 * every later method uses. Notes are shown as HTML in a WebView dialog. Practice and test build a
 * WHERE clause over dl_question, save it under "questions_type_dl" with a "questionmode" of
 * practice or test, and start Questions1_Dl. The test screen keeps its running question total and
 * category filter in the fields progressmaxval and where, which its checkbox listeners and
 * make_qury update.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import customfontdemo.Tamil_Textview;

import discreteseekbar.DiscreteSeekBar;

public class DL_Label {

    /**
     * Set by dialog_show and reused by every later query, so txt_notes, txt_practice, txt_test and
     * about_dialog depend on dialog_show having run on this instance.
     */
    SQLiteDatabase myDB;
    SharedPreference sharedPreference;
    /**
     * Sum of the question counts of the categories currently ticked on the test screen. It is the
     * upper bound for the seek bar and the number of questions the test may ask for.
     */
    int progressmaxval = 0;
    /**
     * Chain of " or  cat='...'" fragments, one for each ticked category, built by make_qury and
     * turned into a WHERE clause when the test starts.
     */
    String where = "";

    /**
     * Opens the database only when there is no handle or the old one is closed, so repeated calls
     * share one connection. It runs the table setup and then shows the top-level dialog for the
     * given type, with links to about, notes, practice and test.
     */
    public void dialog_show(final Context context, final String type) {
        if (myDB == null || !myDB.isOpen()) {
            myDB = context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        }
        sharedPreference = new SharedPreference();
        // Runs on every call. This works because each CREATE uses IF NOT EXISTS and each ALTER
        // failure is caught.
        tablescreated();
        final Dialog dl_lay_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dl_lay_dialog.setContentView(R.layout.dl_lay);
        dl_lay_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvTitleGenTamil = dl_lay_dialog.findViewById(R.id.tvTitleGenTamil);
        TextView txtabout = dl_lay_dialog.findViewById(R.id.txtabout);
        Tamil_Textview txt_notes = dl_lay_dialog.findViewById(R.id.txt_notes);
        Tamil_Textview txt_practice = dl_lay_dialog.findViewById(R.id.txt_practice);
        Tamil_Textview txt_test = dl_lay_dialog.findViewById(R.id.txt_test);

        // The title is the desc column of the first dynamiclabel row whose type matches.
        Cursor c = myDB.rawQuery("select * from dynamiclabel where type=? ", new String[]{type});
        c.moveToFirst();
        tvTitleGenTamil.setText(c.getString(c.getColumnIndex("desc")));
        c.close();

        txtabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The about note opens only when a dl_about row exists for this type; with no row,
                // the tap does nothing.
                Cursor c = myDB.rawQuery("select * from dl_about where type=? ", new String[]{type});
                if (c.getCount() != 0) {
                    c.moveToFirst();
                    about_dialog(context, c.getString(c.getColumnIndex("aboutnote")));
                }
                c.close();

            }
        });
        txt_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_notes(context, type);

            }
        });

        txt_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_practice(context, type);

            }
        });

        txt_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_test(context, type);
            }
        });
        dl_lay_dialog.show();
    }

    /**
     * Builds the test setup screen. It lists one checkbox row per category in dl_question for this
     * type, keeps a running total of the ticked categories' questions, lets the user pick how many
     * to ask with a seek bar, and starts the test.
     */
    public void txt_test(final Context context, final String type) {
        // Reset for each new dialog, because the count and the topics' filter are kept in fields rather than in locals.
        progressmaxval = 0;
        where = "";
        final Dialog txt_notes_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        txt_notes_dialog.setContentView(R.layout.common_topic_list1);
        txt_notes_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        LinearLayout common_topicId = txt_notes_dialog.findViewById(R.id.common_topicId);
        final EditText userQues = txt_notes_dialog.findViewById(R.id.userQues);
        final TextView totQues = txt_notes_dialog.findViewById(R.id.totQues);
        final DiscreteSeekBar seekBar1 = txt_notes_dialog.findViewById(R.id.seek1);
        // With no topic ticked, the bar's maximum and the count both start at zero, which makes
        // the Start checks below refuse to proceed.
        seekBar1.setMax(0);
        userQues.setText("0");
        seekBar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the bar into the text field, then moves the cursor to the end of the new
                // text.
                userQues.setText("" + progress);
                userQues.setSelection(userQues.getText().toString().length());
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        TextView txtStart = txt_notes_dialog.findViewById(R.id.txtStart);
        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the typed count is tested against progressmaxval by
                // Utils.exceedsCount, then a zero total means no topic is ticked, then a zero bar
                // position is rejected. Only when all three pass is a test started.
                if (Utils.exceedsCount(userQues.getText().toString(), progressmaxval)) {
                    toast(context, "Invalid total questions");
                } else if (progressmaxval == 0) {
                    toast(context, "Select any topic and start test");
                } else if (seekBar1.getProgress() == 0) {
                    toast(context, "Minimum question is 1");
                } else {
                    // The question count comes from the seek bar position, not from the typed
                    // text.
                    int maxval = seekBar1.getProgress();
                    // substring(4) drops the leading " or " added by make_qury
                    String qry = "WHERE (" + where.substring(4) + ") AND type=" + DatabaseUtils.sqlEscapeString(type) + " ORDER BY Random() LIMIT " + maxval;
                    System.out.println("select * from dl_question " + qry);
                    // The clause is saved without its SELECT part. The same key is written by
                    // txt_practice, so the most recent screen decides which questions
                    // Questions1_Dl is given.
                    sharedPreference.putString(context, "questions_type_dl", qry);
                    SharedPreference1 mPreferences = new SharedPreference1();
                    mPreferences.putString(context, "questionmode", "test");
                    Intent i = new Intent(context, Questions1_Dl.class);
                    context.startActivity(i);
                }
            }
        });

        // Each distinct category for this type becomes one row. Its position i in this cursor is
        // the index into topicunt and topictxt.
        Cursor c = myDB.rawQuery("select DISTINCT cat from dl_question where type=? ", new String[]{type});
        // These arrays are sized to the category count and filled in the loop. The checkbox
        // listeners read them later through the index stored as the checkbox tag.
        final int[] topicunt = new int[c.getCount()];
        final String[] topictxt = new String[c.getCount()];
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            // A second query counts the questions in this category and type. That count is the
            // amount a tick adds to progressmaxval.
            Cursor cv2 = myDB.rawQuery("SELECT count(*) FROM dl_question WHERE cat=? AND type=?", new String[]{c.getString(c.getColumnIndex("cat")), type});
            cv2.moveToPosition(0);
            topicunt[i] = cv2.getInt(0);
            cv2.close();
            topictxt[i] = c.getString(c.getColumnIndex("cat"));
            LayoutInflater view = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View main = view.inflate(R.layout.list_test_common2, null);

            final TextView but = main.findViewById(R.id.checkboxtext);
            TextView txtTotQues = main.findViewById(R.id.txtTotQues);
            final CheckBox chkBox1 = main.findViewById(R.id.checkBox1);
            txtTotQues.setVisibility(View.GONE);

            but.setBackgroundResource(R.drawable.new_button11);
            but.setText(c.getString(c.getColumnIndex("cat")));
            but.setTag(c.getString(c.getColumnIndex("cat")));
            // The tag holds the row index, so the shared listener code can find this row's count
            // and category name.
            chkBox1.setTag(i);


            chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int tag = (Integer) chkBox1.getTag();
                    if (isChecked) {
                        // Example: categories with 12 and 8 questions; ticking both gives 20, then
                        // unticking the first gives 8. After each change the bar's maximum and
                        // position are both set to the new total, so the default is to ask all the
                        // questions.
                        progressmaxval = progressmaxval + topicunt[tag];
                        seekBar1.setMax(progressmaxval);
                        seekBar1.setProgress(progressmaxval);
                        userQues.setText("" + progressmaxval);
                        totQues.setText("" + progressmaxval);
                    } else {
                        progressmaxval = progressmaxval - topicunt[tag];
                        seekBar1.setMax(progressmaxval);
                        seekBar1.setProgress(progressmaxval);
                        userQues.setText("" + progressmaxval);
                        totQues.setText("" + progressmaxval);
                    }
                    // Keeps the where filter in step with the tick state, after the total has been
                    // updated.
                    make_qury(topictxt[tag], isChecked);
                }
            });

            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label flips the checkbox, which fires the listener above. A tap
                    // on the label and a tap on the box therefore have the same effect.
                    if (chkBox1.isChecked()) {
                        chkBox1.setChecked(false);
                    } else {
                        chkBox1.setChecked(true);
                    }
                }
            });
            common_topicId.addView(main);
        }
        txt_notes_dialog.show();
    }

    /**
     * Adds or removes one category's fragment in where. The category is quoted by sqlEscapeString,
     * so the closing quote stops a removal of 'A' from matching the fragment for 'AB'.
     * String.replace removes every copy of the fragment, so one untick removes it even if it was
     * added more than once.
     */
    public void make_qury(String cat, Boolean checkStatus) {
        if (checkStatus) {
            where = where + " or  cat=" + DatabaseUtils.sqlEscapeString(cat);
        } else {
            where = where.replace(" or  cat=" + DatabaseUtils.sqlEscapeString(cat), "");
        }
        System.out.println(checkStatus + " where " + where);
    }

    /**
     * Lists each category in dl_question for this type as a button. A tap saves a filter for that
     * one category in "practice" mode and starts Questions1_Dl, with no limit and no random order.
     */
    public void txt_practice(final Context context, final String type) {
        final Dialog txt_notes_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        txt_notes_dialog.setContentView(R.layout.common_topic_list);
        txt_notes_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        LinearLayout common_topicId = txt_notes_dialog.findViewById(R.id.common_topicId);

        Cursor c = myDB.rawQuery("select  DISTINCT cat from dl_question where type=? ", new String[]{type});
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            LayoutInflater view = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View main = view.inflate(R.layout.list_common1, null);

            final TextView but = main.findViewById(R.id.txttopicCommon);
            TextView txtDetails2 = main.findViewById(R.id.txtDetails2);
            txtDetails2.setVisibility(View.GONE);

            but.setBackgroundResource(R.drawable.new_button11);
            but.setText(c.getString(c.getColumnIndex("cat")));
            but.setTag(c.getString(c.getColumnIndex("cat")));

            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Category and type are both quoted by sqlEscapeString before being joined
                    // into the clause.
                    String qry = "WHERE cat=" + DatabaseUtils.sqlEscapeString(but.getTag().toString()) + " AND type=" + DatabaseUtils.sqlEscapeString(type) + " ";
                    System.out.println("select * from dl_question " + qry + " ");
                    sharedPreference.putString(context, "questions_type_dl", qry);
                    SharedPreference1 mPreferences = new SharedPreference1();
                    mPreferences.putString(context, "questionmode", "practice");
                    Intent i = new Intent(context, Questions1_Dl.class);
                    context.startActivity(i);
                }
            });
            common_topicId.addView(main);
        }
        txt_notes_dialog.show();

    }

    /**
     * Lists each distinct dl_notes category for this type. A tap either shows that category's
     * notes directly or opens a second list of its sub-topics.
     */
    public void txt_notes(final Context context, final String type) {
        final Dialog txt_notes_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        txt_notes_dialog.setContentView(R.layout.common_topic_list);
        txt_notes_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        LinearLayout common_topicId = txt_notes_dialog.findViewById(R.id.common_topicId);
        Cursor c = myDB.rawQuery("select DISTINCT cat from dl_notes where type=? ", new String[]{type});
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            LayoutInflater view = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View main = view.inflate(R.layout.dyanamic_lable1, null);

            final TextView but = main.findViewById(R.id.button1);
            but.setBackgroundResource(R.drawable.new_button11);
            but.setText(c.getString(c.getColumnIndex("cat")));
            but.setTag(c.getString(c.getColumnIndex("cat")));
            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first matching row is read. If its cat1 is "-", the category has no
                    // sub-topics and its notes are shown at once. Any other value opens txt_notes1
                    // for the category.
                    Cursor c = myDB.rawQuery("select * from dl_notes where type=? AND cat=? ", new String[]{type, but.getTag().toString()});
                    c.moveToFirst();
                    if (c.getString(c.getColumnIndex("cat1")).equals("-")) {
                        about_dialog(context, c.getString(c.getColumnIndex("notes")));
                    } else {
                        txt_notes1(context, type, c.getString(c.getColumnIndex("cat")));
                    }
                    c.close();

                }
            });
            common_topicId.addView(main);
        }
        txt_notes_dialog.show();
    }

    /**
     * Second level of the notes list: one button per distinct cat1 under the given type and
     * category, each opening the notes of the first row that matches all three values.
     */
    public void txt_notes1(final Context context, final String type, final String cat) {
        final Dialog txt_notes_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        txt_notes_dialog.setContentView(R.layout.common_topic_list);
        txt_notes_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        LinearLayout common_topicId = txt_notes_dialog.findViewById(R.id.common_topicId);

        Cursor c = myDB.rawQuery("select DISTINCT cat1 from dl_notes where type=? AND cat=? ", new String[]{type, cat});
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            LayoutInflater view = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View main = view.inflate(R.layout.dyanamic_lable1, null);

            final TextView but = main.findViewById(R.id.button1);
            but.setBackgroundResource(R.drawable.new_button11);
            but.setText(c.getString(c.getColumnIndex("cat1")));
            but.setTag(c.getString(c.getColumnIndex("cat1")));
            // Unlike the first-level list, these buttons get a typeface applied through
            // Utils.settypeface.
            Utils.settypeface(context, but);
            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Cursor c = myDB.rawQuery("select * from dl_notes where type=? AND cat=? AND cat1=? ", new String[]{type, cat, but.getTag().toString()});
                    c.moveToFirst();
                    about_dialog(context, c.getString(c.getColumnIndex("notes")));
                    c.close();

                }
            });
            common_topicId.addView(main);
        }
        txt_notes_dialog.show();
    }

    ProgressDialog mProgress;

    /**
     * Shows a full-screen WebView dialog with the given HTML fragment wrapped in a page whose head
     * comes from Utils.bodyFont and whose body text uses the 'bamini' font face.
     */
    public void about_dialog(final Context context, String aboutNote) {
        final Dialog dl_about_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dl_about_dialog.setContentView(R.layout.common_webview);
        dl_about_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WebView common_web = dl_about_dialog.findViewById(R.id.common_web);

        LinearLayout addView1 = dl_about_dialog.findViewById(R.id.addView1);

        // The ad view is filled only while the "Add_remove" preference reads 0; any other value
        // leaves addView1 empty.
        if (sharedPreference.getInt(context, "Add_remove") == 0) {
            fbads.fbadss_shaow(context, addView1);
        }

        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + "</head> <body><font face='bamini'>" +
                aboutNote + "</font><br><br><br></body>";

        // The asset folder questionfiles is the base URL, so relative references inside the note,
        // such as images or fonts, resolve against the app's bundled assets.
        common_web.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        common_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                context.startActivity(i);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog from Utils is shown at page start and dismissed in
                // onPageFinished. Any exception thrown while dismissing it is ignored.
                Utils.progress1(context, false).show();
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
        dl_about_dialog.show();
    }

    /**
     * Creates every table the app uses if it is missing, and adds late columns to older tables.
     */
    public void tablescreated() {
        try {
            // On a database that already has gcm_data without time, this adds the column and
            // backfills '00:00'. If the column already exists, or the table does not exist yet
            // because the CREATE comes later, execSQL throws and the catch skips the backfill. A
            // new table then gets time from its CREATE.
            myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            myDB.execSQL("UPDATE gcm_data SET time='00:00'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "data_id integer," +
                "dates VACHAR," +
                "title VACHAR," +
                "des VACHAR" +
                ");");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "data_id VACHAR," +
                "des VACHAR," +
                "pac VACHAR," +
                "is_ins VACHAR," +
                "is_active VACHAR" +
                ");");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "data_id VACHAR," +
                "des VACHAR," +
                "title VACHAR," +
                "expdate VACHAR," +
                "is_active VACHAR," +
                "sdes VACHAR" +
                ");");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "type VACHAR," +
                "title VACHAR," +
                "message VACHAR," +
                "date VACHAR," +
                "time VACHAR," +
                "isread VACHAR" +
                ");");
        // Its column list already includes time, which matches what the ALTER above adds to older
        // tables.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "title VACHAR," +
                "message VACHAR," +
                "date VACHAR," +
                "gcm_show VACHAR," +
                "gcm_isread VACHAR," +
                "time VACHAR" +
                ");");
        String TableName = "images";
        myDB.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "adid int(4)," +
                "type VARCHAR," +
                "fname VARCHAR," +
                "sortno INT(4)," +
                "isactive INT(4)," +
                "isshow INT(4) default 0" +
                ");");

        try {
            // job_dett is created above with sdes already present, so this only succeeds on a
            // table made before that column existed. There it fills every row with 'a'; otherwise
            // the duplicate-column error is caught.
            myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            myDB.execSQL("UPDATE job_dett SET sdes='a'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }

        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "date VACHAR," +
                "sub_cat1 VACHAR," +
                "correctans VACHAR," +
                "wrong VACHAR," +
                "skipped VACHAR," +
                "notattempt VACHAR," +
                "totques VACHAR," +
                "random_array_value VACHAR" +
                ");");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "ques_id VACHAR" +
                ");");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table " +
                "(id VACHAR," +
                "sub_cat1_id VACHAR," +
                "sub_cat1 VACHAR," +
                "sub_cat2_id VACHAR," +
                "sub_cat2 VACHAR," +
                "sub_cat3_id VACHAR," +
                "sub_cat3 VACHAR," +
                "sub_cat4_id VACHAR," +
                "sub_cat4 VACHAR," +
                "sub_cat5_id VACHAR," +
                "sub_cat5 VACHAR," +
                "totquestions VACHAR," +
                "correctans VACHAR," +
                "wrong VACHAR," +
                "skipped VACHAR," +
                "notattempt VACHAR," +
                "attended VACHAR," +
                "quesposition VACHAR" +
                ");");


        // dynamiclabel, dl_about, dl_notes and dl_question are the four tables the dialogs in this
        // class read, each filtered by its type column.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "type VACHAR, " +
                "desc VACHAR," +
                "data_id VACHAR, " +
                "isactive integer," +
                "sortno integer" +
                ");");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "uid integer, " +
                "type VACHAR, " +
                "aboutnote VACHAR" +
                ");");
        // A notes row is keyed by type, cat and cat1. A cat1 of "-" marks a category with no
        // sub-topics, which txt_notes checks for.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "uid integer, " +
                "type VACHAR, " +
                "cat VACHAR," +
                "cat1 VACHAR, " +
                "notes VACHAR" +
                ");");
        // Holds the questions that practice and test select by cat and type. The count of rows per
        // cat is the figure added to progressmaxval on the test screen.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "uid integer, " +
                "type VACHAR, " +
                "cat VACHAR, " +
                "ques VACHAR, " +
                "ans1 VACHAR, " +
                "ans2 VACHAR, " +
                "ans3 VACHAR, " +
                "ans4 VACHAR, " +
                "cans VACHAR, " +
                "anspos VACHAR" +
                ");");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "uid integer," +
                "message VARCHAR," +
                "date VARCHAR," +
                "time VARCHAR," +
                "isshow INT(4) default 0," +
                "type integer" +
                ");");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "uid integer," +
                "type VARCHAR," +
                "category VARCHAR," +
                "title VARCHAR," +
                "des VARCHAR," +
                "filename TEXT," +
                "datee VARCHAR," +
                "imgurl VARCHAR," +
                "paid_free VARCHAR" +
                ");");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "uid integer," +
                "type VARCHAR," +
                "category VARCHAR," +
                "title VARCHAR," +
                "des VARCHAR," +
                "filename TEXT," +
                "datee VARCHAR," +
                "imgurl VARCHAR," +
                "paid_free VARCHAR" +
                ");");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "uid integer," +
                "testid VARCHAR," +
                "testname VARCHAR," +
                "title VARCHAR," +
                "description VARCHAR," +
                "testtype VARCHAR," +
                "date VARCHAR, " +
                "starttime VARCHAR, " +
                "endtime VARCHAR," +
                "duration VARCHAR," +
                "total VARCHAR, " +
                "activate VARCHAR," +
                "completed VARCHAR," +
                "user_pos VARCHAR default 0" +
                ");");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "uid integer," +
                "testid VARCHAR," +
                "qid integer," +
                "category VARCHAR," +
                "qtype VARCHAR," +
                "question1 VARCHAR," +
                "question2 VARCHAR," +
                "atype VARCHAR," +
                "opta VARCHAR," +
                "optb VARCHAR," +
                "optc VARCHAR," +
                "optd VARCHAR," +
                "answer VARCHAR," +
                "cans VARCHAR," +
                "uans VARCHAR default o" +
                ");");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile " +
                "(id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "mail VARCHAR," +
                "name VARCHAR," +
                "mobile_no VARCHAR," +
                "native VARCHAR," +
                "dist VARCHAR," +
                "reg_id VARCHAR default o," +
                "photo VARCHAR," +
                "status VARCHAR" +
                ");");

    }

    /**
     * Shows a short toast centred on the screen, used for the test screen's start errors.
     */
    public void toast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
