/*
 * Runs a timed practice quiz over rows of the previous_questions table and shows one question at a
 * time as generated HTML in a WebView. A background task reads every row matching a WHERE clause
 * stored in preferences into parallel arrays. The UI then renders the question at questionPositon.
 * Option taps and page buttons call back into Java through JavaScript interfaces registered under
 * the same names as the page's element ids. Those callbacks record answers in per-position arrays,
 * pause briefly, then move on or finish. Finishing tallies the results into native text views. Ads
 * are loaded and shown only while the Add_remove preference is 0.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coatedmoose.customviews.SignatureView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity that owns every piece of quiz state. All per-question arrays share one index,
 * questionPositon, so they must stay aligned with the row order of the loaded cursor.
 */
public class Questions_previous extends Activity {

	/**
	 * Supplies the Add_remove int that switches ads on and the questions_type_GTorGK string. That
	 * string is pasted verbatim after WHERE in the load query, and also sent as the report
	 * subcategory.
	 */
	private SharedPreference sharedPreference;

	ImageButton btnPrevious, btnNext;
	@SuppressWarnings("deprecation")
	LinearLayout bottomMenu, bottomMenu2;
	TextView txtCorAns, txtWrongAns, txtSkipped, txtNotAttempt,
			txtTotQues;
	WebView Question;

	Cursor c;
	/**
	 * Capacity of every per-question array. The load loop writes totalQues entries, so a result
	 * with more rows than this throws inside the background task, which then treats the load as
	 * zero questions.
	 */
	public static int QUES = 10000;

	/**
	 * Parallel arrays indexed by question position. answerpos holds the 1-based number of the
	 * correct option as text, so the correct element id is "a" + answerpos, for example "a3".
	 */
	String[] quesNo, quesId, ques, option1, option2, option3,

	option4, answer, answerpos;

	Context context = this;
	DataBaseHelper db;
	Button btnCancel, btnRateUs, btnReviewAllQuestion, btnRetryAllQuestion;
	RelativeLayout relayKey, relayFormula;

	/**
	 * Holds the page HTML for the current question. The Runnable posted at the end of
	 * assignQuestionForAllMode reads this field when it runs, not when it is posted.
	 */
	String summary = "", summaryL = "";
	String tab_name = "previous_questions";

	/**
	 * qustionStr and quesIdStr keep the text and id of the question last rendered. The explanation
	 * page and the report request use them.
	 */
	String userAnswer = "", qustionStr = "", pos = "0", quesIdStr = "";

	/**
	 * Starts null for every entry via empty(). After the first answer it holds "a1" to "a4", and
	 * that value drives the red/green colouring when the page is rebuilt.
	 */
	String[] userAnswerAll = new String[QUES];
	/**
	 * Holds the sentinel "empty1" until the question is answered. donePressed reads this to tell
	 * answered from skipped questions.
	 */
	String[] userAnswerAll1 = new String[QUES];
	/**
	 * Holds the sentinel "empty" until the question is displayed, then "a" plus the correct
	 * position. A question never displayed is therefore counted as not attempted.
	 */
	String[] correctAnswerAll = new String[QUES];

	/**
	 * String flag, "yes" after results are shown. The back key, the cancel button and the
	 * countdown read it to choose between confirm, close or stop.
	 */
	String donePressed = "no";
	/**
	 * keyOrQuestion is 1 while the question-only page from key() is shown. testRetry set to 1
	 * makes the renderer mark the correct option green and lock the question. wrongQuesSeries
	 * counts the entries used in wrongQuesPos.
	 */
	int questionPositon = 0, lastQuestionPositon = 0, totalQues = 0,
			totalUserQues = 0, keyOrQuestion = 0, testRetry = 0, gloTotQues = 0,
			testWrongQues = 0, wrongQuesSeries = 0, back_pressed = 0,
			gloQuesSeries = 0;
	String btnStatus = "next";

	Dialog dialog;

	LayoutInflater inflater, inflater1, inflater3;
	/**
	 * Static container handed to the banner-ad helper in onCreate. It is assigned in onCreateFn
	 * after setContentView.
	 */
	static LinearLayout layout;
	static int addLoded = 0, addLoded1 = 0, ret = 0;
	double deviseWidth = 0, screenInches = 0;
	String repType = "", quesOpition = "", questId = "", catid = "", qid = "";
	Dialog ratedialog;
	String msg = "";
	Boolean loginStaus;
	int savedPosition;

	SignatureView signature, signature1, signature3;

	Chronometer timer;
	TextView timercountDown;
	CountDownTimer timerReverse;

	String sapp = "";
	String bodyFont = "";
	String bodyFontFamily = "";

	/**
	 * userSeenKey is zeroed by empty() and spliced into the page script. clickedFirst becomes 1
	 * once a question is answered or revealed, which blocks further answers to it. wrongQuesPos
	 * lists the positions answered wrongly.
	 */
	int userSeenKey[] = new int[QUES];
	int clickedFirst[] = new int[QUES];
	int wrongQuesPos[] = new int[QUES];

	/**
	 * Result counters. donePressed resets them and recomputes them on every finish.
	 */
	int correctAnswer = 0, wrongAnswer = 0, reviewWrongQues = 0, skipped = 0,
			notattempt = 0, oldQuesPos = 0;

	public static int isFirst = 0;

	/**
	 * String preferences read here include savedPosition, fontSize, sub_cat1, usertime and
	 * random_array_value1. savedPosition and fontSize are parsed as integers, so they must hold
	 * numeric text.
	 */
	SharedPreference1 mPreferences = new SharedPreference1();
	
	/**
	 * Sets up a full-screen window. From API 11 it sets FLAG_SECURE, which blocks screenshots and
	 * non-secure displays. It then builds the screen and starts loading through onCreateFn.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content view is set, and setContentView
		// happens later inside onCreateFn.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= 11) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
		db = new DataBaseHelper(this);
		sharedPreference = new SharedPreference();

		onCreateFn();

		// The banner is attached only after onCreateFn, because the static layout field it is
		// given is assigned there.
		if(sharedPreference.getInt(getApplicationContext(),"Add_remove")==0)
		{
			fbads.fbadss_shaow(this, layout);
		}		

	}

	/**
	 * Created only when ads are enabled. Every later use is wrapped in the same Add_remove check,
	 * so the field may stay null when ads are off.
	 */
	InterstitialAd interstitialAd_click;

	/**
	 * Releases the banner view that the ad helper keeps in a static field.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (fbads.adVieww != null) {
			fbads.adVieww.destroy();
		}
	}

	/**
	 * One shared field for every delay thread. Each new delay overwrites the reference, so the
	 * stop call inside a thread acts on whichever thread was started last.
	 */
	Thread checkUpdate;
	
	/**
	 * Order matters here. intializeActivity finds the WebView and buttons that
	 * intializeQusetionOptionButtons then wires, and the load task starts last. Its onPostExecute
	 * renders the first page.
	 */
	public void onCreateFn() {

		// The interstitial is requested up front so that it may already be loaded when donePressed
		// or donePressedBack tries to show it.
		if(sharedPreference.getInt(getApplicationContext(), "Add_remove")==0)
		{
			interstitialAd_click = new InterstitialAd(this);

		interstitialAd_click.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);

	 
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd_click.loadAd(adRequest); 
		}

