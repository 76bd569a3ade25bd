/*
 * Builds the aptitude section's full-screen menu dialog with four flows: reading notes, practising
 * one topic, building a test from checked topics, and opening bookmarks, plus a read-only topic
 * list. Main_5_aptitude must run first, because it sets sub_cat1, creates the helpers, opens the
 * local database "myDB", creates its tables and attaches every listener. A topic choice moves
 * through the fields sub_cat2, qryWhere and totQuestions, then into SharedPreference1 entries such
 * as sub_cat1 to sub_cat4, sub_cat_level, questionmode, query and userQues. Those entries are
 * written before Questions1 or Questions_read is started. Before bookmarks are shown, the bookmark
 * and score rows in the local tables are copied into the question database once per app version
 * code.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

public class Tnpsc_aptittude
{
    /**
     * Helper for the notes, questions and score tables. The listeners read through getQry, and
     * Value_add writes through update_Bookmark and executeSql.
     */
    DataBaseHelper db;
    /**
     * Separate database named "myDB", opened in Main_5_aptitude. It holds the tables made by
     * tablescreated, including bookmar_table and score_table, which Value_add reads.
     */
    SQLiteDatabase myDB;
    int totNotesCount = 0;
    int totCurNotesPos = 0;
    /**
     * sub_cat1 is set once in Main_5_aptitude. sub_cat2 holds the most recently tapped topic name.
     * sub_cat_shared_pref stores sub_cat1 to sub_cat4 together.
     */
    String sub_cat1,sub_cat2,sub_cat3,sub_cat4,sub_cat5;
    SharedPreference sharedPreference;
    /**
     * App version code. It forms the preference key "Value_add"+versCode, so the bookmark
     * migration flag starts at 0 again whenever this number changes.
     */
    int versCode;
    /**
     * Conditions for the checked topics in the test dialog, built by checkBoxClicked as repeated "
     * or sub_cat2='name'" pieces. Each opening of the test dialog resets it to empty.
     */
    String qryWhere;
    /**
     * Sum of the question counts of the currently checked topics. It is static, so every instance
     * shares one value, and each opening of the test dialog resets it to 0.
     */
    public static int totQuestions = 0;
    SharedPreference1 mPreferences = new SharedPreference1();
    Cursor c1;
    int time = 0,time1 = 0;

    /**
     * Shows the section menu and attaches its listeners. The other methods rely on db, myDB,
     * sub_cat1 and mPreferences, which this method prepares. The context must be an Activity,
     * because the test and bookmark flows cast it to call runOnUiThread.
     */
    public void Main_5_aptitude(final Context context)
    {
        // Set before any listener is attached. Each notes and questions query below filters on
        // this exact value, and sub_cat_shared_pref saves it.
        sub_cat1 = "jpwdha;T";
        sharedPreference = new SharedPreference();
        db = new DataBaseHelper(context);
        // Mode 0 is private mode. The file is created if it does not exist, so tablescreated can
        // run against it straight away.
        myDB = context.openOrCreateDatabase("myDB", 0, null);

        // Must follow openOrCreateDatabase, since every statement in tablescreated runs on myDB.
        tablescreated();
        versCode = Utils.versioncode_get(context);

        final Dialog Aptitude_sub_cat1_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Aptitude_sub_cat1_dialog.setContentView(R.layout.home_screen_5_aptitude);
        Aptitude_sub_cat1_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        TextView Main_1_Aptitude_Notes = (TextView) Aptitude_sub_cat1_dialog.findViewById(R.id.txtNotes);
        TextView Main_1_Aptitude_Practice = (TextView) Aptitude_sub_cat1_dialog.findViewById(R.id.txtPractice);
        TextView Main_1_Aptitude_Test = (TextView) Aptitude_sub_cat1_dialog.findViewById(R.id.txtTest);
        TextView Main_1_Aptitude_Bookmark = (TextView) Aptitude_sub_cat1_dialog.findViewById(R.id.txtBookmark);
        TextView tvTitle = (TextView) Aptitude_sub_cat1_dialog.findViewById(R.id.tvTitleGenTamil);
        TextView txt_read = (TextView) Aptitude_sub_cat1_dialog.findViewById(R.id.txt_read);

        tvTitle.setText("jpwdha;T kw;Wk; kd jpwd; Nrhjid");
        Utils.settypeface(context,tvTitle);

        Main_1_Aptitude_Notes.setText("Fwpg;Gfs;");
        Main_1_Aptitude_Practice.setText("gapw;rp");
        Main_1_Aptitude_Test.setText("NjHT");

        Utils.settypeface(context,txt_read);
        Utils.settypeface(context,Main_1_Aptitude_Notes);
        Utils.settypeface(context,Main_1_Aptitude_Practice);
        Utils.settypeface(context,Main_1_Aptitude_Test);

        // The dialog is shown before the listeners are attached. Click events are only delivered
        // after this method returns on the UI thread, so every listener is in place before the
        // first tap.
        Aptitude_sub_cat1_dialog.show();

        // Notes flow. Lists the notes topics of this section and opens a topic's stored content in
        // a WebView when it is tapped.
        Main_1_Aptitude_Notes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                sub_cat3_dialog.setContentView(R.layout.common_topic_list);
                sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
                TableLayout MainTableLayout = new TableLayout(context);
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);

                // Ordering by the cast integer of sub_cat2_id puts "10" after "9" rather than
                // between "1" and "2". Each matching notes row becomes one list entry.
                Cursor c = db.getQry ("select sub_cat2 from notes where sub_cat1='"+sub_cat1+"' order by cast (sub_cat2_id as integer)");
                int k2 = c.getCount();
                System.out.println("k2 : "+k2);
                for (int j = 0; j < k2; j++)
                {
                    c.moveToPosition(j);
                    TableRow tr = new TableRow(context);
                    LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater1.inflate(R.layout.list_common, null, false);

                    final TextView txtHead = (TextView) view.findViewById(R.id.txttopicCommon);
                    // Rows are numbered from 1, so position j=0 reads "1. name". The tap handler
                    // removes this prefix with dotSpaceRemover before using the name in SQL.
                    txtHead.setText(j+1+". "+c.getString(0));
                    Utils.settypeface(context,txtHead);

                    // The listener keeps a reference to txtHead and reads its text only when
                    // tapped. It therefore does not depend on the cursor, which is closed after
                    // the loop.
                    txtHead.setOnClickListener(new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View v)
                        {
                            final Dialog genTam_book_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            genTam_book_dialog.setContentView(R.layout.common_webview);
                            LinearLayout addView1 = (LinearLayout) genTam_book_dialog.findViewById(R.id.addView1);
                            fbads.fbadss_shaow(context,addView1);
                            genTam_book_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            WebView notesWebView = (WebView) genTam_book_dialog.findViewById(R.id.common_web);

                            // topic text is shown as "N. name"; strip the numbering
                            sub_cat2 = dotSpaceRemover(txtHead.getText().toString());

                            // Apostrophes are doubled so that a name like "Boat's speed" stays
                            // inside the SQL string literal. Only the first row by numeric
                            // notes_id is displayed. The cursor is closed as soon as its string
                            // has been read.
                            Cursor c = db.getQry ("select content from notes where sub_cat1='"+sub_cat1+"' and sub_cat2='"+sub_cat2.replace("'", "''")+"' order by cast (notes_id as integer)");
                            c.moveToPosition(0);

                            // Wraps the stored HTML fragment in a page whose head comes from
                            // Utils.bodyFont. Three line breaks add blank space after the content.
                            String summary = "<!DOCTYPE html> <html> <head> "+ Utils.bodyFont(context)+"</head> <body>" + c.getString(0)+ "<br><br><br></body>";
                            c.close();
                            // Using the asset folder as the base URL makes relative references in
                            // the content, such as image paths, resolve under
                            // assets/questionfiles.
                            notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                            Utils.webviewLoading(context, notesWebView);

                            genTam_book_dialog.show();
                        }
                    });
                    tr.addView(view);
                    MainTableLayout.addView(tr);
                }

                // Closing here is safe for later taps, because each row's listener works from its
                // captured TextView and runs its own query.
                c.close();
                sub_cat3_dialog.show();
            }
        });

        // Practice flow. Lists each topic with its question total and summed score figures.
        // Tapping a topic saves the selection and starts Questions1 in practice mode.
        Main_1_Aptitude_Practice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                sub_cat3_dialog.setContentView(R.layout.common_topic_list);
                sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
                TableLayout MainTableLayout = new TableLayout(context);
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);

                TableRow tr = new TableRow(context);
                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater1.inflate(R.layout.list_common_heading, null, false);
                TextView  txtHead = (TextView) view.findViewById(R.id.tvTitleHead);
                Utils.settypeface(context, txtHead);
                MainTableLayout.addView(tr);

                // The inner union has two parts. The first gives each topic's score columns
                // through a left join, with totquestions '0'. The second gives count(ques) per
                // topic, with zero scores. The outer group by sums both per topic. Example: a
                // topic with 20 questions and one score row (attended 5, correct 3, wrong 2)
                // yields two rows, which sum to 20, 5, 3, 2. Result columns are 0 topic, 1 total,
                // 2 attended, 3 correct, 4 wrong, 5 skipped, 6 not attempted.
                Cursor c = db.getQry ("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='"+sub_cat1+"'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='"+sub_cat1+"'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");
                System.out.println("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='"+sub_cat1+"'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='"+sub_cat1+"'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");
                int k1 = c.getCount();
                for (int j = 0; j < k1; j++)
                {
                    c.moveToPosition(j);
                    TableRow tr1 = new TableRow(context);

                    // A topic whose summed attended column reads exactly "0" gets the short layout
                    // showing only its total. Any other value gets the layout with correct, wrong,
                    // skipped and not-attempted counts.
                    if(c.getString(2).equals("0"))
                    {
                        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        view = inflater2.inflate(R.layout.list_common1, null, false);
                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        txtDetails2.setText("    Tot Ques : "+c.getString(1));
                    }
                    else
                    {
                        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        view = inflater2.inflate(R.layout.list_common2, null, false);
                        TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                        TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                        TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);
                        txtDetails2.setText("Tot Ques : "+c.getString(1));
                        txtDetails.setText("     Cor Ans : "+c.getString(3)+"\n     Wrong Ans : "+c.getString(4));
                        txtDetails1.setText("     Skipped : "+c.getString(5)+"\n     Not Attempt : "+c.getString(6));
                    }

                    // This list shows the bare topic name with no "N. " prefix. That is why the
                    // tap handler can copy the text into sub_cat2 without dotSpaceRemover.
                    final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
                    txttopicCommon.setText(c.getString(0));
                    Utils.settypeface(context,txttopicCommon);

                    txttopicCommon.setOnClickListener(new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View v) 
                        {
                            final Dialog sub_cat4_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            sub_cat4_dialog.setContentView(R.layout.common_topic_list);
                            sub_cat4_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                            LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
                            TableLayout MainTableLayout = new TableLayout(context);
                            MainTableLayout.setShrinkAllColumns(true);
                            linealist.addView(MainTableLayout);

                            // Raw topic text, used as the sub_cat2 value saved below.
                            sub_cat2 = txttopicCommon.getText().toString();

                            // Both preference writes finish before startActivity, so the values
                            // are stored by the time Questions1 is launched. Level 2 is stored
                            // here, while the bookmark flow stores 1.
                            mPreferences.putString(context, "questionmode","practice");
                            sub_cat_shared_pref(context, 2);

                            Intent i = new Intent(context, Questions1.class);
                            context.startActivity(i);
                        }

                    });
                    tr1.addView(view);
                    MainTableLayout.addView(tr1);
                }
                c.close();
                sub_cat3_dialog.show();
            }

        });

        // Test flow. The user checks topics, which adds their question counts into totQuestions.
        // The slider range follows that total. Start checks the chosen count and saves the
        // combined query for Questions1.
        Main_1_Aptitude_Test.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // Both the conditions and the count are cleared on every opening, so checks from
                // an earlier opening of this dialog are not carried over.
                qryWhere = "";
                totQuestions=0;
                // Practice mode is stored at first. Only a valid Start replaces it with "test".
                mPreferences.putString(context, "questionmode","practice");
                final Dialog sub_cat23_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                sub_cat23_dialog.setContentView(R.layout.common_topic_list1);
                sub_cat23_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                final EditText userQues = (EditText) sub_cat23_dialog.findViewById(R.id.userQues);
                final TextView totQues = (TextView) sub_cat23_dialog.findViewById(R.id.totQues);

                final DiscreteSeekBar seekBar1 = (DiscreteSeekBar)sub_cat23_dialog.findViewById(R.id.seek1);

                // The slider has no range until a topic is checked. The check listener then raises
                // its maximum to totQuestions.
                seekBar1.setMax(0);
                seekBar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener()
                {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser)
                    {
                        // Moving the slider copies its value into the text box and puts the cursor
                        // at the end. Typed edits are not fed back to the slider, because the
                        // watcher below is empty.
                        userQues.setText(progress+"");
                        userQues.setSelection(userQues.getText().toString().length());
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar)
                    {
                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar)
                    {
                    }
                });

                userQues.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                TextView txtStart = (TextView) sub_cat23_dialog.findViewById(R.id.txtStart);
                txtStart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int userCount;
                        try {
                            // An empty box or non-numeric text ends the click with the "Invalid
                            // total questions" toast.
                            userCount = Integer.parseInt(userQues.getText().toString());
                        } catch (NumberFormatException e) {
                            Utils.toast_center(context, "Invalid total questions");
                            return;
                        }
                        // The checks run in this order, so a typed count above the total is
                        // reported before an empty selection. With nothing checked and "0" typed,
                        // the second message shows. The minimum is checked on the typed number.
                        if (userCount > totQuestions) {
                            Utils.toast_center(context, "Invalid total questions");
                        } else if (totQuestions == 0) {
                            Utils.toast_center(context, "Select any topic and start test");
                        } else if (userCount < 1) {
                            Utils.toast_center(context, "Minimum question is 1");
                        } else {
                            System.out.println("Query Final : " + qryWhere);
                            // With topics A and B checked, qryWhere is " or sub_cat2='A' or
                            // sub_cat2='B'". substring(3) removes the first three characters,
                            // space, o and r, so the stored query is " and  sub_cat2='A' or
                            // sub_cat2='B'".
                            mPreferences.putString(context,"testtype","test");
                            mPreferences.putString(context, "questionmode", "test");
                            // drop the leading " or" of the collected conditions
                            mPreferences.putString(context, "query", " and " + qryWhere.substring(3));
                            // The count is stored as the text typed or set by the slider, which
                            // the checks above have limited to the range 1 to totQuestions.
                            mPreferences.putString(context, "userQues", userQues.getText().toString() + "");
                            mPreferences.putString(context, "usertime", "");

                            Intent i = new Intent(context, Questions1.class);
                            context.startActivity(i);
                        }

                    }
                });

                // Heading row with an empty title, placed above the checkbox rows.
                LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
                TableLayout MainTableLayout = new TableLayout(context);
                MainTableLayout.setShrinkAllColumns(true);
                linealist.addView(MainTableLayout);

                TableRow tr = new TableRow(context);
                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater1.inflate(R.layout.list_common_heading, null, false);
                TextView txtHead = (TextView) view.findViewById(R.id.tvTitleHead);
                txtHead.setText("");
                Utils.settypeface(context, txtHead);
                tr.addView(view);
                MainTableLayout.addView(tr);

                // Same aggregate query as the practice list. Only column 0 (topic) and column 1
                // (total) are used here.
                Cursor c = db.getQry ("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='"+sub_cat1+"'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='"+sub_cat1+"'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");
                int k1 = c.getCount();
                for (int j = 0; j < k1; j++) {
                    c.moveToPosition(j);
                    TableRow tr1 = new TableRow(context);

                    LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater2.inflate(R.layout.list_test_common2, null, false);
                    final CheckBox chkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);

                    final TextView checkboxtext = (TextView) view.findViewById(R.id.checkboxtext);
                    // The label carries a "N. " prefix, which checkBoxClicked removes with
                    // dotSpaceRemover before building the SQL condition.
                    checkboxtext.setText(j + 1 + ". " + c.getString(0));

                    final TextView txtTotQues = (TextView) view.findViewById(R.id.txtTotQues);
                    txtTotQues.setText("Tot Ques : " + c.getString(1));

                    Utils.settypeface(context, checkboxtext);

                    // After each check change, the slider's maximum and position, the text box and
                    // the total label are all reset to the new full total. Example: checking
                    // topics of 20 and 15 gives 35, and unchecking the 20 leaves 15.
                    chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The label texts are passed as they are. checkBoxClicked reads the
                            // count from text such as "Tot Ques : 20".
                            checkBoxClicked(checkboxtext.getText().toString(), txtTotQues.getText().toString(), isChecked, "sub_cat2");
                            seekBar1.setMax(totQuestions);
                            seekBar1.setProgress(totQuestions);
                            userQues.setText(totQuestions + "");
                            totQues.setText(totQuestions+"");
                            userQues.setSelection(userQues.getText().toString().length());
                        }
                    });
                    // Tapping the label flips the checkbox. That triggers the change listener
                    // above, so counts update the same way as a direct tap on the box.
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
                sub_cat23_dialog.show();
                // The text box starts at "0". Selection index 1 places the cursor after that
                // single character.
                userQues.setText("0");
                userQues.setSelection(1);
                // The handler is created here on the UI thread. A background thread waits about
                // one second and then messages it, so the text box becomes visible roughly one
                // second after the dialog appears.
                Handler seekHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        Runnable action = new Runnable() {
                            @Override
                            public void run() {
                                userQues.setVisibility(View.VISIBLE);
                            }
                        };
                        ((Activity) context).runOnUiThread(action);
                    }
                };
                new Thread() {
                    public void run() {
                        try {
                            // An interrupted sleep is ignored, and the message is still sent.
                            sleep(1000);
                        } catch (Exception e) {
                        }
                        seekHandler.sendEmptyMessage(0);
                    }
                }.start();

            }

        });

        // Bookmark flow. It counts active bookmarked questions of this section and, if there are
        // any, starts Questions1 in bookmark mode.
        Main_1_Aptitude_Bookmark.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // first run for this version: migrate saved bookmarks and scores before showing them
                if (sharedPreference.getInt(context, "Value_add" + versCode) == 0) 
                {
                    // When the local bookmar_table is empty, no migration runs and the flag stays
                    // 0. The "No Bookmarks found" toast then shows without the questions table
                    // being checked, and this branch runs again on the next tap.
                    Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);
                    int bookmarkCount = cv.getCount();
                    cv.close();
                    if (bookmarkCount != 0)
                    {
                        // A non-cancelable spinner blocks input while Value_add runs on a separate
                        // thread.
                        final ProgressDialog dialog = new ProgressDialog(context);
                        dialog.setCancelable(false);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Loading please wait...");
                        dialog.show();

                        // Receives the completion message from the migration thread. It dismisses
                        // the spinner, sets the version flag to 1 so later taps take the direct
                        // path, and runs the same bookmark count as that path.
                        final Handler handler = new Handler()
                        {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                Runnable action = new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        System.out.println("onPostExecute");
                                        dialog.dismiss();
                                        sharedPreference.putInt(context, "Value_add" + versCode, 1);
                                        // count(*) returns one row, so cnt takes the number of
                                        // active bookmarked questions in this section.
                                        Cursor c = db.getQry("select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
                                        int k = c.getCount();

                                        int cnt = 0;
                                        if (k != 0) {
                                            c.moveToPosition(0);
                                            cnt = c.getInt(0);
                                        }
                                        c.close();

                                        if (cnt == 0) {
                                            Utils.toast_center(context, "No Bookmarks found");
                                        } else {
                                            // Level 1 is stored for bookmarks, together with the
                                            // current sub_cat values.
                                            sub_cat_shared_pref(context, 1);
                                            mPreferences.putString(context, "questionmode", "bookmark");
                                            Intent i = new Intent(context, Questions1.class);
                                            context.startActivity(i);
                                        }
                                    }
                                };
                                ((Activity) context).runOnUiThread(action);
                            }
                        };

                        // Runs the migration off the UI thread. Exceptions from Value_add are
                        // caught, so the completion message is sent, and the flag set, either way.
                        final Thread checkUpdate = new Thread()
                        {
                            public void run()
                            {
                                try
                                {
                                    System.out.println("theardBackground starts");
                                    Value_add();
                                    System.out.println("theardBackground ends");
                                }
                                catch (Exception e) {}
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();
                    }
                    else
                    {
                        Utils.toast_center(context, "No Bookmarks found");
                    }
                }
                else
                {
                    // Direct path once the migration flag is set: the same count and launch as
                    // after migration.
                    Cursor c = db.getQry("select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
                    int k = c.getCount();

                    int cnt = 0;
                    if (k != 0) {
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
            }
        });

        // Opens the read-only topic list.
        txt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ques_read_fun_apt(context);
            }
        });
    }

    /**
     * Prepares the myDB schema. Each step can run again without failing, because creates use IF
     * NOT EXISTS and each ALTER sits in a try that catches SQLException. On a fresh database, the
     * gcm_data ALTER fails because the table does not exist yet. The caught exception lets the
     * CREATE below build the table with its time column.
     */
    public void tablescreated()
    {
        try
        {
            // On an older gcm_data without a time column, this adds the column and gives existing
            // rows '00:00'. If the column already exists, the duplicate-column error is caught
            // below.
            myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            myDB.execSQL("UPDATE gcm_data SET time='00:00'");
        }
        catch (SQLException e)
        {
            System.out.println("ADD COLUMN type, type already exists");
        }

        // SQLite accepts any declared type name. Since "VACHAR" contains "CHAR", these columns get
        // text affinity.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");

        String TableName = "images";
        myDB.execSQL("CREATE TABLE IF NOT EXISTS "+TableName+" (" + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT," + "adid int(4),"+ "type VARCHAR," + "fname VARCHAR," + "sortno INT(4)," + "isactive INT(4),"+"isshow INT(4) default 0 );");

        try
        {
            // Runs after the CREATE above. A new job_dett already has sdes, so this throws and is
            // caught. An older table gains the column, and its rows get 'a'.
            myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            myDB.execSQL("UPDATE job_dett SET sdes='a'");
        }
        catch (SQLException e)
        {
            System.out.println("ADD COLUMN type, type already exists");
        }

        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");

        // bookmar_table and score_table are the sources read by Value_add during the bookmark
        // migration.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer" + " NOT NULL PRIMARY KEY AUTOINCREMENT," + "uid integer," + "message VARCHAR," + "date VARCHAR," + "time VARCHAR," + "isshow INT(4) default 0,"+ "type integer);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files (" + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT," + "uid integer," + "type VARCHAR," + "category VARCHAR," + "title VARCHAR," + "des VARCHAR," + "filename TEXT," + "datee VARCHAR," + "imgurl VARCHAR," + "paid_free VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 (" + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT," + "uid integer," + "type VARCHAR," + "category VARCHAR," + "title VARCHAR," + "des VARCHAR," + "filename TEXT," + "datee VARCHAR," + "imgurl VARCHAR," + "paid_free VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files (" + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT," + "uid integer," + "testid VARCHAR," + "testname VARCHAR," + "title VARCHAR," + "description VARCHAR," + "testtype VARCHAR," + "date VARCHAR, " + "starttime VARCHAR, " + "endtime VARCHAR," + "duration VARCHAR," + "total VARCHAR, " + "activate VARCHAR,"+"completed VARCHAR," + "user_pos VARCHAR default 0);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess (" + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT," + "uid integer," + "testid VARCHAR,"+"qid integer," + "category VARCHAR," + "qtype VARCHAR," + "question1 VARCHAR," + "question2 VARCHAR," + "atype VARCHAR," + "opta VARCHAR," + "optb VARCHAR," + "optc VARCHAR," + "optd VARCHAR," + "answer VARCHAR," + "cans VARCHAR,"+ "uans VARCHAR default o);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (" + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"+ "mail VARCHAR,"+ "name VARCHAR,"+ "mobile_no VARCHAR,"+ "native VARCHAR,"+ "dist VARCHAR,"+ "reg_id VARCHAR default o,"+ "photo VARCHAR,"+ "status VARCHAR);");
    }

    /**
     * The numbering prefix is found with split, which takes a regular expression, so ". " means
     * any character followed by a space. For "12. Time and Work" the first match is the ". " after
     * "12", so the prefix is "12" and the result is "Time and Work". A name without numbering,
     * such as "Time and Work", gives the prefix "Tim". Since "Tim. " does not occur in the text,
     * it comes back unchanged. Only the leading "prefix. " is removed.
     */
    public String dotSpaceRemover(String text) {
        String temp = text;
        String[] ss = text.split(". ");
        String retval = "";
        // An empty string splits into one empty element, so retval is "". The text does not start
        // with ". ", so it is returned unchanged.
        if (0 < ss.length) {
            retval = ss[0];
        }
        temp = text.startsWith(retval + ". ") ? text.substring((retval + ". ").length()) : text;

        return temp;
    }

    /**
     * Copies the legacy data into the question database. Each bookmar_table ques_id is marked as
     * bookmark "1" through update_Bookmark, and each score_table row is inserted into score. It is
     * called on a background thread from the bookmark flow.
     */
    public void Value_add()
    {
        Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);
        if (cv.getCount() != 0)
        {
            System.out.println("bookmar_table" + cv.getCount());
            for (int i = 0; i < cv.getCount(); i++) {
                cv.moveToPosition(i);
                // Columns are found by name with getColumnIndex, so the result does not depend on
                // column order in bookmar_table.
                db.update_Bookmark("questions", cv.getString(cv.getColumnIndex("ques_id")), "1");
            }
        }
        cv.close();

        Cursor cv1 = myDB.rawQuery("select * from score_table ", null);
        if (cv1.getCount() != 0) {
            System.out.println("score_table" + cv1.getCount());
            for (int i = 0; i < cv1.getCount(); i++) {
                cv1.moveToPosition(i);
                // The id column is not copied, and attended is written as the literal '1' instead
                // of being read from the source row. Every other listed column is copied as text
                // in the same order as the insert's column list.
                db.executeSql("insert into score (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('"
                        + cv1.getString(cv1.getColumnIndex("sub_cat1_id")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat1")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat2_id")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat2")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat3_id")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat3")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat4_id")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat4")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat5_id")) + "','"
                        + cv1.getString(cv1.getColumnIndex("sub_cat5")) + "','"
                        + cv1.getString(cv1.getColumnIndex("totquestions")) + "','"
                        + cv1.getString(cv1.getColumnIndex("correctans")) + "','"
                        + cv1.getString(cv1.getColumnIndex("wrong")) + "','"
                        + cv1.getString(cv1.getColumnIndex("skipped")) + "','"
                        + cv1.getString(cv1.getColumnIndex("notattempt")) + "','1','"
                        + cv1.getString(cv1.getColumnIndex("quesposition")) + "')");
            }
        }
        // Both cursors are closed before returning, so the handler's own query runs with nothing
        // left open here.
        cv1.close();
    }

    /**
     * Saves the current selection for the next screen. sub_cat1 to sub_cat4 are written as stored
     * in the fields, and the level as text, so 2 becomes "2". sub_cat5 is not written.
     */
    public void sub_cat_shared_pref(Context context, int sub_cat_level)
    {
        mPreferences.putString(context, "sub_cat1", sub_cat1);
        mPreferences.putString(context, "sub_cat2", sub_cat2);
        mPreferences.putString(context, "sub_cat3", sub_cat3);
        mPreferences.putString(context, "sub_cat4", sub_cat4);
        mPreferences.putString(context, "sub_cat_level", sub_cat_level+"");
    }

    /**
     * Adds or removes one topic's condition and its question count. Example: label "3. Ages" with
     * "Tot Ques : 12", checked, appends " or sub_cat2='Ages'" and adds 12. Unchecking removes that
     * exact text and subtracts 12.
     */
    public void checkBoxClicked(String question, String totQues, Boolean status, String sub_cat)
    {
        // Doubling apostrophes here, on both the add and the remove path, keeps the removal text
        // identical to the text that was appended.
        String s = dotSpaceRemover(question).replace("'", "''");
        if (status) {
            qryWhere += " or " + sub_cat + "='" + s + "'";
            totQuestions = totQuestions + Integer.parseInt(totQues.replace("Tot Ques : ", ""));
        } else {
            // String.replace removes every occurrence of the exact condition text. A topic appears
            // once in the list, so one check adds it and the matching uncheck removes it.
            qryWhere = qryWhere.replace(" or " + sub_cat + "='" + s + "'", "");
            totQuestions = totQuestions - Integer.parseInt(totQues.replace("Tot Ques : ", ""));
        }
    }

    /**
     * Read-only topic list. It uses the same aggregate query as the practice list but hides the
     * statistics, and a tapped topic starts Questions_read with the saved selection.
     */
    public void ques_read_fun_apt(final Context context)
    {
        final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        sub_cat3_dialog.setContentView(R.layout.common_topic_list);
        sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
        TableLayout MainTableLayout = new TableLayout(context);
        MainTableLayout.setShrinkAllColumns(true);
        linealist.addView(MainTableLayout);

        TableRow tr = new TableRow(context);
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater1.inflate(R.layout.list_common_heading, null, false);
        TextView  txtHead = (TextView) view.findViewById(R.id.tvTitleHead);
        Utils.settypeface(context, txtHead);
        MainTableLayout.addView(tr);

        Cursor c = db.getQry ("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='"+sub_cat1+"'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='"+sub_cat1+"'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");
        System.out.println("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='"+sub_cat1+"'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='"+sub_cat1+"'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");
        int k1 = c.getCount();
        for (int j = 0; j < k1; j++)
        {
            c.moveToPosition(j);
            TableRow tr1 = new TableRow(context);

            // The statistics views are hidden in both branches, so only the topic name is visible.
            // The layout chosen still depends on whether the summed attended column reads "0".
            if(c.getString(2).equals("0"))
            {
                LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater2.inflate(R.layout.list_common1, null, false);
                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                txtDetails2.setVisibility(View.GONE);
            }
            else
            {
                LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater2.inflate(R.layout.list_common2, null, false);
                TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
                TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
                TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);
                txtDetails2.setVisibility(View.GONE);
                txtDetails.setVisibility(View.GONE);
                txtDetails1.setVisibility(View.GONE);
            }

            final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
            txttopicCommon.setText(c.getString(0));
            Utils.settypeface(context,txttopicCommon);

            txttopicCommon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final Dialog sub_cat4_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    sub_cat4_dialog.setContentView(R.layout.common_topic_list);
                    sub_cat4_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                    LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
                    TableLayout MainTableLayout = new TableLayout(context);
                    MainTableLayout.setShrinkAllColumns(true);
                    linealist.addView(MainTableLayout);

                    // Raw topic text, without a number prefix, saved as sub_cat2 before the
                    // preferences are written.
                    sub_cat2 = txttopicCommon.getText().toString();

                    mPreferences.putString(context, "questionmode","practice");
                    sub_cat_shared_pref(context,2);

                    // Starts the reading screen. The questionmode preference written above stays
                    // "practice".
                    Intent i = new Intent(context, Questions_read.class);
                    context.startActivity(i);
                }

            });
            tr1.addView(view);
            MainTableLayout.addView(tr1);
        }
        c.close();
        sub_cat3_dialog.show();
    }
}
