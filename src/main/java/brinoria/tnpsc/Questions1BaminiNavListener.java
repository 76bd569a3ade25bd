/*
 * Click listener for the Questions1_bamini screen. Action 0 advances to the next question or ends
 * the quiz, and any other code sets resumeFlag to 1 and opens Font_set. Advancing works the same
 * whether or not the current question was answered, except that an unanswered one adds to
 * skippedCount. On the last question, a dailytest run in retry-review mode with test type
 * testReview replaces this screen with DailyTestReport; every other ending shows the host's result
 * dialog.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class Questions1BaminiNavListener implements View.OnClickListener {
    public final int action;
    public final Questions1_bamini host;

    public Questions1BaminiNavListener(Questions1_bamini host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Questions1_bamini host = this.host;
        switch (action) {
            case 0: gotoNext(host, v); break;
            default: openSettings(host, v); break;
        }
    }

    private void gotoNext(Questions1_bamini host, View v) {
        // Only answeredFlag 1 skips the skippedCount increment; any other value takes the branch
        // below.
        if (host.answeredFlag == 1) {
            int index = host.currentIndex;
            // For example, with totalQuestions 10 and currentIndex 8, the index becomes 9 and that
            // question is shown. At currentIndex 9 the quiz ends instead.
            if (index != host.totalQuestions - 1) {
                host.showQuestion(host.currentIndex = index + 1);
            } else if (host.questionMode.equals("dailytest")) {
                // Both preference lookups default to the empty string, so a missing key leads to
                // the result dialog.
                if (host.getSharedPreferences("", Context.MODE_PRIVATE).getString("from_retry_reviw_mode", "").equals("yes")) {
                    if (host.getSharedPreferences("", Context.MODE_PRIVATE).getString("testtype", "").equals("testReview")) {
                        Intent intent = new Intent(host, DailyTestReport.class);
                        // finish is called before startActivity, and the report is still launched
                        // from this activity's context.
                        host.finish();
                        host.startActivity(intent);
                    } else {
                        host.showResultDialog();
                    }
                } else {
                    host.showResultDialog();
                }
            } else {
                host.showResultDialog();
            }
        } else {
            int index = host.currentIndex;
            if (index != host.totalQuestions - 1) {
                int next = host.currentIndex = index + 1;
                host.skippedCount++;
                host.showQuestion(next);
            } else if (host.questionMode.equals("dailytest")) {
                if (host.getSharedPreferences("", Context.MODE_PRIVATE).getString("from_retry_reviw_mode", "").equals("yes")) {
                    if (host.getSharedPreferences("", Context.MODE_PRIVATE).getString("testtype", "").equals("testReview")) {
                        Intent intent = new Intent(host, DailyTestReport.class);
                        host.finish();
                        host.startActivity(intent);
                    } else {
                        host.showResultDialog();
                    }
                } else {
                    host.showResultDialog();
                }
            } else {
                host.showResultDialog();
            }
        }
    }

    private void openSettings(Questions1_bamini host, View v) {
        host.resumeFlag = 1;
        Intent intent = new Intent(host, Font_set.class);
        host.startActivity(intent);
    }
}
