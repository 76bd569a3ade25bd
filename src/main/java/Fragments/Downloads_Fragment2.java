/*
 * Shows book records kept in the local SQLite table down_files1 as a RecyclerView list, pulls
 * newer records from a server into that table, and lets the user fetch or open each record's file.
 * The parallel string lists and movieList hold one cursor row per index; the loaddd* methods
 * rebuild them together and the adapter reads them by position. Network fetches run in AsyncTasks
 * that insert rows and then call a loaddd* method to redraw. The "free_buyy" preference picks the
 * paid-only or all-rows query, and sorrt_val flips the uid order on each sort tap.
 */
package Fragments;

import Item.Items;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import brinoria.tnpsc.Main_view_web1;
import brinoria.tnpsc.MyActivity;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.cont_noti;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rotate.RotateLoading;

/**
 * The fragment's fields are shared by its UI callbacks and its AsyncTasks; the background parts of
 * the tasks write the list fields and the table, and the UI callbacks read them.
 */
public class Downloads_Fragment2 extends Fragment {
	SwipeRefreshLayout swipeContainer;
	/**
	 * One Items per displayed row; its size is what getItemCount returns, so the parallel lists
	 * must have at least as many entries.
	 */
	private List<Items> movieList = new ArrayList<Items>();
	private RecyclerView listView;
	private CustomListAdapter adapter;
	SQLiteDatabase myDB;
	/**
	 * preLast_id is the "lastid" value posted to the server; the fetch tasks advance it as they
	 * parse rows. preLast only accumulates the number of array elements each fetch returned.
	 */
	int preLast_id, Last, preLast;
	/**
	 * Index i in each of these lists describes the same cursor row. The loaddd* methods clear and
	 * refill them in one pass, and onBindViewHolder and the click listener index them with the
	 * adapter position.
	 */
	ArrayList<String> uid = new ArrayList<String>(),
			category = new ArrayList<String>(),
			date = new ArrayList<String>(), title = new ArrayList<String>(),
			file_name = new ArrayList<String>(),
			des = new ArrayList<String>(), type = new ArrayList<String>(),
			bg_clr = new ArrayList<String>(),
			imgurl = new ArrayList<String>(),
			paid_free = new ArrayList<String>();
	RotateLoading rotateloading, rotateloading1;
	TextView down_state, down_path,filename,ply_time,tot_time;
	Button btn_close,ply_but;
	Dialog progress1;
	String file_url;
	SeekBar SeekBar1,seek;
	MediaPlayer mediaPlayer;
    /**
     * Both are in milliseconds, as returned by MediaPlayer; finalTime is set once per audio dialog
     * and timeElapsed on every tick of updateSeekBarTime.
     */
    double timeElapsed = 0, finalTime = 0;
    /**
     * Posts updateSeekBarTime on the main thread's looper, so the seek bar and time labels are
     * updated from the UI thread.
     */
    private Handler durationHandler = new Handler();
	SharedPreference sharedPreference;
	NestedScrollView error_lay;
	int downloadedSize = 0;
	int totalSize = 0;
	/**
	 * DownloadFileAsync writes to the file named by file_namee under the app folder and opens it
	 * with the PDF viewer when file_formatee is "pdf", otherwise with audio_play.
	 */
	String file_namee = "", file_formatee = "";
	TextView txt_nomsg;
	/**
	 * Audio play state shared by ply_but, the seek listener and updateSeekBarTime: 0 means the
	 * next play tap starts playback, 1 means it pauses.
	 */
	int val = 0;
	String title_strr = "";
	/**
	 * Which order the next sort tap applies: 0 runs the descending loaders (which then set it to
	 * 1), 1 runs the ascending loaders (which set it back to 0). onResume leaves it at 1, so the
	 * first tap after resuming sorts ascending.
	 */
	int sorrt_val = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		rootView = inflater.inflate(R.layout.down_list1, container, false);
		error_lay = (NestedScrollView) rootView.findViewById(R.id.error_lay);
		// The error layout is hidden at start; the loaddd* methods also hide it whenever rows are
		// found.
		error_lay.setVisibility(View.GONE);
		listView = (RecyclerView) rootView.findViewById(R.id.list);
		txt_nomsg = (TextView) rootView.findViewById(R.id.txt_nomsg);
		sharedPreference = new SharedPreference();
		swipeContainer = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh_layout);
		rotateloading1 = (RotateLoading) rootView
				.findViewById(R.id.rotateloading);

		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
				getActivity());
		listView.setLayoutManager(mLayoutManager);
		RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
		// Row insert and remove animations each last 1000 ms.
		itemAnimator.setAddDuration(1000);
		itemAnimator.setRemoveDuration(1000);
		listView.setItemAnimator(itemAnimator);
		// The adapter keeps a reference to movieList itself, so the loaddd* methods refresh the
		// list by mutating it and calling notifyDataSetChanged.
		adapter = new CustomListAdapter(getActivity(), movieList);
		listView.setAdapter(adapter);
		// Opens, or creates on first use, the private database "myDB" that every query in this
		// fragment uses.
		myDB = getActivity().openOrCreateDatabase("myDB",
				android.content.Context.MODE_PRIVATE, null);
		System.out.println("=====/////---" + sharedPreference.getString(getActivity(), "free_buyy"));

		// With rows present, the uid of the first row this unordered query returns becomes the
		// lastid sent to the server, the book_tit and book_len preferences are reset, and
		// load_date runs. With an empty table nothing is fetched here; onResume reaches load()
		// through loaddd or loaddd1 instead.
		Cursor c1 = myDB.rawQuery("select * from down_files1 ", null);
		if (c1.getCount() != 0) {
			c1.moveToFirst();
			// Integer.parseInt throws NumberFormatException if the stored uid is not an integer
			// string.
			preLast_id = Integer.parseInt(c1.getString(c1.getColumnIndex("uid")));
			sharedPreference.putString(getActivity(), "book_tit", "");
			sharedPreference.putInt(getActivity(), "book_len", 0);
			load_date();
		}
		c1.close();

		swipeContainer.setColorSchemeResources(
				android.R.color.holo_green_light,
				android.R.color.holo_blue_dark,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// Pull-to-refresh repeats the lastid lookup and runs load1, which stops the spinner when
		// it finishes; with an empty table there is nothing to send, so the spinner is stopped at
		// once.
		swipeContainer
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						Cursor c1 = myDB.rawQuery("select * from down_files1 ",
								null);
						if (c1.getCount() != 0) {
							c1.moveToFirst();
							preLast_id = Integer.parseInt(c1.getString(c1
									.getColumnIndex("uid")));
							load1();
						} else {
							swipeContainer.setRefreshing(false);
						}
						c1.close();
					}
				});

		CardView card_sort = (CardView) rootView.findViewById(R.id.card_sort);
		ImageView but_icon = (ImageView) rootView.findViewById(R.id.but_icon);
		// The sort card and its icon run the same toggle so a tap on either behaves the same.
		// "noo" limits the list to non-free rows; any other value lists all rows with the
		// paid_free grouping.
		card_sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(sorrt_val == 0){
					if(sharedPreference.getString(getActivity(), "free_buyy").equals("noo")){
						loaddd_1();
					}else{
						loaddd1_2();
					}
				}else{
					if(sharedPreference.getString(getActivity(), "free_buyy").equals("noo")){
						loaddd_11();
					}else{
						loaddd1_21();
					}
				}
			}
		});
		but_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(sorrt_val == 0){
					if(sharedPreference.getString(getActivity(), "free_buyy").equals("noo")){
						loaddd_1();
					}else{
						loaddd1_2();
					}
				}else{
					if(sharedPreference.getString(getActivity(), "free_buyy").equals("noo")){
						loaddd_11();
					}else{
						loaddd1_21();
					}
				}
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the list on each resume, including on return from Main_view_web1 after load(id,
		// titlee) stored a filename, so that row then shows OPEN. Both loaders set sorrt_val to 1
		// and start load() when their query is empty.
		if (sharedPreference.getString(getActivity(), "free_buyy").equals("noo") == true) {
			loaddd();
		} else {
			loaddd1();
		}
	}

	/**
	 * Pull-to-refresh fetch: posts lastid, inserts every returned record whose id is not already
	 * in down_files1, then on the UI thread stops the refresh spinner and redraws in descending
	 * uid order.
	 */
	public void load1() {
		new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... aurl) {
				try {
					System.out.println("feedback_update_thread starts");
					String result = null;
					InputStream is = null;
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							1);
					System.out.println("Update===" + preLast_id);
					// The server receives a single form field, lastid, holding the current
					// preLast_id.
					nameValuePairs.add(new BasicNameValuePair("lastid",
							preLast_id + ""));
					try {
						org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
						org.apache.http.client.methods.HttpPost httppost = new HttpPost(
								"http://books-api.example/app/getbooks1.php");
						httppost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs));
						org.apache.http.HttpResponse response = httpclient
								.execute(httppost);
						org.apache.http.HttpEntity entity = response
								.getEntity();
						is = entity.getContent();
					} catch (Exception e) {
						Log.e("log_tag",
								"Error in http connection" + e.toString());
					}
					// convert response to string
					try {
						// If the request failed, is is still null, this block throws and result
						// stays null; the JSON parse below then fails and no row is inserted,
						// though onPostExecute still redraws from the table.
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(is, "iso-8859-1"), 8);
						StringBuilder sb = new StringBuilder();
						String line = reader.readLine() + "\n";
						sb.append(line);
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						is.close();
						result = sb.toString();
					} catch (Exception e) {
					}
					// parsing data
					try {
						JSONArray jArray = new JSONArray(result);
						preLast = preLast + jArray.length();
						System.out.println("Update===" + result);
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject json_data = jArray.getJSONObject(i);
							String fileName = "";
							// Rows are keyed by the server id stored in the uid column; an id
							// already present is skipped, so refetching the same range adds no
							// duplicates.
							Cursor c1 = myDB.rawQuery(
									"select * from down_files1 where uid = ?",
									new String[]{json_data.getString("id")});
							if (c1.getCount() == 0) {

								// filename is stored empty; the adapter shows DOWNLOAD for an
								// empty filename until load(id, titlee) fills it in.
								myDB.execSQL("INSERT INTO down_files1 (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);",
										new Object[]{
										json_data.getString("id"),
										json_data.getString("type"),
										json_data.getString("category"),
										json_data.getString("title"),
										json_data.getString("description"),
										fileName,
										json_data.getString("date"),
										json_data.getString("imgurl"),
										json_data.getString("paid_free")});

							}
							c1.close();
							// preLast_id moves to every element's id, inserted or not, so after
							// the loop it holds the id of the last array element, e.g. ids 7, 8, 9
							// leave it at 9.
							preLast_id = json_data.getInt("id");
						}
					} catch (JSONException e) {
					}
					System.out.println("feedback_update_thread ends");
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(String unused) {
				super.onPostExecute(unused);
				swipeContainer.setRefreshing(false);
				// uid is cleared here and refilled by the loader below, which also clears it
				// first.
				uid.clear();
				try {
					// The redraw uses the loaders that do not fetch on an empty result, so
					// finishing a fetch never starts another one.
					if(sharedPreference.getString(getActivity(), "free_buyy").equals("noo")){
						loaddd_1();
					}else{
						loaddd1_2();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * First-fill fetch used by loaddd and loaddd1 when the table is empty: same request and insert
	 * rules as load1, but with the rotateloading1 spinner shown for the duration and no
	 * pull-to-refresh spinner to stop.
	 */
	public void load() {
		new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				rotateloading1.start();
				rotateloading1.setVisibility(View.VISIBLE);
			}

			@Override
			protected String doInBackground(String... aurl) {
				try {
					System.out.println("feedback_update_thread starts");
					String result = null;
					InputStream is = null;
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							1);
					System.out.println("Update===" + preLast_id);
					nameValuePairs.add(new BasicNameValuePair("lastid",
							preLast_id + ""));
					try {
						org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
						org.apache.http.client.methods.HttpPost httppost = new HttpPost(
								"http://books-api.example/app/getbooks1.php");
						httppost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs));
						org.apache.http.HttpResponse response = httpclient
								.execute(httppost);
						org.apache.http.HttpEntity entity = response
								.getEntity();
						is = entity.getContent();
					} catch (Exception e) {
						Log.e("log_tag",
								"Error in http connection" + e.toString());
					}
					// convert response to string
					try {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(is, "iso-8859-1"), 8);
						StringBuilder sb = new StringBuilder();
						String line = reader.readLine() + "\n";
						sb.append(line);
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						is.close();
						result = sb.toString();
					} catch (Exception e) {
					}
					// parsing data
					try {
						JSONArray jArray = new JSONArray(result);
						// uid is cleared on the background thread before parsing; the loader in
						// onPostExecute refills it.
						uid.clear();
						preLast = preLast + jArray.length();
						System.out.println("Update===" + result);
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject json_data = jArray.getJSONObject(i);
							String fileName = "";
							Cursor c1 = myDB.rawQuery(
									"select * from down_files1 where uid = ?",
									new String[]{json_data.getString("id")});
							if (c1.getCount() == 0) {

								myDB.execSQL("INSERT INTO down_files1 (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);",
										new Object[]{
										json_data.getString("id"),
										json_data.getString("type"),
										json_data.getString("category"),
										json_data.getString("title"),
										json_data.getString("description"),
										fileName,
										json_data.getString("date"),
										json_data.getString("imgurl"),
										json_data.getString("paid_free")});
							}
							c1.close();
							preLast_id = json_data.getInt("id");
						}
					} catch (JSONException e) {
					}
					System.out.println("feedback_update_thread ends");
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(String unused) {
				super.onPostExecute(unused);
				rotateloading1.stop();
				rotateloading1.setVisibility(View.GONE);
				try {
					if(sharedPreference.getString(getActivity(), "free_buyy").equals("noo")){
						loaddd_1();
					}else{
						loaddd1_2();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	/**
	 * Startup fetch run from onCreateView. It inserts new records like load1 but does not redraw
	 * the list when done, and it advances preLast_id only for rows it actually inserts.
	 */
	public void load_date() {
		new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... aurl) {
				try {
					System.out.println("feedback_update_thread starts");
					String result = null;
					InputStream is = null;
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							1);
					System.out.println("Update===" + preLast_id);
					nameValuePairs.add(new BasicNameValuePair("lastid",
							preLast_id + ""));
					try {
						org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
						org.apache.http.client.methods.HttpPost httppost = new HttpPost(
								"http://books-api.example/app/getbooks1.php");
						httppost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs));
						org.apache.http.HttpResponse response = httpclient
								.execute(httppost);
						org.apache.http.HttpEntity entity = response
								.getEntity();
						is = entity.getContent();
					} catch (Exception e) {
						Log.e("log_tag",
								"Error in http connection" + e.toString());
					}
					// convert response to string
					try {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(is, "iso-8859-1"), 8);
						StringBuilder sb = new StringBuilder();
						String line = reader.readLine() + "\n";
						sb.append(line);
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						is.close();
						result = sb.toString();
					} catch (Exception e) {
					}
					// parsing data
					try {
						JSONArray jArray = new JSONArray(result);
						System.out.println("Update===" + result);
						// vall makes the block below run once per fetch, at the first new record.
						int vall = 0;
						preLast = preLast + jArray.length();
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject json_data = jArray.getJSONObject(i);
							Cursor c1 = myDB
									.rawQuery(
											"select * from down_files1 where uid = ?",
											new String[]{json_data.getString("id")});
							if (c1.getCount() == 0) {
								if(vall == 0){
									vall = 1;
									// book_tit gets the first new record's description, while
									// book_len gets the whole array length, not the count of new
									// rows: with 3 returned elements where the first already
									// exists, book_len is 3 and book_tit comes from the second
									// element.
									sharedPreference.putString(getActivity(), "book_tit", json_data.getString("description"));
									sharedPreference.putInt(getActivity(), "book_len", jArray.length());
									// Cancelling before setting moves the pending notification
									// alarm to 30 minutes after this fetch rather than after an
									// earlier one.
									cnclalarm();
									setalarm();
								}
								String fileName = "";
								myDB.execSQL("INSERT INTO down_files1 (uid,type,category,title,des,filename,datee,imgurl,paid_free)values(?,?,?,?,?,?,?,?,?);",
										new Object[]{
										json_data.getString("id"),
										json_data.getString("type"),
										json_data.getString("category"),
										json_data.getString("title"),
										json_data.getString("description"),
										fileName,
										json_data.getString("date"),
										json_data.getString("imgurl"),
										json_data.getString("paid_free")});
								// Here preLast_id only moves on an insert, so ids already stored
								// leave it unchanged.
								preLast_id = json_data.getInt("id");
							}
							c1.close();
						}
					} catch (JSONException e) {
					}
					System.out.println("feedback_update_thread ends");
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(String unused) {
				super.onPostExecute(unused);
			}
		}.execute();
	}

	/**
	 * Binds each row from movieList (name) and the fragment's parallel lists (description, date,
	 * image, filename, paid_free) by adapter position; the context and lastPosition fields are
	 * kept but the binding uses getActivity() instead.
	 */
	public class CustomListAdapter extends
			RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
		private final Activity context;
		private List<Items> movieItems;
		private int lastPosition = -1;

		public class MyViewHolder extends RecyclerView.ViewHolder {
			TextView tvdate, tvName, tvdes;
			ImageView img_book, free_icon;
			TextView down_txt;

			public MyViewHolder(View rowView) {
				super(rowView);
				tvdate = (TextView) rowView.findViewById(R.id.tvdate);
				tvName = (TextView) rowView.findViewById(R.id.tvName);
				tvdes = (TextView) rowView.findViewById(R.id.tvdes);
				img_book = (ImageView) rowView.findViewById(R.id.img_book);
				down_txt = (TextView) rowView.findViewById(R.id.down_txt);
				free_icon = (ImageView) rowView.findViewById(R.id.free_icon);
			}
		}

		public CustomListAdapter(Activity context, List<Items> movieItems) {
			this.context = context;
			this.movieItems = movieItems;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_row3, parent, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			Items item = movieItems.get(position);
			// The position is stored as a string tag and read back in the click listener; each
			// bind resets the tag, so a recycled holder always indexes the row it currently shows.
			holder.tvdate.setTag(position + "");
			holder.tvName.setTag(position + "");
			holder.tvdes.setTag(position + "");
			holder.down_txt.setTag(position + "");
			holder.tvName.setText(item.getName());
			holder.tvdes.setText(des.get(position));
			holder.tvdate.setText(date.get(position));
			// Glide shows error_books while loading and loading_books if loading fails, as wired
			// here.
			Glide.with(getActivity()).load(imgurl.get(position))
					.placeholder(R.drawable.error_books)
					.error(R.drawable.loading_books).into(holder.img_book);
			// An empty stored filename means the file has not been fetched yet, so the button
			// offers DOWNLOAD; any other value offers OPEN.
			if (file_name.get(position).equals("")) {
				holder.down_txt.setText("DOWNLOAD");
			} else {
				holder.down_txt.setText("OPEN");
			}

			if (paid_free.get(position).equals("free")) {
				holder.free_icon.setVisibility(View.VISIBLE);
			} else {
				holder.free_icon.setVisibility(View.GONE);
			}

			holder.down_txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Free rows, and any row when the p_status preference is "3", are either
					// fetched (empty filename and Utils.isNetworkAvailable true) or opened in
					// Main_view_web1 with their description and filename passed through the
					// Mview_tit and Mview_msg preferences. Without network a centered toast is
					// shown instead.
					title_strr = title.get(Integer.parseInt(view.getTag().toString()));

					if (paid_free.get(Integer.parseInt(view.getTag().toString())).equals("free")) {
						if (file_name.get(Integer.parseInt(view.getTag().toString())).equals("")) {
							if (Utils.isNetworkAvailable(getActivity())) {
								load(uid.get(Integer.parseInt(view.getTag().toString())),
										des.get(Integer.parseInt(view.getTag().toString())));
							} else {
								Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
							}
						} else {
							Intent i = new Intent(getActivity(), Main_view_web1.class);
							sharedPreference.putString(getActivity(), "Mview_tit",
									des.get(Integer.parseInt(view.getTag().toString())));
							sharedPreference.putString(getActivity(), "Mview_msg",
									file_name.get(Integer.parseInt(view.getTag().toString())));
							startActivity(i);
						}
					} else {
						if (sharedPreference.getString(getActivity(), "p_status").equals("3")) {
							if (file_name.get(Integer.parseInt(view.getTag().toString())).equals("")) {
								if (Utils.isNetworkAvailable(getActivity())) {
									load(uid.get(Integer.parseInt(view.getTag().toString())),
											des.get(Integer.parseInt(view.getTag().toString())));
								} else {
									Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
								}
							} else {
								Intent i = new Intent(getActivity(), Main_view_web1.class);
								sharedPreference.putString(getActivity(), "Mview_tit",
										des.get(Integer.parseInt(view.getTag().toString())));
								sharedPreference.putString(getActivity(), "Mview_msg",
										file_name.get(Integer.parseInt(view.getTag().toString())));
								startActivity(i);
							}
						} else {
							// Other rows get a purchase prompt: the positive button "Later" just
							// dismisses, and the negative button "Purchase Now" opens the terms
							// dialog when the network check passes; otherwise it leaves the prompt
							// open and shows a toast.
							new AlertDialog.Builder(getActivity())
									.setMessage(
											"நீங்கள் Mission Group IV - 2016 course-ஐ  " +
													"Purchase செய்தீர்களானால் அனைத்து பாடங்கள், குறிப்புகள் மற்றும் " +
													"தேர்வுகளை படிக்க, எழுத இயலும். Course-ஐ Purchase செய்யவும்.")
									.setPositiveButton("Later",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialogInterface, int i) {
													dialogInterface.dismiss();
												}
											})
									.setNegativeButton("Purchase Now",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialogInterface, int i) {
													if (Utils.isNetworkAvailable(getActivity())) {
														giv_agree_dia();
														dialogInterface.dismiss();
													} else {
														Utils.toast_center(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
													}
												}
											})
									.show();
						}
					}
				}
			});

		}

		@Override
		public int getItemCount() {
			return movieItems.size();
		}
	}

	/**
	 * Builds the path as external storage root + Utils.APP_PATH_SD_CARD + filename and asks the
	 * system to view it with the given MIME type; when no installed app handles the type, a toast
	 * is shown instead of a crash.
	 */
	public void file_open(String type, String filename) {
		File pdfFile = new File(Environment.getExternalStorageDirectory()
				+ Utils.APP_PATH_SD_CARD + filename);
		Uri path = Uri.fromFile(pdfFile);

		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		pdfIntent.setDataAndType(path, type);
		pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			startActivity(pdfIntent);
		} catch (ActivityNotFoundException e) {
			Utils.toast_center(getActivity(), "No Application available to view PDF");
		}
	}

	/**
	 * Full-screen player for a stored audio file. MediaPlayer.create prepares the player, its
	 * duration becomes the seek bar maximum, and playback state lives in val, mediaPlayer and
	 * updateSeekBarTime, which the dialog's controls share.
	 */
	public void audio_play(String audioFileName) {
		final Dialog audio_play_dia = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		audio_play_dia.setContentView(R.layout.audio_play);
		audio_play_dia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		btn_close = (Button) audio_play_dia.findViewById(R.id.btn_close);
		filename = (TextView) audio_play_dia.findViewById(R.id.filename);
		ply_but = (Button) audio_play_dia.findViewById(R.id.ply_but);
		tot_time = (TextView) audio_play_dia.findViewById(R.id.tot_time);
		ply_time = (TextView) audio_play_dia.findViewById(R.id.ply_time);
		seek = (SeekBar) audio_play_dia.findViewById(R.id.seek);
		filename.setText("" + audioFileName);
		mediaPlayer = MediaPlayer.create(getActivity(), Uri.parse(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + audioFileName));
		finalTime = mediaPlayer.getDuration();
		seek.setMax((int) finalTime);
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Reaching the maximum means playback ended, so the play state resets and the next
				// tap starts again.
				if(seek.getMax() == progress){
					val = 0;
					ply_but.setBackgroundResource(R.drawable.ic_av_play);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// After the user drags, the player jumps to the chosen millisecond and the tick is
				// restarted so it is not queued twice.
				mediaPlayer.seekTo(seekBar.getProgress());
				durationHandler.removeCallbacks(updateSeekBarTime);
				durationHandler.postDelayed(updateSeekBarTime, 100);
			}
		});

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				audio_play_dia.dismiss();
			}
		});
		ply_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Playing: starts the player, shows the total time and starts ticking every 100
				// ms. Example: a 125000 ms track gives 2 minutes and 125 - 120 = 5 seconds, each
				// passed through Utils.pad.
				if(val == 0){
					val = val+1;
					mediaPlayer.start();
					double finalTime1 = mediaPlayer.getDuration();
					tot_time.setText(Utils.pad("" + TimeUnit.MILLISECONDS.toMinutes((long) finalTime1)) + " : " +
							Utils.pad("" + (TimeUnit.MILLISECONDS.toSeconds((long) finalTime1) -
									TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime1)))));
					timeElapsed = mediaPlayer.getCurrentPosition();
					seek.setProgress((int) timeElapsed);
					durationHandler.removeCallbacks(updateSeekBarTime);
					durationHandler.postDelayed(updateSeekBarTime, 100);
					ply_but.setBackgroundResource(R.drawable.ic_av_pause);
				}else{
					val = 0;
					// Pausing leaves updateSeekBarTime posted; it keeps ticking until the dialog
					// is dismissed.
					mediaPlayer.pause();
					ply_but.setBackgroundResource(R.drawable.ic_av_play);
				}
			}
		});
		audio_play_dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// The tick is removed before the player is released, since updateSeekBarTime calls
				// getCurrentPosition on mediaPlayer; val is reset so the next dialog starts in the
				// paused state.
				val = 0;
				durationHandler.removeCallbacks(updateSeekBarTime);
				mediaPlayer.stop();
				mediaPlayer.release();
			}
		});
		audio_play_dia.show();
	}

	/**
	 * Creates the non-cancellable download progress dialog and assigns rotateloading, down_state,
	 * SeekBar1 and progress1, which DownloadFileAsync and showError update, so it must run before
	 * that task starts. The filename argument is not shown in the dialog.
	 */
	public void down_dia(String filename) {
		progress1 = new Dialog(getActivity(), R.style.AppTheme);
		progress1.setContentView(R.layout.down_progress);
		progress1.setCancelable(false);
		progress1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
		rotateloading = (RotateLoading) progress1.findViewById(R.id.rotateloading);
		down_state = (TextView) progress1.findViewById(R.id.down_state);
		SeekBar1 = (SeekBar) progress1.findViewById(R.id.SeekBar1);
		down_path = (TextView) progress1.findViewById(R.id.down_path);
		down_path.setVisibility(View.GONE);
		SeekBar1.setProgress(0);
		down_state.setText("Starting download...");
		rotateloading.start();
		progress1.show();
	}

	/**
	 * Downloads the URL in aurl[0] to file_namee under the app folder. doInBackground returns null
	 * on success and an error text otherwise; onPostExecute uses that to choose between a toast
	 * and opening the file.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			try {
				URL url = new URL(aurl[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();
				// only an HTTP 200 response is saved as the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "Server returned HTTP "
							+ connection.getResponseCode() + " "
							+ connection.getResponseMessage();
				}
				// might be -1: server did not report the length
				final int fileLength = connection.getContentLength();
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						// The seek bar may only be changed on the UI thread, so its maximum is
						// posted there; with an unreported length it is set to -1.
						SeekBar1.setMax(fileLength);
					}
				});
				File pdfFile = new File(Environment.getExternalStorageDirectory()
						+ Utils.APP_PATH_SD_CARD + file_namee);
				input = connection.getInputStream();
				output = new FileOutputStream(pdfFile);

				byte data[] = new byte[4096];
				long total = 0;
				// Reads in 4096-byte chunks, writes each chunk and posts progress. Example: 2048
				// of 8192 bytes gives per = 2048 / 8192 * 100 = 25.
				while ((count = input.read(data)) != -1) {
					// stop if the task was cancelled
					if (isCancelled()) {
						// On cancel the method returns without reaching onPostExecute, since
						// AsyncTask calls onCancelled instead; the finally block still closes both
						// streams.
						input.close();
						return null;
					}
					total += count;
					final long finalTotal = total;
					// writing buffer to file
					output.write(data, 0, count);
					// publishing the progress
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							SeekBar1.setProgress((int) finalTotal);
							float per = ((float) finalTotal / fileLength) * 100;
							down_state.setText("Downloaded "
									+ size((int) finalTotal) + "/ "
									+ size(fileLength) + "(" + (int) per + "%)");
						}
					});
				}
			} catch (Exception e) {
				// showError dismisses the dialog and toasts; the returned text then reaches
				// onPostExecute, which dismisses again and toasts it too.
				showError("Error : IOException " + e);
				System.out.println("ERRORRR : " + "" + e);
				try {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							rotateloading.stop();
							progress1.dismiss();
						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return e.toString();
			} finally {
				// Streams are closed and the connection released on every exit path, including the
				// early returns.
				try {
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (IOException ignored) {
				}
				if (connection != null)
					connection.disconnect();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String message) {
			try {
				// onPostExecute already runs on the UI thread, so this Runnable runs at once; a
				// null message means the file was saved and is opened by format.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						rotateloading.stop();
						progress1.dismiss();
						if (message != null) {
							Utils.toast_center(getActivity(), message);
						} else if (file_formatee.equals("pdf")) {
							String strr = "application/pdf";
							file_open(strr, file_namee);
						} else {
							audio_play(file_namee);
						}
					}
				});
			} catch (Exception ex) {
			}

		}
	}

	/**
	 * Can be called from the background thread, since every view change is posted to the UI
	 * thread; it expects down_dia to have created rotateloading and progress1.
	 */
	void showError(final String err) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Utils.toast_center(getActivity(), err);
				rotateloading.stop();
				progress1.dismiss();
			}
		});
	}

	/**
	 * Lists only non-free rows, newest uid first. Columns are read by position (1 uid, 2 type, 4
	 * title, 5 des, 6 filename, 7 datee, 8 imgurl, 9 paid_free), so the table's column order must
	 * match these indexes.
	 */
	public void loaddd() {
		sorrt_val = 1;
		// The cast makes uid order numeric: uids "9" and "10" come out as 10, 9 instead of the
		// text order 9, 10.
		Cursor c = myDB.rawQuery("select * from down_files1 where paid_free !='free' order by  cast(uid as integer) DESC", null);
		if (c.getCount() != 0) {
			txt_nomsg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			error_lay.setVisibility(View.GONE);
			uid.clear();
			type.clear();
			title.clear();
			des.clear();
			file_name.clear();
			date.clear();
			movieList.clear();
			bg_clr.clear();
			imgurl.clear();
			paid_free.clear();
			// This local val hides the audio-state field, so building the list never touches
			// playback state. It cycles 1 to 4 for bg_clr: six rows give "1", "2", "3", "4", "1",
			// "2".
			int val = 0;
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				uid.add(c.getString(1));
				type.add(c.getString(2));
				title.add(c.getString(4));
				des.add(c.getString(5));
				file_name.add(c.getString(6));
				date.add(c.getString(7));
				imgurl.add(c.getString(8));
				paid_free.add(c.getString(9));

				if (val == 4) {
					val = 0;
				}
				val = val + 1;
				bg_clr.add(val + "");
				String name = c.getString(c.getColumnIndex("title"));
				movieList.add(new Items(name));
			}
			adapter.notifyDataSetChanged();
		} else {
			// An empty result keeps the previous lists and shows the no-message text, then resets
			// lastid to 0 and runs load() to fetch from the start.
			txt_nomsg.setVisibility(View.VISIBLE);
			preLast_id = 0;
			load();
		}
		c.close();
	}

	/**
	 * Same as loaddd but over all rows, grouped by paid_free in text order and newest uid first
	 * within each group; an empty result also triggers a full fetch.
	 */
	public void loaddd1() {
		sorrt_val = 1;
		Cursor c = myDB.rawQuery("select * from down_files1  order by paid_free ASC, cast(uid as integer) DESC", null);
		if (c.getCount() != 0) {
			txt_nomsg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			error_lay.setVisibility(View.GONE);
			uid.clear();
			type.clear();
			title.clear();
			des.clear();
			file_name.clear();
			date.clear();
			movieList.clear();
			bg_clr.clear();
			imgurl.clear();
			paid_free.clear();
			int val = 0;
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				uid.add(c.getString(1));
				type.add(c.getString(2));
				title.add(c.getString(4));
				des.add(c.getString(5));
				file_name.add(c.getString(6));
				date.add(c.getString(7));
				imgurl.add(c.getString(8));
				paid_free.add(c.getString(9));

				if (val == 4) {
					val = 0;
				}
				val = val + 1;
				bg_clr.add(val + "");
				String name = c.getString(c.getColumnIndex("title"));
				movieList.add(new Items(name));
			}
			adapter.notifyDataSetChanged();
		} else {
			txt_nomsg.setVisibility(View.VISIBLE);
			preLast_id = 0;
			load();
		}
		c.close();
	}

	/**
	 * Same query as loaddd, but an empty result only shows txt_nomsg; load and load1 redraw
	 * through this method, so a fetch that yields nothing does not start another.
	 */
	public void loaddd_1() {
		sorrt_val = 1;
		Cursor c = myDB.rawQuery("select * from down_files1 where paid_free !='free' order by  cast(uid as integer)  DESC", null);
		if (c.getCount() != 0) {
			txt_nomsg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			error_lay.setVisibility(View.GONE);
			uid.clear();
			type.clear();
			title.clear();
			des.clear();
			file_name.clear();
			date.clear();
			movieList.clear();
			bg_clr.clear();
			imgurl.clear();
			paid_free.clear();
			int val = 0;
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				uid.add(c.getString(1));
				type.add(c.getString(2));
				title.add(c.getString(4));
				des.add(c.getString(5));
				file_name.add(c.getString(6));
				date.add(c.getString(7));
				imgurl.add(c.getString(8));
				paid_free.add(c.getString(9));

				if (val == 4) {
					val = 0;
				}
				val = val + 1;
				bg_clr.add(val + "");
				String name = c.getString(c.getColumnIndex("title"));
				movieList.add(new Items(name));
			}
			adapter.notifyDataSetChanged();
		} else {
			txt_nomsg.setVisibility(View.VISIBLE);
		}
		c.close();
	}

	/**
	 * Same query as loaddd1 without the fetch on empty; used after fetches and for the descending
	 * sort when free rows are included.
	 */
	public void loaddd1_2() {
		sorrt_val = 1;
		Cursor c = myDB.rawQuery("select * from down_files1  order by paid_free ASC, cast(uid as integer) DESC", null);
		if (c.getCount() != 0) {
			txt_nomsg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			error_lay.setVisibility(View.GONE);
			uid.clear();
			type.clear();
			title.clear();
			des.clear();
			file_name.clear();
			date.clear();
			movieList.clear();
			bg_clr.clear();
			imgurl.clear();
			paid_free.clear();
			int val = 0;
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				uid.add(c.getString(1));
				type.add(c.getString(2));
				title.add(c.getString(4));
				des.add(c.getString(5));
				file_name.add(c.getString(6));
				date.add(c.getString(7));
				imgurl.add(c.getString(8));
				paid_free.add(c.getString(9));

				if (val == 4) {
					val = 0;
				}
				val = val + 1;
				bg_clr.add(val + "");
				String name = c.getString(c.getColumnIndex("title"));
				movieList.add(new Items(name));
			}
			adapter.notifyDataSetChanged();
		} else {
			txt_nomsg.setVisibility(View.VISIBLE);
		}
		c.close();
	}

	/**
	 * Ascending counterpart of loaddd_1, run by the sort toggle; it sets sorrt_val to 0 so the
	 * next tap sorts descending again.
	 */
	public void loaddd_11() {
		sorrt_val = 0;
		Cursor c = myDB.rawQuery("select * from down_files1 where paid_free !='free' order by  cast(uid as integer) ASC", null);
		if (c.getCount() != 0) {
			txt_nomsg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			error_lay.setVisibility(View.GONE);
			uid.clear();
			type.clear();
			title.clear();
			des.clear();
			file_name.clear();
			date.clear();
			bg_clr.clear();
			imgurl.clear();
			paid_free.clear();
			int val = 0;
			movieList.clear();
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				uid.add(c.getString(1));
				type.add(c.getString(2));
				title.add(c.getString(4));
				des.add(c.getString(5));
				file_name.add(c.getString(6));
				date.add(c.getString(7));
				imgurl.add(c.getString(8));
				paid_free.add(c.getString(9));

				if (val == 4) {
					val = 0;
				}
				val = val + 1;
				bg_clr.add(val + "");
				String name = c.getString(c.getColumnIndex("title"));
				movieList.add(new Items(name));
			}
			adapter.notifyDataSetChanged();
		} else {
			txt_nomsg.setVisibility(View.VISIBLE);
		}
		c.close();
	}

	/**
	 * Ascending counterpart of loaddd1_2, keeping paid_free grouping first and ordering uids low
	 * to high within each group.
	 */
	public void loaddd1_21() {
		sorrt_val = 0;
		Cursor c = myDB.rawQuery("select * from down_files1  order by paid_free ASC, cast(uid as integer) ASC", null);
		if (c.getCount() != 0) {
			txt_nomsg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			error_lay.setVisibility(View.GONE);
			uid.clear();
			type.clear();
			title.clear();
			des.clear();
			file_name.clear();
			date.clear();
			movieList.clear();
			bg_clr.clear();
			imgurl.clear();
			paid_free.clear();
			int val = 0;
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				uid.add(c.getString(1));
				type.add(c.getString(2));
				title.add(c.getString(4));
				des.add(c.getString(5));
				file_name.add(c.getString(6));
				date.add(c.getString(7));
				imgurl.add(c.getString(8));
				paid_free.add(c.getString(9));

				if (val == 4) {
					val = 0;
				}
				val = val + 1;
				bg_clr.add(val + "");
				String name = c.getString(c.getColumnIndex("title"));
				movieList.add(new Items(name));
			}
			adapter.notifyDataSetChanged();
		} else {
			txt_nomsg.setVisibility(View.VISIBLE);
		}
		c.close();
	}

	/**
	 * Formats a byte count with 1024-based units and two decimals. Sizes over 1 GB use GB;
	 * everything else uses MB, even below 1 MB: 3145728 gives "3.00MB" and 512000 gives 512000 /
	 * 1048576 = 0.488..., formatted "0.49MB".
	 */
	public String size(int size) {

		String hrSize = null;

		double k = size / 1024.0;
		double m = ((size / 1024.0) / 1024.0);
		double g = (((size / 1024.0) / 1024.0) / 1024.0);

		DecimalFormat dec = new DecimalFormat("0.00");

		if (g > 1) {
			hrSize = dec.format(g).concat("GB");
		} else if (m > 1) {
			hrSize = dec.format(m).concat("MB");
		} else {
			hrSize = dec.format(((size / 1024.0) / 1024.0)).concat("MB");
		}
		return hrSize;
	}

	/* schedules the notification alarm 30 minutes from now */
	public void setalarm() {

		// The Intent target and request code 1012 must stay identical in cnclalarm, or its cancel
		// would not match this alarm. RTC_WAKEUP fires on wall-clock time and can wake the device.
		Intent in = new Intent(getActivity(), cont_noti.class);
		PendingIntent pa = PendingIntent.getBroadcast(getActivity(), 1012, in,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) getActivity().getSystemService(
				getActivity().ALARM_SERVICE);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.add(Calendar.MINUTE, 30);
		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pa);
	}

	/* cancels the pending notification alarm */
	public void cnclalarm() {
		// Rebuilds the same broadcast PendingIntent as setalarm so AlarmManager.cancel matches and
		// removes that alarm.
		Intent in = new Intent(getActivity(), cont_noti.class);
		PendingIntent pa = PendingIntent.getBroadcast(getActivity(), 1012, in,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) getActivity().getSystemService(
				getActivity().ALARM_SERVICE);
		am.cancel(pa);
	}

	/**
	 * Fetches the filename for one record: posts its id, stores each returned filename in
	 * down_files1 and in the Mview_msg preference with the given title in Mview_tit, and returns
	 * "ok" when the server sent at least one element. With several elements the last one's values
	 * remain.
	 */
	public void load(String id, String titlee) {
		System.out.println("Updatee===" + id);
		new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				Utils.progress2(getActivity(), "", false).show();
			}

			@Override
			protected String doInBackground(String... aurl) {
				try {
					System.out.println("feedback_update_thread starts");
					String result = null;
					InputStream is = null;
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							1);
					// The request carries only the record id; the title never leaves the device.
					nameValuePairs.add(new BasicNameValuePair("id", id + ""));
					try {
						org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
						org.apache.http.client.methods.HttpPost httppost = new HttpPost(
								"http://books-api.example/app/getbooks2.php");
						httppost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs));
						org.apache.http.HttpResponse response = httpclient
								.execute(httppost);
						org.apache.http.HttpEntity entity = response
								.getEntity();
						is = entity.getContent();
					} catch (Exception e) {
						Log.e("log_tag",
								"Error in http connection" + e.toString());
					}
					// convert response to string
					try {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(is, "iso-8859-1"), 8);
						StringBuilder sb = new StringBuilder();
						String line = reader.readLine() + "\n";
						sb.append(line);
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						is.close();
						result = sb.toString();
					} catch (Exception e) {
					}
					// parsing data
					try {
						JSONArray jArray = new JSONArray(result);
						System.out.println("Updatee===" + result);
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject json_data = jArray.getJSONObject(i);
							sharedPreference.putString(getActivity(), "Mview_tit", titlee);
							sharedPreference.putString(getActivity(), "Mview_msg", json_data.getString("filename"));
							// The stored filename makes this row show OPEN on the next list
							// rebuild, which onResume does on return.
							myDB.execSQL("update down_files1 set filename=? where uid = ?",
									new Object[]{json_data.getString("filename"), id});
							System.out.println("Updatee===update down_files1 set filename='"
									+ json_data.getString("filename") + "' where uid = '" + id + "'");
						}
						if (jArray.length() > 0) {
							return "ok";
						}
					} catch (JSONException e) {
					}
					System.out.println("feedback_update_thread ends");
				} catch (Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(String unused) {
				super.onPostExecute(unused);
				try {
					// Dismisses the progress dialog shown in onPreExecute through the static
					// Utils.progress2; a failure here is printed and the result is still handled.
					Utils.progress2.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A non-null result means the preferences hold the new title and filename, so
				// Main_view_web1 is started without extras; otherwise a retry toast is shown.
				if (unused != null) {
					Intent i = new Intent(getActivity(), Main_view_web1.class);
					startActivity(i);
				} else {
					Utils.toast_center(getActivity(), "Unable to open the file, please try again");
				}
			}
		}.execute();
	}


	/**
	 * Full-screen terms dialog with a WebView. The free card shows only when p_status is "1", "0"
	 * or empty, and the buy button leads on to MyActivity only after the agree checkbox is ticked.
	 */
	public void giv_agree_dia() {
		final Dialog giv_agree_dia = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		giv_agree_dia.setContentView(R.layout.rules_lay);
		giv_agree_dia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		WebView webb = (WebView) giv_agree_dia.findViewById(R.id.webb);
		AppCompatCheckBox agree_but = (AppCompatCheckBox) giv_agree_dia.findViewById(R.id.agree_but);
		AppCompatButton but_free = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_free);
		AppCompatButton but_buy = (AppCompatButton) giv_agree_dia.findViewById(R.id.but_buy);
		CardView card_free = (CardView) giv_agree_dia.findViewById(R.id.card_free);
		CardView card_buy = (CardView) giv_agree_dia.findViewById(R.id.card_buy);

		webb.loadUrl("http://books-api.example/app/t_and_c.html");
		if (sharedPreference.getString(getActivity(), "p_status").equals("1") || sharedPreference.getString(getActivity(), "p_status").equals("0") || sharedPreference.getString(getActivity(), "p_status").equals("")) {
			card_free.setVisibility(View.VISIBLE);
		} else {
			card_free.setVisibility(View.GONE);
		}

		// Links open inside the same WebView, a load error replaces the page with a short text,
		// and Utils.progress1 is shown while each page loads and dismissed when it finishes.
		webb.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				String summary = "Failed to load ... ";
				webb.loadData(summary, "text/html", "UTF-8");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Utils.progress1(getActivity(), false).show();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					Utils.progress1.dismiss();
				} catch (Exception ex) {
				}
				super.onPageFinished(view, url);
			}
		});

		if (sharedPreference.getString(getActivity(), "p_status").equals("3")) {
			System.out.println("=====/////---" + sharedPreference.getString(getActivity(), "p_status") + "--not purchase");
			// With p_status "3" the buy button is relabelled; its click handling stays the same.
			but_buy.setText("GO");
		}

		but_free.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				giv_agree_dia.dismiss();
			}
		});

		but_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (agree_but.isChecked()) {
					giv_agree_dia.dismiss();
					Intent i = new Intent(getActivity(), MyActivity.class);
					startActivity(i);
				} else {
					Utils.toast_center(getActivity(), "Pleas accept our terms and conditions");
				}

			}
		});


		giv_agree_dia.show();
	}

	/**
	 * Runs every 100 ms on durationHandler and reposts itself each time, so it keeps running until
	 * removeCallbacks is called. Example: finalTime 125000 and elapsed 60000 leave 65000 ms, shown
	 * as 1 minute and 5 seconds.
	 */
	private Runnable updateSeekBarTime = new Runnable() {
		public void run() {
			timeElapsed = mediaPlayer.getCurrentPosition();
			seek.setProgress((int) timeElapsed);
			double timeRemaining = finalTime - timeElapsed;
			ply_time.setText(Utils.pad("" + TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining)) + " : " +
					Utils.pad("" + (TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining)))));
			// The remaining time reads "00 : 00" only in the last second, which resets the play
			// state and the button icon.
			if(ply_time.getText().toString().equals("00 : 00")){
				val = 0;
				ply_but.setBackgroundResource(R.drawable.ic_av_play);
			}
			durationHandler.postDelayed(this, 100);
		}
	};
}
