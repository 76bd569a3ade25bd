package brinoria.pdf.store.library;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.payment.MyProductsFragment;
import brinoria.tnpsc.R;
import pdfstore.ViewIds;

/** The PDFs bought with this mobile number (GroupActivity): the "My PDFs" list on its own. */
public class UserPurchaseList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_fragment_host);
        if (savedInstanceState == null) {
            Fragment fragment = new MyProductsFragment();
            getSupportFragmentManager().beginTransaction().add(ViewIds.pdf_fragment_container, fragment).commitNow();
        }
    }
}
