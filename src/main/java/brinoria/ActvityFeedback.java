package brinoria;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiService;
import app.api.RetrofitFactory;
import brinoria.tnpsc.DialogUtils;
import brinoria.tnpsc.Main_policy;
import brinoria.tnpsc.R;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.listeners.DialogButtonListener;
import brinoria.tnpsc.listeners.FeedbackRadioListener;
import brinoria.tnpsc.listeners.FeedbackSubmitListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Feedback form: message, mobile number, e-mail and the chosen feedback type, sent to appfeedback.php. */
public class ActvityFeedback extends AppCompatActivity {
    public Button buttonsubmit;
    public EditText edittextfeedback;
    public EditText edittextmobile;
    public EditText edittextmail;
    /** The text of the checked feedback-type radio button; "" until one is chosen. */
    public String feedbackType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        edittextfeedback = findViewById(R.id.edittextfeedback);
        edittextmobile = findViewById(R.id.edittextmobile);
        edittextmail = findViewById(R.id.edittextmail);
        buttonsubmit = findViewById(R.id.buttonsubmit);
        ((RadioGroup) findViewById(R.id.feedback_type_group)).setOnCheckedChangeListener(new FeedbackRadioListener(this));
        buttonsubmit.setOnClickListener(this::onSubmitClick);
        findViewById(R.id.privacy).setOnClickListener(this::onPrivacyClick);
    }

    /**
     * Submit: a type must be chosen; without a mobile number the user is asked for one first (its
     * send button is FeedbackSubmitListener); a number must have 10 digits and the message must not
     * be blank; then the feedback is sent with the number in front.
     */
    public void onSubmitClick(View view) {
        if (DialogUtils.isNetworkAvailable(this)) {
            if (feedbackType.trim().length() == 0) {
                Toast.makeText(this, "கருத்து வகையைத் தேர்ந்தெடுக்கவும்", Toast.LENGTH_SHORT).show();
                // Each failed check returns at once, so the delayed post at the end runs only
                // after a send or when there is no network.
                return;
            } else if (edittextmobile.getText().toString().trim().length() == 0) {
                // No mobile number given: ask for it before sending
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("அறிவிப்பு");
                builder.setMessage("உங்களது மொபைல் எண் இருந்தால் உங்களை தொடர்புகொண்டு செயலியில் ஏற்படும் சந்தேகங்கள் மற்றும் பிரச்சனைகளை சரி செய்ய ஏதுவாக இருக்கும்.");
                builder.setNegativeButton("எண்ணை உள்ளிட", new DialogButtonListener(this, 0));
                builder.setPositiveButton("அனுப்புக", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                // getButton(-1) is the positive button. It exists only after show(). Because the
                // button was given a null listener and its listener is replaced here, the dialog
                // stays open until FeedbackSubmitListener closes it.
                dialog.getButton(-1).setOnClickListener(new FeedbackSubmitListener(this, edittextfeedback, edittextmobile, edittextmail, dialog));
                return;
            } else if (edittextmobile.getText().toString().trim().length() != 10) {
                DialogUtils.showToast(this, "உங்கள் மொபைல் எண்ணை சரியாக உள்ளிடவும்");
                return;
            } else if (edittextfeedback.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "உங்கள் கருத்தை உள்ளிடவும்", Toast.LENGTH_SHORT).show();
                return;
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(buttonsubmit.getWindowToken(), 0);
                // The untrimmed field text is used here. For mobile "9876543210" and feedback "Hi"
                // the body is "Mobile Number : 9876543210\n\nHi".
                sendFeedback("Mobile Number : " + edittextmobile.getText() + "\n\n" + edittextfeedback.getText(),
                        edittextmail.getText().toString(), "" + feedbackType);
            }
        } else {
            Toast.makeText(this, "இணையதள சேவையை சரிபார்க்கவும் ", Toast.LENGTH_SHORT).show();
        }
        // 150 ms later on the same looper, Submit is enabled again.
        new Handler(Looper.myLooper()).postDelayed(this::enableSubmit, 150L);
    }

    /** Submit's delayed re-enable (androidx/activity/n_2 case 6). */
    public void enableSubmit() {
        buttonsubmit.setEnabled(true);
    }

    /** The privacy policy, when online. */
    public void onPrivacyClick(View view) {
        if (DialogUtils.isNetworkAvailable(this)) {
            startActivity(new Intent(this, Main_policy.class));
        } else {
            Toast.makeText(getApplicationContext(), "இணையதள சேவையை சரிபார்க்கவும் ", Toast.LENGTH_LONG).show();
        }
    }

    /** Posts the feedback with the app, its version and the device; a success reply thanks and closes the form. */
    public void sendFeedback(String feedback, String mail, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", Utils.appShortName);
        params.put("feedbacktype", type);
        params.put("feedback", feedback);
        params.put("email", mail);
        params.put("vcode", "" + Utils.getVersionCode(this));
        params.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        ApiService apiService = RetrofitFactory.createRetrofit("https://feedback.example/apps/").create(ApiService.class);
        apiService.postFeedback(params).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()
                        && "success".equals(response.body().get(0).get("status"))) {
                    Toast.makeText(ActvityFeedback.this, "உங்கள் கருத்து அனுப்பப்பட்டது. நன்றி", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ActvityFeedback.this, "Try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                Toast.makeText(ActvityFeedback.this, "Try again...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
