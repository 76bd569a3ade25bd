/*
 * Click handler for Questions2 with three modes. Mode 0 answers the current question with option
 * 1, mode 1 opens the Font_set screen, and any other mode ends the test. Answering writes "1" into
 * four per-question arrays at currentIndex and updates the right or wrong count against
 * correctAnswers. In daily test mode it also saves the choice through answerStore, keyed by
 * testKey and the question id.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

public final class Questions2ClickListener3 implements View.OnClickListener {
    public final int mode;

    public final Questions2 activity;

    public Questions2ClickListener3(Questions2 activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Questions2 activity = this.activity;
        switch (i) {
            case 0:
                // All three action buttons and the options are disabled before any state changes,
                // so a second tap cannot score the question twice.
                activity.actionButton.setEnabled(false);
                activity.secondActionButton.setEnabled(false);
                activity.thirdActionButton.setEnabled(false);
                activity.lockOptions();
                activity.selectedAnswers[activity.currentIndex] = "1";
                activity.shownAnswers[activity.currentIndex] = "1";
                activity.checkedAnswers[activity.currentIndex] = "1";
                activity.markedAnswers[activity.currentIndex] = "1";
                if (activity.correctAnswers[activity.currentIndex].equals("1")) {
                    activity.option1Mark.setBackgroundResource(R.drawable.right_icon);
                    activity.option1Mark.setText("");
                    activity.option1Layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.right));
                    activity.rightCount++;
                } else {
                    activity.wrongCount++;
                    activity.option1Mark.setBackgroundResource(R.drawable.wrong_icon);
                    activity.option1Mark.setText("");
                    activity.option1Layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.right));
                    activity.onWrongAnswer();
                }
                // Only the "dailytest" mode persists the answer; in other modes it stays in the
                // in-memory arrays.
                if (activity.questionMode.equals("dailytest")) {
                    activity.answerStore.update_questionTab_by_user_ans(activity.testKey, activity.questionIds[activity.currentIndex], activity.selectedAnswers[activity.currentIndex]);
                }
                activity.afterAnswer();
                return;
            case 1:
                activity.fontScreenOpened = 1;
                activity.startActivity(new Intent(activity, Font_set.class));
                return;
            default:
                // A loaded interstitial takes priority. Only without one does this handler open
                // DailyTestReport for a daily test, or simply finish otherwise.
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd();
                } else if (activity.questionMode.equals("dailytest")) {
                    Intent intent = new Intent(activity, DailyTestReport.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.finish();
                }
                return;
        }
    }
}
