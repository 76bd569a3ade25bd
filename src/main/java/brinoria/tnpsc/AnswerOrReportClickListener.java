/*
 * Click handler shared by two controls of the Questions2 screen, with its behaviour picked by the
 * int given at construction. With 0 it records the fourth option as the answer to the current
 * question, scores it against the stored correct answer, animates the result and hands control
 * back to the activity. With any other value it opens a full-screen dialog for reporting the
 * question and wires its four radio buttons and its submit button to other listeners.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Objects;

// Handles the fourth option and the report question dialog
public final class AnswerOrReportClickListener implements View.OnClickListener {
    public final int input;
    public final Questions2 activity;

    public AnswerOrReportClickListener(Questions2 activity, int input) {
        this.input = input;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Fourth option selected
        if (this.input == 0) {
            // The tool buttons and option rows are locked first, so a second tap cannot record
            // another answer for the same question.
            this.activity.firstToolButton.setEnabled(false);
            this.activity.secondToolButton.setEnabled(false);
            this.activity.thirdToolButton.setEnabled(false);
            this.activity.disableOptions();
            
            // The same code "4" goes into all four per-question arrays at activity.position, so
            // they stay in step for this question.
            this.activity.userAnswers[this.activity.position] = "4";
            this.activity.answerStates[this.activity.position] = "4";
            this.activity.answerMarks[this.activity.position] = "4";
            this.activity.answerLog[this.activity.position] = "4";
            
            // The comparison is on strings, so correctAnswers must hold exactly "4": for example,
            // "4" marks the answer right, while " 4" counts as wrong.
            if (this.activity.correctAnswers[this.activity.position].equals("4")) {
                this.activity.optionFourLabel.setBackgroundResource(R.drawable.right_icon);
                this.activity.optionFourLabel.setText("");
                Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.right);
                this.activity.optionFourLayout.startAnimation(animation);
                ++this.activity.rightCount;
            } else {
                ++this.activity.wrongCount;
                this.activity.optionFourLabel.setBackgroundResource(R.drawable.wrong_icon);
                this.activity.optionFourLabel.setText("");
                // Both branches load R.anim.right, so only the icon tells a right answer from a
                // wrong one.
                Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.right);
                this.activity.optionFourLayout.startAnimation(animation);
                // This runs after wrongCount has been incremented, so the activity sees the
                // updated total.
                this.activity.onWrongAnswer();
            }
            
            // Only tests of type "dailytest" save each answer through db as it is given, keyed by
            // testId and the question's id.
            if (this.activity.testType.equals("dailytest")) {
                this.activity.db.saveDailyAnswer(this.activity.testId, this.activity.questionIds[this.activity.position], this.activity.userAnswers[this.activity.position]);
            }
            
            // This runs last, after the arrays, the counters and any saved answer have all been
            // updated.
            this.activity.onAnswered();
            
        // Report question dialog
        } else {
            int counter = Questions2.counter;
            Dialog builder = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
            builder.setContentView(R.layout.report_question);
            Window window = builder.getWindow();
            Objects.requireNonNull(window);
            // A value of -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
            window.setLayout(-1, -1);
            
            RadioButton radios = (RadioButton) Fragments.DialogViews.find(0, builder.getWindow(), builder, R.Ids.radioButton1);
            RadioButton radio = (RadioButton)builder.findViewById(R.Ids.radioButton2);
            RadioButton radio_6 = (RadioButton)builder.findViewById(R.Ids.radioButton3);
            RadioButton radio_7 = (RadioButton)builder.findViewById(R.Ids.radioButton4);
            TextView tst_ed = (EditText)builder.findViewById(R.Ids.editText1);
            Button button1 = (Button)builder.findViewById(R.Ids.button1);
            
            tst_ed.setText("");
            // The report type is preset before any radio button is checked, so the activity holds
            // "WQues" until a radio listener changes it.
            this.activity.reportType = "WQues";
            
            radios.setOnCheckedChangeListener(new AnswerCheckedListener(this.activity, 2));
            radio.setOnCheckedChangeListener(new ReportOptionListener(this.activity, 1));
            radio_6.setOnCheckedChangeListener(new ReportReasonListener(this.activity));
            radio_7.setOnCheckedChangeListener(new ActivityCheckListener(this.activity, 1));
            
            // The submit listener receives both the text field and the dialog, so it can read the
            // typed text and close the dialog.
            button1.setOnClickListener(new Fragments.ButtonClickListener(5, this.activity, tst_ed, builder));
            builder.show();
        }
    }
}
