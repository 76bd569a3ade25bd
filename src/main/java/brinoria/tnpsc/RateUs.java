/*
 * Opens the app's store page so the user can rate it, and records in preferences whether the user
 * came back within four seconds. onCreate reads which screen asked for the rating, starts a
 * four-second timer thread and launches the store link. When the user returns, onResume clears
 * ratedOrNot and, for some callers, closes the activity. When the timer fires it writes
 * "ratedOrNot" as "1" or "0", depending on whether that return had already happened.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class RateUs extends Activity {
	Thread checkUpdate;
	int from = 0;
	// which Activity is request for the rate us
	String rateReqFrom;
	/**
	 * Starts at 1 and becomes 0 once the user returns; the timer stores whatever value it finds
	 * after four seconds.
	 */
	int ratedOrNot = 1;
	// For get the shared preference value
	private SharedPreference1 mPreferences = new SharedPreference1();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list_common);

		TextView txttop = (TextView) findViewById(R.id.txttopicCommon);
		txttop.setVisibility(View.INVISIBLE);

		// For get the shared preference value of Activity Name,
		rateReqFrom = mPreferences.getString(this, "ratedRequesFrom");
		// Marks that onResume has not yet run, so the first resume, which follows onCreate, is not
		// taken as a return from the store.
		from = 0;
		thread();

		try {
			// If no app can handle the market link, the exception is dropped and nothing opens.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+Utils.app_link)));
		} catch (ActivityNotFoundException e) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (from == 1) {
			ratedOrNot = 0;
			// For "TopicListPractice" and "TopicListTest" the activity stays open; any other name
			// only clears ratedOrNot.
			if (rateReqFrom.equals("TopicListPractice")) {
			} else if (rateReqFrom.equals("HomeScreen")) {
				finish();
			} else if (rateReqFrom.equals("Questions")) {
				finish();
			} else if (rateReqFrom.equals("TopicListTest")) {
			}

		}
		from = 1;
	}

	public void thread() {
		// Created during onCreate on the main thread, so its messages are handled there.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						if (ratedOrNot == 1) {
							mPreferences.putString(RateUs.this, "ratedOrNot",
									"1");
						} else {
							mPreferences.putString(RateUs.this, "ratedOrNot",
									"0");
						}

					}
				};
				runOnUiThread(runnable);
			}
		};

		// Example: returning after 2 s sets ratedOrNot to 0 before the timer fires, so "0" is
		// saved. Returning after 6 s leaves "1", which is already saved. Any exception from sleep
		// or stop is caught, so the message is still sent.
		checkUpdate = new Thread() {
			public void run() {
				try {
					sleep(4000);
					checkUpdate.stop();
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

}
