package brinoria.tnpsc;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain stand-in for the "Mission Group-IV" course payment screen, which the first commit names
 * but does not hold; it is opened, with no extras, from the "payment" item of Subscribe_Activity's drawer (shown while p_status is not "3").
 * The payment service behind it is not rebuilt: this screen only says that the course is not
 * bought, and changes nothing; p_status stays as it is, so every purchase check stays in force.
 */
public class Main_send_pay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(32, 32, 32, 32);
        message.setText(R.string.payment_unavailable);
        setContentView(message);
    }
}
