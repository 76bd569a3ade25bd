/*
 * Drives paging of the fragment's product list. A pull to refresh empties products and reloads the
 * list through fragment.loadProducts. Reaching the end of the list appends a null row and asks for
 * the next page, which PaginationCallback receives. Both paths check the network first. All state
 * is the fragment's (products, adapter, views), changed in place.
 */
package app.payment

import Fragments.CommonHelpers
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pdfstore.DrawableIds

/**
 * "My PDFs" paging: pull to refresh reloads the first page, the end of the list asks for the next
 * (moved here from the merged ActivityCallback and CallbackAdapter, kind 13).
 */
class MyProductsPaging(val fragment: MyProductsFragment) : SwipeRefreshLayout.OnRefreshListener, LoadMoreCallback {

    /**
     * Online, the adapter's paymentHelper and pendingUpdate are cleared along with products before
     * loadProducts refills the list from the start.
     */
    override fun onRefresh() {
        if (PdfStoreUtils.isNetworkAvailable(fragment.activity)) {
            fragment.recyclerView.visibility = View.VISIBLE
            fragment.emptyLayout.visibility = View.GONE
            fragment.swipeRefreshLayout.isRefreshing = true
            fragment.emptyLayout.visibility = View.GONE
            fragment.recyclerView.visibility = View.VISIBLE
            val adapter = fragment.adapter
            adapter.paymentHelper = null
            adapter.pendingUpdate = false
            fragment.products.clear()
            fragment.loadProducts()
        } else {
            // Offline, the spinner stops and the empty layout shows the no-internet image and
            // text. swipeRefreshLayout stays visible, so another pull can retry.
            fragment.swipeRefreshLayout.isRefreshing = false
            fragment.recyclerView.visibility = View.GONE
            fragment.emptyLayout.visibility = View.VISIBLE
            fragment.emptyImage.setImageResource(DrawableIds.pdfstore_no_internet_pdf)
            fragment.purchaseButton.visibility = View.GONE
            fragment.swipeRefreshLayout.visibility = View.VISIBLE
            fragment.emptyImage.visibility = View.VISIBLE
            fragment.emptyText.text = fragment.activity!!.resources.getString(StringIds.no_network_text_pdf)
        }
    }

    override fun onLoadMore() {
        val products = fragment.products
        // A null loading row is appended only when getFromEnd(products, 1) is not null.
        // notifyItemInserted gets the row's index, which is the new last position.
        if (PdfStoreUtils.isNetworkAvailable(fragment.activity) && CommonHelpers.getFromEnd(products, 1) != null) {
            products.add(null)
            fragment.adapter.notifyItemInserted(products.size - 1)
        }
        if (PdfStoreUtils.isNetworkAvailable(fragment.activity)) {
            println("loade below : " + products.size)
            if (products.size > 0) {
                val params = hashMapOf("action" to "my_product_list")
                // count is the size less one: with 20 products plus the null row, size is 21 and
                // "20" is sent.
                params.put("count", "" + (products.size - 1))
                params.put("mobile", fragment.prefs.getString3(fragment.activity, "mobile_no"))
                fragment.apiService.getProducts(params).enqueue(PaginationCallback(fragment))
            }
        }
    }
}
