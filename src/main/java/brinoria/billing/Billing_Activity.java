package brinoria.billing;

import android.app.Activity;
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
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;
import java.util.List;

import app.billing.DispatchClickListener;
import app.billing.PurchaseSetupListener;
import brinoria.tnpsc.R;

/**
 * The remove-ads purchase screen, opened from the home's exit and remove-ads dialogs and the quiz
 * screens' ad dialogs. It connects to the billing client, lists the "adremove" product that
 * PurchaseSetupListener finds and starts the purchase flow for a tapped row. A completed purchase
 * closes it; the home's BillingManager then records it.
 */
public class Billing_Activity extends AppCompatActivity implements PurchasesUpdatedListener {
    public d_2 billingClient;
    /** The activity that the purchase flow starts Play's purchase screen from. */
    public final Activity purchaseActivity = this;
    /** The products found, in the order of the list's rows. */
    public final ArrayList<Object> products = new ArrayList<>();
    /** The rows on screen. */
    public final ArrayList<Object> displayList = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BillingProductsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        RecyclerView list = findViewById(R.id.billing_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillingProductsAdapter(this);
        list.setAdapter(adapter);
        billingClient = new d_2(this, this);
        billingClient.z(new PurchaseSetupListener(this));
    }

    /** Shows the products that the product query found. */
    public void showProducts(List<?> found) {
        products.clear();
        products.addAll(found);
        displayList.clear();
        displayList.addAll(found);
        findViewById(R.id.billing_empty).setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The home's BillingManager records the purchase when it checks the purchases again.
        if (result.a == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public static class BillingProductsAdapter extends RecyclerView.Adapter<BillingProductsAdapter.BillingProductViewHolder> {
        public final Billing_Activity activity;

        public BillingProductsAdapter(Billing_Activity activity) {
            this.activity = activity;
        }

        public static class BillingProductViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView buy;

            BillingProductViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.product_title);
                buy = itemView.findViewById(R.id.product_buy);
            }
        }

        @NonNull
        @Override
        public BillingProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BillingProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.billing_product_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BillingProductViewHolder holder, int position) {
            ProductDetails details = (ProductDetails) activity.displayList.get(position);
            ProductDetails.OneTimePurchaseOfferDetails offer = details.a();
            holder.title.setText(offer == null ? details.getTitle() : details.getTitle() + "  " + offer.a);
            holder.buy.setOnClickListener(new DispatchClickListener(0, this, holder));
        }

        @Override
        public int getItemCount() {
            return activity.displayList.size();
        }
    }
}
