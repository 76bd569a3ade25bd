/*
 * Shows a list of job postings that are downloaded from a web endpoint and cached in a local
 * SQLite table, job_dett. When the network is up, onCreateView either downloads through job_load
 * or reads straight from the cache; offline it reads the cache only. job_load posts an empty form
 * and keeps the raw body in strjobs. Its onPostExecute then parses that body as a JSON array and
 * upserts each entry by data_id. A preference flag, jobload, records whether a download succeeded,
 * and news_list rebuilds the RecyclerView from rows whose is_active is '0'.
 */
package Fragments;

import Item.news_item;

import adapters.news_adapter1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference1;
import brinoria.tnpsc.Utils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import rotate.RotateLoading;

public class Job_Fragment1 extends Fragment {
	RecyclerView list;
	String[] news_title, news_message, news_idd;
		RotateLoading rotateloading;
		SQLiteDatabase myDB;
		SharedPreference1 mPreferences = new SharedPreference1();
		public Job_Fragment1() {
		}
		/**
		 * Raw response text, written by doInBackground on the worker thread and read by
		 * onPostExecute on the main thread; it is a field because doInBackground returns null.
		 */
		String strjobs;
		JSONArray jobsarray;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(R.layout.fragment_jobs,
					container, false);

			// Opens or creates the app-private database named myDB; the queries below expect a
			// job_dett table, which this class never creates.
			myDB = getActivity().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

			rotateloading = (RotateLoading) rootView.findViewById(R.id.rotateloading);

			list = (RecyclerView) rootView.findViewById(R.id.list);

			if(Utils.isNetworkAvailable(getActivity()))
			{
				// jobload is 0 until a download has been stored, so the first online visit
				// downloads and later online visits read only the cache.
				if (mPreferences.getInt(getActivity(), "jobload") == 0) {
					job_load();
				} else {
					news_list();
				}
			}else{
				// Offline, the list is built only when cached active rows exist; with none, the
				// RecyclerView gets no adapter or layout manager at all.
				String my_query = "select * from job_dett " + " where is_active='0' order by CAST(data_id AS INTEGER) desc";
				Cursor c = myDB.rawQuery(my_query , null);
				if(c.getCount() != 0)
					news_list();
				c.close();
			}

			return rootView;
		}

		public void job_load(){
			if(Utils.isNetworkAvailable(getActivity())) {
				// The flag is set only once the download has been stored, so a failed download
				// is retried on a later view.

				new AsyncTask<String, String, String>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						rotateloading.start();
					}

					@Override
					protected String doInBackground(String... params) {

						InputStream is = null;

							ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
									0);

						try {
							HttpClient httpclient = new DefaultHttpClient();
							HttpPost httppost = new HttpPost(
									"https://www.jobs-portal.example/tnpsc/jobs/getjobs.php");
							httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
							HttpResponse response = httpclient.execute(httppost);
							HttpEntity entity = response.getEntity();
							is = entity.getContent();
						} catch (Exception e) {
						}

						BufferedReader reader;
						try {
							reader = new BufferedReader(new InputStreamReader(is,
									"iso-8859-1"), 8);
							StringBuilder sb = new StringBuilder();
							sb.append(reader.readLine() + "\n");
							String line = "0";
							while ((line = reader.readLine()) != null) {
								sb.append(line + "\n");
							}
							is.close();
							strjobs = sb.toString();

						} catch (Exception e) {

						} finally {
							try {
								if (is != null) is.close();
							} catch (Exception e) {
							}
						}
						// The result is passed through the strjobs field, not through this return
						// value.
						return null;
					}

					@Override
					protected void onPostExecute(String result) {

						try {
							// A parse or database error skips the remaining rows and goes to the
							// catch; rows already written in this pass stay as written.
							jobsarray = new JSONArray(strjobs);
							JSONObject json_data;

							System.out.println("result=======////==" + strjobs);

							// Marks every cached row inactive first; the loop sets is_active back
							// to '0' only for ids present in this download, so jobs missing from
							// the response drop out of the list without being deleted.
							myDB.execSQL("UPDATE job_dett SET is_active='1' ;");
							for (int i = 0; i < jobsarray.length(); i++) {
								json_data = jobsarray.getJSONObject(i);
								// An id already cached is updated in place, otherwise a row is
								// inserted; two entries with the same id in one response leave the
								// later one's values.
								Cursor c = myDB.rawQuery("select * from job_dett where data_id=? ",
										new String[]{json_data.getString("id")});
								int cCount = c.getCount();
								c.close();
								if (cCount != 0) {

									myDB.execSQL("UPDATE job_dett SET " + "data_id=?,"
											+ "des=?," + "title=?," + "expdate=? ," + "is_active='0'"
											+ ",sdes =? where data_id=? ;",
											new Object[]{json_data.getString("id"),
													json_data.getString("des"),
													json_data.getString("title"),
													json_data.getString("expdate"),
													json_data.getString("sdes"),
													json_data.getString("id")});
								} else {

									myDB.execSQL("INSERT INTO job_dett " + "(data_id,des,title,expdate,is_active,sdes)values(?,?,?,?,'0',?);",
											new Object[]{json_data.getString("id"),
													json_data.getString("des"),
													json_data.getString("title"),
													json_data.getString("expdate"),
													json_data.getString("sdes")});
								}
							}
							// getActivity() is null once the fragment is detached, and then the
							// flag is not written.
							if (getActivity() != null) {
								mPreferences.putInt(getActivity(), "jobload", 1);
							}

						} catch (Exception e) {

							System.out.println("result=======////==" + e);
							if (getActivity() != null) {
								mPreferences.putInt(getActivity(), "jobload", 0);
							}

						}
						// Runs whether or not the download succeeded, so the list shows whatever
						// the cache holds.
						rotateloading.stop();

						news_list();

						super.onPostExecute(result);
					}
				}.execute();
			}
			else
			{
				news_list();
			}
		}

		public void news_list() {

			List<news_item> movieList = new ArrayList<>();
			news_adapter1 adapter = new news_adapter1(getActivity(), movieList);

			RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
			list.setLayoutManager(mLayoutManager);
			RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
			itemAnimator.setAddDuration(1000);
			itemAnimator.setRemoveDuration(1000);
			list.setItemAnimator(itemAnimator);
			list.setAdapter(adapter);

			// The cast sorts data_id as a number, newest first: ids "9" and "10" come out as 10
			// then 9, where a text sort would give 9 first.
			String my_query = "select * from job_dett " + " where is_active='0' order by CAST(data_id AS INTEGER) desc";
			Cursor c = myDB.rawQuery(my_query , null);
			if(c.getCount() != 0) {
				c.moveToFirst();
				movieList.clear();
				news_title = new String[c.getCount()];
				news_message = new String[c.getCount()];
				news_idd = new String[c.getCount()];
				for (int i = 0; i < c.getCount(); i++) {
					c.moveToPosition(i);
					// The third value is the table's id column converted to text, not data_id.
					movieList.add(new news_item(c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("des")), "" + c.getInt(c.getColumnIndex("id"))));
				}
				adapter.notifyDataSetChanged();
			}
			c.close();
		}

		public static Fragment newInstance() {
			Job_Fragment1 f = new Job_Fragment1();
			return f;
		}

}
