/*
 * Asks the adapter's paymentHelper for more products when scrolling nears the end of the list.
 * Along the way it stores the item count in lastPosition and the last visible position in
 * scrollState.
 */
package app.payment2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.PdfStoreUtils

class PaymentScrollListener(
    private val owner: ProductListAdapter,
    private val layoutManager: LinearLayoutManager?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        owner.lastPosition = layoutManager!!.itemCount
        owner.scrollState = layoutManager.findLastVisibleItemPosition()

        println("total count : ${owner.lastPosition}")
        println("last count : ${owner.scrollState}")

        // Example: 20 items, last visible 17 and productViewType 3 give 20 <= 20, so more are
        // loaded. pendingUpdate is set only when online, so offline scrolls keep asking.
        if (!owner.pendingUpdate && owner.lastPosition <= owner.scrollState + owner.productViewType) {
            println("inside count : 1")
            owner.paymentHelper?.onLoadMore()
            if (PdfStoreUtils.isNetworkAvailable(owner.context)) {
                owner.pendingUpdate = true
            }
        }
    }
}
