package brinoria.book.store.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bookstore.handlers.AddressLoadHandler;
import app.bookstore.handlers.DeleteAddressThread;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import storage.BookPrefs;
import utils.AppUtils;

/**
 * The user's delivery addresses (at most two, from books_address): pick one for delivery, remove
 * one (delete_address), or add one on the profile screen.
 */
public class BrinoriaBookStore_AddressViewActivity extends AppCompatActivity {
    public BookPrefs prefs, sharedPreference;
    /** The two address cards; each one's tag is its address id. */
    public View addressView, secondaryAddressView;
    public TextView addressText, secondaryAddressText, emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_activity_address_view);
        prefs = new BookPrefs();
        sharedPreference = prefs;
        Toolbar toolbar = findViewById(IdRes.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);
        ((TextView) findViewById(IdRes.title)).setText("My Addresses");
        addressView = findViewById(IdRes.address_lay);
        secondaryAddressView = findViewById(IdRes.profile_lay);
        addressText = findViewById(IdRes.address_txt);
        secondaryAddressText = findViewById(IdRes.address_title_1);
        emptyText = findViewById(IdRes.empty_txttt);
        findViewById(IdRes.address_edit).setOnClickListener(new AddressRemoveClickListener(this));
        findViewById(IdRes.address_edit1).setOnClickListener(new AddressRemoveSecondaryClickListener(this));
        addressView.setOnClickListener(v -> chooseForDelivery(addressView));
        secondaryAddressView.setOnClickListener(v -> chooseForDelivery(secondaryAddressView));
        findViewById(IdRes.add_address_card).setOnClickListener(v -> {
            // The profile screen adds the address; in address_view it reads "action" (add, edit1 or edit2).
            Intent profile = new Intent(this, BrinoriaBookStore_Main_profile.class);
            profile.putExtra("call_from", "address_view");
            // With no address left the profile screen's first block takes the new one (edit1); "add" fills its second.
            profile.putExtra("action", addressView.getVisibility() == View.GONE ? "edit1" : "add");
            startActivity(profile);
        });
        refreshAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAddress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void chooseForDelivery(View card) {
        prefs.putString(this, "delivery_address", "" + card.getTag());
        AppUtils.showToast(this, "Delivery address selected");
        finish();
    }

    /**
     * Shows the stored addresses. The delivery address follows a removal: when the chosen one is no
     * longer among them, the first one left is chosen, as the login chooses it.
     */
    public void refreshAddress() {
        View[] cards = {addressView, secondaryAddressView};
        TextView[] texts = {addressText, secondaryAddressText};
        int shown = 0;
        boolean chosenShown = false;
        try {
            String stored = prefs.getString(this, "books_address");
            JSONArray addresses = new JSONArray(stored.isEmpty() ? "[]" : stored);
            for (; shown < Math.min(2, addresses.length()); shown++) {
                JSONObject address = addresses.getJSONObject(shown);
                cards[shown].setTag(address.getString("id"));
                chosenShown |= address.getString("id").equals(prefs.getString(this, "delivery_address"));
                texts[shown].setText(address.getString("addressline1") + "\n" + address.getString("district") + "\n"
                        + address.getString("state") + "\n" + address.getString("pincode"));
                cards[shown].setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = shown; i < 2; i++) {
            cards[i].setVisibility(View.GONE);
        }
        emptyText.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
        // Two addresses fill both of the profile screen's blocks: another "add" would replace the second.
        findViewById(IdRes.add_address_card).setVisibility(shown == 2 ? View.GONE : View.VISIBLE);
        if (!chosenShown) {
            prefs.putString(this, "delivery_address", shown == 0 ? "" : "" + addressView.getTag());
        }
    }

    /** Removes the address on the server; AddressLoadHandler stores and shows the ones left. */
    public void removeAddress(String userId, String addressId) {
        AppUtils.createProgressDialog(this, "Removing...", false).show();
        String[] result = new String[1];
        new DeleteAddressThread(userId, addressId, result, new AddressLoadHandler(this, Looper.getMainLooper(), result)).start();
    }
}
