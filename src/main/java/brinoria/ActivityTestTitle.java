/*
 * Shows the syllabus screen for one of two exam groups and connects its rows to listeners that
 * open bookmark, part, topic and aptitude flows. onCreate prepares the databases and shared
 * helpers, resets the static selection state and reads the "from" and "activity" extras, and
 * "from" picks the title. showPartDialog loads a syllabus's distinct parts into partNames and
 * offers practice and test buttons. showTopicDialog builds a table of topic rows whose listeners
 * start topic flows. updateSelection grows or shrinks the static OR-filter string and question
 * total as entries are ticked, and later queries can read these static fields.
 */
package brinoria;

import Fragments.AnimRes;
import Fragments.ButtonClickListener;
import Fragments.DialogFactory;
import Fragments.ItemClickListener;
import Fragments.StringHelper;
import Fragments.UiHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Main_open;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.R;
import brinoria.tnpsc.listeners.AptitudeHomeClickListener;

import java.util.ArrayList;

public class ActivityTestTitle extends AppCompatActivity {

    public DatabaseHelper database;
    /**
     * from picks the screen title, and activityName equal to "deeplink" changes what back does;
     * both stay null when the activity has no intent.
     */
    public String activityName, from;
    /**
     * These point at the views of the most recent part dialog, because each showPartDialog call
     * overwrites them.
     */
    public TextView testView, practiceView, schoolBookView;
    public PrefsHelper2 contentManager;
    /**
     * A reference to this activity, kept so that it can be handed to listeners and aliased as
     * context.
     */
    public ActivityTestTitle self;
    /** The names the listeners use: dbHelper and db are database, context is self, preferences, sharedPreference and prefs are contentManager, subTitles is partNames. */
    public DatabaseHelper dbHelper, db;
    public Context context;
    public PrefsHelper2 preferences, sharedPreference, prefs;
    public ArrayList<String> subTitles;
    /** Sub categories of the practice a topic row starts (saved with DialogUtils.saveSubCategories). */
    public static String subCat1 = "", subCat2 = "", subCat3 = "", subCat4 = "", subCat5 = "";
    /** Topic filter and question count of the General Tamil topic test (MenuClickListener mode 2). */
    public static String selectedTopics = "";
    public static int selectedCount = 0;

    public ArrayList<String> partNames;
    /**
     * onCreate clears these strings and totalQuestions on every launch.
     */
    public static String firstPart = "";
    public static String secondPart = "";
    public static String thirdPart = "";
    public static String fourthPart = "";
    public static String fifthPart = "";
    /**
     * Holds a run of " or field='value'" clauses, so a non-empty value always starts with " or ".
     */
    public static String selectedFilter = "";
    /**
     * A running sum of the "Tot Ques" counts of the ticked entries, kept by updateSelection.
     */
    public static int totalQuestions = 0;

