/*
 * Click handler for the Questions1_bamini quiz screen. Mode 0 handles picking option 3: it locks
 * navigation and options, writes "3" into the four per-question arrays at currentIndex, scores the
 * answer against correctAnswers, saves it for daily tests and starts the countdown. Any other mode
 * builds the report-question dialog, whose four radio buttons set answerStyle and whose submit
 * button sends the report.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import listeners.ReportSubmitListener;
import Fragments.DialogHelper;

public final class QuizClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions1_bamini quiz;

    public QuizClickListener(Questions1_bamini quiz, int mode) {
        this.mode = mode;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Questions1_bamini questions1_bamini = this.quiz;
                // Controls are disabled before scoring, so a second tap cannot record another
                // answer for the same question; startCountdown runs last.
                questions1_bamini.previousButton.setEnabled(false);
                questions1_bamini.nextButton.setEnabled(false);
                questions1_bamini.keyButton.setEnabled(false);
                questions1_bamini.disableOptions();
                String[] userAnswers = questions1_bamini.userAnswers;
                int index = questions1_bamini.currentIndex;
                // The same code "3" goes into userAnswers, reviewAnswers, dailyTestAnswers and
                // pendingFlags, keeping all four arrays aligned by question index.
                userAnswers[index] = "3";
                questions1_bamini.reviewAnswers[index] = "3";
                questions1_bamini.dailyTestAnswers[index] = "3";
                questions1_bamini.pendingFlags[index] = "3";
                // A right answer shows the right icon and adds one to correctCount. A wrong answer
                // shows the wrong icon, adds one to wrongCount and calls showCorrectAnimation.
                // Both play R.anim.right on the option card.
                if (questions1_bamini.correctAnswers[index].equals("3")) {
                    questions1_bamini.optionCView.setBackgroundResource(R.drawable.right_icon);
                    questions1_bamini.optionCView.setText("");
                    questions1_bamini.option3Card.startAnimation(AnimationUtils.loadAnimation(questions1_bamini, R.anim.right));
                    questions1_bamini.correctCount++;
                } else {
                    questions1_bamini.wrongCount++;
                    questions1_bamini.optionCView.setBackgroundResource(R.drawable.wrong_icon);
                    questions1_bamini.optionCView.setText("");
                    questions1_bamini.option3Card.startAnimation(AnimationUtils.loadAnimation(questions1_bamini, R.anim.right));
                    questions1_bamini.showCorrectAnimation();
                }
                // Only daily tests are written to the database, keyed by tableName and the
                // question id at currentIndex, using the userAnswers value just stored.
                if (questions1_bamini.questionMode.equals("dailytest")) {
                    DatabaseHelper databaseHelper = questions1_bamini.dbHelper;
                    String tableName = questions1_bamini.tableName;
                    String questionId = questions1_bamini.questionIds[questions1_bamini.currentIndex];
                    String answer = questions1_bamini.userAnswers[questions1_bamini.currentIndex];
                    databaseHelper.update_questionTab_by_user_ans(tableName, questionId, answer);
                }
                questions1_bamini.startCountdown();
                return;
            default:
                // Shows the "report this question" dialog
                Questions1_bamini questions1_bamini2 = this.quiz;
                Dialog dialog = new Dialog(questions1_bamini2, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.report_question);
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                dialog.getWindow().setLayout(-1, -1);
                RadioButton radioButton1 = (RadioButton) DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.radioButton1);
                RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = (RadioButton) dialog.findViewById(R.id.radioButton4);
                EditText editText = (EditText) dialog.findViewById(R.id.editText1);
                Button button = (Button) dialog.findViewById(R.id.button1);
                // The text box is cleared and answerStyle reset to "WQues" each time the dialog
                // opens, so a choice from an earlier report does not carry over.
                editText.setText("");
                questions1_bamini2.answerStyle = "WQues";
                radioButton1.setOnCheckedChangeListener(new AnswerCheckListener(questions1_bamini2, 0));
                radioButton2.setOnCheckedChangeListener(new AnswerExplainCheckListener(questions1_bamini2, 0));
                radioButton3.setOnCheckedChangeListener(new WrongExplanationListener(questions1_bamini2));
                radioButton4.setOnCheckedChangeListener(new CheckChangeListener(questions1_bamini2, 0));
                button.setOnClickListener(new ReportSubmitListener(4, questions1_bamini2, editText, dialog));
                dialog.show();
                return;
        }
    }

    /** The report dialog's third choice (moved here from CheckedChangeListener, its mode 0). */
    public static final class WrongExplanationListener implements CompoundButton.OnCheckedChangeListener {
        public final Questions1_bamini quiz;

        public WrongExplanationListener(Questions1_bamini quiz) {
            this.quiz = quiz;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Only a change to checked sets answerStyle to "WExp"; unchecking leaves the current
            // value in place.
            if (isChecked) {
                quiz.answerStyle = "WExp";
            }
        }
    }
}
