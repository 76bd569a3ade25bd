/*
 * Shows the stored mobile number and the number of PDFs bought with it. It asks the server to
 * "check" that number, saves the returned purchased_books list to prefs, and counts its
 * comma-separated entries. If the request fails, the count comes from the value saved by an
 * earlier successful check. Two buttons open the purchase list and the topic list, and each resume
 * reapplies the app locale.
 */
package brinoria.pdf.store.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import network.ApiClient;

import app.api.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.LayoutIds;
import app.payment.PdfStorePrefs;
import app.payment.PdfStoreUtils;
import app.payment.StringIds;
import pdfstore.ViewIds;

public class GroupActivity extends AppCompatActivity {
    public TextView mobNo, tp;
    public PdfStorePrefs pfs;
    public static final int DEFAULT_FLAG =  0 ;
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(LayoutIds.activity_group_pdf);
        mobNo = findViewById(ViewIds.mobile_number);
        tp = findViewById(ViewIds.purchasedpdf_count);
        pfs = new PdfStorePrefs();
        // The same "mobile_no" pref feeds both this label and the request below.
        mobNo.setText(pfs.getString3(GroupActivity.this,"mobile_no"));
        // Cleared until one of the callbacks writes the count or the no-PDF text.
        tp.setText("");
        ApiService apis = ApiClient.getApiService();
        //progress dialog
        PdfStoreUtils.showProgressDialog(this,getResources().getString(StringIds.loading_page_pdf), Boolean.FALSE).show();
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "check");
        // Appending "" turns a null pref value into the text "null" rather than throwing.
        map.put("mobile", pfs.getString3(GroupActivity.this,"mobile_no")+"");
        map.put("send_otp", "0");
        final Call<ArrayList<HashMap<String, Object>>> call = apis.postData(map);
        call.enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {

            @Override
            public void onResponse(@NonNull retrofit2.Call<ArrayList<HashMap<String, Object>>> call, @NonNull Response<ArrayList<HashMap<String, Object>>> response) {
                System.out.println("response  " + response.body());
                if (response.body() != null) {
                    // Only the first element of the response array is read; requireNonNull throws
                    // if its "purchased_books" value is missing or null.
                    pfs.putString3(GroupActivity.this, "purchased_book", "" + Objects.requireNonNull(response.body().get(0).get("purchased_books")).toString());
                    int pcount=0;
                    // The empty check is needed because "".split(",") has length 1, which would
                    // report one PDF. For "12,15,20", split gives 3, so the label reads the
                    // you_pdf text, 3, then the you_purchase_pdf text.
                    if (!pfs.getString3(GroupActivity.this, "purchased_book").equals(""))
                         pcount= pfs.getString3(GroupActivity.this, "purchased_book").split(",").length;
                     if (pcount != 0) {
                        tp.setText(getResources().getString(StringIds.you_pdf) + " " + pcount + " " + getResources().getString(StringIds.you_purchase_pdf));
                    } else {
                        tp.setText(getResources().getString(StringIds.no_pdf_pdf));
                    }
                    // Closes the dialog opened before the request, reached through the shared
                    // PdfStoreUtils.progressDialog field.
                    PdfStoreUtils.progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ArrayList<HashMap<String, Object>>> call, @NonNull Throwable t) {
                System.out.println("failure response   " + t.getMessage());
                // Nothing new was stored here, so the count uses the last "purchased_book" value
                // kept in prefs.
                int pcount=0;
                if (!pfs.getString3(GroupActivity.this, "purchased_book").equals(""))
                    pcount= pfs.getString3(GroupActivity.this, "purchased_book").split(",").length;
                if (pcount != 0) {
                    tp.setText(getResources().getString(StringIds.you_pdf) + " " + pcount + " " + getResources().getString(StringIds.you_purchase_pdf));
                } else {
                    tp.setText(getResources().getString(StringIds.no_pdf_pdf));
                }
                PdfStoreUtils.progressDialog.dismiss();
            }
        });
        TextView pu = findViewById(ViewIds.purchasedpdf);
        TextView all = findViewById(ViewIds.allpdf);
        pu.setOnClickListener(v -> {
            Intent i = new Intent(GroupActivity.this, UserPurchaseList.class);
            startActivity(i);
        });
        all.setOnClickListener(v -> {
            Intent i = new Intent(GroupActivity.this, PdfTopicsActivity.class);
            startActivity(i);
        });
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a language changed elsewhere takes effect here.
        PdfStoreUtils.setAppLocale(this, PdfStoreUtils.language);
    }
}
