/*
 * Finishes the profile-screen flow after the cart request made by ProfileAddToCartThread. On the
 * UI thread it reads results[0]. A null, failed or "[]" reply gives an error toast chosen by
 * network state. Any other reply opens the main book screen, closes this one and sets static flags
 * in AppUtils.
 */
package app.bookstore.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile;

import utils.AppUtils;

public final class RegistrationCompleteHandler extends Handler {
    public final BrinoriaBookStore_Main_profile activity;
    public final String[] results;

    public RegistrationCompleteHandler(BrinoriaBookStore_Main_profile activity,Looper looper, String[] results) {
        super(looper);
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results[0] != null) {
                    try {
                        // A "[]" anywhere in the reply counts as failure, as does the failed
                        // status text. No JSON is parsed on the success path.
                        if (results[0].contains("\"status\":\"failed\"") || results[0].contains("[]")) {
                            if (AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                            } else {
                                AppUtils.showToast(activity, "Please check your internet connection");
                            }

                        } else {
                            AppUtils.showToast(activity, "Registration Completed");

                            // CLEAR_TOP closes screens above an existing main book screen in the
                            // task instead of stacking a second one on top.
                            Intent intent = new Intent(activity, BrinoriaBookStore_MainBookActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                            // startActivity only queues the launch, so these statics are set
                            // before the new screen is created.
                            AppUtils.redirectPage = "view_cart";
                            // A book list or page kept beneath (a link opened it) reloads: the book is in the cart now.
                            AppUtils.cartChangedList = true;
                            AppUtils.cartChangedView = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.i(activity.logTag, activity.handlerPrefix + "=== addToCart ===" + ex);
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                    } else {
                        AppUtils.showToast(activity, "Please check your internet connection");
                    }
                }
            }
        });
    }
}
