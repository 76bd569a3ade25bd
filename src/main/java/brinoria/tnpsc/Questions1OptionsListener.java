/*
 * Click listener for the Questions1 screen. Action 0 records answer "3" for the current question,
 * 1 passes the view to the host's showPopup2, and any other code shows the host's rewarded ad when
 * rewardedAd is not null. Recording locks navigation, the key button and the options, and writes
 * "3" into four per-question arrays. It then marks optionCView and option3Card as right or wrong,
 * counts the result, saves it for daily tests and starts the countdown.
 */
package brinoria.tnpsc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class Questions1OptionsListener implements View.OnClickListener {
    public final int action;
    public final Questions1 host;

    public Questions1OptionsListener(Questions1 host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Questions1 host = this.host;
        switch (action) {
            case 0: answerB(host, v); break;
            case 1: host.showPopup2(v); break;
            default: onPermissionClick(host, v); break;
        }
    }

    private void answerB(Questions1 host, View v) {
        host.previousButton.setEnabled(false);
        host.nextButton.setEnabled(false);
        host.keyButton.setEnabled(false);

        host.disableOptions();

        host.userAnswers[host.currentIndex] = "3";
        host.reviewAnswers[host.currentIndex] = "3";
        host.dailyTestAnswers[host.currentIndex] = "3";
        host.pendingFlags[host.currentIndex] = "3";

        // The stored correct answer must equal the string "3" exactly. Any other value, including
        // one with trailing spaces, counts as wrong and triggers showCorrectAnimation.
        if (host.correctAnswers[host.currentIndex].equals("3")) {
            host.optionCView.setBackgroundResource(R.drawable.right_icon);
            host.optionCView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option3Card.startAnimation(myFadeInAnimation);
            host.correctCount++;
        } else {
            host.wrongCount++;
            host.optionCView.setBackgroundResource(R.drawable.wrong_icon);
            host.optionCView.setText("");
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(host, R.anim.right);
            host.option3Card.startAnimation(myFadeInAnimation);
            host.showCorrectAnimation();
        }

        if (host.questionMode.equals("dailytest")) {
            DatabaseHelper db = host.dbHelper;
            db.update_questionTab_by_user_ans(host.tableName, host.questionIds[host.currentIndex], host.userAnswers[host.currentIndex]);
        }

        host.startCountdown();
    }

    private void onPermissionClick(Questions1 host, View v) {
        RewardedAd ad = host.rewardedAd;
        // With no ad present the tap does nothing; the RewardEarnedListener passed to show
        // receives the host.
        if (ad != null) {
            ad.show(host, new RewardEarnedListener(host));
        }
    }
}
