/*
 * Click handler for the Questions1_bamini quiz screen. Mode 0 steps back one question by lowering
 * currentIndex and redrawing through showQuestion. Any other mode leaves the quiz: it shows the
 * practice interstitial if one is loaded, otherwise opens DailyTestReport for daily tests, or
 * simply finishes.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions1_bamini quiz;

    public NavClickListener(Questions1_bamini quiz, int mode) {
        this.mode = mode;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        final Questions1_bamini questions1_bamini = this.quiz;
        switch (mode) {
            case 0:
                System.out.println("xxxx " + questions1_bamini.testReviewMode);
                // In review mode (testReviewMode 1), stepping back only moves the index and leaves
                // skippedCount alone.
                if (questions1_bamini.testReviewMode == 1) {
                    int index = questions1_bamini.currentIndex;
                    if (index != 0) {
                        int previousIndex = index - 1;
                        questions1_bamini.currentIndex = previousIndex;
                        questions1_bamini.showQuestion(previousIndex);
                        return;
                    } else {
                        // At index 0 there is no earlier question, so only a centered toast is
                        // shown.
                        Utils.toast_center(questions1_bamini, "அடுத்து வினாக்கள் ஏதும் இல்லை ");
                        return;
                    }
                }
                int currentIndex = questions1_bamini.currentIndex;
                if (currentIndex != 0) {
                    questions1_bamini.currentIndex = currentIndex - 1;
                    // Outside review mode, stepping back also lowers skippedCount: index 5 with
                    // skippedCount 2 becomes index 4 with skippedCount 1.
                    questions1_bamini.skippedCount--;
                    questions1_bamini.showQuestion(questions1_bamini.currentIndex);
                    return;
                }
                // Same first-question case as in review mode: the index stays 0 and a toast
                // appears.
                Utils.toast_center(questions1_bamini, "அடுத்து வினாக்கள் ஏதும் இல்லை ");
                return;
            default:
                if (questions1_bamini.practiceAd != null) {
                    // The ad path returns here, so neither the report screen nor finish() runs in
                    // this handler.
                    questions1_bamini.showPracticeAd();
                    return;
                } else if (questions1_bamini.questionMode.equals("dailytest")) {
                    questions1_bamini.startActivity(new Intent(questions1_bamini, DailyTestReport.class));
                    questions1_bamini.finish();
                    return;
                } else {
                    questions1_bamini.finish();
                    return;
                }
        }
    }
}
