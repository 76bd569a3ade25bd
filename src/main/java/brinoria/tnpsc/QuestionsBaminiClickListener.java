/*
 * Click handling for the Questions1_bamini quiz screen. Mode 0 records answer "4" for the current
 * question in four per-question arrays and scores it against correctAnswers. It then shows a right
 * or wrong icon with an animation, writes the answer to the database in daily-test mode, and
 * starts the countdown. Any other mode opens a full-screen share dialog whose text box is filled
 * by buildShareText. The dialog's two buttons, handled by the nested listeners, pass that text to
 * a system chooser or to the org.telegram.messenger package.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

public final class QuestionsBaminiClickListener implements View.OnClickListener {

    public final int mode;
    public final Questions1_bamini questions;

    public QuestionsBaminiClickListener(Questions1_bamini questions, int mode) {
        this.mode = mode;
        this.questions = questions;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        Questions1_bamini questions = this.questions;
        switch (mode) {
            case 0: {
                // Locks navigation, the key and the options before the choice is scored.
                questions.previousButton.setEnabled(false);
                questions.nextButton.setEnabled(false);
                questions.keyButton.setEnabled(false);
                questions.disableOptions();
                // The same index is written in all four arrays, so they stay aligned per question.
                String[] selectedAnswers = questions.userAnswers;
                int index = questions.currentIndex;
                selectedAnswers[index] = "4";
                questions.reviewAnswers[index] = "4";
                questions.dailyTestAnswers[index] = "4";
                questions.pendingFlags[index] = "4";
                // The comparison is by string: a stored "4" scores right, and any other value,
                // such as " 4", scores wrong.
                if (questions.correctAnswers[index].equals("4")) {
                    questions.optionDView.setBackgroundResource(R.drawable.right_icon);
                    questions.optionDView.setText("");
                    Animation animation = AnimationUtils.loadAnimation(questions, R.anim.right);
                    questions.option4Card.startAnimation(animation);
                    questions.correctCount++;
                } else {
                    questions.wrongCount++;
                    questions.optionDView.setBackgroundResource(R.drawable.wrong_icon);
                    questions.optionDView.setText("");
                    Animation animation = AnimationUtils.loadAnimation(questions, R.anim.right);
                    questions.option4Card.startAnimation(animation);
                    // Both branches mark option D's own view and card, but only the wrong branch
                    // also calls showCorrectAnimation.
                    questions.showCorrectAnimation();
                }
                // Only "dailytest" mode writes the answer to tableName, keyed by the current
                // question id; other modes skip this write.
                if (questions.questionMode.equals("dailytest")) {
                    questions.dbHelper.update_questionTab_by_user_ans(questions.tableName,
                            questions.questionIds[questions.currentIndex],
                            questions.userAnswers[questions.currentIndex]);
                }
                // startCountdown runs last, after scoring and the optional database write.
                questions.startCountdown();
                break;
            }

            default:
                Dialog dialog = new Dialog(questions, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.watsapp_share);
                Window window = dialog.getWindow();
                // A value of -1 for both sizes is MATCH_PARENT, so the dialog fills the window.
                window.setLayout(-1, -1);
                Window window2 = dialog.getWindow();
                // The first radio button is found through Fragments.DialogViews.find with kind 0,
                // and the rest are found directly on the dialog.
                RadioButton radioButton = (RadioButton) Fragments.DialogViews.find(0, window2, dialog, R.id.radioButton1a);
                RadioButton radioButton2 = dialog.findViewById(R.id.radioButton2a);
                RadioButton radioButton4 = dialog.findViewById(R.id.radioButton4a);
                EditText editText = dialog.findViewById(R.id.editText1a);
                Button button = dialog.findViewById(R.id.button1a);
                Button button2 = dialog.findViewById(R.id.button1b);
                // The text box is cleared and answerStyle is set to "Q&O" before buildShareText
                // runs on it.
                editText.setText("");
                questions.answerStyle = "Q&O";
                questions.buildShareText(editText);
                // Each radio button gets its own listener class, and all three share this
                // EditText.
                radioButton.setOnCheckedChangeListener(new BaminiCheckedListener2(questions, editText));
                radioButton2.setOnCheckedChangeListener(new BaminiCheckedListener(questions, editText));
                radioButton4.setOnCheckedChangeListener(new BaminiOptionCheckedListener(questions, editText));
                // Both buttons read the text box when they are clicked, not now, so any edits made
                // in the dialog are what gets sent.
                button.setOnClickListener(new ShareListener(questions, dialog, editText));
                button2.setOnClickListener(new TelegramShareListener(questions, editText));
                dialog.show();
                break;
        }
    }

    /** The share dialog's share button (moved here from Fragments.MixedActionClickListener, its kind 3). */
    public static final class ShareListener implements View.OnClickListener {
        private final Questions1_bamini questions;
        private final Dialog dialog;
        private final EditText editText;

        public ShareListener(Questions1_bamini questions, Dialog dialog, EditText editText) {
            this.questions = questions;
            this.dialog = dialog;
            this.editText = editText;
        }

        @Override
        public void onClick(View view) {
            // shares the entered text through the system chooser
            // The input dialog closes before the chooser opens, whatever the user picks in it.
            dialog.dismiss();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/*");
            intent.putExtra("android.intent.extra.SUBJECT", "TNPSC");
            intent.putExtra("android.intent.extra.TEXT", editText.getText().toString());
            questions.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    /** The share dialog's Telegram button (moved here from app.clicks.ClickHandler, its action 4). */
    public static final class TelegramShareListener implements View.OnClickListener {
        private final Questions1_bamini questions1_bamini;
        private final EditText bookname;

        public TelegramShareListener(Questions1_bamini questions1_bamini, EditText bookname) {
            this.questions1_bamini = questions1_bamini;
            this.bookname = bookname;
        }

        @Override
        public void onClick(View v) {
            // Checks that org.telegram.messenger is installed before building the intent; if it is
            // not, only a toast is shown and nothing is sent.
            if (DialogUtils.isPackageInstalled(questions1_bamini, "org.telegram.messenger")) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // setPackage limits the send to that single package, so the chooser offers only
                // its targets.
                shareIntent.setPackage("org.telegram.messenger");

                // bookname holds the share dialog's EditText, and its contents are read at click
                // time.
                String textToShare = bookname.getText().toString();

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TNPSC");
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                questions1_bamini.startActivity(Intent.createChooser(shareIntent, "Share via"));
            } else {
                DialogUtils.showToast(questions1_bamini, "Telegram is not installed");
            }
        }
    }
}
