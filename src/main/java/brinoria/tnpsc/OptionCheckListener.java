/*
 * Checked-change listener for a report-dialog option shared by three quiz screens. Mode picks
 * which screen the activity is cast to and which reportType string it gets. Only a change to
 * checked does anything: reportType is set first, then onReportOptionSelected receives the
 * dialog's EditText.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final EditText editText;

    public OptionCheckListener(AppCompatActivity appCompatActivity, EditText editText, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        EditText editText = this.editText;
        AppCompatActivity appCompatActivity = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 must be paired with a Questions1_books activity; any other activity type
                // throws ClassCastException here.
                Questions1_books questions1_books = (Questions1_books) appCompatActivity;
                if (isChecked) {
                    questions1_books.reportType = "Q&A&E";
                    questions1_books.onReportOptionSelected(editText);
                }
                return;
            case 1:
                Questions1_model questions1_model = (Questions1_model) appCompatActivity;
                if (isChecked) {
                    questions1_model.reportType = "Q&O";
                    questions1_model.onReportOptionSelected(editText);
                }
                return;
            default:
                // Every mode other than 0 and 1 lands here and needs a Questions1_previous.
                Questions1_previous questions1_previous = (Questions1_previous) appCompatActivity;
                if (isChecked) {
                    questions1_previous.reportType = "Q&O&A&E";
                    questions1_previous.onReportOptionSelected(editText);
                }
                return;
        }
    }
}
