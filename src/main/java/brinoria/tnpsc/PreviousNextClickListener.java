/*
 * Click handler for Questions1_previous with two roles. Mode 0 records option 4 as the answer to
 * the current question, scores it and plays feedback. Any other mode leaves the screen, first
 * showing the interstitial ad if one is loaded. Answers are stored as the strings "1" to "4" in
 * selectedAnswers at currentIndex and compared against correctAnswers at the same index.
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.AnimationUtils;

public final class PreviousNextClickListener implements View.OnClickListener {
    public final int mode;

    public final Questions1_previous activity;

    public PreviousNextClickListener(Questions1_previous questions1_previous, int i) {
        this.mode = i;
        this.activity = questions1_previous;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Questions1_previous questions1_previous = this.activity;
        switch (i) {
            case 0:
                // The buttons and options are disabled first, so a second tap cannot score the
                // same question twice.
                questions1_previous.actionButton.setEnabled(false);
                questions1_previous.secondActionButton.setEnabled(false);
                questions1_previous.lockOptions();
                questions1_previous.selectedAnswers[questions1_previous.currentIndex] = "4";
                if (questions1_previous.correctAnswers[questions1_previous.currentIndex].equals("4")) {
                    questions1_previous.option4Mark.setBackgroundResource(R.drawable.right_icon);
                    questions1_previous.option4Mark.setText("");
                    questions1_previous.option4Layout.startAnimation(AnimationUtils.loadAnimation(questions1_previous, R.anim.right));
                    questions1_previous.rightCount++;
                } else {
                    questions1_previous.wrongCount++;
                    questions1_previous.option4Mark.setBackgroundResource(R.drawable.wrong_icon);
                    questions1_previous.option4Mark.setText("");
                    questions1_previous.option4Layout.startAnimation(AnimationUtils.loadAnimation(questions1_previous, R.anim.shake));
                    questions1_previous.onWrongAnswer();
                }
                // afterAnswer runs on both outcomes, after the counters have changed.
                questions1_previous.afterAnswer();
                return;
            default:
                // With no ad loaded, the activity closes at once. When one is loaded, closing is
                // left to showInterstitialAd and the callback the ad carries.
                if (questions1_previous.interstitialAd != null) {
                    questions1_previous.showInterstitialAd();
                    System.out.println("gzCXgzjxhc");
                    return;
                } else {
                    questions1_previous.finish();
                    return;
                }
        }
    }
}
