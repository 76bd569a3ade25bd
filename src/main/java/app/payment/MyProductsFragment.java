/*
 * Shows the PDF books the user has bought, loaded from the store API for the mobile number kept in
 * the library preferences. onCreateView finds the views, wires the purchase button and
 * pull-to-refresh, then calls loadProducts. That method clears the shared products list, shows the
 * shared progress dialog from PdfStoreUtils and sends an asynchronous request. Its callback either
 * fills the list and builds a fresh ProductListAdapter over it, or switches to an empty state
 * whose text, image and buttons depend on whether a Wi-Fi or cellular network is up.
 * PaginationCallback appends further pages to the same list and adapter.
 */
package app.payment;

import pdfstore.DrawableIds;
import pdfstore.ViewIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment2.ProductListAdapter;
import app.api.ApiService;
import network.ApiClient;

public class MyProductsFragment extends Fragment implements ActionCallback {
    public ApiService apiService;
    public ProductListAdapter adapter;
    public AppCompatSpinner categorySpinner;
    public TextView emptyText;
    public Button purchaseButton;
    public RecyclerView recyclerView;
    public PdfStorePrefs prefs;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout emptyLayout;
    /**
     * One list instance is handed to every adapter built here and is also changed by
     * PaginationCallback, so it is only cleared and refilled, never replaced. A new list would
     * leave those holders on stale data.
     */
    public final ArrayList<HashMap<String, Object>> products = new ArrayList<>();
    public ImageView emptyImage;

    /**
     * Part of ActionCallback; nothing is filtered on this screen, and the category spinner is
     * hidden in onCreateView.
     */
    @Override
    public final void onFilterChanged(String str) {
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(LayoutIds.content_main1_pdf, viewGroup, false);
        this.prefs = new PdfStorePrefs();
        this.recyclerView = (RecyclerView) inflate.findViewById(ViewIds.rc_view);
        this.categorySpinner = (AppCompatSpinner) inflate.findViewById(ViewIds.category_spinner);
        this.apiService = ApiClient.getApiService();
        TextView textView = (TextView) inflate.findViewById(ViewIds.lang_img);
        this.prefs.getString3(getActivity(), "Language_id");
        this.categorySpinner.setVisibility(View.GONE);
        this.emptyLayout = (RelativeLayout) inflate.findViewById(ViewIds.empty_lay1);
        this.emptyImage = (ImageView) inflate.findViewById(ViewIds.empty_imgg1);
        this.emptyText = (TextView) inflate.findViewById(ViewIds.empty_txttt1);
        this.purchaseButton = (Button) inflate.findViewById(ViewIds.puynow_but);
        this.swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(ViewIds.swipe_refresh_layout);
        // In the empty state, this button switches the surrounding product view back to its first
        // tab.
        this.purchaseButton.setOnClickListener(new ProductViewClickListener());
        this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull-down gesture is handled by a MyProductsPaging bound to this fragment.
        this.swipeRefreshLayout.setOnRefreshListener(new MyProductsPaging(this));
        // Every creation of the view, including after a configuration change, starts a fresh load.
        loadProducts();
        return inflate;
    }

