/*
 * Handles the reply to a follow-up page request for MyProductsFragment, working directly on the
 * fragment's products list and adapter. A successful reply first drops a trailing null loading
 * entry, then appends the page and clears the adapter's pendingUpdate flag. A failure only drops
 * that entry.
 */
package app.payment;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment2.ProductListAdapter;

public final class PaginationCallback implements Callback<ArrayList<HashMap<String, Object>>> {
    public final MyProductsFragment fragment;

    public PaginationCallback(MyProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
        if (response.body() == null) {
            return;
        }
        MyProductsFragment fragment = this.fragment;
        if (fragment.products == null || fragment.products.size() <= 0) {
            return;
        }
        // Drop the trailing loading placeholder before appending the next page.
        if (Fragments.CommonHelpers.getFromEnd(fragment.products, 1) == null) {
            fragment.products.remove(fragment.products.size() - 1);
            // The removed index equals the new size. With [a, b, null], removing index 2 leaves
            // size 2, so item 2 is reported removed.
            fragment.adapter.notifyItemRemoved(fragment.products.size());
        }
        // An empty page leaves the list without the placeholder and leaves pendingUpdate
        // unchanged.
        if (response.body().size() > 0) {
            fragment.products.addAll(response.body());
            ProductListAdapter productListAdapter = fragment.adapter;
            productListAdapter.pendingUpdate = false;
            productListAdapter.notifyDataSetChanged();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable th) {
        // On failure, pendingUpdate is not reset; only the placeholder is taken away.
        MyProductsFragment fragment = this.fragment;
        if (fragment.products != null && fragment.products.size() > 0) {
            if (Fragments.CommonHelpers.getFromEnd(fragment.products, 1) == null) {
                fragment.products.remove(fragment.products.size() - 1);
                fragment.adapter.notifyItemRemoved(fragment.products.size());
            }
        }
        System.out.println("error===" + th.getMessage());
    }
}
