package brinoria.pdf.store.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import com.google.android.material.tabs.TabLayout;

import app.payment.HttpClient;
import app.payment.LayoutIds;
import app.payment.MyProductsFragment;
import app.payment.PdfStoreFragment;
import app.payment.PdfStorePrefs;
import app.payment.PdfStoreUtils;
import brinoria.tnpsc.R;
import pdfstore.ViewIds;

/**
 * The PDF store: tab 0 is the catalogue (PdfStoreFragment), tab 1 "My PDFs" (MyProductsFragment).
 * A finished payment asks for a tab through but_click_load / tabs_pos_but_click; a store opened
 * through a shared link or the OTP login (deeb_link_via 1) goes back to the app's main screen.
 * Its account entry opens the buyer's account.
 */
public class MainProductView extends AppCompatActivity {
    public static TabLayout tabLayout;
    public final PdfStorePrefs prefs = new PdfStorePrefs();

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
                showTab(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0, false);
        findViewById(R.id.pdf_account).setOnClickListener(v -> openAccount());
    }

    /**
     * The account entry: the account (GroupActivity) at once for a buyer who has logged in, else the
     * OTP login, which opens it after the OTP because account_click is "yes".
     */
    void openAccount() {
        prefs.putString3(this, "account_click", "yes");
        startActivity(new Intent(this, prefs.getString3(this, "status").isEmpty() ? MainActivity.class : GroupActivity.class));
    }

    /**
     * Shows the tab's fragment and hides the other, as a pager keeps both: a list still loading stays
     * attached for its reply. The first showing, or reload, puts a new fragment, which loads its list.
     */
    void showTab(int position, boolean reload) {
        androidx.fragment.app.FragmentManager fragments = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragments.beginTransaction();
        Fragment fragment = fragments.findFragmentByTag("tab" + position), other = fragments.findFragmentByTag("tab" + (1 - position));
        if (other != null) transaction.hide(other);
        // My PDFs lists the purchases of the number logged in, the catalogue shows them owned: after a login each loads for that number.
        String number = prefs.getString3(this, "mobile_no");
        if (!number.equals(tabNumbers[position])) reload = true;
        if (reload) tabNumbers[position] = number;
        if (fragment != null && reload) transaction.remove(fragment);
        if (fragment == null || reload) transaction.add(ViewIds.pdf_tab_container, position == 0 ? new PdfStoreFragment() : new MyProductsFragment(), "tab" + position);
        else transaction.show(fragment);
        transaction.commitNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static tab bar is the one of the store on screen, not of another store opened since (the account's lists).
        tabLayout = findViewById(ViewIds.pdf_tabs);
        if (prefs.getString3(this, "but_click_load").equals("onload")) {
            prefs.putString3(this, "but_click_load", "");
            int position = prefs.getInt2(this, "tabs_pos_but_click");
            // The tab loads its list again, then is selected (if it wasn't) with that new list.
            showTab(position, true);
            tabLayout.getTabAt(position).select();
        } else {
            showTab(tabLayout.getSelectedTabPosition(), false);
        }
    }

    /** The number each tab loaded for: the catalogue (0) shows its purchases owned, My PDFs (1) lists them. */
    final String[] tabNumbers = new String[2];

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

    /** The order of the UPI payment started from the purchase dialog, reported back when the UPI app answers. */
    static String orderId = "", lastId = "";

    /**
     * Pays for the product saved under PDR_STORE_BUY_* with the UPI app the purchase dialog chose
     * (its package, or "other_upi" for a chooser): asks the store for an order, then hands the
     * amount to the UPI app. Its answer comes back to onActivityResult.
     */
    public static void startPurchase(Context context, Dialog purchaseDialog, String method) {
        if (purchaseDialog != null && purchaseDialog.isShowing()) {
            purchaseDialog.dismiss();
        }
        Activity activity = (Activity) context;
        PdfStorePrefs prefs = new PdfStorePrefs();
        HashMap<String, Object> order = new HashMap<>();
        order.put("action", "payment");
        order.put("campaign", prefs.getString3(activity, "campaign") + "_UPI");
        order.put("productid", prefs.getString3(activity, "PDR_STORE_BUY_product_id"));
        order.put("phonenumber", prefs.getString3(activity, "mobile_no"));
        new Thread(() -> {
            String reply = new HttpClient().makeServiceCall("https://store.example/pdf_store/paytm/pgRedirect_gpay.php", List.of(order));
            activity.runOnUiThread(() -> {
                try {
                    JSONObject created = new JSONArray(reply).getJSONObject(0);
                    orderId = created.getString("ORDER_ID");
                    lastId = created.getString("last_id");
                } catch (JSONException e) {
                    Toast.makeText(activity, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay").buildUpon()
                        .appendQueryParameter("pa", "payee@examplebank")
                        .appendQueryParameter("pn", "Example Store")
                        .appendQueryParameter("tr", orderId)
                        .appendQueryParameter("tn", PdfStoreUtils.getUpiReferrerPath(activity) + prefs.getString3(activity, "PDR_STORE_BUY_title"))
                        .appendQueryParameter("am", prefs.getString3(activity, "PDR_STORE_BUY_dis_amount"))
                        .appendQueryParameter("cu", "INR")
                        .build());
                try {
                    if (method.equals("other_upi")) {
                        activity.startActivityForResult(Intent.createChooser(pay, "Pay with"), 1000);
                    } else {
                        activity.startActivityForResult(pay.setPackage(method), 1000);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /** The UPI app's answer: reported to the store, then shown by PayementStatus. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1000 || data == null) {
            return;
        }
        String status = "SUCCESS".equalsIgnoreCase(data.getStringExtra("Status")) ? "TXN_SUCCESS" : "TXN_FAILURE";
        HashMap<String, Object> report = new HashMap<>();
        report.put("ORDERID", orderId);
        report.put("productid", prefs.getString3(this, "PDR_STORE_BUY_product_id"));
        report.put("last_id", lastId);
        report.put("TXNID", "" + data.getStringExtra("txnId"));
        report.put("TXNAMOUNT", prefs.getString3(this, "PDR_STORE_BUY_dis_amount"));
        report.put("PAYMENTMODE", "UPI");
        report.put("CURRENCY", "INR");
        report.put("STATUS", status);
        report.put("RESPMSG", status.equals("TXN_SUCCESS") ? "Txn Success" : "Txn Failure");
        new Thread(() -> {
            new HttpClient().makeServiceCall("https://store.example/pdf_store/paytm/response_gpay.php", List.of(report));
            runOnUiThread(() -> startActivity(new Intent(this, PayementStatus.class).putExtra("message", status)
                    .putExtra("product_id", prefs.getString3(this, "PDR_STORE_BUY_product_id"))));
        }).start();
    }

    public static void startPaymentMethod(Context context, Dialog purchaseDialog, String method) {
        startPurchase(context, purchaseDialog, method);
    }
}