    // Loads the PDF books bought with the saved mobile number and shows them or an empty state.
    public final void loadProducts() {
        // Clearing first means the count sent below is always "0". With 12 books shown, size()
        // drops to 0 before it is read, so the request starts from the beginning of the list.
        this.products.clear();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "my_product_list");
        hashMap.put("count", "" + this.products.size());
        // getString3 returns an empty string when no number has been saved, so the request is
        // still sent, with an empty mobile value.
        hashMap.put("mobile", this.prefs.getString3(getActivity(), "mobile_no"));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The dialog is stored in the static PdfStoreUtils.progressDialog, so each callback branch
        // below dismisses it through that field. It cannot be cancelled by the user, so it stays
        // until one of those branches closes it.
        PdfStoreUtils.showProgressDialog(getActivity(), getActivity().getResources().getString(StringIds.loading_page_pdf), false).show();
        this.apiService.getProducts(hashMap).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public final void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                // A reply for a fragment no longer attached (its screen was recreated or its tab
                // replaced) has no activity to show it with.
                if (!MyProductsFragment.this.isAdded()) {
                    return;
                }
                // A null body is handled like a failure below. A non-null but empty list still
                // builds an adapter and then falls into the empty state.
                if (response.body() != null) {
                    ArrayList<HashMap<String, Object>> arrayList = response.body();
                    MyProductsFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    MyProductsFragment.this.emptyLayout.setVisibility(View.GONE);
                    // Appending into the existing list, rather than assigning the reply, keeps the
                    // list identity that PaginationCallback relies on.
                    MyProductsFragment.this.products.addAll(arrayList);
                    System.out.println("response MY view : " + arrayList);
                    MyProductsFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(MyProductsFragment.this.getActivity()));
                    // A new adapter is built on each load, in "mypdf" mode, with this fragment as
                    // its ActionCallback.
                    MyProductsFragment.this.adapter = new ProductListAdapter(MyProductsFragment.this.getActivity(), MyProductsFragment.this.products, MyProductsFragment.this.recyclerView, "mypdf", MyProductsFragment.this);
                    MyProductsFragment.this.recyclerView.setAdapter(MyProductsFragment.this.adapter);
                    MyProductsFragment.this.swipeRefreshLayout.setRefreshing(false);
                    if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog.isShowing()) {
                        PdfStoreUtils.progressDialog.dismiss();
                    }
                    // An empty reply reads differently by connectivity. With a network, the user
                    // is told nothing was bought and is offered the purchase button. Without one,
                    // the no-internet image and text appear and the refresh layout stays visible.
                    if (MyProductsFragment.this.products.size() == 0) {
                        MyProductsFragment.this.recyclerView.setVisibility(View.GONE);
                        MyProductsFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                        if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog.isShowing()) {
                            PdfStoreUtils.progressDialog.dismiss();
                        }
                        if (PdfStoreUtils.isNetworkAvailable(MyProductsFragment.this.getActivity())) {
                            MyProductsFragment.this.emptyImage.setVisibility(View.GONE);
                            MyProductsFragment.this.purchaseButton.setVisibility(View.VISIBLE);
                            MyProductsFragment.this.swipeRefreshLayout.setVisibility(View.GONE);
                            MyProductsFragment.this.emptyText.setText("You Are Not Purchase Any PDF Books.");
                        } else {
                            MyProductsFragment.this.emptyImage.setVisibility(View.VISIBLE);
                            MyProductsFragment.this.purchaseButton.setVisibility(View.GONE);
                            MyProductsFragment.this.swipeRefreshLayout.setVisibility(View.VISIBLE);
                            MyProductsFragment.this.emptyImage.setImageResource(DrawableIds.pdfstore_no_internet_pdf);
                            MyProductsFragment.this.emptyText.setText(MyProductsFragment.this.getActivity().getResources().getString(StringIds.no_network_text_pdf));
                        }
                    }
                    ProductListAdapter productListAdapter = MyProductsFragment.this.adapter;
                    // Runs for both the filled and the empty case, so the new adapter always gets
                    // a MyProductsPaging bound to this fragment.
                    productListAdapter.paymentHelper = new MyProductsPaging(MyProductsFragment.this);
                    return;
                }
                // With no body, this shows the same empty-state layout as for an empty list, but
                // the connected-case text says no books were found.
                if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog.isShowing()) {
                    PdfStoreUtils.progressDialog.dismiss();
                }
                MyProductsFragment.this.swipeRefreshLayout.setRefreshing(false);
                MyProductsFragment.this.recyclerView.setVisibility(View.GONE);
                MyProductsFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                if (PdfStoreUtils.isNetworkAvailable(MyProductsFragment.this.getActivity())) {
                    MyProductsFragment.this.emptyImage.setVisibility(View.GONE);
                    MyProductsFragment.this.purchaseButton.setVisibility(View.VISIBLE);
                    MyProductsFragment.this.swipeRefreshLayout.setVisibility(View.GONE);
                    MyProductsFragment.this.emptyText.setText("PDF Books Not Found.");
                    return;
                }
                MyProductsFragment.this.emptyImage.setVisibility(View.VISIBLE);
                MyProductsFragment.this.purchaseButton.setVisibility(View.GONE);
                MyProductsFragment.this.swipeRefreshLayout.setVisibility(View.VISIBLE);
                MyProductsFragment.this.emptyImage.setImageResource(DrawableIds.pdfstore_no_internet_pdf);
                MyProductsFragment.this.emptyText.setText(MyProductsFragment.this.getActivity().getResources().getString(StringIds.no_network_text_pdf));
            }

            @Override
            public final void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable th) {
                // Same attachment check as in onResponse; getActivity() can be null otherwise, and
                // the resource lookups below would throw.
                if (!MyProductsFragment.this.isAdded()) {
                    return;
                }
                MyProductsFragment.this.swipeRefreshLayout.setRefreshing(false);
                MyProductsFragment.this.recyclerView.setVisibility(View.GONE);
                MyProductsFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                if (PdfStoreUtils.progressDialog != null && PdfStoreUtils.progressDialog.isShowing()) {
                    PdfStoreUtils.progressDialog.dismiss();
                }
                // A failure shows the same empty states as a null body, chosen by whether a Wi-Fi
                // or cellular network is active at this moment.
                if (PdfStoreUtils.isNetworkAvailable(MyProductsFragment.this.getActivity())) {
                    MyProductsFragment.this.emptyImage.setVisibility(View.GONE);
                    MyProductsFragment.this.purchaseButton.setVisibility(View.VISIBLE);
                    MyProductsFragment.this.swipeRefreshLayout.setVisibility(View.GONE);
                    MyProductsFragment.this.emptyText.setText("PDF Books Not Found.");
                } else {
                    MyProductsFragment.this.emptyImage.setVisibility(View.VISIBLE);
                    MyProductsFragment.this.purchaseButton.setVisibility(View.GONE);
                    MyProductsFragment.this.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    MyProductsFragment.this.emptyImage.setImageResource(DrawableIds.pdfstore_no_internet_pdf);
                    MyProductsFragment.this.emptyText.setText(MyProductsFragment.this.getActivity().getResources().getString(StringIds.no_network_text_pdf));
                }
                System.out.println("error===" + th.getMessage());
            }
        });
    }
}
