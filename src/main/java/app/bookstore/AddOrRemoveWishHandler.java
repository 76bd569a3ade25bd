/*
 * Turns the server reply to a wishlist add or remove request into a toast once the request thread
 * signals that it has finished. The handler shares a one-element String array with that thread:
 * the thread writes the raw reply into slot 0 and then sends an empty message, and handleMessage
 * reads the slot only after that. Parsing and toasting run on the activity's UI thread. The shared
 * progress dialog is dismissed at the end of every path, whether the reply parsed, failed to parse
 * or was null.
 */
package app.bookstore;

import Fragments.TextBuilders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddOrRemoveWishHandler extends Handler {

    public final ArrivalsScreen owner;
    /**
     * Same array instance the request thread fills; slot 0 stays null if the request never stored
     * a reply.
     */
    public final String[] response;
    /**
     * Chooses the success message: 1 reports an addition, and any other value reports a removal.
     */
    public final int wishType;

    public AddOrRemoveWishHandler(ArrivalsScreen owner, Looper looper, String[] response, int wishType) {
        super(looper);
        this.owner = owner;
        this.response = response;
        this.wishType = wishType;
    }

    @Override
    public final void handleMessage(Message message) {
        final String[] responseRef = response;
        final int typeRef = wishType;
        final ArrivalsScreen ownerRef = owner;

        // The work is posted through runOnUiThread so that toasts and the dialog are touched on
        // the main thread, whichever looper this handler was built on.
        final Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                if (responseRef[0] != null) {
                    try {
                        // A cheap substring check before parsing: a reply without "status"
                        // anywhere skips JSON parsing and goes straight to the error toast.
                        if (responseRef[0].contains("status")) {
                            // Expects a JSON array whose first element is an object with a
                            // "status" string, for example [{"status":"new"}]; a non-array reply
                            // or a missing key throws JSONException.
                            JSONArray jsonArray = new JSONArray(responseRef[0]);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // Any status other than "exist" or "new" shows the error toast. A wishType
                            // of 1 means added; every other value is reported as removed.
                            if (jsonObject.getString("status").trim().equals("exist") || jsonObject.getString("status").trim().equals("new")) {
                                if (typeRef == 1) {
                                    AppUtils.showToast(ownerRef.context, "Book added to wishlist");
                                } else {
                                    AppUtils.showToast(ownerRef.context, "Book removed from wishlist");
                                }
                            } else {
                                AppUtils.showToast(ownerRef.context, "Something went wrong!, Please try again...");
                            }
                        } else {
                            AppUtils.showToast(ownerRef.context, "Something went wrong!, Please try again...");
                        }
                    } catch (final JSONException e) {
                        // A malformed reply is logged three ways and still ends with the error
                        // toast.
                        e.printStackTrace();
                        TextBuilders.logJsonError(new StringBuilder(), ownerRef.parseErrorLabel, "=== addOrRemoveWish ===", e, ownerRef.logTag);
                        System.out.println("" + ownerRef.logTag + " " + ownerRef.parseErrorLabel + "=== addOrRemoveWish ===" + e);
                        AppUtils.showToast(ownerRef.context, "Something went wrong!, Please try again...");
                    }
                } else {
                    AppUtils.showToast(ownerRef.context, "Something went wrong!, Please try again...");
                }
                // Reached after every branch, including the catch, so the progress dialog closes
                // whichever toast was shown.
                AppUtils.progressDialog.dismiss();
            }
        };
        owner.activity.runOnUiThread(runnable);
    }
}