		// Records that practice mode has been opened, for other screens that read the same
		// preference.
		mPreferences.putString(this, "pracitcemodeattended", "yes");

		setContentView(R.layout.questions_prev);

		layout = (LinearLayout) findViewById(R.id.addview);

		relayKey = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutFormula);
		relayFormula = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutKey);

		intializeActivity();
		intializeQusetionOptionButtons();

		btnReviewAllQuestion.setVisibility(View.GONE);
		btnRetryAllQuestion.setVisibility(View.GONE);

		// Database reading runs off the UI thread. Until onPostExecute runs, the question arrays
		// are null, and any render attempt throws.
		new BackgroundLodingQuestions().execute();

	}

	/**
	 * Parses savedPosition, which throws NumberFormatException if the preference is not numeric
	 * text. It registers the JavaScript bridges on the WebView and wires the rate, review and
	 * retry buttons.
	 */
	private void intializeQusetionOptionButtons() {

		savedPosition = Integer.parseInt(mPreferences.getString(this,
				"savedPosition"));

		Question.getSettings().setJavaScriptEnabled(true);
		WebSettings ws = Question.getSettings();
		ws.setJavaScriptEnabled(true);
		
		// Each name registered here becomes a global object in the page. Generated HTML such as
		// onclick='goto.performClick();' or option1() therefore lands in web_click's callback with
		// that action.
		web_click(Question,"goto");
		web_click(Question,"settings");		
		web_click(Question,"next");
		web_click(Question,"report");
		web_click(Question,"rate");
		web_click(Question,"watsapp");
		web_click(Question,"a4");
		web_click(Question,"a3");
		web_click(Question,"a2");
		web_click(Question,"a1");

		btnRateUs = (Button) findViewById(R.id.txtRateUs);
		btnRateUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				rateUsDialog();

			}
		});

		btnReviewAllQuestion = (Button) findViewById(R.id.txtReviewAllTheQues);
		btnReviewAllQuestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restarts the chronometer from zero before replaying. timer is assigned only in
				// onPostExecute, so a tap before loading finishes throws.
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				btnReviewAllQuestion();
			}
		});

		btnRetryAllQuestion = (Button) findViewById(R.id.txtRetryAllTheQues);
		btnRetryAllQuestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				btnRetryAllQuestion();

			}
		});
	}

	/**
	 * Asks for a question number in a full-screen dialog. Utils.goToIndex turns the text into an
	 * index, and a negative result counts as invalid. The index is accepted only below totalQues:
	 * with 50 questions, 49 is rendered and 50 gets the range toast.
	 */
	public void goToQues() {

		// The bundled font is applied to the label and the Go button text set below.
		Typeface tf1 = Typeface.createFromAsset(context.getAssets(),
				"baamini.ttf");

		final Dialog gotoDialog;

		gotoDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		gotoDialog.setContentView(R.layout.gotoques);
		gotoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		Button btnGoTo = (Button) gotoDialog.findViewById(R.id.btnGo);
		TextView txtContent = (TextView) gotoDialog.findViewById(R.id.txtContent);

		final EditText editTextGo = (EditText) gotoDialog
				.findViewById(R.id.editTextGo);

		txtContent.setText("ve;j Nfs;tpf;F ePq;fs; nry;y Ntz;Lk;");
		txtContent.setTypeface(tf1);

		btnGoTo.setText("nry;y");
		btnGoTo.setTypeface(tf1);

		btnGoTo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Blank or space-only input is rejected before any parsing is attempted.
				if (editTextGo.getText().toString().trim().equals("")) {
					Utils.toast_center(Questions_previous.this,"Please enter question no");
				} else {
					int go = Utils.goToIndex(editTextGo.getText().toString());
					if (go < 0) {
						Utils.toast_center(Questions_previous.this,"You can go from 1 to "
								+ totalQues + " questions only");
					} else {
						if (totalQues > go) {
							questionPositon = go;
							assignQuestionForAllMode();
							gotoDialog.dismiss();
						} else {
							Utils.toast_center(Questions_previous.this,"You can go from 1 to "
									+ totalQues + " questions only");
						}
					}
				}
			}
		});

		gotoDialog.show();
	}

	/**
	 * Called from the "next" bridge that the 50:50 script fires after revealing the answer. It
	 * waits 2500 ms on a worker thread, then advances one question and re-enables navigation on
	 * the UI thread.
	 */
	public void threadNexFormViewAnswer() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						nextBtnPressed();
						bottomMenuEnabled(true);
					}
				};
				runOnUiThread(runnable);
			}
		};

		checkUpdate = new Thread() {
			public void run() {
				try {
					// The pause leaves the red/green reveal on screen before the page is replaced.
					Thread.sleep(2500);
					// Any exception from this call is caught below, so the message that triggers
					// the advance is still sent.
					checkUpdate.stop();
				} catch (Exception e) {
				}

				handler.sendEmptyMessage(0);
			}
		};

		checkUpdate.start();
	}

	/**
	 * Shows a full-screen rating prompt. Yes opens RateUs only when a network is connected, after
	 * storing "Questions" as the origin of the request, and otherwise shows a toast.
	 */
	public void rateUsDialog() {
		Typeface tf1 = Typeface.createFromAsset(context.getAssets(),
				"baamini.ttf");
		 final Dialog dialogs;
		dialogs = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialogs.setContentView(R.layout.rate);

		dialogs.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		TextView tvTitle = (TextView) dialogs.findViewById(R.id.tvTitle);
		tvTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");

		TextView no_but = (TextView) dialogs.findViewById(R.id.no_but);
		TextView yes_but = (TextView) dialogs.findViewById(R.id.yes_but);

		tvTitle.setTypeface(tf1);
		no_but.setTypeface(tf1);
		yes_but.setTypeface(tf1);

		no_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogs.dismiss();
			}
		});

		yes_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogs.dismiss();

				if (isNetworkAvailable()) {
					mPreferences.putString(Questions_previous.this,
							"ratedRequesFrom", "Questions");

					Intent i = new Intent(Questions_previous.this,
							RateUs.class);
					startActivity(i);
				} else {
					Utils.toast_center(Questions_previous.this,"Hey buddy, connect to the network");
				}

			}
		});

		dialogs.show();
	}

	/**
	 * Replays the quiz in review mode. Setting every clickedFirst to 1 lets the renderer show
	 * recorded answers in colour, testRetry 1 marks each correct option green, and the replay
	 * starts again at question 0.
	 */
	public void btnReviewAllQuestion() {
		emptyRetryReview(1);
		bottomMenu2.setVisibility(View.INVISIBLE);
		Question.setVisibility(View.VISIBLE);
		donePressed = "no";
		// reviewWrongQues is only set in this code, so it only flags that review mode was entered.
		reviewWrongQues = 1;
		try {
			bottomMenuEnabled(true);
		} catch (Exception e) {
		}
		try {
			bottomMenu.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		testRetry = 1;
		questionPositon = 0;
		assignQuestionForAllMode();
	}

	/**
	 * Replays the quiz for a fresh attempt. testRetry 0 and clickedFirst cleared to 0 render every
	 * option white and make each question answerable again, and a new answer overwrites the stored
	 * one.
	 */
	public void btnRetryAllQuestion() {

		bottomMenu2.setVisibility(View.INVISIBLE);
		Question.setVisibility(View.VISIBLE);
		donePressed = "no";
		try {
			bottomMenuEnabled(true);
			bottomMenu.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

		testRetry = 0;
		questionPositon = 0;
		emptyRetryReview(0);
		assignQuestionForAllMode();
	}

	/**
	 * Fills the whole QUES-sized clickedFirst array, not just totalQues entries, so leftover flags
	 * past the loaded questions are also reset.
	 */
	public void emptyRetryReview(int value) {

		for (int i = 0; i < QUES; i++) {
			clickedFirst[i] = value;
		}
	}

	/**
	 * Runs on the background thread. It queries previous_questions with the stored WHERE clause,
	 * which must be a valid SQL condition, and copies each row into freshly allocated arrays.
	 * Cursor and database are closed at the end, and a failure leaves totalQues as the background
	 * task sets it.
	 */
	private void assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode() {
		db = new DataBaseHelper(this);

		String qry = "select * from "+tab_name+" where "+sharedPreference.getString(getApplicationContext(),"questions_type_GTorGK");
		c = db.getQry(qry);

		System.out.println(qry);
		// totalQues is taken from the cursor count. Zero rows make onPostExecute close the
		// activity with a toast.
		totalQues = c.getCount();
		// Reallocating the arrays here drops any earlier load's contents, including the positions
		// recorded as wrong.
		wrongQuesPos = new int[QUES];

		quesNo = new String[QUES];
		quesId = new String[QUES];
		ques = new String[QUES];
		option1 = new String[QUES];
		option2 = new String[QUES];
		option3 = new String[QUES];
		option4 = new String[QUES];
		answer = new String[QUES];
		answerpos = new String[QUES];


		for (int i = 0; i < totalQues; i++) {

			c.moveToPosition(i);

			// Display numbers are 1-based text, so row 0 becomes "1".
			quesNo[i] = "" + (i + 1);
			quesId[i] = c.getString(c.getColumnIndex("ques_id"));
			ques[i] = c.getString(c.getColumnIndex("ques"));
			option1[i] = c.getString(c.getColumnIndex("opt1"));
			option2[i] = c.getString(c.getColumnIndex("opt2"));
			option3[i] = c.getString(c.getColumnIndex("opt3"));
			option4[i] = c.getString(c.getColumnIndex("opt4"));
			answer[i] = c.getString(c.getColumnIndex("ans"));
			answerpos[i] = c.getString(c.getColumnIndex("ans_pos"));

		}

		c.close();
		db.close();
	}

	/**
	 * Writes one string preference with commit(), which blocks until the value is written to
	 * storage.
	 */
	public static void sharedPrefAdd(String one, String two,
			SharedPreferences mPreferences) {
		SharedPreferences.Editor editor;
		editor = mPreferences.edit();
		editor.putString(one, two);
		editor.commit();
	}

	/**
	 * Re-renders on every resume, for example after the font settings screen, so a new fontSize
	 * takes effect. On the first resume the load task is usually still running, and the resulting
	 * exception is swallowed.
	 */
	@Override
	protected void onResume() {
		try {
			assignQuestionForAllMode();
		} catch (Exception e) {
		}
		super.onResume();
	}

	/**
	 * Rebuilds the entire page for questionPositon. The page holds the head styles and scripts, a
	 * progress bar with an n/total label, the question, four option rows with a colour class per
	 * option, and report, 50:50 and Go to buttons. It also records the correct answer id for
	 * scoring and loads the page through a posted Runnable.
	 */
	private void assignQuestionForAllMode() {

		bodyFont();

		int questionSeries = questionPositon;

		try {
			btnCancel.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
		lastQuestionPositon = questionSeries;
		totalUserQues = totalQues;

		// pos stays "0" on the last question, which also stores that position in oldQuesPos. Any
		// other question stores its index in pos.
		pos = "0";

		if (questionSeries + 1 == totalQues) {
			oldQuesPos = questionPositon;
		} else {
			pos = "" + questionPositon;
		}

		try {

			// Relative links such as editedcss.css resolve against the base URL given to
			// loadDataWithBaseURL, the questionfiles asset folder.
			summary = "<!DOCTYPE html> <html> <head> " + bodyFont
					+ " <link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";
			// option1() to option4() forward page clicks to the Java bridges a1 to a4.
			summary = summary
					+ "<script language=\"javascript\"> function option1() { a1.performClick();  } function option2(){ a2.performClick();  } function option3(){ a3.performClick();  } function option4(){ a4.performClick();  } function doneFn(){ done.performClick();  } </script>";

			String te = "";
			te = te
					+ " <script> curAns= 'a"
					+ answerpos[questionPositon]
					+ "'; cnt=0; ifanse=0; ifanse2=0; function myFunction() { if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = "
					+ answerpos[questionPositon]
					+ "; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; } "
					+ " temp1 = 'a' + ifanse;"
					+ " temp2 = 'a' + ifanse2;"
					+ " document.getElementById(temp1).className = 'myButtonRed animated pulse';"
					+ " document.getElementById(temp2).className = 'myButtonRed animated pulse'; }else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse';}  cnt++;} </script>";
			// 50:50 script. On the first press it draws random option numbers 1 to 4 until it has
			// two that differ from the answer and from each other, then hides both. For answer 3
			// it might draw 1, then reject 3 and 1 before settling on 4, hiding a1 and a4. The
			// second press colours all four red, turns the correct one green and calls
			// next.performClick().
			te = " <script> curAns= 'a" + answerpos[questionPositon]
					+ "'; cnt=0; ifanse=0; ifanse2=0; function myFunction() { if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = "+answerpos[questionPositon]+"; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; }  temp1 = 'a' + ifanse; temp2 = 'a' + ifanse2; var but1 = document.getElementById(temp1); but1.className = 'myButtonRed animated pulse'; var but2 = document.getElementById(temp2); but2.className = 'myButtonRed animated pulse'; but1.style.display = 'none'; but2.style.display = 'none';}else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse'; var elem = document.getElementById('fifty'); elem.value = ' Next '; next.performClick();}  cnt++;} </script>";
			summary = summary
					+ te;
			// Per-option click script. It colours only when no option already carries a plain red
			// or green class and userSeenKey is 0: the clicked option turns red, then the correct
			// one is overwritten green. The onclick calls myfunction before optionN(), so
			// colouring happens before the Java side records the answer.
			summary = summary
					+ "<script> function myfunction(str,id){ if((document.getElementById('a1').className=='myButtonRed')||(document.getElementById('a2').className=='myButtonRed')||(document.getElementById('a3').className=='myButtonRed')||(document.getElementById('a4').className=='myButtonRed')||(document.getElementById('a1').className=='myButtonGreen')||(document.getElementById('a2').className=='myButtonGreen')||(document.getElementById('a3').className=='myButtonGreen')||(document.getElementById('a4').className=='myButtonGreen')){ }else{ if("
					+ userSeenKey[questionPositon]
					+ "=='0'){ document.getElementById(id).className = 'myButtonRed'; if("
					+ answerpos[questionPositon]
					+ "=='1'){ document.getElementById('a1').className = 'myButtonGreen animated pulse'; }if("
					+ answerpos[questionPositon]
					+ "=='2'){ document.getElementById('a2').className = 'myButtonGreen animated pulse'; }if("
					+ answerpos[questionPositon]
					+ "=='3'){ document.getElementById('a3').className = 'myButtonGreen animated pulse'; }if("
					+ answerpos[questionPositon]
					+ "=='4'){ document.getElementById('a4').className = 'myButtonGreen animated pulse'; } } } } </script>";
		} catch (Exception e) {
		}

		// The last question shows the done image on the next button and question 0 uses the
		// alternate previous image.
		try {
			if (questionSeries == totalQues - 1) {
				btnNext.setBackgroundResource(R.drawable.bt_done);
			} else {
				btnNext.setBackgroundResource(R.drawable.bt_next);
			}
			if (questionSeries == 0) {
				btnPrevious.setBackgroundResource(R.drawable.bt_previous1);
			} else {
				btnPrevious.setBackgroundResource(R.drawable.bt_previous);
			}
		} catch (Exception e) {
		}

		gloTotQues = totalQues;

		// Progress percentage for the bar width. Index 4 of 20 gives (5 / 20) * 100 = 25.0,
		// written into the page as width:25.0%.
		double per = ((double) (questionSeries + 1) / (double) totalQues) * 100;

		// Settings and footer buttons use 3 px less than the stored font size, so 18 becomes 15.
		int temp1 = Integer.parseInt(mPreferences.getString(this, "fontSize"));
		temp1 = temp1 - 3;
		gloQuesSeries = questionSeries;
		summary = summary
				+ "<body class='bodyback'><input type='button' style='margin-top: -.1cm; float: right; font-size: "
				+ temp1
				+ "px;' onclick='settings.performClick();' id='fontsetting' class='inviteButton' value='Settings'></input>&nbsp;"
				+ "<br><br>"
				+ bodyFontFamily
				+ " <abc class=''> <table width='100%' style='margin-top:0px;' class='' border=0> <tr> <text class=''> &nbsp;"
				+ "</text> <td class='' width=200px > <div id='progress' class='progress1' style='margin-top:6px;'> <div id='bar1' style='width:"
				+ per
				+ "%'></div> </td> <td align='center' class=''> &nbsp;<text align='center' class='questions'>"
				+ (questionSeries + 1)
				+ "/"
				+ totalQues
				+ "</text></div> </td><!-- <td align='center' class=newStyle  onclick='doneFn();'> Done </td>--> </tr> </table> </html>";

		String[] optionHead = { "A.", "B.", "C.", "D." };
		String[] optionClcik = { "option1()", "option2()", "option3()",
				"option4()" };

		// count options that carry their own stylesheet
		int optionSize = 0;
		
		for (int j = 2; j < 6; j++) {

			if (j == 2) {
				if (option1[questionPositon].contains("editedcss.css")) {
					optionSize++;
				}
			} else if (j == 3) {
				if (option2[questionPositon].contains("editedcss.css")) {
					optionSize++;
				}
			} else if (j == 4) {
				if (option3[questionPositon].contains("editedcss.css")) {
					optionSize++;
				}
			} else if (j == 5) {
				if (option4[questionPositon].contains("editedcss.css")) {
					optionSize++;
				}
			}
		}

		Boolean poruthuga = true;
		poruthuga = false;

		// Kept in a field so that key() and the report request use the text of the question
		// currently shown.
		qustionStr = ques[questionPositon];

		// Step 0 writes the question and step 1 writes nothing. Steps 2 to 5 write options A to D
		// with element id a(j-1). For j = 3 that is id a2 with header "B." and onclick
		// myfunction(2,this.id); option2().
		for (int j = 0; j < 6; j++) {
			if (j == 0) {
				summary = summary + " <div class=book>" + qustionStr;
			} else if (j == 1) {

			} else {
				String subSummary = "", test = "";
				try {
					// A recorded answer on this option is green if it is correct and red
					// otherwise. The correct option is then forced green. An unanswered question
					// has a null entry, and equals on null throws, so the catch falls back to
					// white.
					subSummary = "myButtonWhite";
					if (userAnswerAll[questionPositon].equals("a" + (j - 1))) {
						if (userAnswerAll[questionPositon]
								.equals("a" + answerpos[questionPositon])) {
							subSummary = "myButtonGreen";
						} else {
							subSummary = "myButtonRed";
						}
					}
					if (answerpos[questionPositon].equals("" + (j - 1))) {
						subSummary = "myButtonGreen";

					}
				} catch (Exception e) {
					subSummary = "myButtonWhite";
				}
				// After finishing, or in review, the correct option is shown green, and
				// clickedFirst is set so the question can no longer be answered.
				if(testRetry == 1){
					if (answerpos[questionPositon].equals("" + (j - 1))) {
						clickedFirst[questionPositon] = 1;
						subSummary = "myButtonGreen";
					}
					
				}
				  
				// Any question not yet answered or revealed is drawn all white, which hides the
				// colours above during a retry.
				if (clickedFirst[questionPositon] == 0) {
					subSummary = "myButtonWhite";
				}
				// Options A and C enter from the right, B and D from the left.
				String animate = "\"animated bounceInLeft\"";
				if (j == 2 || j == 4) {
					animate = "\"animated bounceInRight\"";
				}
				String margin = "";
				if (optionSize == 4) {
					margin = getResources().getString(R.string.margin_top4);
				} else if (optionSize == 2) {
					margin = getResources().getString(R.string.margin_top3);
				} else if (optionSize == 1) {
					margin = getResources().getString(R.string.margin_top2);
				} else {
					margin = getResources().getString(R.string.margin_top1);
				}
				margin = getResources().getString(R.string.margin_top3);
				String tempOption = "",strPoruthuga="";

				if (j == 2) {
					tempOption = option1[questionPositon];
				} else if (j == 3) {
					tempOption = option2[questionPositon];
				} else if (j == 4) {
					tempOption = option3[questionPositon];
				} else if (j == 5) {
					tempOption = option4[questionPositon];
				}

				// One table row per option. The clickable div's id a1 to a4 matches both the
				// bridge names and the ids the page scripts recolour.
				test = "</div><div><table broder=1 align=center style='width:90%; "
						+ margin
						+ "'>"
						+ strPoruthuga
						+ "<tr style=width:100% class="
						+ animate
						+ "><td  style=width:10%><div class=myButtonWhite style=width:20%>"
						+ optionHead[j - 2]
						+ "</div></td><td style=width:90% ><div id='a"
						+ (j - 1)
						+ "' onclick='myfunction("
						+ (j - 1)
						+ ",this.id); "
						+ optionClcik[j - 2]
						+ ";' style=width:74% align=left class=\""
						+ subSummary
						+ "\">"
						+ bodyFontFamily
						+ tempOption
						+ "</div></td></tr></table>";
				summary = summary + test;
			}
		}

		// Kept so the report thread can send the id of the question on screen.
		quesIdStr = quesId[questionPositon];

		// The button's id 'fifty' is the element the 50:50 script relabels on each press.
		String fifty_fifty = "&nbsp;<input type='button' style='font-size: "
				+ temp1
				+ "px;' onclick='myFunction();' id='fifty' class='inviteButton animated bounceInUp' value='50 : 50'></input>";

		if (poruthuga) {
			summary = summary
					+ "<p align='center'> &nbsp;<button type='button' style='font-size: "
					+ temp1
					+ "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button>"
					+ fifty_fifty
					+ "<br><br><input type='button' style='font-size: "
					+ temp1
					+ "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input>"
					+ "</p><br><br><br><br><br><br></div></body>";

		} else {
			// Footer: the report button calls the report bridge, which opens repot_Ques, followed
			// by the 50:50 and Go to buttons.
			summary = summary
					+ "<p align='center'> &nbsp;<button type='button' style='font-size: "
					+ temp1
					+ "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button><br><br>"
					+ fifty_fifty
					+ " <input type='button' style='font-size: "+temp1+"px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input>"
					+ "</p><br><br><br><br><br><br></div></body>";
		}

		// Storing the correct id is what marks the question as displayed. donePressed counts
		// entries still holding "empty" as not attempted.
		correctAnswerAll[questionPositon] = "a" + answerpos[questionPositon];

		// Posting defers the load to the WebView's UI-thread queue, which lets this method be
		// reached from a background thread. It also means the summary field is read when the
		// Runnable runs.
		Question.post(new Runnable() {

			@Override
			public void run() {
				Question.loadDataWithBaseURL(
						"file:///android_asset/questionfiles/", summary,
						"text/html", "utf-8", null);
			}
		});

		System.out.println("-----------question assigned");

		questionPositon = questionSeries;

	}

	/**
	 * Shows the warning layout sized to the screen. Widths up to 400 px wrap the content and wider
	 * screens get a fixed 450 px: 720 px gives 450, 320 gives wrap. The 240 px check repeats the
	 * wrap for sizes the first branch already covers.
	 */
	public void customMessageDialog() {
		dialog = new Dialog(this, R.style.AppTheme);
		dialog.setContentView(R.layout.warning_dialogue);
		dialog.setCanceledOnTouchOutside(true);

		Button now = (Button) dialog.findViewById(R.id.eulaok);
		now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int dis_width = displaymetrics.widthPixels;
		Log.d("LAYOUT WIDTH", "" + dis_width);
		if (dis_width <= 400) {
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		} else {

			dialog.getWindow().setLayout(450, LayoutParams.WRAP_CONTENT);
		}
		if (dis_width <= 240) {
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}

	/**
	 * Rebuilds the CSS snippet from the stored fontSize and declares the Bamini font from the
	 * bundled asset. Every page builder embeds bodyFont and bodyFontFamily, so this must run
	 * before a page is built.
	 */
	public void bodyFont() { 

		bodyFontFamily = " <font face='Bamini' > ";

		bodyFont = "<style> body { font-size:"
				+ mPreferences.getString(this, "fontSize")
				+ "px; } table { font-size:"
				+ mPreferences.getString(this, "fontSize")
				+ "px; font-family:'Bamini';}</style>"

				+ "<style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style><link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";
	}

	/**
	 * Finds the WebView, navigation and summary views, sets their initial visibility and wires the
	 * previous, next and cancel buttons. It ends by clearing all answer state.
	 */
	private void intializeActivity() {

		bodyFont();

		Question = (WebView) findViewById(R.id.webView1);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		double x = 0, y = 0;
		double density = dm.density;

		// Pixels divided by density times 160 approximate inches. A 1080 by 1920 screen at density
		// 3 gives 2.25 and 4.0 inches, so the diagonal is sqrt(5.0625 + 16) ≈ 4.59.
		x = Math.pow(dm.widthPixels / (density * 160), 2);
		y = Math.pow(dm.heightPixels / (density * 160), 2);
		deviseWidth = dm.widthPixels - 80;
		screenInches = Math.sqrt(x + y);
		System.out.println("Inches-----------------" + screenInches);

		btnPrevious = (ImageButton) findViewById(R.id.previous);
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back_pressed = 1;

				btnStatus = "previous";
				try {
					signature1.clearSignature();
				} catch (Exception e) {
				}
				keyOrQuestion = 0;

				// Question 0 cannot go back, so a toast is shown instead of a render.
				if (questionPositon == 0) {
					Utils.toast_center(Questions_previous.this,
							"Can not move previous question");
				} else {
					questionPositon--;
					assignQuestionForAllMode();
				}
			}
		});

		// ---action buttons------------------

		txtCorAns = (TextView) findViewById(R.id.txtCorAns);
		txtWrongAns = (TextView) findViewById(R.id.txtWrongAns);
		txtSkipped = (TextView) findViewById(R.id.txtSkipped);
		txtNotAttempt = (TextView) findViewById(R.id.txtNotAttempt);
		txtTotQues = (TextView) findViewById(R.id.txtTotQues);

		btnCancel = (Button) findViewById(R.id.btnCancel);

		ImageButton btnNotes = (ImageButton) findViewById(R.id.notes);
		ImageButton btnKey = (ImageButton) findViewById(R.id.key);

		bottomMenu = (LinearLayout) findViewById(R.id.bottomMenu);
		bottomMenu2 = (LinearLayout) findViewById(R.id.bottomMenu2);

		// The summary panel starts hidden and the WebView visible. donePressed swaps the two, and
		// the review and retry actions swap them back.
		bottomMenu2.setVisibility(View.INVISIBLE);
		Question.setVisibility(View.VISIBLE);
		btnNotes.setVisibility(View.GONE);
		btnKey.setVisibility(View.GONE);

		// After finishing, cancel leaves the activity. Otherwise it leaves the question-only page
		// and re-renders the question.
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (donePressed.equals("yes")) {

					donePressedBack();

				} else {
					keyOrQuestion = 0;
					assignQuestionForAllMode();
				}

			}
		});

		btnNext = (ImageButton) findViewById(R.id.next);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextBtnPressed();

			}
		});

		
		
		ImageButton formula = (ImageButton) findViewById(R.id.formula);
		formula.setVisibility(View.GONE);
		// The formula panel is shown only when the stored sub_cat1 equals this exact value. The
		// same comparison picks the answer flow in optionOnClick and the styling in key().
		if(mPreferences.getString(Questions_previous.this,"sub_cat1").equals("jpwdha;T"))
		{
			relayFormula.setVisibility(View.VISIBLE);
		}
		

		db = new DataBaseHelper(this);

		ImageButton note = (ImageButton) findViewById(R.id.bookmark);
		
		note.setVisibility(View.GONE);


		// Puts every per-question array back into its unanswered state before the first render.
		empty();
	}

	/**
	 * Moves one question forward and renders it. On the last position it finishes the quiz: with
	 * 10 questions, position 9 calls donePressed.
	 */
	public void nextBtnPressed() {
		back_pressed = 0;

		btnStatus = "next";
		try {
			signature1.clearSignature();
		} catch (Exception e) {
		}
		keyOrQuestion = 0;

		if (questionPositon != totalQues - 1) {
			questionPositon++;
			assignQuestionForAllMode();
		} else {
			donePressed();
		}
	}

	/**
	 * Builds the report dialog. The radio buttons set repType to WQues, WAns, WExp or Oth, with
	 * WQues as the default. Send needs non-empty text and a connected network, then posts the
	 * report on a new thread and closes the dialog with a thank-you toast right away, without
	 * waiting for the reply.
	 */
	public void repot_Ques() {
		

		ratedialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		ratedialog.setContentView(R.layout.report_question);

		ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		RadioButton repWrongQues = (RadioButton) ratedialog
				.findViewById(R.id.radioButton1);
		RadioButton repWronAnser = (RadioButton) ratedialog
				.findViewById(R.id.radioButton2);
		RadioButton repWronExp = (RadioButton) ratedialog
				.findViewById(R.id.radioButton3);
		RadioButton repOth = (RadioButton) ratedialog
				.findViewById(R.id.radioButton4);

		final EditText editText1 = (EditText) ratedialog
				.findViewById(R.id.editText1);
		Button button1 = (Button) ratedialog.findViewById(R.id.button1);

		editText1.setText("");

		repType = "WQues";
		repWrongQues
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							repType = "WQues";

						}
					}
				});

		repWronAnser
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							repType = "WAns";

						}
					}
				});

		repWronExp
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {

							repType = "WExp";
						}
					}
				});

		repOth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					repType = "Oth";
				}
			}
		});
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (editText1.getText().toString().length() != 0) {
					if (isNetworkAvailable()) {

						// ------------thread-----------------

						final Handler handler = new Handler() {
							public void handleMessage(Message msg) {
								Runnable runnable = new Runnable() {
									@Override
									public void run() {

									}
								};
								runOnUiThread(runnable); 
							}
						};

						// The HTTP call runs on its own thread because it blocks, and Android
						// forbids network calls on the main thread. Any failure is swallowed.
						checkUpdate = new Thread() {
							public void run() {
								try {
									reportWrongQuesionToBrinoriaServer(
											editText1.getText().toString(),
											repType);
								} catch (Exception e) {
								}

								handler.sendEmptyMessage(0);
							}
						};

						checkUpdate.start();

						// ------------thread-----------------

						ratedialog.dismiss();
						Utils.toast_center(Questions_previous.this,"Report sent, Thank you..");
					} else {
						Utils.toast_center(Questions_previous.this,"No internet connection");
					}
				} else {
					Utils.toast_center(Questions_previous.this,"Please enter your Queries");
				}
			}
		});

		ratedialog.show();
	}

	/**
	 * Sends one blocking form POST. It carries the app's short name, the report type, a fixed main
	 * category, the stored WHERE clause as subcategory, the question id, the URL-encoded remark,
	 * the user's email, the question text wrapped in a font tag and the app version. Response
	 * lines go to the log, and the connection manager is shut down in finally on both success and
	 * IOException.
	 */
	public void reportWrongQuesionToBrinoriaServer(final String remark,
			final String repType) {

		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.reports.example/apps/reportbug.php");

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

			String email = Utils.email_get(this);

			PackageInfo pInfo = null;
			try {
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {

			}

			System.out.println("type : " + Utils.appShortName);
			System.out.println("rtype : " + repType);
			System.out.println("remark : " + remark);
			System.out.println("qid : " + quesIdStr);
			System.out.println("email : " + email);
			System.out.println("ques : " + qustionStr);
			System.out.println("vcode : " + pInfo.versionCode);
			System.out.println("vname : " + pInfo.versionName);
 


			// The remark is URL-encoded here, before being added as a form field.
			String finalString = URLEncoder.encode(remark, "UTF-8");
			System.out.println("Message-----/" + remark);

			nameValuePairs.add(new BasicNameValuePair("type",
					Utils.appShortName));
			nameValuePairs.add(new BasicNameValuePair("rtype", repType));
			nameValuePairs.add(new BasicNameValuePair("maincat", "model_quess"));
			nameValuePairs.add(new BasicNameValuePair("subcat", sharedPreference.getString(getApplicationContext(), "questions_type_GTorGK")));
			nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
			nameValuePairs.add(new BasicNameValuePair("remark", finalString));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("ques", "<font face='bamini'>"+qustionStr +"</font>"));
			nameValuePairs.add(new BasicNameValuePair("vcode", ""
					+ pInfo.versionCode));
			nameValuePairs.add(new BasicNameValuePair("vname", ""
					+ pInfo.versionName));

			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = client.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));

			String line = "";
			while ((line = rd.readLine()) != null) {
				Log.e("HttpResponse", line);
			}
			rd.close();
		} catch (IOException e) {

		} finally {
			client.getConnectionManager().shutdown();
		}

	}

	/**
	 * Resets the sentinels donePressed relies on: "empty" for not displayed, "empty1" for not
	 * answered, 0 for the two flags and null for the recorded answer.
	 */
	public void empty() {
		for (int i = 0; i < QUES; i++) {
			correctAnswerAll[i] = "empty";
			userAnswerAll1[i] = "empty1";
			userSeenKey[i] = 0;
			clickedFirst[i] = 0;

			userAnswerAll[i] = null;
		}

	}

	/**
	 * Toggles between a page showing only the question text and the normal question page, using
	 * keyOrQuestion. For the sub_cat1 value checked here, the Bamini family is stripped from the
	 * table style. Showing the page also reveals the cancel button so the user can return.
	 */
	public void key(int optionStatus) {
		if (keyOrQuestion == 0) {
			btnCancel.setVisibility(View.VISIBLE);

			String bodyFont1 = "";
			
			if(mPreferences.getString(Questions_previous.this,"sub_cat1").equals("jpwdha;T"))
			{
				bodyFont1 = bodyFont.replace("font-family:'Bamini';}</style>",
				
				"}</style>");
				
			}

			String explanation = "<html> <head>"
					+ bodyFont1
					+ " <link rel='stylesheet' href='animate.css'> <link href=editedcss.css type=text/css rel=stylesheet media=screen /> </head> <script> </script> <body> "+bodyFontFamily+" <p class='book animated bounceInUp'>"
					+ qustionStr
					+ "</p> <p class='animated rotateIn'></p><br><br><br><br><br><br> </body> </html> ";

			Question.loadDataWithBaseURL("file:///android_asset/questionfiles/",
					explanation, "text/html", "utf-8", null);
			System.out.println("exp : " + explanation);

			keyOrQuestion = 1;
		} else {
			assignQuestionForAllMode();
			keyOrQuestion = 0;

		}

	}

	/**
	 * Offers to resume at a given position. The positive button renders that question, and the
	 * negative one only closes the dialog and records the current position in oldQuesPos.
	 */
	public void alertGoToPreviouslyAttendedQues(final int questionPos) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage("Practice already started")
				.setCancelable(true)
				.setNegativeButton("Go to 1st ques",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								oldQuesPos = questionPositon;
							}
						})
				.setPositiveButton("Go back to ques " + (questionPos + 1),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								questionPositon = questionPos;
								assignQuestionForAllMode();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connec.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Confirms finishing. The button labelled "No" is registered as the positive one and just
	 * cancels. "Yes" is the negative one and re-enables navigation before tallying results.
	 */
	public void alert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage("Do you want to finish?")
				.setCancelable(true)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.setNegativeButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								bottomMenuEnabled(true);

								donePressed();

							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}

	/**
	 * Ends the attempt. It swaps to the summary panel, stops the chronometer, locks every question
	 * through testRetry, shows the interstitial if one is ready and requests the next, counts the
	 * results and writes them into the text views.
	 */
	public void donePressed() {

		try {
			bottomMenu2.setVisibility(View.VISIBLE);
			Question.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}

		try {
			timer.stop();
		} catch (Exception e) {
		}

		testRetry = 1;

		donePressed = "yes";
		if(sharedPreference.getInt(getApplicationContext(), "Add_remove")==0)
		{
		if (interstitialAd_click.isLoaded()) {
			interstitialAd_click.show();
		}

		// A new request is made after each show attempt, so another interstitial can be ready for
		// the next finish or exit.
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd_click.loadAd(adRequest); 
		}

		try {
			bottomMenu.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}

		String snow, s, buttonHtmlStr, result, s1, br;
		correctAnswer = 0;
		wrongAnswer = 0;
		skipped = 0;
		notattempt = 0;

		// Order of the tests matters. "a2" against "a2" is correct. A question never displayed
		// still holds "empty" and counts as not attempted. One displayed but unanswered holds
		// "empty1" and counts as skipped. Anything else is wrong.
		for (int i = 0; i < totalQues; i++) {
			if (correctAnswerAll[i].equals(userAnswerAll1[i])) {
				correctAnswer++;
			} else if (correctAnswerAll[i].equals("empty")) {
				notattempt++;
			} else if (userAnswerAll1[i].equals("empty1")) {
				skipped++;
			} else {
				wrongAnswer++;
			}
		}

		db.close();

		snow = "<script src='snow.js' type='text/javascript'></script>";

		s = snow
				+ "<script type='text/javascript'> /*<![CDATA[*/ window.onload = function() { try { snow.count = 10; /*number of flakes*/ snow.delay = 10; /*timer interval*/ snow.minSpeed = 2; /*minimum movement/time slice*/ snow.maxSpeed = 5; /* maximum movement/time slice*/ snow.start(); } catch(e) { /*no snow :(*/ } }; /*]]>*/ </script>";

		snow = "";
		br = "";
		for (int i = 0; i < Integer.parseInt(getResources().getString(
				R.string.options_gap)); i++) {
			br = br + "<br>";
		}

		buttonHtmlStr = " <table align='center' style='margin-top:10%'> <tr> <td> <button type='button' onclick='rateus.performClick();' class='shake1 inviteButton'>Rate Us</button> </td> </tr> </table> ";

		result = "<!DOCTYPE html> <html> <head> "
				+ bodyFont
				+ "<link rel='stylesheet' href='editedcss.css'> <style> </style>"
				+ snow
				+ "<script language=\"javascript\">   </script> </head> <body style='' class=''>"
				
				+ bodyFontFamily
				+ br
				
				+ " <div class='fallingLeaves'> <span></span> <span></span> <span></span> <span></span> </div> <table align='center' class='CSSTableGenerator shake' style='margin-top:10%'> <tr> <td > Correct Answer </td> <td> "
				+ correctAnswer
				+ " </td> </tr> <tr> <td > Wrong Answer </td> <td> "
				+ wrongAnswer
				+ " </td> </tr> <tr> <td > Skipped </td> <td> "
				+ skipped
				+ " </td> </tr> </tr> <tr> <td > Not Attempt </td> <td> "
				+ notattempt
				+ " </td> </tr> <tr> <td > Total Question </td> <td> "
				+ totalQues
				+ " </td> </tr> </table>" 
				+ br 
				
				+ buttonHtmlStr
				+ br + " <!-- <img src='tree.png' width=50% class='shake1'> <img src='slogan.png' width=50% class='shake1'> --></body> </html>";

		s1 = result + "<br><br><br>";

		result = "";
		// Loading an empty document clears the question from the now hidden WebView. The counts
		// are shown through the native text views below.
		Question.loadDataWithBaseURL("file:///android_asset/questionfiles/",
				result, "text/html", "utf-8", null);

		txtCorAns.setText("" + correctAnswer);
		txtWrongAns.setText("" + wrongAnswer);
		txtSkipped.setText("" + skipped);
		txtNotAttempt.setText("" + notattempt);
		txtTotQues.setText("" + totalQues);

		try {
			btnCancel.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

	}

	/**
	 * Waits 2500 ms on a worker thread so the last answer's colours stay visible, then finishes
	 * the quiz on the UI thread.
	 */
	public void threadDonePressed() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {

						bottomMenuEnabled(true);
						donePressed();
					}
				};
				runOnUiThread(runnable);
			}
		};

		checkUpdate = new Thread() {
			public void run() {
				try {
					Thread.sleep(2500);
					checkUpdate.stop();
				} catch (Exception e) {
				}

				handler.sendEmptyMessage(0);
			}
		};

		checkUpdate.start();
	}

	/**
	 * After the same 2500 ms pause it raises oldQuesPos to the current position if higher, moves
	 * forward one question and renders it. The increment is applied to questionPositon as it
	 * stands when the message runs.
	 */
	public void threadNext() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						if (questionPositon > oldQuesPos) {
							oldQuesPos = questionPositon;
						}
						questionPositon++;
						assignQuestionForAllMode();
						bottomMenuEnabled(true);
					}
				};
				runOnUiThread(runnable);
			}
		};

		checkUpdate = new Thread() {
			public void run() {
				try {
					Thread.sleep(2500);
					checkUpdate.stop();
				} catch (Exception e) {
				}

				handler.sendEmptyMessage(0);
			}
		};

		checkUpdate.start();
	}

	/**
	 * After the pause it shows the question-only page through key() and makes navigation visible
	 * and usable again. This is the path used for the sub_cat1 value checked in optionOnClick.
	 */
	public void threadKey() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						key(1);
						bottomMenu.setVisibility(View.VISIBLE);
						bottomMenuEnabled(true);
					}
				};
				runOnUiThread(runnable);
			}
		};

		checkUpdate = new Thread() {
			public void run() {
				try {
					Thread.sleep(2500);
					checkUpdate.stop();
				} catch (Exception e) {
				}

				handler.sendEmptyMessage(0);
			}
		};

		checkUpdate.start();
	}

	/**
	 * Each setEnabled call has its own try, so a missing button does not stop the other from being
	 * updated.
	 */
	public void bottomMenuEnabled(boolean status) {
		if (!status) {
			try {
				btnNext.setEnabled(false);
			} catch (Exception e) {
			}
			try {
				btnPrevious.setEnabled(false);
			} catch (Exception e) {
			}
		} else {
			try {
				btnNext.setEnabled(true);
			} catch (Exception e) {
			}
			try {
				btnPrevious.setEnabled(true);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Back leaves the question-only page first, asks for confirmation before finishing, and closes
	 * the screen after finishing. Other keys go to the default handling, but true is returned for
	 * every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (keyOrQuestion == 1) {
				keyOrQuestion = 0;
				btnCancel.setVisibility(View.INVISIBLE);
				assignQuestionForAllMode();
			} else if (donePressed.equals("no")) {
				alert();
			} else {
				donePressedBack();
			}
		} else {
			super.onKeyDown(keyCode, event);
		}
		return true;
	}

	
	/**
	 * Closes the screen, then shows a ready interstitial and requests a new one while ads are
	 * enabled.
	 */
	public void donePressedBack() {

		finish();
		if(sharedPreference.getInt(getApplicationContext(), "Add_remove")==0)
		{
			if (interstitialAd_click.isLoaded()) {
				interstitialAd_click.show();
			}
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd_click.loadAd(adRequest); 
		}
		
	}

	
	/**
	 * Registers an object under the given name that the page calls as name.performClick(). Bridge
	 * methods run on a WebView background thread, so dialog-building actions are moved to the UI
	 * thread. The delayed-navigation and option actions start their own threads or hop to the UI
	 * thread themselves.
	 */
	public void web_click(WebView web, final String action) {
		web.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void performClick() {

				if (action.equals("goto")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							goToQues();
						}				
					});
				} else if (action.equals("settings")) {
					Intent i = new Intent(Questions_previous.this, Font_set.class);
					startActivity(i);
				} else if (action.equals("next")) {
					threadNexFormViewAnswer();
				} else if (action.equals("report")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							repot_Ques();
						}
					});
				} else if (action.equals("rate") || action.equals("watsapp")) {
					
				} else if (action.equals("a4")) {
					optionOnClick(action);
				} else if (action.equals("a3")) {
					optionOnClick(action);
				} else if (action.equals("a2")) {
					optionOnClick(action);
				} else if (action.equals("a1")) {
					optionOnClick(action);
				}
				 

			}
		}, action);
	}

	/**
	 * Runs on the bridge thread when an option is tapped. The first tap on a question records the
	 * answer, disables navigation and starts a delayed step. Later taps are ignored because
	 * clickedFirst is already 1.
	 */
	public void optionOnClick(String option) {


		// For this sub_cat1 value each answer, right or wrong, leads to the question-only page
		// after the pause instead of the next question.
		if(mPreferences.getString(Questions_previous.this,"sub_cat1").equals("jpwdha;T"))
		{
			System.out.println("--------------option clicked");
			final int questionSeries = questionPositon;
			userAnswer = option;
			if (userSeenKey[questionPositon] == 0) {
			if (clickedFirst[questionPositon] == 0) {
				clickedFirst[questionPositon] = 1;
					userAnswerAll[questionPositon] = userAnswer;
					userAnswerAll1[questionPositon] = userAnswer;

					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							bottomMenuEnabled(false);
						}
					};
					runOnUiThread(runnable);

					if (userAnswerAll[questionPositon].equals("a"
							+ answerpos[questionPositon])) {
						if (questionSeries != totalQues - 1) {
							threadKey();
						} else {
							threadKey();
						}

					} else {
						if (questionSeries != totalUserQues - 1) {
							// Only in this wrong-answer branch is the position added to the wrong
							// list. The last position skips it, and the same call follows either
							// way.
							wrongQuesPos[wrongQuesSeries] = questionPositon;
							wrongQuesSeries++;
							threadKey();
						} else {
							threadKey();
						}
					}
				}

			} else if (userAnswerAll1[questionPositon].equals("empty1")) {
				customMessageDialog();
			}

			questionPositon = questionSeries;
			
		}else{
			
			System.out.println("--------------option clicked");
			final int questionSeries = questionPositon;
			userAnswer = option;
			if (userSeenKey[questionPositon] == 0) {
				if (clickedFirst[questionPositon] == 0) {
					clickedFirst[questionPositon] = 1;
					userAnswerAll[questionPositon] = userAnswer;
					userAnswerAll1[questionPositon] = userAnswer;

					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							bottomMenuEnabled(false);
						}
					};
					runOnUiThread(runnable);

					// In the normal flow a correct or wrong answer moves on after the pause. On
					// the last position it finishes instead: with 10 questions, an answer at
					// position 9 starts threadDonePressed.
					if (userAnswerAll[questionPositon].equals("a"
							+ answerpos[questionPositon])) {
						if (questionSeries != totalQues - 1) {
							threadNext();
						} else {
							threadDonePressed();
						}

					} else {
						if (questionSeries != totalUserQues - 1) {
							threadNext();
							// The wrong position is stored after the delay thread has started.
							// That thread reads questionPositon only after its 2500 ms sleep.
							wrongQuesPos[wrongQuesSeries] = questionPositon;
							wrongQuesSeries++;
						} else {
							threadDonePressed();
						}
					}
				}

			} else if (userAnswerAll1[questionPositon].equals("empty1")) {
				customMessageDialog();
			}

			questionPositon = questionSeries;
		}

	}

	// loads all questions from the database in the background
	public class BackgroundLodingQuestions extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// The dialog is kept by Utils in a static field, which onPostExecute dismisses.
			Utils.progress1(Questions_previous.this, false).show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Any load failure is swallowed and sets the question count to zero.
			try {
				assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode();
			} catch (Exception e) {
				totalQues = 0;
			}

			return null;
		}

		/**
		 * Non-empty usertime is a minute count. It hides the chronometer and counts down: "30"
		 * gives 1,800,000 ms. Each tick shows minutes:seconds without padding, so 125000 ms reads
		 * "2:5". The timer cancels itself once the quiz is finished, and on expiry it finishes the
		 * quiz. Empty usertime hides the countdown and keeps the chronometer.
		 */
		public void cntDownTimer() {

			if (!mPreferences.getString(Questions_previous.this, "usertime")
					.equals("")) {
				timer.setVisibility(View.GONE);
				int time = Integer.parseInt(mPreferences.getString(
						Questions_previous.this, "usertime")) * 1000 * 60;

				timerReverse = new CountDownTimer(time, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						if (donePressed.equals("yes")) {
							timerReverse.cancel();
						} else {
							timercountDown.setText(""
									+ (millisUntilFinished / 60000)
									+ ":"
									+ (((millisUntilFinished) / 1000) % 60));
						}
					}

					@Override
					public void onFinish() {
						timerReverse.cancel();
						timercountDown.setText("Time out");
						donePressed();
					}
				}.start();

			} else {
				timercountDown.setVisibility(View.GONE);

			}
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			// Zero questions, from an empty result or a failed load, shows a toast and closes the
			// screen before any render. Otherwise the chronometer starts from now and the optional
			// countdown begins. Exceptions in this block are swallowed.
			try {
				Utils.progress1.dismiss();
				if (totalQues == 0) {
					Utils.toast_center(Questions_previous.this, "No questions available");
					finish();
					return;
				}
				timer = (Chronometer) findViewById(R.id.chronometer1);
				timercountDown = (TextView) findViewById(R.id.countDownTimer);
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());

				cntDownTimer();
			} catch (Exception e) {
			}

			db = new DataBaseHelper(context);

			// Any stored value other than "0" is reset to "0" and opens review mode, so this
			// happens once per setting. Otherwise the quiz renders from questionPositon, which is
			// 0 at this point.
			if (!mPreferences
					.getString(Questions_previous.this, "random_array_value1")
					.equals("0")) {

				mPreferences.putString(Questions_previous.this,
						"random_array_value1", "0");
				btnReviewAllQuestion();

			} else {

				assignQuestionForAllMode();
			}

		}
	}

}
