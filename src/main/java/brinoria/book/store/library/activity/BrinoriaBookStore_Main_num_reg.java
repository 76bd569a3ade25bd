/*
 * Mobile-number entry screen that checks the typed number locally and then hands it to a
 * background check. Optional action and book_id extras are kept in fields, which stay empty when
 * the extras are absent. A button click checks network, emptiness and format in that order, then
 * shows a progress dialog and starts LoginCheckThread. The thread and a NumberCheckHandler bound
 * to the click's looper both receive the same one-element results array.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

import app.bookstore.handlers.NumberCheckHandler;
import app.bookstore.handlers.LoginCheckThread;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import storage.BookPrefs;
import utils.AppUtils;

public class BrinoriaBookStore_Main_num_reg extends AppCompatActivity {
    public final String logTag = "dragon_test";
    public final String exceptionLogPrefix = "Main_num_reg Exception : ";
    public final String threadLogPrefix = "Main_num_reg Thread Response : ";
    public final String handlerLogPrefix = "Main_num_reg Handler Response : ";
    public TextInputEditText mobileInput;
    public TextView logButton;
    public BookPrefs prefs;
    public String action = "";
    public String bookId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_mobile_number_register_lay);
        prefs = new BookPrefs();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("action") != null) {
                action = extras.getString("action");
            }
            if (extras.getString("book_id") != null) {
                bookId = extras.getString("book_id");
            }
        }
        mobileInput = findViewById(IdRes.num_txt);
        logButton = findViewById(IdRes.log_butt);
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching exactly 10 trimmed characters only hides the keyboard. No format check
                // runs until the button is clicked.
                if (mobileInput.getText().toString().trim().length() == 10) {
                    AppUtils.hideKeyboard(BrinoriaBookStore_Main_num_reg.this, mobileInput);
                }
            }
        });
        logButton.setOnClickListener(view -> {
            AppUtils.hideKeyboard(BrinoriaBookStore_Main_num_reg.this, view);
            if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_num_reg.this)) {
                // Emptiness is checked before the pattern so that a blank field gets its own
                // message. For example, " 9000000001 " trims to a match, while "5000000001" or an
                // 11-digit entry fails.
                if (mobileInput.getText().toString().trim().isEmpty()) {
                    AppUtils.showToast(BrinoriaBookStore_Main_num_reg.this, "Enter your mobile number");
                    return;
                }
                String num = mobileInput.getText().toString().trim();
                // Indian mobile number: 10 digits starting with 6-9
                final Pattern mobilePattern = Pattern.compile("^[6-9]\\d{9}$");
                if (!mobilePattern.matcher(num).matches()) {
                    AppUtils.showToast(BrinoriaBookStore_Main_num_reg.this, "Invalid mobile number");
                    return;
                }
                String mobileNumber = num;
                Dialog dialog = AppUtils.createProgressDialog(BrinoriaBookStore_Main_num_reg.this, "Loading please wait...", false);
                dialog.show();
                // The one-element array gives the thread and the handler one shared, mutable slot,
                // while the lambda can still reference it as an effectively final variable.
                String[] results = {""};
                // Click listeners run on the UI thread, so Looper.myLooper() here is the main
                // looper and the handler's messages are handled on that thread.
                NumberCheckHandler loginCheckHandler = new NumberCheckHandler(BrinoriaBookStore_Main_num_reg.this, Looper.myLooper(), results, mobileNumber);
                LoginCheckThread loginCheckThread = new LoginCheckThread(BrinoriaBookStore_Main_num_reg.this, mobileNumber, results, loginCheckHandler);
                // Connectivity is checked again after the dialog is shown. If the connection has
                // dropped, the dialog is dismissed and no thread starts.
                if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_num_reg.this)) {
                    loginCheckThread.start();
                } else {
                    dialog.dismiss();
                    AppUtils.showToast(BrinoriaBookStore_Main_num_reg.this, "Please check your internet connection");
                }
            } else {
                AppUtils.showToast(BrinoriaBookStore_Main_num_reg.this, "Please check your internet connection");
            }

        });
    }
}
