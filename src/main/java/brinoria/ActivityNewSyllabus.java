package brinoria;

import Fragments.DialogFactory;
import Fragments.MainMenuClickListener;
import Fragments.SecondaryDispatchClickListener;
import Fragments.SyllabusClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import discreteseekbar.DiscreteSeekBar;

import app.clicks.MultiActionClickListener;

import brinoria.tnpsc.listeners.ActionClickListener;
import brinoria.tnpsc.listeners.BookQuestionClickListener;
import brinoria.tnpsc.listeners.CheckChangeListener;
import brinoria.tnpsc.listeners.ClickHandler;
import brinoria.tnpsc.listeners.EmptyTextWatcher2;
import brinoria.tnpsc.listeners.MenuClickListener;
import brinoria.tnpsc.listeners.MultiClickListener;
import brinoria.tnpsc.listeners.SeekBarSyncListener;
import brinoria.tnpsc.listeners.SelectionClickListener2;
import brinoria.tnpsc.listeners.SwitchClickListener;
import brinoria.tnpsc.listeners.TestStartListener;
import brinoria.tnpsc.listeners.TopicClickListener;

import brinoria.tnpsc.R;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.PrefsHelper;

/**
 * Hosts the new-syllabus menu. Each show method builds its dialog from local question or book rows
 * and passes this activity to the listeners it attaches.
 */
public class ActivityNewSyllabus extends AppCompatActivity {

    public static final int DEFAULT_PROGRESS;
    /**
     * Set only in onCreate. showTestDialog uses it as its Context, so calling that method before
     * onCreate throws NullPointerException.
     */
    public ActivityNewSyllabus activity = null;
    public PrefsHelper preferences = new PrefsHelper();
    public Cursor listCursor, detailCursor;
    /**
     * Created in onCreate and replaced in showSubCategoryDialog; the other dialog methods query
     * through it and need it set.
     */
    public DatabaseHelper dbHelper;
    public String selectedCategory = "", selectedQuestions = "";
    public int questionCount = 0;
    public String topicTitle = "";

    static {
        // Initial text of the question-count field in showTestDialog.
        DEFAULT_PROGRESS = 0;
    }

