/*
 * Shows each news entry as a list row with its title in a text view, its message rendered as HTML
 * in a web view, and a button. The adapter holds parallel id, title and message arrays, and each
 * row reads the same index from all three. Clicking a row's button looks the news entry up by id
 * in the local "tnpsc_news" SQLite table. It then stores the stored title and message in shared
 * preferences and opens Main_view_web.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import brinoria.tnpsc.Main_view_web;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference1;
import brinoria.tnpsc.Utils;

public class news_adapter extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] id;
	private final String[] title;
	private final String[] msgg;
	public news_adapter(Activity context, String[] id, String[] title,
			String[] msgg) {
		// Only the title array goes to the superclass, so the row count is title.length; id and
		// msgg need at least that many entries or getView throws ArrayIndexOutOfBoundsException.
		super(context, R.layout.news_chaild, title);
		this.context = context;
		this.id = id;
		this.title = title;
		this.msgg = msgg;
	}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.news_chaild, null, true);
		
		TextView titlee = (TextView) rowView.findViewById(R.id.titlee);
		WebView news_msg = (WebView) rowView.findViewById(R.id.news_msg);
		Button view_but = (Button) rowView.findViewById(R.id.view_but);
		// Wraps the raw message in a small HTML page whose head comes from Utils.bodyFont; the
		// trailing breaks leave blank space under the text.
		String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(context) + "</head> <body>" + msgg[position]
				+ "<br><br><br></body>";
		// The id travels on the button's tag, so the click handler reads it from the clicked view
		// rather than from the captured position.
		view_but.setTag(id[position]);
		view_but.setOnClickListener(new View.OnClickListener() {
			
			SharedPreference1 mPreferences = new SharedPreference1();
			
			@Override
			public void onClick(View v) {
				// The database is opened on every click and closed at the end; when no row has
				// this id the cursor is empty and nothing is stored or started.
				SQLiteDatabase myDB = context.openOrCreateDatabase("myDB",
						Context.MODE_PRIVATE, null);
				Cursor c1;
				c1 = myDB.rawQuery("select * from tnpsc_news where id=?",
						new String[] { v.getTag().toString() });
				
				if (c1.getCount() != 0) {
					c1.moveToFirst();
					// Both preference values are written before startActivity, so they are already
					// stored when Main_view_web starts.
					mPreferences.putString(context, "view_web_tit", c1.getString(c1.getColumnIndex("title")));
					mPreferences.putString(context, "view_web_msg", c1.getString(c1.getColumnIndex("message")));
					Intent i = new Intent(context, Main_view_web.class);
					context.startActivity(i);
				}
				c1.close();
				myDB.close();
			}
		});
		
		// The asset base URL lets relative links or images in the message resolve against the
		// app's questionfiles asset folder.
		news_msg.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary,
				"text/html", "utf-8", null);
		
		
		titlee.setText(title[position]);
		return rowView;
	}

}
