/*
 * Routes the clicks of ActivityTestTitle's views through one listener, whose kind picks the
 * action. first and second carry views or a context, cast as each kind needs. PART and TOPIC pass
 * the subject text to the activity. The two bookmark kinds count bookmarked rows and open a
 * question screen only when the count is above zero. TEST_PARTS builds a dialog of part checkboxes
 * with a seek bar and wires TOGGLE and TEST_START listeners into it. TEST_START validates the
 * count and stores the test settings. SCIENCE_PRACTICE stores a category path and opens practice.
 */
package brinoria;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

import Fragments.DialogFactory;

import brinoria.tnpsc.AppUtils;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.R;
import brinoria.tnpsc.listeners.EmptyTextWatcher;
import brinoria.tnpsc.listeners.ProgressTextMirrorListener;
import brinoria.tnpsc.listeners.SeekBarToggleListener;

/**
 * The clicks of ActivityTestTitle, cut out of the merged dispatchers that served them (each
 * merged case hands on to the kind named beside it, except the two cases noted at TEST_PARTS and
 * TEST_START). first and second change meaning with kind.
 */
public final class TestTitleClickListener implements View.OnClickListener {
    /** Fragments.ViewDispatchClickListener 2, Fragments.ActionClickListener2 2: first is the subject TextView. */
    public static final int PART = 0;
    /** listeners.ClickHandler 2, Fragments.MainMenuClickListener 3: first is the subject TextView. */
    public static final int TOPIC = 1;
    /** material.textfield.a_2 3. */
    public static final int BOOKMARK = 2;
    /** material.search.j_2 2. */
    public static final int GT_GK_BOOKMARK = 3;
    /**
     * After Fragments.DialogClickListener 1, which keeps its own body: its start button is
     * listeners.ClickDispatcher 0, not TEST_START. first is the subject, second the Context.
     */
    public static final int TEST_PARTS = 4;
    /**
     * After listeners.ClickDispatcher 0, which keeps its own body: it stores the query without the
     * leading " and " and opens Questions1, not Questions1_bamini. first is the EditText, second the
     * DiscreteSeekBar.
     */
    public static final int TEST_START = 5;
    /** listeners.ActionClickListener 1: first is the CheckBox. */
    public static final int TOGGLE = 6;
    /** listeners.ActionClickListener2 1: first is the topic TextView, second the Context. */
    public static final int SCIENCE_PRACTICE = 7;

    /**
     * kind is one of the eight constants above. The switch has no default, so any other value does
     * nothing.
     */
    public final int kind;
    public final ActivityTestTitle title;
    /**
     * first and second are cast per kind in onClick. A mismatched type throws ClassCastException
     * at click time.
     */
    public final Object first;
    public final Object second;

