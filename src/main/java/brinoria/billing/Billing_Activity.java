package brinoria.billing;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;
import java.util.List;

import actions.DeferredAction;
import app.billing.PurchaseSetupListener;

import brinoria.tnpsc.Main_Activity;
import brinoria.tnpsc.R;

/**
 * The remove-ads purchase screen ("adremove"), opened for a result by the home, the quiz screens
 * and their ad-removal dialogs. PurchaseSetupListener queries the product once the billing client
 * connects and hands the list back through ProductsCallback.refreshList; a row's Buy button starts the
 * purchase flow (BuyClickListener). A bought item sets the same prefs as BillingManager.
 */
public class Billing_Activity extends AppCompatActivity implements PurchasesUpdatedListener {
    public d_2 billingClient;
    /** The ProductDetails the store offers, in the adapter's row order. */
    public final ArrayList<Object> products = new ArrayList<>();
    /** The row titles; cleared while a fresh query runs. */
    public final ArrayList<String> displayList = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The activity the purchase flow starts from. */
    public Activity purchaseActivity;
    public BillingProductsAdapter adapter;
    public TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        purchaseActivity = this;
        emptyText = findViewById(R.id.billing_empty);
        RecyclerView list = findViewById(R.id.billing_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillingProductsAdapter(this);
        list.setAdapter(adapter);
        billingClient = new d_2(this, this);
        billingClient.z(new PurchaseSetupListener(this));
    }

    /** Shows the queried products (run by DeferredAction 3 after ProductsCallback.refreshList). */
    public void showProducts(List<?> list) {
        products.clear();
        displayList.clear();
        for (Object item : list) {
            ProductDetails details = (ProductDetails) item;
            products.add(details);
            String price = details.a() != null ? details.a().getFormattedPrice() : "";
            displayList.add(details.getTitle() + "  " + price);
        }
        emptyText.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        emptyText.setText(R.string.billing_unavailable);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.a == 1) {
            return;
        }
        boolean bought = false;
        if (result.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if ("adremove".equals(purchase.a().get(0))) {
                    Main_Activity.sharedPreference.putInt(this, "pur_type", 2);
                    Main_Activity.sharedPreference.setAdFree(this, Boolean.TRUE);
                    Main_Activity.sharedPreference.putInt(this, "Add_remove", 1);
                    bought = true;
                }
            }
        }
        showResult(bought ? R.string.ad_purchase : R.string.billing_failed);
    }

    /** The purchase result; its OK button closes the screen (as ClickHandler 2 does). */
    void showResult(int message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.billing_result);
        ((TextView) dialog.findViewById(R.id.billing_result_text)).setText(message);
        dialog.findViewById(R.id.billing_result_ok).setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            finish();
        });
        dialog.show();
    }

    /**
     * Receives the product query of PurchaseSetupListener: the list is shown two seconds later.
     * (refreshList was BoundCallback's case for this screen; BoundCallback stays out of the build.)
     */
    public static class ProductsCallback implements ProductDetailsResponseListener {
        public final Billing_Activity activity;

        public ProductsCallback(Billing_Activity activity) {
            this.activity = activity;
        }

        public void refreshList(ArrayList<?> list) {
            Billing_Activity r = activity;
            r.displayList.clear();
            r.handler.postDelayed(new DeferredAction(3, r, list), 2000L);
        }

        @Override
        public void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetails) {
            refreshList(new ArrayList<>(productDetails));
        }
    }

    /** One row per product: its title and price, and a Buy button. */
    public static class BillingProductsAdapter extends RecyclerView.Adapter<BillingProductsAdapter.BillingProductViewHolder> {
        public final Billing_Activity activity;

        public BillingProductsAdapter(Billing_Activity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public BillingProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BillingProductViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.billing_product_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BillingProductViewHolder holder, int position) {
            holder.title.setText(activity.displayList.get(position));
            holder.buy.setOnClickListener(new BuyClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return activity.displayList.size();
        }

        public static class BillingProductViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView buy;

            public BillingProductViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.product_title);
                buy = view.findViewById(R.id.product_buy);
            }
        }
    }
}
