/*
 * Runs one screen that acts as registration form, profile editor or address editor, chosen in
 * onCreate from the call_from extra, which shows or hides the profile block, the address block and
 * the photo chooser. State and district fields use searchable pickers backed by stateList.
 * Background threads fill stateList from the get_state_district request, and handler classes parse
 * it on the UI thread. Every request here uses the same pattern: a one-element String array shared
 * by a worker thread, which stores the response, and a Handler on the caller's looper, which the
 * thread messages when it is done. pickerTarget must be set before a picker opens so the chosen
 * value reaches the right address block.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.ApiClient;
import app.order.TitledItem;
import app.bookstore.resources.AnimRes;
import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.DrawableIds;
import app.bookstore.resources.IdRes;
import searchable.SearchableListDialog;
import app.bookstore.handlers.ProfileAddToCartThread;
import app.bookstore.handlers.RegisterResultHandler;
import app.bookstore.handlers.RegisterThread;
import app.bookstore.handlers.RegistrationCompleteHandler;
import storage.BookPrefs;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_Main_profile extends AppCompatActivity {

	/**
	 * Log tag and message prefixes; the updater classes in this package read TAG and
	 * handlerResponse through their activity reference.
	 */
	public final String TAG = "dragon_test";
	public final String error = "Main_profile Exception : ";
	public final String threadResponse = "Main_profile Thread Response : ";
	public final String handlerResponse = "Main_profile Handler Response : ";
	// The same labels under the names the store's handlers read.
	public final String logTag = TAG;
	public final String exceptionPrefix = error;
	public final String threadPrefix = threadResponse;
	public final String handlerPrefix = handlerResponse;

	/**
	 * Profile fields and the first address block use TextInputEditText, and the second address
	 * block uses AppCompatEditText; each address edit's tag holds the id of the saved address it
	 * shows.
	 */
	public TextInputEditText nameEdit, emailEdit, mobileEdit1, mobileEdit2, addressEdit1, stateEdit1, distEdit1, pinEdit1;
	public AppCompatEditText addressEdit2, stateEdit2, distEdit2, pinEdit2;

	/**
	 * Filled in place by StateListUpdater and StateRefreshUpdater. Each item carries a state
	 * title, and its getDid value is a JSON array of that state's districts, which
	 * showDistrictPicker parses. The list is final so the updaters clear and refill the same list
	 * the pickers read.
	 */
	public final ArrayList<TitledItem> stateList = new ArrayList<>();
	/**
	 * Checked alongside stateList by the state field clicks: when either list is empty, the data
	 * is fetched before the picker opens.
	 */
	public final ArrayList<TitledItem> distList = new ArrayList<>();

	public LinearLayout profileLayout, addressLayout, profilePicLayout;
	public TextView addressTitle, submitText;
	public CoordinatorLayout profilePhotoLayout;
	public CardView addAddressCard, submitCard, backCard1, backCard2;
	public ImageView profilePhotoImage, profileEditImage;

	public BookPrefs prefs;

	/**
	 * Set by a state or district field click before its picker opens, and reset to 0 once a value
	 * is chosen; the picker callbacks and showDistrictPicker read it to decide which address block
	 * to use.
	 */
	public int pickerTarget = 0; // 0=none, 1=address1, 2=address2
	/**
	 * callFrom picks the screen mode and editAction picks which address is edited, both from
	 * intent extras; gender starts as male, is changed by the photo dialog listeners, and is saved
	 * on submit while the photo chooser is shown.
	 */
	public String callFrom = "", editAction = "", gender = "male";
	/**
	 * Read only in main_otp mode. After the wishlist sync, a nonempty loginAction is replayed
	 * through handleAction with bookId; userId is passed to the add-to-cart thread and sent with
	 * the wishlist sync.
	 */
	public String loginAction = "", bookId = "", userId = "";

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow goes through onBackPressed, so it gets the same exit confirmation
		// as the system back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	// ── State / District picker ────────────────────────────────────────────

	public final void showDistrictPicker () {
		// Builds the district list for the state shown in the targeted block: the state item whose
		// title equals that text supplies a JSON array of objects, and each object becomes a
		// TitledItem of id, district name and state.
		ArrayList<TitledItem> filteredList = new ArrayList<>();
		String selectedState = "";

		if (pickerTarget == 1) {
			selectedState = stateEdit1.getText().toString();
		} else if (pickerTarget == 2) {
			selectedState = stateEdit2.getText().toString();
		}

		// The loop does not stop at the first match, so every item with a matching title adds its
		// districts; a JSON error skips the rest of that item's districts but keeps those already
		// added.
		for (int i = 0; i < stateList.size(); i++) {
			if (stateList.get(i).getTitle().equals("" + selectedState)) {
				try {
					JSONArray jsonArray = new JSONArray(stateList.get(i).getDid());
					System.out.println("Update===" + stateList.get(i).getDid());
					for (int i1 = 0; i1 < jsonArray.length(); i1++) {
						JSONObject c = jsonArray.getJSONObject(i1);
						filteredList.add(new TitledItem(
								c.getString("id"),
								c.getString("district"),
								c.getString("state")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.i(TAG, handlerResponse + "=== city_list ===" + e);
				}
			}
		}

		// When the state is not in stateList, or it has no districts, no dialog opens.
		if (!filteredList.isEmpty()) {
			new SearchableListDialog<>(this, "Select District ", "Search District",
					filteredList, (dialog, o) -> {
				TitledItem item = (TitledItem) o;
				// pickerTarget is reset after use, so a later callback with no new field click
				// changes neither block.
				if (pickerTarget == 1) {
					pickerTarget = 0;
					distEdit1.setText("" + item.getTitle());
				} else if (pickerTarget == 2) {
					pickerTarget = 0;
					distEdit2.setText("" + item.getTitle());
				}
				dialog.dismiss();
			}).show();
		}
	}

	/**
	 * Opens the searchable state list; choosing a state also clears that block's district, because
	 * the old district may belong to a different state.
	 */
	public final void showStatePicker () {
		new SearchableListDialog<>(this, "Select State ", "Search State", stateList,
				(dialog, o) -> {
					TitledItem item = (TitledItem) o;
					if (pickerTarget == 1) {
						pickerTarget = 0;
						stateEdit1.setText("" + item.getTitle());
						distEdit1.setText("");
					} else if (pickerTarget == 2) {
						pickerTarget = 0;
						stateEdit2.setText("" + item.getTitle());
						distEdit2.setText("");
					}
					dialog.dismiss();
				}).show();
	}

	// ── State/District network fetch ───────────────────────────────────────

	public final void fetchStateDistrictList () {
		// The progress dialog appears before the network check; StateListUpdater closes it and
		// opens the state picker once the response has been handled.
		AppUtils.showProgress(this, "Loading please wait...", false).show();
		// Shared by the worker thread, which stores the response body, and StateListHandler, which
		// reads it after the message arrives.
		final String[] responseHolder = {""};
		// Bound to the calling thread's looper; the field clicks call this on the UI thread, so
		// the message is delivered there.
		final Handler stateHandler = new StateListHandler(this, Looper.myLooper(), responseHolder);

		Thread thread = new Thread() {
			@Override
			public void run () {
				try {
					new ApiClient();
					JSONObject postData = new JSONObject();
					try {
						postData.put("action", "get_state_district");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// If the post throws, the holder keeps its initial value, and the handler
					// still runs and reports an error toast.
					responseHolder[0] = ApiClient.post(postData, AppUtils.baseUrl);
					Log.i(TAG, threadResponse + "=== dist_load ===" + responseHolder[0]);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i(TAG, error + "=== dist_load ===" + e);
				}
				// Sent outside the try, so the handler also runs after a failed request.
				stateHandler.sendEmptyMessage(0);
			}
		};

		if (AppUtils.isNetworkAvailable(this)) {
			thread.start();
		} else {
			AppUtils.showToast(this, "Please check your internet connection");
		}
	}

	// ── Action router ──────────────────────────────────────────────────────

	public final void handleAction (String action, String bookId) {

		// Dispatches an action saved from the login flow. Unknown actions do nothing, and a null
		// action throws NullPointerException from the string switch.
		switch (action) {
			case "add_to_cart": {
				String finalBookId = bookId;
				final String currentUserId = userId;

				// The same holder array is handed to both the thread and its handler, which links
				// them as in the other requests here.
				final String[] responseHolder = new String[]{""};
				final RegistrationCompleteHandler cartHandler = new RegistrationCompleteHandler(
						this, Looper.myLooper(), responseHolder);
				Thread thread = new ProfileAddToCartThread(
						this, action, currentUserId, finalBookId, responseHolder, cartHandler);

				if (AppUtils.isNetworkAvailable(this)) {
					thread.start();
				} else {
					AppUtils.showToast(this, "Please check your internet connection");
				}
				break;
			}
			// The three navigation cases restart the main activity with CLEAR_TOP and NEW_TASK,
			// close this screen, and record a tab key in the static AppUtils.tabToOpen; my_cart
			// maps to the key view_cart.
			case "my_account": {
				Intent mA = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
				mA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mA);
				finish();
				AppUtils.tabToOpen = "my_account";
				break;
			}
			case "my_cart": {
				Intent mA = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
				mA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mA);
				finish();
				AppUtils.tabToOpen = "view_cart";
				break;
			}
			case "my_orders": {
				Intent mA = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
				mA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mA);
				finish();
				AppUtils.tabToOpen = "my_orders";
				break;
			}
		}
	}

	/**
	 * Sends the same request as fetchStateDistrictList but quietly: there is no progress dialog,
	 * and StateRefreshUpdater only refills stateList without opening a picker. onCreate calls it
	 * when a saved address is edited, so the district picker can find the state that is already
	 * filled in.
	 */
	public final void refreshStateDistrictList () {
		final String[] responseHolder = {""};
		final Handler stateHandler = new StateRefreshHandler(this, Looper.myLooper(), responseHolder);

		Thread thread = new Thread() {
			@Override
			public void run () {
				try {
					new ApiClient();
					JSONObject postData = new JSONObject();
					try {
						postData.put("action", "get_state_district");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					responseHolder[0] = ApiClient.post(postData, AppUtils.baseUrl);
					Log.i(TAG, threadResponse + "=== dist_load ===" + responseHolder[0]);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i(TAG, error + "=== dist_load ===" + e);
				}
				stateHandler.sendEmptyMessage(0);
			}
		};

		if (AppUtils.isNetworkAvailable(this)) {
			thread.start();
		} else {
			AppUtils.showToast(this, "Please check your internet connection");
		}
	}

	// ── Wishlist sync ──────────────────────────────────────────────────────

	public final void syncFavourites () {
		// Uploads the locally saved wishlist to the user's account. Book ids from fav_table are
		// joined into one comma list: for example, rows 12 and 40 give ",12,40", and removing the
		// first character leaves "12,40".
		SQLiteDatabase db = openOrCreateDatabase("fav_db", MODE_PRIVATE, null);
		final StringBuilder books = new StringBuilder();
		Cursor c1 = db.rawQuery("select bookid from fav_table", null);

		if (c1.getCount() != 0) {
			for (int i = 0; i < c1.getCount(); i++) {
				c1.moveToPosition(i);
				books.append(",").append(c1.getString(c1.getColumnIndexOrThrow("bookid")));
			}
			if (books.toString().length() > 0) {
				books.deleteCharAt(0);
			}
			// The cursor is closed here, but db stays open because WishlistUploadHandler receives
			// it to clear fav_table after a successful upload.
			c1.close();

			final String[] responseHolder = {""};
			final Handler favHandler = new WishlistUploadHandler(
					this, Looper.myLooper(), responseHolder, db);
			Thread thread = new Thread() {
				@Override
				public void run () {
					try {
						new ApiClient();
						JSONObject postData = new JSONObject();
						try {
							postData.put("action", "bulk_wishlist");
							postData.put("user_id", userId);
							postData.put("bookidlist", books.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						responseHolder[0] = ApiClient.post(postData, AppUtils.baseUrl);
						System.out.println(TAG + " " + threadResponse + responseHolder[0]);
						Log.i(TAG, threadResponse + "=== uploadToServer ===" + responseHolder[0]);
					} catch (Exception e) {
						e.printStackTrace();
						Log.i(TAG, error + "=== uploadToServer ===" + e);
					}
					favHandler.sendEmptyMessage(0);
				}
			};

			if (AppUtils.isNetworkAvailable(this)) {
				thread.start();
			} else {
				AppUtils.showToast(this, "Please check your internet connection");
				// Without a network nothing is uploaded, so the database is closed here instead.
				db.close();
			}
		} else {
			// With an empty wishlist there is nothing to upload, so the code goes straight to the
			// post-registration step that WishlistUploadUpdater performs after an upload.
			c1.close();
			db.close();
			if (AppUtils.isNetworkAvailable(this)) {
				// A pending login action takes priority; otherwise registration ends by returning
				// to the main activity.
				if (!loginAction.isEmpty()) {
					handleAction(loginAction, bookId);
				} else {
					AppUtils.showToast(this, "Registration Completed");
					Intent mA = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
					mA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(mA);
					finish();
				}
			} else {
				AppUtils.showToast(this, "Please check your internet connection");
			}
		}
	}

	@Override
	public final void onBackPressed () {
		// Asks for confirmation before leaving; only the yes button finishes the activity, and
		// tapping outside does not dismiss the dialog.
		final Dialog dialog = new Dialog(
				this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_alert_dia_lay);
		dialog.setCanceledOnTouchOutside(false);
		TextView dialog_txt = dialog.findViewById(IdRes.dialog_txt);
		CardView yes = dialog.findViewById(IdRes.logout_yes_btn);
		CardView no = dialog.findViewById(IdRes.logout_no_btn);
		dialog_txt.setText("Are you sure want to exit from this page?");
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				finish();
				dialog.dismiss();
			}
		});
		no.setOnClickListener(new DialogDismissListener(dialog));
		dialog.show();
	}

	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BookStoreLayoutIds.brinoria_book_store_activity_profile_2);
		prefs = new BookPrefs();

		setSupportActionBar(findViewById(IdRes.app_bar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Registration");
		getSupportActionBar().setHomeAsUpIndicator(DrawableIds.brinoria_book_store_new_back_arrow);

		profileLayout = findViewById(IdRes.profile_lay);
		addressLayout = findViewById(IdRes.address_lay);
		profilePicLayout = findViewById(IdRes.profile_pic_lay);
		profilePhotoLayout = findViewById(IdRes.profile_photo_lay_1);
		profilePhotoImage = findViewById(IdRes.profile_photo_img);
		profileEditImage = findViewById(IdRes.profile_edit_img);

		AnimationUtils.loadAnimation(
				getApplicationContext(), AnimRes.brinoria_book_store_fade_in);
		AnimationUtils.loadAnimation(
				getApplicationContext(), AnimRes.brinoria_book_store_fade_out);

		nameEdit = findViewById(IdRes.name_edit);
		emailEdit = findViewById(IdRes.mail_edit);
		mobileEdit1 = findViewById(IdRes.num1_edit);
		mobileEdit2 = findViewById(IdRes.num2_edit);

		ScrollView scroll = findViewById(IdRes.scroll_veiw);
		Toolbar toolbar = findViewById(IdRes.app_bar);
		submitText = findViewById(IdRes.submit_txt);
		addAddressCard = findViewById(IdRes.add_address_card);
		submitCard = findViewById(IdRes.submitt);
		backCard1 = findViewById(IdRes.back_card1);
		backCard2 = findViewById(IdRes.back_card2);
		addressTitle = findViewById(IdRes.address_title_1);

		addressEdit1 = findViewById(IdRes.address_edit);
		stateEdit1 = findViewById(IdRes.state_edit);
		distEdit1 = findViewById(IdRes.dist_edit);
		pinEdit1 = findViewById(IdRes.pin_edit);

		addressEdit2 = findViewById(IdRes.address_edit1);
		stateEdit2 = findViewById(IdRes.state_edit1);
		distEdit2 = findViewById(IdRes.dist_edit1);
		pinEdit2 = findViewById(IdRes.pin_edit1);

		// An empty tag marks an address with no saved id; saved addresses put their id here
		// further down.
		addressEdit1.setTag("");
		addressEdit2.setTag("");

		// address_view also reads which address to edit, and main_otp reads the pending login
		// action, book id and user id; each keeps its empty default when absent.
		final Bundle extra = getIntent().getExtras();
		if (extra != null) {
			callFrom = extra.getString("call_from");
			if (callFrom.equals("address_view")) {
				editAction = extra.getString("action");
			}
			if (callFrom.equals("main_otp")) {
				if (extra.getString("login_action") != null) {
					loginAction = extra.getString("login_action");
				}
				if (extra.getString("book_id") != null) {
					bookId = extra.getString("book_id");
				}
				if (extra.getString("user_id") != null) {
					userId = extra.getString("user_id");
				}
			}
		}

		// Without extras, callFrom stays empty and the layouts keep their inflated visibility.
		if (!callFrom.isEmpty()) {
			switch (callFrom) {
				// Address-only mode: edit1 and edit2 change a saved address and preload stateList
				// for the district picker, and any other action adds a new address.
				case "address_view":
					profileLayout.setVisibility(View.GONE);
					addressLayout.setVisibility(View.VISIBLE);
					if (editAction.equals("edit1")) {
						getSupportActionBar().setTitle("Change Address");
						refreshStateDistrictList();
						addressTitle.setText("Address 1");
						submitText.setText("Save Address");
					} else if (editAction.equals("edit2")) {
						getSupportActionBar().setTitle("Change Address");
						refreshStateDistrictList();
						submitText.setText("Save Address");
					} else {
						getSupportActionBar().setTitle("Add Address");
						submitText.setText("Add");
					}
					break;
				// Profile-only mode with the photo chooser; a stored choice of male shows the male
				// picture, and any other nonempty value shows the female one.
				case "profile_edit":
					profileLayout.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.GONE);
					profilePicLayout.setVisibility(View.VISIBLE);
					getSupportActionBar().setTitle("Edit Profile");
					if (!prefs.getString2(this, "book_profile_image").isEmpty()) {
						if (prefs.getString2(this, "book_profile_image").equals("male")) {
							profilePhotoImage.setImageResource(
									DrawableIds.brinoria_book_store_male_profile_image);
						} else {
							profilePhotoImage.setImageResource(
									DrawableIds.brinoria_book_store_female_profile_image);
						}
					}
					submitText.setText("Submit");
					break;
				// Registration shows both the profile and address blocks.
				case "main_otp":
					profileLayout.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.VISIBLE);
					getSupportActionBar().setTitle("Registration");
					submitText.setText("Register");
					break;
			}
		}

		// Prefills the first mobile field with the number stored under books_mobile_num; a saved
		// profile further down overwrites it.
		mobileEdit1.setText("" + prefs.getString2(this, "books_mobile_num"));

		// While the multi-line address field has focus, its parents are asked not to intercept
		// touches so the field can scroll its own text; returning false keeps the field's normal
		// touch handling.
		addressEdit1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch (View v, MotionEvent event) {
				if (addressEdit1.hasFocus()) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
						return true;
					}
				}
				return false;
			}
		});

		// Same touch handling for the second address field.
		addressEdit2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch (View v, MotionEvent event) {
				if (addressEdit2.hasFocus()) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
						return true;
					}
				}
				return false;
			}
		});

		// A pincode may not start with zero: when the field holds only "0", a toast is shown and
		// the field is cleared, which calls this watcher again with an empty field and stops
		// there.
		pinEdit1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged (Editable s) {
				if (pinEdit1.getText().toString().trim().length() == 1) {
					if (pinEdit1.getText().toString().equals("0")) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
								"First digit should not be Zero");
						pinEdit1.setText("");
					}
				}
			}
		});

		// Same leading-zero rule for the second pincode.
		pinEdit2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged (Editable s) {
				if (pinEdit2.getText().toString().trim().length() == 1) {
					if (pinEdit2.getText().toString().equals("0")) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
								"First digit should not be Zero");
						pinEdit2.setText("");
					}
				}
			}
		});

		// Reveals the second address block; submit validates that block only while backCard2 is
		// visible.
		addAddressCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				addAddressCard.setVisibility(View.GONE);
				backCard2.setVisibility(View.VISIBLE);
			}
		});

		// For a registered user the forms are filled from the profile and address JSON stored in
		// prefs; each parse has its own try, so a bad profile does not stop the addresses from
		// loading.
		if (prefs.getString2(this, "books_reg_status").equals("Registration complete")) {
			try {
				JSONArray jsonArray1 = new JSONArray(prefs.getString2(this, "books_profile"));
				if (jsonArray1.length() > 0) {
					JSONObject c = jsonArray1.getJSONObject(0);
					nameEdit.setText("" + c.getString("firstname"));
					emailEdit.setText("" + c.getString("email"));
					mobileEdit1.setText("" + c.getString("mobile1"));
					mobileEdit2.setText("" + c.getString("mobile2"));
				}
			} catch (JSONException e) {
				System.out.println("EXJSONException===" + e);
				Log.i(TAG, handlerResponse + e);
			}
			try {
				JSONArray jsonArray1 = new JSONArray(prefs.getString2(this, "books_address"));
				if (jsonArray1.length() > 0) {
					// Only the first two saved addresses are shown; a second one also hides the
					// add-address button, since both blocks are then in use.
					for (int i = 0; i < jsonArray1.length(); i++) {
						JSONObject c = jsonArray1.getJSONObject(i);
						if (i == 0) {
							addressEdit1.setText("" + c.getString("addressline1"));
							addressEdit1.setTag("" + c.getString("id"));
							stateEdit1.setText("" + c.getString("state"));
							distEdit1.setText("" + c.getString("district"));
							pinEdit1.setText("" + c.getString("pincode"));
						}
						if (i == 1) {
							addressEdit2.setText("" + c.getString("addressline1"));
							addressEdit2.setTag("" + c.getString("id"));
							stateEdit2.setText("" + c.getString("state"));
							distEdit2.setText("" + c.getString("district"));
							pinEdit2.setText("" + c.getString("pincode"));
							addAddressCard.setVisibility(View.GONE);
						}
					}
				}
			} catch (JSONException e) {
				System.out.println("EXJSONException===" + e);
				Log.i(TAG, handlerResponse + e);
			}
			// edit1 shows backCard1 and hides backCard2; every other case, including edit2, does
			// the reverse.
			if (editAction.equals("edit1")) {
				backCard1.setVisibility(View.VISIBLE);
				backCard2.setVisibility(View.GONE);
			} else {
				backCard1.setVisibility(View.GONE);
				backCard2.setVisibility(View.VISIBLE);
			}
		}

		// Opens the male/female picture chooser, whose listeners set profilePhotoImage and gender.
		profileEditImage.setOnClickListener(new ProfilePhotoClickListener(this));

		// Validates the visible sections in order (profile, addresses, photo) and stops at the
		// first failure with a toast. It then shows a progress message for the current mode and
		// starts RegisterThread with RegisterResultHandler.
		submitCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				if (!AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_profile.this)) {
					AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
							"Please check your internet connection");
					return;
				} else if (profileLayout.getVisibility() == View.VISIBLE) {
					if (nameEdit.getText().toString().trim().length() == 0) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Enter Name");
						return;
					} else if (mobileEdit2.getText().toString().trim().length() != 0) {
						String mobileNumber = mobileEdit2.getText().toString().trim();
						Pattern mobPat = Pattern.compile("^[6-9]\\d{9}$");
						Matcher mobMatch = mobPat.matcher(mobileNumber);
						if (!mobMatch.matches()) {
							AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
									"Enter valid Mobile Number");
							return;
						}
					}
					if (!emailEdit.getText().toString().trim().equals("")) {
						String emailString = emailEdit.getText().toString().trim().trim();
						Pattern p = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\."
								+ "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
								+ "A-Z]{2,7}$");
						Matcher mailMatcher = p.matcher(emailString);
						Log.e(TAG, "email : " + emailString + " :" + mailMatcher.matches());
						if (!mailMatcher.matches()) {
							AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
									"Enter valid Email Id");
							return;
						}
					}
				}

				// The first address block is checked whenever the address section shows, and a
				// pincode shorter than 6 characters is rejected; the second block is checked only
				// while backCard2 is visible.
				if (addressLayout.getVisibility() == View.VISIBLE) {
					if (addressEdit1.getText().toString().trim().length() == 0) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Enter Address");
						return;
					} else if (stateEdit1.getText().toString().trim().length() == 0) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Select State");
						return;
					} else if (distEdit1.getText().toString().trim().length() == 0) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Select District");
						return;
					} else if (pinEdit1.getText().toString().trim().length() == 0) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Enter Pincode");
						return;
					} else if (pinEdit1.getText().toString().trim().length() < 6) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
								"Enter valid Pincode");
						return;
					} else if (backCard2.getVisibility() == View.VISIBLE) {
						if (addressEdit2.getText().toString().trim().length() == 0) {
							AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Enter Address");
							return;
						} else if (stateEdit2.getText().toString().trim().length() == 0) {
							AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Select State");
							return;
						} else if (distEdit2.getText().toString().trim().length() == 0) {
							AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
									"Select District");
							return;
						} else if (pinEdit2.getText().toString().trim().length() == 0) {
							AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Enter Pincode");
							return;
						} else if (pinEdit2.getText().toString().trim().length() < 6) {
							AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
									"Enter valid Pincode");
							return;
						}
					}
				}

				// Unless profilePhotoLayout is hidden, the current gender (male unless the dialog
				// changed it) is saved under book_profile_image before the request starts.
				if (profilePicLayout.getVisibility() == View.VISIBLE) {
					if (profilePhotoLayout.getVisibility() == View.GONE) {
						AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
								"Select Profile Photo");
						return;
					} else {
						prefs.putString2(BrinoriaBookStore_Main_profile.this, "book_profile_image",
								gender);
					}
				}

				if (callFrom.equals("profile_edit")) {
					AppUtils.showProgress(BrinoriaBookStore_Main_profile.this, "Submitting...",
							false).show();
				} else if (callFrom.equals("main_otp")) {
					AppUtils.showProgress(BrinoriaBookStore_Main_profile.this, "Please wait...",
							false).show();
				} else {
					AppUtils.showProgress(BrinoriaBookStore_Main_profile.this, "Saving...",
							false).show();
				}

				final String[] responseHolder = new String[]{""};
				final RegisterResultHandler registerHandler = new RegisterResultHandler(
						BrinoriaBookStore_Main_profile.this, Looper.myLooper(), responseHolder);
				Thread thread = new RegisterThread(
						BrinoriaBookStore_Main_profile.this, responseHolder, registerHandler);

				if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_profile.this)) {
					thread.start();
				} else {
					AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
							"Please check your internet connection");
				}
			}
		});

		// ── State / District pickers ───────────────────────────────────────

		stateEdit1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// When either list is empty it is fetched first and StateListUpdater opens the
				// picker afterwards; otherwise the picker opens straight away.
				pickerTarget = 1;
				if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_profile.this)) {
					if (stateList.size() == 0 || distList.size() == 0) {
						fetchStateDistrictList();
					} else {
						showStatePicker();
					}
				} else {
					AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
							"Please check your internet connection");
				}
			}
		});

		distEdit1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// A district needs a state first; no request is made here, because districts come
				// from the items already in stateList.
				pickerTarget = 1;
				if (stateEdit1.getText().toString().trim().length() != 0) {
					showDistrictPicker();
				} else {
					AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Select State");
				}
			}
		});

		stateEdit2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// Same flow as the first state field, targeting the second block.
				pickerTarget = 2;
				if (AppUtils.isNetworkAvailable(BrinoriaBookStore_Main_profile.this)) {
					if (stateList.size() == 0 || distList.size() == 0) {
						fetchStateDistrictList();
					} else {
						showStatePicker();
					}
				} else {
					AppUtils.showToast(BrinoriaBookStore_Main_profile.this,
							"Please check your internet connection");
				}
			}
		});

		distEdit2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// Same check as the first district field, for the second block.
				pickerTarget = 2;
				if (stateEdit2.getText().toString().trim().length() != 0) {
					showDistrictPicker();
				} else {
					AppUtils.showToast(BrinoriaBookStore_Main_profile.this, "Select State");
				}
			}
		});
	}
}
