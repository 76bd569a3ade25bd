/*
 * Builds a chain of dialogs over the local new_book_questions and books_new tables. onCreate wires
 * four subject labels and a bookmarks label, and each subject opens a dialog with notes,
 * question-answer, practice and test options. Question-answer and practice go through
 * showGroupDialog and onGroupClick, then either showTypeDialog and onTypeClick or straight to
 * showTopicDialog. Notes go through openNotes or showTamilBooksDialog into openTamilBook and
 * openBookNote, and note pages open in Content_Show from an Android asset URL. onCreate must run
 * first, since it sets activity and dbHelper.
 */
package brinoria;

import Fragments.DialogFactory;
import Fragments.DialogStyler;
import Fragments.PieChartUtils;
import Fragments.UiHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import discreteseekbar.DiscreteSeekBar;

import brinoria.tnpsc.listeners.BookQuestionClickListener;
import brinoria.tnpsc.listeners.EmptyTextWatcher2;
import brinoria.tnpsc.listeners.SeekBarSyncListener;
import brinoria.tnpsc.listeners.TestStartListener;
import brinoria.tnpsc.listeners.TopicClickListener;

import brinoria.tnpsc.R;
import brinoria.tnpsc.AppUtils;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.Content_Show;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.PrefsHelper;
import brinoria.tnpsc.Questions1_books;

/**
 * Hosts the new-syllabus menu. Each show method builds its dialog from local question or book rows
 * and passes this activity to the listeners it attaches. The screen's own clicks that were cases of
 * the app's merged dispatchers were moved (not copied) into the methods at the end of this class;
 * those dispatchers hand their cases on to them.
 */
public class ActivityNewSyllabus extends AppCompatActivity {

    /**
     * Set to 0 in the static block below; showTestDialog shows it as the starting text of the
     * question count box.
     */
    public static final int DEFAULT_PROGRESS;
    /**
     * Assigned this in onCreate; showTestDialog uses it as its Context and inflater source, so
     * that dialog needs onCreate to have run.
     */
    public ActivityNewSyllabus activity = null;
    /**
     * Holds values such as topic_title and questionmode; showSubCategoryDialog swaps in a new
     * instance before its own use.
     */
    public PrefsHelper preferences = new PrefsHelper();
    /**
     * listCursor is reopened and closed within each note lookup. detailCursor holds the topics of
     * the book picked in openTamilBook and stays open after its dialog is shown, until the next
     * openTamilBook call closes it before querying again.
     */
    public Cursor listCursor, detailCursor;
    /**
     * Created in onCreate and replaced by showSubCategoryDialog with one bound to the Context
     * passed there; every query method in this class reads it.
     */
    public DatabaseHelper dbHelper;
    /**
     * selectedCategory is the converted book name set by openTamilBook and read by openBookNote.
     * selectedQuestions gathers one " or group_name='...'" fragment per checked group in the test
     * dialog and is reset to empty when that dialog opens.
     */
    public String selectedCategory = "", selectedQuestions = "";
    /**
     * Sum of the Tot Ques values of the checked groups; reset to 0 by showTestDialog and kept in
     * step by onGroupChecked.
     */
    public int questionCount = 0;
    /**
     * Title of the subject dialog opened last, also saved under topic_title.
     */
    public String topicTitle = "";

    static {
        DEFAULT_PROGRESS = 0;
    }

