/*
 * Dialog button handler for a Questions1 retry prompt. It calls retryTest in every case except a
 * daily test in retry-review mode with test type "testReview". That case closes the activity and
 * opens DailyTestReport instead.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.content.Intent;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final Questions1 activity;
    public RetryClickListener(Questions1 activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.sourceType.equals("dailytest")) {
            // If either preference read returned null, the equals call on it would throw
            // NullPointerException.
            if (activity.sharedPreference.getString(activity,"from_retry_reviw_mode").equals("yes")) {
                if(activity.sharedPreference.getString(activity, "testtype").equals("testReview")) {
                    // The intent is built before finish, and finish only schedules closing, so
                    // startActivity still runs from this activity.
                    Intent intent = new Intent(activity, DailyTestReport.class);
                    activity.finish();
                    activity.startActivity(intent);
                } else {
                    activity.retryTest();
                }
            } else {
                activity.retryTest();
            }
        } else {
            activity.retryTest();
        }
    }
}
