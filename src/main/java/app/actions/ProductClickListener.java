package app.actions;

import java.util.HashMap;
import java.util.List;

import app.payment.LoadMoreCallback;
import app.payment.PagedListCallback;
import app.payment.PdfStoreFragment;
import app.payment.PdfStoreUtils;
import network.ApiClient;

/**
 * Loads the catalogue's next page when the list is scrolled to its end: a null row (the adapter's
 * progress row) is appended, then the page of the chosen category is asked for from the offset
 * of the products already shown.
 */
public final class ProductClickListener implements LoadMoreCallback {
    public final PdfStoreFragment fragment;

    public ProductClickListener(PdfStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        List<HashMap<String, Object>> products = fragment.getProductList();
        if (PdfStoreUtils.isNetworkAvailable(fragment.getActivity()) && (products.isEmpty() || products.get(products.size() - 1) != null)) {
            products.add(null);
            PdfStoreFragment.Companion.getPdfAdapter().notifyItemInserted(products.size() - 1);
        }
        if (PdfStoreUtils.isNetworkAvailable(fragment.getActivity()) && products.size() > 1) {
            HashMap<String, String> input = new HashMap<>();
            input.put("action", "get_product_list");
            input.put("count", "" + (products.size() - 1));
            input.put("language", fragment.getPrefs().getString3(fragment.getActivity(), "Language_id"));
            int position = fragment.getCategorySpinner().getSelectedItemPosition();
            input.put("category", "" + fragment.getCategoryList().get(position).get("id"));
            input.put("v_code", "1");
            ApiClient.getApiService().fetchList(input).enqueue(new PagedListCallback(fragment));
        }
    }
}