    public TestTitleClickListener(int kind, ActivityTestTitle title, Object first, Object second) {
        this.kind = kind;
        this.title = title;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // PART and TOPIC hand the subject's text to the activity, together with the clicked
            // view's context.
            case PART: {
                ActivityTestTitle t = title;
                TextView tv = (TextView) first;

                t.showPartDialog(view.getContext(), tv.getText().toString());
                return;
            }
            case TOPIC: {
                TextView textView = (TextView) first;
                title.openTopic(view.getContext(), textView.getText());
                return;
            }
            case BOOKMARK: {
                // count(*) without GROUP BY yields exactly one row, so the count itself decides:
                // zero gives the toast. Each path closes the cursor once, and the success path
                // closes it before startActivity.
                Cursor cursor = title.database.getQry("select count(*) from new_book_questions where bookmark='1'");
                if (cursor.getCount() != 0) {
                    cursor.moveToPosition(0);
                    if (cursor.getInt(0) != 0) {
                        cursor.close();
                        title.prefs.putString(title, "questionmode", "bm_nbq_ccse4_2");
                        title.startActivity(new Intent(title, Questions1.class));
                        return;
                    }
                }
                cursor.close();
                DialogUtils.showToast(title, "No Bookmarks found");
                return;
            }
            case GT_GK_BOOKMARK: {
                // Open the bookmarked questions if there are any
                ActivityTestTitle v = title;
                // The count is limited to active, bookmarked rows whose sub_cat1 is one of two
                // stored category values.
                Cursor cursor = v.database.getQry(
                        "select count(*) from questions where isactive='1'  and bookmark='1' and (sub_cat1='" + "nghJj; jkpo;;" + "' or sub_cat1='" + "nghJ mwpT" + "')");
                if (cursor.getCount() != 0) {
                    cursor.moveToPosition(0);
                    if (cursor.getInt(0) != 0) {
                        // The same OR clause that was counted is saved as sub_cat1. The lower
                        // levels are blanked, the level is set to 1 and the mode to bookmark
                        // before Questions1_bamini opens.
                        v.contentManager.putString(v, "sub_cat1", "(sub_cat1='" + "nghJj; jkpo;;" + "' or sub_cat1='" + "nghJ mwpT" + "')");
                        v.contentManager.putString(v, "sub_cat2", "");
                        v.contentManager.putString(v, "sub_cat3", "");
                        v.contentManager.putString(v, "sub_cat4", "");
                        v.contentManager.putString(v, "sub_cat_level", "1");
                        v.contentManager.putString(v, "questionmode", "bookmark");
                        v.contentManager.putString(v.self, "newbook", "yes");
                        Intent intent = new Intent(v, Questions1_bamini.class);
                        v.startActivity(intent);
                    } else {
                        AppUtils.showToast(v, "No Bookmarks found");
                    }
                } else {
                    AppUtils.showToast(v, "No Bookmarks found");
                }
                cursor.close();
                return;
            }
            case TEST_PARTS: {
                ActivityTestTitle self = title;
                Context context = (Context) second;
                CharSequence s = (CharSequence) first;

                String strTitle = s.toString().trim();
                // questionmode becomes test before the subject check, so it is stored even when
                // the subject is neither name and break ends the click.
                self.contentManager.putString(context, "questionmode", "test");
                if (!strTitle.equals("பொதுத்தமிழ்") && !strTitle.equals("பொதுஅறிவு")) {
                    break;
                }
                // TEST_START reads these same static fields, so each dialog starts with no filter
                // and zero selected questions.
                self.selectedFilter = "";
                self.totalQuestions = 0;
                // Returns one row per part, in part_id order. Column 0 is the part name, and
                // column 1 (syllabus_title_count) is the number of syllabus_title_id values in
                // that part.
                Cursor cur = self.database.getQry("select distinct part,(count(syllabus_title_id))as syllabus_title_count  from new_book_questions where syllabus='" + strTitle + "' group by part order by part_id ");
                Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list1);
                EditText edtUser = (EditText) dialog.findViewById(R.id.userQues);
                TextView txtTot = (TextView) dialog.findViewById(R.id.totQues);
                DiscreteSeekBar seek = (DiscreteSeekBar) dialog.findViewById(R.id.seek1);
                // The seek bar's max starts at the reset total of 0, and the count field at "0".
                seek.setMax(self.totalQuestions);
                edtUser.setText("0");
                seek.setOnProgressChangeListener(new ProgressTextMirrorListener(edtUser));
                edtUser.addTextChangedListener(new EmptyTextWatcher());
                TextView txtStart = (TextView) dialog.findViewById(R.id.txtStart);
                // Start checks the input and launches through TEST_START, with the count field as
                // first and the seek bar as second.
                View.OnClickListener l2 = new TestTitleClickListener(TEST_START, self, edtUser, seek);
                txtStart.setOnClickListener(l2);
                LinearLayout layList = (LinearLayout) dialog.findViewById(R.id.common_topicId);
                for (int i = 0; i < cur.getCount(); i++) {
                    cur.moveToPosition(i);
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v1 = vi.inflate(R.layout.list_test_common2, null, false);
                    CheckBox checkbox = v1.findViewById(R.id.checkBox1);
                    TextView textView2 = v1.findViewById(R.id.checkboxtext);
                    textView2.setText("" + cur.getString(0));
                    DialogUtils.applyButtonStyle(textView2, 17);
                    TextView textView3 = v1.findViewById(R.id.txtTotQues);
                    // A part with a count of "1" hides its total. Otherwise the total is shown,
                    // e.g. "Tot Ques : 12".
                    if (cur.getString(cur.getColumnIndexOrThrow("syllabus_title_count")).equals("1")) {
                        textView3.setVisibility(View.GONE);
                    } else {
                        textView3.setText("Tot Ques : " + cur.getString(1));
                    }
                    DialogUtils.applyBaaminiFont(context, textView2);
                    // Each checkbox gets a SeekBarToggleListener holding this dialog's label,
                    // total text, seek bar, total view and count field.
                    checkbox.setOnCheckedChangeListener(new SeekBarToggleListener(self, textView2, textView3, seek, txtTot, edtUser));
                    // Tapping the label toggles the checkbox through TOGGLE.
                    textView2.setOnClickListener(new TestTitleClickListener(TOGGLE, self, checkbox, null));
                    layList.addView(v1);
                }
                cur.close();
                dialog.show();
                return;
            }
            case TEST_START: {
                ActivityTestTitle at = title;
                EditText ev = (EditText) first;
                DiscreteSeekBar dsb = (DiscreteSeekBar) second;
                Context context = at;

                // Checks run in order and stop at the first failure: exceedsCount on the typed
                // count against the static total, then a zero total, then a count below 1.
                if (Utils.exceedsCount(ev.getText().toString(), ActivityTestTitle.totalQuestions)) {
                    DialogUtils.showToast(context, "Invalid total questions");
                } else if (ActivityTestTitle.totalQuestions == 0) {
                    DialogUtils.showToast(context, "Select any topic and start test");
                } else if (Integer.parseInt(ev.getText().toString()) < 1) {
                    DialogUtils.showToast(context, "Minimum question is 1");
                } else {

                    System.out.println("Query Final : " + ActivityTestTitle.selectedFilter);

                    // testtype and questionmode are both set to test. query and userQues carry the
                    // filter and the typed count to Questions1_bamini.
                    at.sharedPreference.putString(context, "testtype", "test");
                    at.sharedPreference.putString(context, "questionmode", "test");
                    // The stored query replaces the leading " or" of selectedFilter with " and ";
                    // the parts live in new_book_questions, which Questions1_bamini reads.
                    at.sharedPreference.putString(context, "query", " and " + ActivityTestTitle.selectedFilter.substring(3));
                    at.sharedPreference.putString(context, "userQues", ev.getText().toString() + "");
                    at.startActivity(new Intent(context, Questions1_bamini.class));
                }
                return;
            }
            case TOGGLE: {
                CheckBox dialogCheckBox = (CheckBox) first;
                // setChecked with a changed state fires the checkbox's OnCheckedChangeListener,
                // just as a direct tap would.
                dialogCheckBox.setChecked(!dialogCheckBox.isChecked());
                return;
            }
            case SCIENCE_PRACTICE: {
                ActivityTestTitle mParent = title;
                final TextView finalTxt = (TextView) first;
                Context mContext = (Context) second;
                // The three upper levels are written to the static fields before the match below,
                // so they keep these values even when no subject matches.
                ActivityTestTitle.subCat1 = "nghJ mwpT";
                ActivityTestTitle.subCat2 = "ghlj;jpl;l tpdhf;fs;";
                ActivityTestTitle.subCat3 = "nghJ mwptpay;";
                // The fourth category is taken from the subject named in the clicked text
                boolean noMatch = false;
                // The first of four substrings found in the text, checked in this order, becomes
                // subCat4. If none is found, nothing is stored and nothing opens.
                if (finalTxt.getText().toString().contains(",aw;gpay;")) {
                    ActivityTestTitle.subCat4 = ",aw;gpay;";
                } else if (finalTxt.getText().toString().contains("Ntjpapay;")) {
                    ActivityTestTitle.subCat4 = "Ntjpapay;";
                } else if (finalTxt.getText().toString().contains("jhtutpay;")) {
                    ActivityTestTitle.subCat4 = "jhtutpay;";
                } else if (finalTxt.getText().toString().contains("tpyq;fpay;")) {
                    ActivityTestTitle.subCat4 = "tpyq;fpay;";
                } else {
                    noMatch = true;
                }
                if (!noMatch) {
                    mParent.sharedPreference.putString(mContext, "questionmode", "practice");
                    // Mode practice is stored, then all five levels with 4 as the last argument.
                    // subCat5 is passed as it already stands, because this case does not set it.
                    DialogUtils.saveSubCategories(mContext, ActivityTestTitle.subCat1, ActivityTestTitle.subCat2, ActivityTestTitle.subCat3,
                            ActivityTestTitle.subCat4, ActivityTestTitle.subCat5, 4);
                    mParent.startActivity(new Intent(mContext, Questions1_bamini.class));
                }
                return;
            }
        }
    }
}
