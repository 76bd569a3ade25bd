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
import utils.ContentFullScreenCallback;

/**
 * Click handler that picks one of several actions by mode. The meaning of first, second and third
 * depends on the mode, and each branch casts them to the types it expects.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This constructor stores arg1 in third and arg2 in second, the reverse of the other
     * constructor. Callers must pass arguments in the order the chosen branch reads them.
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
        // Modes 0 to 6 each have their own branch. Any other value falls through to the QueryState
        // branch at the end.
        if (mode == 0) {
            Context parent = (Context) second;
            final String t = (String) third;
            ((ActivityNewSyllabus) first).showGroupDialog(parent, "pra", "திறனாய்வு", t);
        }else if (mode == 1) {
            ActivityTestTitle mParent = (ActivityTestTitle) first;
            final TextView finalTxt = (TextView) third;
            Context mContext = (Context) second;
            // The first three categories are set before the subject check, so they stay changed
            // even when no subject matches.
            ActivityTestTitle.subCat1 = "nghJ mwpT";
            ActivityTestTitle.subCat2 = "ghlj;jpl;l tpdhf;fs;";
            ActivityTestTitle.subCat3 = "nghJ mwptpay;";
            // The fourth category is taken from the subject named in the clicked text
            boolean noMatch = false;
            // Checks run in this order, so text containing more than one marker takes the first
            // one that matches.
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
            // With no matching subject nothing is saved or opened.
            if (!noMatch) {
                mParent.sharedPreference.putString(mContext, "questionmode", "practice");
                AppUtils.saveQuestionSettings(mContext, ActivityTestTitle.subCat1, ActivityTestTitle.subCat2, ActivityTestTitle.subCat3,
                        ActivityTestTitle.subCat4, ActivityTestTitle.subCat5, 4);
                mParent.startActivity(new Intent(mContext, Questions1_bamini.class));
            }
        }else if (mode == 2) {
            ActivityTestTitle mParent = (ActivityTestTitle) first;
            String sub_cat1 = (String) third;
            View txt = (TextView) second;
            // The clicked view's tag gives the sub_cat3 value. Only the first matching note is
            // shown, and nothing happens when there are no rows.
            final Cursor noteCursor = mParent.dbHelper.getCursor("select content from notes where sub_cat1='" + sub_cat1 + "' and sub_cat3='" + txt.getTag().toString() + "'");
            if (noteCursor.getCount() != 0) {
                noteCursor.moveToFirst();
                Intent intent = new Intent(mParent, Content_Show_other.class);
                intent.putExtra("title", noteCursor.getString(0));
                mParent.startActivity(intent);
            }
        }else if (mode == 3){
            final Job_lib_Single_Job_View_Activity_New adapter = (Job_lib_Single_Job_View_Activity_New) first;
            final String jcode = (String) third;
            final TextView txt = (TextView) second;
            Job_lib_Single_Job_View_Activity_New.onTextClick(adapter, txt, jcode, v);

        }else if (mode == 4){
            final Job_lib_Job_Common_Filter_Adapter.MyViewHolder rList = (Job_lib_Job_Common_Filter_Adapter.MyViewHolder) second;
            final Job_lib_Job_Common_Filter_Adapter mParent = (Job_lib_Job_Common_Filter_Adapter) first;
            HashMap d = (HashMap) third;
            Job_lib_Job_Common_Filter_Adapter.onItemClick(rList, mParent, d, v);
        }else if (mode == 5){
            Questions1 mParent = (Questions1) first;
            final EditText editText = (EditText) second;
            final Dialog dialog = (Dialog) third;
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToast(mParent, "Please enter question no");
            } else {
                // Converts the typed number, which counts from 1, to a position that counts from
                // 0. With 20 questions, "20" gives 19 and is accepted, "21" gives 20 and is
                // rejected, and "0" gives -1 and is rejected.
                int pos = Integer.parseInt(editText.getText().toString()) - 1;
                if (pos < 0) {
                    AppUtils.showToast(mParent, "You can go from 1 to " + mParent.totalQuestions + " questions only");
                } else {
                    if (mParent.totalQuestions > pos) {
                        mParent.currentPosition = pos;
                        mParent.loadQuestion(pos);
                        // The dialog closes only after a successful jump, so the user can correct
                        // an out-of-range entry.
                        dialog.dismiss();
                    } else {
                        AppUtils.showToast(mParent, "You can go from 1 to " + mParent.totalQuestions + " questions only");
                    }
                }
            }
        } else if (mode == 6) {
            Questions1_bamini mParent = (Questions1_bamini) first;
            final EditText editText = (EditText) second;
            final Dialog dialog = (Dialog) third;
            if (editText.getText().toString().trim().equals("")) {
                AppUtils.showToast(mParent, "Please enter question no");
            } else {
                // Same conversion from 1-based to 0-based and the same range check as mode 5, but
                // for the other question screen.
                int pos = Integer.parseInt(editText.getText().toString()) - 1;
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
            final QueryState mParent = (QueryState) first;
            Activity activity = (Activity) second;
            final TextView txtSub3 = (TextView) third;
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.common_topic_list);
            LinearLayout list = (LinearLayout) dialog.findViewById(R.Ids.common_topicId);

            mParent.orderBy = txtSub3.getText().toString();
            // Columns: 0 sub_cat4, 1 sub_cat2, 2 total questions, 3 attended, 4 correct, 5 wrong,
            // 6 skipped, 7 not attempted. The union gives score rows with a total of 0 and count
            // rows with scores of 0. Grouping by sub_cat4 then sums the totals for each topic, and
            // the rows are ordered by the numeric topic id.
            Cursor topicCursor = mParent.dbHelper.getCursor("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), x.attended, x.correctans, x.wrong, x.skipped,notattempt from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='" + mParent.selection + "' and q.sub_cat3 ='" + mParent.orderBy + "' union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='" + mParent.selection + "' and sub_cat3='" + mParent.orderBy + "' group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)");
            int count = topicCursor.getCount();

            // With at most one topic the questions are opened directly instead of listing topics
            if (count == 1 || count == 0) {
                mParent.sortOrder = "gs;spg; ghlg; Gj;jf tpdhf;fs;";
                mParent.history.putString(activity, "questionmode", "practice");
                AppUtils.saveQuestionSettings(activity, mParent.selection, mParent.sortOrder, mParent.orderBy, mParent.tableName, "", 3);
                Intent intent3 = new Intent(activity, Questions1_bamini.class);
                activity.startActivity(intent3);
            } else {
                for (int i = 0; i < count; i++) {
                    topicCursor.moveToPosition(i);
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View vv = null;
                    int j = topicCursor.getInt(3);
                    // A topic with 0 attended shows only its total. Otherwise the row also shows
                    // the score breakdown.
                    if (j == 0) {
                        vv = inflater.inflate(R.layout.list_common1, null, false);
                        TextView dd = (TextView) vv.findViewById(R.Ids.txtDetails2);
                        dd.setText("Tot Ques : " + topicCursor.getString(2));
                    } else {
                        vv = inflater.inflate(R.layout.list_common2, null, false);
                        TextView ddd = (TextView) vv.findViewById(R.Ids.txtDetails2);
                        TextView title = (TextView) vv.findViewById(R.Ids.txtDetails);
                        TextView ddd1 = (TextView) vv.findViewById(R.Ids.txtDetails1);
                        ddd.setText("Tot Ques : " + topicCursor.getString(2));
                        String c = topicCursor.getString(4);
                        String e = topicCursor.getString(5);
                        title.setText("     Correct Answers : " + c + "\n     Wrong Ans : " + e);
                        String f = topicCursor.getString(6);
                        String t = topicCursor.getString(7);

                        ddd1.setText("     Skipped : " + f + "\n     Not Attempt : " + t);
                    }
                    TextView txt = (TextView) vv.findViewById(R.Ids.txttopicCommon);
                    // This is assigned on every row, so after the loop subCat2 holds the last
                    // topic's value.
                    mParent.sortOrder = topicCursor.getString(1);
                    // Topics are numbered from 1 in cursor order.
                    txt.setText((i + 1) + ". " + topicCursor.getString(0));
                    if (mParent.orderBy.contains("jpwdha;T")) {
                        AppUtils.applyStyle(txt, 15);
                    } else {
                        AppUtils.applyStyle(txt, 16);
                    }
                    AppUtils.applyFont(activity, txt);
                    txt.setOnClickListener(new ContentFullScreenCallback(6, mParent, txt, activity));
                    list.addView(vv);
                }
                // The dialog is shown only when there are two or more topics.
                dialog.show();
            }
        }
    }

}
