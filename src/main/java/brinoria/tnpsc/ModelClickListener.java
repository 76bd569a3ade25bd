/*
 * Click handler for Questions1_model, with mode choosing the action. Mode 0 answers the current
 * question with option "2" and updates the score counters and result animation. Any other mode
 * shows the loaded rewarded ad with a RewardEarnedModelListener.
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class ModelClickListener implements View.OnClickListener {
    public final Questions1_model questions;
    /**
     * 0 means the option-two answer button. Any other value means the rewarded-ad button.
     */
    public final int mode;

    public ModelClickListener(Questions1_model questions, int mode) {
        this.questions = questions;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Both option buttons are disabled first, so the same question can't be scored
                // twice.
                questions.firstOptionButton.setEnabled(false);
                questions.secondOptionButton.setEnabled(false);
                questions.prepareAnswer();
                // The choice is stored before comparing. For example, if
                // correctAnswers[currentIndex] is "2", rightCount rises by one; otherwise
                // wrongCount rises and showCorrectAnswer is called.
                questions.selectedAnswers[questions.currentIndex] = "2";
                if (questions.correctAnswers[questions.currentIndex].equals("2")) {
                    questions.resultIcon.setBackgroundResource(R.drawable.right_icon);
                    questions.resultIcon.setText("");
                    Animation a = AnimationUtils.loadAnimation(questions, R.anim.right);
                    questions.resultLayout.startAnimation(a);
                    questions.rightCount++;
                } else {
                    questions.wrongCount++;
                    questions.resultIcon.setBackgroundResource(R.drawable.wrong_icon);
                    questions.resultIcon.setText("");
                    Animation a = AnimationUtils.loadAnimation(questions, R.anim.right);
                    questions.resultLayout.startAnimation(a);
                    questions.showCorrectAnswer();
                }
                // onAnswered runs in both branches, after the counters have changed.
                questions.onAnswered();
                break;
            default:
                // With no rewarded ad loaded, the click does nothing.
                if (questions.rewardedAd != null) {
                    questions.rewardedAd.show(questions, new RewardEarnedModelListener(questions));
                }
                break;
        }
    }
}
