/*
 * Dialog-button handler for quiz activities, and the action picks the activity type. Action 0
 * casts to Questions1_bamini, so a different activity makes the cast throw ClassCastException.
 * Other actions cast to Questions1_previous and just show its result dialog.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public final class Questions1DialogClickListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity activity;

    public final int action;

    public Questions1DialogClickListener(AppCompatActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(action) {
            case 0:
            {
                Questions1_bamini questions1_bamini = (Questions1_bamini) activity;
                // The report screen is chosen only when three checks hold: daily test mode,
                // from_retry_reviw_mode "yes" and testtype "testReview". Every other combination
                // shows the result dialog.
                if (questions1_bamini.questionMode.equals("dailytest")) {
                    // Both flags are read from the same private preferences file, and a missing
                    // key defaults to "", which matches neither test.
                    if (questions1_bamini.getSharedPreferences("", Context.MODE_PRIVATE).getString("from_retry_reviw_mode", "").equals("yes")) {
                        if (questions1_bamini.getSharedPreferences("", Context.MODE_PRIVATE).getString("testtype", "").equals("testReview")) {
                            Intent intent_reviwe = new Intent(questions1_bamini, DailyTestReport.class);
                            // finish() is called before startActivity, so the quiz activity will
                            // not stay on the back stack behind the report.
                            questions1_bamini.finish();
                            questions1_bamini.startActivity(intent_reviwe);
                        } else {
                            questions1_bamini.showResultDialog();
                        }
                    } else {
                        questions1_bamini.showResultDialog();
                    }
                } else {
                    questions1_bamini.showResultDialog();
                }
                break;
            }
            default:
            {
                Questions1_previous questions1_previous = (Questions1_previous) activity;
                questions1_previous.showResultDialog();
                break;
            }
        }
    }
}
