/*
 * Shows the result of a payment passed in the "message" extra and updates local purchase state. On
 * TXN_SUCCESS it clears "view_pdf", appends "product_id" to the comma-separated "purchased_book"
 * pref, and labels the button "Done". PENDING and TXN_FAILURE label it "Retry", and the button and
 * the back key both close the screen. After a success, closing also sets "but_click_load" and
 * "tabs_pos_but_click" prefs for the screen being returned to.
 */
package brinoria.pdf.store.library;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.LayoutIds;
import app.payment.PdfStorePrefs;
import pdfstore.ViewIds;

public class PayementStatus extends AppCompatActivity {

    public TextView count;
    public final PdfStorePrefs prefs = new PdfStorePrefs();
    /**
     * s_title doubles as state: the click and back handlers compare it to "Done" to decide whether
     * to set the prefs.
     */
    public String msg = "", title = "", s_title = "", id = "";
    public TextView purchase;
    public static final int DEFAULT_FLAG =  0 ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_payement_status_pdf);
        Bundle b = getIntent().getExtras();

        // The extras and a "message" value are required, because msg.equals is called on it below.
        msg = b.getString("message");
        id = b.getString("product_id");
        purchase = findViewById(ViewIds.purchasedpdf);
        count = findViewById(ViewIds.purchasedpdf_count);
        TextView tit = findViewById(ViewIds.tit_txtx);
        if (msg.equals("TXN_SUCCESS")) {
            prefs.putString3(this, "view_pdf", "");
            // The empty check keeps a leading comma out. "" with id 7 becomes "7", and "7" then
            // with id 9 becomes "7,9".
            if (prefs.getString3(PayementStatus.this, "purchased_book").equals("")) {
                prefs.putString3(PayementStatus.this, "purchased_book", id);
            } else {
                prefs.putString3(PayementStatus.this, "purchased_book", prefs.getString3(PayementStatus.this, "purchased_book") + "," + id);
            }
            tit.setText("Thank you!");
            s_title = "Done";
            title = "Your transaction was SUCCESSFULLY COMPLETED. Go to My PDF, to download and read your PDF.";
        } else if (msg.equals("PENDING")) {
            s_title = "Retry";
            title = "Your transaction was PENDING. Please check your transaction details for further action";
        } else if (msg.equals("TXN_FAILURE")) {
            s_title = "Retry";
            title = "Your transaction was FAILURE. Please try again";
        }
        count.setText(title);
        purchase.setText(s_title);

        purchase.setOnClickListener(view -> {

            if (s_title.equals("Done")) {
                prefs.putString3(PayementStatus.this, "but_click_load", "onload");
                prefs.putInt2(PayementStatus.this, "tabs_pos_but_click", 1);
                finish();
            } else {
                finish();
            }
        });

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the button exactly; returning true consumes the key so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (s_title.equals("Done")) {
                prefs.putString3(PayementStatus.this, "but_click_load", "onload");
                prefs.putInt2(PayementStatus.this, "tabs_pos_but_click", 1);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
