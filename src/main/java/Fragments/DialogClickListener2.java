/*
 * Runs one of three click behaviours chosen by an integer code, casting three untyped captured
 * objects to the types each branch expects. Code 0 and code 1 delegate to handlers elsewhere. Any
 * other code validates a typed question number and jumps to that question. Mismatched object types
 * fail with a ClassCastException at click time.
 */
package Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import brinoria.ActivityNewSyllabus;
import brinoria.tnpsc.Content_Show;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Questions1_previous;

/**
 * Click listener that runs one of several actions, chosen by {@code action},
 * on the captured host, context and view objects.
 */
public final class DialogClickListener2
        implements View.OnClickListener {

    public final int action;
    public final Object host;
    public final Object context;
    /**
     * Declared as KeyEvent.Callback so it can hold either a view or a dialog; the default branch
     * casts it to Dialog.
     */
    public final KeyEvent.Callback view;

    /**
     * The action code comes last here, and context is typed KeyEvent.Callback, so an EditText fits
     * for the default branch.
     */
    public DialogClickListener2(Object host, KeyEvent.Callback context, KeyEvent.Callback view, int action) {
        this.action = action;
        this.host      = host;
        this.context   = context;
        this.view  = view;
    }

    @Override
    public final void onClick(View btn) {
        // Assigned and used only in the default branch.
        Dialog dialog;
        switch (action) {

            case 0: {
                final ClickActions owner = (ClickActions) host;
                final Activity l = (Activity ) context;

                ClickActions.onLabelButtonClick(owner , l, btn,  (TextView ) view);
                return;
            }

            case 1: {
                // moved into ActivityNewSyllabus.openBookNote
                ((ActivityNewSyllabus) host).openBookNote((Context) context, (TextView) view);
                return;
            }

            default: {
                Questions1_previous owner = (Questions1_previous) host;
                EditText questionNo = (EditText) context;
                dialog = (Dialog) view;

                // Input that is empty after trimming shows a toast and leaves the dialog open.
                if (questionNo.getText().toString().trim().equals("")) {
                    DialogUtils.showToast(owner, "Please enter question no");
                } else {
                    // A negative result is rejected, and so is any index not below questionCount;
                    // with questionCount 50, index 49 is accepted and 50 is refused.
                    int index = brinoria.tnpsc.Utils.goToIndex(questionNo.getText().toString());
                    if (index < 0) {
                        DialogUtils.showToast(owner, "You can go from 1 to " + owner.questionCount + " questions only");
                    } else if (owner.questionCount > index) {
                        // The position is stored before the question is shown, and the dialog
                        // closes only on a successful jump.
                        owner.currentPosition = index;
                        owner.showQuestion(index);
                        dialog.dismiss();
                    } else {
                        DialogUtils.showToast(owner, "You can go from 1 to " + owner.questionCount + " questions only");
                    }
                }
            }
        }
    }

    /**
     * Fixes the action to 1 for opening a book note, with arguments in a different order from the
     * other constructor.
     */
    public DialogClickListener2(ActivityNewSyllabus host, TextView view, Context context) {
        action = 1;
        this.host = host;
        this.view = view;
        this.context = context;
    }
}
