package brinoria.pdf.store.library;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.tnpsc.R;

/** The PDFs bought with this mobile number (GroupActivity). */
public class UserPurchaseList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_fragment_host);
    }
}
