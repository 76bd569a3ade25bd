/*
 * Serves as one click listener for several unrelated screens, picking its action by the int mode
 * and reading three untyped Object slots whose meaning depends on that mode. Each branch casts the
 * slots to the types it needs, so the slots must match the mode. Mode 1 fills and shows a
 * topic-selection dialog for an ActivityTestTitle. Mode 2 checks the requested question count
 * against that activity's totalQuestions, stores the test settings in its contentManager and
 * starts Questions1_bamini. The remaining modes forward to methods on other screens.
 */
package Fragments;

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

import brinoria.tnpsc.listeners.ActionClickListener;
import brinoria.tnpsc.listeners.ClickDispatcher;
import brinoria.tnpsc.listeners.EmptyTextWatcher;
import brinoria.tnpsc.listeners.ProgressTextMirrorListener;
import brinoria.tnpsc.listeners.SeekBarToggleListener;

import brinoria.ActivityTestTitle;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.R;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Slot types by mode: 0 is ClickActions, String, Context; 1 is ActivityTestTitle,
     * CharSequence, Context; 2 is ActivityTestTitle, EditText, DiscreteSeekBar; 3 is the job
     * activity, String, TextView; 4 is Questions1_books, Dialog, EditText; any other mode is
     * Questions1_model, EditText, Dialog.
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public DialogClickListener(int mode, Object primary, Object secondary, Object tertiary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ClickActions.onTextContextClick((ClickActions) primary, (String) secondary, (Context) tertiary, view);
                break;
            case 1:
                ActivityTestTitle self = (ActivityTestTitle) primary;
                Context context = (Context) tertiary;
                CharSequence s = (CharSequence) secondary;

                // The title is trimmed, so surrounding whitespace does not stop it from matching
                // the two titles below.
                String strTitle = s.toString().trim();
                // The question mode is written before the title check, so titles that open no
                // dialog still leave it set to "test".
                self.contentManager.putString(context, "questionmode", "test");
                // Only these two syllabus titles go on to build the dialog; any other title ends
                // the click here.
                if (!strTitle.equals("பொதுத்தமிழ்") && !strTitle.equals("பொதுஅறிவு")) {
                    break;
                }
                // The filter and the total are reset so that each newly built dialog starts with
                // no topics counted.
                self.selectedFilter = "";
                self.totalQuestions = 0;
                // Returns one row per part: column 0 holds the part name and column 1 the number
                // of syllabus_title_id rows in it, ordered by part_id.
                Cursor cur = self.database.rawQuery("select distinct part,(count(syllabus_title_id))as syllabus_title_count  from new_book_questions where syllabus='" + strTitle + "' group by part order by part_id ");
                // createDialog sets the layout content before it returns, so the findViewById
                // calls that follow can find the layout's views.
                Dialog dialog = DialogFactory.createDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth, R.layout.common_topic_list1);
                EditText edtUser = (EditText) dialog.findViewById(R.id.userQues);
                TextView txtTot = (TextView) dialog.findViewById(R.id.totQues);
                DiscreteSeekBar seek = (DiscreteSeekBar) dialog.findViewById(R.id.seek1);
                // totalQuestions was just reset to 0, so the slider starts with a maximum of 0
                // until topics are checked.
                seek.setMax(self.totalQuestions);
                edtUser.setText("0");
                seek.setOnProgressChangeListener(new ProgressTextMirrorListener(edtUser));
                edtUser.addTextChangedListener(new EmptyTextWatcher());
                TextView txtStart = (TextView) dialog.findViewById(R.id.txtStart);
                View.OnClickListener l2 = new ClickDispatcher(self, edtUser, context, seek, 0);
                txtStart.setOnClickListener(l2);
                LinearLayout layList = (LinearLayout) dialog.findViewById(R.id.common_topicId);
                // Adds one inflated row to the dialog's list for each part row of the cursor,
                // moving to each position in turn.
                for (int i = 0; i < cur.getCount(); i++) {
                    cur.moveToPosition(i);
                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v1 = vi.inflate(R.layout.list_test_common2, null, false);
                    CheckBox checkbox = v1.findViewById(R.id.checkbox1);
                    TextView textView2 = v1.findViewById(R.id.checkboxtext);
                    textView2.setText("" + cur.getString(0));
                    DialogUtils.applyButtonStyle(textView2, 17);
                    TextView textView3 = v1.findViewById(R.id.txttotques);
                    // The count is compared as text, so only an exact "1" hides the total label; a
                    // part with 5 titles shows "Tot Ques : 5".
                    if (cur.getString(cur.getColumnIndexOrThrow("syllabus_title_count")).equals("1")) {
                        textView3.setVisibility(View.GONE);
                    } else {
                        textView3.setText("Tot Ques : " + cur.getString(1));
                    }
                    DialogUtils.applyBaaminiFont(context, textView2);
                    checkbox.setOnCheckedChangeListener(new SeekBarToggleListener(self, textView2, textView3, seek, txtTot, edtUser));
                    textView2.setOnClickListener(new ActionClickListener(1, checkbox));
                    layList.addView(v1);
                }
                // The cursor is closed after every row's strings have been copied into views,
                // before the dialog is shown.
                cur.close();
                dialog.show();
                break;
            case 2:
                ActivityTestTitle activity = (ActivityTestTitle) primary;
                EditText edtUserQues = (EditText) secondary;
                DiscreteSeekBar seek1 = (DiscreteSeekBar) tertiary;
                // The text is parsed as a decimal int, then checked in this order. For example,
                // with a total of 20, an entry of 25 gives "Invalid total questions". With a total
                // of 0 and an entry of 0, the first test fails and the second shows "Select any
                // topic and start test". With a total of 20 and an entry of 0, the third check
                // shows "Minimum question is 1".
                int userval = Integer.parseInt(edtUserQues.getText().toString());
                if (userval > activity.totalQuestions) {
                    DialogUtils.showToast(activity.self, "Invalid total questions");
                } else {
                    if (activity.totalQuestions == 0) {
                        DialogUtils.showToast(activity.self, "Select any topic and start test");
                    } else {
                        if (userval < 1) {
                            DialogUtils.showToast(activity.self, "Minimum question is 1");
                        } else {
                            System.out.println("Query Final : " + activity.selectedFilter);
                            activity.contentManager.putString(activity.self, "testtype", "test");
                            activity.contentManager.putString(activity.self, "questionmode", "test");
                            // The stored query is " and " followed by selectedFilter without its
                            // first three characters.
                            activity.contentManager.putString(activity.self, "query", " and " + activity.selectedFilter.substring(3));
                            // The count is stored as the field's raw text, not as the parsed int.
                            activity.contentManager.putString(activity.self, "userQues", "" + edtUserQues.getText().toString());
                            // All four preferences are written before the question activity is
                            // started.
                            activity.startActivity(new Intent(activity.self, Questions1_bamini.class));
                        }

                    }

                }
                break;
            case 3:
                Job_lib_Single_Job_View_Activity_New jobActivity = (Job_lib_Single_Job_View_Activity_New) primary;
                String pdfS1 = (String) secondary;
                Job_lib_Single_Job_View_Activity_New.onDetailTextClick(jobActivity, (TextView) tertiary, pdfS1, view);
                break;
            case 4: {
                ((Questions1_books) primary).onShareClick((Dialog) secondary, (EditText) tertiary); // cut into Questions1_books.onShareClick
                break;
            }
            default: {
                ((Questions1_model) primary).onGotoOk((EditText) secondary, (Dialog) tertiary); // cut into Questions1_model.onGotoOk
                break;
            }
        }
    }

    /**
     * Fixes mode 1 and stores the String as secondary and the Context as tertiary, matching the
     * mode 1 casts; a String passes the CharSequence cast.
     */
    public DialogClickListener(ActivityTestTitle primary, Context tertiary, String secondary) {
        mode = 1;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }
}
