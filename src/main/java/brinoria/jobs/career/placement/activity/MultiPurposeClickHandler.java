/*
 * Single click listener shared by unrelated screens: its mode picks one of eight actions, and both
 * stored objects are cast to whatever types that action needs. Modes 0 to 2 forward to static
 * handlers on the job search, jobs main and single-job activities. Modes 3 to 6 act on dialogs in
 * the content and quiz screens. Any other value builds an
 * AptitudeHomeClickListener.ReadClickListener and passes the click on to it.
 */
package brinoria.jobs.career.placement.activity;

import Fragments.PieChartUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.d_2;

import java.io.PrintStream;
import java.util.Objects;

import brinoria.tnpsc.Content_Show_other;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Main_Activity;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.R;
import brinoria.tnpsc.TopicClickListener;

public final class MultiPurposeClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * Typed as KeyEvent.Callback because View, Dialog and Activity all implement it, so this one
     * field can hold a TextView, a BottomSheetDialog, a plain Dialog or an activity, depending on
     * the mode.
     */
    public final KeyEvent.Callback view;
    /**
     * The caller must pair each mode with objects of the matching types. A mismatch is not caught
     * here and only surfaces on click, as a ClassCastException.
     */
    public MultiPurposeClickHandler(int mode, KeyEvent.Callback view, Object target) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        KeyEvent.Callback view2 = this.view;
        Object target = this.target;
        switch (mode) {
            case 0:
                Job_lib_Job_Search_Activity.onRecentSearchClick(
                        (Job_lib_Job_Search_Activity) target,
                        (TextView) view2, view);
                return;
            case 1:
                Job_lib_JobsMainActivity.onFilterOption1Clicked(
                        (com.google.android.material.bottomsheet.BottomSheetDialog) view2,
                        (Job_lib_JobsMainActivity) target, view);
                return;
            // Unlike mode 1, here target holds the bottom sheet and the stored view holds the
            // activity.
            case 2:
                Job_lib_Single_Job_View_Activity_New.dismissAndGoBack(
                        (com.google.android.material.bottomsheet.BottomSheetDialog) target,
                        (Job_lib_Single_Job_View_Activity_New) view2, view);
                return;
            // Replaces other.ratingDialog with a new full-screen translucent dialog built from the
            // preloaddialog layout, then closes the dialog held in the stored view.
            case 3:
                Content_Show_other other = (Content_Show_other) target;
                Dialog ratingDialog = (Dialog) view2;
                int count = Content_Show_other.DEFAULT_VALUE;
                other.ratingDialog = new Dialog(other, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                other.ratingDialog.setContentView(R.layout.preloaddialog);
                // Not cancelable, so the back key and outside touches cannot close it; only code
                // can dismiss it.
                other.ratingDialog.setCancelable(false);
                Window window = other.ratingDialog.getWindow();
                Objects.requireNonNull(window);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the new dialog fills the screen in
                // both width and height.
                window.setLayout(-1, -1);
                // Handler() binds to the looper of the calling thread, the UI thread running
                // onClick here. The d_2 task therefore runs about 1200 ms later, after show below
                // has already returned.
                new Handler().postDelayed(new d_2(5, other), 1200L);
                other.ratingDialog.show();
                // The incoming dialog is closed only after its replacement has been shown.
                ratingDialog.dismiss();
                return;
            case 4:
                // moved into Main_Activity.onRatingRefused
                ((Main_Activity) target).onRatingRefused((Dialog) view2);
                return;
            // Prints the callback reference to standard output. If finishCallback is set, it
            // decides how to leave the quiz; otherwise the Questions1 activity finishes itself.
            // The dialog is dismissed in both cases.
            case 5:
                Questions1 questions1 = (Questions1) target;
                Dialog dialog1 = (Dialog) view2;
                int count1 = Questions1.questionFlag;
                PrintStream printStream = System.out;
                StringBuilder message = new StringBuilder("dcjknzkvcn====").append(questions1.finishCallback);
                printStream.println(message.toString());
                callbacks.FinishCallback finishCallback = questions1.finishCallback;
                if (finishCallback != null) {
                    finishCallback.onFinish(questions1);
                } else {
                    questions1.finish();
                }
                dialog1.dismiss();
                return;
            case 6:
                Questions1_model questions1_model = (Questions1_model) target;
                Dialog dialog2 = (Dialog) view2;
                // exitAd must be set. If it is null, the call throws before the dialog is
                // dismissed.
                questions1_model.exitAd.onFinish(questions1_model);
                dialog2.dismiss();
                return;
            // Any mode above 6, or any negative mode, lands here; target must be a QueryState and
            // the stored view an Activity.
            default:
                // moved into AptitudeHomeClickListener.ReadClickListener
                new brinoria.tnpsc.listeners.AptitudeHomeClickListener.ReadClickListener((QueryState) target, (Activity) view2).onClick(view);
                return;
        }
    }
}
