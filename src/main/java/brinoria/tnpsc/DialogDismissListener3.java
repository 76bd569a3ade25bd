/*
 * Dismiss listener whose mode fixes the target's type. Mode 0 closes Main_Activity when exitState
 * is 0. Mode 1 acts on a finished Questions2 test according to its dismissAction. Any other value
 * stops a RotateLoading spinner.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import rotate.RotateLoading;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DialogDismissListener3(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                Main_Activity activity0 = (Main_Activity) target;
                // With exitState 0 the activity finishes whatever the "Add_remove" preference
                // holds. Any other exitState keeps it open.
                if(activity0.exitState == 0){
                    if(activity0.getSharedPreferences("pref", 0).getInt("Add_remove",0)==0){
                        activity0.finish();
                    }else{
                        activity0.finish();
                    }
                }
                break;
            case 1:
                Questions2 activity1 = (Questions2) target;

                // dismissAction 0 leaves the test, 1 restarts it, and 2 retries it with the timer
                // reset. Any other value does nothing on dismiss.
                if(activity1.dismissAction == 0){
                    // openedFrom must be non-null here, or equals throws NullPointerException.
                    if (activity1.openedFrom.equals("dailytest")) {
                        // For a daily test the report screen is started before finish, so the user
                        // lands on DailyTestReport rather than the previous screen.
                        activity1.startActivity(new Intent(activity1, DailyTestReport.class));
                        activity1.finish();
                    } else {
                        activity1.finish();
                    }
                } else if(activity1.dismissAction == 1){
                    activity1.prepareRestart();
                    // currentIndex is reset before showQuestion(0), so the index and the shown
                    // question both point at the first question.
                    activity1.currentIndex = 0;
                    activity1.showQuestion(0);
                } else if(activity1.dismissAction == 2){
                    activity1.prepareRetry();
                    // The chronometer is stopped, its base set to the current elapsedRealtime and
                    // then started again, so the shown time restarts from zero.
                    activity1.chronometer.stop();
                    activity1.chronometer.setBase(SystemClock.elapsedRealtime());
                    activity1.chronometer.start();
                    activity1.currentIndex = 0;
                    activity1.showQuestion(0);
                }
                break;
            default:
                RotateLoading activity2 = (RotateLoading) target;
                activity2.stop();
                break;
        }
    }
}
