/*
 * Click listener for the Questions1 quiz screen that either records the answer "2" for the current
 * question or opens the Font_set screen. Answering locks navigation and options, writes the choice
 * into four per-question arrays, and marks optionBView as right or wrong while bumping the
 * matching counter. It then saves the answer for daily tests and starts the host's countdown.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class Questions1ActionListener implements View.OnClickListener {
    public final int action;
    public final Questions1 host;

    public Questions1ActionListener(Questions1 host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Questions1 host = this.host;
        // Action 1 and any other code both open the settings screen.
        switch (action) {
            case 0: answerA(host, v); break;
            case 1: openSettings(host, v); break;
            default: openSettings(host, v); break;
        }
    }

    private void answerA(Questions1 host, View v) {
        host.previousButton.setEnabled(false);
        host.nextButton.setEnabled(false);
        host.keyButton.setEnabled(false);

        host.disableOptions();

        // All four arrays are indexed by currentIndex, so it must lie within each of their bounds.
        host.userAnswers[host.currentIndex] = "2";
        host.reviewAnswers[host.currentIndex] = "2";
        host.dailyTestAnswers[host.currentIndex] = "2";
        host.pendingFlags[host.currentIndex] = "2";

        // The check compares string codes, so the stored correct answer must be exactly "2" to
        // count as right.
        if (host.correctAnswers[host.currentIndex].equals("2")) {
            host.optionBView.setBackgroundResource(R.drawable.right_icon);
            host.optionBView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option2Card.startAnimation(myFadeInAnimation);
            host.correctCount++;
        } else {
            host.wrongCount++;
            host.optionBView.setBackgroundResource(R.drawable.wrong_icon);
            host.optionBView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option2Card.startAnimation(myFadeInAnimation);
            host.showCorrectAnimation();
        }

        // Only dailytest mode writes the answer back to the question table, using the question id
        // at the same index.
        if (host.questionMode.equals("dailytest")) {
            DatabaseHelper db = host.dbHelper;
            db.update_questionTab_by_user_ans(host.tableName, host.questionIds[host.currentIndex], host.userAnswers[host.currentIndex]);
        }

        host.startCountdown();
    }

    private void openSettings(Questions1 host, View v) {
        host.resumeFlag = 1;
        Intent in = new Intent(host, Font_set.class);
        host.startActivity(in);
    }
}