    /**
     * Lists each distinct group_name for one cat and syllabus as a green row. Here name filters
     * syllabus and category filters cat.
     */
    public final void showGroupDialog(final Context context1,
                                 final String check_sub, final String name,
                                 final String category) {
        System.out.println("ma " + check_sub + name + category);
        Cursor cursor;
        Dialog dialog;
        // Holds one slot per cursor row; more than 100000 rows throws
        // ArrayIndexOutOfBoundsException.
        TableRow[] tr = new TableRow[100000];
        LayoutInflater inflater;
        TextView txt;
        RelativeLayout real;
        cursor = dbHelper.rawQuery("SELECT DISTINCT group_name FROM new_book_questions where cat='" + category + "' and syllabus='" + name + "' ");
        System.out.println("maw SELECT DISTINCT group_name FROM new_book_questions where cat='" + category + "' and syllabus='" + name + "'");
        dialog = new Dialog(context1, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.common_topic_list);
        TableLayout tl = new TableLayout(context1);
        tl.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tl.setStretchAllColumns(true);
        LinearLayout lnr = ((LinearLayout) dialog.findViewById(R.id.common_topicId));
        lnr.addView(tl);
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
            // The tag carries a SQL condition on this row's group_name and the given category, and
            // the TextView holding it is passed to the listener.
            txt.setTag("group_name = '" + cursor.getString(cursor.getColumnIndexOrThrow("group_name")) + "' and cat='" + category + "'");
            txt.setOnClickListener(new MultiClickListener(ActivityNewSyllabus.this, category, context1, txt, check_sub, name));
            tr[i].addView(layout);
            tl.addView(tr[i]);

        }
        dialog.show();

    }


    /**
     * Lists the distinct title_1 values for one group and type. Unlike showGroupDialog, check_sub
     * filters syllabus here and name filters cat.
     */
    public final void showTopicDialog(final Context context, final String groupName, final String type, final String category, final String check_sub, final String name, final String search_subject) {

        System.out.println("##############################gggg" + groupName);
        System.out.println("##############################gggg".concat(type));
        System.out.println("##############################gggg" + category);
        Cursor cursor;
        // Only these two group names add the subject filter; for any other group, search_subject
        // is ignored.
        if (groupName.equalsIgnoreCase("11 ஆம் வகுப்பு") || groupName.equalsIgnoreCase("12 ஆம் வகுப்பு")) {
            cursor = dbHelper.rawQuery("SELECT DISTINCT title_1 FROM new_book_questions where group_name='" + groupName + "' and type='" + type + "'" + "and syllabus='" + check_sub + "' and cat='" + name + "'" + "and subject='" + search_subject + "'");
        } else {
            cursor = dbHelper.rawQuery("SELECT DISTINCT title_1 FROM new_book_questions where group_name='" + groupName + "' and type='" + type + "'" + "and syllabus='" + check_sub + "' and cat='" + name + "'");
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

            // title_1 marks a display line break with the literal "/n", not a newline. txt shows
            // the first two parts on two lines, while txt2 keeps the whole title. A title whose
            // only "/n" is at its end splits into one part, so temp[1] throws
            // ArrayIndexOutOfBoundsException.
            if (cursor.getString(cursor.getColumnIndexOrThrow("title_1")).contains("/n")) {
                String result = cursor.getString(cursor.getColumnIndexOrThrow("title_1"));
                String[] temp = result.split("/n");
                txt.setText(temp[0] + "\n" + temp[1]);
                txt2.setText(result);

            } else {
                txt.setText(cursor.getString(cursor.getColumnIndexOrThrow("title_1")));
                txt2.setText(cursor.getString(cursor.getColumnIndexOrThrow("title_1")));

            }

            // The listener gets txt2, which holds the unsplit title rather than the displayed
            // text.
            txt.setOnClickListener(new BookQuestionClickListener(context, txt2, groupName, type, check_sub, name, category, this));

            lnr.addView(layout);

        }
        dialog.show();

    }

    /**
     * Replaces dbHelper and preferences with instances built from the given context. It then lists
     * each sub_cat1 of catId, with count(sub_cat2) in column 1.
     */
    public final void showSubCategoryDialog(final Context context, String catId) {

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

        // The integer cast orders by number, so sub_cat1_id "10" follows "9" rather than "1".
        cursor = dbHelper.rawQuery("select distinct(sub_cat1),count(sub_cat2) from books_new where catid='" + catId + "' group by sub_cat1 order by cast (sub_cat1_id as integer)");

        int l = cursor.getCount();
        for (i = 0; i < l; i++) {
            cursor.moveToPosition(i);
            inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.list_common1, null, false);
            txt = layout.findViewById(R.id.txttopicCommon);
            txtDetails = layout.findViewById(R.id.txtDetails2);

            // Only catId "2", "3" and "4" get special styling. Other ids keep the inflated
            // defaults, with txtDetails visible but unset.
            switch (catId) {
                case "2":
                    txtDetails.setVisibility(View.INVISIBLE);
                    DialogUtils.applyButtonStyle(txt, 16);
                    break;
                case "3":
                    txt.setBackgroundResource(R.color.book_c3);
                    // For catId "3", the first four rows hide the detail line and later rows show
                    // the count, e.g. "Sub Categories : 5".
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
            // Runs after the switch, so for catId "2" it follows the call with 16.
            DialogUtils.applyButtonStyle(txt, 15);
            DialogUtils.applyBaaminiFont(context, txt);
            txt.setOnClickListener(new TopicClickListener(this, txt, context, catId));

            lnr.addView(layout);

        }

        dialog.show();

    }

    /**
     * Sets questionmode to "test" and clears selectedQuestions and questionCount before any
     * checkbox listener is attached, so each opening starts from an empty selection.
     */
    public final void showTestDialog(final String selected, final String check_sub) {
        preferences.putString(activity, "questionmode", "test");
        selectedQuestions = "";
        questionCount = 0;
        Dialog dialog = new Dialog(activity,
                android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.common_topic_list1);
        EditText edt = dialog.findViewById(R.id.userQues);
        TextView totalque = dialog.findViewById(R.id.totQues);
        DiscreteSeekBar sk = dialog.findViewById(R.id.seek1);
        // The bar starts at max 0 and the field at DEFAULT_PROGRESS; both are handed to the start
        // and checkbox listeners below.
        sk.setMax(0);
        edt.setText(DEFAULT_PROGRESS + "");
        sk.setOnProgressChangeListener(new SeekBarSyncListener(edt));
        edt.addTextChangedListener(new EmptyTextWatcher2());
        TextView split = (TextView) dialog.findViewById(R.id.txtStart);
        split.setOnClickListener(new TestStartListener(
                ActivityNewSyllabus.this,
                edt, sk, check_sub,selected));
        LayoutInflater inflater;
        LinearLayout lnr = ((LinearLayout) dialog.findViewById(R.id.common_topicId));
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout1 = inflater.inflate(R.layout.list_common_heading, null, false);
        TextView txt1 = (layout1).findViewById(R.id.tvTitleHead);
        txt1.setVisibility(View.GONE);
        lnr.addView(layout1);
        System.out.println("---query test name : " + "SELECT DISTINCT group_name FROM new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "'");
        Cursor returncursor = dbHelper.rawQuery("SELECT DISTINCT group_name FROM new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "'");
        returncursor.close();
        System.out.println("---query test count : "+"select distinct group_name, count(ques) from new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "' group by group_name order by cast (ques_id as integer)");
        // Grouping gives one row per group_name with its question count in column 1. Here
        // check_sub filters cat and selected filters syllabus.
        Cursor cursor = dbHelper.rawQuery("select distinct group_name, count(ques) from new_book_questions where cat='" + check_sub + "'and syllabus='" + selected + "' group by group_name order by cast (ques_id as integer)");
        int len = cursor.getCount();
        for (int i = 0; i < len; i++) {
            cursor.moveToPosition(i);
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.list_test_common2, null, false);
            CheckBox txt = (layout).findViewById(R.id.checkbox1);
            TextView txt4 = (layout).findViewById(R.id.checkboxtext);
            txt4.setText("" + cursor.getString(0));
            // The style argument grows with the number of groups: three groups pass 18.
            DialogUtils.applyButtonStyle(txt4, 15 + len);
            TextView txt5 = (layout).findViewById(R.id.txttotques);
            txt5.setText("Tot Ques : " + cursor.getString(1));
            DialogUtils.applyBaaminiFont(activity, txt4);
            txt.setOnCheckedChangeListener(new CheckChangeListener(ActivityNewSyllabus.this, txt4, txt5, sk, totalque, edt, 0));
            txt4.setOnClickListener(new com.google.android.material.textfield.a_2(2, txt));
            lnr.addView(layout);
        }
        cursor.close();
        dialog.show();

    }

    /**
     * Lists the distinct type values of one group. Only "1", "2" and "3" get a label; any other
     * value keeps the layout's text.
     */
    public final void showTypeDialog(final Context context1, final String groupName, final String category, final String check_sub, final String name) {
        Cursor cursor;
        cursor = dbHelper.rawQuery("SELECT DISTINCT type FROM new_book_questions where group_name='" + groupName + "'and syllabus='" + check_sub + "' and cat='" + name + "'");
        Dialog dialog = DialogFactory.createDialog(context1, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth,
                R.layout.common_topic_list);
        LayoutInflater inflater;
        TextView txt;
        TableLayout tl = new TableLayout(context1);
        tl.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tl.setStretchAllColumns(true);
        // Same bound as in showGroupDialog: more than 100000 types throws
        // ArrayIndexOutOfBoundsException.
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
            // As in showGroupDialog, the tag holds a SQL condition, here on type and cat, with
            // name as the cat value.
            txt.setTag("type = '" + cursor.getString(cursor.getColumnIndexOrThrow("type")) + "' and cat='" + name + "'");
            txt.setOnClickListener(new SelectionClickListener2(ActivityNewSyllabus.this, groupName, txt, context1, category, check_sub, name));
            tr[i].addView(layout);
            tl.addView(tr[i]);
        }

        dialog.show();

    }

    /**
     * Stores the title under "topic_title", then shows four actions whose colour depends on cat1.
     * Values other than "GK", "SO" and "MA" keep the layout's backgrounds.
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
        // Read back from the TextView, so the stored value is the displayed text as a String.
        topicTitle = textTitle.getText().toString();
        preferences.putString(context, "topic_title", "" + topicTitle);
        text1.setText("குறிப்புகள்");
        text2.setText("கேள்வி - பதில்");
        text3.setText("பயிற்சி");
        textTest.setText("தேர்வு");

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
        text1.setOnClickListener(new SyllabusClickListener(1, this, cat1, context));
        text2.setOnClickListener(new SwitchClickListener(0, this, context, cat1));
        text3.setOnClickListener(new MenuClickListener(0, this, context, cat1));
        textTest.setOnClickListener(new ClickHandler(1, this, cat1));

        dialog.show();

    }

    /**
     * Both feature requests must come before setContentView, or the window rejects them with an
     * AndroidRuntimeException. The transparent background and finishing on an outside touch make
     * this activity look and close like a dialog.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(true);
        setContentView(R.layout.layout_new_syllabus);
        // Must be set before any listener can open showTestDialog, which uses activity as its
        // Context.
        activity = this;
        dbHelper = new DatabaseHelper(this);

        TextView txtTamil = (TextView) findViewById(R.id.text_new_syllabus_tamil);
        TextView txtScience = (TextView) findViewById(R.id.text_new_syllabus_science);
        TextView txtSocial = (TextView) findViewById(R.id.text_new_syllabus_social);
        TextView txtMaths = (TextView) findViewById(R.id.text_new_syllabus_maths);
        TextView txtNbq = (TextView) findViewById(R.id.bm_nbq);


        txtTamil.setOnClickListener(new SecondaryDispatchClickListener(2, this, txtTamil));

        txtScience.setOnClickListener(new ClickHandler(0, this, txtScience));

        txtSocial.setOnClickListener(new MainMenuClickListener(1, this, txtSocial));

        txtMaths.setOnClickListener(new MultiActionClickListener(1, this, txtMaths));

        txtNbq.setOnClickListener(new ActionClickListener(0,this));


    }


}
