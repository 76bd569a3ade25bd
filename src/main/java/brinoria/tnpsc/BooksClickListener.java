/*
 * Click handler for Questions1_books, with mode choosing the action. Mode 0 answers the current
 * question with option "1", updates the score counters and plays the result animation. Any other
 * mode leaves the screen, showing the interstitial ad first if one is loaded.
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class BooksClickListener implements View.OnClickListener {

    public final Questions1_books questions;
    /**
     * 0 means the option-one answer button. Any other value means the exit button.
     */
    public final int mode;

    public BooksClickListener(Questions1_books questions, int mode) {
        this.questions = questions;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Both option buttons are disabled before scoring, so the same question can't be
                // answered twice.
                questions.firstOptionButton.setEnabled(false);
                questions.secondOptionButton.setEnabled(false);
                questions.prepareAnswer();
                // The choice is stored at currentIndex before comparing. For example, if
                // correctAnswers[currentIndex] is "1", rightCount rises by one; otherwise
                // wrongCount rises and showCorrectAnswer is called.
                questions.selectedAnswers[questions.currentIndex] = "1";
                if (questions.correctAnswers[questions.currentIndex].equals("1")) {
                    questions.resultIcon.setBackgroundResource(R.drawable.right_icon);
                    questions.resultIcon.setText("");
                    Animation a = AnimationUtils.loadAnimation(questions, R.anim.right);
                    questions.resultLayout.startAnimation(a);
                    questions.rightCount++;
                } else {
                    questions.wrongCount++;
                    questions.resultIcon.setBackgroundResource(R.drawable.wrong_icon);
                    questions.resultIcon.setText("");
                    // Both branches play R.anim.right; only the background drawable differs.
                    Animation a = AnimationUtils.loadAnimation(questions, R.anim.right);
                    questions.resultLayout.startAnimation(a);
                    questions.showCorrectAnswer();
                }
                // onAnswered runs in both branches, after the counters have changed.
                questions.onAnswered();
                break;
            default:
                // When an interstitial is loaded, finish is not called here.
                if (questions.interstitialAd != null) {
                    questions.showInterstitialAd();
                } else {
                    questions.finish();
                }
                break;
        }
    }
}
