/*
 * Handles a click on a topic title: it writes "practice" as the question mode through the
 * activity's preferences, then saves the two captured strings with an empty sub category, text
 * taken from the title view and the value 6, and then launches Questions1. The separately passed
 * context, not the activity, is used for both the storage calls and the Intent.
 */
package brinoria.tnpsc.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import brinoria.ActivityTestTitle;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1;

/* Starts practice mode for the clicked topic. */
public final class PracticeStartListener implements View.OnClickListener {
    public final ActivityTestTitle activity;
    public final Context context;
    public final String syllabus_title;
    public final String syllabus;
    public final TextView txttopicCommon;

    public PracticeStartListener(ActivityTestTitle activity, Context context, String syllabusTitle, String syllabus, TextView textView) {
        this.activity = activity;
        this.context = context;
        this.syllabus_title = syllabusTitle;
        this.syllabus = syllabus;
        this.txttopicCommon = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String syllabusTitle = this.syllabus_title;
        String syllabus = this.syllabus;
        ActivityTestTitle activity = this.activity;
        Context context = this.context;
        activity.preferences.putString(context, "questionmode", "practice");
        // The third argument is always the empty string here, whereas BaminiPracticeListener
        // passes a real sub category in that position.
        DialogUtils.saveSubCategories(context, syllabusTitle, syllabus, "", DialogUtils.stripFirstSentenceView(this.txttopicCommon), "", 6);
        activity.startActivity(new Intent(context, Questions1.class));
    }
}
