/*
 * Opens the aptitude menu dialog and gives each of its items a listener from this file, all
 * sharing one QueryState built on the tap. Before the menu appears, the state gets zeroed
 * counters, two preference helpers, a DatabaseHelper that serves the questions, notes and book
 * queries, and the private "myDB" database, whose tables are created or widened first. The notes
 * and school-book items end in Content_Show_other, the practice item ends in a topic list or
 * Questions1_bamini, and the test item gathers checked topics and minutes on the state until the
 * timed start writes them to preferences and opens Questions1_bamini. Because the state is shared,
 * fields such as orderBy, sortOrder, filter, currentIndex and dbHelper that one screen writes are
 * what a later screen reads.
 */
package brinoria.tnpsc.listeners;

import Fragments.CommonHelpers;
import Fragments.PieChartUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

import app.billing.DispatchClickListener;
import brinoria.ActivityTestTitle;
import brinoria.jobs.career.placement.activity.MultiActionClickListener;
import brinoria.tnpsc.AppUtils;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.Content_Show_other;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DelayedHandlerThread;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.MinutesSeekListener;
import brinoria.tnpsc.PrefsHelper;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SeekBarValueListener;
import brinoria.tnpsc.SubCategoryCheckListener;
import brinoria.tnpsc.SubCategoryCheckListener2;
import brinoria.tnpsc.TextHandler;
import brinoria.tnpsc.TimeSeekListener;
import brinoria.tnpsc.TopicClickListener;
import utils.ContentFullScreenCallback;

/**
 * Before showing the aptitude menu dialog, this builds a QueryState and the "myDB" tables. The
 * same QueryState is handed to every menu item's listener. The items' listeners below are the
 * cases of the merged dispatchers that served them, moved here; each dispatcher's case hands on
 * to the listener named beside it. Bookmarks stay app.billing.DispatchClickListener 7.
 */
public final class AptitudeHomeClickListener implements View.OnClickListener {
    /**
     * Runs on every tap of the aptitude entry, so each tap makes a fresh QueryState and menu
     * dialog. The listeners of dialogs that are still open keep the state they were built with.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // firstPart is static on ActivityTestTitle and receives the same text that selection gets
        // below, so code reading either one sees this subject.
        ActivityTestTitle.firstPart = "jpwdha;T";
        // currentIndex and answeredCount start at 0. The test screens later reuse currentIndex for
        // the chosen minutes and answeredCount for the number of questions.
        QueryState queryState = new QueryState();
        queryState.currentIndex = 0;
        queryState.answeredCount = 0;
        // history is the PrefsHelper2 through which the listeners below write questionmode,
        // testtype, query, userQues and usertime.
        queryState.history = new PrefsHelper2();
        Activity context = (Activity) view.getContext();
        // This helper runs the questions, notes and book queries. ReadClickListener and
        // SchoolBookClickListener replace it on the shared state with a new one.
        queryState.dbHelper = new DatabaseHelper(context);
        // Mode 0 is Context.MODE_PRIVATE. The file is created on first use and reopened on later
        // taps, and the open handle is kept on the state as database.
        SQLiteDatabase openOrCreateDatabase = context.openOrCreateDatabase("myDB", 0, null);
        queryState.database = openOrCreateDatabase;
        // This ALTER runs before gcm_data is created below. On a fresh database it fails with no
        // such table, the catch skips the UPDATE, and the CREATE then builds the table with time
        // already present. Only a gcm_data table that exists without time gains the column and has
        // every row set to '00:00'.
        try {
            openOrCreateDatabase.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            queryState.database.execSQL("UPDATE gcm_data SET time='00:00'");
        } catch (SQLException e) {
            // A second tap lands here too, since SQLite refuses to add a column whose name already
            // exists. The message is printed and the setup goes on.
            System.out.println("ADD COLUMN type, type already exists");
        }
        // IF NOT EXISTS turns each CREATE into a no-op once the table exists, so these statements
        // run on every tap without touching stored rows. SQLite gives a declared type containing
        // CHAR, such as VACHAR, TEXT affinity, so these columns store text.
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
        // Rows inserted without an isshow value get 0 from the column default.
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS images (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
        // job_dett was already created above with sdes, so on a fresh database this ALTER fails on
        // the duplicate column and is caught. Only a job_dett made without sdes gains the column,
        // with every existing row set to 'a'.
        try {
            queryState.database.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            queryState.database.execSQL("UPDATE job_dett SET sdes='a'");
        } catch (SQLException e2) {
            System.out.println("ADD COLUMN type, type already exists");
        }
        // Like the tables above, these three are created only when missing. score_table has no
        // PRIMARY KEY, so its rows are told apart only by SQLite's implicit rowid.
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
        queryState.database.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
        // selection is the sub_cat1 value that every query built by the listeners below filters
        // on.
        queryState.selection = "jpwdha;T";
        queryState.editor = new PrefsHelper();
        queryState.score = DialogUtils.getVersionCode(context);
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.home_screen_5_aptitude);
        // Each of these ids must exist in home_screen_5_aptitude, because every view found here is
        // used without a null check.
        TextView notesView = (TextView) dialog.findViewById(R.id.txtNotes);
        TextView practiceView = (TextView) dialog.findViewById(R.id.txtPractice);
        TextView testView = (TextView) dialog.findViewById(R.id.txtTest);
        TextView bookmarkView = (TextView) dialog.findViewById(R.id.txtBookmark);
        TextView schoolBookView = (TextView) dialog.findViewById(R.id.txtSchoolBook);
        TextView titleView = (TextView) dialog.findViewById(R.id.tvTitleGenKnow);
        TextView readView = (TextView) dialog.findViewById(R.id.txt_read);
        // The title stays in the default font. The other labels are shown in the Baamini font
        // applied below, but bookmarkView and titleView never get it.
        titleView.setText("கணிதம்/திறனாய்வு");
        notesView.setText("Fwpg;Gfs;");
        practiceView.setText("gapw;rp");
        testView.setText("NjHT");
        schoolBookView.setText("gs;spg;Gj;jfk;");
        // readView keeps the text from its layout and only gets the font here.
        DialogUtils.applyBaaminiFont(context, readView);
        DialogUtils.applyBaaminiFont(context, notesView);
        DialogUtils.applyBaaminiFont(context, practiceView);
        DialogUtils.applyBaaminiFont(context, testView);
        DialogUtils.applyBaaminiFont(context, schoolBookView);
        // The dialog is shown before its listeners are set. No tap can be handled until this
        // method returns on the UI thread, so no tap is missed.
        dialog.show();
        // Every item listener is built over this one queryState. SchoolBookClickListener and
        // ReadClickListener swap its dbHelper, and the other items then use the new one too.
        schoolBookView.setOnClickListener(new SchoolBookClickListener(queryState, context));
        notesView.setOnClickListener(new NotesClickListener(queryState, context));
        practiceView.setOnClickListener(new PracticeClickListener(queryState, context));
        testView.setOnClickListener(new TestClickListener(queryState, context));
        bookmarkView.setOnClickListener(new DispatchClickListener(7, queryState, context));
        readView.setOnClickListener(new ReadClickListener(queryState, context));
    }

    /**
     * Notes (Fragments.MainMenuClickListener 12): the aptitude notes' sub_cat2 topics in a table,
     * numbered from 1.
     */
    public static final class NotesClickListener implements View.OnClickListener {
        /**
         * The shared menu state. Its selection and dbHelper are read when a tap comes, not when
         * the listener is built.
         */
        public final QueryState state;
        public final Activity activity;

