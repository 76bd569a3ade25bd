package brinoria;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiService;
import app.api.RetrofitFactory;
import brinoria.tnpsc.R;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.listeners.FeedbackRadioListener;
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
