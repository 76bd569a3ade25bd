/*
 * Shows the stored user profile: name, email, two mobile numbers, one address and a profile image,
 * with links to the address list, the orders list and profile editing. All values come from
 * BookPrefs and are applied in onResume, not onCreate, so coming back from editing or the address
 * list shows the newest stored values. Profile and address JSON is parsed only when
 * "books_reg_status" is exactly "Registration complete". Otherwise only the name field is set, and
 * it holds the stored mobile number.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;

import storage.BookPrefs;

public class BrinoriaBookStore_Main_profile_Books extends AppCompatActivity {

    public ImageView edit_profile,profile_photo;
    public TextView profile_edit,mobile_txt_1,mobile_txt_2,email_txt,add_txt;
    public BookPrefs objPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_profile_book_3);

        objPrefs = new BookPrefs();

        Toolbar tool_bar = findViewById(IdRes.app_bar);
        setSupportActionBar(tool_bar);
        // The up arrow raises android.R.id.home, which onOptionsItemSelected sends to
        // onBackPressed, and that finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);

        profile_edit = findViewById(IdRes.name_edit);
        mobile_txt_1 = findViewById(IdRes.mobile_edit_1);
        mobile_txt_2 = findViewById(IdRes.mobile_edit_2);
        email_txt = findViewById(IdRes.email_edit);
        add_txt = findViewById(IdRes.address_txt);
        profile_photo = findViewById(IdRes.profile_photo_img);

        ((TextView) findViewById(IdRes.view_address_txt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BrinoriaBookStore_Main_profile_Books.this, BrinoriaBookStore_AddressViewActivity.class));
            }
        });

        ((TextView) findViewById(IdRes.view_my_orders_txt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(BrinoriaBookStore_Main_profile_Books.this, BrinoriaBookStore_MyOrders_list.class);
                startActivity(i);
            }
        });

        edit_profile = findViewById(IdRes.edit_profile);
        edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "profile_edit" tells the profile screen it was opened for editing; the OTP
                // screen passes "main_otp".
                startActivity(new Intent(BrinoriaBookStore_Main_profile_Books.this, BrinoriaBookStore_Main_profile.class).putExtra("call_from", "profile_edit"));
            }
        });

        Log.i("dragon_test", "address activity");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // super is still called after finishing, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Placeholder shown first. It is replaced by firstname only when registration is complete
        // and the profile array is non-empty.
        profile_edit.setText("" + objPrefs.getString2(this, "mobile_numm"));
        if (objPrefs.getString2(this, "books_reg_status").equals("Registration complete")) {
            try {
                // Only the first object of the stored array is used. A missing key makes getString
                // throw, ending the block, and any field not yet set keeps its earlier text.
                JSONArray jar_profile = new JSONArray(objPrefs.getString2(this, "books_profile"));
                if (jar_profile.length() > 0) {
                    JSONObject jobj_profile = jar_profile.getJSONObject(0);

                    profile_edit.setText("" + jobj_profile.getString("firstname"));

                    // A blank email or second mobile hides its row instead of showing empty text.
                    if (!jobj_profile.getString("email").trim().isEmpty()) {
                        email_txt.setText("" + jobj_profile.getString("email"));
                        email_txt.setVisibility(View.VISIBLE);
                    } else {
                        email_txt.setVisibility(View.GONE);
                    }

                    mobile_txt_1.setText("" + jobj_profile.getString("mobile1"));
                    if (!jobj_profile.getString("mobile2").trim().isEmpty()) {
                        mobile_txt_2.setText("" + jobj_profile.getString("mobile2"));
                        mobile_txt_2.setVisibility(View.VISIBLE);
                    } else {
                        mobile_txt_2.setVisibility(View.GONE);
                    }

                }
            } catch (JSONException e) {
                System.out.println("EXJSONException===" + e);
            }

            // With no address left (all removed) none shows.
            add_txt.setText("");
            // The address is a JSON array. It is printed as addressline1, district, state and
            // pincode, each on its own line.
            try {
                JSONArray jar_add = new JSONArray(objPrefs.getString2(this, "books_address"));
                if (jar_add.length() > 0) {
                    JSONObject jobj = jar_add.getJSONObject(0);
                    // With no delivery address chosen, the first entry is shown. Otherwise the
                    // entry whose id matches is shown. If none matches, the text stays empty; if
                    // several match, the last one wins.
                    if(objPrefs.getString2(this,"delivery_address").isEmpty()){
                        add_txt.setText("" + jobj.getString("addressline1") + "" + "\n" + jobj.getString("district") + "\n" + jobj.getString("state") + "\n" + jobj.getString("pincode"));
                    }else{
                        // Show the address chosen for delivery
                        for(int i=0;i<jar_add.length();i++){
                            JSONObject jobj1 = jar_add.getJSONObject(i);
                            if(jobj1.getString("id").equals(objPrefs.getString2(this,"delivery_address"))){
                                add_txt.setText("" + jobj1.getString("addressline1") + "" + "\n" + jobj1.getString("district") + "\n" + jobj1.getString("state") + "\n" + jobj1.getString("pincode"));
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                System.out.println("EXJSONException===" + e);
            }

            // The image changes only when the preference is set. "male" picks the male image and
            // any other non-empty value picks the female one.
            if (!objPrefs.getString2(this, "book_profile_image").isEmpty()) {
                if (objPrefs.getString2(this, "book_profile_image").equals("male")) {
                    profile_photo.setImageResource(DrawableIds.brinoria_book_store_male_profile_image);
                } else {
                    profile_photo.setImageResource(DrawableIds.brinoria_book_store_female_profile_image);
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }
}
