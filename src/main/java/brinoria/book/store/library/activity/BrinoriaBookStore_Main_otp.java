/*
 * Checks an entered OTP against the value kept in BookPrefs under "books_reg_otp", then starts a
 * profile fetch for returning users or opens the profile screen for new ones. The starting
 * intent's extras (mobile number, pending action, book id, user id) are kept in fields, and later
 * either passed to handleAction or forwarded to the profile screen. A 90-second CountDownTimer
 * keeps the resend link inactive. A resend clears the input, overwrites the stored OTP and starts
 * a ResendOtpThread that reports to a ResendOtpHandler. syncWishlist posts the book ids saved in
 * the local fav_db from a background thread, then hands the shared response slot and the open
 * database to WishlistResultHandler to carry on.
 */
package brinoria.book.store.library.activity;

import Fragments.DialogStyler;
import Fragments.UiHelper;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import app.bookstore.handlers.AddToCartThread2;
import app.bookstore.handlers.CheckNumberHandler;
import app.bookstore.handlers.OtpProfileThread;
import app.bookstore.handlers.OtpVerifyHandler;
import app.bookstore.handlers.ResendOtpHandler;
import app.bookstore.handlers.ResendOtpThread;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreResources;
import app.bookstore.resources.IdRes;

import network.ApiClient;
import utils.AppUtils;
import storage.BookPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_Main_otp extends AppCompatActivity {
    /**
     * Same BookPrefs instance as prefs, assigned in onCreate, so writes through either name reach
     * the same object.
     */
    public BookPrefs objPrefs;

    public TextInputEditText edt_otp;
    public TextView tv_resend, tv_Subimt;
    public String mob_num;
    /**
     * Seconds shown in the resend label. Each timer tick decrements it on its own, without reading
     * millisUntilFinished, so it must be set back to 90 before each new timer starts.
     */
    public int t = 90;
    /**
     * These default to "" and are only replaced by non-null extras, so the isEmpty checks on ac
     * here and in WishlistResultRunnable never see null.
     */
    public String ac = "", book = "", userid = "";

    /**
     * Three navigation actions reopen the main book screen with CLEAR_TOP and NEW_TASK, finish
     * this screen, then store a section name in AppUtils.pendingSection. "my_cart" stores
     * "view_cart", not its own name. Any action not listed does nothing.
     */
    public final void handleAction(String action, String bookId) {
        switch (action) {
            case "my_orders":
                Intent mal = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
                mal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mal);
                finish();
                AppUtils.pendingSection = "my_orders";
                break;
            case "add_to_cart": {
                String user_id = userid;
                // The progress dialog is shown before the network check, so it is already up when
                // the offline message appears.
                AppUtils.createProgressDialog(this, "Verifying...", false).show();
                Looper looper = Looper.myLooper();
                // One-element array passed to both the thread and the handler, giving them a
                // shared slot for the server reply.
                String[] response = new String[1];
                response[0] = "";
                OtpVerifyHandler mHandler = new OtpVerifyHandler(BrinoriaBookStore_Main_otp.this, looper, response);
                Thread mThread = new AddToCartThread2(BrinoriaBookStore_Main_otp.this, action, user_id, bookId, response, mHandler);
                if (AppUtils.isNetworkAvailable(this)) {
                    mThread.start();
                } else
                    AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Please check your internet connection");
                break;
            }
            case "my_cart":
                Intent cart = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
                cart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                cart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(cart);
                finish();
                AppUtils.pendingSection = "view_cart";
                break;
            case "my_account":
                Intent acc = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
                acc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                acc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(acc);
                finish();
                AppUtils.pendingSection = "my_account";
                break;
        }
    }

    // Uploads the locally saved wishlist for this user, then continues with the pending action
    public final void syncWishlist() {
        // Opens or creates the private "fav_db" database. It is closed on the offline and empty
        // paths; on the upload path it stays open for the handler.
        SQLiteDatabase db = this.openOrCreateDatabase("fav_db", this.MODE_PRIVATE, null);
        String bookIds = "";
        // Each id gets a leading comma and the first character is then deleted. For example, ids
        // 12 and 7 build ",12,7", which becomes "12,7".
        StringBuilder sb = new StringBuilder();
        Cursor cur = db.rawQuery("select bookid from fav_table", null);
        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                sb.append(",").append(cur.getString(cur.getColumnIndexOrThrow("bookid")));
            }
            cur.close();
            bookIds = sb.toString();
            if (bookIds.length() > 0) {
                sb.deleteCharAt(0);
                bookIds = sb.toString();
            }
            String[] response = {""};
            // The open database goes to the handler so the result code can clear fav_table after
            // the server reports success.
            WishlistResultHandler handler = new WishlistResultHandler(this, Looper.myLooper(), response, db);
            // Copied into a final local so the anonymous thread below can read it.
            String finalBookIds = bookIds;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        ApiClient apiClient = new ApiClient();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("action", "bulk_wishlist");
                            jsonObject.put("user_id", userid);
                            jsonObject.put("bookidlist", finalBookIds);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        response[0] = ApiClient.postJson(jsonObject, AppUtils.apiUrl);
                        System.out.println(logTag + " " + thread_response_prefix + response[0]);
                        Log.i(logTag, thread_response_prefix + "=== uploadToServer ===" + response[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogStyler.logException(new StringBuilder(), exception_prefix, "=== uploadToServer ===", e, logTag);
                    }
                    // Sent even after an exception, so the handler always runs. In that case
                    // response[0] is still "", and the result code turns that into an error
                    // message.
                    handler.sendEmptyMessage(0);
                }
            };
            // When offline, nothing is uploaded and no navigation happens. The database is closed
            // and the user stays on this screen.
            if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) thread.start();
            else {
                db.close();
                AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Please check your internet connection");
            }
        } else {
            // With no saved wishlist ids, the pending action (or the main screen) follows at once,
            // with no server call.
            cur.close();
            db.close();
            if (AppUtils.isNetworkAvailable(this)) {
                if (!ac.isEmpty()) handleAction(ac, book);
                else {
                    finish();
                    Intent mal = new Intent(BrinoriaBookStore_Main_otp.this, BrinoriaBookStore_MainBookActivity.class);
                    mal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mal);
                }
            } else {
                AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Please check your internet connection");
            }
        }
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog;
        // Touches outside the dialog do not dismiss it. Only "yes" leaves the screen; "no" just
        // closes the dialog.
        dialog = new Dialog(BrinoriaBookStore_Main_otp.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_alert_dia_lay);
        dialog.setCanceledOnTouchOutside(false);
        TextView alert_txt = dialog.findViewById(IdRes.dialog_txt);
        CardView yes = dialog.findViewById(IdRes.logout_yes_btn);
        CardView no = dialog.findViewById(IdRes.logout_no_btn);
        alert_txt.setText("Are you sure want to exit from this page ?");
        yes.setOnClickListener((View v) -> {
            BrinoriaBookStore_Main_otp.this.finish();
            dialog.dismiss();
        });
        no.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    public final String logTag = "dragon_test";
    public final String exception_prefix = "Main_otp Exception : ";
    public final String thread_response_prefix = "Main_otp Thread Response : ";
    public final String handler_response_prefix = "Main_otp Handler Response : ";
    // The same labels and preferences under the names the store's handlers read.
    public final String exceptionPrefix = exception_prefix;
    public final String threadResponsePrefix = thread_response_prefix;
    public final String handlerResponsePrefix = handler_response_prefix;
    public BookPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read after the layout is set. mob_num stays null when no extras arrive, and
        // that null is what the resend request is given.
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_otp_lay);

        objPrefs = new BookPrefs();
        prefs = objPrefs;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mob_num = bundle.getString("mobile_no");
            if (bundle.getString("action") != null) ac = bundle.getString("action");
            if (bundle.getString("book_id") != null) book = bundle.getString("book_id");
            if (bundle.getString("user_id") != null) userid = bundle.getString("user_id");
        }

        edt_otp = findViewById(IdRes.otp_txt);
        tv_resend = findViewById(IdRes.resend_txt);
        tv_Subimt = findViewById(IdRes.submit_txt);

        edt_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the trimmed input reaches four characters, the keyboard is hidden.
                // Submitting still takes a tap on the submit text.
                if (edt_otp.getText().toString().trim().length() == 4) {
                    AppUtils.hideKeyboard(BrinoriaBookStore_Main_otp.this, edt_otp);
                }
            }
        });

        // The resend link starts inactive and only becomes active in onFinish of the timer below.
        tv_resend.setEnabled(false);
        tv_resend.setClickable(false);
        // Runs 90000 ms at 1000 ms ticks. Since t starts at 90, the first label reads "Resend OTP
        // : 90" and the numbers count down from there.
        new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_resend.setTextColor(getResources().getColor(BookStoreResources.brinoria_book_store_colorNavText1));
                tv_resend.setText("Resend OTP : " + t);
                --t;
            }

            @Override
            public void onFinish() {
                tv_resend.setTextColor(getResources().getColor(BookStoreResources.brinoria_book_store_colorPrimaryDark));
                tv_resend.setText("Resend OTP");
                tv_resend.setEnabled(true);
                tv_resend.setClickable(true);
            }
        }.start();

        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
                    // The exact text "Resend OTP" only appears after a timer finishes. During a
                    // countdown the label carries ": n", so taps then do nothing.
                    if (UiHelper.textEquals(tv_resend, "Resend OTP")) {
                        edt_otp.setText("");
                        tv_resend.setEnabled(false);
                        tv_resend.setClickable(false);

                        String number = mob_num;
                        // Overwrites the stored OTP with "check" before requesting a new one. A
                        // code typed from an earlier message then no longer matches at submit.
                        objPrefs.putString2(BrinoriaBookStore_Main_otp.this, "books_reg_otp", "check");

                        Looper looper = Looper.myLooper();
                        String[] responseString = new String[1];
                        responseString[0] = "";
                        ResendOtpHandler mHandler = new ResendOtpHandler(BrinoriaBookStore_Main_otp.this, looper, responseString, number);
                        ResendOtpThread mThread = new ResendOtpThread(BrinoriaBookStore_Main_otp.this, number, responseString, mHandler);

                        // The network is checked again here, and the thread starts only when
                        // online.
                        if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) mThread.start();
                        else
                            AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Please check your internet connection");

                        // The counter is reset and a new 90-second countdown starts, even when the
                        // request thread was not started because the device was offline.
                        t = 90;
                        new CountDownTimer(90000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tv_resend.setTextColor(getResources().getColor(BookStoreResources.brinoria_book_store_colorNavText1));
                                tv_resend.setText("Resend OTP : " + t);
                                --t;
                            }

                            @Override
                            public void onFinish() {
                                tv_resend.setTextColor(getResources().getColor(BookStoreResources.brinoria_book_store_colorPrimary));
                                tv_resend.setText("Resend OTP");
                                tv_resend.setEnabled(true);
                                tv_resend.setClickable(true);
                            }
                        }.start();
                    }
                } else {
                    AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Please check your internet connection");
                }
            }
        });

        tv_Subimt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(BrinoriaBookStore_Main_otp.this, v);
                if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
                    if (!edt_otp.getText().toString().isEmpty()) {
                        // Length is compared first, then exact equality, both against the stored
                        // OTP. With "1234" stored, "123" fails the length check and "1243" fails
                        // equality, and both show the same message as empty input.
                        if (edt_otp.getText().toString().length() == objPrefs.getString2(BrinoriaBookStore_Main_otp.this, "books_reg_otp").length()) {
                            if (edt_otp.getText().toString().equals(objPrefs.getString2(BrinoriaBookStore_Main_otp.this, "books_reg_otp"))) {
                                // A status containing "olduser" starts OtpProfileThread with a
                                // CheckNumberHandler sharing the rs slot. Any other status opens
                                // the profile screen instead.
                                if (objPrefs.getString2(BrinoriaBookStore_Main_otp.this, "books_reg_status").contains("olduser")) {
                                    String userId = userid;
                                    AppUtils.createProgressDialog(BrinoriaBookStore_Main_otp.this, "Verifying...", false).show();
                                    Looper looper = Looper.myLooper();
                                    String[] rs = new String[1];
                                    rs[0] = "";
                                    CheckNumberHandler handler = new CheckNumberHandler(BrinoriaBookStore_Main_otp.this, looper, rs, userId);
                                    OtpProfileThread profileThread = new OtpProfileThread(BrinoriaBookStore_Main_otp.this, userId, rs, handler);
                                    if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
                                        profileThread.start();
                                    } else
                                        AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Please check your internet connection");
                                } else {
                                    // The profile screen is started by name until it builds (it needs the search dialog).
                                    Intent profileIntent = new Intent(BrinoriaBookStore_Main_otp.this, BrinoriaBookStore_Main_profile.class);
                                    // "main_otp" tells the profile screen where it was opened
                                    // from. The pending action goes under "login_action", not
                                    // "action".
                                    profileIntent.putExtra("call_from", "main_otp");
                                    profileIntent.putExtra("login_action", ac);
                                    profileIntent.putExtra("book_id", book);
                                    profileIntent.putExtra("user_id", userid);
                                    startActivity(profileIntent);
                                    // This screen is finished after the profile screen is started,
                                    // so back from there does not return to OTP entry.
                                    finish();
                                }
                            } else
                                AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Enter the correct OTP");
                        } else
                            AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Enter the correct OTP");
                    } else
                        AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Enter the correct OTP");
                } else
                    AppUtils.showMessage(BrinoriaBookStore_Main_otp.this, "Please check your internet connection");
            }
        });
    }
}
