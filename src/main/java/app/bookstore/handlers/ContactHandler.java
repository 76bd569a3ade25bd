/*
 * Turns the get_contact reply left in the shared responses[0] slot into a dialog that lists phone
 * numbers. Whatever looper it was built with, the work runs on the activity's UI thread via
 * runOnUiThread. A null reply, a failed status, or any "[]" in the text ends in a toast. Otherwise
 * the first object of the JSON array supplies a "contact" string, and each "#@#"-separated part of
 * it becomes one linked TextView in the dialog.
 */
package app.bookstore.handlers;

import android.app.Dialog;
import android.os.Handler;
import android.text.util.Linkify;
import android.widget.LinearLayout;
import android.widget.TextView;

import Fragments.DialogStyler;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreResources;
import app.bookstore.resources.IdRes;
import utils.AppUtils;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactHandler extends Handler {
    public final BrinoriaBookStore_MainBookActivity activity;
    public final String[] responses;

    public ContactHandler(BrinoriaBookStore_MainBookActivity activity, android.os.Looper looper, String[] responses) {
        super(looper);
        this.activity = activity;
        this.responses = responses;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (responses[0] != null) {
                    // These are substring tests on the raw text, not parsed JSON. An empty array,
                    // or "[]" anywhere in the reply, counts as failure. The toast text then
                    // depends on whether a network is available.
                    if (responses[0].contains("\"status\":\"failed\"") || responses[0].contains("[]")) {
                        if (AppUtils.isNetworkAvailable(activity)) {
                            AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                        } else {
                            AppUtils.showToast(activity, "Please check your internet connection");
                        }
                    } else {
                        try {
                            // Malformed JSON, an array whose first element is not an object, or a
                            // missing "contact" key all throw JSONException. The catch below logs
                            // it and shows a toast, and no dialog appears.
                            JSONArray ja = new JSONArray(responses[0]);
                            JSONObject jo = ja.getJSONObject(0);
                            final Dialog d = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                            d.setContentView(BookStoreLayoutIds.brinoria_book_store_call_dia_lay);
                            TextView mobile_number_txt = (TextView) d.findViewById(IdRes.mobile_number_txt);
                            LinearLayout mobile_number_lay = (LinearLayout) d.findViewById(IdRes.mobile_number_lay);
                            // For example, "111#@#222" splits into two parts, shown as "+91 111"
                            // and "+91 222".
                            String[] mobarr = jo.getString("contact").split("#@#");
                            TextView[] mobtv = new TextView[mobarr.length];
                            // The layout is cleared first so only the fetched numbers appear in
                            // it.
                            mobile_number_lay.removeAllViews();
                            for (int c = 0; c < mobarr.length; c++) {
                                mobtv[c] = new TextView(activity);
                                mobtv[c].setText("+91 " + mobarr[c]);
                                mobtv[c].setLinksClickable(true);
                                // Linkify turns the text into a phone-number link. The top padding
                                // below is 10 raw pixels.
                                Linkify.addLinks(mobtv[c], Linkify.PHONE_NUMBERS);
                                mobtv[c].setLinkTextColor(activity.getResources().getColor(BookStoreResources.brinoria_book_store_app_txt_color));
                                mobtv[c].setPadding(0, 10, 0, 0);
                                // The attached listener's onClick does nothing.
                                mobtv[c].setOnClickListener(new EmptyClickListener());
                                mobile_number_lay.addView(mobtv[c]);
                            }
                            d.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogStyler.logJsonError(new StringBuilder(), activity.parseErrorTag, "get_contact", e, activity.tag);
                            AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                        }
                    }
                } else {
                    // A null slot means the fetch thread threw before assigning it, or the client
                    // returned null.
                    AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                }
            }
        });
    }
}
