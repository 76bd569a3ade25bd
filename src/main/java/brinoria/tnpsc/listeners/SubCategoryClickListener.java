/*
 * On a click, queries the questions and score tables for every sub_cat4 value under the given
 * syllabus and part. Each result goes into a dialog row showing its question total, plus its
 * correct, wrong, skipped and not-attempted counts once any attempt is recorded. Each row's title
 * gets a BaminiPracticeListener, so tapping it starts practice for that entry. When the query
 * returns no rows no dialog appears, and the cursor is closed in both cases.
 */
package brinoria.tnpsc.listeners;

import Fragments.CommonHelpers;
import Fragments.DialogStyler;

import android.app.Dialog;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import brinoria.ActivityTestTitle;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.R;

/* Shows the sub categories with their question totals and scores in a dialog. */
public final class SubCategoryClickListener implements View.OnClickListener {
    public final ActivityTestTitle activity;
    public final String syllabus;
    public final String part;
    public final String subCategory;

    public SubCategoryClickListener(ActivityTestTitle activity, String syllabus, String part, String subCategory) {
        this.activity = activity;
        this.syllabus = syllabus;
        this.part = part;
        this.subCategory = subCategory;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String syllabus = this.syllabus;
        String part = this.part;
        String subCategory = this.subCategory;
        ActivityTestTitle activityTestTitle = this.activity;
        // The inner union joins two row sets. One set comes from the score join and carries the
        // recorded attempt counts with a total of '0'. The other is grouped per sub_cat4 and
        // carries count(ques) as the total, with '0' in every score column. The outer query sums
        // both per sub_cat4; for example, 12 questions plus a score row with 5 attended give total
        // 12 and attended 5. Sorting casts sub_cat4_id to an integer, so "10" comes after "9".
        Cursor cursor = activityTestTitle.database.getQry(DialogStyler.appendFourAndBuild(DialogStyler.buildFour("select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='",
                syllabus, "' and q.sub_cat3 ='", part,
                "' union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='"),
                syllabus, "' and sub_cat3='", part,
                "' group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)"));
        // Prints the same query text, prefixed with "test : ", to standard output.
        System.out.println(DialogStyler.appendFourAndBuild(DialogStyler.buildFour("test : select x.sub_cat4, x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt) from (select distinct q.sub_cat4, q.sub_cat4_id, q.sub_cat2, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt from questions q LEFT OUTER JOIN score s on q.sub_cat4=s.sub_cat4 where q.sub_cat4 !='0' and q.sub_cat1 ='",
                syllabus, "' and q.sub_cat3 ='", part,
                "' union select distinct sub_cat4, sub_cat4_id, sub_cat2,count(ques)as totquestions,'0' as attended,'0' as correctans,'0' as wrong,'0' as skipped,'0' as notattempt from questions where sub_cat1='"),
                syllabus, "' and sub_cat3='", part,
                "' group by sub_cat4) x group by x.sub_cat4 order by cast (x.sub_cat4_id as integer)"));
        if (cursor.getCount() != 0) {
            Dialog dialog = new Dialog(activityTestTitle.self, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.common_topic_list);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.common_topicId);
            // Rows are visited by position, and each one inflates a new list_common2 view that is
            // added to the dialog's common_topicId layout.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                View inflate = ((LayoutInflater) activityTestTitle.self.getSystemService("layout_inflater")).inflate(R.layout.list_common2, (ViewGroup) null, false);
                TextView textView = (TextView) inflate.findViewById(R.id.txtDetails2);
                TextView textView2 = (TextView) inflate.findViewById(R.id.txtDetails);
                TextView textView3 = (TextView) inflate.findViewById(R.id.txtDetails1);
                TextView textView4 = (TextView) inflate.findViewById(R.id.txttopicCommon);
                // Column indexes follow the select list: 0 is sub_cat4, 2 the summed total, 3
                // attended, and 4 to 7 correct, wrong, skipped and not attempted.
                textView.setText("Tot Ques : " + cursor.getInt(2));
                // The score lines are filled only when the attended sum is nonzero, so a row with
                // no recorded attempts shows just its total.
                if (cursor.getInt(3) != 0) {
                    textView3.setText(CommonHelpers.setTextAndBuilder(textView2, "     Correct Answers : " + cursor.getInt(4) + "\n     Wrong Ans : " + cursor.getInt(5), "     Skipped : ").append(cursor.getInt(6)).append("\n     Not Attempt : ").append(cursor.getInt(7)).toString());
                }
                DialogUtils.applyButtonStyle(textView4, 16);
                DialogUtils.applyBaaminiFont(activityTestTitle.self, textView4);
                textView4.setText(cursor.getString(0));
                // The tag stores the sub_cat4 text as a string.
                textView4.setTag("" + cursor.getString(0));
                // The arguments are passed as syllabus, subCategory, part, so they fill
                // BaminiPracticeListener's syllabus, part and subCategory fields in that order.
                textView4.setOnClickListener(new BaminiPracticeListener(activityTestTitle, syllabus, subCategory, part, textView4));
                linearLayout.addView(inflate);
            }
            dialog.show();
        }
        // The cursor is closed whether or not a dialog was shown.
        cursor.close();
    }
}
