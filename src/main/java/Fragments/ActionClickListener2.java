/*
 * Runs one of ten click behaviours, picked by an integer code fixed at construction, against two
 * untyped objects captured with it. Each branch casts target and extra to the types it expects, so
 * the objects passed in must match the code, or the click fails with a ClassCastException. Some
 * branches delegate to static or instance handlers elsewhere. Others build and show a fullscreen
 * preload dialog and schedule a delayed task, or gate a billing screen on network availability.
 */
package Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.callbacks.DelayedTask;
import brinoria.ActivityTestTitle;
import brinoria.billing.Billing_Activity;
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.tnpsc.Content_Show;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Main_aut_tnpsc;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.R;

/**
 * Click listener that runs one of several actions, chosen by {@code action},
 * on the captured target and extra objects.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 through 8 falls to the default branch.
     */
    public final int action;
    /**
     * Primary object of the action, cast to a different host type in each branch.
     */
    public final Object target;
    /**
     * Secondary object, such as a context, activity, dialog or view, depending on the branch.
     */
    public final Object extra;

    public ActionClickListener2(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra  = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ClickActions.onContextButtonClick((ClickActions) target, (Context) extra, v);
                return;

            case 1:
                ClickActions.onActivityButtonClick((ClickActions) target,
                                     (FragmentActivity) extra, v);
                return;

            // A new listener is built on every click in PART mode, with null as its last argument,
            // and handles the click at once.
            case 2: {
                // moved into brinoria.TestTitleClickListener (PART)
                new brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.PART, (ActivityTestTitle) target, extra, null).onClick(v);
                return;
            }

            case 3: {
                Job_lib_JobsMainActivity act = (Job_lib_JobsMainActivity) target;
                Job_lib_JobsMainActivity.onFilterOption6Clicked((com.google.android.material.bottomsheet.BottomSheetDialog) extra, act, v);
                return;
            }

            case 4:
                Job_lib_Single_Job_View_Activity_New.onApplyLocationClick((Job_lib_Single_Job_View_Activity_New) target, (TextView) extra, v);
                return;

            case 5: {
                Content_Show cs = (Content_Show) target;
                Dialog dialog = (Dialog) extra;

                // Replaces the host's ratingDialog with a translucent fullscreen dialog that the
                // user cannot cancel with back.
                cs.ratingDialog = new Dialog(cs, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                cs.ratingDialog.setContentView(R.layout.preloaddialog);
                cs.ratingDialog.setCancelable(false);
                Window window = cs.ratingDialog.getWindow();
                // Both -1 values mean MATCH_PARENT, so the window fills the screen; a null window
                // throws NullPointerException here before anything is shown.
                Objects.requireNonNull(window).setLayout(-1, -1);
                // Task code 3 is posted to run 1200 ms later; posting happens before show, and the
                // dialog passed in is dismissed only after the new one is visible.
                new Handler().postDelayed(new DelayedTask(3, cs), 1200L);
                cs.ratingDialog.show();
                dialog.dismiss();
                return;
            }

            case 6: {
                Main_aut_tnpsc mat = (Main_aut_tnpsc) target;
                Dialog dialog = (Dialog) extra;

                mat.preloadDialog = new Dialog(mat, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                mat.preloadDialog.setContentView(R.layout.preloaddialog);
                mat.preloadDialog.setCancelable(false);
                Window w = mat.preloadDialog.getWindow();
                Objects.requireNonNull(w).setLayout(-1, -1);
                // Same sequence as case 5, but stored in preloadDialog and with task code 4.
                new Handler().postDelayed(new DelayedTask(4, mat), 1200L);
                mat.preloadDialog.show();
                dialog.dismiss();
                return;
            }

            case 7: {
                Questions1_bamini q = (Questions1_bamini) target;
                Dialog tempdialog = (Dialog) extra;

                // Without a network, only a toast is shown and the passed-in dialog stays open;
                // with one, the dialog is dismissed before the billing screen launches.
                if (DialogUtils.isNetworkAvailable(q)) {
                    tempdialog.dismiss();
                    q.resultLauncher.launch(new Intent((Context) q, Billing_Activity.class));
                } else {
                    DialogUtils.showToast(q, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
                return;
            }

            case 8: {
                ((Questions1_books) target).onTelegramClick((EditText) extra); // cut into Questions1_books.onTelegramClick
                return;
            }

            // Catches every action code not matched above, not just 9.
            default: {
                // moved into AptitudeHomeClickListener.TimedTestStartClickListener
                new brinoria.tnpsc.listeners.AptitudeHomeClickListener.TimedTestStartClickListener((QueryState) target, (Activity) extra).onClick(v);
                return;
            }
        }
    }
}
