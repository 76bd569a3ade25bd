/*
 * A single click listener that picks its behaviour from an action code. target and data are cast
 * to the types each case expects, so a handler must be built with the matching pair. Codes 0 and 1
 * open dialogs on ActivityNewSyllabus, and code 2 and the default case hand off to other
 * listeners. Codes 3 to 7 dismiss dialogs, launch billing, share text or go back.
 */
package brinoria.tnpsc.listeners;

import Fragments.ButtonClickListener;
import Fragments.PieChartUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brinoria.ActivityNewSyllabus;
import brinoria.ActivityTestTitle;
import brinoria.billing.Billing_Activity;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.Questions1_previous;
import brinoria.tnpsc.Questions2;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.R;
import brinoria.tnpsc.ST_Activity_Bookmark;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch case; any code outside 0 to 7 goes to the default case.
     */
    public final int action;
    public final Object target;
    public final Object data;

    /**
     * Mismatched target or data types fail only at click time, with a ClassCastException.
     */
    public ClickHandler(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ((ActivityNewSyllabus) target).showSchoolBookDialog(view.getContext(), "GK",
                        ((TextView) data).getText());
                break;
            }

            case 1: {
                ActivityNewSyllabus activity =
                        (ActivityNewSyllabus) target;
                String second = (String) data;

                activity.showTestDialog("பொதுஅறிவு", second);

                break;
            }

            case 2: {
                // moved into brinoria.TestTitleClickListener (TOPIC)
                new brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.TOPIC, (ActivityTestTitle) target, data, null).onClick(view);
                break;
            }

            case 3: {
                Questions1_books activity = (Questions1_books) target;
                Dialog dialog = (Dialog) data;

                // Cases 3 and 4 set the activity's dialogChoice to 2 and then dismiss the dialog
                // passed as data.
                activity.dialogChoice = 2;
                dialog.dismiss();

                break;
            }

            case 4: {
                Questions1_model activity = (Questions1_model) target;
                Dialog dialog = (Dialog) data;

                activity.dialogChoice = 2;
                dialog.dismiss();

                break;
            }

            case 5: {
                Questions1_previous activity = (Questions1_previous) target;
                Dialog dialog = (Dialog) data;

                // Billing opens only when a network is available; otherwise a toast is shown and
                // the dialog stays open.
                if (DialogUtils.isNetworkAvailable(activity)) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, Billing_Activity.class);
                    activity.billingLauncher.launch(intent);
                } else {
                    DialogUtils.showToast(activity, "இணையதள சேவையை சரிபார்க்கவும் ");
                }

                break;
            }

            case 6: {
                Questions2 activity = (Questions2) target;
                EditText target1 = (EditText) data;

                // Sharing targets only the one package checked here: a plain-text send intent with
                // a subject and the edit text's content goes through a chooser, and a toast
                // appears if the package is missing.
                boolean type = DialogUtils.isPackageInstalled(activity, "org.telegram.messenger");

                if (type) {
                    Intent targetId = new Intent(Intent.ACTION_SEND);
                    targetId.setType("text/plain");
                    targetId.setPackage("org.telegram.messenger");
                    String first1 = target1.getText().toString();
                    String activity1 = "TNPSC";
                    targetId.putExtra(Intent.EXTRA_SUBJECT, activity1);
                    targetId.putExtra(Intent.EXTRA_TEXT, first1);
                    activity.startActivity(Intent.createChooser(targetId, "Share via"));
                } else {
                    DialogUtils.showToast(activity, "Telegram is not installed");
                }

                break;
            }

            case 7: {
                ST_Activity_Bookmark activity = (ST_Activity_Bookmark) target;
                Dialog dialog = (Dialog) data;

                // The dialog is dismissed first, and then the bookmark activity runs its
                // back-press dispatch.
                dialog.dismiss();
                activity.getOnBackPressedDispatcher().onBackPressed();

                break;
            }

            default: {
                // moved into AptitudeHomeClickListener.SchoolBookClickListener
                new AptitudeHomeClickListener.SchoolBookClickListener((QueryState) target, (Activity) data).onClick(view);
                break;
            }
        }
    }
}
