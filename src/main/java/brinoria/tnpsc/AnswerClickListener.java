/*
 * Handles clicks for Questions1_books in two modes: mode 0 answers the current question with
 * option three and scores it, and any other mode shows a loaded rewarded ad. Scoring writes into
 * the activity's answer arrays and counters, then hands control back through onAnswered().
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AnswerClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions1_books activity;

    public AnswerClickListener(Questions1_books booksActivity, int i) {
        this.mode = i;
        this.activity = booksActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Questions1_books books = this.activity;
                // The help buttons are turned off and lockAnswer() runs before the choice is
                // stored.
                books.firstHelpButton.setEnabled(false);
                books.secondHelpButton.setEnabled(false);
                books.lockAnswer();
                String[] answers = books.userAnswers;
                int index = books.currentIndex;
                // The choice is stored as the string "3" and compared with equals against
                // correctAnswers at the same index. If the correct answer is "3", the mark shows
                // the right icon and rightCount goes up by 1. If it is "2", the mark shows the
                // wrong icon, wrongCount goes up by 1 and showCorrectAnswer() runs.
                answers[index] = "3";
                if (books.correctAnswers[index].equals("3")) {
                    books.optionThreeMark.setBackgroundResource(R.drawable.right_icon);
                    books.optionThreeMark.setText("");
                    books.optionThreeLayout.startAnimation(AnimationUtils.loadAnimation(books, R.anim.right));
                    books.rightCount++;
                } else {
                    books.wrongCount++;
                    books.optionThreeMark.setBackgroundResource(R.drawable.wrong_icon);
                    books.optionThreeMark.setText("");
                    books.optionThreeLayout.startAnimation(AnimationUtils.loadAnimation(books, R.anim.right));
                    books.showCorrectAnswer();
                }
                books.onAnswered();
                return;

            default:
                Questions1_books booksActivity = this.activity;
                RewardedAd rewardedAd = booksActivity.rewardedAd;
                // With no ad loaded the click does nothing; RewardEarnedListener2 receives the
                // reward callback when the ad is shown.
                if (rewardedAd != null) {
                    rewardedAd.show(booksActivity, new RewardEarnedListener2(booksActivity));
                }
        }
    }
}
