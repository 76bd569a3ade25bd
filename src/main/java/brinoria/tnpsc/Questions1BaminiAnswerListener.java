/*
 * Click listener for the Questions1_bamini quiz screen. Action 0 records the answer "1" for the
 * current question, and any other code passes the clicked view to the host's showPopup2. Recording
 * locks the previous, next and key buttons and the options, stores "1" in four per-question
 * arrays, marks optionAView right or wrong and updates the matching counter. It then saves the
 * answer for daily tests and starts the countdown.
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class Questions1BaminiAnswerListener implements View.OnClickListener {
    public final int action;
    public final Questions1_bamini host;

    public Questions1BaminiAnswerListener(Questions1_bamini host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Questions1_bamini host = this.host;
        switch (action) {
            case 0: answerA(host, v); break;
            default: showPopup2(host, v); break;
        }
    }

    private void answerA(Questions1_bamini host, View v) {
        // Buttons and options are locked before the answer is stored. Nothing here re-enables
        // them, so that is left to the host.
        host.previousButton.setEnabled(false);
        host.nextButton.setEnabled(false);
        host.keyButton.setEnabled(false);
        host.disableOptions();

        host.userAnswers[host.currentIndex] = "1";
        host.reviewAnswers[host.currentIndex] = "1";
        host.dailyTestAnswers[host.currentIndex] = "1";
        host.pendingFlags[host.currentIndex] = "1";

        // A wrong answer increments wrongCount and also calls showCorrectAnimation, while a right
        // one only increments correctCount.
        if (host.correctAnswers[host.currentIndex].equals("1")) {
            host.optionAView.setBackgroundResource(R.drawable.right_icon);
            host.optionAView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option1Card.startAnimation(myFadeInAnimation);
            host.correctCount++;
        } else {
            host.wrongCount++;
            host.optionAView.setBackgroundResource(R.drawable.wrong_icon);
            host.optionAView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option1Card.startAnimation(myFadeInAnimation);
            host.showCorrectAnimation();
        }

        if (host.questionMode.equals("dailytest")) {
            DatabaseHelper db = host.dbHelper;
            // The saved answer is read back from userAnswers, which at this point holds "1".
            String qId = host.questionIds[host.currentIndex];
            String ans = host.userAnswers[host.currentIndex];
            db.update_questionTab_by_user_ans(host.tableName, qId, ans);
        }

        host.startCountdown();
    }

    private void showPopup2(Questions1_bamini host, View v) {
        int flag = Questions1_bamini.defaultFlag;
        host.showPopup2(v);
    }
}
