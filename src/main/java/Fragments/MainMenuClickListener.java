/*
 * Dispatches a click to one of many unrelated menu, dialog and navigation actions chosen by kind,
 * with first and second reinterpreted for each case. Most cases cast both fields and hand off to a
 * method on the owning screen or to another listener. Kinds 7 and 9 through 11 also open or
 * dismiss dialogs themselves. Kinds 0 to 11 each have a case, and any other value falls through to
 * the notes listener.
 */
package Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import brinoria.tnpsc.listeners.MenuClickListener;

import java.util.Objects;

import brinoria.ActivityNewSyllabus;
import brinoria.ActivityTestTitle;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper;
import brinoria.tnpsc.Content_Show_one;
import brinoria.tnpsc.DatabaseHandler;
import brinoria.tnpsc.Main_Activity;
import brinoria.tnpsc.Main_open;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.R;
import brinoria.tnpsc.RateUs;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.DialogUtils;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * These are typed as Object because each kind casts them differently. The casts run only at
     * click time, so a wrong pairing shows up then as a ClassCastException.
     */
    public final Object first;
    public final Object second;

    public MainMenuClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ClickActions.onMenuContextClick((ClickActions) first, (Context) second, view);
                break;
            case 1: {
                ActivityNewSyllabus syllabus = (ActivityNewSyllabus) first;
                TextView textView = (TextView) second;
                // Passes the clicked view's context, the fixed code "SO" and the current text of
                // the stored TextView.
                syllabus.showSchoolBookDialog(view.getContext(), "SO", textView.getText());
                break;
            }
            case 2: {
                // moved into ActivityNewSyllabus.showTamilBooksDialog
                ((ActivityNewSyllabus) first).showTamilBooksDialog((Context) second);
                break;
            }
            case 3: {
                // moved into brinoria.TestTitleClickListener (TOPIC)
                new brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.TOPIC, (ActivityTestTitle) first, second, null).onClick(view);
                break;
            }
            case 4:
                // Kinds 4 and 5 take the same path and read second as a String.
                Job_lib_Single_Job_View_Activity_New.onTextItemClick((Job_lib_Single_Job_View_Activity_New) first, (String) second, view);
                break;
            case 5:
                Job_lib_Single_Job_View_Activity_New.onTextItemClick((Job_lib_Single_Job_View_Activity_New) first, (String) second, view);
                break;
            case 6:
                Job_lib_Helper.openWhatsappChat((TextView) first, (Context) second, view);
                break;
            case 7: {
                Content_Show_one showOne = (Content_Show_one) first;
                Dialog dialog = (Dialog) second;
                // Replaces the screen's loadingDialog field with a new full-screen translucent
                // dialog that Back cannot cancel.
                showOne.loadingDialog = new Dialog(showOne, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                showOne.loadingDialog.setContentView(R.layout.preloaddialog);
                showOne.loadingDialog.setCancelable(false);
                Window window = showOne.loadingDialog.getWindow();
                // Throws NullPointerException if the dialog has no window, before any layout is
                // changed.
                Objects.requireNonNull(window);
                // -1 by -1 is MATCH_PARENT in both directions, so the loading dialog fills the
                // screen.
                window.setLayout(-1, -1);
                // The task runs 1200 ms later on this thread's looper, so the show call below
                // always happens first.
                new Handler().postDelayed(new androidx.activity.n_2(9, showOne), 1200L);
                showOne.loadingDialog.show();
                // The dialog that was clicked is dismissed only after the loading dialog is
                // already showing.
                dialog.dismiss();
                break;
            }
            case 8:
                // moved into Main_Activity.showRatingPopup
                ((Main_Activity) first).showRatingPopup((Dialog) second);
                break;
            case 9: {
                Main_open mainOpen = (Main_open) first;
                Dialog dialog = (Dialog) second;
                // The consent value is written before the dialog closes and before
                // continueAfterEula runs, so anything that runs there follows the write.
                mainOpen.prefs.putString(mainOpen, "eula_status", "aggreed");
                dialog.dismiss();
                mainOpen.continueAfterEula();
                break;
            }
            case 10: {
                Questions1 questions = (Questions1) first;
                Dialog dialog = (Dialog) second;
                // The dialog closes whether or not the device is online. Only launching the rating
                // screen depends on connectivity.
                dialog.dismiss();
                if (DialogUtils.isNetworkAvailable(questions)) {
                    // Records that the rating request came from the questions screen before RateUs
                    // is opened.
                    questions.prefs.putString(questions, "ratedRequesFrom", "Questions");
                    questions.startActivity(new Intent(questions, RateUs.class));
                } else {
                    // When offline, only a fixed toast message is shown and no preference is
                    // stored.
                    DialogUtils.showToast(questions,
                            "\u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd ");
                }
                break;
            }
            case 11: {
                Questions2 questions = (Questions2) first;
                Dialog dialog = (Dialog) second;
                // Same flow as kind 10, but for the Questions2 screen, and it writes through its
                // prefs' writeString.
                dialog.dismiss();
                if (DialogUtils.isNetworkAvailable(questions)) {
                    questions.prefs.writeString(questions, "ratedRequesFrom", "Questions");
                    questions.startActivity(new Intent(questions, RateUs.class));
                } else {
                    DialogUtils.showToast(questions,
                            "\u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd ");
                }
                break;
            }
            // Every kind outside 0 to 11 lands here and reads first as a QueryState and second as
            // an Activity.
            default: {
                // moved into AptitudeHomeClickListener.NotesClickListener
                new brinoria.tnpsc.listeners.AptitudeHomeClickListener.NotesClickListener((QueryState) first, (Activity) second).onClick(view);
                break;
            }
        }
    }
}
