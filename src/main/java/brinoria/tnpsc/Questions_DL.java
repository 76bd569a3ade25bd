/*
 * Runs a timed multiple-choice practice session in a full-screen activity. A background task
 * copies every matching row of the dl_question table into parallel arrays, and each question is
 * then drawn as a hand-built HTML page in one WebView. Taps inside the page reach Java through
 * JavaScript interface objects named a1 to a4, next, goto, settings and report. Those handlers
 * record the first answer per question and, after a 2.5 second worker-thread delay, move on to the
 * next question, the answer page or the result summary. questionPositon is the shared index into
 * both the question arrays and the per-question state arrays. donePressed turns the recorded
 * answers into counts.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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
import android.widget.Toast;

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

public class Questions_DL extends Activity {

	/**
	 * Parallel arrays indexed by question position, reallocated to the row count by the load
	 * method. answerpos holds the correct option number as text ("1" to "4"), which is compared
	 * against option ids such as "a3".
	 */
	String[] quesNo, quesId, option1, option2, option3, option4, answer, ques;
	String[] answerpos;
	Cursor c;
	Context context = this;
	SQLiteDatabase myDB;
	String summary = "";
	String summaryL = "";

	String bodyFont = "";
	String bodyFontFamily = "";
	WebView Question;
	Thread checkUpdate;

	Dialog dialog, ratedialog;
	String userAnswer = "";
	String qustionStr = "";

	/**
	 * Capacity of the fixed per-question state arrays below. A question position of QUES or more
	 * would overflow userAnswerAll, clickedFirst and the others.
	 */
	public static int QUES = 10000;

	String pos = "0";
	String quesIdStr = "";

	Button next;
	Button btnRetryAllQuestion, btnReviewAllQuestion;
	Button btnRateUs;
	Chronometer timer;
	CountDownTimer timerReverse;
	TextView timercountDown;
	/**
	 * userAnswerAll holds the chosen option id ("a1" to "a4") or null. userAnswerAll1 holds the
	 * same id or the "empty1" sentinel. correctAnswerAll stays "empty" until a question is
	 * rendered, then holds "a" plus its answer position. donePressed classifies each question by
	 * comparing these three.
	 */
	String[] userAnswerAll = new String[QUES];
	String[] userAnswerAll1 = new String[QUES];
	String[] correctAnswerAll = new String[QUES];

	Button optionA, optionB, optionC, optionD;
	/**
	 * Zero-based index of the question on screen. Rendering, answer recording and navigation all
	 * read it.
	 */
	int questionPositon = 0;
	int lastQuestionPositon = 0;

	int totalQues = 0, totalUserQues = 0;

	/**
	 * 0 while the WebView shows the question page, 1 while it shows the answer page built by
	 * key(). The back key and the cancel button use it to decide what to do.
	 */
	int keyOrQuestion = 0;

	TextView txtCorAns, txtWrongAns, txtSkipped, txtNotAttempt, txtTotQues;
	int addLoadedOrNot = 0;

	Button btnCancel;
	ImageButton btnPrevious, btnNext;

	LayoutInflater inflater;
	LayoutInflater inflater1;
	LayoutInflater inflater3;

	/**
	 * Set to 1 after the summary or in review mode. While it is 1, rendering marks the correct
	 * option green and sets clickedFirst so the colours are shown.
	 */
	int testRetry = 0;
	/**
	 * "no" while the test runs and "yes" once the summary is shown. The back key, the cancel
	 * button and the countdown's onTick check it.
	 */
	String donePressed = "no";
	int gloTotQues = 0;
	static int ret = 0;
	int testWrongQues = 0;
	public static int isFirst = 0;

	int savedPosition;
	int wrongQuesSeries = 0;
	SignatureView signature, signature1, signature3;
	int back_pressed = 0, gloQuesSeries = 0;
	String btnStatus = "next";

	RelativeLayout relayKey, relayFormula;

	LinearLayout bottomMenu, bottomMenu2;

	double deviseWidth = 0;
	double screenInches = 0;
	static LinearLayout layout;
	static int addLoded = 0;
	static int addLoded1 = 0;

	Button btnGoTo, shareWhatApp, rate, btnSettings, reportBug;

	String repType = "";

	String quesOpition = "";
	private SharedPreference sharedPreference;
	String questId = "", catid = "", qid = "";
	String msg = "";
	InterstitialAd interstitialAd_click;
	String sapp = "";
	Boolean loginStaus;

	/**
	 * Per-question flag. When it is non-zero, option taps are not recorded; an unanswered question
	 * instead shows the warning dialog. It is also baked into the page script as a literal.
	 */
	int[] userSeenKey = new int[QUES];
	/**
	 * 1 once the question has its first recorded answer, or when review mode forces it. This
	 * blocks re-recording and lets the stored answer colours show.
	 */
	int[] clickedFirst = new int[QUES];
	/**
	 * Positions of wrongly answered questions. wrongQuesSeries is both the count and the next free
	 * slot. The load method reallocates this array to exactly totalQues entries.
	 */
	int[] wrongQuesPos = new int[QUES];

	int correctAnswer = 0;
	int wrongAnswer = 0;
	int reviewWrongQues = 0;
	int skipped = 0;
	int notattempt = 0;
	int correctAnswerOld = 0;
	int wrongAnswerOld = 0;
	int skippeOld = 0;
	int notattemptOld = 0;
	int click_val = 0;

	private SharedPreference1 mPreferences = new SharedPreference1();

	/**
	 * requestWindowFeature must run before any setContentView, which happens later in onCreateFn.
	 * The database is opened and its tables created before the background task queries
	 * dl_question.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
		tablescreated();

		sharedPreference = new SharedPreference();
		onCreateFn();

		// The banner is only requested when the Add_remove preference is 0, the same gate the
		// interstitial uses.
		if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0)
			fbads.fbadss_shaow(Questions_DL.this, layout);
	}

	public void onDestroy() {
		super.onDestroy();
		if (fbads.adVieww != null) {
			fbads.adVieww.destroy();
		}

	}

	/**
	 * Preloads the interstitial so it may be ready when the activity exits. setContentView must
	 * come before every findViewById. intializeActivity assigns the Question WebView, which
	 * intializeQusetionOptionButtons then configures, so swapping those two calls would hit a null
	 * WebView. The question load starts last.
	 */
	public void onCreateFn() {
		if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
			interstitialAd_click = new InterstitialAd(Questions_DL.this);
			interstitialAd_click
					.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);

			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd_click.loadAd(adRequest);
		}

		// After ten or more counted sends under this preference, hideAdd is set.
		if (mPreferences.getInt(this, "fbSentCntCompul") >= 10) {
			hideAdd = true;
		}
		mPreferences.putString(this, "pracitcemodeattended", "yes");
		setContentView(R.layout.questions_prev);
		layout = (LinearLayout) findViewById(R.id.addview);
		relayKey = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutFormula);
		relayFormula = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutKey);
		intializeActivity();
		intializeQusetionOptionButtons();
		btnReviewAllQuestion.setVisibility(View.GONE);
		btnRetryAllQuestion.setVisibility(View.GONE);
		new BackgroundLodingQuestions().execute();

	}

	private void intializeQusetionOptionButtons() {
		// The saved position is stored as text. A missing or non-numeric value throws
		// NumberFormatException here, during onCreate.
		savedPosition = Integer.parseInt(mPreferences.getString(this,
				"savedPosition"));
		optionA = new Button(this);
		optionB = new Button(this);
		optionC = new Button(this);
		optionD = new Button(this);
		shareWhatApp = new Button(this);
		next = new Button(this);
		reportBug = new Button(this);
		rate = new Button(this);
		btnSettings = new Button(this);
		btnGoTo = new Button(this);

		// JavaScript must be on, because every button in the rendered page works by calling an
		// injected interface object's performClick().
		Question.getSettings().setJavaScriptEnabled(true);

		WebSettings ws = Question.getSettings();
		ws.setJavaScriptEnabled(true);

		// Each call exposes one JavaScript global under the given name. For example, the page's
		// option1() script calls a1.performClick(), which lands in web_click with name "a1".
		web_click(Question, "goto");
		web_click(Question, "settings");
		web_click(Question, "next");
		web_click(Question, "report");
		web_click(Question, "rate");
		web_click(Question, "watsapp");
		web_click(Question, "a4");
		web_click(Question, "a3");
		web_click(Question, "a2");
		web_click(Question, "a1");
		btnRateUs = (Button) findViewById(R.id.txtRateUs);

		btnRateUs.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				rateUsDialog();
			}
		});
		btnReviewAllQuestion = (Button) findViewById(R.id.txtReviewAllTheQues);
		btnReviewAllQuestion.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Review and retry both restart the chronometer from zero before re-rendering from
				// the first question.
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				btnReviewAllQuestion();
			}
		});
		btnRetryAllQuestion = (Button) findViewById(R.id.txtRetryAllTheQues);
		btnRetryAllQuestion.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				btnRetryAllQuestion();
			}
		});
	}

	/**
	 * Opens a full-screen dialog for jumping straight to a question. A valid entry sets
	 * questionPositon and re-renders, while an out-of-range entry shows a toast and keeps the
	 * dialog open. The labels use the bundled baamini font.
	 */
	public void goToQues() {

		final Typeface tf1 = Typeface.createFromAsset(context.getAssets(),
				"baamini.ttf");
		final Dialog gotoDialog = new Dialog(Questions_DL.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		gotoDialog.setContentView(R.layout.gotoques);
		gotoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		final Button btnGoTo = (Button) gotoDialog.findViewById(R.id.btnGo);
		TextView txtContent = (TextView) gotoDialog
				.findViewById(R.id.txtContent);

		final EditText editTextGo = (EditText) gotoDialog
				.findViewById(R.id.editTextGo);

		txtContent.setText("ve;j Nfs;tpf;F ePq;fs; nry;y Ntz;Lk;");
		txtContent.setTypeface(tf1);
		btnGoTo.setText("nry;y");
		btnGoTo.setTypeface(tf1);

		btnGoTo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (editTextGo.getText().toString().trim().equals("")) {
					toast("Please enter question no");
				} else {
					// The number entered is 1-based. With 20 questions, entry 5 gives index 4, and
					// valid input is 1..20; text that is no int gets the range toast.
					int go = Utils.goToIndex(editTextGo.getText().toString());
					if (go < 0) {
						toast("You can go from 1 to " + totalQues
								+ " questions only");
					} else if (totalQues > go) {
						questionPositon = go;
						assignQuestionForAllMode();
						gotoDialog.dismiss();

					} else {
						toast("You can go from 1 to " + totalQues
								+ " questions only");
					}
				}

			}
		});

		gotoDialog.show();

	}

	/**
	 * Runs nextBtnPressed on the UI thread about 2.5 seconds after the page's 50:50 script
	 * triggers "next". The worker thread only sleeps and then posts; the Handler and runOnUiThread
	 * move the view work back to the main thread.
	 */
	public void threadNexFormViewAnswer() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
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
					sleep(2500);
					checkUpdate.stop();
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

	/**
	 * Shows the rating prompt. RateUs is started only when a network connection exists, and
	 * "Questions" is stored under ratedRequesFrom first, so that screen can tell where the request
	 * came from.
	 */
	public void rateUsDialog() {
		Typeface tf1 = Typeface.createFromAsset(context.getAssets(),
				"baamini.ttf");
		final Dialog dialogs = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialogs.setContentView(R.layout.rate);
		dialogs.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
		TextView tvTitle = (TextView) dialogs.findViewById(R.id.tvTitle);
		tvTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
		TextView no_but = (TextView) dialogs.findViewById(R.id.no_but);
		TextView yes_but = (TextView) dialogs.findViewById(R.id.yes_but);
		tvTitle.setTypeface(tf1);
		no_but.setTypeface(tf1);
		yes_but.setTypeface(tf1);
		no_but.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				dialogs.dismiss();
			}
		});
		yes_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogs.dismiss();

				if (isNetworkAvailable()) {
					mPreferences.putString(Questions_DL.this,
							"ratedRequesFrom", "Questions");
					Intent i = new Intent(Questions_DL.this, RateUs.class);
					startActivity(i);
				} else {
					toast("Hey buddy, connect to the network");
				}
			}
		});
		dialogs.show();
	}

	/**
	 * Replays the same answers from question 0 without clearing them. Setting clickedFirst to 1
	 * for every slot and testRetry to 1 makes each page show the correct option in green, plus the
	 * stored choice in red when it was wrong. reviewWrongQues marks this mode.
	 */
	public void btnReviewAllQuestion() {

		emptyRetryReview(1);
		bottomMenu2.setVisibility(View.INVISIBLE);
		Question.setVisibility(View.VISIBLE);
		donePressed = "no";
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
	 * Starts the test over. empty() clears every recorded answer and sentinel, the wrong-question
	 * list is reset, and clickedFirst is zeroed so new taps are recorded again.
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
		empty();
		wrongQuesSeries = 0;
		emptyRetryReview(0);
		assignQuestionForAllMode();

	}

	/**
	 * Fills all QUES slots of clickedFirst, not just totalQues: 1 for review mode, 0 for retry.
	 */
	public void emptyRetryReview(int value) {
		for (int i = 0; i < QUES; i++) {
			clickedFirst[i] = value;
		}
	}

	private void assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode() {
		// Whatever is stored under questions_type_dl is appended verbatim after the table name, so
		// it must be a valid SQL tail such as a WHERE or ORDER BY clause. This method runs on the
		// AsyncTask worker thread.
		c = myDB.rawQuery(
				"select * from " + "" + "dl_question "
						+ sharedPreference.getString(getApplicationContext(),
								"questions_type_dl") +

								" ", null);

		System.out.println("select * from " + "" + "dl_question "
				+ sharedPreference.getString(getApplicationContext(),
						"questions_type_dl") + " ");

		// Every array is sized from the cursor count. A query matching no rows leaves them empty,
		// and onPostExecute then closes the activity.
		totalQues = c.getCount();
		wrongQuesPos = new int[totalQues];
		quesNo = new String[totalQues];
		quesId = new String[totalQues];
		ques = new String[totalQues];
		option1 = new String[totalQues];
		option2 = new String[totalQues];
		option3 = new String[totalQues];
		option4 = new String[totalQues];
		answer = new String[totalQues];
		answerpos = new String[totalQues];
		for (int i = 0; i < totalQues; i++) {
			c.moveToPosition(i);
			// The display number is one-based, so row 0 becomes "1". Column names here must match
			// the dl_question schema created in tablescreated.
			quesNo[i] = "" + (i + 1);
			quesId[i] = c.getString(c.getColumnIndex("uid"));
			ques[i] = c.getString(c.getColumnIndex("ques"));
			option1[i] = c.getString(c.getColumnIndex("ans1"));
			option2[i] = c.getString(c.getColumnIndex("ans2"));
			option3[i] = c.getString(c.getColumnIndex("ans3"));
			option4[i] = c.getString(c.getColumnIndex("ans4"));
			answer[i] = c.getString(c.getColumnIndex("cans"));
			answerpos[i] = c.getString(c.getColumnIndex("anspos"));
		}
		// All values are copied into memory first, so the cursor can be closed before any question
		// is rendered.
		c.close();
	}

	/**
	 * Re-renders the current question when the activity returns, for example from the font
	 * settings screen, so a new font size takes effect. On the first resume the arrays are not
	 * loaded yet, and the resulting exception is swallowed.
	 */
	protected void onResume() {
		try {
			assignQuestionForAllMode();
		} catch (Exception e) {

		}
		super.onResume();
	}

	/**
	 * Builds the whole page for questionPositon as one HTML string. It contains the font styles,
	 * the bridge functions option1() to option4(), the 50:50 and colouring scripts, a progress
	 * bar, the question, four option tables and the report, 50:50 and go-to buttons. It then loads
	 * the page with a base URL, so the relative CSS and script names resolve from
	 * assets/questionfiles.
	 */
	private void assignQuestionForAllMode() {
		bodyFont();
		final int questionSeries = questionPositon;
		try {
			btnCancel.setVisibility(View.INVISIBLE);
		} catch (Exception e) {

		}
		lastQuestionPositon = questionSeries;
		totalUserQues = totalQues;
		pos = "0";
		// On the last question, oldQuesPos records the position. Otherwise pos holds the current
		// index as text.
		if (questionSeries + 1 == totalQues) {
			oldQuesPos = questionPositon;
		} else {
			pos = "" + questionPositon;
		}

		try {
			summary = "<!DOCTYPE html>"
					+ " <html>"
					+ " <head> "
					+ bodyFont
					+ " <link href=editedcss.css type=text/css rel=stylesheet media=screen />"
					+ "<link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";
			summary = summary
					+ "<script language=\"javascript\"> function option1() { a1.performClick();  } function option2(){ a2.performClick();  } function option3(){ a3.performClick();  } function option4(){ a4.performClick();  } function doneFn(){ done.performClick();  } </script>";
			final String te = "";

			String te2 = "";
			te2 = " <script> curAns= 'a"
					+ answerpos[questionPositon]
					+ "'; "
					+ "cnt=0; ifanse=0; ifanse2=0; function myFunction() { "
					+ "if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = "
					+ answerpos[questionPositon]
					+ "; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; } "
					+ " temp1 = 'a' + ifanse;"
					+ " temp2 = 'a' + ifanse2;"
					+ " document.getElementById(temp1).className = 'myButtonRed animated pulse';"
					+ " document.getElementById(temp2).className = 'myButtonRed animated pulse'; "
					+ "}else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse';}  cnt++;} </script>";
			// 50:50 script: hides two wrong options, second press marks the answer and moves on
			te2 = " <script> curAns= 'a"
					+ answerpos[questionPositon]
					+ "'; "
					+ "cnt=0; ifanse=0; ifanse2=0; function myFunction() { "
					+ "if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = "
					+ answerpos[questionPositon]
					+ "; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; }  temp1 = 'a' + ifanse; temp2 = 'a' + ifanse2; var but1 = document.getElementById(temp1); but1.className = 'myButtonRed animated pulse'; "
					+ "var but2 = document.getElementById(temp2); but2.className = 'myButtonRed animated pulse'; but1.style.display = 'none'; "
					+ "but2.style.display = 'none';" +

					"}" +
					"else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse'; " +
					// move to next
					"var elem = document.getElementById('fifty'); " +
					"elem.value = ' Next '; " + "next.performClick();" +
					"}  cnt++;} </script>";

			summary = summary + te + te2;
			
			// myfunction colours the options on the first tap. It ignores the tap if any option
			// already has the exact class myButtonRed or myButtonGreen. Otherwise it marks the
			// tapped option red and the correct one green. The Java values are written into the
			// script as literals: with answerpos "3", the text becomes if(3=='3'), which is true
			// under JavaScript loose equality.
			summary += "<script> function myfunction(str,id){" +
					" if((document.getElementById('a1').className=='myButtonRed')||(document.getElementById('a2').className=='myButtonRed')||(document.getElementById('a3').className=='myButtonRed')||(document.getElementById('a4').className=='myButtonRed')" +
					"||(document.getElementById('a1').className=='myButtonGreen')||(document.getElementById('a2').className=='myButtonGreen')||(document.getElementById('a3').className=='myButtonGreen')||(document.getElementById('a4').className=='myButtonGreen'))" +
					"{ }" +

					"else{" +

					" if("+ userSeenKey[questionPositon] +"=='0'){" +
					" document.getElementById(id).className = 'myButtonRed'; "
					+
					"if("+ answerpos[questionPositon] +"=='1'){" +
					" document.getElementById('a1').className = 'myButtonGreen animated pulse';" +
					" }"+
					"if("+ answerpos[questionPositon] +"=='2'){" +
					" document.getElementById('a2').className = 'myButtonGreen animated pulse';" +
					" }"+
					"if("+ answerpos[questionPositon] +"=='3'){" +
					" document.getElementById('a3').className = 'myButtonGreen animated pulse';" +
					" }"+
					"if("+ answerpos[questionPositon] +"=='4'){" +
					" document.getElementById('a4').className = 'myButtonGreen animated pulse';" +
					" }"+
					" }" +
				  	" } }" +
				" </script>";
		} catch (Exception e) {

		}
		try {
			// On the last question the next button shows the done image, because nextBtnPressed
			// then ends the test. On the first question the previous button gets its alternate
			// image.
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

		// Progress percentage for the bar width. Question index 4 of 20 gives (5 / 20) * 100 =
		// 25.0, written as width:25.0%.
		double per = ((double) (questionSeries + 1) / (double) totalQues) * 100;

		// Button text is 3px smaller than the body font. A stored fontSize of "18" gives 15px. A
		// non-numeric preference throws here.
		int temp1 = Integer.parseInt(mPreferences.getString(this, "fontSize")) - 3;
		gloQuesSeries = questionSeries;

		summary += "<body class='bodyback'>"
				+ "<input type='button' style='margin-top: -.1cm; float: right; font-size: "
				+ temp1
				+ "px;' onclick='settings.performClick();' id='fontsetting' class='inviteButton' value='Settings'></input>&nbsp;"
				+ "<br><br>" + bodyFontFamily
				+ " <abc class=''> <table width='100%' style='margin-top:0px;' class='' border=0> <tr> <text class=''> &nbsp;"
				+ "</text> <td class='' width=200px > <div id='progress' class='progress1' style='margin-top:6px;'> <div id='bar1' style='width:"
				+ per
				+ "%'></div> </td> <td align='center' class=''> &nbsp;<text align='center' class='questions'>"
				+ (questionSeries + 1)
				+ "/"
				+ totalQues

				+ "</text>"
				+ "</div> </td>"
				+ "<!-- <td align='center' class=newStyle  onclick='doneFn();'> Done </td>-->"
				+ " </tr> </table> </html>";

		String OptionName[] = { "A.", "B.", "C.", "D." };
		String optionClcik[] = { "option1()", "option2()", "option3()",
				"option4()" };
		int optionSize = 0;
		// Counts how many of the four options contain a reference to editedcss.css.
		for (int j = 2; j < 6; j++) {
			if (j == 2) {
				if (option1[questionPositon].contains("editedcss.css"))
					optionSize++;
			} else if (j == 3) {
				if (option2[questionPositon].contains("editedcss.css"))
					optionSize++;
			} else if (j == 4) {
				if (option3[questionPositon].contains("editedcss.css"))
					optionSize++;
			} else if (j == 5) {
				if (option4[questionPositon].contains("editedcss.css"))
					optionSize++;
			}
		}

		Boolean isPoruthuga = false;

		qustionStr = ques[questionPositon];
		for (int j = 0; j < 6; j++) {
			if (j == 0) {

				summary += " <div class=book>" + qustionStr;
			} else if (j == 1) {

			} else {
				String dum = "myButtonWhite", animate = "", margin = "";

				try {
					// Colour rule for option j-1. The stored choice is green if it is correct and
					// red otherwise, and the correct option is always green. For example, a stored
					// answer of a2 with answerpos "4" makes a2 red and a4 green. A null stored
					// answer throws, which falls back to white.
					if (userAnswerAll[questionPositon].equals("a"
							+ (j - 1))) {
						if (userAnswerAll[questionPositon].equals("a"
								+ answerpos[questionPositon])) {
							dum = "myButtonGreen";
						} else {
							dum = "myButtonRed";
						}
					}
					if (answerpos[questionPositon].equals("" + (j - 1))) {
						dum = "myButtonGreen";
					}
				} catch (Exception e) {
					dum = "myButtonWhite";
				}

				if (testRetry == 1) {
					if (answerpos[questionPositon].equals("" + (j - 1))) {
						clickedFirst[questionPositon] = 1;
						dum = "myButtonGreen";
					}
				}

				// options stay neutral until the question has been answered
				if (clickedFirst[questionPositon] == 0) {
					dum = "myButtonWhite";
				}
				// Options A and C slide in from the right and B and D from the left (j is 2 to 5
				// for A to D).
				if (j == 2 || j == 4) {
					animate = "\"animated bounceInRight\"";
				} else {
					animate = "\"animated bounceInLeft\"";
				}

				if (optionSize == 4)
					margin = getResources().getString(R.string.margin_top4);
				else if (optionSize == 2)
					margin = getResources().getString(R.string.margin_top3);
				else if (optionSize == 1)
					margin = getResources().getString(R.string.margin_top2);
				else
					margin = getResources().getString(R.string.margin_top1);
				margin = getResources().getString(R.string.margin_top3);
				String tempOption="";
				String strPoruthuga = "";
				if (j == 2) {
					tempOption = option1[questionPositon];
				} else if (j == 3) {
					tempOption = option2[questionPositon];
				} else if (j == 4) {
					tempOption = option3[questionPositon];
				} else if (j == 5) {
					tempOption = option4[questionPositon];
				}

				// Each option cell gets the id a1 to a4. Its onclick first runs myfunction for the
				// colours, then option1() to option4(), which calls the matching Java interface.
				String test = "</div><div><table broder=1 align=center style='width:90%; "
						+ margin
						+ "'>"
						+ strPoruthuga
						+ "<tr style=width:100% class="
						+ animate
						+ "><td  "
						+ "style=width:10%><div class=myButtonWhite style=width:20%>"
						+ OptionName[j - 2]
						+ "</div></td>"
						+ "<td style=width:90% ><div id='a"
						+ (j - 1)
						+ "' onclick='myfunction("
						+ (j - 1)
						+ ",this.id"
						+ ")"
						+ "; "
						+ optionClcik[j - 2]
						+ ";' style=width:74% align=left class="
						+ "\"" + dum + "\"" + ">" + bodyFontFamily + tempOption + "</div></td></tr></table>";
				summary += test;

			}
		}

		// Kept so a bug report sent from this page carries the question's database uid.
		quesIdStr = quesId[questionPositon];

		String fifty_fifty = "&nbsp;<input type='button' style='font-size: "
				+ temp1
				+ "px;' onclick='myFunction();' id='fifty' class='inviteButton animated bounceInUp' value='50 : 50'></input>";
		if (isPoruthuga) {

			summary += "<p align='center'>"

					+ " &nbsp;<button type='button' style='font-size: "
					+ temp1
					+ "px;' onclick='report.performClick();' "
					+ "class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button>"
					+

					fifty_fifty
					+

					"<br><br><input type='button' style='font-size: "
					+ temp1
					+ "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input>"
					+

					"</p>" + "<br><br><br><br><br><br></div></body>";

		} else {
			summary += "<p align='center'>"

					+ " &nbsp;<button type='button' style='font-size: "
					+ temp1
					+ "px;' onclick='report.performClick();' "
					+ "class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button><br><br>"
					+

					fifty_fifty
					+

					" <input type='button' style='font-size: "
					+ temp1
					+ "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input>"
					+

					"</p>" + "<br><br><br><br><br><br></div></body>";
		}

		// Only rendered questions get a real correct answer. Questions never shown keep "empty"
		// and are counted as not attempted.
		correctAnswerAll[questionPositon] = "a"
				+ answerpos[questionPositon];

		// Loading is posted to the WebView's queue, so it runs on the UI thread and reads the
		// summary field at that moment. This matters because some callers reach this method off
		// the UI thread.
		Question.post(new Runnable() {
			public void run() {
				Question.loadDataWithBaseURL(
						"file:///android_asset/questionfiles/",
						summary, "text/html", "utf-8", null);
			}
		});

		System.out.println("-----------question assigned");
		questionPositon = questionSeries;
	}

	/**
	 * Shows the warning dialog used when a question cannot be answered any more. Screens 400 px
	 * wide or less get a wrap-content dialog, and wider ones a fixed 450 px width.
	 */
	public void customMessageDialog() {
		dialog = new Dialog(this, R.style.AppTheme);
		dialog.setContentView(R.layout.warning_dialogue);
		dialog.setCanceledOnTouchOutside(true);

		Button now = (Button) dialog.findViewById(R.id.eulaok);

		now.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;

		Log.d("LAYOUT WIDTH", "" + width);

		if (width <= 400)
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		else
			dialog.getWindow().setLayout(450, LayoutParams.WRAP_CONTENT);

		if (width <= 240)
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	public void bodyFont() {

		bodyFontFamily = " <font face='Bamini' > ";
		bodyFont = "<style> body { font-size:"
				+ mPreferences.getString(this, "fontSize") + "px; } table { font-size:" + mPreferences.getString(this, "fontSize") + "px; font-family:'Bamini';}</style>"
				+ "<style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style>"
				+ "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";
	}

	private void intializeActivity() {
		bodyFont();
		Question = (WebView) findViewById(R.id.webView1);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		double x = 0, y = 0;

		// Diagonal size in inches from pixel counts over 160 times the density factor. For 1080 by
		// 1920 at density 3, the divisor is 480, giving 2.25 and 4 inches, and sqrt(5.0625 + 16)
		// is about 4.59.
		double density = 160.0f * dm.density;
		x = Math.pow(dm.widthPixels / density, 2);
		y = Math.pow(dm.heightPixels / density, 2);
		deviseWidth = dm.widthPixels - (80);
		screenInches = Math.sqrt(x + y);
		System.out.println("Inches-----------------" + screenInches);

		btnPrevious = (ImageButton) findViewById(R.id.previous);
		// Steps back one question. Position 0 has nothing before it, so the index is left
		// unchanged and a toast explains why.
		btnPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back_pressed = 1;
				btnStatus = "previous";
				try {
					signature1.clearSignature();
				} catch (Exception e) {

				}
				keyOrQuestion = 0;
				if (questionPositon == 0) {
					toast("Can not move previous question");
				} else {
					questionPositon--;
					assignQuestionForAllMode();
				}

			}
		});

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
		bottomMenu2.setVisibility(View.INVISIBLE);
		Question.setVisibility(View.VISIBLE);
		btnNotes.setVisibility(View.GONE);
		btnKey.setVisibility(View.GONE);

		// After the summary, cancel closes the activity. Otherwise it returns from the answer page
		// to the current question.
		btnCancel.setOnClickListener(new View.OnClickListener() {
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
			public void onClick(View v) {
				nextBtnPressed();
			}
		});
		ImageButton formulaBtn = (ImageButton) findViewById(R.id.formula);
		formulaBtn.setVisibility(View.GONE);
		// The formula area is shown only for one particular sub_cat1 value, the same value that
		// switches optionOnClick and key() to their alternate behaviour.
		if (mPreferences.getString(this, "sub_cat1").equals("jpwdha;T"))
			relayFormula.setVisibility(View.VISIBLE);

		ImageButton btnbookmark = (ImageButton) findViewById(R.id.bookmark);
		btnbookmark.setVisibility(View.GONE);
		// Sets the sentinels before anything is rendered or tallied. Without them, donePressed
		// would call equals on null entries.
		empty();
	}

	/**
	 * Advances one question. On the last one it ends the test and shows the summary instead, so
	 * questionPositon never passes totalQues - 1 through this path.
	 */
	public void nextBtnPressed() {

		back_pressed = 0;
		btnStatus = "next";
		try {
			signature1.clearSignature();
		} catch (Exception e) {

		}
		keyOrQuestion = 0;
		if (questionPositon == totalQues - 1) {
			donePressed();
		} else {
			questionPositon++;
			assignQuestionForAllMode();
		}
	}

	/**
	 * When true, the interstitial is not shown after the summary.
	 */
	boolean hideAdd = false;

	/**
	 * Opens the report dialog with "WQues" as the default type, and each radio button overwrites
	 * repType when checked. Sending needs non-empty text and a connection. The upload runs on a
	 * new thread because network calls cannot run on the main thread. The dialog closes and the
	 * thank-you toast appears at once, without waiting for the server.
	 */
	public void repot_Ques() {
		ratedialog = new Dialog(Questions_DL.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		ratedialog.setContentView(R.layout.report_question);

		ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		final RadioButton repWrongQues = (RadioButton) ratedialog
				.findViewById(R.id.radioButton1);
		RadioButton repWronAnser = (RadioButton) ratedialog
				.findViewById(R.id.radioButton2);
		RadioButton repWronExp = (RadioButton) ratedialog
				.findViewById(R.id.radioButton3);
		RadioButton repOth = (RadioButton) ratedialog
				.findViewById(R.id.radioButton4);
		final EditText editText1 = (EditText) ratedialog
				.findViewById(R.id.editText1);
		final Button button1 = (Button) ratedialog.findViewById(R.id.button1);
		editText1.setText("");

		repType = "WQues";
		repWrongQues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					repType = "WQues";
				}
			}
		});
		repWronAnser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					repType = "WAns";
				}
			}
		});
		repWronExp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					repType = "WExp";
				}
			}
		});
		repOth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					repType = "Oth";
				}
			}
		});
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editText1.getText().toString().length() != 0) {
					if (isNetworkAvailable()) {

						final Handler handler = new Handler() {
							public void handleMessage(Message msg) {
								Runnable runnable = new Runnable() {
									public void run() {
									}
								};
								runOnUiThread(runnable);
							}
						};

						checkUpdate = new Thread() {
							public void run() {
								try {
									reportWrongQuesionToBrinoriaServer(editText1
											.getText().toString(), repType);
								} catch (Exception e) {

								}
								handler.sendEmptyMessage(0);
							}
						};
						checkUpdate.start();
						
						ratedialog.dismiss();
						toast("Report sent, Thank you..");
					} else {
						toast("No internet connection");
					}
				} else {
					toast("Please enter your Queries");
				}
			}
		});
		ratedialog.show();
	}

	/**
	 * Sends a form-encoded POST with the app short name, report type, category, question uid,
	 * remark, email, question text and app version. The remark is URL-encoded here and then
	 * encoded again by UrlEncodedFormEntity. The response lines are only logged. The connection
	 * manager is shut down in finally, whatever the outcome.
	 */
	public void reportWrongQuesionToBrinoriaServer(String remark, String repType) {
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(
				"http://reports.example/apps/reportbug.php");
		try {
			// add data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
			String email = Utils.email_get(this);
			PackageInfo packageInfo = null;
			try {
				// If the package lookup fails, packageInfo stays null. The version fields read
				// below then throw a NullPointerException, which the IOException handler does not
				// catch.
				packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}

			System.out.println("type : " + Utils.appShortName);
			System.out.println("rtype : " + repType);
			System.out.println("remark : " + remark);
			System.out.println("qid : " + quesIdStr);
			System.out.println("email : " + email);
			System.out.println("ques : " + qustionStr);
			System.out.println("vcode : " + packageInfo.versionCode);
			System.out.println("vname : " + packageInfo.versionName);
			String finalString = URLEncoder.encode(remark, "UTF-8");
			System.out.println("Message-----/" + remark);

			nameValuePairs.add(new BasicNameValuePair("type",
					Utils.appShortName));
			nameValuePairs.add(new BasicNameValuePair("rtype", repType));
			nameValuePairs.add(new BasicNameValuePair("maincat", "model_quess"));
			nameValuePairs.add(new BasicNameValuePair("subcat",
					sharedPreference.getString(getApplicationContext(),
							"questions_type_GTorGK")));
			nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));

			nameValuePairs.add(new BasicNameValuePair("remark", finalString));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("ques",
					"<font face='bamini'>" + qustionStr + "</font>"));

			nameValuePairs.add(new BasicNameValuePair("vcode", ""
					 + packageInfo.versionCode));
			nameValuePairs.add(new BasicNameValuePair("vname", ""
					+ packageInfo.versionName));
			
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// execute http post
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
	 * Restores every state slot up to QUES, not just totalQues. Correct answers become "empty",
	 * answers become "empty1" or null, and the seen and answered flags return to 0.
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
	 * Toggles between the question and an answer page that shows only the question text. The first
	 * call loads that page, shows the cancel button and sets keyOrQuestion to 1. The next call
	 * re-renders the question. For the special sub_cat1, the Bamini family is removed from the
	 * table style so that page uses the default font.
	 */
	public void key(int optionStatus) {
		if (keyOrQuestion == 0) {
			btnCancel.setVisibility(View.VISIBLE);

			String bodyFont1 = "";
			if (mPreferences.getString(this, "sub_cat1").equals("jpwdha;T"))
				bodyFont1 = bodyFont.replace("font-family:'Bamini';}</style>",
						"}</style>");

			final String explanation = "<html>"

					+ " <head>"

					+ bodyFont1
					+ " <link rel='stylesheet' href='animate.css'> <link href=editedcss.css type=text/css rel=stylesheet media=screen />"
					+ " </head>"

					+ " <script> </script>"
					+ " <body> "
					+ bodyFontFamily
					+ " <p class='book animated bounceInUp'>"
					+ qustionStr
					+ "</p>"
					+ " <p class='animated rotateIn'></p><br><br><br><br><br><br>"
					+ " </body> </html> ";

			Question.loadDataWithBaseURL(
					"file:///android_asset/questionfiles/",
					explanation, "text/html", "utf-8", null);

			System.out.println("exp : " + explanation);
			keyOrQuestion = 1;
		} else {
			assignQuestionForAllMode();
			keyOrQuestion = 0;
		}
	}

	/**
	 * Offers a choice between two positions. The positive button jumps to questionPos and
	 * re-renders. The negative one only dismisses the dialog and copies the current position into
	 * oldQuesPos.
	 */
	public void alertGoToPreviouslyAttendedQues(final int questionPos) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set dialog message
		alertDialogBuilder
				.setMessage("Practice already started")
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
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as offline.
		return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
	}

	// Alert Function on back button pressed
	public void alert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set dialog message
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

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	/**
	 * Ends the test: it hides the WebView, shows the summary panel, stops the chronometer,
	 * switches on review colouring and fills the count views. Setting donePressed to "yes" also
	 * makes the countdown cancel itself on its next tick.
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
		addLoadedOrNot = 0;
		if (addLoadedOrNot == 1) {
			if (!hideAdd) {
				if (sharedPreference.getInt(getApplicationContext(),
						"Add_remove") == 0) {
					if (interstitialAd_click.isLoaded()) {
						interstitialAd_click.show();
					}
					AdRequest adRequest = new AdRequest.Builder().build();

					interstitialAd_click.loadAd(adRequest);
				}
			}
		}
		try {
			bottomMenu.setVisibility(View.INVISIBLE);
		} catch (Exception e) {

		}
		int i;
		correctAnswer = 0;
		wrongAnswer = 0;
		skipped = 0;
		notattempt = 0;
		// The order of checks matters. A match is correct. An unrendered question is not
		// attempted. A rendered one with no answer is skipped, and anything else is wrong. For
		// five questions where q1 is right, q2 is wrong, q3 was viewed and left, and q4 and q5
		// were never shown, the counts are 1, 1, 1 and 2.
		for (i = 0; i < totalQues; i++) {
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
		String snow = "", br = "";

		snow = "<script src='snow.js' type='text/javascript'></script>";
		String snowScript = snow
				+ "<script type='text/javascript'> /*<![CDATA[*/ "
				+ "window.onload = function() { try { snow.count = 10; /*number of flakes*/ snow.delay = 10; /*timer interval*/ snow.minSpeed = 2; /*minimum movement/time slice*/ snow.maxSpeed = 5; /* maximum movement/time slice*/ snow.start(); } catch(e) { /*no snow :(*/ } }; /*]]>*/ </script>";
		snow = "";
		// The options_gap string resource must parse as an integer. It sets how many line breaks
		// are inserted.
		for (i = 0; i < Integer.parseInt(getResources().getString(
				R.string.options_gap)); i++) {
			br = br + "<br>";
		}
		String buttonHtmlStr = " <table align='center' style='margin-top:10%'> <tr> <td> <button type='button' onclick='rateus.performClick();' class='shake1 inviteButton'>Rate Us</button> </td> </tr> </table> ";
		String result = "<!DOCTYPE html> <html> " + "<head> " + bodyFont
				+ "<link rel='stylesheet' href='editedcss.css'>" + " <style> "
				+ "</style>" + snow
				+ "<script language=\"javascript\">   "
				+ "</script> " + "</head> "
				+ "<body style='' class=''>"
				+ bodyFontFamily

				+ br
				+ " <div class='fallingLeaves'> <span></span> <span></span> <span></span> <span></span> </div>"
				+ " <table align='center' class='CSSTableGenerator shake' style='margin-top:10%'>"
				+ " <tr> <td > Correct Answer </td> <td> " + correctAnswer
				+ " </td> </tr> <tr> <td > Wrong Answer </td> <td> "
				+ wrongAnswer
				+ " </td> </tr> <tr> <td > Skipped </td> <td> "
				+ skipped
				+ " </td> </tr> </tr> <tr> <td > Not Attempt </td> <td> "
				+ notattempt
				+ " </td> </tr>"
				+ " <tr> <td > Total Question </td> <td> "
				+ totalQues
				+ " </td> </tr>"
				+ " </table>"
				+

				br
				+

				buttonHtmlStr

				+ br
				+ " <!-- <img src='tree.png' width=50% class='shake1'> <img src='slogan.png' width=50% class='shake1'> -->"
				+ "</body> " + "</html>";
		String resultSpaced = result + "<br><br><br>";
		result = "";
		Question.loadDataWithBaseURL("file:///android_asset/questionfiles/",
				result, "text/html", "utf-8", null);

		// The same counts go to the native summary panel shown in place of the WebView.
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
	 * Ends the test about 2.5 seconds after the last question is answered, so the answer colours
	 * stay visible first. The worker thread only sleeps, and the UI work is posted back.
	 */
	public void threadDonePressed() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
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
					sleep(2500);
					checkUpdate.stop();
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

	int oldQuesPos = 0;

	/**
	 * Advances about 2.5 seconds after an answer. oldQuesPos only moves forward, keeping the
	 * furthest position reached before the increment.
	 */
	public void threadNext() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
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
					sleep(2500);
					checkUpdate.stop();
				} catch (Exception e) {

				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

	/**
	 * Shows the answer page about 2.5 seconds after a tap, then restores and re-enables the bottom
	 * navigation.
	 */
	public void threadKey() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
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
					sleep(2500);
					checkUpdate.stop();
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

	/**
	 * Navigation is switched off while a delayed move is pending and back on by the delayed task.
	 * This stops the position from changing under it. Each call is guarded separately, so a
	 * missing button does not block the other.
	 */
	public void bottomMenuEnabled(boolean status) {
		if (status == false) {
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
	 * Back from the answer page returns to the question. During the test it asks for confirmation,
	 * and after the summary it leaves. Returning true consumes the key, so the activity is not
	 * closed by the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (keyOrQuestion == 1) {
				keyOrQuestion = 0;
				btnCancel.setVisibility(View.INVISIBLE);
				assignQuestionForAllMode();
			} else {
				if (donePressed.equals("no")) {
					alert();
				} else {
					donePressedBack();
				}
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	/**
	 * finish() only schedules the close, so the interstitial can still be shown over the exit. A
	 * new ad is then requested. interstitialAd_click exists only when Add_remove is 0, which is
	 * why the same check guards its use.
	 */
	public void donePressedBack() {
		finish();

		if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
			if (interstitialAd_click.isLoaded()) {
				interstitialAd_click.show();
			}
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd_click.loadAd(adRequest);
		}
	}

	public void toast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
				.show();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Creates every table the app uses, if missing, on each start. The ALTER statements are
	 * one-off column migrations. SQLite throws when the column already exists, or when the table
	 * does not exist yet, and both cases are caught. On a fresh install the later CREATE for
	 * gcm_data already includes time.
	 */
	public void tablescreated() {
		try {
			myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
			myDB.execSQL("UPDATE gcm_data SET time='00:00'");
		} catch (SQLException e) {
			System.out.println("ADD COLUMN type, type already exists");
		}
		myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
		String TableName = "images";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableName
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
		try {
			// job_dett was just created with sdes, so on a fresh database this fails as a
			// duplicate column. It only succeeds on an older table that lacks it.
			myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
			myDB.execSQL("UPDATE job_dett SET sdes='a'");
		} catch (SQLException e) {
			System.out.println("ADD COLUMN type, type already exists");
		}
		myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,testname VARCHAR,title VARCHAR,description VARCHAR,testtype VARCHAR,date VARCHAR, starttime VARCHAR, endtime VARCHAR,duration VARCHAR,total VARCHAR, activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,question2 VARCHAR,atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");
	}

	/**
	 * Loads the questions off the UI thread behind a progress dialog. The result is "error" if the
	 * query throws, and null otherwise.
	 */
	public class BackgroundLodingQuestions extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			Utils.progress1(context, false).show();
		}

		protected String doInBackground(String... arg0) {
			try {
				assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode();
			} catch (Exception e) {
				return "error";
			}
			return null;
		}
		
		// timer and tick count down
		public void cntDownTimer() {
			if (mPreferences.getString(Questions_DL.this, "usertime").equals("")) {
				timercountDown.setVisibility(View.GONE);
			} else {
				timer.setVisibility(View.GONE);
				int time = (Integer.parseInt(mPreferences.getString(
						Questions_DL.this, "usertime"))) * 1000 * 60;

				timerReverse = new CountDownTimer(time, 1000) {

							public void onTick(long millisUntilFinished) {
								if (donePressed.equals("yes")) {
									timerReverse.cancel();
								} else {
									timercountDown.setText(""
											+ millisUntilFinished / 60000 + ":"
											+ ((millisUntilFinished / 1000) % 60));
								}
							}

							public void onFinish() {
								timerReverse.cancel();
								timercountDown.setText("Time out");
								donePressed();
							}
						};
				timerReverse.start();
			}
		}

		protected void onPostExecute(String result) {
			// A failed query or zero rows closes the activity after a toast, before any rendering
			// touches the empty arrays.
			if (result != null || totalQues == 0) {
				try {
					Utils.progress1.dismiss();
				} catch (Exception e) {

				}
				toast("No questions found");
				finish();
				return;
			}
			try {
				Utils.progress1.dismiss();

				// The timer views are looked up only here, after loading. Review and retry later
				// call timer.start() on the same object.
				timer = (Chronometer) findViewById(R.id.chronometer1);
				timercountDown = (TextView) findViewById(R.id.countDownTimer);
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				cntDownTimer();
			} catch (Exception e) {

			}

			// A value other than "0" is a one-shot request to open in review mode. It is reset to
			// "0" first, so the next launch starts normally.
			if (!mPreferences.getString(Questions_DL.this, "random_array_value1").equals("0")) {
				mPreferences.putString(Questions_DL.this, "random_array_value1", "0");
				btnReviewAllQuestion();
			} else {
				assignQuestionForAllMode();
			}
		}
	}
	
	/**
	 * Registers an object under the given name as a JavaScript global, so page code such as
	 * goto.performClick() calls back here. These calls arrive on a WebView background thread. That
	 * is why showing dialogs is posted with runOnUiThread, while starting an activity is done
	 * directly.
	 */
	public void web_click(WebView web, final String name)
	{
		web.addJavascriptInterface(new Object() {
			@JavascriptInterface
			@SuppressWarnings("unused")
			public void performClick() {

				if (name.equals("goto")) {

					runOnUiThread(new Runnable() {

						public void run() {
							goToQues();
						}

					});
				} else if (name.equals("settings")) {

					Intent i = new Intent(Questions_DL.this, Font_set.class);
					startActivity(i);
				} else if (name.equals("next")) {

					threadNexFormViewAnswer();

				} else if (name.equals("report")) {

					runOnUiThread(new Runnable() {

						public void run() {
							repot_Ques();
						}

					});

				} else if (name.equals("rate") || name.equals("watsapp")) {
				} else if(name.equals("a4"))
				{
					optionOnClick(name);
				}
				else if(name.equals("a3"))
				{
					optionOnClick(name);
				}
				else if(name.equals("a2"))
				{
					optionOnClick(name);
				}
				else if(name.equals("a1"))
				{
					optionOnClick(name);
				}
				

			}

		}, name);
	}
	
	/**
	 * Records the first tap on the current question, and later taps are ignored. It then disables
	 * navigation and schedules the delayed follow-up. For the special sub_cat1, every answer leads
	 * to the answer page. Otherwise a correct or wrong answer moves to the next question, or ends
	 * the test on the last one. Wrong answers not on the last question are added to wrongQuesPos.
	 */
	public void optionOnClick(String option)
	{
		if (mPreferences.getString(this, "sub_cat1").equals("jpwdha;T")) {

			System.out.println("--------------option clicked");
			int questionSeries = questionPositon;
			userAnswer = option;

			if (userSeenKey[questionPositon] == 0) // Normal case before seen
			{
				if (clickedFirst[questionPositon] == 0) {
					clickedFirst[questionPositon] = 1;
					userAnswerAll[questionPositon] = userAnswer;
					userAnswerAll1[questionPositon] = userAnswer;
					Runnable runnable = new Runnable() {
						public void run() {
							bottomMenuEnabled(false);
						}
					};
					// This method runs on the WebView bridge thread, so disabling the buttons is
					// posted to the UI thread.
					runOnUiThread(runnable);

					if (userAnswerAll[questionPositon].equals("a"
							+ answerpos[questionPositon])) {

						
						if (questionSeries != totalQues - 1) {
							threadKey(); // Delay Key (Show answer correct)
						} else {
							threadKey();
						}
					} else {
						if (questionSeries != totalUserQues - 1) {
							wrongQuesPos[wrongQuesSeries] = questionPositon;
							wrongQuesSeries++;
							threadKey(); // Delay Key (Show answer wrong)
						} else {
							threadKey();
						}
					}
				}
			} else {
				if (userAnswerAll1[questionPositon].equals("empty1")) {

					customMessageDialog();
				}
			}
			questionPositon = questionSeries;
		} else {
			System.out.println("--------------option clicked");
			int questionSeries = questionPositon;
			userAnswer = option;

			if (userSeenKey[questionPositon] == 0) // Normal case before seen
			{
				if (clickedFirst[questionPositon] == 0) {
					clickedFirst[questionPositon] = 1;
					userAnswerAll[questionPositon] = userAnswer;
					userAnswerAll1[questionPositon] = userAnswer;
					Runnable runnable = new Runnable() {
						public void run() {
							bottomMenuEnabled(false);
						}
					};
					runOnUiThread(runnable);

					if (userAnswerAll[questionPositon].equals("a"
							+ answerpos[questionPositon])) {

						if (questionSeries != totalQues - 1) {
							threadNext(); // Delay next
						} else {
							threadDonePressed(); // Delay done
						}
					} else {
						// totalUserQues equals totalQues after any render. A wrong answer on the
						// last question therefore goes straight to the summary and is not listed
						// in wrongQuesPos.
						if (questionSeries != totalUserQues - 1) {
							threadNext(); // Delay next
							wrongQuesPos[wrongQuesSeries] = questionPositon;
							wrongQuesSeries++;
						} else {
							threadDonePressed(); // Delay done
						}
					}
				}
			} else {
				// A question whose key was already seen and that has no recorded answer shows the
				// warning dialog instead of accepting an answer.
				if (userAnswerAll1[questionPositon].equals("empty1")) {

					customMessageDialog();
				}
			}
			questionPositon = questionSeries;
		}

	}
	

}
