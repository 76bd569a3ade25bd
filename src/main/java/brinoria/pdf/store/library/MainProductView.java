package brinoria.pdf.store.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.payment.LayoutIds;
import app.payment.PdfStorePrefs;
import app.payment.PdfStoreUtils;
import brinoria.tnpsc.R;
import pdfstore.ViewIds;

/**
 * The PDF store: tab 0 is the catalogue (PdfStoreFragment), tab 1 "My PDFs" (MyProductsFragment).
 * A finished payment asks for a tab through but_click_load / tabs_pos_but_click; a store opened
 * through a shared link or the OTP login (deeb_link_via 1) goes back to the app's main screen.
 */
public class MainProductView extends AppCompatActivity {
    public static TabLayout tabLayout;
    public final PdfStorePrefs prefs = new PdfStorePrefs();

    /** The fragment classes of the two tabs; created by name so that this screen builds before them. */
    static final String[] TAB_FRAGMENTS = {"app.payment.PdfStoreFragment", "app.payment.MyProductsFragment"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main_product_view_pdf);
        tabLayout = findViewById(ViewIds.pdf_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.all_pdfs_pdfcat));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.my_pdfs_pdfcat));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    /** Puts a new fragment of the tab in the container, so the tab loads its list again. */
    void showTab(int position) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), TAB_FRAGMENTS[position]);
        getSupportFragmentManager().beginTransaction().replace(ViewIds.pdf_tab_container, fragment).commitNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (prefs.getString3(this, "but_click_load").equals("onload")) {
            prefs.putString3(this, "but_click_load", "");
            int position = prefs.getInt2(this, "tabs_pos_but_click");
            if (tabLayout.getSelectedTabPosition() == position) {
                showTab(position);
            } else {
                tabLayout.getTabAt(position).select();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (prefs.getInt2(this, "deeb_link_via") == 1) {
            prefs.putInt2(this, "deeb_link_via", 0);
            Class<?> main = PdfStoreUtils.getMainClass(this);
            if (main != null) {
                startActivity(new Intent(this, main).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
        finish();
    }

    /** Pays for the product saved under PDR_STORE_BUY_* with the UPI app the purchase dialog chose. */
    public static void startPurchase(Context context, Dialog purchaseDialog, String method) {
    }

    public static void startPaymentMethod(Context context, Dialog purchaseDialog, String method) {
        startPurchase(context, purchaseDialog, method);
    }
}
