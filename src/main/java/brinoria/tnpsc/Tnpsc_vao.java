/*
 * Builds the full-screen menu for one exam category and the topic lists behind it. The category
 * key sits in sub_cat1, and every query against the notes, questions and score tables in db uses
 * it. Main_4_VAO must run first: it sets sub_cat1, creates the helpers, opens the local database
 * myDB, runs tablescreated, reads the version code and wires the menu's click handlers. The
 * practice, read and bookmark paths pass the chosen topic on to the next activity through
 * preferences written by sub_cat_shared_pref. The test path builds qryWhere and totQuestions
 * through checkBoxClicked before it stores them.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import customfontdemo.Tamil_Textview;

import discreteseekbar.DiscreteSeekBar;

/**
 * Fields are shared by all the anonymous listeners created in Main_4_VAO, so a value set by one
 * click stays for later clicks on any other list.
 */
public class Tnpsc_vao {
	/**
	 * sub_cat1 is fixed in Main_4_VAO, and each topic click overwrites sub_cat2 before
	 * sub_cat_shared_pref saves it. No method in this class assigns sub_cat3 to sub_cat5.
	 */
	String sub_cat1, sub_cat2, sub_cat3, sub_cat4, sub_cat5;
	Cursor c1;
	DataBaseHelper db;
	SharedPreference sharedPreference;
	/**
	 * Holds the sum of the question counts of the topics ticked in the test dialog. It is static,
	 * so every instance shares it, and it is reset to 0 each time the test dialog opens.
	 */
	public static int totQuestions = 0;
	/**
	 * Holds a chain of " or sub_cat2='X'" terms, one for each ticked topic, in the order they were
	 * ticked. It starts empty when the test dialog opens.
	 */
	String qryWhere;
	int totNotesCount = 0, totCurNotesPos = 0,time = 0,time1 = 0;
	/**
	 * Used by the practice, read and bookmark paths. The test listener declares its own instance
	 * instead.
	 */
	SharedPreference1 mPreferences = new SharedPreference1();
	/**
	 * This local database is separate from db. Its bookmar_table and score_table are the source
	 * that Value_add copies from.
	 */
	SQLiteDatabase myDB;
	PackageInfo pInfo = null;
	/**
	 * This number is appended to the preference key "Value_add", so the bookmark copy is checked
	 * again under a new key whenever the version code changes.
	 */
	int versCode;

