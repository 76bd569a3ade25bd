/*
 * Starts a syllabus test. It checks the typed question count against the activity's questionCount,
 * then stores the topic title, test type, mode, query and count in the activity's preferences and
 * opens Questions1_books. The selection state it reads lives on ActivityNewSyllabus. catId and
 * syllabusFilter, fixed at construction, are added to the stored query.
 */
package brinoria.tnpsc.listeners;

import Fragments.StringHelper;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

import brinoria.ActivityNewSyllabus;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.Questions1_books;

public final class TestStartListener implements View.OnClickListener {
    public final ActivityNewSyllabus syllabus;
    public final EditText countInput;
    public final DiscreteSeekBar seekBar;
    public final String catId;
    public final String syllabusFilter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = ActivityNewSyllabus.DEFAULT_PROGRESS;
        ActivityNewSyllabus syllabus = this.syllabus;
        syllabus.getClass();
        EditText editText = this.countInput;
        // Checks run in this order: count above what is available, nothing picked, typed count
        // below 1. A typed count that is not a whole number is invalid too.
        if (Utils.exceedsCount(editText.getText().toString(), syllabus.questionCount)) {
            // Toasts go through syllabus.activity, and no preference is written on a refused
            // start.
            DialogUtils.showToast(syllabus.activity, "Invalid total questions");
        } else if (syllabus.questionCount == 0) {
            DialogUtils.showToast(syllabus.activity, "Select any topic and start test");
        } else if (Integer.parseInt(editText.getText().toString()) < 1) {
            DialogUtils.showToast(syllabus.activity, "Minimum question is 1");
        } else {
            System.out.println("Query Final : " + syllabus.selectedQuestions.substring(3) + " and cat='" + this.catId + "'and syllabus='" + this.syllabusFilter + "'");
            syllabus.preferences.putString(syllabus.activity, "topic_title", "" + syllabus.topicTitle);
            syllabus.preferences.putString(syllabus.activity, "testtype", "test");
            syllabus.preferences.putString(syllabus.activity, "questionmode", "test");
            // selectedQuestions loses its first three characters and gains a leading space. With
            // catId "3" and filter "x", the stored query ends " and cat='3'and syllabus='x'",
            // which is the println text above with a space in front.
            syllabus.preferences.putString(syllabus.activity, "query", StringHelper.appendThree(new StringBuilder(" ").append(syllabus.selectedQuestions.substring(3)).append(" and cat='").append(this.catId), "'and syllabus='", this.syllabusFilter, "'"));
            // The typed count is stored exactly as typed.
            syllabus.preferences.putString(syllabus.activity, "userQues", "" + editText.getText().toString());
            // Started from the syllabus activity itself, with its activity field as the Intent's
            // context.
            syllabus.startActivity(new Intent(syllabus.activity, Questions1_books.class));
        }
    }

    public TestStartListener(ActivityNewSyllabus activityNewSyllabus, EditText editText, DiscreteSeekBar discreteSeekBar, String catId, String syllabusFilter) {
        this.syllabus = activityNewSyllabus;
        this.countInput = editText;
        this.seekBar = discreteSeekBar;
        this.catId = catId;
        this.syllabusFilter = syllabusFilter;
    }
}