        public NotesClickListener(QueryState state, Activity activity) {
            this.state = state;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The fields are copied into locals, and the dialog and its table are built anew on
            // every tap.
            QueryState state = this.state;
            Activity activity = this.activity;
            Dialog dialog = new Dialog(activity,
                    android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.common_topic_list);
            ViewGroup group = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            // A TableLayout inside the dialog's list. setShrinkAllColumns lets a long topic wrap
            // inside the dialog width instead of running past it.
            TableLayout table = new TableLayout(activity);
            table.setShrinkAllColumns(true);
            group.addView(table);
            // The subject is the selection the menu set (sub_cat1), read from the asset database.
            Cursor cursor = PieChartUtils.queryAndAppend(new StringBuilder("select sub_cat2 from notes where sub_cat1='"), state.selection,
                    "' order by cast (sub_cat2_id as integer)", state.dbHelper);
            // The query ends in cast (sub_cat2_id as integer), so ids sort as numbers. One list
            // row is made per cursor row, in that order.
            int count = cursor.getCount();
            System.out.println("k2 : " + count);
            int i = 0;
            while (i < count) {
                cursor.moveToPosition(i);
                ViewGroup tableRow = new TableRow(activity);
                // Inflated with no parent and attachToRoot false, so the row comes back detached
                // and is then placed in its own TableRow.
                View row = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                        .inflate(R.layout.list_common1, null, false);
                TextView topicView = (TextView) row.findViewById(R.id.txttopicCommon);
                ((TextView) row.findViewById(R.id.txtDetails2)).setVisibility(View.GONE);
                // The row is numbered from 1 ("1. topic"); i moves on to the next row here.
                i = i + 1;
                // On the third pass i is already 3 here, so the row reads "3. " followed by the
                // topic.
                topicView.setText(i + ". " + cursor.getString(0));
                Utils.settypeface(activity, topicView);
                // Every notes row gets style 17.
                DialogUtils.applyButtonStyle(topicView, 17);
                // The listener keeps this TextView and reads its text back, number prefix
                // included, only when the row is tapped.
                topicView.setOnClickListener(new NotesTopicClickListener(state, topicView, activity));
                tableRow.addView(row);
                table.addView(tableRow);
            }
            // The cursor is closed once every row is built, before the dialog appears. The rows
            // keep only their text.
            cursor.close();
            dialog.show();
        }
    }

    /**
     * A notes topic row. The dispatcher gave the rows Fragments.TopicListClickListener 4, a class
     * that is not in the tree; this opens the topic's first note (the same query as the older
     * aptitude dialog, Tnpsc_aptittude) in Content_Show_other, the notes reader of this version's
     * other note lists.
     */
    public static final class NotesTopicClickListener implements View.OnClickListener {
        /**
         * The menu state shared with the other items. Only selection and dbHelper are read here.
         */
        public final QueryState state;
        /**
         * The tapped row's label. Its "N. topic" text is read at tap time.
         */
        public final TextView topicView;
        public final Activity activity;