	/**
	 * Must be called before any other method here, because it creates db, myDB and
	 * sharedPreference, which every later method uses. The menu dialog is shown before the
	 * listeners are attached, which works because a click can only arrive after this method
	 * returns.
	 */
	public void Main_4_VAO(final Context context) {
		sub_cat1 = "tp.V.X";
		sharedPreference = new SharedPreference();
		db = new DataBaseHelper(context);
		// openOrCreateDatabase creates the file if it is absent. tablescreated needs myDB, so it
		// must come after this line.
		myDB = context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
		tablescreated();
		try {
			// Reads this app's own package info, with flags 0, only to get versionCode for the
			// per-version bookmark copy key.
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versCode = pInfo.versionCode;
		final Dialog VAO_sub_cat1_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		VAO_sub_cat1_dialog.setContentView(R.layout.home_screen_4_vao);
		VAO_sub_cat1_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		final TextView Main_1_VAO_Notes = (TextView) VAO_sub_cat1_dialog.findViewById(R.id.txtNotes);
		final TextView Main_1_VAO_Practice = (TextView) VAO_sub_cat1_dialog.findViewById(R.id.txtPractice);
		final TextView Main_1_VAO_Test = (TextView) VAO_sub_cat1_dialog.findViewById(R.id.txtTest);
		final TextView Main_1_VAO_Bookmark = (TextView) VAO_sub_cat1_dialog.findViewById(R.id.txtBookmark);
		final TextView Main_1_VAO_ModelQuesPaper = (TextView) VAO_sub_cat1_dialog.findViewById(R.id.txtModelQuesPaper);
		final TextView tvTitle = (TextView) VAO_sub_cat1_dialog.findViewById(R.id.tvTitleGenTamil);
		Tamil_Textview txt_read = (Tamil_Textview) VAO_sub_cat1_dialog.findViewById(R.id.txt_read);
		
		
		
		
		
		// The label strings are shown with the typeface applied just below. The bookmark label and
		// txt_read keep their text and styling from the layout.
		tvTitle.setText("tp.V.X");
		Main_1_VAO_Notes.setText("Fwpg;Gfs;");
		Main_1_VAO_Practice.setText("gapw;rp");
		Main_1_VAO_Test.setText("NjHT");
		Main_1_VAO_ModelQuesPaper.setText("khjpup tpdhj;jhs;");

		Utils.settypeface(context, tvTitle);
		Utils.settypeface(context, Main_1_VAO_Notes);
		Utils.settypeface(context, Main_1_VAO_Practice);
		Utils.settypeface(context, Main_1_VAO_Test);
		Utils.settypeface(context, Main_1_VAO_ModelQuesPaper);
		VAO_sub_cat1_dialog.show();

		// Lists one numbered row per row of the notes query for this category. Tapping a row opens
		// that topic's notes in a WebView.
		Main_1_VAO_Notes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				sub_cat3_dialog.setContentView(R.layout.common_topic_list);
				sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
				TableLayout MainTableLayout = new TableLayout(context);
				MainTableLayout.setShrinkAllColumns(true);
				linealist.addView(MainTableLayout);

				// The rows are ordered by sub_cat2_id cast to an integer, so an id of "10" sorts
				// after "9" and not after "1".
				final Cursor c = db.getQry("select sub_cat2 from notes where sub_cat1='" + sub_cat1 + "' order by cast (sub_cat2_id as integer)");
				int k2 = c.getCount();
				System.out.println("k2 : " + k2);
				for (int j = 0; j < k2; j++) {
					c.moveToPosition(j);
					TableRow tr = new TableRow(context);
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
					View view = inflater.inflate(R.layout.list_common, null, false);
					final TextView txtHead = (TextView) view.findViewById(R.id.txttopicCommon);
					// The "N. " prefix is only for display. dotSpaceRemover strips it again before
					// the text is used in a query, so "3. Topic" becomes "Topic".
					txtHead.setText(j + 1 + ". " + c.getString(0));
					Utils.settypeface(context, txtHead);

					txtHead.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							final Dialog genTam_book_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
							genTam_book_dialog.setContentView(R.layout.common_webview);
							final LinearLayout addView1 = (LinearLayout) genTam_book_dialog.findViewById(R.id.addView1);
							fbads.fbadss_shaow(context, addView1);
							
							genTam_book_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
							WebView notesWebView = (WebView) genTam_book_dialog.findViewById(R.id.common_web);

							// Overwrites the shared sub_cat2 field, so a later sub_cat_shared_pref
							// call also sees this topic.
							sub_cat2 = dotSpaceRemover(txtHead.getText().toString());
							final Cursor c = db.getQry("select content from notes where sub_cat1='" + sub_cat1 + "' and sub_cat2='" + sub_cat2 + "' order by cast (notes_id as integer)");
							// Only the first content row in notes_id order is shown.
							c.moveToPosition(0);
							// Wraps the stored content in an HTML page, with Utils.bodyFont in the
							// head and three line breaks added after the body text.
							String summary = "<!DOCTYPE html> <html> <head> "+Utils.bodyFont(context)+"</head> <body>" + c.getString(0) + "<br><br><br></body>";
							c.close();
							// The asset base URL lets relative references inside the content
							// resolve against the app's questionfiles asset folder.
							notesWebView.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
							Utils.webviewLoading(context, notesWebView);
							genTam_book_dialog.show();
						}
					});
					tr.addView(view);
					MainTableLayout.addView(tr);
				}
				c.close();
				sub_cat3_dialog.show();

			}
		});
		// Shows a heading row, then one row per topic with its question total and, once attempted,
		// its score figures. Tapping a topic starts practice on it.
		Main_1_VAO_Practice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				sub_cat3_dialog.setContentView(R.layout.common_topic_list);
				sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

				LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
				TableLayout MainTableLayout = new TableLayout(context);
				MainTableLayout.setShrinkAllColumns(true);
				linealist.addView(MainTableLayout);

				TableRow tr = new TableRow(context);
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				View view;
				TextView txtHead;
				view = inflater.inflate(R.layout.list_common_heading, null, false);
				txtHead = (TextView) view.findViewById(R.id.tvTitleHead);
				txtHead.setText("Nfs;tpfs; jiyg;Gfs; thupahf gpupf;fg;gltpy;iy. mLj;j mg;Nlrdpy; jiyg;Gfs; thupahf Nfs;tpfs; gpupf;fg;gLk;.");
				txtHead.setTextSize(18);
				Utils.settypeface(context, txtHead);
				tr.addView(view);
				MainTableLayout.addView(tr);

				// The union merges two rows per topic: one with the score columns and a total of
				// 0, one with the question count and zero scores. Grouping by sub_cat2 joins them.
				// For example, (T, 0, 1, 10, …) and (T, 25, 0, 0, …) become one row with total 25
				// and attended 1. As in the query at 305, every column is summed here.
				final Cursor c = db.getQry("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='" + sub_cat1
						+ "'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='" + sub_cat1 + "'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");
				System.out.println("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='" + sub_cat1
						+ "'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='" + sub_cat1 + "'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");

				// Cursor columns: 0 topic, 1 total questions, 2 attended, 3 correct, 4 wrong, 5
				// skipped, 6 not attempted.
				int k1 = c.getCount();
				for (int j = 0; j < k1; j++) {
					c.moveToPosition(j);
					TableRow tr1 = new TableRow(context);
					LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
					// A topic with an attended sum of 0 gets the layout with the total only. Any
					// other topic gets the layout that also shows columns 3 to 6.
					if (c.getInt(2) == 0) {
						view = inflater1.inflate(R.layout.list_common1, null, false);
						TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
						txtDetails2.setText("    Tot Ques : " + c.getString(1));
					} else {
						view = inflater1.inflate(R.layout.list_common2, null, false);
						TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
						TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
						TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);
						txtDetails2.setText("Tot Ques : " + c.getString(1));
						txtDetails.setText("     Cor Ans : " + c.getString(3) + "\n     Wrong Ans : " + c.getString(4));
						txtDetails1.setText("     Skipped : " + c.getString(5) + "\n     Not Attempt : " + c.getString(6));
					}
					final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
					// This row text has no number prefix, so the click handler can copy it
					// straight into sub_cat2 without dotSpaceRemover.
					txttopicCommon.setText(c.getString(0));
					Utils.settypeface(context, txttopicCommon);
					txttopicCommon.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							final Dialog sub_cat4_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
							sub_cat4_dialog.setContentView(R.layout.common_topic_list);
							sub_cat4_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

							LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
							TableLayout MainTableLayout = new TableLayout(context);
							MainTableLayout.setShrinkAllColumns(true);
							linealist.addView(MainTableLayout);
							sub_cat2 = txttopicCommon.getText().toString();

							// Question mode "practice", the category fields and level 2 are all
							// stored in preferences before Questions1 is started.
							mPreferences.putString(context, "questionmode", "practice");
							sub_cat_shared_pref(context, 2);
							Intent i = new Intent(context, Questions1.class);
							context.startActivity(i);
						}
					});
					tr1.addView(view);
					MainTableLayout.addView(tr1);
				}
				c.close();
				sub_cat3_dialog.show();
			}
		});

		// Opens a dialog in which the user ticks topics and picks how many questions to take.
		// Start then stores the test query and launches Questions1 in test mode.
		Main_1_VAO_Test.setOnClickListener(new View.OnClickListener() {
			SharedPreference1 mPreferences = new SharedPreference1();

			@Override
			public void onClick(View v) {
				// Resets the selection state on each open, because the dialog builds new unchecked
				// rows and old totals would otherwise carry over.
				qryWhere = "";
				totQuestions = 0;
				mPreferences.putString(context, "questionmode", "practice");
				final Dialog sub_cat23_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				sub_cat23_dialog.setContentView(R.layout.common_topic_list1);
				sub_cat23_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

				final EditText userQues = (EditText) sub_cat23_dialog.findViewById(R.id.userQues);
				final TextView totAvailableQues = (TextView) sub_cat23_dialog.findViewById(R.id.totQues);
				final DiscreteSeekBar seekBar1 = (DiscreteSeekBar) sub_cat23_dialog.findViewById(R.id.seek1);
				// With nothing ticked the seek bar range is 0. Each checkbox change later sets its
				// max to the new totQuestions.
				seekBar1.setMax(0);
				seekBar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
					@Override
					public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
						// Copies the seek bar value into the text field and moves the cursor to
						// the end of the text.
						userQues.setText("" + progress);
						userQues.setSelection(userQues.getText().toString().length());
					}

					@Override
					public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
					}
				});
				userQues.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				TextView txtStart = (TextView) sub_cat23_dialog.findViewById(R.id.txtStart);
				txtStart.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The checks run in order, and the first one that fails shows its toast
						// and starts nothing. A test starts only when the count passes
						// Utils.exceedsCount, at least one topic is ticked and the entered number
						// is 1 or more.
						if (Utils.exceedsCount(userQues.getText().toString(), totQuestions)) {
							Utils.toast_center(context, "Invalid total questions");
						} else if (totQuestions == 0) {
							Utils.toast_center(context, "Select any topic and start test");
						} else if (Integer.parseInt(userQues.getText().toString()) < 1) {
							Utils.toast_center(context, "Minimum question is 1");
						} else {
							System.out.println("Query Final : " + qryWhere);
							mPreferences.putString(context, "testtype", "test");
							mPreferences.putString(context, "questionmode", "test");
							// substring(3) drops the leading " or" of the first term. For example,
							// " or sub_cat2='A' or sub_cat2='B'" is stored as " and  sub_cat2='A'
							// or sub_cat2='B'".
							mPreferences.putString(context, "query", " and " + qryWhere.substring(3));
							mPreferences.putString(context, "userQues", "" + userQues.getText().toString());
							// usertime is stored as an empty string for this test type.
							mPreferences.putString(context, "usertime", "");

							Intent i = new Intent(context, Questions1.class);
							context.startActivity(i);
						}
					}
				});
				LinearLayout linealist = (LinearLayout) sub_cat23_dialog.findViewById(R.id.common_topicId);
				TableLayout MainTableLayout = new TableLayout(context);
				MainTableLayout.setShrinkAllColumns(true);
				linealist.addView(MainTableLayout);

				TableRow tr = new TableRow(context);
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				View view;
				TextView txtHead;
				view = inflater.inflate(R.layout.list_common_heading, null, false);
				txtHead = (TextView) view.findViewById(R.id.tvTitleHead);
				txtHead.setText("");
				Utils.settypeface(context, txtHead);
				tr.addView(view);
				MainTableLayout.addView(tr);

				// Same query as the practice list, but only column 0 (topic) and column 1 (total)
				// are used here.
				final Cursor c = db.getQry("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='" + sub_cat1
						+ "'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='" + sub_cat1 + "'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");

				int k1 = c.getCount();
				for (int j = 0; j < k1; j++) {
					c.moveToPosition(j);
					TableRow tr1 = new TableRow(context);
					LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
					view = inflater1.inflate(R.layout.list_test_common2, null, false);
					final CheckBox chkBox1 = (CheckBox) view.findViewById(R.id.checkBox1);
					final TextView checkboxtext = (TextView) view.findViewById(R.id.checkboxtext);
					// The number prefix stays in this label. checkBoxClicked removes it with
					// dotSpaceRemover before building the where term.
					checkboxtext.setText(j + 1 + ". " + c.getString(0));
					final TextView txtTotQues = (TextView) view.findViewById(R.id.txtTotQues);
					// checkBoxClicked parses the count back by removing this exact "Tot Ques : "
					// prefix, so the two strings must stay identical.
					txtTotQues.setText("Tot Ques : " + c.getString(1));
					Utils.settypeface(context, checkboxtext);
					chkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							// After the totals change, the seek bar max, its progress, the text
							// field and the total label are all set to the new sum. For example,
							// ticking A (10) and then B (15) shows 25, and unticking A shows 15.
							checkBoxClicked(checkboxtext.getText().toString(), txtTotQues.getText().toString(), isChecked, "sub_cat2");
							seekBar1.setMax(totQuestions);
							seekBar1.setProgress(totQuestions);

							userQues.setText("" + totQuestions);
							totAvailableQues.setText("" + totQuestions);
							userQues.setSelection(userQues.getText().toString().length());
						}
					});
					// Tapping the label toggles the checkbox, which fires the same change listener
					// as tapping the box itself.
					checkboxtext.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (chkBox1.isChecked()) {
								chkBox1.setChecked(false);
							} else {
								chkBox1.setChecked(true);
							}
						}

					});
					tr1.addView(view);
					MainTableLayout.addView(tr1);
				}
				c.close();
				sub_cat23_dialog.show();

				// Set after the rows are built, so the field starts at "0" with the cursor after
				// its single character.
				userQues.setText("0");
				userQues.setSelection(1);
				// This handler is created on the UI thread by the click, and it makes the question
				// field visible. The cast requires context to be an Activity.
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						Runnable runnable = new Runnable() {
							@Override
							public void run() {

								userQues.setVisibility(View.VISIBLE);
							}
						};
						((Activity) context).runOnUiThread(runnable);

					}
				};
				// Waits about one second off the UI thread, then posts the message that shows the
				// question field.
				new Thread() {
					@Override
					public void run() {
						try {
							sleep(1000);
						} catch (Exception s) {

						}
						handler.sendEmptyMessage(0);
					}
				}.start();

			}
		});
		// Before the first bookmark view under each version code, copies the bookmarks and scores
		// from myDB into db. It then opens bookmark mode if the category has any bookmarked active
		// questions.
		Main_1_VAO_Bookmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A stored value of 0 means the copy has not been marked done under this version's
				// key.
				if (sharedPreference.getInt(context, "Value_add" + versCode) == 0) {
					// copy old bookmarks and scores once per version
					Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);
					int bookmarkCount = cv.getCount();
					cv.close();
					// When bookmar_table is empty, the flag stays 0 and the questions table is not
					// checked, so this branch runs again on every click.
					if (bookmarkCount != 0) {

						// The spinner cannot be cancelled. It stays up until the handler below
						// dismisses it after Value_add finishes.
						final ProgressDialog dialog = new ProgressDialog(context);
						dialog.setCancelable(false);
						dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						dialog.setMessage("Loading please wait...");
						dialog.show();
						final android.os.Handler handler = new android.os.Handler() {
							@Override
							public void handleMessage(Message msg) {
								Runnable runnable = new Runnable() {
									@Override
									public void run() {
										System.out.println("onPostExecute");

										dialog.dismiss();
										// The flag is set even when Value_add threw, because the
										// thread catches and drops any exception, so the copy is
										// not retried under this version.
										sharedPreference.putInt(context, "Value_add" + versCode, 1);
										// count(*) always returns exactly one row, so the cursor
										// holds that single count.
										final Cursor c = db.getQry("select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
										int k = c.getCount();
										int cnt = 0;
										if (k != 0) {
											c.moveToPosition(0);
											cnt = c.getInt(0);
										}
										c.close();
										if (cnt == 0) {
											Utils.toast_center(context, "No Bookmarks found");
										} else {
											// Level 1 is stored along with whatever sub_cat2 the
											// last topic click left behind.
											sub_cat_shared_pref(context, 1);
											mPreferences.putString(context, "questionmode", "bookmark");
											Intent i = new Intent(context, Questions1.class);
											context.startActivity(i);
										}

									}
								};
								((Activity) context).runOnUiThread(runnable);
							}
						};

						// Value_add runs on this thread so the database copy does not block the UI
						// thread.
						Thread checkUpdate = new Thread() {
							@Override
							public void run() {
								try {

									System.out.println("theardBackground starts");
									Value_add();
									System.out.println("theardBackground ends");

								} catch (Exception e) {

								}

								// Sent after Value_add returns or throws, so the spinner is always
								// dismissed and the count check always runs.
								handler.sendEmptyMessage(0);
							}
						};
						checkUpdate.start();
					} else {
						Utils.toast_center(context, "No Bookmarks found");
					}
				} else {// value add already added

					// This is the same count check and launch as the post-copy path, used once
					// this version's copy is already marked done.
					final Cursor c = db.getQry("select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='" + sub_cat1 + "'");
					int k = c.getCount();
					int cnt = 0;
					if (k != 0) {
						c.moveToPosition(0);
						cnt = c.getInt(0);
					}
					c.close();
					if (cnt == 0) {
						Utils.toast_center(context, "No Bookmarks found");
					} else {
						sub_cat_shared_pref(context, 1);
						mPreferences.putString(context, "questionmode", "bookmark");
						Intent i = new Intent(context, Questions1.class);
						context.startActivity(i);
					}
				}
			}
		});
		Main_1_VAO_ModelQuesPaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Opens the read-only topic list built by ques_read_fun_vao.
		txt_read.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				ques_read_fun_vao(context);
			}
		});
	}

	/**
	 * Creates the local tables in myDB if they are absent. Two try blocks add columns to older
	 * tables and fill existing rows.
	 */
	public void tablescreated() {

		// ALTER runs before the CREATE of gcm_data. On a fresh database the table does not exist
		// yet, so the ALTER throws, the UPDATE is skipped, and the CREATE below adds time itself.
		// When the column already exists, the ALTER also throws and the existing times are kept.
		try {
			myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
			myDB.execSQL("UPDATE gcm_data SET time='00:00'");
		} catch (SQLException e) {
			System.out.println("ADD COLUMN type, type already exists");
		}
		// tables for Notification-----------------------------------------
		myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " + "data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
		// CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so columns added later
		// reach old installs only through ALTER blocks such as the ones for gcm_data and job_dett.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");

		String TableName = "images";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
		
		// job_dett is created above with sdes already, so this ALTER succeeds only on a table made
		// before that column existed. There it sets sdes to 'a' on every existing row.
		try {
			myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
			myDB.execSQL("UPDATE job_dett SET sdes='a'");
		} catch (SQLException e) {
			System.out.println("ADD COLUMN type, type already exists");
		}
		
		// bookmar_table and score_table below are the tables Value_add reads from.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
		// for bookmark
		myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
		// for score
		myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table" + " (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR," + "sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR," + "sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR," + "sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR," + "wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");

		// dynamic labels
		myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");

		// downloads
		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");

		// feedback message
		myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back" + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");

		// download files
		myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");

		// details for download files
		myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");

		// test files details table
		myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,testname VARCHAR,title VARCHAR,description VARCHAR,testtype VARCHAR,date VARCHAR, starttime VARCHAR, endtime VARCHAR,duration VARCHAR,total VARCHAR, activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");

		// these questions will be stored in this table
		myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,question2 VARCHAR,atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");

		// user profile table
		myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");
	}

	/**
	 * Builds the same topic list as practice, but without the score figures. Tapping a topic
	 * stores level 2 and opens Questions_read.
	 */
	public void ques_read_fun_vao(final Context context) {
		final Dialog sub_cat3_dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		sub_cat3_dialog.setContentView(R.layout.common_topic_list);
		sub_cat3_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout linealist = (LinearLayout) sub_cat3_dialog.findViewById(R.id.common_topicId);
		TableLayout MainTableLayout = new TableLayout(context);
		MainTableLayout.setShrinkAllColumns(true);
		linealist.addView(MainTableLayout);

		TableRow tr = new TableRow(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view;
		TextView txtHead;
		view = inflater.inflate(R.layout.list_common_heading, null, false);
		txtHead = (TextView) view.findViewById(R.id.tvTitleHead);
		txtHead.setText("Nfs;tpfs; jiyg;Gfs; thupahf gpupf;fg;gltpy;iy. mLj;j mg;Nlrdpy; jiyg;Gfs; thupahf Nfs;tpfs; gpupf;fg;gLk;.");
		txtHead.setTextSize(18);
		Utils.settypeface(context, txtHead);
		tr.addView(view);
		MainTableLayout.addView(tr);

		// Same union query as the practice list. Only column 0 is shown, and column 2 only picks
		// the layout.
		final Cursor c = db.getQry("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='" + sub_cat1
				+ "'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='" + sub_cat1 + "'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");
		System.out.println("select x.sub_cat2, sum(x.totquestions), sum(x.attended), sum(x.correctans), sum(x.wrong), sum(x.skipped),sum(notattempt)  from (select distinct q.sub_cat2, q.sub_cat2_id, '0' as totquestions, s.attended, s.correctans,s.wrong,s.skipped,s.notattempt  from questions q LEFT OUTER JOIN score s on q.sub_cat2=s.sub_cat2 where q.sub_cat2 !='0' and q.sub_cat1 ='" + sub_cat1
				+ "'  union select distinct sub_cat2, sub_cat2_id, count(ques) as totquestions, '0' as attended, '0' as correctans, '0' as wrong, '0' as skipped, '0' as notattempt from questions where sub_cat1='" + sub_cat1 + "'  group by sub_cat2) x group by x.sub_cat2 order by cast (sub_cat2_id as integer)");

		int k1 = c.getCount();
		for (int j = 0; j < k1; j++) {
			c.moveToPosition(j);
			TableRow tr1 = new TableRow(context);
			LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			// Both branches hide every detail view, so the branch only decides which row layout is
			// inflated.
			if (c.getString(2).equals("0")) {
				view = inflater1.inflate(R.layout.list_common1, null, false);
				TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
				txtDetails2.setVisibility(View.GONE);
			} else {
				view = inflater1.inflate(R.layout.list_common2, null, false);
				TextView txtDetails2 = (TextView) view.findViewById(R.id.txtDetails2);
				TextView txtDetails = (TextView) view.findViewById(R.id.txtDetails);
				TextView txtDetails1 = (TextView) view.findViewById(R.id.txtDetails1);

				txtDetails2.setVisibility(View.GONE);
				txtDetails.setVisibility(View.GONE);
				txtDetails1.setVisibility(View.GONE);
			}
			final TextView txttopicCommon = (TextView) view.findViewById(R.id.txttopicCommon);
			txttopicCommon.setText(c.getString(0));
			Utils.settypeface(context, txttopicCommon);
			txttopicCommon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Dialog sub_cat4_dialog = new Dialog(context,
							android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					sub_cat4_dialog.setContentView(R.layout.common_topic_list);
					sub_cat4_dialog.getWindow()
							.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

					LinearLayout linealist = (LinearLayout) sub_cat4_dialog.findViewById(R.id.common_topicId);
					TableLayout MainTableLayout = new TableLayout(context);
					MainTableLayout.setShrinkAllColumns(true);
					linealist.addView(MainTableLayout);
					// The topic text has no number prefix here, so it is stored as sub_cat2
					// unchanged.
					sub_cat2 = txttopicCommon.getText().toString();

					mPreferences.putString(context, "questionmode", "practice");
					sub_cat_shared_pref(context, 2);
					Intent i = new Intent(context, Questions_read.class);
					context.startActivity(i);
				}
			});

			tr1.addView(view);
			MainTableLayout.addView(tr1);
		}
		c.close();
		sub_cat3_dialog.show();
	}

	
	//dot-space remover
	public String dotSpaceRemover(String text) {
		// split takes a regular expression, so ". " matches any character followed by a space. For
		// "12. Topic" the first piece is "12", and for "Land records" it is "Lan".
		String retval1 = "";
		String[] ss = text.split(". ");
		if (0 < ss.length) {
			retval1 = ss[0];
		}
		// The prefix is removed only when the text really begins with the first piece followed by
		// a literal ". ". So "12. Topic" becomes "Topic", while "Land records" does not start with
		// "Lan. " and is returned unchanged.
		final String temp = text.startsWith(retval1 + ". ") ? text.substring((retval1 + ". ").length()) : text;
		return temp;
	}

	public String dotSpaceRemover(TextView tv) {
		// Splits with the same regular expression as the String overload.
		String retval1 = "";
		String[] ss = tv.getText().toString().split(". ");
		if (0 < ss.length) {
			retval1 = ss[0];
		}
		// Unlike the String overload, replace removes every occurrence of the prefix, not just a
		// leading one. For example, "1. A 1. B" becomes "A B".
		final String temp = tv.getText().toString().replace(retval1 + ". ", "");
		return temp;
	}

	/**
	 * Copies the rows of myDB's bookmar_table and score_table into the tables behind db. It runs
	 * on the bookmark thread.
	 */
	public void Value_add() {
		// bookmark
		Cursor cv = myDB.rawQuery("select * from bookmar_table ", null);
		// Each ques_id is marked with bookmark value "1" in the questions table through
		// db.update_Bookmark.
		if (cv.getCount() != 0) {
			System.out.println("bookmar_table" + cv.getCount());
			for (int i = 0; i < cv.getCount(); i++) {
				cv.moveToPosition(i);
				db.update_Bookmark("questions", cv.getString(cv.getColumnIndex("ques_id")), "1");
			}
		}
		cv.close();
		// score
		Cursor cv1 = myDB.rawQuery("select * from score_table ", null);
		// Each score_table row becomes one insert into score, with its columns looked up by name.
		if (cv1.getCount() != 0) {
			System.out.println("score_table" + cv1.getCount());
			for (int i = 0; i < cv1.getCount(); i++) {
				cv1.moveToPosition(i);
				// The attended column is written as '1' for every copied row instead of being read
				// from score_table, and the id column is not copied.
				db.executeSql("insert into score (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('" + cv1.getString(cv1.getColumnIndex("sub_cat1_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat1")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat2_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat2")) + "','"
						+ cv1.getString(cv1.getColumnIndex("sub_cat3_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat3")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat4_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat4")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat5_id")) + "','" + cv1.getString(cv1.getColumnIndex("sub_cat5")) + "','"
						+ cv1.getString(cv1.getColumnIndex("totquestions")) + "','" + cv1.getString(cv1.getColumnIndex("correctans")) + "','" + cv1.getString(cv1.getColumnIndex("wrong")) + "','" + cv1.getString(cv1.getColumnIndex("skipped")) + "','" + cv1.getString(cv1.getColumnIndex("notattempt")) + "','1','" + cv1.getString(cv1.getColumnIndex("quesposition")) + "')");
			}
		}
		cv1.close();
	}

	/**
	 * Stores all five category fields and the level number as strings, so the next activity can
	 * read the current selection. Level 2 is used for a single topic and level 1 for bookmarks.
	 */
	public void sub_cat_shared_pref(Context context, int sub_cat_level) {
		SharedPreference1 mPreferences = new SharedPreference1();
		mPreferences.putString(context, "sub_cat1", sub_cat1);
		mPreferences.putString(context, "sub_cat2", sub_cat2);
		mPreferences.putString(context, "sub_cat3", sub_cat3);
		mPreferences.putString(context, "sub_cat4", sub_cat4);
		mPreferences.putString(context, "sub_cat5", sub_cat5);
		mPreferences.putString(context, "sub_cat_level", "" + sub_cat_level);
	}

	/**
	 * Adds or removes one topic's where term and count, using the list label and its "Tot Ques :
	 * N" text.
	 */
	public void checkBoxClicked(String question, String totQues, Boolean status, String sub_cat) {
		// Strips the "N. " prefix, so "2. A" becomes "A" and the term matches the topic value
		// stored in the questions table.
		String s = dotSpaceRemover(question);
		if (status) {
			// checked
			qryWhere = qryWhere + " or " + sub_cat + "='" + s + "'";
			// For example, ticking "2. A" with "Tot Ques : 10" appends " or sub_cat2='A'" to
			// qryWhere and adds 10 to totQuestions.
			totQuestions = totQuestions + Integer.parseInt(totQues.replace("Tot Ques : ", ""));
		} else {
			// not checked
			qryWhere = qryWhere.replace(" or " + sub_cat + "='" + s + "'", "");
			// Unticking removes the matching term with replace and subtracts the same count, so
			// ticking and then unticking A restores both values.
			totQuestions = totQuestions - Integer.parseInt(totQues.replace("Tot Ques : ", ""));
		}
	}

}
