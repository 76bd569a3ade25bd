/*
 * Checkbox listener used by several screens, with mode choosing the host and the action. Modes 0
 * to 2 set or hand off the share format for question screens. The last mode edits
 * Settings.eveningQuery, adding or removing an "or syllabus=" clause depending on the checkbox id.
 */
package brinoria.tnpsc;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final TextView target;
    /**
     * The mode decides how activity and target are cast. 0 means Questions1 with an EditText, 1
     * means Questions1_books with an EditText, and 2 passes the plain TextView on. Any other value
     * means Settings with a CheckBox.
     */
    public final int mode;

    public SettingsCheckedListener(AppCompatActivity activity, TextView target, int mode) {
        this.activity = activity;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                Questions1 questions1 = (Questions1) activity;
                EditText editText1 = (EditText) target;
                if (isChecked) {
                    questions1.shareFormat = "Q&O";
                    questions1.buildShareText(editText1);
                } else {
                    int i = Questions1.defaultFlag;
                }
                break;
            }
            case 1: {
                ((Questions1_books) activity).onShareAllChecked((EditText) target, isChecked); // cut into Questions1_books.onShareAllChecked
                break;
            }
            case 2: {
                // cut into ModelClickListener2.QuestionAnswerCheckedListener
                new ModelClickListener2.QuestionAnswerCheckedListener(activity, target).onCheckedChanged(buttonView, isChecked);
                break;
            }
            default: {
                Settings settings = (Settings) activity;
                CheckBox checkBox = (CheckBox) target;
                int i = Settings.NONE;
                // Only ids 1, 2 and 4 change the query; any other id, including 3, leaves it as it
                // is.
                switch (checkBox.getId()) {
                    case 1:
                        if (isChecked) {
                            // For example, a query Q becomes Q + " or syllabus='பொதுத்தமிழ்'" when
                            // this box is checked. Unchecking calls replace, which removes every
                            // copy of that clause, including copies added by repeated checks.
                            settings.eveningQuery += " or syllabus='பொதுத்தமிழ்'";
                        } else {
                            settings.eveningQuery = settings.eveningQuery.replace(" or syllabus='பொதுத்தமிழ்'", "");
                        }
                        break;
                    case 2:
                        if (isChecked) {
                            settings.eveningQuery += " or syllabus='பொதுஅறிவு'";
                        } else {
                            settings.eveningQuery = settings.eveningQuery.replace(" or syllabus='பொதுஅறிவு'", "");
                        }
                        break;
                    case 4:
                        if (isChecked) {
                            settings.eveningQuery += " or syllabus='திறனாய்வு'";
                        } else {
                            settings.eveningQuery = settings.eveningQuery.replace(" or syllabus='திறனாய்வு'", "");
                        }
                    // case 4 has no break and falls into default, which only breaks.
                    default:
                        break;
                }
                // Logs the query as it now stands.
                System.out.println("--:" + settings.eveningQuery);
                break;
            }
        }
    }
}
