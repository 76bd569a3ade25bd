/*
 * Reacts on the UI thread to the reply stored by the OTP screen's request. A reply free of both
 * "[]" and a failed status opens the main book activity on a cleared task and closes the OTP
 * screen. It also sets redirectPage to view_cart and raises the list and view refresh flags. Other
 * replies, or none, show a toast worded by network availability. The loading dialog is dismissed
 * after each outcome.
 */
package app.bookstore.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;

import utils.AppUtils;

public final class OtpVerifyHandler extends Handler {

    public final BrinoriaBookStore_Main_otp activity;
    public final String[] results;

    public OtpVerifyHandler(BrinoriaBookStore_Main_otp activity, Looper looper, String[] results) {
        super(looper);
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void handleMessage(Message message) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (OtpVerifyHandler.this.results[0] != null) {
                    try {
                        // Only these substring tests decide success. The reply is never parsed, so
                        // its content beyond the two markers is ignored.
                        if (!OtpVerifyHandler.this.results[0].contains("\"status\":\"failed\"") && !OtpVerifyHandler.this.results[0].contains("[]")) {
                            Intent intent = new Intent(OtpVerifyHandler.this.activity, BrinoriaBookStore_MainBookActivity.class);
                            // CLEAR_TOP removes any screens above an existing main book activity
                            // in the task instead of stacking a second copy on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            OtpVerifyHandler.this.activity.startActivity(intent);
                            OtpVerifyHandler.this.activity.finish();
                            AppUtils.redirectPage = "view_cart";
                            // A book list or page kept beneath (a link opened it) reloads: the book is in the cart now.
                            AppUtils.cartChangedList = true;
                            AppUtils.cartChangedView = true;
                        } else if (AppUtils.isNetworkAvailable(OtpVerifyHandler.this.activity)) {
                            AppUtils.showToast(OtpVerifyHandler.this.activity, "Something went wrong!, Please try again...");
                        } else {
                            AppUtils.showToast(OtpVerifyHandler.this.activity, "Please check your internet connection");
                        }
                    } catch (Exception e) {
                        // Any exception here is only logged, with no toast, but the dialog below
                        // is still dismissed.
                        e.printStackTrace();
                        Log.i(OtpVerifyHandler.this.activity.logTag, OtpVerifyHandler.this.activity.handlerResponsePrefix + "=== addToCart ===" + e);
                    }
                } else if (AppUtils.isNetworkAvailable(OtpVerifyHandler.this.activity)) {
                    AppUtils.showToast(OtpVerifyHandler.this.activity, "Something went wrong!, Please try again...");
                } else {
                    AppUtils.showToast(OtpVerifyHandler.this.activity, "Please check your internet connection");
                }
                // Runs after every branch above, including the logged exception.
                AppUtils.loadingDialog.dismiss();
            }
        };
        this.activity.runOnUiThread(runnable);
    }

}