        public NotesTopicClickListener(QueryState state, TextView topicView, Activity activity) {
            this.state = state;
            this.topicView = topicView;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The row reads "N. topic": the topic alone is the sub_cat2.
            String subCat2 = DialogUtils.stripFirstSentenceView(topicView);
            // Only the topic passes through AppUtils.convertText before it enters the query;
            // selection goes in unchanged. The note rows for the topic are ordered numerically by
            // notes_id, and only the first one is used.
            Cursor cursor = state.dbHelper.getQry("select content from notes where sub_cat1='" + state.selection
                    + "' and sub_cat2='" + AppUtils.convertText(subCat2) + "' order by cast (notes_id as integer)");
            // With no note for the topic nothing opens. The cursor is closed on both paths.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                Intent intent = new Intent(activity, Content_Show_other.class);
                // The note content itself, not a heading, travels under the "title" key.
                intent.putExtra("title", cursor.getString(0));
                activity.startActivity(intent);
            }
            cursor.close();
        }
    }

    /**
     * Practice (app.clicks.MultiActionClickListener 5): a full-screen list of the selection's
     * sub_cat2 headings; the first lists its sub_cat3 topics with their counts, the second the
     * same topics with the user's scores.
     */
    public static final class PracticeClickListener implements View.OnClickListener {
        /**
         * The shared menu state. selection and dbHelper drive the queries, and every topic row
         * passes the state on.
         */
        public final QueryState queryState;
        public final Activity activity;

        public PracticeClickListener(QueryState queryState, Activity activity) {
            this.queryState = queryState;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            QueryState queryState = this.queryState;
            Activity activity = this.activity;
            // Written before the lists are built, so the value is in place before any row can open
            // a question screen. TimedTestStartClickListener stores "test" under the same key.
            queryState.history.putString(activity, "questionmode", "practice");
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.common_topic_list);
            // -1 is MATCH_PARENT for both width and height, so the translucent dialog fills the
            // screen.
            dialog.getWindow().setLayout(-1, -1);
            LinearLayout commonTopicId = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            DatabaseHelper dbHelper = queryState.dbHelper;
            // One row per distinct sub_cat2 of the selection, in numeric sub_cat2_id order. Rows
            // whose sub_cat1 is '0' are left out.
            Cursor cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat2 from questions where sub_cat1='"), queryState.selection, "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)", dbHelper);
            int count = cursor.getCount();
            // The headings are copied out first, so this cursor can be closed and the variable
            // reused for each heading's rows.
            String[] subCat2 = new String[count];
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                subCat2[i] = cursor.getString(0);
            }
            cursor.close();
            for (int k = 0; k < count; k++) {
                View itemView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.list_common_heading, null, false);
                TextView tvTitleHead = (TextView) itemView.findViewById(R.id.tvTitleHead);
                tvTitleHead.setText(subCat2[k]);
                DialogUtils.applyBaaminiFont(activity, tvTitleHead);
                commonTopicId.addView(itemView);
                // Heading 0 shows counts taken from the questions alone. Heading 1 also joins the
                // score table, so each topic shows the user's results.
                if (k == 0) {
                    // Columns: 0 is sub_cat3, 1 is the number of distinct sub_cat4 values, 2 is
                    // the number of questions counted by sub_cat4. Only rows with isactive='1'
                    // count. A sub_cat3 with 3 sub_cat4 values over 20 questions shows "Sub
                    // Categories : 3" and "Tot Ques : 20".
                    cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat3,count(distinct sub_cat4),count(sub_cat4) from questions where sub_cat1='")
                            .append(queryState.selection).append("' and sub_cat2='"), subCat2[k],
                            "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)", queryState.dbHelper);
                } else if (k == 1) {
                    // The first half gives each sub_cat3 with the score columns of matching score
                    // rows and 0 questions. The second half gives one row per sub_cat3 with its
                    // question count and zero scores. The outer sum per sub_cat3 merges them: a
                    // sub_cat3 whose questions share one sub_cat4_id, with 12 questions and one
                    // score row of attended 5, comes out as totals 12 and 5. Columns: 0 sub_cat3,
                    // 1 questions, 2 attended, 3 correct, 4 wrong, 5 skipped, 6 not attempted.
                    cursor = PieChartUtils.queryAndAppend(new StringBuilder("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2,q.sub_cat4_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='")
                            .append(queryState.selection).append("' and q.sub_cat2='").append(subCat2[k])
                            .append("' union select distinct sub_cat3, sub_cat3_id, sub_cat2,sub_cat4_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='")
                            .append(queryState.selection).append("' and sub_cat2='"), subCat2[k],
                            "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer),cast (sub_cat4_id as integer)",
                            queryState.dbHelper);
                }
                // Each cursor row becomes one topic row under the heading just added.
                int rowCount = cursor.getCount();
                for (int row = 0; row < rowCount; row++) {
                    cursor.moveToPosition(row);
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    if (k == 0) {
                        // list_common3 shows the sub_cat4 count from column 1 and the question
                        // count from column 2.
                        itemView = inflater.inflate(R.layout.list_common3, null, false);
                        ((TextView) itemView.findViewById(R.id.txtDetails2)).setText("Sub Categories : " + cursor.getString(1));
                        ((TextView) itemView.findViewById(R.id.txtDetails)).setText("     Tot Ques : " + cursor.getString(2));
                    } else if (k == 1) {
                        // An attended sum of "0" picks the plain layout with only the total. A
                        // sub_cat3 with no score row gets that value from the zero half of the
                        // union. Any other value shows the full breakdown.
                        if (cursor.getString(2).equals("0")) {
                            itemView = inflater.inflate(R.layout.list_common1, null, false);
                            ((TextView) itemView.findViewById(R.id.txtDetails2)).setText("    Tot Ques : " + cursor.getString(1));
                        } else {
                            itemView = inflater.inflate(R.layout.list_common2, null, false);
                            TextView totalView = (TextView) itemView.findViewById(R.id.txtDetails2);
                            TextView answersView = (TextView) itemView.findViewById(R.id.txtDetails);
                            TextView skippedView = (TextView) itemView.findViewById(R.id.txtDetails1);
                            totalView.setText("Tot Ques : " + cursor.getString(1));
                            // setTextAndBuilder is handed answersView, the correct and wrong
                            // lines, and the skipped label. The builder it returns gets the
                            // skipped and not-attempted values and becomes skippedView's text.
                            skippedView.setText(CommonHelpers.setTextAndBuilder(answersView,
                                    "     Correct Answers : " + cursor.getString(3) + "\n     Wrong Ans : " + cursor.getString(4),
                                    "     Skipped : ").append(cursor.getString(5))
                                    .append("\n     Not Attempt : ").append(cursor.getString(6)).toString());
                        }
                    }
                    TextView topicView = (TextView) itemView.findViewById(R.id.txttopicCommon);
                    topicView.setText(cursor.getString(0));
                    // Heading 0 styles rows by position: row 0 gets 15, row 1 gets 16, row 2 gets
                    // 17. Heading 1 rows all get 17.
                    if (k == 0) {
                        DialogUtils.applyButtonStyle(topicView, row + 15);
                    }
                    if (k == 1) {
                        DialogUtils.applyButtonStyle(topicView, 17);
                    }
                    DialogUtils.applyBaaminiFont(activity, topicView);
                    // Every topic row opens its own sub_cat4 list with its title view.
                    topicView.setOnClickListener(new PracticeTopicClickListener(queryState, activity, topicView));
                    commonTopicId.addView(itemView);
                }
                // Closed after each heading's rows, before the variable is given the next
                // heading's cursor.
                cursor.close();
            }
            // Shown once, with both headings and their rows already added.
            dialog.show();
        }
    }

    /**
     * A practice topic row (brinoria.tnpsc.listeners.ActionClickListener2 7): the tapped sub_cat3's
     * sub_cat4 topics with their scores, or its questions straight away when it has at most one.
     */
    public static final class PracticeTopicClickListener implements View.OnClickListener {
        /**
         * The shared menu state. orderBy and sortOrder written here stay on it for later screens
         * and taps.
         */
        public final QueryState mParent;
        public final Activity activity;
        /**
         * The tapped topic row. Practice rows carry no number prefix, so its text is the sub_cat3
         * as stored.
         */
        public final TextView txtSub3;

        public PracticeTopicClickListener(QueryState mParent, Activity activity, TextView txtSub3) {
            this.mParent = mParent;
            this.activity = activity;
            this.txtSub3 = txtSub3;
        }

        @Override
        public void onClick(View v) {
            final QueryState mParent = this.mParent;
            Activity activity = this.activity;
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.common_topic_list);
            LinearLayout list = (LinearLayout) dialog.findViewById(R.id.common_topicId);

            // orderBy holds the tapped sub_cat3 for the query below and for both the save path and
            // the list path after it.
            mParent.orderBy = txtSub3.getText().toString();
            // The same union-and-sum as the practice list, one level down: one row per sub_cat4 of
            // the tapped sub_cat3. Columns: 0 sub_cat4, 1 sub_cat2, 2 questions, 3 attended, 4
            // correct, 5 wrong, 6 skipped, 7 not attempted.
            Cursor topicCursor = mParent.dbHelper.getQry("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='" + mParent.selection + "' and q.sub_cat3 ='" + mParent.orderBy + "' union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='" + mParent.selection + "' and sub_cat3='" + mParent.orderBy + "' group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)");
            int count = topicCursor.getCount();

            // With at most one topic the questions are opened directly instead of listing topics
            if (count == 1 || count == 0) {
                // Here sortOrder gets a fixed text rather than a sub_cat2. saveSubCategories then
                // stores the selection, that text, the sub_cat3 in orderBy, whatever tableName
                // already holds, an empty value and 3. The dialog built above is never shown on
                // this path.
                mParent.sortOrder = "gs;spg; ghlg; Gj;jf tpdhf;fs;";
                mParent.history.putString(activity, "questionmode", "practice");
                DialogUtils.saveSubCategories(activity, mParent.selection, mParent.sortOrder, mParent.orderBy, mParent.tableName, "", 3);
                Intent intent = new Intent(activity, Questions1_bamini.class);
                activity.startActivity(intent);
            } else {
                for (int i = 0; i < count; i++) {
                    topicCursor.moveToPosition(i);
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View vv = null;
                    // An attended sum of 0 picks the layout with only the question count, as in
                    // the practice list.
                    int attended = topicCursor.getInt(3);
                    if (attended == 0) {
                        vv = inflater.inflate(R.layout.list_common1, null, false);
                        TextView dd = (TextView) vv.findViewById(R.id.txtDetails2);
                        dd.setText("Tot Ques : " + topicCursor.getString(2));
                    } else {
                        vv = inflater.inflate(R.layout.list_common2, null, false);
                        TextView ddd = (TextView) vv.findViewById(R.id.txtDetails2);
                        TextView title = (TextView) vv.findViewById(R.id.txtDetails);
                        TextView ddd1 = (TextView) vv.findViewById(R.id.txtDetails1);
                        ddd.setText("Tot Ques : " + topicCursor.getString(2));
                        String correct = topicCursor.getString(4);
                        String wrong = topicCursor.getString(5);
                        title.setText("     Correct Answers : " + correct + "\n     Wrong Ans : " + wrong);
                        String skipped = topicCursor.getString(6);
                        String notAttempted = topicCursor.getString(7);

                        ddd1.setText("     Skipped : " + skipped + "\n     Not Attempt : " + notAttempted);
                    }
                    TextView txt = (TextView) vv.findViewById(R.id.txttopicCommon);
                    // This is assigned on every row, so after the loop sortOrder holds the last
                    // topic's sub_cat2.
                    mParent.sortOrder = topicCursor.getString(1);
                    // Numbered from 1, so the first sub_cat4 reads "1. " followed by its name.
                    txt.setText((i + 1) + ". " + topicCursor.getString(0));
                    // Colour 15 is used when the sub_cat3 text contains the same text as the
                    // selection, otherwise 16.
                    if (mParent.orderBy.contains("jpwdha;T")) {
                        Utils.colorAssign(txt, 15);
                    } else {
                        Utils.colorAssign(txt, 16);
                    }
                    Utils.settypeface(activity, txt);
                    // Each row gets case 6 of ContentFullScreenCallback with the shared state and
                    // its own label, which is read when the row is tapped.
                    txt.setOnClickListener(new ContentFullScreenCallback(6, mParent, txt, activity));
                    list.addView(vv);
                }
                // The list dialog is shown only in this branch. A sub_cat3 with two or more topics
                // shows a list; one with fewer goes straight to the questions.
                dialog.show();
            }
            // Closed after either branch. The one-topic path never reads its rows.
            topicCursor.close();
        }
    }

    /**
     * Test (app.clicks.ClickHandler 6): the topic choice of a test. The first heading's sub_cat3
     * groups list their sub_cat4 topics, the second heading its sub_cat3 topics, each with a
     * checkbox; the first bar sets the number of questions, the second the minutes.
     */
    public static final class TestClickListener implements View.OnClickListener {
        /**
         * The shared menu state. This screen resets its filter and the static total, and the
         * listeners it builds work on them afterwards.
         */
        public final QueryState queryState;
        public final Activity activity;

        public TestClickListener(QueryState queryState, Activity activity) {
            this.queryState = queryState;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            final QueryState queryState = this.queryState;
            final Activity activity = this.activity;

            // The query state is reset before the dialog is built, so counts start from zero.
            // totalQuestions is static, which means the reset reaches every QueryState.
            queryState.filter = "";
            QueryState.totalQuestions = 0;

            Dialog dialog3 = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog3.setContentView(R.layout.common_topic_list1);
            dialog3.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The field cannot take focus, so the keyboard cannot edit the count. It is handed to
            // SeekBarValueListener, every check listener, MultiActionClickListener and
            // TextHandler.
            final EditText userquest = dialog3.findViewById(R.id.userQues);
            final TextView userquest1 = dialog3.findViewById(R.id.userQues1);
            userquest.setFocusable(false);

            final TextView totQue = dialog3.findViewById(R.id.totQues);
            final TextView totQue1 = dialog3.findViewById(R.id.totQues1);
            TextView txtStart = dialog3.findViewById(R.id.txtStart);
            TextView txtStart1 = dialog3.findViewById(R.id.txtStart1);
            // The question-count bar. It and the minutes bar are both passed to every check
            // listener.
            final DiscreteSeekBar seekBar1 = dialog3.findViewById(R.id.seek1);

            // Max is 0 while no topic is checked, so there is no count to pick yet.
            seekBar1.setMax(0);
            seekBar1.setOnProgressChangeListener(new SeekBarValueListener(userquest));

            DiscreteSeekBar seekBar2 = dialog3.findViewById(R.id.seek2);
            // Starts at "0 Mins" to match currentIndex being 0.
            userquest1.setText("0 Mins");
            // currentIndex holds the minutes (MinutesSeekListener writes it).
            queryState.currentIndex = 0;
            seekBar2.setOnProgressChangeListener(new MinutesSeekListener(queryState, userquest1));

            // Case 2 of MultiActionClickListener gets the state, the count field and the question
            // bar. txtStart1 instead opens the seconds-per-question dialog.
            txtStart.setOnClickListener(new MultiActionClickListener(queryState, userquest, activity, seekBar1, 2));

            txtStart1.setOnClickListener(new TimedTestClickListener(activity, queryState));

            LinearLayout common_topicId = dialog3.findViewById(R.id.common_topicId);

            // The same distinct sub_cat2 headings, in numeric order, as the practice and read
            // lists.
            Cursor cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat2 from questions where sub_cat1='"),
                    queryState.selection, "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)", queryState.dbHelper);

            String[] subcat2 = new String[cursor.getCount()];

            for (int j = 0; j < cursor.getCount(); j++) {
                cursor.moveToPosition(j);
                subcat2[j] = cursor.getString(0);
            }
            cursor.close();

            // Only the first two headings are laid out, and they are read by index, so the
            // selection needs at least two sub_cat2 values in questions.
            for (int j = 0; j < 2; j++) {

                View view = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_common_heading, null, false);

                TextView tvTitleHead = view.findViewById(R.id.tvTitleHead);

                tvTitleHead.setText(subcat2[j]);
                DialogUtils.applyBaaminiFont(activity, tvTitleHead);
                common_topicId.addView(view);

                if (j == 0) {

                    // The first heading's sub_cat3 groups, in numeric sub_cat3_id order, leaving
                    // out '0'.
                    cursor = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat3 from questions where sub_cat1='")
                            .append(queryState.selection).append("' and sub_cat2='"), subcat2[0],
                            "'  and sub_cat3!='0' order by cast (sub_cat3_id as integer) ", queryState.dbHelper);

                    String[] subcat3 = new String[cursor.getCount()];

                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        subcat3[i] = cursor.getString(0);
                    }

                    cursor.close();

                    // Each group gets a heading row and then one checkbox row per sub_cat4, with
                    // its question count taken from column 1.
                    for (int k = 0; k < subcat3.length; k++) {

                        View groupView = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_common_heading1, null, false);
                        TextView tvTitleHead1 = groupView.findViewById(R.id.tvTitleHead);
                        tvTitleHead1.setText(subcat3[k]);
                        System.out.print("ttttt   " + subcat3[k]);
                        DialogUtils.applyBaaminiFont(activity, tvTitleHead1);
                        common_topicId.addView(groupView);
                        // Filters on the selection, the first heading and this group. Rows whose
                        // sub_cat4 is '0' are left out.
                        Cursor cursor2 = PieChartUtils.queryAndAppend(new StringBuilder("select distinct sub_cat4, count(sub_cat4) from questions where sub_cat1='")
                                .append(queryState.selection).append("' and sub_cat2='").append(subcat2[0])
                                .append("' and sub_cat3='"), subcat3[k],
                                "'  and sub_cat4!='0' group by sub_cat4 order by cast (sub_cat4_id as integer)",
                                queryState.dbHelper);

                        int i = 0;
                        while (i < cursor2.getCount()) {
                            cursor2.moveToPosition(i);
                            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                            View rowView = inflater.inflate(R.layout.list_test_common2, null, false);

                            final CheckBox checkBox = rowView.findViewById(R.id.checkBox1);
                            final TextView checkboxtext = rowView.findViewById(R.id.checkboxtext);
                            // The row is numbered from 1 ("1. topic"); i moves on to the next row
                            // here.
                            i = i + 1;
                            checkboxtext.setText(i + ". " + cursor2.getString(0));
                            // The style follows the group, so the first group's rows get 15, the
                            // second's 16, and so on.
                            DialogUtils.applyButtonStyle(checkboxtext, k + 15);
                            final TextView txttotques = rowView.findViewById(R.id.txtTotQues);
                            txttotques.setText("Tot Ques : " + cursor2.getString(1));
                            DialogUtils.applyBaaminiFont(activity, checkboxtext);
                            // Each box gets its own listener with this row's label and count, plus
                            // the shared count and minutes views, both bars and the state. The
                            // second heading's rows use SubCategoryCheckListener2 with the same
                            // arguments.
                            checkBox.setOnCheckedChangeListener(new SubCategoryCheckListener(userquest, checkboxtext, txttotques, totQue, totQue1, userquest1, seekBar1, seekBar2, queryState));
                            // Tapping the label flips the box, which runs the same check listener
                            // as tapping the box itself.
                            checkboxtext.setOnClickListener(new LabelToggleListener(checkBox));
                            common_topicId.addView(rowView);
                        }
                        cursor2.close();
                    }
                } else if (j == 1) {
                    // The score union of the practice list again, for the second heading. Only
                    // column 0 (sub_cat3) and column 1 (questions) reach the rows.
                    cursor = PieChartUtils.queryAndAppend(new StringBuilder("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='")
                            .append(queryState.selection).append("' and q.sub_cat2='").append(subcat2[1])
                            .append("' union select distinct sub_cat3, sub_cat3_id, sub_cat2, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='")
                            .append(queryState.selection).append("' and sub_cat2='"), subcat2[1],
                            "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer)",
                            queryState.dbHelper);

                    int i = 0;
                    while (i < cursor.getCount()) {
                        cursor.moveToPosition(i);
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        View rowView = inflater.inflate(R.layout.list_test_common2, null, false);

                        CheckBox checkBox = rowView.findViewById(R.id.checkBox1);
                        TextView checkboxtext = rowView.findViewById(R.id.checkboxtext);
                        i = i + 1;
                        // Numbered from 1, as in the first heading's rows: i is 1 on the first
                        // pass.
                        checkboxtext.setText(i + ". " + cursor.getString(0));
                        TextView txttotques = rowView.findViewById(R.id.txtTotQues);
                        txttotques.setText("Tot Ques : " + cursor.getString(1));

                        DialogUtils.applyBaaminiFont(activity, checkboxtext);
                        // Every second-heading row gets style 17.
                        DialogUtils.applyButtonStyle(checkboxtext, 17);
                        checkBox.setOnCheckedChangeListener(new SubCategoryCheckListener2(userquest, checkboxtext, txttotques, totQue, totQue1, userquest1, seekBar1, seekBar2, queryState));
                        checkboxtext.setOnClickListener(new LabelToggleListener(checkBox));
                        common_topicId.addView(rowView);
                    }
                    cursor.close();
                }

            }
            dialog3.show();
            // Set after show, so the count field starts at "0". setSelection(1) puts the caret
            // after that one character, an index the one-character text allows.
            userquest.setText("0");
            userquest.setSelection(1);
            // The handler is bound to this thread's looper, which is the UI thread in a click, so
            // whatever it handles runs there. DelayedHandlerThread is started with it.
            TextHandler handler = new TextHandler(Looper.myLooper(), userquest, activity);
            DelayedHandlerThread delayedHandler = new DelayedHandlerThread(handler);
            delayedHandler.start();
        }
    }

    /**
     * A test topic's label (com.google.android.material.datepicker.p_2 11; the first heading's
     * rows named brinoria.tnpsc.listeners.IndexedClickListener 10, which is not in the tree, for
     * the same tap): toggles the row's checkbox.
     */
    public static final class LabelToggleListener implements View.OnClickListener {
        /**
         * The row's checkbox. The label listener holds no other state.
         */
        public final CheckBox checkbox;

        public LabelToggleListener(CheckBox checkbox) {
            this.checkbox = checkbox;
        }

        @Override
        public void onClick(View view) {
            // setChecked with the opposite value changes the state, so the box's
            // OnCheckedChangeListener runs just as it does for a direct tap.
            checkbox.setChecked(!checkbox.isChecked());
        }
    }

    /**
     * The test's timed start (Fragments.ActionClickListener 8): with minutes and topics chosen, a
     * dialog to set the seconds per question, which gives the number of questions.
     */
    public static final class TimedTestClickListener implements View.OnClickListener {
        public final Activity activityContext;
        /**
         * The shared state: currentIndex holds the minutes, and answeredCount is set here from
         * them.
         */
        public final QueryState queryState;

        public TimedTestClickListener(Activity activityContext, QueryState queryState) {
            this.activityContext = activityContext;
            this.queryState = queryState;
        }

        @Override
        public void onClick(View view) {
            // Minutes are checked first, then checked topics. With 0 minutes the time toast
            // appears even when no topic is checked.
            if (queryState.currentIndex == 0) {
                DialogUtils.showToast(activityContext, "Minimum time is 1 minute");
            } else if (QueryState.totalQuestions == 0) {
                DialogUtils.showToast(activityContext, "Please select topics");
            } else {
                Dialog mTimeDialog = new Dialog(activityContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                mTimeDialog.setContentView(R.layout.common_topic_list_time_required);
                mTimeDialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                        android.view.WindowManager.LayoutParams.MATCH_PARENT);
                TextView result = mTimeDialog.findViewById(R.id.result);
                // At the starting 60 seconds per question the count equals the minutes. For
                // example, 5 minutes reads "you can attend 5 questions in 5 minutes".
                result.setText("60 seconds per question\n\nyou can attend " + queryState.currentIndex + " questions in " + queryState.currentIndex + " minutes");
                DiscreteSeekBar seekBar = mTimeDialog.findViewById(R.id.seekBarDailyTestQues);
                // answeredCount starts equal to the minutes, matching the text above.
                queryState.answeredCount = queryState.currentIndex;
                // The range is 0 to 170, and 50 is set before the listener is attached, so
                // TimeSeekListener is not called for the starting value and the text above stands.
                seekBar.setMax(170);
                seekBar.setProgress(50);
                seekBar.setOnProgressChangeListener(new TimeSeekListener(queryState, result));
                mTimeDialog.show();
                TextView startBtn = mTimeDialog.findViewById(R.id.txtStart3);
                // The start button is wired after show. It reads answeredCount and currentIndex
                // only when tapped.
                startBtn.setOnClickListener(new TimedTestStartClickListener(queryState, activityContext));
            }
        }
    }

    /**
     * Start of the timed test (Fragments.ActionClickListener2 9; its call site named it
     * ViewClickListener 9): the chosen topics' questions in Questions1_bamini, answeredCount of
     * them in currentIndex minutes.
     */
    public static final class TimedTestStartClickListener implements View.OnClickListener {
        /**
         * The shared state, read at tap time for the filter, the minutes and the question count.
         */
        public final QueryState qs;
        public final Activity a;

        public TimedTestStartClickListener(QueryState qs, Activity a) {
            this.qs = qs;
            this.a = a;
        }

        @Override
        public void onClick(View view) {
            // The test is refused when the checked topics hold fewer questions than the timing
            // asks for, for example 8 available against 10 asked.
            if (QueryState.totalQuestions < qs.answeredCount) {
                DialogUtils.showToast(a, "Can not assing, select more topics or increase time");
            } else {
                System.out.println("Query Final : " + qs.filter);
                PrefsHelper2 history = qs.history;
                history.putString(a, "testtype", "test");
                history.putString(a, "questionmode", "test");
                // substring(3) drops the filter's first three characters and " and " is put in
                // front, so the filter must be at least three characters long here.
                history.putString(a, "query", " and " + qs.filter.substring(3));
                // The question count and the minutes are stored as decimal strings, for example
                // "10" and "10".
                history.putString(a, "userQues", qs.answeredCount + "");
                history.putString(a, "questionmode", "test");
                history.putString(a, "usertime", qs.currentIndex + "");
                // Opens the question screen over the dialogs, which are left as they are.
                a.startActivity(new Intent(a, Questions1_bamini.class));
            }
        }
    }

    /**
     * School book (brinoria.tnpsc.listeners.ClickHandler 8): the selection's school-book chapters
     * (book.sub_cat2) with their number of sections.
     */
    public static final class SchoolBookClickListener implements View.OnClickListener {
        /**
         * The shared menu state. Its dbHelper is replaced at every tap.
         */
        public final QueryState queryState;
        public final Activity activity;

        public SchoolBookClickListener(QueryState queryState, Activity activity) {
            this.queryState = queryState;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            QueryState state = this.queryState;
            Activity activity = this.activity;

            // Replaces the helper on the state each time this runs. (The dispatcher also set
            // store = new LocalStore(), a class and a QueryState field that are not in the tree and
            // that nothing reads.)
            state.dbHelper = new DatabaseHelper(activity);
            Dialog dialog = new Dialog(activity,
                    android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.common_topic_list);
            ViewGroup group = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            DatabaseHelper dbHelper = state.dbHelper;
            // One row per distinct sub_cat2 with its count for the selection; the integer cast
            // sorts sub_cat2_id 2 before 10 rather than as text.
            Cursor cursor = PieChartUtils.queryAndAppend(
                    new StringBuilder("select distinct(sub_cat2),count(sub_cat2) from book where sub_cat1='"),
                    state.selection, "' group by sub_cat2 order by cast (sub_cat2_id as integer)", dbHelper);
            // Columns: 0 is the chapter, 1 is its row count in book, shown as "Sub Categories". A
            // chapter with 7 rows reads "Sub Categories : 7".
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                View row = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                        .inflate(R.layout.list_common1, null, false);
                TextView topicView = (TextView) row.findViewById(R.id.txttopicCommon);
                ((TextView) row.findViewById(R.id.txtDetails2))
                        .setText("Sub Categories : " + cursor.getString(1));
                // The chapter text is set with no number prefix, so the chapter listener reads it
                // back unchanged as sub_cat2.
                topicView.setText(cursor.getString(0));
                Utils.settypeface(activity, topicView);
                // Every chapter row gets style 17.
                DialogUtils.applyButtonStyle(topicView, 17);
                // Each row gets its own listener with the same state and its own chapter view.
                topicView.setOnClickListener(new SchoolBookChapterClickListener(state, activity, topicView));
                group.addView(row);
            }
            // Closed once all rows are added. The rows keep only their text.
            cursor.close();
            dialog.show();
        }
    }

    /**
     * A school-book chapter row. The dispatcher gave the rows Fragments.ButtonClickListener 6, a
     * case that class does not have; this lists the chapter's sections (book.sub_cat3), as the
     * older school-book screen (Tnpsc_Gt.generalTamilSchoolBook) did, and each section opens
     * through SchoolBookSectionClickListener.
     */
    public static final class SchoolBookChapterClickListener implements View.OnClickListener {
        /**
         * The shared state. The sortOrder written here is what the section listener later reads.
         */
        public final QueryState state;
        public final Activity activity;
        /**
         * The tapped chapter's label, read only when tapped.
         */
        public final TextView chapterView;

        public SchoolBookChapterClickListener(QueryState state, Activity activity, TextView chapterView) {
            this.state = state;
            this.activity = activity;
            this.chapterView = chapterView;
        }

        @Override
        public void onClick(View view) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.common_topic_list);
            // -1 is MATCH_PARENT for both sides, so the section list fills the screen.
            dialog.getWindow().setLayout(-1, -1);
            LinearLayout list = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            // The chapter (sub_cat2) stays on the state for the section's query.
            state.sortOrder = chapterView.getText().toString();
            // One list row per book row of the chapter, in numeric sub_cat3_id order.
            Cursor cursor = state.dbHelper.getQry("select sub_cat3 from book where sub_cat1='" + state.selection
                    + "' and sub_cat2='" + state.sortOrder + "' order by cast (sub_cat3_id as integer)");
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                View row = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                        .inflate(R.layout.list_common, null, false);
                TextView sectionView = (TextView) row.findViewById(R.id.txttopicCommon);
                sectionView.setText(cursor.getString(0));
                Utils.settypeface(activity, sectionView);
                // The section listener reads sortOrder when it is tapped, not now. It therefore
                // uses whatever chapter, or PracticeTopicClickListener's text, was written to the
                // shared state last.
                sectionView.setOnClickListener(new SchoolBookSectionClickListener(state, sectionView, activity));
                list.addView(row);
            }
            cursor.close();
            dialog.show();
        }
    }

    /**
     * A school-book section row (brinoria.tnpsc.listeners.MenuClickListener 6 and up): the
     * section's text in Content_Show_other.
     */
    public static final class SchoolBookSectionClickListener implements View.OnClickListener {
        /**
         * The shared state. The cursor kept on it outlives this tap.
         */
        public final QueryState mParent;
        public final TextView txtSub3;
        public final Activity parent;

        public SchoolBookSectionClickListener(QueryState mParent, TextView txtSub3, Activity parent) {
            this.mParent = mParent;
            this.txtSub3 = txtSub3;
            this.parent = parent;
        }

        @Override
        public void onClick(View view) {
            // The tapped text is matched as sub_cat3 within the selection (sub_cat1) and the
            // chapter (sub_cat2). Only the first row's content is sent, as the "title" extra.
            if (mParent.cursor != null) {
                // The previous section's cursor is closed before being replaced. The new one stays
                // open on the state until the next tap.
                mParent.cursor.close();
            }
            // tottopics counts every book row of the chapter, and noteposition is the section's
            // sub_cat3_id. Only column 0 of row 0 is read here.
            mParent.cursor = mParent.dbHelper.getQry("select content, sub_cat3_id as noteposition,(select count(*) from book where sub_cat1='" + mParent.selection + "' and sub_cat2='" + mParent.sortOrder + "')as tottopics from book where sub_cat1='" + mParent.selection + "' and sub_cat2='" + mParent.sortOrder + "' and sub_cat3='" + txtSub3.getText().toString() + "'");
            mParent.cursor.moveToPosition(0);
            Intent intent = new Intent(parent, Content_Show_other.class);
            // The section's content travels under the "title" key, as in the notes reader.
            intent.putExtra("title", mParent.cursor.getString(0));
            parent.startActivity(intent);
        }
    }

    /**
     * Read (brinoria.jobs.career.placement.activity.MultiPurposeClickHandler 7): a full-screen
     * topic list for the selection from its first two sub_cat2 values and their sub_cat3 rows;
     * a row opens TopicClickListener (its sub_cat4 topics, or its questions to read in Questions_read).
     */
    public static final class ReadClickListener implements View.OnClickListener {
        /**
         * The shared menu state, passed on to every topic row.
         */
        public final QueryState queryState;
        public final Activity activity;

        public ReadClickListener(QueryState queryState, Activity activity) {
            this.queryState = queryState;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            QueryState queryState = this.queryState;
            Activity activity = this.activity;
            // Replaces the helper on the shared state, so the other items' later queries go
            // through this one too.
            queryState.dbHelper = new DatabaseHelper(activity);
            Dialog dialog3 = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog3.setContentView(R.layout.common_topic_list);
            dialog3.getWindow().setLayout(-1, -1);
            LinearLayout linearLayout = dialog3.findViewById(R.id.common_topicId);
            DatabaseHelper dbHelper = queryState.dbHelper;
            StringBuilder headingQuery = new StringBuilder("select distinct sub_cat2 from questions where sub_cat1='");
            String selection = queryState.selection;
            Cursor cursor = PieChartUtils.queryAndAppend(
                    headingQuery, selection, "' and sub_cat1 !='0' order by cast(sub_cat2_id as integer)", dbHelper);
            // The same distinct sub_cat2 headings as the practice and test lists. Only the first
            // two are laid out below, read by index, so at least two must exist.
            int count2 = cursor.getCount();
            String[] headings = new String[count2];
            for (int i = 0; i < count2; i++) {
                cursor.moveToPosition(i);
                headings[i] = cursor.getString(0);
            }
            cursor.close();
            for (int block = 0; block < 2; block++) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View itemView = layoutInflater.inflate(R.layout.list_common_heading, null, false);
                TextView textView = itemView.findViewById(R.id.tvTitleHead);
                textView.setText(headings[block]);
                DialogUtils.applyBaaminiFont(activity, textView);
                linearLayout.addView(itemView);
                if (block == 0) {
                    // The same counts query as the practice list's first heading, but only the
                    // topic name from column 0 is read here.
                    cursor = PieChartUtils.queryAndAppend(
                            new StringBuilder("select distinct sub_cat3,count(distinct sub_cat4),count(sub_cat4) from questions where sub_cat1='").append(queryState.selection).append("' and sub_cat2='"),
                            headings[block],
                            "' and isactive='1' group by sub_cat3 order by cast(sub_cat3_id as integer)",
                            queryState.dbHelper);
                } else if (block == 1) {
                    // The same score union as the practice list's second heading. Only column 0
                    // and the attended sum in column 2 are read here.
                    cursor = PieChartUtils.queryAndAppend(
                            new StringBuilder("select x.sub_cat3, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)").append("from (select distinct q.sub_cat3, q.sub_cat3_id, q.sub_cat2,q.sub_cat4_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt").append(" from questions q LEFT OUTER JOIN score s on q.sub_cat3=s.sub_cat3 where q.sub_cat3 !='0' and q.sub_cat1 ='").append(queryState.selection).append("' and q.sub_cat2='").append(headings[block]).append("'").append(" union select distinct sub_cat3, sub_cat3_id, sub_cat2,sub_cat4_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped,'0' as notattempt from questions where sub_cat1='").append(queryState.selection).append("' and sub_cat2='"),
                            headings[block],
                            "'  group by sub_cat3) x group by x.sub_cat3 order by cast (sub_cat3_id as integer),cast (sub_cat4_id as integer)",
                            queryState.dbHelper);
                }
                int count3 = cursor.getCount();
                for (int row = 0; row < count3; row++) {
                    cursor.moveToPosition(row);
                    LayoutInflater layoutInflater2 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The layouts still follow the block and the attended sum, as in the practice
                    // list, but every detail line is set to GONE, so each row shows only its
                    // topic.
                    if (block != 0) {
                        if (block == 1) {
                            String attended = cursor.getString(2);
                            String zero = "0";
                            if (attended.equals(zero)) {
                                itemView = layoutInflater2.inflate(R.layout.list_common1, null, false);
                                ((TextView) itemView.findViewById(R.id.txtDetails2)).setVisibility(View.GONE);
                            } else {
                                itemView = layoutInflater2.inflate(R.layout.list_common2, null, false);
                                TextView txtdetails2 = itemView.findViewById(R.id.txtDetails2);
                                TextView txtdetails = itemView.findViewById(R.id.txtDetails);
                                TextView txtdetails1 = itemView.findViewById(R.id.txtDetails1);
                                txtdetails2.setVisibility(View.GONE);
                                txtdetails.setVisibility(View.GONE);
                                txtdetails1.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        itemView = layoutInflater2.inflate(R.layout.list_common3, null, false);
                        ((TextView) itemView.findViewById(R.id.txtDetails2)).setVisibility(View.GONE);
                        ((TextView) itemView.findViewById(R.id.txtDetails)).setVisibility(View.GONE);
                    }
                    TextView txttopicCommon = itemView.findViewById(R.id.txttopicCommon);
                    txttopicCommon.setText(cursor.getString(0));
                    if (block == 0) {
                        // Styled as in the practice list: heading 0 by position from 15, heading 1
                        // all 17.
                        DialogUtils.applyButtonStyle(txttopicCommon, row + 15);
                    }
                    if (block == 1) {
                        DialogUtils.applyButtonStyle(txttopicCommon, 17);
                    }
                    DialogUtils.applyBaaminiFont(activity, txttopicCommon);
                    // TopicClickListener here is the imported brinoria.tnpsc class, built from the
                    // state, the activity and the row label. It is not the syllabus listener of
                    // this package.
                    txttopicCommon.setOnClickListener(new TopicClickListener(queryState, activity, txttopicCommon));
                    linearLayout.addView(itemView);
                }
                // Closed after each block's rows, before the next block's cursor replaces it.
                cursor.close();
            }
            dialog3.show();
        }
    }
}