    /**
     * Lists the distinct group_name values of new_book_questions for one cat code and syllabus,
     * one green row each. Callers pass the mode ("pra" or "test") as check_sub, the syllabus as
     * name and the cat code as category. The query matches syllabus on name and cat on category,
     * and all three go unchanged to onGroupClick when a row is tapped.
     */
    public final void showGroupDialog(final Context context1,
                                 final String check_sub, final String name,
                                 final String category) {
        System.out.println("ma " + check_sub + name + category);
        Cursor cursor;
        Dialog dialog;
        TableRow[] tr = new TableRow[100000];
        LayoutInflater inflater;
        TextView txt;
        RelativeLayout real;
        cursor = dbHelper.getQry("SELECT DISTINCT group_name FROM new_book_questions where cat='" + category + "' and syllabus='" + name + "' ");
        System.out.println("maw SELECT DISTINCT group_name FROM new_book_questions where cat='" + category + "' and syllabus='" + name + "'");
        dialog = new Dialog(context1, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.common_topic_list);
        TableLayout tl = new TableLayout(context1);
        tl.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tl.setStretchAllColumns(true);
        LinearLayout lnr = ((LinearLayout) dialog.findViewById(R.id.common_topicId));
        lnr.addView(tl);
        // Rows follow the cursor order, and each gets the TableRow slot of its own position, so
        // the array's length bounds the number of groups that can be listed.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            System.out.println("maww" + cursor.getString(cursor.getColumnIndexOrThrow("group_name")));
            inflater = (LayoutInflater) context1
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.list_common_new, null);
            txt = ((TextView) layout.findViewById(R.id.txttopicCommon));
            tr[i] = new TableRow(context1);
            real = ((RelativeLayout) layout.findViewById(R.id.dfdf));
            real.setBackgroundResource(R.drawable.txt_full_green);
            txt.setTextColor(Color.parseColor("#FFFFFF"));
            txt.setText(cursor.getString(cursor.getColumnIndexOrThrow("group_name")));
            txt.setTag("group_name = '" + cursor.getString(cursor.getColumnIndexOrThrow("group_name")) + "' and cat='" + category + "'");
            // txt is reassigned on each pass, so the lambda captures this final copy to keep the
            // row's own view.
            final TextView groupView = txt;
            txt.setOnClickListener(v -> onGroupClick(context1, groupView, check_sub, name, category));
            tr[i].addView(layout);
            tl.addView(tr[i]);

        }
        // The group names are already copied into the views, so the cursor can be closed before
        // the dialog is shown.
        cursor.close();
        dialog.show();

    }


    /**
     * Lists the distinct title_1 topics of one group and term type. Arguments arrive under shifted
     * names: category holds the mode, check_sub the syllabus and name the cat code. All of these,
     * with groupName and type, go to each row's BookQuestionClickListener, while search_subject is
     * used only for the two groups named in the first branch.
     */
    public final void showTopicDialog(final Context context, final String groupName, final String type, final String category, final String check_sub, final String name, final String search_subject) {

        System.out.println("##############################gggg" + groupName);
        System.out.println("##############################gggg".concat(type));
        System.out.println("##############################gggg" + category);
        Cursor cursor;
        // The two groups matched here also filter by subject, taking the subject row picked in
        // onGroupClick; every other group drops that filter.
        if (groupName.equalsIgnoreCase("11 ஆம் வகுப்பு") || groupName.equalsIgnoreCase("12 ஆம் வகுப்பு")) {
            cursor = dbHelper.getQry("SELECT DISTINCT title_1 FROM new_book_questions where group_name='" + groupName + "' and type='" + type + "'" + "and syllabus='" + check_sub + "' and cat='" + name + "'" + "and subject='" + search_subject + "'");
        } else {
            // Single quotes in the group name are doubled so the name stays inside its SQL string
            // literal.
            cursor = dbHelper.getQry("SELECT DISTINCT title_1 FROM new_book_questions where group_name='" + groupName.replace("'", "''") + "' and type='" + type + "'" + "and syllabus='" + check_sub + "' and cat='" + name + "'");
        }

        Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth,
                R.layout.common_topic_list);
        LinearLayout lnr = dialog.findViewById(R.id.common_topicId);

        LayoutInflater inflater;
        TextView txt, txt2;

        TableLayout tl = new TableLayout(context);
        tl.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tl.setStretchAllColumns(true);

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.list_common_new, null);
            txt = layout.findViewById(R.id.txttopicCommon);
            txt2 = layout.findViewById(R.id.txttopicCommon2);
            RelativeLayout real = layout.findViewById(R.id.dfdf);
            real.setBackgroundResource(R.drawable.txt_full_green);
            txt.setTextColor(Color.parseColor("#FFFFFF"));

            // Titles may carry the two-character marker "/n": the row shows the first two pieces
            // joined by a real newline, while txt2 keeps the raw title. For "A/nB/nC" the row
            // shows "A" and "B" on two lines and txt2 holds "A/nB/nC"; for "A/n" split drops the
            // trailing empty piece, so temp has one element and the second line is empty.
            if (cursor.getString(cursor.getColumnIndexOrThrow("title_1")).contains("/n")) {
                String result = cursor.getString(cursor.getColumnIndexOrThrow("title_1"));
                String[] temp = result.split("/n");
                txt.setText(temp[0] + "\n" + (temp.length > 1 ? temp[1] : ""));
                txt2.setText(result);

            } else {
                txt.setText(cursor.getString(cursor.getColumnIndexOrThrow("title_1")));
                txt2.setText(cursor.getString(cursor.getColumnIndexOrThrow("title_1")));

            }

            // The listener is handed txt2, the unsplit title, rather than the displayed text,
            // together with the group, type, mode, syllabus, cat code and this activity.
            txt.setOnClickListener(new BookQuestionClickListener(context, txt2, groupName, type, check_sub, name, category, this));

            // Rows go straight into the dialog's list layout, one below the other.
            lnr.addView(layout);

        }
        cursor.close();
        dialog.show();

    }

    /**
     * Lists one row per sub_cat1 of books_new for a catid, with its sub_cat2 count, styled by
     * catId; openNotes calls it with "2" or "3". Each row's TopicClickListener receives this
     * activity, the row's TextView, the Context and catId.
     */
    public final void showSubCategoryDialog(final Context context, String catId) {

        // Fresh helpers bound to the given Context replace the fields, so later calls on this
        // activity use this dbHelper too.
        dbHelper = new DatabaseHelper(context);
        preferences = new PrefsHelper();
        Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth,
                R.layout.common_topic_list);
        LinearLayout lnr = ((LinearLayout) dialog.findViewById(R.id.common_topicId));

        Cursor cursor;
        LayoutInflater inflater;
        TextView txt;
        TextView txtDetails;
        int i;

        // Grouping by sub_cat1 yields one row per book with count(sub_cat2) as column 1; the cast
        // orders by sub_cat1_id as a number, so 10 sorts after 9 rather than after 1.
        cursor = dbHelper.getQry("select distinct(sub_cat1),count(sub_cat2) from books_new where catid='" + catId + "' group by sub_cat1 order by cast (sub_cat1_id as integer)");

        int count = cursor.getCount();
        for (i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.list_common1, null, false);
            txt = layout.findViewById(R.id.txttopicCommon);
            txtDetails = layout.findViewById(R.id.txtDetails2);

            // Only "2", "3" and "4" have styling; any other catId leaves the layout defaults. For
            // "3" the first four rows, i from 0 to 3, hide the count and later rows show it, for
            // example "Sub Categories : 5".
            switch (catId) {
                case "2":
                    txtDetails.setVisibility(View.INVISIBLE);
                    DialogUtils.applyButtonStyle(txt, 16);
                    break;
                case "3":
                    txt.setBackgroundResource(R.color.book_c3);
                    if (i == 0 || i == 1 || i == 2 || i == 3) {
                        txtDetails.setVisibility(View.INVISIBLE);
                    } else {
                        txtDetails.setText("Sub Categories : " + cursor.getString(1));
                    }
                    break;
                case "4":
                    txtDetails.setVisibility(View.INVISIBLE);
                    txt.setBackgroundResource(R.color.book_c4);
                    break;
            }

            txt.setText(cursor.getString(0));
            // This runs after the switch, so for catId "2" style 16 is applied first and then 15.
            DialogUtils.applyButtonStyle(txt, 15);
            DialogUtils.applyBaaminiFont(context, txt);
            // Font and style are set before the listener, and the row joins the list only once
            // fully set up.
            txt.setOnClickListener(new TopicClickListener(this, txt, context, catId));

            lnr.addView(layout);

        }
        cursor.close();

        dialog.show();

    }

    /**
     * Opens the test builder for one syllabus (selected) and cat code (check_sub): one checkbox
     * row per group with its question count, a seek bar and a count box kept in step, and a start
     * label. The mode is stored as "test" and the selection state cleared first, so groups checked
     * in an earlier test dialog do not carry over.
     */
    public final void showTestDialog(final String selected, final String check_sub) {
        preferences.putString(activity, "questionmode", "test");
        selectedQuestions = "";
        questionCount = 0;
        // Uses activity rather than a passed Context, which is why onCreate has to run before this
        // method.
        Dialog dialog = new Dialog(activity,
                android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.common_topic_list1);
        EditText edt = dialog.findViewById(R.id.userQues);
        TextView totalque = dialog.findViewById(R.id.totQues);
        DiscreteSeekBar sk = dialog.findViewById(R.id.seek1);
        // The seek bar starts with no range; onGroupChecked raises its maximum as groups are
        // checked.
        sk.setMax(0);
        edt.setText(DEFAULT_PROGRESS + "");
        // Moving the seek bar updates the text box through SeekBarSyncListener, which receives
        // only the EditText.
        sk.setOnProgressChangeListener(new SeekBarSyncListener(edt));
        edt.addTextChangedListener(new EmptyTextWatcher2());
        TextView split = (TextView) dialog.findViewById(R.id.txtStart);
        // Start receives the count box, the seek bar, the cat code and the syllabus; the checked
        // groups are held in this activity's selectedQuestions and questionCount.
        split.setOnClickListener(new TestStartListener(
                ActivityNewSyllabus.this,
                edt, sk, check_sub,selected));
        LayoutInflater inflater;
        LinearLayout lnr = ((LinearLayout) dialog.findViewById(R.id.common_topicId));
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A heading row is added with its title hidden, so the group rows follow it.
        View layout1 = inflater.inflate(R.layout.list_common_heading, null, false);
        TextView txt1 = (layout1).findViewById(R.id.tvTitleHead);
        txt1.setVisibility(View.GONE);
        lnr.addView(layout1);
        System.out.println("---query test name : " + "SELECT DISTINCT group_name FROM new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "'");
        Cursor returncursor = dbHelper.getQry("SELECT DISTINCT group_name FROM new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "'");
        returncursor.close();
        System.out.println("---query test count : "+"select distinct group_name, count(ques) from new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "' group by group_name order by cast (ques_id as integer)");
        // Column 0 is the group name and column 1 its number of questions; ordering casts ques_id
        // to an integer.
        Cursor cursor = dbHelper.getQry("select distinct group_name, count(ques) from new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "' group by group_name order by cast (ques_id as integer)");
        int len = cursor.getCount();
        for (int i = 0; i < len; i++) {
            cursor.moveToPosition(i);
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.list_test_common2, null, false);
            CheckBox txt = (layout).findViewById(R.id.checkBox1);
            TextView txt4 = (layout).findViewById(R.id.checkboxtext);
            txt4.setText("" + cursor.getString(0));
            // The style value grows with the number of groups: three groups give 18 for every row.
            DialogUtils.applyButtonStyle(txt4, 15 + len);
            TextView txt5 = (layout).findViewById(R.id.txtTotQues);
            txt5.setText("Tot Ques : " + cursor.getString(1));
            DialogUtils.applyBaaminiFont(activity, txt4);
            // Checking or unchecking passes the row's label, its count label and the dialog's seek
            // bar, total and count box to onGroupChecked, which updates the shared totals.
            txt.setOnCheckedChangeListener((button, checked) -> onGroupChecked(txt4, txt5, sk, totalque, edt, checked));
            // Tapping the group's name toggles its checkbox.
            txt4.setOnClickListener(v -> toggleCheckBox(txt));
            lnr.addView(layout);
        }
        cursor.close();
        dialog.show();

    }

    /**
     * Lists the distinct term types of a group for one syllabus and cat code. Arguments are
     * shifted as in showTopicDialog: category is the mode, check_sub the syllabus and name the cat
     * code, and each row passes them on to onTypeClick with its own label.
     */
    public final void showTypeDialog(final Context context1, final String groupName, final String category, final String check_sub, final String name) {
        Cursor cursor;
        // The group name has its single quotes doubled for the SQL literal.
        cursor = dbHelper.getQry("SELECT DISTINCT type FROM new_book_questions where group_name='" + groupName.replace("'", "''") + "'and syllabus='" + check_sub + "' and cat='" + name + "'");
        Dialog dialog = DialogFactory.createDialog(context1, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth,
                R.layout.common_topic_list);
        LayoutInflater inflater;
        TextView txt;
        TableLayout tl = new TableLayout(context1);
        tl.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tl.setStretchAllColumns(true);
        TableRow[] tr = new TableRow[100000];
        RelativeLayout rel;
        LinearLayout lnr = ((LinearLayout) dialog.findViewById(R.id.common_topicId));
        lnr.addView(tl);

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            inflater = (LayoutInflater) context1
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.list_common_new, null);
            txt = ((TextView) layout.findViewById(R.id.txttopicCommon));
            tr[i] = new TableRow(context1);
            rel = ((RelativeLayout) layout.findViewById(R.id.dfdf));
            rel.setBackgroundResource(R.drawable.txt_full_green);
            txt.setTextColor(Color.parseColor("#FFFFFF"));
            System.out.println("dkmf " + cursor.getString(cursor.getColumnIndexOrThrow("type")));

            // Types "1", "2" and "3" get term labels; any other type keeps the layout's own text,
            // which onTypeClick then maps to type "0".
            switch (cursor.getString(cursor.getColumnIndexOrThrow("type"))) {
                case "1":
                    txt.setText("பருவம் 1");
                    break;
                case "2":
                    txt.setText("பருவம் 2");
                    break;
                case "3":
                    txt.setText("பருவம் 3");
                    break;
            }
            txt.setTag("type = '" + cursor.getString(cursor.getColumnIndexOrThrow("type")) + "' and cat='" + name + "'");
            // Final copy for the lambda, since txt is reassigned on each pass.
            final TextView typeView = txt;
            txt.setOnClickListener(v -> onTypeClick(context1, groupName, typeView, category, check_sub, name));
            tr[i].addView(layout);
            tl.addView(tr[i]);
        }
        cursor.close();

        dialog.show();

    }

    /**
     * Shows a subject's four actions with a title and a background chosen by cat1. The title is
     * read back from the view into topicTitle and saved under topic_title as soon as the dialog is
     * built.
     */
    public final void showSchoolBookDialog(final Context context, final String cat1, final CharSequence text) {
        TextView text1, text2, text3;
        Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth,
                R.layout.layout_school_book);

        text1 = dialog.findViewById(R.id.txtSchoolBook);
        text2 = dialog.findViewById(R.id.txtPractice);
        text3 = dialog.findViewById(R.id.txtTest);
        TextView textTitle = (TextView) dialog.findViewById(R.id.text_title);
        TextView textTest = (TextView) dialog.findViewById(R.id.txtTestNew);
        textTitle.setText(text);
        topicTitle = textTitle.getText().toString();
        preferences.putString(context, "topic_title", "" + topicTitle);
        text1.setText("குறிப்புகள்");
        text2.setText("கேள்வி - பதில்");
        text3.setText("பயிற்சி");
        textTest.setText("தேர்வு");

        // GK, SO and MA pick the background; other codes keep the layout's backgrounds. onCreate
        // passes only GK and SO here.
        switch (cat1) {
            case "GK":
                text1.setBackgroundResource(R.color.book_c2);
                text2.setBackgroundResource(R.color.book_c2);
                text3.setBackgroundResource(R.color.book_c2);
                textTest.setBackgroundResource(R.color.book_c2);
                break;
            case "SO":
                text1.setBackgroundResource(R.color.book_c3);
                text2.setBackgroundResource(R.color.book_c3);
                text3.setBackgroundResource(R.color.book_c3);
                textTest.setBackgroundResource(R.color.book_c3);
                break;
            case "MA":
                text1.setBackgroundResource(R.color.book_c4);
                text2.setBackgroundResource(R.color.book_c4);
                text3.setBackgroundResource(R.color.book_c4);
                textTest.setBackgroundResource(R.color.book_c4);
                break;
        }
        // Notes; question-answer pages ("pra"); practice ("test", in Questions1_books); a test of
        // chosen groups. The last three filter syllabus "பொதுஅறிவு" and cat cat1.
        text1.setOnClickListener(v -> openNotes(context, cat1));
        text2.setOnClickListener(v -> showGroupDialog(context, "pra", "பொதுஅறிவு", cat1));
        text3.setOnClickListener(v -> showGroupDialog(context, "test", "பொதுஅறிவு", cat1));
        textTest.setOnClickListener(v -> showTestDialog("பொதுஅறிவு", cat1));

        dialog.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both title requests, for the platform window and the support library, come before
        // setContentView, which is where window features have to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window that finishes on an outside touch makes the activity behave like a
        // dialog over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(true);
        setContentView(R.layout.layout_new_syllabus);
        // activity and dbHelper are set before any click can arrive; showTestDialog and every
        // query rely on them.
        activity = this;
        dbHelper = new DatabaseHelper(this);

        TextView txtTamil = (TextView) findViewById(R.id.text_new_syllabus_tamil);
        TextView txtScience = (TextView) findViewById(R.id.text_new_syllabus_science);
        TextView txtSocial = (TextView) findViewById(R.id.text_new_syllabus_social);
        TextView txtMaths = (TextView) findViewById(R.id.text_new_syllabus_maths);
        TextView txtNbq = (TextView) findViewById(R.id.bm_nbq);


        // Each subject's label is read when clicked, so its dialog is titled with the current text.
        txtTamil.setOnClickListener(v -> showTamilBookDialog(v.getContext(), txtTamil.getText()));

        txtScience.setOnClickListener(v -> showSchoolBookDialog(v.getContext(), "GK", txtScience.getText()));

        txtSocial.setOnClickListener(v -> showSchoolBookDialog(v.getContext(), "SO", txtSocial.getText()));

        txtMaths.setOnClickListener(v -> showMathsBookDialog(v.getContext(), txtMaths.getText()));

        txtNbq.setOnClickListener(v -> openBookmarks());


    }

    // ---- Moved here (cut, not copied) from the app's merged dispatchers, which hand them on ----

    /**
     * The Tamil subject's four actions (syllabus "பொதுத்தமிழ்", cat GT, book_c1 backgrounds).
     * Moved from Fragments.SecondaryDispatchClickListener 2.
     */
    public final void showTamilBookDialog(final Context context, CharSequence title) {
        Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth,
                R.layout.layout_school_book);
        TextView txtNeet = dialog.findViewById(R.id.txtSchoolBook);
        TextView txtSec = dialog.findViewById(R.id.txtPractice);
        TextView txtEng = dialog.findViewById(R.id.txtTest);
        TextView textTitle = dialog.findViewById(R.id.text_title);
        TextView txtLet = dialog.findViewById(R.id.txtTestNew);
        textTitle.setText(title);
        // As in showSchoolBookDialog, the title shown is saved under topic_title when the dialog
        // opens.
        topicTitle = textTitle.getText().toString();
        preferences.putString(context, "topic_title", "" + topicTitle);
        txtNeet.setText("குறிப்புகள்");
        txtSec.setText("கேள்வி - பதில்");
        txtEng.setText("பயிற்சி");
        txtLet.setText("தேர்வு");
        txtNeet.setBackgroundResource(R.color.book_c1);
        txtSec.setBackgroundResource(R.color.book_c1);
        txtEng.setBackgroundResource(R.color.book_c1);
        txtLet.setBackgroundResource(R.color.book_c1);
        // Notes list the Tamil books (catid 1); the call named a missing SyllabusBookClickListener
        // with the arguments of Fragments.MainMenuClickListener 2, which lists them.
        txtNeet.setOnClickListener(v -> showTamilBooksDialog(context));
        // The mode, the syllabus and GT are passed to showGroupDialog in the same order as for the
        // other subjects.
        txtSec.setOnClickListener(v -> showGroupDialog(context, "pra", "பொதுத்தமிழ்", "GT"));
        txtEng.setOnClickListener(v -> showGroupDialog(context, "test", "பொதுத்தமிழ்", "GT"));
        txtLet.setOnClickListener(v -> showTestDialog("பொதுத்தமிழ்", "GT"));
        dialog.show();
    }

    /**
     * The maths subject's four actions (syllabus "திறனாய்வு", cat MA, book_c4 backgrounds). Moved
     * from app.clicks.MultiActionClickListener 1.
     */
    public final void showMathsBookDialog(final Context context1, CharSequence title) {
        Dialog dialog = DialogFactory.createDialog(context1, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.layout_school_book);
        TextView textData2 = (TextView) dialog.findViewById(R.id.txtSchoolBook);
        TextView textApplication1 = (TextView) dialog.findViewById(R.id.txtPractice);
        TextView textApplication2 = (TextView) dialog.findViewById(R.id.txtTest);
        TextView txtTittle = (TextView) dialog.findViewById(R.id.text_title);
        TextView txtTestNew = (TextView) dialog.findViewById(R.id.txtTestNew);
        txtTittle.setText(title);
        topicTitle = txtTittle.getText().toString();
        preferences.putString(context1, "topic_title", "" + topicTitle);
        textData2.setText("குறிப்புகள்");
        textApplication1.setText("கேள்வி - பதில்");
        textApplication2.setText("பயிற்சி");
        txtTestNew.setText("தேர்வு");
        // One background serves all four options, so maths needs no per-code switch.
        int color = R.color.book_c4;
        textData2.setBackgroundResource(color);
        textApplication1.setBackgroundResource(color);
        textApplication2.setBackgroundResource(color);
        txtTestNew.setBackgroundResource(color);
        // All four options pass the code "MA". The notes and practice calls named listeners
        // (ItemClickListener kind 1, ButtonClickListener kind 1) that have no such case; notes take
        // the arguments of Fragments.SyllabusClickListener 1, and practice is the "test" group list
        // as for the other subjects.
        textData2.setOnClickListener(v -> openNotes(context1, "MA"));
        textApplication1.setOnClickListener(v -> showGroupDialog(context1, "pra", "திறனாய்வு", "MA"));
        textApplication2.setOnClickListener(v -> showGroupDialog(context1, "test", "திறனாய்வு", "MA"));
        txtTestNew.setOnClickListener(v -> showTestDialog("திறனாய்வு", "MA"));
        dialog.show();
    }

    /** A subject's notes. Moved from Fragments.SyllabusClickListener 1. */
    public final void openNotes(Context context, String category) {
        // GK maps to catId "2"; every other code, including SO and MA, maps to "3".
        if (category.equals("GK")) {
            showSubCategoryDialog(context, "2");
        } else {
            showSubCategoryDialog(context, "3");
        }
    }

    /** The Tamil books (books_new catid 1). Moved from Fragments.MainMenuClickListener 2. */
    public final void showTamilBooksDialog(final Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.common_topic_list);
        ViewGroup group = (LinearLayout) dialog.findViewById(R.id.common_topicId);
        // catid is fixed at 1; otherwise the query is the one showSubCategoryDialog runs.
        Cursor cursor = dbHelper.getQry("select distinct(sub_cat1),count(sub_cat2) from books_new where catid=1 group by sub_cat1 order by cast (sub_cat1_id as integer)");
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
            View row = ((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(R.layout.list_common1, null, false);
            final TextView topicView = (TextView) row.findViewById(R.id.txttopicCommon);
            TextView detailsView = (TextView) row.findViewById(R.id.txtDetails2);
            // the first five rows hide their sub category count
            if (i != 0 && i != 1 && i != 2 && i != 3 && i != 4) {
                detailsView.setText("Sub Categories : " + cursor.getString(1));
            } else {
                detailsView.setVisibility(View.INVISIBLE);
            }
            topicView.setText(cursor.getString(0));
            DialogUtils.applyButtonStyle(topicView, 15);
            DialogUtils.applyBaaminiFont(context, topicView);
            // The row's final TextView is captured so openTamilBook reads the tapped book's name.
            topicView.setOnClickListener(v -> openTamilBook(context, topicView));
            group.addView(row);
        }
        cursor.close();
        dialog.show();
    }

    /**
     * A Tamil book row: class books open their content directly, other books list their topics
     * first. Moved from brinoria.tnpsc.listeners.MenuClickListener 1.
     */
    public final void openTamilBook(final Context mContext, TextView finalTxt) {
        // The five labels compared here open their content directly from the first books_new row
        // with that sub_cat1; any other label lists its topics.
        if (finalTxt.getText().toString().equals("6 - ஆம் வகுப்பு") || finalTxt.getText().toString().equals("7 - ஆம் வகுப்பு") || finalTxt.getText().toString().equals("8 - ஆம் வகுப்பு") || finalTxt.getText().toString().equals("9 - ஆம் வகுப்பு") || finalTxt.getText().toString().equals("10 - ஆம் வகுப்பு")) {
            Cursor ect = dbHelper.getQry("select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat1='" + finalTxt.getText().toString() + "')as tottopics from books_new where sub_cat1='" + finalTxt.getText().toString() + "'");
            System.out.println("==========select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat1='" + finalTxt.getText().toString() + "')as tottopics from books_new where sub_cat1='" + finalTxt.getText().toString() + "'");
            // The book name goes into the query as displayed; moving to position 0 then needs at
            // least one matching row, or reading content fails.
            ect.moveToPosition(0);
            String url = "file:///android_asset/" + ect.getString(ect.getColumnIndexOrThrow("content"));
            ect.close();
            // query carries the asset URL and query1 is empty, the same pair the other note
            // openers send to Content_Show.
            Intent intent = new Intent(mContext, Content_Show.class);
            intent.putExtra("query", url);
            intent.putExtra("query1", "");
            mContext.startActivity(intent);
        } else {
            final Dialog dialog = DialogFactory.createDialog(mContext, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list);
            LinearLayout list = (LinearLayout) dialog.findViewById(R.id.common_topicId);

            // The book is kept in selectedCategory, which openBookNote reads back for each topic;
            // it is the converted text (quotes doubled), not the text as displayed, and the query
            // matches on it.
            selectedCategory = AppUtils.convertText(finalTxt.getText().toString());
            // The previous book's cursor is closed before the field is replaced.
            if (detailCursor != null) {
                detailCursor.close();
            }
            // Topics are the sub_cat2 values of catid 1, ordered by sub_cat2_id as a number.
            detailCursor = dbHelper.getQry("select sub_cat2, content from books_new where sub_cat1='" + selectedCategory + "'" + "and catid=1 order by cast (sub_cat2_id as integer)");
            int count = detailCursor.getCount();
            for (int i = 0; i < count; i++) {
                detailCursor.moveToPosition(i);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View vv = inflater.inflate(R.layout.list_common1, null, false);
                final TextView txt = (TextView) vv.findViewById(R.id.txttopicCommon);
                TextView dd = (TextView) vv.findViewById(R.id.txtDetails2);
                txt.setText(detailCursor.getString(0));
                dd.setVisibility(View.GONE);
                Utils.settypeface(mContext, txt);
                // The first four rows get colour values 17, 16, 15 and 18 in that order; later
                // rows keep the default look.
                if (i == 0) {
                    Utils.colorAssign(txt, 17);
                }
                if (i == 1) {
                    Utils.colorAssign(txt, 16);
                }
                if (i == 2) {
                    Utils.colorAssign(txt, 15);
                }
                if (i == 3) {
                    Utils.colorAssign(txt, 18);
                }
                txt.setOnClickListener(v -> openBookNote(mContext, txt));
                list.addView(vv);
            }
            dialog.show();
        }
    }

    /**
     * A topic of the book in selectedCategory: opens its note page. Moved from
     * Fragments.DialogClickListener2 1.
     */
    public final void openBookNote(Context ctx, TextView name) {
        // Single quotes in the topic are doubled so that names containing apostrophes stay valid
        // SQL; selectedCategory already has its quotes doubled.
        String category = String.valueOf(selectedCategory);
        String topic = name.getText().toString().replace("'", "''");
        listCursor = dbHelper.getQry(
                "select content, sub_cat2_id as noteposition,"
                        + "(select count(*) from books_new where sub_cat1='" + category + "')as tottopics"
                        + " from books_new where sub_cat1='" + category + "' and sub_cat2='"
                        + topic + "'");
        // The log prints the raw topic text, not the quote-doubled one used in the query.
        System.out.println(
                "wwwwwwwwwwwww select content, sub_cat2_id as noteposition,"
                        + "(select count(*) from books_new where sub_cat1='" + selectedCategory + "')as tottopics"
                        + " from books_new where sub_cat1='" + selectedCategory + "' and sub_cat2='"
                        + name.getText().toString() + "'");

        // The first matching row supplies the note; with no match, reading content fails. The
        // cursor is closed before the activity starts.
        listCursor.moveToPosition(0);
        String query1 = "file:///android_asset/"
                + listCursor.getString(listCursor.getColumnIndexOrThrow("content"));
        listCursor.close();
        Intent i = new Intent(ctx, Content_Show.class);
        i.putExtra("query", query1);
        i.putExtra("query1", "");
        ctx.startActivity(i);
    }

    /**
     * A topic row of the syllabus list: opens its note page. Moved from
     * brinoria.tnpsc.listeners.PaymentClickListener 0.
     */
    public final void openTopicNote(Context context, TextView tv, String cid) {
        // The finally block closes listCursor whether or not reading the row or starting the
        // activity throws.
        try {
            // quotes are doubled so the values stay inside their SQL string literals
            String topic = tv.getText().toString().replace("'", "''");
            // A null cid stays null and is concatenated as the text null, giving catid='null' in
            // the query.
            String catId = cid == null ? null : cid.replace("'", "''");
            listCursor = dbHelper.getQry("select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat2='" + topic + "')as tottopics from books_new where sub_cat2='" + topic + "'and catid='" + catId + "' ");
            System.out.println("###########################c1.getCount()" + listCursor.getCount());
            System.out.println("###########################c1 select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat2='" + topic + "')as tottopics from books_new where sub_cat2='" + topic + "'and catid='" + catId + "' ");
            if (listCursor != null) {
                // moveToFirst takes the first matching row as the note to open.
                listCursor.moveToFirst();
                String contentByte = listCursor.getString(listCursor.getColumnIndexOrThrow("content"));
                System.out.println("===========================contentByte" + contentByte);
                String url = "file:///android_asset/" + contentByte;
                Intent intent = new Intent(context, Content_Show.class);
                intent.putExtra("query", url);
                intent.putExtra("query1", "");
                context.startActivity(intent);
            }
        } finally {
            if (listCursor != null) {
                listCursor.close();
            }
        }
    }

    /**
     * The bookmarked questions of the new syllabus, in Questions1_books. Moved from
     * brinoria.tnpsc.listeners.ActionClickListener 0.
     */
    public final void openBookmarks() {
        // count(*) returns one row, so the value in column 0, not the row count, decides whether
        // there are bookmarks.
        Cursor webBookmarkNines = dbHelper.getQry("select count(*) from new_book_questions where bookmark='1'");
        if (webBookmarkNines.getCount() != 0) {
            webBookmarkNines.moveToPosition(0);
            if (webBookmarkNines.getInt(0) != 0) {
                // questionmode gets its bookmark value before the quiz starts, as the test dialog
                // stores "test".
                preferences.putString(this, "questionmode", "bm_nbq_ccse4_2");
                // The quiz's heading is topic_title: the button's own, not the subject last opened.
                preferences.putString(this, "topic_title", ((TextView) findViewById(R.id.bm_nbq)).getText().toString());
                startActivity(new Intent(this, Questions1_books.class));
            } else {
                DialogUtils.showToast(this, "No Bookmarks found");
            }
        } else {
            DialogUtils.showToast(this, "No Bookmarks found");
        }
        // The cursor is closed on both the found and the not-found paths.
        webBookmarkNines.close();
    }

    /**
     * A group row of showGroupDialog: its types, its topics or (classes 11 and 12) its subjects.
     * Moved from brinoria.tnpsc.listeners.MultiClickListener 0.
     */
    public final void onGroupClick(final Context context, final TextView typeView, final String subject, final String group, final String cat) {
        // Routes a tapped group by cat code: SO goes to the term types; MA sends the three class
        // labels listed to topics of type "1" and others to types; for other codes one class label
        // goes straight to topics, two others open a subject list, and the rest go to types.
        // subject holds the mode and group the syllabus.
        if (cat.equals("SO")) {
            showTypeDialog(context, typeView.getText().toString(), subject, group, cat);
        } else if (cat.equals("MA")) {
            if (UiHelper.textEquals(typeView, "8 ஆம் வகுப்பு") || UiHelper.textEquals(typeView, "9 ஆம் வகுப்பு") || UiHelper.textEquals(typeView, "10 ஆம் வகுப்பு")) {
                showTopicDialog(context, typeView.getText().toString(), "1", subject, group, cat, "");
            } else {
                showTypeDialog(context, typeView.getText().toString(), subject, group, cat);
            }
        } else if (UiHelper.textEquals(typeView, "10 ஆம் வகுப்பு")) {
            showTopicDialog(context, typeView.getText().toString(), "1", subject, group, cat, "");
        } else if (UiHelper.textEquals(typeView, "11 ஆம் வகுப்பு") || UiHelper.textEquals(typeView, "12 ஆம் வகுப்பு")) {
            // The subject list shows subjects of type "1" for this group, syllabus and cat, with
            // each row's details line hidden.
            Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            Cursor newQuestions = PieChartUtils.queryAndAppend(new StringBuilder("SELECT DISTINCT subject FROM new_book_questions where group_name='").append(typeView.getText().toString()).append("' and type='1' and syllabus='").append(group).append("' and cat='"), cat, "'", dbHelper);
            int count = newQuestions.getCount();
            for (int row = 0; row < count; row++) {
                newQuestions.moveToPosition(row);
                View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.list_common1, null, false);
                final TextView textView = (TextView) inflate.findViewById(R.id.txttopicCommon);
                TextView detailsView = (TextView) inflate.findViewById(R.id.txtDetails2);
                textView.setText(newQuestions.getString(0));
                detailsView.setVisibility(View.GONE);
                DialogUtils.applyBaaminiFont(context, textView);
                // The first four subjects get style values 17, 16, 15 and 18; later rows keep the
                // default.
                if (row == 0) {
                    DialogUtils.applyButtonStyle(textView, 17);
                }
                if (row == 1) {
                    DialogUtils.applyButtonStyle(textView, 16);
                }
                if (row == 2) {
                    DialogUtils.applyButtonStyle(textView, 15);
                }
                if (row == 3) {
                    DialogUtils.applyButtonStyle(textView, 18);
                }
                // The row's own text is passed on so that the topic dialog filters by the subject
                // picked, as brinoria.tnpsc.listeners.SelectionClickListener 0 does.
                textView.setOnClickListener(v -> showTopicDialog(context, typeView.getText().toString(), "1", subject, group, cat, textView.getText().toString()));
                linearLayout.addView(inflate);
            }
            dialog.show();
        } else {
            showTypeDialog(context, typeView.getText().toString(), subject, group, cat);
        }
    }

    /**
     * A type row of showTypeDialog: the topics of that term. Moved from
     * brinoria.tnpsc.listeners.SelectionClickListener2 0.
     */
    public final void onTypeClick(Context topicDialogContext, String topic, TextView selectorLabel, String submodule, String paper, String term) {
        // topic is the group name, submodule the mode, paper the syllabus and term the cat code,
        // all passed on unchanged.
        System.out.println("#################paruvam" + topic);
        String type;
        // The three term labels map back to types "1" to "3", the inverse of showTypeDialog; any
        // other label, such as a row whose type had no case there, maps to "0".
        if (selectorLabel.getText().toString().equals("பருவம் 1")) {
            type = "1";
        } else if (UiHelper.textEquals(selectorLabel, "பருவம் 2")) {
            type = "2";
        } else if (UiHelper.textEquals(selectorLabel, "பருவம் 3")) {
            type = "3";
        } else {
            type = "0";
        }
        showTopicDialog(topicDialogContext, topic, type, submodule, paper, term, "");
    }

    /**
     * A group's checkbox in showTestDialog: adds or removes the group and its question count.
     * Moved from brinoria.tnpsc.listeners.CheckChangeListener 0.
     */
    public final void onGroupChecked(TextView subjectView, TextView countView, DiscreteSeekBar seekBar, TextView totalView, EditText countInput, boolean isChecked) {
        // Each check or uncheck updates selectedQuestions and questionCount, then sets the seek
        // bar, the total label and the count box to the new sum.
        String subject = subjectView.getText().toString();
        String countText = countView.getText().toString();
        // The same stripped form of the label is used when adding and when removing, so the
        // fragment removed matches the one added.
        String groupName = DialogUtils.stripFirstSentence(subject);
        System.out.println("str " + groupName);
        if (isChecked) {
            selectedQuestions = DialogStyler.appendFourAndBuild(new StringBuilder(), selectedQuestions, " or group_name='", groupName, "'");
            // The count label reads "Tot Ques : N"; removing the prefix leaves N. Checking groups
            // of 10 and 5 gives 15, and unchecking the first leaves 5.
            questionCount = Integer.parseInt(countText.replace("Tot Ques : ", "")) + questionCount;
        } else {
            // replace drops every occurrence of this group's fragment from the selection.
            selectedQuestions = selectedQuestions.replace(" or group_name='" + groupName + "'", "");
            questionCount -= Integer.parseInt(countText.replace("Tot Ques : ", ""));
        }
        seekBar.setMax(questionCount);
        // Progress is set to the new maximum, so each change selects all questions of the checked
        // groups until the user lowers it.
        seekBar.setProgress(questionCount);
        totalView.setText("" + questionCount);
        countInput.setText("" + questionCount);
        // The caret moves to the end of the new number.
        countInput.setSelection(countInput.getText().toString().length());
    }

    /** Moved from com.google.android.material.textfield.a_2 2. */
    public static void toggleCheckBox(CompoundButton checkBox) {
        // setChecked with a changed state fires the checkbox's OnCheckedChangeListener, so tapping
        // the label runs onGroupChecked just like tapping the box.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
