/*
 * Handles clicks for several unrelated screens through one listener, picking the behaviour from an
 * integer action code fixed at construction. The target and data objects are untyped and cast
 * inside each case, so a caller must pair each code with the object types its case expects or the
 * click throws ClassCastException. Codes 0, 1 and the default case hand off to other listeners or
 * activity methods. Code 2 opens a group dialog with fixed arguments, and codes 3 and 4 change
 * state on the target activity before dismissing the dialog passed as data.
 */
package app.clicks;

import Fragments.ButtonClickListener;
import Fragments.DialogFactory;
import Fragments.ItemClickListener;
import Fragments.PieChartUtils;
import Fragments.TextUtils2;

import brinoria.tnpsc.listeners.ActionClickListener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.TextRecord;

import java.util.Objects;

import brinoria.ActivityNewSyllabus;
import brinoria.tnpsc.DailyTestPrefs;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.R;
import brinoria.tnpsc.ST_Activity_Bookmark;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it is final, so one instance always performs the same
     * action.
     */
    public final int action;
    public final Object target;
    public final Object data;

    public MultiActionClickListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object data = this.data;
        Object target = this.target;
        // Only 0 to 4 are matched explicitly; every other value, negatives included, falls to the
        // default branch.
        switch (action) {
            case 0: {
                new DailyReportAdapter.ReviewClickListener(target, data).onClick(view);
                break;
            }
            case 1: {
                // moved into ActivityNewSyllabus.showMathsBookDialog
                ((ActivityNewSyllabus) target).showMathsBookDialog(view.getContext(), ((TextView) data).getText());
                break;
            }
            case 2: {
                ActivityNewSyllabus activityNewSyllabus = (ActivityNewSyllabus) target;
                Context context = (Context) data;
                int defaultProgress = ActivityNewSyllabus.DEFAULT_PROGRESS;
                // The title and codes are literals, so this branch ignores the clicked view and
                // always opens the same group.
                activityNewSyllabus.showGroupDialog(context, "pra", "பொதுத்தமிழ்", "GT");
                break;
            }
            case 3: {
                Questions1_bamini questions1_bamini = (Questions1_bamini) target;
                Dialog dialog = (Dialog) data;
                // Records the choice on the activity first, so the value is already set before the
                // dialog closes.
                questions1_bamini.selectedOption = 2;
                dialog.dismiss();
                break;
            }
            case 4: {
                ST_Activity_Bookmark bookmark = (ST_Activity_Bookmark) target;
                Dialog dialog = (Dialog) data;
                int defaultIndex = ST_Activity_Bookmark.DEFAULT_INDEX;
                bookmark.getClass();
                // A new full-screen translucent dialog replaces whatever the activity's
                // progressDialog field held before.
                bookmark.progressDialog = new Dialog(bookmark, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                bookmark.progressDialog.setContentView(R.layout.preloaddialog);
                // Back presses and outside touches cannot close it, so it stays up until code
                // dismisses it.
                bookmark.progressDialog.setCancelable(false);
                Window window = bookmark.progressDialog.getWindow();
                // Throws NullPointerException here if the dialog has no window, before the layout
                // call can fail.
                Objects.requireNonNull(window);
                // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
                window.setLayout(-1, -1);
                // The Handler binds to the calling thread's Looper, so this must run on a thread
                // that has one, as UI clicks do; the runnable fires 1200 ms later.
                new Handler().postDelayed(new androidx.core.widget.c_2(9, bookmark), 1200L);
                bookmark.progressDialog.show();
                // The caller's dialog is closed only after the progress dialog is shown.
                dialog.dismiss();
                break;
            }
            default: {
                // moved into AptitudeHomeClickListener.PracticeClickListener
                new brinoria.tnpsc.listeners.AptitudeHomeClickListener.PracticeClickListener((QueryState) target, (Activity) data).onClick(view);
                break;
            }
        }
    }
}
