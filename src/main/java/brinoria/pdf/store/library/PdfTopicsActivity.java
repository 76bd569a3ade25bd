package brinoria.pdf.store.library;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.tnpsc.R;

/** The PDF store's topics for the chosen language (Language_Activity, GroupActivity). */
public class PdfTopicsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_fragment_host);
    }
}
