/*
 * Sets the quiz report type to "WExp" when the report dialog's "Wrong explanation" radio is
 * checked.
 */
package b8;

import android.widget.CompoundButton;

import brinoria.tnpsc.Questions1_books;

/** The school-book quiz's report dialog: mode 2 is its "Wrong explanation" radio. */
public final class WrongExplanationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Questions1_books activity;
    public final int mode;

    public WrongExplanationCheckedListener(Questions1_books activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing here; the radio that becomes checked sets its own type.
        if (isChecked) {
            activity.reportType = "WExp";
        }
    }
}
