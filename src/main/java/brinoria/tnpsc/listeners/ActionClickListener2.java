/*
 * Runs one of several click actions, chosen by the integer mode and driven by three untyped slots
 * whose meaning changes with the mode. Each branch casts first, second and third to the types its
 * mode expects, so a listener built with the wrong objects fails with a ClassCastException only
 * when it is clicked. Modes 0 to 6 are handled inline or passed to a static handler on another
 * class. Every other value goes to AptitudeHomeClickListener.PracticeTopicClickListener. The
 * fields are final, so an instance keeps one behaviour for its whole life.
 */
package brinoria.tnpsc.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import brinoria.ActivityNewSyllabus;
import brinoria.ActivityTestTitle;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Common_Filter_Adapter;
import brinoria.tnpsc.Content_Show_other;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.R;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.AppUtils;
import brinoria.tnpsc.Utils;
import utils.ContentFullScreenCallback;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value outside 0 to 6, negatives included, takes the final
     * else branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores arg1 in third and arg2 in second, the reverse of the four-argument constructor, so
     * mode 3 built this way is called as (activity, jobCode, textView, 3).
     */
    public ActionClickListener2(AppCompatActivity context, Object arg1, Object arg2, int mode) {
        this.mode = mode;
        this.first = context;
        this.third = arg1;
        this.second = arg2;
    }

    public ActionClickListener2(int mode,Object arg1, Object arg2, Object arg3) {
        this.mode = mode;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            // Mode 0 needs a Context in second and the String passed as the last argument of
            // showGroupDialog in third.
            Context parent = (Context) second;
            final String t = (String) third;
            ((ActivityNewSyllabus) first).showGroupDialog(parent, "pra", "திறனாய்வு", t);
        }else if (mode == 1) {
            // moved into brinoria.TestTitleClickListener (SCIENCE_PRACTICE)
            new brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.SCIENCE_PRACTICE, (ActivityTestTitle) first, third, second).onClick(v);
        }else if (mode == 2) {
            ActivityTestTitle mParent = (ActivityTestTitle) first;
            String sub_cat1 = (String) third;
            View txt = (TextView) second;
            // Matches notes on sub_cat1 from third and on sub_cat3 taken from the tag of the view
            // in second; that tag must be non-null or toString throws.
            final Cursor noteCursor = mParent.dbHelper.getQry("select content from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + txt.getTag().toString() + "'");
            // Only the first matching row is used; with no rows nothing opens, but the cursor is
            // still closed below.
            if (noteCursor.getCount() != 0) {
                noteCursor.moveToFirst();
                Intent intent = new Intent(mParent, Content_Show_other.class);
                // The note's content column is sent under the extra key "title".
                intent.putExtra("title", noteCursor.getString(0));
                mParent.startActivity(intent);
            }
            noteCursor.close();
        }else if (mode == 3){
            final Job_lib_Single_Job_View_Activity_New adapter = (Job_lib_Single_Job_View_Activity_New) first;
            final String jcode = (String) third;
            final TextView txt = (TextView) second;
            // Forwards the activity, the TextView, the job code and the clicked view to the
            // activity's static handler.
            Job_lib_Single_Job_View_Activity_New.onTextClick(adapter, txt, jcode, v);

        }else if (mode == 4){
            final Job_lib_Job_Common_Filter_Adapter.MyViewHolder rList = (Job_lib_Job_Common_Filter_Adapter.MyViewHolder) second;
            final Job_lib_Job_Common_Filter_Adapter mParent = (Job_lib_Job_Common_Filter_Adapter) first;
            HashMap d = (HashMap) third;
            // Mode 4 takes the view holder from second, the adapter from first and a raw HashMap
            // from third.
            Job_lib_Job_Common_Filter_Adapter.onItemClick(rList, mParent, d, v);
        }else if (mode == 5){
            Questions1 mParent = (Questions1) first;
            final EditText editText = (EditText) second;
            final Dialog dialog = (Dialog) third;
            // Blank or whitespace-only input shows a prompt and leaves the dialog open.
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToast(mParent, "Please enter question no");
            } else {
                // Only 0 <= pos < totalQues moves; negative results and results not below the
                // total get the same range message, e.g. with totalQues 20, pos 19 is accepted and
                // pos 20 rejected.
                int pos = Utils.goToIndex(editText.getText().toString());
                if (pos < 0) {
                    AppUtils.showToast(mParent, "You can go from 1 to " + mParent.totalQues + " questions only");
                } else {
                    if (mParent.totalQues > pos) {
                        // vall is updated before questionview so the activity's stored position
                        // matches the question shown; the dialog closes only on this path.
                        mParent.vall = pos;
                        mParent.questionview(pos);
                        dialog.dismiss();
                    } else {
                        AppUtils.showToast(mParent, "You can go from 1 to " + mParent.totalQues + " questions only");
                    }
                }
            }
        } else if (mode == 6) {
            // Mirrors mode 5 for Questions1_bamini, using totalQuestions, currentPosition and
            // loadQuestion.
            Questions1_bamini mParent = (Questions1_bamini) first;
            final EditText editText = (EditText) second;
            final Dialog dialog = (Dialog) third;
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToast(mParent, "Please enter question no");
            } else {
                int pos = Utils.goToIndex(editText.getText().toString());
                if (pos < 0) {
                    AppUtils.showToast(mParent, "You can go from 1 to " + mParent.totalQuestions + " questions only");
                } else {
                    if (mParent.totalQuestions > pos) {
                        mParent.currentPosition = pos;
                        mParent.loadQuestion(pos);
                        dialog.dismiss();
                    } else {
                        AppUtils.showToast(mParent, "You can go from 1 to " + mParent.totalQuestions + " questions only");
                    }
                }
            }
        } else {
            // moved into AptitudeHomeClickListener.PracticeTopicClickListener
            new AptitudeHomeClickListener.PracticeTopicClickListener((QueryState) first, (Activity) second, (TextView) third).onClick(v);
        }
    }

}
