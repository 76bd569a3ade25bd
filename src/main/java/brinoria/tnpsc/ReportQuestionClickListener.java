/*
 * Click handler for Questions1. Mode 0 toggles optionsPanel, and any other mode opens a
 * full-screen report dialog with four radio choices, a text box and a submit button. Each radio
 * button gets its own listener bound to the activity. The submit button gets
 * Fragments.ItemClickListener mode 4 with the activity, the text box and the dialog.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.Objects;

public final class ReportQuestionClickListener implements View.OnClickListener {
    public final int mode;

    public final Questions1 activity;

    public ReportQuestionClickListener(Questions1 questions1, int i) {
        this.mode = i;
        this.activity = questions1;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Questions1 questions1 = this.activity;
        switch (i) {
            case 0:
                questions1.optionsPanel.toggle();
                return;
            default:
                int i2 = Questions1.initFlag;
                final Dialog dialog = new Dialog(questions1, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.report_question);
                // The values (-1, -1) are MATCH_PARENT in both directions. requireNonNull throws
                // at once if the dialog has no window.
                Objects.requireNonNull(dialog.getWindow()).setLayout(-1, -1);
                // The first radio button is fetched through styleWindowAndFind, which also
                // receives the window; the other views come from findViewById.
                RadioButton radioButton = (RadioButton) Fragments.DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.radioButton1);
                RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = (RadioButton) dialog.findViewById(R.id.radioButton4);
                final EditText editText = (EditText) dialog.findViewById(R.id.editText1);
                final View view2 = (Button) dialog.findViewById(R.id.button1);
                // The text box is cleared and reportType is reset to "WQues" on every open. This
                // way a new dialog starts from the same default rather than from the previous
                // report's type.
                editText.setText("");
                final Questions1 questions12 = questions1;
                questions1.reportType = "WQues";
                radioButton.setOnCheckedChangeListener(new listeners.ReportCheckedListener(questions12, 1));
                radioButton2.setOnCheckedChangeListener(new CheckedChangeListener2(questions12, 0));
                radioButton3.setOnCheckedChangeListener(new AnswerCheckedListener(questions12, 0));
                radioButton4.setOnCheckedChangeListener(new ReportOptionListener(questions12, 0));
                view2.setOnClickListener(new Fragments.ItemClickListener(4, questions12, editText, dialog));
                dialog.show();
                return;
        }
    }
}
