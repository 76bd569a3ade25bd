/*
 * Handles a click on one sub category row: it sets the question mode to "practice" in the
 * activity's content manager, saves the captured syllabus, part and sub category strings with text
 * taken from the topic view, and then opens Questions1_bamini. All of these inputs are fixed when
 * the listener is built, so every click on the same row sends the same values.
 */
package brinoria.tnpsc.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import brinoria.ActivityTestTitle;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1_bamini;

/* Starts practice mode for the clicked sub category. */
public final class BaminiPracticeListener implements View.OnClickListener {
    public final ActivityTestTitle activity;
    public final String syllabus;
    public final String part;
    public final String subCategory;
    public final TextView txttopicCommon;

    public BaminiPracticeListener(ActivityTestTitle activity, String syllabus, String part, String subCategory, TextView textView) {
        this.activity = activity;
        this.syllabus = syllabus;
        this.part = part;
        this.subCategory = subCategory;
        this.txttopicCommon = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String syllabus = this.syllabus;
        String part = this.part;
        String subCategory = this.subCategory;
        ActivityTestTitle activity = this.activity;
        Context context = activity.self;
        // The mode and the sub category values are both written before the activity starts, so
        // both writes are done before the new screen launches.
        activity.contentManager.putString(context, "questionmode", "practice");
        DialogUtils.saveSubCategories(context, syllabus, part, subCategory, DialogUtils.stripFirstSentenceView(this.txttopicCommon), "", 4);
        activity.startActivity(new Intent(context, Questions1_bamini.class));
    }
}
