/*
 * Builds the question-report dialog for Questions1_books and holds two of its radio listeners.
 * Mode 0 opens a full-screen report_question dialog, clears the comment box and defaults
 * reportType to "WQues". It then wires four radios to listeners that overwrite reportType, and the
 * submit button to ReportSubmitListener with the text field and dialog. Any other mode opens a
 * popup anchored on the clicked view. The listeners write the activity's shared reportType, so the
 * value at submit time is the last radio checked, or "WQues" if none was.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.Objects;

import listeners.ReportSubmitListener;

public final class BooksClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Questions1_books activity;

    public BooksClickListener2(Questions1_books activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final Dialog dialog = new Dialog(activity,android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.report_question);
                // The layout is set after setContentView, so the window fills the screen in both
                // directions.
                Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                // radioButton1 is found through Fragments.DialogHelper with the dialog and its
                // window. The other views use dialog.findViewById directly.
                RadioButton             r1 = (RadioButton) Fragments.DialogHelper.findViewInDialog(0, dialog.getWindow(), dialog, R.id.radioButton1);
                RadioButton             r2 = dialog.findViewById(R.id.radioButton2);
                RadioButton             r3 = dialog.findViewById(R.id.radioButton3);
                RadioButton             r7 = dialog.findViewById(R.id.radioButton4);
                EditText            editTxt = dialog.findViewById(R.id.editText1);
                Button                  btn = dialog.findViewById(R.id.button1);

                // Clearing the field and resetting reportType on every open keeps an earlier
                // report's text and type from carrying over.
                editTxt.setText("");
                activity.reportType = "WQues";
                // Each radio button overwrites reportType when checked with the type its label names.
                r1.setOnCheckedChangeListener(new CheckChangeListener(activity, 1));
                r2.setOnCheckedChangeListener(new WrongAnswerCheckedListener(activity));
                r3.setOnCheckedChangeListener(new b8.WrongExplanationCheckedListener(activity, 2));
                r7.setOnCheckedChangeListener(new OtherCheckedListener(activity));
                // ReportSubmitListener gets the activity, the text field, the dialog and code 0.
                btn.setOnClickListener(new ReportSubmitListener(activity, editTxt, dialog, 0));
                dialog.show();
                break;
            default:
                activity.showPopup2(v);
        }
    }

    /** The report dialog's "Wrong answer" radio (moved here from SwitchCheckListener, its case 0). */
    public static final class WrongAnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public final Questions1_books activity;

        public WrongAnswerCheckedListener(Questions1_books activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // The activity is fixed at construction, so this listener has no mode to switch on.
            Questions1_books questions1_books = activity;
            // Only checking sets the type; unchecking leaves reportType unchanged.
            if (isChecked) {
                questions1_books.reportType = "WAns";
            }
        }
    }

    /** The report dialog's "Other" radio (moved here from CheckedChangeListener2, its case 1). */
    public static final class OtherCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public final Questions1_books activity;

        public OtherCheckedListener(Questions1_books activity) {
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Questions1_books activity1 = activity;
            // Only a check writes "Oth". An uncheck leaves reportType for whichever listener fires
            // next.
            if (isChecked) {
                activity1.reportType = "Oth";
            }
        }
    }
}
