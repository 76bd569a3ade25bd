/*
 * Click handler for Questions2. Mode 0 answers the current question with option 2, mode 1 opens
 * showPopup2 anchored on the clicked view, and any other mode shows the loaded rewarded ad with a
 * Questions2RewardListener. The answer path writes "2" to selectedAnswers, shownAnswers,
 * checkedAnswers and markedAnswers at currentIndex before scoring.
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class Questions2OptionClickListener implements View.OnClickListener {
    public final int mode;

    public final Questions2 activity;

    public Questions2OptionClickListener(Questions2 questions2, int i) {
        this.mode = i;
        this.activity = questions2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Questions2 questions2 = this.activity;
        switch (i) {
            case 0:
                // Locking first keeps a double tap from counting the same question twice.
                questions2.actionButton.setEnabled(false);
                questions2.secondActionButton.setEnabled(false);
                questions2.thirdActionButton.setEnabled(false);
                questions2.lockOptions();
                questions2.selectedAnswers[questions2.currentIndex] = "2";
                questions2.shownAnswers[questions2.currentIndex] = "2";
                questions2.checkedAnswers[questions2.currentIndex] = "2";
                questions2.markedAnswers[questions2.currentIndex] = "2";
                // Example: with correctAnswers[currentIndex] equal to "2", rightCount rises by one
                // and the right icon is shown. With "1", wrongCount rises and onWrongAnswer is
                // called.
                if (questions2.correctAnswers[questions2.currentIndex].equals("2")) {
                    questions2.option2Mark.setBackgroundResource(R.drawable.right_icon);
                    questions2.option2Mark.setText("");
                    questions2.option2Layout.startAnimation(AnimationUtils.loadAnimation(questions2, R.anim.right));
                    questions2.rightCount++;
                } else {
                    questions2.wrongCount++;
                    questions2.option2Mark.setBackgroundResource(R.drawable.wrong_icon);
                    questions2.option2Mark.setText("");
                    questions2.option2Layout.startAnimation(AnimationUtils.loadAnimation(questions2, R.anim.right));
                    questions2.onWrongAnswer();
                }
                // The answer is written to answerStore only when questionMode is "dailytest",
                // keyed by testKey and the current question id.
                if (questions2.questionMode.equals("dailytest")) {
                    questions2.answerStore.update_questionTab_by_user_ans(questions2.testKey, questions2.questionIds[questions2.currentIndex], questions2.selectedAnswers[questions2.currentIndex]);
                }
                questions2.afterAnswer();
                return;
            case 1:
                questions2.showPopup2(view);
                return;
            default:
                RewardedAd rewardedAd = questions2.rewardedAd;
                // If no rewarded ad has loaded, the tap does nothing.
                if (rewardedAd != null) {
                    rewardedAd.show(questions2, new Questions2RewardListener(questions2));
                }
                return;
        }
    }
}
