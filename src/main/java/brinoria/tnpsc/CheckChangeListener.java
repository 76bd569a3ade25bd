package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mode 0 sets answerStyle to "Oth" on Questions1_bamini, and other modes set reportType to
 * "WQues" on Questions1_books. Unchecking leaves the value as it was.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public CheckChangeListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                Questions1_bamini questions1_bamini = (Questions1_bamini) activity;

                if (isChecked) {
                    questions1_bamini.answerStyle = "Oth";
                }
                return;
            }
            default: {
                Questions1_books questions1_books = (Questions1_books) activity;

                if (isChecked) {
                    questions1_books.reportType = "WQues";
                }
                return;
            }
        }
    }
}
