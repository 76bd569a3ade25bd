package brinoria;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** Feedback form: message, mobile number, e-mail and the chosen feedback type. */
public class ActvityFeedback extends AppCompatActivity {
    public Button buttonsubmit;
    public EditText edittextfeedback;
    public EditText edittextmobile;
    public EditText edittextmail;
    /** The text of the checked feedback-type radio button; "" until one is chosen. */
    public String feedbackType = "";

    public void sendFeedback(String feedback, String mail, String type) {
    }
}
