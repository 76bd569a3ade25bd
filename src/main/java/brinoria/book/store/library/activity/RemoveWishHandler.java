/*
 * Finishes a remove-from-wishlist request for one wish list row. On a message, a task on the
 * activity's UI thread reads the shared reply. If the reply carries a status, the task removes the
 * row at the captured position and refreshes the adapter, showing the empty state once no rows
 * remain. Failures show a retry toast, and the progress dialog is dismissed on every path.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

public final class RemoveWishHandler extends Handler {
    public final BrinoriaBookStore_Wish_list.WishListAdapter holder;
    public final String[] response;
    public final int position;

    public RemoveWishHandler(BrinoriaBookStore_Wish_list.WishListAdapter adapter, Looper looper, String[] res, int pos) {
        super(looper);
        this.holder = adapter;
        this.response = res;
        this.position = pos;
    }

    @Override
    public final void handleMessage(Message msg) {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                // A null reply means the request produced no answer.
                if (response[0] != null) {
                    try {
                        // Any reply mentioning "status" is treated as a valid answer and is parsed
                        // as a JSON array.
                        if (response[0].contains("status")) {
                            JSONArray array = new JSONArray(response[0]);
                            JSONObject result = array.getJSONObject(0);
                            // The confirmation toast appears only for "exist" or "new", after
                            // trimming. Any other status still removes the row, without a toast.
                            if (result.getString("status").trim().equals("exist") || result.getString("status").trim().equals("new")) {
                                AppUtils.showToast(holder.wishList, "Book removed from wishlist");
                            }
                            // Removes by the index captured at request time.
                            holder.items.remove(position);
                            holder.notifyDataSetChanged();
                            // After the last row is removed, the list switches to its empty state.
                            if (holder.items.size() == 0) {
                                holder.wishList.showEmptyState();
                            }
                            AppUtils.cartUpdated = true;
                        } else {
                            AppUtils.showToast(holder.wishList, "Something went wrong!, Please try again...");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.logError(new StringBuilder(), holder.wishList.logPrefix, "=== removeWish ===", e, holder.wishList.logTag);
                        AppUtils.showToast(holder.wishList, "Something went wrong!, Please try again...");
                    }
                } else {
                    AppUtils.showToast(holder.wishList, "Something went wrong!, Please try again...");
                }
                // Runs on success, parse failure and null reply alike.
                AppUtils.progressDialog.dismiss();
            }
        };
        holder.wishList.runOnUiThread(task);
    }
}
