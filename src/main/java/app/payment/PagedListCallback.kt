/*
 * Appends one page of product rows to the fragment's productList and refreshes the static
 * pdfAdapter. On success and on failure it first removes the trailing null loading placeholder, so
 * the list holds only real rows afterwards. Nothing happens when productList is null or empty,
 * because the placeholder removal and the append both sit inside the size check.
 */
package app.payment

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PagedListCallback(val fragment: PdfStoreFragment) : Callback<ArrayList<HashMap<String, Any>>> {

    override fun onResponse(call: Call<ArrayList<HashMap<String, Any>>>, response: Response<ArrayList<HashMap<String, Any>>>) {
        if (response.body() != null) {
            if (fragment.productList != null) {
                if (fragment.productList!!.size > 0) {
                    // A trailing null entry is the loading placeholder
                    if (fragment.productList!![fragment.productList!!.size - 1] == null) {
                        fragment.productList!!.removeAt(fragment.productList!!.size - 1)
                        // The new size is the old index of the placeholder, e.g. 11 entries with
                        // the placeholder at 10 leave size 10, so notifyItemRemoved(10) is sent.
                        PdfStoreFragment.pdfAdapter!!.notifyItemRemoved(fragment.productList!!.size)
                    }
                    // An empty page adds nothing and leaves pendingUpdate as it was.
                    if (response.body()!!.size > 0) {
                        fragment.productList!!.addAll(response.body()!!)
                        PdfStoreFragment.pdfAdapter!!.pendingUpdate = false;
                        PdfStoreFragment.pdfAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The failure is only logged; the placeholder is removed the same way as on success.
     */
    override fun onFailure(call: Call<ArrayList<HashMap<String, Any>>>, t: Throwable) {
        System.out.println("error===" + t.message);
        if (fragment.productList != null) if (fragment.productList!!.size > 0) if (fragment.productList!![fragment.productList!!.size - 1] == null) {
            fragment.productList!!.removeAt(fragment.productList!!.size - 1)
            PdfStoreFragment.pdfAdapter!!.notifyItemRemoved(fragment.productList!!.size)
        }
    }
}