    @Override
    public final void onBackPressed() {
        // Only a "deeplink" launch starts Main_open with NEW_TASK and CLEAR_TOP before finishing;
        // any other launch just finishes.
        if (activityName.equals("deeplink")) {
            Intent i3 = new Intent(ActivityTestTitle.this, Main_open.class);
            i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i3);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_test_title);
        self = ActivityTestTitle.this;
        // The returned handles are closed at once; these calls only make sure both database files
        // exist before DatabaseHelper opens them.
        openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null).close();
        openOrCreateDatabase("tnpscdb", Context.MODE_PRIVATE, null).close();
        database = new DatabaseHelper(ActivityTestTitle.this);
        contentManager = new PrefsHelper2();
        partNames = new ArrayList<String>();
        dbHelper = db = database;
        context = self;
        preferences = sharedPreference = prefs = contentManager;
        subTitles = partNames;
        // Static fields outlive the activity instance, so without this reset a filter and count
        // built on an earlier visit would carry over into this one.
        firstPart = "";
        secondPart = "";
        thirdPart = "";
        fourthPart = "";
        fifthPart = "";
        selectedFilter = "";
        totalQuestions = 0;
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            activityName = intent.getStringExtra("activity");
        }
        TextView txtTitle = (TextView) findViewById(R.id.text_title);
        // Any value of from other than "ccse2" gets the CCSE-4 title.
        if (from.equals("ccse2")) {
            txtTitle.setText("CCSE - 2 GROUP - 2/2A");
        } else {
            txtTitle.setText("CCSE - 4 (Group-IV + VAO)");
        }
        TextView text_bookmark = (TextView) findViewById(R.id.bm_ccse4_2);
        TextView txtgtGk_bookmark = (TextView) findViewById(R.id.gt_gk_bookmark);

        TextView text_others_tamil = (TextView) findViewById(R.id.text_others_syllabus_tamil);
        TextView text_others_gk = (TextView) findViewById(R.id.text_others_syllabus_gk);


        TextView text_others_tamil2 = (TextView) findViewById(R.id.text_others_syllabus_tamil2);
        TextView text_others_gk2 = (TextView) findViewById(R.id.text_others_syllabus_gk2);
        // Each listener gets a mode constant that selects its flow, this activity, and the tapped
        // view where that flow needs it; the bookmark modes pass null instead.
        text_others_tamil.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.PART, ActivityTestTitle.this, text_others_tamil, null));

        text_others_gk.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.PART, ActivityTestTitle.this, text_others_gk, null));

        TextView text_others_thiran = (TextView) findViewById(R.id.text_others_syllabus_thiran);

        text_bookmark.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.BOOKMARK, ActivityTestTitle.this, null, null));

        txtgtGk_bookmark.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.GT_GK_BOOKMARK, ActivityTestTitle.this, null, null));

        text_others_tamil2.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.TOPIC, ActivityTestTitle.this, text_others_tamil2, null));

        text_others_gk2.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.TOPIC, ActivityTestTitle.this, text_others_gk2, null));

        // The aptitude row uses a listener built with no reference to this activity or its state.
        text_others_thiran.setOnClickListener(new AptitudeHomeClickListener());

    }

    /**
     * The value is first passed through DialogUtils.stripFirstSentence. Ticking appends a clause
     * and adds the count, and unticking removes the matching clause text and subtracts the count,
     * so both branches must produce identical clause text. For example, with tot_text "Tot Ques :
     * 25", ticking adds 25 to totalQuestions and unticking subtracts 25. If the text left after
     * removing the prefix is not a plain integer, parseInt throws NumberFormatException.
     */
    public final void updateSelection(String value, String tot_text, Boolean isSelected, String filterField) {
        value = DialogUtils.stripFirstSentence(value);
        if (isSelected) {
            StringBuilder builder = new StringBuilder();
            builder.append(selectedFilter).append(" or ").append(filterField).append("='");
            selectedFilter = UiHelper.appendBoth(builder, value, "'");
            totalQuestions += Integer.parseInt(tot_text.replace("Tot Ques : ", ""));
        } else {
            String filterClause = StringHelper.concat5(" or ", filterField, "='", value, "'");
            // String.replace removes every occurrence of the clause text, not only the first one.
            selectedFilter = selectedFilter.replace(filterClause, "");
            totalQuestions -= Integer.parseInt(tot_text.replace("Tot Ques : ", ""));
        }
    }

    /**
     * Queries the distinct parts of one syllabus in part_id order, then opens a dialog with
     * practice and test buttons for that syllabus.
     */
    public final void showPartDialog(Context ctx, String sub) {
        // quotes are doubled so the subject stays a single SQL literal
        Cursor c = database.getQry(" select distinct part from new_book_questions where syllabus='" + sub.replace("'", "''") + "' order by part_id asc");
        // partNames is the same list that listeners read as subTitles, so it is cleared before
        // each load; without this, reopening the dialog would append to the previous subject's
        // parts.
        partNames.clear();
        // A null or empty cursor leaves partNames empty, and the dialog still opens.
        if (c != null && c.moveToFirst()) {
            do {
                partNames.add(c.getString(0));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }

        final Dialog dialog_b3 = DialogFactory.createDialog(ctx, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.layout_school_book_new);

        schoolBookView = dialog_b3.findViewById(R.id.txtSchoolBook);
        practiceView = dialog_b3.findViewById(R.id.txtPractice);
        testView = dialog_b3.findViewById(R.id.txtTest);
        TextView text_title = dialog_b3.findViewById(R.id.text_title);
        text_title.setText(sub);

        // The school-book button is hidden, so the dialog offers only practice and test.
        schoolBookView.setVisibility(View.GONE);
        practiceView.setText("பயிற்சி");
        testView.setText("தேர்வு");
        // The style-4 buttons apply only when sub matches this exact string.
        if (sub.equals("பொதுஅறிவு")) {
            DialogUtils.applyButtonStyle(practiceView, 4);
            DialogUtils.applyButtonStyle(testView, 4);
        }

        practiceView.setOnClickListener(new ButtonClickListener(self, ctx, sub, 2));

        testView.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.TEST_PARTS, self, sub, ctx));
        dialog_b3.show();
    }

    /** The names the merged dispatchers call showTopicDialog by. */
    public final void openTopic(Context ctx, CharSequence sub) {
        showTopicDialog(ctx, sub);
    }

    public final void openTestTitle(Context ctx, CharSequence sub) {
        showTopicDialog(ctx, sub);
    }

    /**
     * Builds a shrinkable TableLayout inside common_topicId, with one inflated row per topic. For
     * "பொதுத்தமிழ்" it adds three rows with AnimRes mode 2. For "பொது அறிவு" it adds five
     * ItemClickListener rows, with four SCIENCE_PRACTICE rows placed right after the first, nine
     * rows in all. Any other sub leaves the table empty, but the dialog is still shown.
     */
    public final void showTopicDialog(Context ctx, CharSequence sub) {
        final Dialog dialog_b2 = DialogFactory.createDialog(ctx, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.layout_others_title);
        ViewGroup topicList = (LinearLayout) dialog_b2.findViewById(R.id.common_topicId);
        // The row texts are rendered through applyBaaminiFont and used exactly as they stand.
        String[] topics = {"gFjp - m - ,yf;fzk; ", "gFjp -M - ,yf;fpak; ", "gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;"};

        String[] topics_2 = {"Gtpapay;", ",e;jpah kw;Wk; jkpo;ehl;bd; tuyhW kw;Wk; gz;ghL",
                ",e;jpa murpay;", ",e;jpa nghUshjhuk;",
                ",e;jpa Njrpa ,af;fk;"};

        String[] topics_3 = {",aw;gpay;", "Ntjpapay;", "jhtutpay;", "tpyq;fpay;"};

        TableLayout tall = new TableLayout(ctx);
        tall.setShrinkAllColumns(true);
        topicList.addView(tall);
        if (sub.equals("பொதுத்தமிழ்")) {
            for (int i = 0; i < 3; i++) {
                TableRow r1 = new TableRow(ctx);

                // Because the row is inflated without a parent, the layout params on its root
                // element are not applied, and the TableRow lays it out instead.
                LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogLayout = inflater.inflate(R.layout.list_common_green, null, false);
                final TextView common_txt = dialogLayout.findViewById(R.id.txttopicCommon);
                dialogLayout.findViewById(R.id.view_one);
                common_txt.setText(topics[i]);
                // Only the rows in this branch also carry their text as a view tag.
                common_txt.setTag(topics[i]);
                DialogUtils.applyBaaminiFont(ctx, common_txt);
                common_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_magazine, 0, 0, 0);

                common_txt.setOnClickListener(new AnimRes(ActivityTestTitle.this, common_txt, ctx, 2));
                DialogUtils.applyHorizontalMargins(common_txt);
                r1.addView(dialogLayout);
                tall.addView(r1);
            }
        }
        if (sub.equals("பொது அறிவு")) {
            for (int i = 0; i < 5; i++) {
                TableRow r1 = new TableRow(ctx);
                LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogLayout = inflater.inflate(R.layout.list_common_green, null, false);
                final TextView common_txt = dialogLayout.findViewById(R.id.txttopicCommon);
                common_txt.setText(topics_2[i]);
                DialogUtils.applyBaaminiFont(ctx, common_txt);
                common_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_magazine_pink, 0, 0, 0);

                common_txt.setOnClickListener(new ItemClickListener(ActivityTestTitle.this, common_txt, ctx));
                DialogUtils.applyHorizontalMargins(common_txt);
                r1.addView(dialogLayout);
                tall.addView(r1);

                // The science sub-rows are added inside the first pass, so they sit directly below
                // the first general-knowledge row and above rows 1 to 4.
                if (i == 0) {
                    for (int j = 0; j < 4; j++) {
                        TableRow r11 = new TableRow(ctx);

                        LayoutInflater inflater1 = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogLayout1 = inflater1.inflate(R.layout.list_common_green, null, false);
                        final TextView common_txt1 = dialogLayout1.findViewById(R.id.txttopicCommon);
                        common_txt1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_magazine_pink, 0, 0, 0);
                        common_txt1.setText(topics_3[j]);
                        DialogUtils.applyBaaminiFont(ctx, common_txt1);
                        common_txt1.setOnClickListener(new TestTitleClickListener(TestTitleClickListener.SCIENCE_PRACTICE, ActivityTestTitle.this, common_txt1, ctx));
                        DialogUtils.applyHorizontalMargins(common_txt1);
                        r11.addView(dialogLayout1);
                        tall.addView(r11);
                    }
                }

            }
        }
        dialog_b2.show();
    }
}
