/*
 * Fetches the list of languages from the server with the "language" action and shows it in a
 * ListView through LanguageAdapter, with a submit button that opens the topic list. Each fetch
 * first switches the screen to its loading state, then either shows the list or a check_r panel
 * with a message. The message depends on whether a network is available when the reply or failure
 * arrives. The txt_retry view starts the same fetch again, and every load is preceded by a network
 * check.
 */
package brinoria.pdf.store.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import network.ApiClient;

import app.api.ApiService;

import app.payment2.LanguageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.LayoutIds;
import app.payment.PdfStorePrefs;
import app.payment.PdfStoreUtils;
import app.payment.StringIds;
import pdfstore.ViewIds;

public class Language_Activity extends AppCompatActivity {

    public ApiService api;
    public PdfStorePrefs prefs;
    /**
     * Backs the adapter; each successful load appends the whole response with addAll, and this
     * class never clears it.
     */
    public final ArrayList<HashMap<String, Object>> l = new ArrayList<>();
    public ListView lv;
    public LanguageAdapter l_ad;
    /**
     * Panel shown in place of langlay when loading fails or no network is found; user holds its
     * message.
     */
    public RelativeLayout check_r;
    public Button submit;
    public TextView user, load;
    public LinearLayout langlay;
    public String from = "";
    public static final int DEFAULT_FLAG =  0 ;

    /**
     * Resets the views before each request: submit, list and error panel hidden, langlay shown.
     * This is why a retry starts from the same state as the first load.
     */
    public final void load() {
        submit.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        langlay.setVisibility(View.VISIBLE);
        check_r.setVisibility(View.GONE);

        HashMap<String, String> map = new HashMap<>();
        map.put("action", "language");
        //progress dialog
        PdfStoreUtils.showProgressDialog(this,getResources().getString(StringIds.loading_page_pdf), Boolean.FALSE).show();


        final Call<ArrayList<HashMap<String, Object>>> call = api.postData(map);
        call.enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<ArrayList<HashMap<String, Object>>> call, @NonNull Response<ArrayList<HashMap<String, Object>>> response) {


                if (response.body() != null) {
                    // The dialog is a shared static field, so it is checked for null and for being
                    // shown before dismissing.
                    if (PdfStoreUtils.progressDialog != null) {
                        if (PdfStoreUtils.progressDialog.isShowing()) {
                            PdfStoreUtils.progressDialog.dismiss();
                        }
                    }
                    l.addAll(response.body());
                    // The adapter is set up through public fields; its list is the shared field l,
                    // so later additions to l reach the same adapter data.
                    LanguageAdapter adapter = new LanguageAdapter();
                    adapter.context = Language_Activity.this;
                    adapter.list = l;
                    adapter.prefs = new PdfStorePrefs();
                    l_ad = adapter;
                    lv.setAdapter(l_ad);
                    // Submit is only made visible once a list has been received.
                    submit.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.VISIBLE);
                } else {
                    if (PdfStoreUtils.progressDialog != null) {
                        if (PdfStoreUtils.progressDialog.isShowing()) {
                            PdfStoreUtils.progressDialog.dismiss();
                        }
                    }
                    // A null body is reported as "No Data Found" when a network is present.
                    // Otherwise it is reported as a lost connection, both as a toast and in the
                    // panel.
                    if (PdfStoreUtils.isNetworkAvailable(Language_Activity.this)) {
                        user.setText("No Data Found");
                        langlay.setVisibility(View.GONE);
                        check_r.setVisibility(View.VISIBLE);
                    } else {
                        PdfStoreUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_network_text_pdf));
                        langlay.setVisibility(View.GONE);
                        user.setText(getResources().getString(StringIds.no_network_text_pdf));
                        check_r.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ArrayList<HashMap<String, Object>>> call, @NonNull Throwable t) {
                if (PdfStoreUtils.progressDialog != null) {
                    if (PdfStoreUtils.progressDialog.isShowing()) {
                        PdfStoreUtils.progressDialog.dismiss();
                    }
                }
                // Same split as for an empty reply, but with a retry message when the network is
                // up.
                if (PdfStoreUtils.isNetworkAvailable(Language_Activity.this)) {
                    user.setText("Please Try Again Later...");
                    langlay.setVisibility(View.GONE);
                    check_r.setVisibility(View.VISIBLE);
                } else {
                    PdfStoreUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_network_text_pdf));
                    langlay.setVisibility(View.GONE);
                    user.setText(getResources().getString(StringIds.no_network_text_pdf));
                    check_r.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.languageselection_layout_pdf);
        prefs = new PdfStorePrefs();
        api = ApiClient.getApiService();
        lv = findViewById(ViewIds.language_listview);
        lv.setDivider(null);
        load = findViewById(ViewIds.txt_retry);
        submit = findViewById(ViewIds.submit_language);
        langlay = findViewById(ViewIds.lang_lay);
        check_r = findViewById(ViewIds.check_internet);
        user = findViewById(ViewIds.in_txt);

        // getExtras() returns null when the intent has no extras, and the exception that follows
        // is caught to leave from as "". A missing "from" key makes getString return null without
        // an exception.
        Bundle b = getIntent().getExtras();
        try {
            from = b.getString("from");
        } catch (Exception e) {
            from = "";
        }
        // The first load only starts if a network is reported. Otherwise the panel is shown at
        // once and no request is made.
        if (PdfStoreUtils.isNetworkAvailable(this)) {
            load();
        } else {
            PdfStoreUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_network_text_pdf));
            langlay.setVisibility(View.GONE);
            user.setText(getResources().getString(StringIds.no_network_text_pdf));
            check_r.setVisibility(View.VISIBLE);
        }

        submit.setOnClickListener(view -> {
            Intent i = new Intent(Language_Activity.this, PdfTopicsActivity.class);
            startActivity(i);
        });
        // The retry view repeats the same network check before calling load().
        load.setOnClickListener(view -> {
            if (PdfStoreUtils.isNetworkAvailable(Language_Activity.this)) {
                load();
            } else {
                PdfStoreUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_network_text_pdf));
                langlay.setVisibility(View.GONE);
                user.setText(getResources().getString(StringIds.no_network_text_pdf));
                check_r.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        PdfStoreUtils.setAppLocale(this, PdfStoreUtils.language);
    }
}
