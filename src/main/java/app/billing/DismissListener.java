/*
 * Decides what happens when a dialog closes. Mode 0 only finishes the activity; any other mode
 * treats the activity as Questions1 and follows its dismissAction. Action 0 leaves, first opening
 * DailyTestReport when the test type is "dailytest". Action 1 clears the answers, stops the
 * chronometer and shows question 0 again. Action 2 resets the test, restarts the chronometer from
 * the current elapsed time, makes it visible and returns to question 0.
 */
package app.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

import brinoria.tnpsc.DailyTestReport;
import brinoria.tnpsc.Questions1;

public final class DismissListener implements DialogInterface.OnDismissListener {
  public final int mode;
  public final Activity activity;
  
  public DismissListener(final Activity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog) {
    switch (mode) {
      case 0:
        activity.finish();
        break;
      default:
        // Other dismissAction values do nothing, and an activity that is not a Questions1 fails
        // this cast.
        if (((Questions1) activity).dismissAction == 0) {
          if (((Questions1) activity).testType.equals("dailytest")) {
            ((Questions1) activity)
                .startActivity(new Intent(activity, DailyTestReport.class));
            ((Questions1) activity).finish();
          } else {
            ((Questions1) activity).finish();
          }
        } else if (((Questions1) activity).dismissAction == 1) {
          ((Questions1) activity).resetAnswers();
          ((Questions1) activity).chronometer.stop();
          ((Questions1) activity).questionIndex = 0;
          ((Questions1) activity).showQuestion(0);
        } else if (((Questions1) activity).dismissAction == 2) {
          ((Questions1) activity).resetTest();
          ((Questions1) activity).chronometer.stop();
          ((Questions1) activity).chronometer.setBase(SystemClock.elapsedRealtime());
          ((Questions1) activity).chronometer.start();
          ((Questions1) activity).chronometer.setVisibility(0);
          ((Questions1) activity).questionIndex = 0;
          ((Questions1) activity).showQuestion(0);
        }
    }
  }
}
