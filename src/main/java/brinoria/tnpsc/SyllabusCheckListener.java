/*
 * Check-box handler that starts an export on a quiz activity. Action 0 treats the activity as
 * Questions1_books and sets exportType "Q&O". Other actions treat it as Questions1_previous and
 * set "Q&A&E". Both then call startExport with the EditText, and unchecking does nothing.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public final class SyllabusCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AppCompatActivity activity;

    public final EditText editText;

    public final int action;

    public SyllabusCheckListener(AppCompatActivity activity, EditText editText, int action) {
        this.activity = activity;
        this.editText = editText;
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(action) {
            case 0:
            {
                // The cast throws ClassCastException if the activity passed with action 0 is not a
                // Questions1_books.
                Questions1_books questions1_books = (Questions1_books) activity;
                if (isChecked) {
                    // exportType is set before startExport, so the export reads the new type.
                    questions1_books.exportType = "Q&O";
                    questions1_books.startExport(editText);
                } else {
                    questions1_books.getClass();
                }
                break;
            }
            default:
            {
                Questions1_previous questions1_previous = (Questions1_previous) activity;
                if (isChecked) {
                    // Set before startExport for the same ordering reason as the other branch. An
                    // export thread that reads exportType later also sees this value.
                    questions1_previous.exportType = "Q&A&E";
                    questions1_previous.startExport(editText);
                } else {
                    questions1_previous.getClass();
                }
                break;
            }
        }
    }
}
