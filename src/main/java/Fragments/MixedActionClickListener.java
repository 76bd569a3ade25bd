/*
 * Sends a click to one of four text or dialog actions chosen by kind. It passes a stored owner, a
 * TextView and an extra value, and their real types depend on the kind.
 */
package Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.tnpsc.Questions1_bamini;

public final class MixedActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object context;
    public final TextView textView;
    public final Object extra;

    /**
     * Suits kinds 1 and 2, which read extra as a String. Its argument order (activity, TextView,
     * String) differs from the other constructor's.
     */
    public MixedActionClickListener(AppCompatActivity context, TextView textView, String extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.textView = textView;
        this.extra = extra;
    }

    /**
     * General form with an untyped context and extra. Kind 0 needs extra to be an Activity, and
     * the default branch needs it to be a Dialog.
     */
    public MixedActionClickListener(Object context, Object extra, TextView textView, int kind) {
        this.kind = kind;
        this.context = context;
        this.extra = extra;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // This handler takes the view before the TextView, the reverse of kinds 1 and 2.
                ClickActions.onMixedTextClick((ClickActions) context, (Activity) extra, view, textView);
                break;
            case 1:
                Job_lib_Single_Job_View_Activity_New.onCallDialogTimeClick((Job_lib_Single_Job_View_Activity_New) context, textView, (String) extra, view);
                break;
            case 2:
                Job_lib_Single_Job_View_Activity_New.togglePlayback((Job_lib_Single_Job_View_Activity_New) context, textView, (String) extra, view);
                break;
            // Any kind above 2 treats textView as an EditText and extra as a Dialog, then runs a
            // share listener built on the spot.
            default:
                new brinoria.tnpsc.QuestionsBaminiClickListener.ShareListener((Questions1_bamini) context, (Dialog) extra, (EditText) textView).onClick(view);
                break;
        }
    }
}
