/*
 * Routes a view click to one of several screen actions chosen by an integer code, fixed at
 * construction together with two untyped objects whose real types depend on that code. Each
 * onClick casts source and extra to the types its case expects. It then either acts directly,
 * through dialogs, billing or the rating screen, or builds a dedicated listener and forwards the
 * same view to it. A code that does not match its object types fails with a ClassCastException at
 * click time, not at construction.
 */
package app.clicks;

import Fragments.CoreHelpers;
import Fragments.PieChartUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import discreteseekbar.DiscreteSeekBar;


import model.TextRecord;

import brinoria.ActivityNewSyllabus;
import brinoria.billing.Billing_Activity;
import brinoria.jobs.career.placement.activity.MultiActionClickListener;
import brinoria.tnpsc.DailyTestPrefs;
import brinoria.tnpsc.DelayedHandlerThread;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.MinutesSeekListener;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions1_previous;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.R;
import brinoria.tnpsc.RateUs;
import brinoria.tnpsc.SeekBarValueListener;
import brinoria.tnpsc.SubCategoryCheckListener;
import brinoria.tnpsc.SubCategoryCheckListener2;
import brinoria.tnpsc.TextHandler;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value outside 0 to 5 falls through to the default
     * branch.
     */
    public final int action;
    public final Object source;
    public final Object extra;

    public ClickHandler(int action, Object source, Object extra) {
        this.action = action;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Source must be a DailyReportAdapter and extra a TextRecord, the same pair the
                // adapter itself wires onto each row's retry button.
                new DailyReportAdapter.RetryClickListener(source, extra).onClick(v);
                break;

            case 1:
                final ActivityNewSyllabus syllabus = (ActivityNewSyllabus) source;

                final android.content.Context context = (android.content.Context) extra;

                syllabus.showGroupDialog(context, "test", "பொதுத்தமிழ்", "GT");

                break;

            case 2:
                final Billing_Activity act = (Billing_Activity) source;
                final Dialog dialog = (Dialog) extra;
                // The dialog is dismissed only while the activity is still alive, but the activity
                // is finished either way, so this click always ends the billing screen.
                if(!act.isFinishing()){
                    dialog.dismiss();
                }

                act.finish();
                break;

            case 3:
                final Questions1 questions = (Questions1) source;
                final Dialog dialog1 = (Dialog) extra;

                // Without a network the dialog stays open and only a toast is shown, so the user
                // can try again from the same dialog.
                if (DialogUtils.isNetworkAvailable(questions)) {
                    dialog1.dismiss();
                    Intent intent = new Intent(questions, Billing_Activity.class);
                    questions.billingLauncher.a(intent);
                } else {
                    DialogUtils.showToast(questions, "இணையதள சேவையை சரிபார்க்கவும்");
                }

                break;

            case 4:
                new brinoria.tnpsc.QuestionsBaminiClickListener.TelegramShareListener((Questions1_bamini) source, (EditText) extra).onClick(v);
                break;

            case 5:
                final Questions1_previous questions1_previous = (Questions1_previous) source;
                final Dialog dialog2 = (Dialog) extra;

                // Unlike action 3, the dialog is dismissed before the network check, so it closes
                // even when only the toast follows.
                dialog2.dismiss();
                if (DialogUtils.isNetworkAvailable(questions1_previous)) {
                    // Records where the rating request came from before the rating screen opens.
                    questions1_previous.prefs.putString(questions1_previous, "ratedRequesFrom", "Questions");
                    Intent intent = new Intent(questions1_previous, RateUs.class);
                    questions1_previous.startActivity(intent);
                } else {
                    DialogUtils.showToast(questions1_previous, "இணையதள சேவையை சரிபார்க்கவும் ");
                }

                break;

            // Any unmatched code, negative ones included, expects a QueryState source and an
            // Activity extra.
            default:
                // moved into AptitudeHomeClickListener.TestClickListener
                new brinoria.tnpsc.listeners.AptitudeHomeClickListener.TestClickListener((QueryState) source, (Activity) extra).onClick(v);
        }
    }
}
