/*
 * Runs one question session in practice, test or dailytest mode, taken from the "questionmode"
 * preference. onCreate prepares the private tables and views, then BackgroundLodingQuestions loads
 * the chosen rows into parallel arrays indexed by position and renders the first page.
 * assignQuestionForAllMode builds the current question as an HTML page in a WebView. The page's
 * buttons call JavaScript objects registered by web_click; optionOnClick records the first tap and
 * schedules the next page, the explanation or the result after a 2.5 second delay. donePressed
 * scores the arrays, and dailytest runs also store that score per date in myDB; questionPositon,
 * the answer arrays and the temporary swap of totalQues with totalUserQues are shared by every
 * path.
 */
package brinoria.tnpsc;

import android.annotation.SuppressLint;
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Questions_daily extends Activity {

	/**
	 * Reads question rows and writes bookmark, answer and daily flags. It is replaced by new
	 * instances in several places, and donePressed closes it before the dailytest branch creates
	 * another one.
	 */
	DataBaseHelper db;
	Context context = Questions_daily.this;
	PopupWindow pw;
	LayoutInflater inflater;
	SignatureView signature;
	View popupView;
	Button btnGoTo, btnSettings;
	ImageButton bookMark, btnNotes, btnFormula, btnKey, btnNext, btnPrevious;
	TextView txtCorAns, txtWrongAns, txtSkipped, txtNotAttempt, txtTotQues;
	Button btnCancel, rate, reportBug, next, optionA, optionB, optionC, optionD, shareWhatApp;
	WebView Question;
	int id;
	/**
	 * Parallel arrays: index i describes the same question in every one of them. The loader
	 * allocates QUES slots each, and only the first totalQues entries are filled.
	 */
	String[] quesNo, sub_cat1, sub_cat1_id, sub_cat2, sub_cat2_id, sub_cat3, sub_cat3_id, sub_cat4, sub_cat4_id, sub_cat5, sub_cat5_id, quesId,
			answerpos;
	String pos = "0";
	String summary = "", summaryL = "";
	/**
	 * option1 to option4, answer, explanation, bookmark and ques belong to the same parallel
	 * arrays. qustionStr keeps the question HTML of the last rendered page, and key, the notes
	 * popup, sharing and reporting all reuse it.
	 */
	String tab_name = "questions", qustionStr = "", option1[], option2[], option3[], option4[], answer[], explanation[], userAnswer = "",
			bookmark[], explanationStr = "",
			ques[], explaHeadingStr = "", quesIdStr = "";
	/**
	 * Per-position answer state. userAnswerAll holds the tapped id such as "a2", or null.
	 * userAnswerAll1 holds the same id, or "empty1" when untouched. correctAnswerAll becomes
	 * "a"+answerpos once the question is shown and is "empty" before that. QUES is static, so it
	 * is set when the class loads, before any instance initialiser runs, and these arrays get
	 * 10000 slots even though QUES is declared further down.
	 */
	String[] ques_type, userAnswerAll = new String[QUES], userAnswerAll1 = new String[QUES],
			correctAnswerAll = new String[QUES];
	LinearLayout bottomMenu, bottomMenu2;
	String donePressed = "no";
	Thread checkUpdate;
	/**
	 * questionPositon is the zero-based index on screen; every navigation path changes it and then
	 * calls assignQuestionForAllMode. totalQues is the loaded count (userQues in test mode).
	 * totalUserQues is the count a test or dailytest session ends at.
	 */
	int questionPositon = 0, lastQuestionPositon = 0, totalQues = 0, totalUserQues = 0;
	/**
	 * keyOrQuestion is 0 while the question page is shown and 1 while key has replaced it with the
	 * explanation. testRetry is 1 after done and in review, and it makes each render paint the
	 * correct option green.
	 */
	int totalQuesBookMarkded = 0, keyOrQuestion = 0, addLoadedOrNot = 0, testRetry = 0;
	PopupWindow pw1, pw3, pop_window;
	LayoutInflater inflater1, inflater3;
	View popupView1, popupView3;
	SignatureView signature1, signature3;
	Chronometer timer;
	TextView timercountDown;
	CountDownTimer timerReverse;
	/**
	 * explanationStatus becomes 1 after any navigation so the notes button builds a fresh popup
	 * for the new question. wrongQuesSeries is the next free slot in wrongQuesPos.
	 */
	int gloTotQues = 0, testWrongQues = 0, wrongQuesSeries = 0, back_pressed = 0, explanationStatus = 0, gloQuesSeries = 0, savedPosition;
	private SharedPreference sharedPreference;
	String btnStatus = "next";
	double deviseWidth = 0, screenInches = 0;
	String repType = "";
	RelativeLayout relayKey, relayFormula;
	private SharedPreference1 mPreferences = new SharedPreference1();
	int width;
	String bodyFont = "", bodyFontFamily = "";
	Dialog dialog, ratedialog;
	/**
	 * userSeenKey must be 0 for a tap to count; a nonzero entry with no answer brings up the
	 * warning dialog instead. clickedFirst becomes 1 once an option is taken; while it is 0, every
	 * option renders white and the next tap is still accepted.
	 */
	int[] userSeenKey = new int[QUES];
	int[] clickedFirst = new int[QUES];
	public static int QUES = 10000;
	public static int isFirst = 0;
	/**
	 * Positions answered wrongly, in the order they happened, with wrongQuesSeries as the count.
	 */
	int[] wrongQuesPos = new int[QUES];
	int correctAnswer = 0, wrongAnswer = 0, reviewWrongQues = 0, skipped = 0, notattempt = 0, correctAnswerOld = 0, wrongAnswerOld = 0,
			skippeOld = 0, notattemptOld = 0, oldQuesPos = 0;
	Button btnRateUs, btnReviewAllQuestion, btnRetryAllQuestion;
	String quesOpition = "", questId = "", catid = "", qid = "", msg = "", sapp = "";
	static LinearLayout layout;
	static int ret = 0;
	String fbid = "";
	/**
	 * randomArray grows by " or ques_id='<id>'" for each loaded row, and donePressed stores it in
	 * daily_test after swapping its quotes for dashes.
	 */
	String firstName = "", lastname = "", email = new String(), questionMode = "", testType = "", randomArray = "";
	Boolean hideAdd = false;
	/**
	 * Private database "myDB", opened in onCreate. It holds bookmar_table, daily_test and the
	 * other tables made by tablescreated.
	 */
	SQLiteDatabase myDB = null;
	InterstitialAd interstitialAd_click;
	int click_val = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content is set, and setContentView only
		// happens later in onCreateFn, so this order has to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		db = new DataBaseHelper(this);
		myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
		sharedPreference = new SharedPreference();
		// Tables come first because the session later writes into bookmar_table and daily_test.
		tablescreated();
		onCreateFn();
		// The banner goes into the static layout that onCreateFn assigns, so this check must come
		// after that call; it runs only when Add_remove reads 0.
		if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
			fbads.fbadss_shaow(Questions_daily.this, layout);

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// adVieww is static on fbads and stays null when no banner was ever made, hence the check.
		if (fbads.adVieww != null)
			fbads.adVieww.destroy();
	}

	public void onCreateFn() {

		if (mPreferences.getInt(Questions_daily.this, "fbSentCntCompul") >= 10)
			hideAdd = true;

		// Sets "pracitcemodeattended" to "yes" on every creation, whatever the mode.
		mPreferences.putString(Questions_daily.this, "pracitcemodeattended", "yes");

		setContentView(R.layout.activity_questions);
		layout = (LinearLayout) findViewById(R.id.addview);

		// The interstitial exists only when Add_remove is 0; donePressed and donePressedBack test
		// the same flag before touching it.
		if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
			interstitialAd_click = new InterstitialAd(Questions_daily.this);

				interstitialAd_click.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd_click.loadAd(adRequest);
		}

		// Read here because intializeQusetionOptionButtons branches on it;
		// assignQuestionForAllMode reads it again on each render.
		questionMode = mPreferences.getString(Questions_daily.this, "questionmode");

		relayKey = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutFormula);
		relayFormula = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutKey);

		intializeActivity();
		intializeQusetionOptionButtons();

		// Rows load off the main thread and the first render happens in onPostExecute, so until
		// then the question arrays can still be null.
		new BackgroundLodingQuestions().execute();
	}

	@SuppressLint("AddJavascriptInterface")
	private void intializeQusetionOptionButtons() {
		if (questionMode.equals("practice")) {
			// In practice mode the "savedPosition" preference must hold an integer string, or
			// parseInt throws during onCreate.
			savedPosition = Integer.parseInt(mPreferences.getString(Questions_daily.this, "savedPosition"));
		}

		optionA = new Button(Questions_daily.this);
		optionB = new Button(Questions_daily.this);
		optionC = new Button(Questions_daily.this);
		optionD = new Button(Questions_daily.this);
		shareWhatApp = new Button(Questions_daily.this);
		next = new Button(Questions_daily.this);
		reportBug = new Button(Questions_daily.this);
		rate = new Button(Questions_daily.this);
		btnSettings = new Button(Questions_daily.this);
		btnGoTo = new Button(Questions_daily.this);

		// JavaScript must be on because every button on the generated page works by calling a
		// named window object's performClick().
		Question.getSettings().setJavaScriptEnabled(true);
		WebSettings ws = Question.getSettings();
		ws.setJavaScriptEnabled(true);

		// Each call registers one object named after its action. The generated HTML calls these
		// names: option divs reach a1 to a4 through option1() to option4(), the footer calls goto,
		// report and rate, the 50:50 script calls next, and the header calls settings.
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

			@Override
			public void onClick(View v) {
				rateUsDialog();
			}
		});

		btnReviewAllQuestion = (Button) findViewById(R.id.txtReviewAllTheQues);
		btnReviewAllQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// start() followed by setBase(now) makes the chronometer count from zero for the
				// new pass.
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				btnReviewAllQuestion();
			}
		});

		btnRetryAllQuestion = (Button) findViewById(R.id.txtRetryAllTheQues);
		btnRetryAllQuestion.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {
				// The counters are cleared here, and assignQuestionForAllMode clears them again on
				// the render that follows.
				correctAnswer = 0;
				wrongAnswer = 0;
				reviewWrongQues = 0;
				skipped = 0;
				notattempt = 0;
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				btnRetryAllQuestion();
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void goToQues() {

		final Dialog gotoDialog = new Dialog(Questions_daily.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		gotoDialog.setContentView(R.layout.gotoques);
		gotoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Button btnGoTo = (Button) gotoDialog.findViewById(R.id.btnGo);
		TextView txtContent = (TextView) gotoDialog.findViewById(R.id.txtContent);
		final EditText editTextGo = (EditText) gotoDialog.findViewById(R.id.editTextGo);
		txtContent.setText("எந்த கேள்விக்கு நீங்கள் செல்ல வேண்டும்");
		btnGoTo.setText("செல்ல");
		btnGoTo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int go;
				if (editTextGo.getText().toString().trim().equals("")) {
					toast("Please enter question no");
				} else {
					// The value from Utils.goToIndex is used directly as the zero-based position.
					// It is rejected when negative and accepted only when it is below totalQues.
					go = Utils.goToIndex(editTextGo.getText().toString());
					if (go < 0) {
						toast("You can go from 1 to " + totalQues + " questions only");
					} else {
						if (totalQues > go) {
							questionPositon = go;
							assignQuestionForAllMode();
							gotoDialog.dismiss();
						} else {
							toast("You can go from 1 to " + totalQues + " questions only");
						}
					}

				}
			}
		});
		gotoDialog.show();
	}

	public void threadNexFormViewAnswer() {

		// The Handler binds to the looper of the calling thread. The worker sleeps 2.5 seconds and
		// then sends an empty message, and the handler posts nextBtnPressed plus re-enabling the
		// menu to the UI thread. The 50:50 script's second tap triggers this, so the user sees the
		// green answer before the page moves on.
		Handler handler = new Handler() {
			@Override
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
			@Override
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

	public void rateUsDialog() {
		// The typeface comes from the asset baamini.ttf and is applied to the title, the no view
		// and the yes view.
		Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "baamini.ttf");
		final Dialog dialogs = new Dialog(Questions_daily.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialogs.setContentView(R.layout.rate);
		dialogs.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView tvTitle = (TextView) dialogs.findViewById(R.id.tvTitle);
		tvTitle.setText(
				",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
		TextView no_but = (TextView) dialogs.findViewById(R.id.no_but);
		TextView yes_but = (TextView) dialogs.findViewById(R.id.yes_but);
		tvTitle.setTypeface(tf1);
		no_but.setTypeface(tf1);
		yes_but.setTypeface(tf1);
		no_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogs.dismiss();
			}
		});
		yes_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogs.dismiss();
				// Only with a network connection does yes record "ratedRequesFrom" as "Questions"
				// and open RateUs; otherwise it just shows a toast.
				if (Utils.isNetworkAvailable(Questions_daily.this)) {

					mPreferences.putString(Questions_daily.this, "ratedRequesFrom", "Questions");
					Intent i = new Intent(Questions_daily.this, RateUs.class);
					startActivity(i);
				} else
					toast("Hey buddy, connect to the network");
			}
		});
		dialogs.show();
	}

	public void btnReviewAllQuestion() {
		// Review marks every slot as answered so that stored colours appear instead of all-white
		// options. testRetry=1 then paints each correct option green, and testtype is set to
		// "testReview".
		emptyRetryReview(1);
		bottomMenu2.setVisibility(View.INVISIBLE);
		Question.setVisibility(View.VISIBLE);
		// Back to "no" so the back key asks before finishing again instead of leaving.
		donePressed = "no";
		mPreferences.putString(Questions_daily.this, "testtype", "testReview");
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
	 * Retry keeps testRetry at 0 and lets empty() wipe answers and correctAnswerAll, so the
	 * earlier result carries nothing into the new pass and options stay white until tapped.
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
		assignQuestionForAllMode();

	}

	/**
	 * Sets all QUES slots, not just the loaded ones.
	 */
	public void emptyRetryReview(int value) {
		for (int i = 0; i < QUES; i++) {
			clickedFirst[i] = value;
		}
	}

	/**
	 * Called from doInBackground. Fills the parallel arrays from the row set the mode selects.
	 * totalQues and totalQuesBookMarkded end equal, except that test mode then replaces totalQues
	 * with the userQues preference.
	 */
	private void assignAllQuestionsExplanationsOptionsToStringArrayForBookmarkModeOrTestMode(String qry) {

		totalQuesBookMarkded = 0;
		// Fresh arrays on each load drop everything from a previous session.
		wrongQuesPos = new int[QUES];
		quesNo = new String[QUES];
		quesId = new String[QUES];
		sub_cat1_id = new String[QUES];
		sub_cat1 = new String[QUES];
		sub_cat2_id = new String[QUES];
		sub_cat2 = new String[QUES];
		sub_cat3_id = new String[QUES];
		sub_cat3 = new String[QUES];
		sub_cat4_id = new String[QUES];
		sub_cat4 = new String[QUES];
		sub_cat5_id = new String[QUES];
		sub_cat5 = new String[QUES];
		ques_type = new String[QUES];
		ques = new String[QUES];
		option1 = new String[QUES];
		option2 = new String[QUES];
		option3 = new String[QUES];
		option4 = new String[QUES];
		answer = new String[QUES];
		answerpos = new String[QUES];
		explanation = new String[QUES];
		bookmark = new String[QUES];
		totalQuesBookMarkded = 0;

		String sub = "";

		// A random_array_value1 other than "0" replays a saved set: substring(3) drops the first
		// three characters, so a value built like randomArray, " or ques_id='5' or ques_id='9'",
		// becomes " ques_id='5' or ques_id='9'". Otherwise the query draws rows whose
		// daily_test_no is at most '0', adds dailytestqry, and keeps daily_test_question random
		// rows.
		if (questionMode.equals("dailytest")) {
			if (!mPreferences.getString(Questions_daily.this, "random_array_value1").equals("0")) {
				sub = " and " + mPreferences.getString(Questions_daily.this, "random_array_value1").substring(3);

			} else {
				sub = "  and daily_test_no<='0'" + mPreferences.getString(Questions_daily.this, "dailytestqry")
						+ " ORDER BY RANDOM() LIMIT " + mPreferences.getString(Questions_daily.this, "daily_test_question");
			}
		} else if (questionMode.equals("test")) {
			// Test mode appends the stored "query" fragment, shuffles, and keeps userQues rows.
			sub = mPreferences.getString(Questions_daily.this, "query")
					+ " ORDER BY RANDOM() LIMIT " + mPreferences.getString(Questions_daily.this, "userQues");
		}

		String qry1;
		if (questionMode.equals("dailytest")) {
			// The outer select re-sorts the random pick by numeric ques_id, so the chosen
			// questions appear in id order. The cast makes '10' sort after '9' rather than before
			// it.
			qry1 = "select * from(select * from " + tab_name + " where isactive='1' " + sub + ") order by cast(ques_id as integer)";
		} else {
			qry1 = "select * from " + tab_name + " where isactive='1' " + sub;
		}
		db = new DataBaseHelper(this);
		Cursor c = db.getQry(qry1);

		totalQues = c.getCount();

		// Expected column layout: 0 is ques_id, 1 to 10 are id/name pairs for five category
		// levels, 11 is the type, 12 the question, 13 to 16 the options, 17 the answer letter, 18
		// the answer position 1 to 4, 19 the explanation, 21 the bookmark flag and 23 the saved
		// user answer.
		for (int i = 0; i < totalQues; i++) {
			c.moveToPosition(i);
			randomArray = randomArray + " or ques_id='" + c.getString(0) + "'";

			quesNo[i] = "" + (i + 1);
			quesId[i] = c.getString(0);
			sub_cat1_id[i] = c.getString(1);
			sub_cat1[i] = c.getString(2);
			sub_cat2_id[i] = c.getString(3);
			sub_cat2[i] = c.getString(4);
			sub_cat3_id[i] = c.getString(5);
			sub_cat3[i] = c.getString(6);
			sub_cat4_id[i] = c.getString(7);
			sub_cat4[i] = c.getString(8);
			sub_cat5_id[i] = c.getString(9);
			sub_cat5[i] = c.getString(10);
			ques_type[i] = c.getString(11);
			ques[i] = c.getString(12);
			option1[i] = c.getString(13);
			option2[i] = c.getString(14);
			option3[i] = c.getString(15);
			option4[i] = c.getString(16);
			answer[i] = c.getString(17);
			answerpos[i] = c.getString(18);
			explanation[i] = c.getString(19);
			bookmark[i] = c.getString(21);
			// Restoring a saved run. Column 23 holds what optionOnClick wrote in dailytest mode. A
			// value containing "a", such as "a3", is restored and given its correct id so
			// donePressed can score it; anything else, or a missing column that throws, is marked
			// "empty"/"empty1" and scores as not attempted. Both cases set clickedFirst so the
			// question cannot be answered again.
			if (mPreferences.getString(Questions_daily.this, "from_retry_reviw_mode").equals("yes")) {
				try {

					if (c.getString(23).contains("a")) {
						clickedFirst[totalQuesBookMarkded] = 1;
						userAnswerAll[totalQuesBookMarkded] = c.getString(23);
						userAnswerAll1[totalQuesBookMarkded] = c.getString(23);
						correctAnswerAll[totalQuesBookMarkded] = "a" + c.getString(18);
						System.out.println("=====" + c.getString(23));
					} else {
						clickedFirst[totalQuesBookMarkded] = 1;
						correctAnswerAll[totalQuesBookMarkded] = "empty";
						userAnswerAll1[totalQuesBookMarkded] = "empty1";
						System.out.println("=====empty1");
					}

				} catch (Exception e) {
					clickedFirst[totalQuesBookMarkded] = 1;
					correctAnswerAll[totalQuesBookMarkded] = "empty";
					userAnswerAll1[totalQuesBookMarkded] = "empty1";
					System.out.println("=====empty");
				}
			}
			// Runs once per row, so it always matches i and indexes the same slot.
			totalQuesBookMarkded++;
		}
		c.close();

		// In test mode any restored answers are wiped again.
		if (mPreferences.getString(Questions_daily.this, "testtype").equals("test")) {
			empty();
		}
		System.out.println("All ques count: " + totalQuesBookMarkded);
		// Refills the daily pool. When fewer unused rows remain than
		// (dailyTestMaxQues+dailyTestMinQues)*3, every row's daily_test_no goes back to '0'; for
		// example, with 20 and 10 the reset happens once fewer than 90 are left. The count is
		// taken after this run's pick.
		if(questionMode.equals("dailytest")){
			Cursor c1 = db.getQry("select count(*) from questions where daily_test_no='0'");
			c1.moveToPosition(0);
			if(c1.getInt(0)<(Utils.dailyTestMaxQues+Utils.dailyTestMinQues)*3){
				db.executeSql("update questions set daily_test_no='0'");
				System.out.println("updated to 0, remaining ques cnt "+c1.getInt(0));
			}else{
				System.out.println("remaining ques cnt :"+c1.getInt(0));
			}
			c1.close();
		}
		// Test mode uses userQues even when the query returned fewer rows.
		totalQues = totalQuesBookMarkded;
		if(questionMode.equals("test")){
			totalQues = Integer.parseInt(mPreferences.getString(Questions_daily.this, "userQues"));
		}
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, while the arrays are still loading, and the
		// exception that causes is swallowed. Later resumes, such as returning from Font_set,
		// re-render with the new font size.
		try {
			assignQuestionForAllMode();
		} catch (Exception e) {
		}
		super.onResume();
	}

	private void assignQuestionForAllMode() {
		// The counters are zeroed on every render, and donePressed recomputes them from the
		// arrays.
		correctAnswer = 0;
		wrongAnswer = 0;
		reviewWrongQues = 0;
		skipped = 0;
		notattempt = 0;
		bodyFont();

		// The position is saved here and written back at the end, so nothing during the render can
		// shift it.
		int questionSeries = questionPositon;
		questionMode = mPreferences.getString(Questions_daily.this, "questionmode");
		testType = mPreferences.getString(Questions_daily.this, "testtype");
		try {
			btnCancel.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}


		if (questionMode.equals("test")) {
			totalUserQues = Integer.parseInt(mPreferences.getString(Questions_daily.this, "userQues"));
		}

		// An empty "from_retry_reviw_mode" means a fresh run sized by "daily_test_question"; any
		// other value uses "daily_test_question1". Both values must parse as integers.
		if (questionMode.equals("dailytest")) {
			if (mPreferences.getString(Questions_daily.this, "from_retry_reviw_mode").equals("")) {

				totalUserQues = Integer.parseInt(mPreferences.getString(Questions_daily.this, "daily_test_question"));

			} else {
				totalUserQues = Integer.parseInt(mPreferences.getString(Questions_daily.this, "daily_test_question1"));
			}
		}


		lastQuestionPositon = questionSeries;

		try {
			// The page is assembled in summary. option1() to option4() forward to the a1 to a4
			// Java objects, which is how a tap reaches optionOnClick.
			summary = "<!DOCTYPE html> <html> <head> " + bodyFont
					+ " <link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel=\'stylesheet\' href=\'animate.css\'> <link rel=\'stylesheet\' type=\'text/css\' href=\'starmovingstyle.css\' />";
			summary += "<script language=\"javascript\"> function option1() { a1.performClick();  } function option2(){ a2.performClick();  } function option3(){ a3.performClick();  } function option4(){ a4.performClick();  } function doneFn(){ done.performClick();  } </script>";
			String te = "";
			String s = te;
			s += " <script> curAns= 'a"  + answerpos[questionPositon] + "'; cnt=0; ifanse=0; ifanse2=0; function myFunction() { if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = " + answerpos[questionPositon] + "; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; }  temp1 = 'a' + ifanse; temp2 = 'a' + ifanse2; document.getElementById(temp1).className = 'myButtonRed animated pulse'; document.getElementById(temp2).className = 'myButtonRed animated pulse'; }else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse';}  cnt++;} </script>";

			// 50:50 helper: first tap hides two wrong options, second tap reveals the answer and moves on
			te=" <script> curAns= 'a"+answerpos[questionPositon] + "'; cnt=0; ifanse=0; ifanse2=0; function myFunction() { if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = " + answerpos[questionPositon] + "; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; }  temp1 = 'a' + ifanse; temp2 = 'a' + ifanse2; var but1 = document.getElementById(temp1); but1.className = 'myButtonRed animated pulse'; var but2 = document.getElementById(temp2); but2.className = 'myButtonRed animated pulse'; but1.style.display = 'none'; but2.style.display = 'none';}else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse'; var elem = document.getElementById('fifty'); elem.value = ' Next '; next.performClick();}  cnt++;} </script>";
			summary += te;

			// myfunction colours the page at once, before Java reacts. If no option already has a
			// plain red or green class and this position's userSeenKey is 0, the tapped option
			// turns red and the correct one turns green. The values of userSeenKey and answerpos
			// are written into the script text.
			summary += "<script> function myfunction(str,id){ if((document.getElementById('a1').className=='myButtonRed')||(document.getElementById('a2').className=='myButtonRed')||(document.getElementById('a3').className=='myButtonRed')||(document.getElementById('a4').className=='myButtonRed')||(document.getElementById('a1').className=='myButtonGreen')||(document.getElementById('a2').className=='myButtonGreen')||(document.getElementById('a3').className=='myButtonGreen')||(document.getElementById('a4').className=='myButtonGreen')){ }else{ if(" + userSeenKey[questionPositon] + "=='0'){ document.getElementById(id).className = 'myButtonRed'; if(" + answerpos[questionPositon] + "=='1'){ document.getElementById('a1').className = 'myButtonGreen animated pulse'; }if(" + answerpos[questionPositon] + "=='2'){ document.getElementById('a2').className = 'myButtonGreen animated pulse'; }if(" + answerpos[questionPositon] + "=='3'){ document.getElementById('a3').className = 'myButtonGreen animated pulse'; }if(" + answerpos[questionPositon] + "=='4'){ document.getElementById('a4').className = 'myButtonGreen animated pulse'; } } } } </script>";


		} catch (Exception e) {
		}
		int tempTotalQues=0;
		// For test and dailytest, totalQues briefly holds totalUserQues for the done image, the
		// progress bar and the count label, and it gets its loaded value back right after the
		// header is built.
		if (questionMode.equals("test") || questionMode.equals("dailytest")) {
			tempTotalQues = totalQues;
			totalQues = totalUserQues;

		}
		try {
			// The last position shows the done image on next, and the first position shows the
			// alternate previous image.
			if (questionSeries == totalQues - 1) {
				btnNext.setBackgroundResource(R.drawable.bt_done);
			} else {
				btnNext.setBackgroundResource(R.drawable.bt_next);
			}

			if(questionSeries == 0){
				btnPrevious.setBackgroundResource(R.drawable.bt_previous1);
			}else{
				btnPrevious.setBackgroundResource(R.drawable.bt_previous);
			}
		} catch (Exception e) {

		}

		gloTotQues = totalQues;
		// One-based progress. Position 4 of 20 gives 5/20*100 = 25, so the bar is 25% wide.
		double percentage = ((double) ((questionSeries + 1)) / (double) totalQues) * 100.0;
		String topic = "";
		// The topic is the deepest category level not equal to "0", checked from sub_cat5 up to
		// sub_cat1. On null arrays the exception leaves it empty. It is stored under "topic" and
		// read back into the header.
		try{
		if (!sub_cat5[questionPositon].equals("0"))
			topic = sub_cat5[questionPositon];
		else if (!sub_cat4[questionPositon].equals("0"))
			topic = sub_cat4[questionPositon];
		else if (!sub_cat3[questionPositon].equals("0"))
			topic = sub_cat3[questionPositon];
		else if (!sub_cat2[questionPositon].equals("0"))
			topic = sub_cat2[questionPositon];
		else if (!sub_cat1[questionPositon].equals("0"))
			topic = sub_cat1[questionPositon];
		}catch (Exception e){}
		mPreferences.putString(Questions_daily.this, "topic", topic);


		// Page buttons use the "fontSize" preference minus 3, so "18" gives 15px; the preference
		// must be an integer string.
		int temp1 = Integer.parseInt(mPreferences.getString(Questions_daily.this, "fontSize")) - 3;
		gloQuesSeries = questionSeries;

		summary += "<body class='bodyback'><input type='button' style='margin-top: -.1cm; float: right; font-size: " + temp1
				+ "px;' onclick='settings.performClick();' id='fontsetting' class='inviteButton' value='Settings'></input>&nbsp;<br><br>"
				+ bodyFontFamily + " <abc class=''>" + " <table width='100%' style='margin-top:0px;' class='' border=0> <tr> <text class=''> &nbsp;" + mPreferences.getString(Questions_daily.this, "topic")
				+ "</text> <td class='' width=200px > <div id='progress' class='progress1' style='margin-top:6px;'> <div id='bar1' style='width:" + percentage
				+ "%'></div> </td> <td align='center' class=''> &nbsp;<text align='center' class='questions'>" + (questionSeries + 1) + "/"
				+ totalQues + "</text></div> </td><!-- <td align='center' class=newStyle  onclick='doneFn();'> Done </td>--> </tr> </table> </html>";
		if (questionMode.equals("test") || questionMode.equals("dailytest")) {
			totalQues = tempTotalQues;
		}

		String[] optionHead = { "A.", "B.", "C.", "D." };
		String[] optionClcik = { "option1()", "option2()", "option3()", "option4()" };
		int optionSize = 0;
		String subSummary;
		Boolean isPoruthuga = true;
		// Counts options whose HTML mentions editedcss.css, and counts an option that throws, such
		// as a null one, as well.
		for (int j = 2; j < 6; j++) {

			try {
				if (j == 2) {
					if (option1[questionPositon].contains("editedcss.css")) {
						optionSize++;
					} else {

					}
				} else if (j == 3) {
					if (option2[questionPositon].contains("editedcss.css")) {
						optionSize++;
					} else {

					}
				} else if (j == 4) {
					if (option3[questionPositon].contains("editedcss.css")) {
						optionSize++;
					} else {

					}
				} else if (j == 5)
					if (option4[questionPositon].contains("editedcss.css")) {
						optionSize++;
					} else {

					}
			} catch (Exception e) {
				optionSize++;
			}
		}
		// Two special cases, matched on the exact stored values of ques_type and sub_cat1. Both
		// set isPoruthuga, which later picks the footer without the Challenge button. The first
		// also wraps the question in a table using the bamini face.
		if (ques_type[questionPositon].equals("nghUj;Jf")) {
			isPoruthuga = true;
			qustionStr = "<html> <head> " + bodyFont
					+ " </head> <body> <font face='bamini' > <table border='0' cellspacing='0' cellpadding='0' > "
					+ ques[questionPositon] + "  </table></body> ";
		} else if (sub_cat1[questionPositon].equals("jpwdha;T")) {
			isPoruthuga = true;
			qustionStr = ques[questionPositon];
		} else {
			isPoruthuga = false;
			qustionStr = ques[questionPositon];
		}

		// j=0 opens the book div with the question, j=1 adds nothing, and j=2 to 5 emit the
		// options with id a(j-1), so j=2 becomes a1.
		for (int j = 0; j < 6; j++) {
			if (j == 0) {
				summary += " <div class=book>" + qustionStr;
			} else if (j == 1) {

			} else {
				try {
					// Colours apply in order. With answerpos "3", userAnswerAll "a2" and
					// clickedFirst 1: a2 is red, a3 is green, and a1 and a4 are white. A null
					// userAnswerAll throws here and falls back to white.
					if (userAnswerAll[questionPositon].equals("a" + (j - 1))) {
						if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
							subSummary = "myButtonGreen";
						} else {
							subSummary = "myButtonRed";
						}

					} else {
						subSummary = "myButtonWhite";
					}

					if (answerpos[questionPositon].equals("" + (j - 1))) {
						subSummary = "myButtonGreen";

					}
				} catch (Exception e) {
					subSummary = "myButtonWhite";

				}

				// In review and after done, the correct option turns green and the position is
				// locked as already answered.
				if (testRetry == 1) {
					if (answerpos[questionPositon].equals("" + (j - 1))) {
						clickedFirst[questionPositon] = 1;
						subSummary = "myButtonGreen";

					}

				}

				// An unanswered, unlocked question shows every option white, whatever the rules
				// above chose.
				if (clickedFirst[questionPositon] == 0) {
					subSummary = "myButtonWhite";
				}
				String animate;
				// Options a1 and a3 enter from the right and a2 and a4 from the left.
				if (j == 2 || j == 4)
					animate = "\"animated bounceInRight\"";
				else
					animate = "\"animated bounceInLeft\"";
				String margin;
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
				String tempOption = "";
				String strPoruthuga = "";
				// The extra header row appears only above the first option, and only for the
				// special question type.
				if (j == 2) {
					tempOption = option1[questionPositon];

					if (ques_type[questionPositon].equals("nghUj;Jf"))
						strPoruthuga = "<td>&nbsp;</td> <td><text class=\'lf1\'><b> m) </text> <text class=\'lf1\'><b> M) </text> <text class=\'lf1\'><b> ,) </text> <text class=\'lf1\'><b> &lt;) </td>";
				} else if (j == 3) {
					tempOption = option2[questionPositon];
				} else if (j == 4) {
					tempOption = option3[questionPositon];
				} else if (j == 5) {
					tempOption = option4[questionPositon];
				}
				// Each option's onclick first runs myfunction to colour the page, then optionN()
				// to reach Java.
				String test = "</div><div><table broder=1 align=center style=\'width:90%; " + margin + "'>" + strPoruthuga + "<tr style=width:100% class=" + animate
						+ "><td  style=width:10%><div class=myButtonWhite style=width:20%>" + optionHead[j - 2]
						+ "</div></td><td style=width:90% ><div id='a" + (j - 1) + "' onclick='myfunction(" + (j - 1) + ",this.id); "
						+ optionClcik[j - 2] + ";' style=width:74% align=left class=\"" + subSummary + "\">" + bodyFontFamily + tempOption + "</div></td></tr></table>";

				summary += test;
			}
		}


		if (answerpos[questionPositon].equals("1")) {
			String s = "A  </font> </b><br><br> " + option1[questionPositon] + bodyFontFamily;

		} else if (answerpos[questionPositon].equals("2")) {
			String s = "B </font> </b> <br><br>  " + option2[questionPositon] + bodyFontFamily;

		} else if (answerpos[questionPositon].equals("3")) {
			String s = "C  </font> </b><br><br>  " + option3[questionPositon] + bodyFontFamily;

		} else if (answerpos[questionPositon].equals("4")) {
			String s = "D  </font> </b><br><br>  " + option4[questionPositon] + bodyFontFamily;

		}
		// Captured for the report sender and for key's explanation page.
		quesIdStr = quesId[questionPositon];
		explanationStr = explanation[questionPositon];
		explaHeadingStr = explanationStr;
		String fifty_fifty="";
		// The 50:50 button is offered only in practice mode.
		if(questionMode.equals("practice")) fifty_fifty="&nbsp;<input type='button' style='font-size: " + temp1
				+ "px;' onclick='myFunction();' id='fifty' class='inviteButton animated bounceInUp' value='50 : 50'></input>";
		// Both footers carry report and Go to. Only the other branch adds Challenge, which calls
		// the rate object and opens the share dialog.
		if (isPoruthuga)
			summary += "<p align='center'> &nbsp;<button type='button' style='font-size: " + temp1
					+ "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button>"
					+fifty_fifty+"<br><br><input type='button' style='font-size: " + temp1
					+ "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input>"
					+ "</p><br><br><br><br><br><br></div></body>";
		else
			summary += "<p align='center'> &nbsp;<button type='button' style='font-size: " + temp1
					+ "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button><br><br> <button type='button' style='font-size: "
					+ temp1 + "px;' onclick='rate.performClick();' class='inviteButton animated bounceInUp'>Challenge</button>"+fifty_fifty+" <input type='button' style='font-size: " + temp1
					+ "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input></p><br><br><br><br><br><br></div></body>";

		// Set only when a question is rendered, so positions never shown stay "empty" and count as
		// not attempted.
		correctAnswerAll[questionPositon] = "a" + answerpos[questionPositon];

		// The base URL lets the relative stylesheet and script names resolve from
		// assets/questionfiles.
		Question.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);

		System.out.println("-----------question assigned");

		// In dailytest mode each render passes the "updateDailyTest" preference to
		// update_daily_test_ques for the shown id; that preference must parse as an integer.
		if (questionMode.equals("dailytest")) {
			int updateDailyTest = Integer.parseInt(mPreferences.getString(Questions_daily.this, "updateDailyTest"));
			db.update_daily_test_ques(tab_name, quesId[questionPositon], updateDailyTest);

		}
		// The saved position is written back, as noted where it was taken.
		questionPositon = questionSeries;
	}

	// note message dialog
	public void customMessageDialog() {
		// A notice shown when an option is tapped on a locked question that has no answer; the
		// button or a tap outside closes it.
		dialog = new Dialog(Questions_daily.this, R.style.AppTheme);
		dialog.setContentView(R.layout.warning_dialogue);
		dialog.setCanceledOnTouchOutside(true);
		Button now = (Button) dialog.findViewById(R.id.eulaok);
		now.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	public void bodyFont() {
		// bodyFontFamily is an opening font tag placed before content. bodyFont sets body and
		// table sizes from "fontSize" and loads the Bamini face from the asset baamini.ttf. It is
		// rebuilt on each render, so size changes take effect.
		bodyFontFamily = " <font face='Bamini' > ";

		bodyFont = "<style> body { font-size:" + mPreferences.getString(Questions_daily.this, "fontSize")
				+ "px; } table { font-size:" + mPreferences.getString(Questions_daily.this, "fontSize")
				+ "px; font-family:'Bamini';}</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style><link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";

	}

	public void intializeActivity() {

		bodyFont();

		Question = (WebView) findViewById(R.id.webView1);
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// density*160 gives dots per inch. For 1080x1920 at density 3 that is 480 dpi, so 2.25 and
		// 4 inches and a diagonal of sqrt(5.0625+16), about 4.59 inches.
		double density = (dm.density * 160);
		double x = Math.pow(dm.widthPixels / density, 2);
		double y = Math.pow(dm.heightPixels / density, 2);
		deviseWidth = dm.widthPixels - 80;
		screenInches = Math.sqrt(x + y);
		System.out.println("Inches-----------------" + screenInches);
		btnPrevious = (ImageButton) findViewById(R.id.previous);
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moving back forces a fresh notes popup, clears any drawing and leaves the
				// explanation view; position 0 only shows a toast.
				explanationStatus = 1;
				back_pressed = 1;
				btnStatus = "previous";
				try {
					signature1.clearSignature();

				} catch (Exception e) {
				}
				keyOrQuestion = 0;
				if (questionPositon != 0) {
					questionPositon--;
					assignQuestionForAllMode();

				} else {
					toast("Can not move previous question");
				}
			}
		});
		txtCorAns = (TextView) findViewById(R.id.txtCorAns);
		txtWrongAns = (TextView) findViewById(R.id.txtWrongAns);
		txtSkipped = (TextView) findViewById(R.id.txtSkipped);
		txtNotAttempt = (TextView) findViewById(R.id.txtNotAttempt);
		txtTotQues = (TextView) findViewById(R.id.txtTotQues);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnNotes = (ImageButton) findViewById(R.id.notes);

		btnKey = (ImageButton) findViewById(R.id.key);
		bottomMenu = (LinearLayout) findViewById(R.id.bottomMenu);
		bottomMenu2 = (LinearLayout) findViewById(R.id.bottomMenu2);
		bottomMenu2.setVisibility(View.INVISIBLE);
		Question.setVisibility(View.VISIBLE);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// After done, cancel leaves the activity; otherwise it closes the explanation and
				// re-renders the question.
				if (donePressed.equals("yes")) {
					donePressedBack();
				} else {
					keyOrQuestion = 0;
					assignQuestionForAllMode();
				}
			}

		});

		btnNotes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With explanationStatus 0 the existing popup is reused. When pw1 is still null,
				// the exception routes to showPopup2, which builds one. After navigation a new
				// popup is always built for the new question.
				if (explanationStatus == 0)
					try {
						pw1.showAtLocation(v, Gravity.CENTER, 0, 0);
					} catch (Exception e) {
						showPopup2(v);
					}
				else
					showPopup2(v);
				explanationStatus = 0;
			}
		});

		btnNext = (ImageButton) findViewById(R.id.next);
		btnNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				nextBtnPressed();

			}
		});

		btnFormula = (ImageButton) findViewById(R.id.formula);
		btnFormula.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				formula(v, "formula");
			}
		});
		btnKey.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				key(0);
			}
		});

		// Icon check
		if (mPreferences.getString(Questions_daily.this, "sub_cat1").equals("jpwdha;T")) {
			relayFormula.setVisibility(View.VISIBLE);
		}
		db = new DataBaseHelper(this);
		bookMark = (ImageButton) findViewById(R.id.bookmark);
		bookMark.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				int questionSeries = questionPositon;

				// A toggle keeps four stores in step: the array, the DataBaseHelper row,
				// bookmar_table in myDB and the "boookmarkcount" counter, which must hold an
				// integer string.
				if (bookmark[questionPositon].equals("1")) {
					bookmark[questionPositon] = "0";
					bookMark.setBackgroundResource(R.drawable.bt_bookmark);
					db.update_Bookmark(tab_name, quesId[questionPositon],
							"0");
					myDB.execSQL("Delete from bookmar_table where ques_id='" + quesId[questionPositon] + "';");
					int boookmarkcount = Integer.parseInt(mPreferences
							.getString(Questions_daily.this, "boookmarkcount")) - 1;
					mPreferences.putString(Questions_daily.this, "boookmarkcount",
							boookmarkcount + "");
					toast("Un-Bookmarked");

				} else {
					bookmark[questionPositon] = "1";
					bookMark.setBackgroundResource(R.drawable.bt_bookmark1);
					db.update_Bookmark(tab_name, quesId[questionPositon],
							"1");
					myDB.execSQL("INSERT INTO bookmar_table (ques_id)values('" + quesId[questionPositon] + "');");
					int boookmarkcount = Integer.parseInt(mPreferences
							.getString(Questions_daily.this, "boookmarkcount")) + 1;
					mPreferences.putString(Questions_daily.this, "boookmarkcount",
							boookmarkcount + "");
					toast("Bookmarked");
				}

				questionPositon = questionSeries;

			}
		});
		// Fills the answer arrays with markers before any load, so donePressed's comparisons do
		// not start from null.
		empty();
	}

	public void nextBtnPressed() {
		explanationStatus = 1;
		back_pressed = 0;
		btnStatus = "next";
		try {
			signature1.clearSignature();

		} catch (Exception e) {
		}
		keyOrQuestion = 0;
		// The end position is totalUserQues-1 in test and dailytest and totalQues-1 otherwise; at
		// the end, done is shown instead of advancing.
		if (questionMode.equals("test") || questionMode.equals("dailytest")) {
			if (questionPositon != totalUserQues - 1) {

				questionPositon++;
				assignQuestionForAllMode();
			} else {
				donePressed();
			}
		} else {
			if (questionPositon != totalQues - 1) {
				questionPositon++;
				assignQuestionForAllMode();
			} else {
				donePressed();
			}
		}
	}



	public void share_ques_in_whatapp() {
		ratedialog = new Dialog(Questions_daily.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		ratedialog.setContentView(R.layout.watsapp_share);
		ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RadioButton shareQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1a);
		RadioButton shareQuesAndOps = (RadioButton) ratedialog.findViewById(R.id.radioButton2a);
		RadioButton shareQuesAndAnsAndExp = (RadioButton) ratedialog.findViewById(R.id.radioButton4a);

		final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1a);
		Button button1 = (Button) ratedialog.findViewById(R.id.button1a);
		Button button2 = (Button) ratedialog.findViewById(R.id.button1b);

		editText1.setText("");
		// The dialog opens with the "Q&O" text already filled in.
		repType = "Q&O";
		make_ques(editText1);

		shareQues.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					repType = "Q&O";
					make_ques(editText1);
				}
			}
		});

		shareQuesAndOps.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The second choice selects "Q&A&E": question, answer and explanation without
					// options.
					repType = "Q&A&E";
					make_ques(editText1);
				}
			}
		});

		shareQuesAndAnsAndExp.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					repType = "Q&O&A&E";
					make_ques(editText1);
				}
			}
		});



		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ratedialog.dismiss();
				// A generic text share through the system chooser, with no server record.
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/*");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, editText1.getText().toString());
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				sapp = "TM";
				// The second button works only when the org.telegram.messenger package is
				// installed. After the chooser starts, it logs the share on the server using the
				// fields make_ques stored, with sapp "TM".
				boolean appinstalled = Utils.appInstalledOrNot(Questions_daily.this, "org.telegram.messenger");
				if (appinstalled) {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.setPackage("org.telegram.messenger");
					String msg = editText1.getText().toString();
					i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					i.putExtra(android.content.Intent.EXTRA_TEXT, msg);
					startActivity(Intent.createChooser(i, "Share via"));
					watapp_or_telegram();

				}  else {
					toast("Telegram is not installed");
				}

			}
		});
		ratedialog.show();
	}

	public void make_ques(EditText editText1) {

		int questionSeries = questionPositon;

		String shareText = "";
		String ans = "";
		// The answer text is picked by letter A to D; any other letter leaves it empty.
		if (answer[questionPositon].equals("A"))
			ans = option1[questionPositon];
		else if (answer[questionPositon].equals("B"))
			ans = option2[questionPositon];
		else if (answer[questionPositon].equals("C"))
			ans = option3[questionPositon];
		else if (answer[questionPositon].equals("D"))
			ans = option4[questionPositon];

		String strOption1 = option1[questionPositon].trim();
		String strOption2 = option2[questionPositon].trim();
		String strOption3 = option3[questionPositon].trim();
		String strOption4 = option4[questionPositon].trim();
		// This works on the last rendered question's HTML, not on the raw row.
		String qustionStr1 = qustionStr;
		String[] strReplaces = { "<font face='Times New Roman'>", "<font face=\"Times New Roman\">", "</font>", "<br>", "&lt;", "&nbsp;", "&quot;", "&amp;", "&gt;",
				"<font face=\\\"Times New Roman\\\">", "u;" };
		String[] strReplaces1 = { "", "", "", "", "<", " ", "\"", "&", ">", "", "H" };
		// Replacements run before the Tamil conversion and in array order. "&amp;" comes after
		// "&lt;", so "&amp;lt;" ends as the text "&lt;" rather than "<".
		for (int index = 0; index < strReplaces.length; index++) {
			strOption1 = strOption1.replace(strReplaces[index], strReplaces1[index]);
			strOption2 = strOption2.replace(strReplaces[index], strReplaces1[index]);
			strOption3 = strOption3.replace(strReplaces[index], strReplaces1[index]);
			strOption4 = strOption4.replace(strReplaces[index], strReplaces1[index]);
			qustionStr1 = qustionStr1.replace(strReplaces[index], strReplaces1[index]);
			ans = ans.replace(strReplaces[index], strReplaces1[index]);
		}
		// Cleanup runs first, then each piece goes through convertToTamil with mode 0.
		strOption1 = CodetoTamilUtil.convertToTamil(0, strOption1);
		strOption2 = CodetoTamilUtil.convertToTamil(0, strOption2);
		strOption3 = CodetoTamilUtil.convertToTamil(0, strOption3);
		strOption4 = CodetoTamilUtil.convertToTamil(0, strOption4);
		qustionStr1 = CodetoTamilUtil.convertToTamil(0, qustionStr1);
		ans = CodetoTamilUtil.convertToTamil(0, ans);
		if (repType.equals("Q&O")) {

			// The loop draws until it has heading.length distinct indices and keeps the last new
			// one; with a single heading, index is always 0.
			String[] heading = { "சரியான பதில் கண்டுபிடிக்கவும்" };
			int index = 0;
			ArrayList<Integer> numbers = new ArrayList<Integer>();
			int ran = 0;
			Random randomGenerator = new Random();
			while (numbers.size() < heading.length) {
				ran = randomGenerator.nextInt(heading.length);
				if (numbers.contains(ran)) {

				} else {
					numbers.add(ran);
					index = ran;
				}
			}
			shareText = Utils.appHeading + "\n--------------\n\n" + heading[index] + "\n\nQuestion : "
					+ qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4
					+ "\n\nyour answer??";
		} else if (repType.equals("Q&A&E"))
			shareText = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1+"\n\nAnswer : " + ans + "\n\nExplanation : \n\n"
					+ explanationStr;
		else if (repType.equals("Q&O&A"))
			shareText = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2
					+ "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans;
		else if (repType.equals("Q&O&A&E")) {
			String withExplanation = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2
					+ "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans + "\n\nExplanation : \n\n" + explanationStr;
			shareText = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2
					+ "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans + "";
		}

		// Line breaks left in the text, such as in the explanation, become newlines, and the
		// footer Utils.share_ques_what_app is appended.
		editText1.setText(shareText.replace("<br>","\n")+"\n\n------\n\n" + Utils.share_ques_what_app);
		// Stores the type, id, table, position and final text for
		// share_ques_on_whatsapp_or_telegram to post.
		quesOpition = repType;
		questId = quesId[questionPositon];
		catid = tab_name;
		qid = "" + questionPositon;
		msg = editText1.getText().toString();

		questionPositon = questionSeries;
	}

	public void repot_Ques() {
		ratedialog = new Dialog(Questions_daily.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		ratedialog.setContentView(R.layout.report_question);
		ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RadioButton repWrongQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1);
		RadioButton repWronAnser = (RadioButton) ratedialog.findViewById(R.id.radioButton2);
		RadioButton repWronExp = (RadioButton) ratedialog.findViewById(R.id.radioButton3);
		RadioButton repOth = (RadioButton) ratedialog.findViewById(R.id.radioButton4);

		final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1);
		Button button1 = (Button) ratedialog.findViewById(R.id.button1);
		editText1.setText("");

		// "WQues" stays the type when no radio button is touched.
		repType = "WQues";
		repWrongQues.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					repType = "WQues";
				}
			}
		});

		repWronAnser.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					repType = "WAns";
				}
			}
		});

		repWronExp.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					repType = "WExp";
				}
			}
		});

		repOth.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					repType = "Oth";
				}
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text is refused, and there must be a network. The report is sent on its
				// own thread, and the dialog closes with a thanks toast right away, whatever the
				// send does.
				if (editText1.getText().toString().length() == 0) {
					toast("Please enter your Queries");
				} else {
					if (Utils.isNetworkAvailable(Questions_daily.this)) {
						Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								Runnable runnable = new Runnable() {
									@Override
									public void run() {

									}
								};
								runOnUiThread(runnable);
							}
						};
						checkUpdate = new Thread() {
							@Override
							public void run() {
								try {
									reportWrongQuesionToBrinoriaServer(editText1.getText().toString(), repType);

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
				}

			}


		});

		ratedialog.show();
	}



	public void reportWrongQuesionToBrinoriaServer(String remark, String repType) {
		// Posts a form with the app short name, report type, first and third category names of the
		// current position, remark, email, the question wrapped in a bamini font tag, and the
		// version code and name. Response lines are only logged, an IOException is dropped, and
		// the finally block shuts the connection manager.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(
				"https://www.reports.example/apps/reportbug.php");


		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

			String email = Utils.email_get(Questions_daily.this);

			PackageInfo packageInfo = null;
			try {
				packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}


			System.out.println("type : " + Utils.appShortName);
			System.out.println("rtype : " + repType);
			System.out.println("maincat : " + sub_cat1[questionPositon]);
			System.out.println("subcat : " + sub_cat3[questionPositon]);
			System.out.println("remark : " + remark);
			System.out.println("qid : " + quesIdStr);
			System.out.println("email : " + email);
			System.out.println("ques : " + qustionStr);
			System.out.println("vcode : " + packageInfo.versionCode);
			System.out.println("vname : " + packageInfo.versionName);


			String finalString = URLEncoder.encode(remark, "UTF-8");
			System.out.println("Message-----/" + remark);
			nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
			nameValuePairs.add(new BasicNameValuePair("rtype", repType));
			nameValuePairs.add(new BasicNameValuePair("maincat", sub_cat1[questionPositon]));
			nameValuePairs.add(new BasicNameValuePair("subcat", sub_cat3[questionPositon]));
			nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
			nameValuePairs.add(new BasicNameValuePair("remark", finalString));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("ques", "<font face='bamini'>" + qustionStr + "</font>"));
			nameValuePairs.add(new BasicNameValuePair("vcode", packageInfo.versionCode + ""));
			nameValuePairs.add(new BasicNameValuePair("vname", packageInfo.versionName + ""));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = client.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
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
	 * Runs the share logger off the UI thread; the handler's runnable does nothing.
	 */
	public void watapp_or_telegram() {

		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
					}
				};
				runOnUiThread(runnable);
			}
		};
		checkUpdate = new Thread() {
			@Override
			public void run() {
				try {
					share_ques_on_whatsapp_or_telegram();
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();
	}

	/**
	 * Posts the share record from the fields make_ques stored to
	 * Utils.share_link_whatsapp_or_telegram.
	 */
	public void share_ques_on_whatsapp_or_telegram() {

		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(Utils.share_link_whatsapp_or_telegram);
		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

			String email = Utils.email_get((Questions_daily.this));

			nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
			nameValuePairs.add(new BasicNameValuePair("option", quesOpition));
			nameValuePairs.add(new BasicNameValuePair("catid", tab_name));
			nameValuePairs.add(new BasicNameValuePair("qid", questId));
			nameValuePairs.add(new BasicNameValuePair("msg", msg));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("sapp", sapp));


			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = client.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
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
	 * Posts the user's email and app short name to Utils.daily_test_update_link when a daily test
	 * starts.
	 */
	public void dailyTestPlayerStatusToBrinoriaServer() {
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(Utils.daily_test_update_link);
		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

			String email = Utils.email_get((Questions_daily.this));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));


			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = client.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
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
	 * "empty" and "empty1" differ on purpose, so an untouched slot never counts as correct; a null
	 * userAnswerAll renders white.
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

	public void formula(View view, String form) {

		// The formula popup hides its drawing views and shows a fixed placeholder page.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup, null, false);
		pw = new PopupWindow(getApplicationContext());

		pw.setTouchable(true);
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		// Outside touches are swallowed, so the popup closes only through its cancel button.
		pw.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});

		pw.setWidth(LayoutParams.MATCH_PARENT);
		pw.setHeight(LayoutParams.WRAP_CONTENT);
		pw.setOutsideTouchable(false);
		pw.setContentView(popupView);

		try {
			pw.showAtLocation(view, Gravity.CENTER, 0, 0);

		} catch (Exception e) {

			pop_window.showAsDropDown(btnFormula);
		}
		final WebView webViewQues = (WebView) popupView.findViewById(R.id.webViewQues);
		webViewQues.getSettings().setJavaScriptEnabled(true);
		Button btnClear = (Button) popupView.findViewById(R.id.btnClar);
		Button btnCancel = (Button) popupView.findViewById(R.id.btnCancel);
		signature = (SignatureView) popupView.findViewById(R.id.signatureView1);
		TextView textHint = (TextView) popupView.findViewById(R.id.textView1);
		btnClear.setVisibility(View.INVISIBLE);
		signature.setVisibility(View.INVISIBLE);
		textHint.setVisibility(View.INVISIBLE);

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});

		if (form.equals("formula")) {
			String status = "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Formula</button></p>";
			String ques = "<!DOCTYPE html> <html> <head> " + bodyFont
					+ " <link rel='stylesheet' href='editedcss.css'> <link rel='stylesheet' href='animate.css'> <style> </style> </head> <body> "
					+ bodyFontFamily + status + "<p> Formula will added soon</P> </body> </html>";
			webViewQues.loadDataWithBaseURL("file:///android_asset/questionfiles/", ques, "text/html", "utf-8", null);

		}

	}

	public void key(int optionStatus) {
		// Toggles between question and explanation. optionStatus 1, which comes from threadKey
		// after an answer, shows a correct or wrong banner; 0 shows a neutral heading.
		if (keyOrQuestion == 0) {
			btnCancel.setVisibility(View.VISIBLE);
			String status = "<br><br>";
			if (optionStatus == 1) {
				if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon]))
					status += "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Correct Answer</button></p>";

				else
					status += "<p align=center><button type='button' class='myButtonRed animated bounceInUp'>Wrong Answer</button></p>";
			} else {
				status += "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Explanation</button></p>";

			}
			String explanation, bodyFont1 = "";
			// For one stored "sub_cat1" value, the Bamini family is removed from the table style
			// before use.
			if (mPreferences.getString(Questions_daily.this, "sub_cat1").equals("jpwdha;T")) {
				bodyFont1 = bodyFont.replace("font-family:'Bamini';}</style>", "}</style>");
			}
			explanation = "<html> <head>" + bodyFont1
					+ " <link rel='stylesheet' href='animate.css'> <link href=editedcss.css type=text/css rel=stylesheet media=screen /> </head> <script> </script> <body> "
					+ bodyFontFamily + status + " <p class='book animated bounceInUp'>" + qustionStr
					+ "</p> <p class='animated rotateIn'>" + explaHeadingStr
					+ "</p><br><br><br><br><br><br> </body> </html> ";

			Question.loadDataWithBaseURL("file:///android_asset/questionfiles/", explanation, "text/html", "utf-8", null);
			System.out.println("exp : " + explanation);
			// Set so that the back key and the key button return to the question.
			keyOrQuestion = 1;

		} else {
			assignQuestionForAllMode();
			keyOrQuestion = 0;

		}

	}

	public void showPopup2(View view) {

		// Shows the current question above a SignatureView for working. signature1 is kept so that
		// next and previous can clear it.
		inflater3 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater3.inflate(R.layout.popup, null, false);
		pw1 = new PopupWindow(getApplicationContext());

		pw1.setTouchable(true);
		pw1.setFocusable(true);
		pw1.setOutsideTouchable(true);
		pw1.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});

		pw1.setWidth(LayoutParams.MATCH_PARENT);
		pw1.setHeight(LayoutParams.WRAP_CONTENT);
		pw1.setOutsideTouchable(false);
		pw1.setContentView(popupView);
		pw1.showAtLocation(view, Gravity.CENTER, 0, 0);
		WebView webViewQues = (WebView) popupView.findViewById(R.id.webViewQues);
		WebSettings ws = webViewQues.getSettings();
		ws.setJavaScriptEnabled(true);
		Button btnClear = (Button) popupView.findViewById(R.id.btnClar);
		Button btnCancel = (Button) popupView.findViewById(R.id.btnCancel);
		signature1 = (SignatureView) popupView.findViewById(R.id.signatureView1);
		btnClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				signature1.clearSignature();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw1.dismiss();
			}
		});

		String ques = "<!DOCTYPE html> <html> <head> " + bodyFont
				+ " <link rel='stylesheet' href='editedcss.css'> <link rel='stylesheet' href='animate.css'> <style> </style> </head> <body> <div class='book'> "
				+ bodyFontFamily + qustionStr + "</div> </body> </html>";

		webViewQues.loadDataWithBaseURL("file:///android_asset/questionfiles/", ques, "text/html", "utf-8", null);
		System.out.println("----:" + ques);
	}

	public void donePressed() {
		try {
			// The results panel replaces the WebView.
			bottomMenu2.setVisibility(View.VISIBLE);
			Question.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}
		try {
			timer.stop();
		} catch (Exception e) {
		}
		// Set so that later renders in review show the correct answers.
		testRetry = 1;
		donePressed = "yes";
		addLoadedOrNot = 0;
		// Shows the interstitial if it is ready, then requests the next one.
		if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
			if (interstitialAd_click.isLoaded()) {
				interstitialAd_click.show();
			}
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd_click.loadAd(adRequest);
		}
		try {
			bottomMenu.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}

		testType = mPreferences.getString(Questions_daily.this, "testtype");
		correctAnswer = 0;
		wrongAnswer = 0;
		skipped = 0;
		notattempt = 0;
		int temptotalQues=0;
		if (questionMode.equals("test") || questionMode.equals("dailytest")) {
			temptotalQues = totalQues;
		}
		// Scoring example: shown and tapped correctly ("a3"/"a3") counts as correct; shown but
		// untapped ("a3"/"empty1") as skipped; never shown ("empty"/"empty1") as not attempted;
		// anything else as wrong.
		for (int i = 0; i < totalQues; i++) {

			if (correctAnswerAll[i].equals(userAnswerAll1[i])) {
				correctAnswer++;
			} else {
				if (correctAnswerAll[i].equals("empty")) {
					notattempt++;
				} else {
					if (userAnswerAll1[i].equals("empty1")) {
						skipped++;
					} else {
						wrongAnswer++;
					}
				}

			}

		}
		// Answers are kept after counting so review can show them; retry clears them itself.
		if (questionMode.equals("test") || questionMode.equals("dailytest")) {
			totalQues = temptotalQues;
		}
		db.close();
		String r = "";
		String snow = "<script src='snow.js' type='text/javascript'></script>";
		String s = snow
				+ "<script type='text/javascript'> /*<![CDATA[*/ window.onload = function() { try { snow.count = 10; /*number of flakes*/ snow.delay = 10; /*timer interval*/ snow.minSpeed = 2; /*minimum movement/time slice*/ snow.maxSpeed = 5; /* maximum movement/time slice*/ snow.start(); } catch(e) { /*no snow :(*/ } }; /*]]>*/ </script>";
		snow = "";
		String br = "";

		// The options_gap resource gives the number of <br> spacers.
		for (int i = 0; i < Integer.parseInt(getResources().getString(R.string.options_gap)); i++) {
			br += "<br>";
		}
		temptotalQues=0;
		if (questionMode.equals("test") || questionMode.equals("dailytest")) {
			temptotalQues = totalQues;
			totalQues = totalUserQues;
			// notattempt becomes the remainder of the session size, so 20 questions with 12
			// correct, 5 wrong and 2 skipped give 1.
			notattempt = totalQues - correctAnswer - wrongAnswer - skipped;
			r = "<table align='center' style='margin-top:10%'> <tr> <td> <button type='button' onclick='rateus.performClick();' class='shake1 inviteButton'>Rate Us</button> </td> </tr> <tr><td>&nbsp;</td></tr> </table> "
					+ "<table align='center' style='margin-top:5%'> <tr> <td> <button type='button' onclick='reviewallquestions.performClick()' class='shake1 inviteButton'>&nbsp;&nbsp;&nbsp;Review All the Questions &nbsp;&nbsp;&nbsp;</button> </td> </tr> <tr> <td> <button type='button' onclick='retryallquestion.performClick()' class='shake1 inviteButton'style='margin-top:5%'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Retry All the Questions&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</button> </td> </tr> </table>";
		} else {

			r = " <table align='center' style='margin-top:10%'> <tr> <td> <button type='button' onclick='rateus.performClick();' class='shake1 inviteButton'>Rate Us</button> </td> </tr> </table> ";

		}
		// Saves the score for the "date" preference: insert when no row for that date exists, else
		// update. randomArray is stored with quotes turned into dashes, so " or ques_id='7'"
		// becomes " or ques_id=-7-".
		if(questionMode.equals("dailytest")){



			db = new DataBaseHelper(this);
			db = new DataBaseHelper(this);
			Cursor c = myDB.rawQuery("select count(*) from daily_test where date='"+mPreferences.getString(Questions_daily.this, "date")+"'", null);
			int cc = c.getCount();
			c.moveToPosition(0);
			if(c.getString(0).equals("0")){
				if (mPreferences.getString(Questions_daily.this, "from_retry_reviw_mode").equals("")) {
					myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value)values('"+mPreferences.getString(Questions_daily.this, "date")+"','"+correctAnswer+"','"+wrongAnswer+"','"+skipped+"','"+notattempt+"','"+totalQues+"','"+randomArray.replace("\'","-")+"');");
				}else{
					totalUserQues = Integer.parseInt(mPreferences.getString(Questions_daily.this, "daily_test_question1"));
					myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value)values('"+mPreferences.getString(Questions_daily.this, "date")+"','"+correctAnswer+"','"+wrongAnswer+"','"+skipped+"','"+notattempt+"','"+totalQues+"','"+randomArray.replace("\'","-")+"');");
				}
			}else{
				if (mPreferences.getString(Questions_daily.this, "from_retry_reviw_mode").equals("")) {
					myDB.execSQL("update daily_test set correctans='"+correctAnswer+"',wrong='"+wrongAnswer+"',skipped='"+skipped+"',notattempt='"+notattempt+"',totques='"+totalQues+"',random_array_value='"+randomArray.replace("\'","-")+"' where date='"+mPreferences.getString(Questions_daily.this, "date")+"'");
				}else{
					totalUserQues = Integer.parseInt(mPreferences.getString(Questions_daily.this, "daily_test_question1"));
					myDB.execSQL("update daily_test set correctans='"+correctAnswer+"',wrong='"+wrongAnswer+"',skipped='"+skipped+"',notattempt='"+notattempt+"',totques='"+totalQues+"',random_array_value='"+randomArray.replace("\'","-")+"' where date='"+mPreferences.getString(Questions_daily.this, "date")+"'");
				}
			}
			c.close();

		}
		String status;
		status = "<!DOCTYPE html> <html> <head> " + bodyFont + "<link rel='stylesheet' href='editedcss.css'> <style> </style>" + snow
				+ "<script language=\"javascript\">   </script> </head> <body style='' class=''>" + bodyFontFamily + br
				+ " <div class='fallingLeaves'> <span></span> <span></span> <span></span> <span></span> </div> "
				+ "<table align='center' class='CSSTableGenerator shake' style='margin-top:10%'> <tr> <td > Correct Answer </td> <td> " + correctAnswer
				+ " </td> </tr> <tr> <td > Wrong Answer </td> <td> " + wrongAnswer
				+ " </td> </tr> <tr> <td > Skipped </td> <td> " + skipped + " </td> </tr> </tr> <tr> <td > Not Attempt </td> <td> " + notattempt
				+ " </td> </tr> <tr> <td > Total Question </td> <td> " + totalQues + " </td> </tr> </table>" + br + r + br
				+ " <!-- <img src='tree.png' width=50% class='shake1'> <img src='slogan.png' width=50% class='shake1'> --></body> </html>";
		status += "<br><br><br>";
		status = "";

		Question.loadDataWithBaseURL("file:///android_asset/questionfiles/", status, "text/html", "utf-8", null);

		// The counts reach the user through these text views in the results panel.
		txtCorAns.setText(correctAnswer + "");
		txtWrongAns.setText(wrongAnswer + "");
		txtSkipped.setText(skipped + "");
		txtNotAttempt.setText(notattempt + "");
		txtTotQues.setText(totalQues + "");
		if (questionMode.equals("test") || questionMode.equals("dailytest")) {
			totalQues = temptotalQues;
		}

		try {
			btnCancel.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

	}

	/**
	 * Waits 2.5 seconds, then re-enables the menu and shows the results on the UI thread.
	 */
	public void threadDonePressed() {
		Handler handler = new Handler() {
			@Override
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
			@Override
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
	 * Waits 2.5 seconds, then advances one question. In practice mode oldQuesPos keeps the
	 * furthest position reached.
	 */
	public void threadNext() {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						if (questionMode.equals("practice")) {
							if (questionPositon > oldQuesPos) {
								oldQuesPos = questionPositon;
							}
						}
						explanationStatus = 1;

						questionPositon++;
						assignQuestionForAllMode();

						bottomMenuEnabled(true);
					}
				};
				runOnUiThread(runnable);
			}
		};
		checkUpdate = new Thread() {
			@Override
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
	 * Waits 2.5 seconds, then shows the explanation with its correct or wrong banner and brings
	 * the menu back.
	 */
	public void threadKey() {
		Handler handler = new Handler() {
			@Override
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
			@Override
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
	 * Each button sits in its own try so one missing view does not stop the rest. The menu stays
	 * disabled while a delayed thread is pending, so nobody can navigate mid-delay.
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
			try {
				btnFormula.setEnabled(false);
			} catch (Exception e) {
			}
			try {

				btnNotes.setEnabled(false);
			} catch (Exception e) {
			}

			try {

				btnKey.setEnabled(false);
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
			try {
				btnFormula.setEnabled(true);
			} catch (Exception e) {
			}
			try {

				btnNotes.setEnabled(true);
			} catch (Exception e) {
			}

			try {

				btnKey.setEnabled(true);
			} catch (Exception e) {
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the explanation, asks before ending an unfinished session, or leaves after
		// done. true is returned for every key, so all key presses are consumed.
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

	public void donePressedBack() {
		// Finishes first, opens DailyTestReport for dailytest, and posts the ad logic to the UI
		// thread.
		finish();
		if (questionMode.equals("dailytest")) {
			Intent i = new Intent(Questions_daily.this, DailyTestReport.class);
			startActivity(i);
		}


		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
						if (interstitialAd_click.isLoaded())
							interstitialAd_click.show();

						AdRequest adRequest = new AdRequest.Builder().build();
						interstitialAd_click.loadAd(adRequest);
					}
				} catch (Exception e) {

				}
			}
		};
		runOnUiThread(runnable);

	}

	public void toast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Creates and migrates myDB tables. CREATE IF NOT EXISTS can run on every launch, and a
	 * failing ALTER is caught.
	 */
	public void tablescreated() {
		try {
			// On a fresh install gcm_data does not exist yet, so this ALTER throws and is caught,
			// and the CREATE below already includes time. On an older table it adds time and fills
			// it with '00:00'.
			myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
			myDB.execSQL("UPDATE gcm_data SET time='00:00'");
		} catch (android.database.SQLException sqle) {
			System.out.println("ADD COLUMN type" + ", type already exists");
		}
		myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
		myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
		String TableName = "images";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
		try {
			// job_dett is created just above with sdes, so this only succeeds on tables made
			// without that column.
			myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
			myDB.execSQL("UPDATE job_dett SET sdes='a'");
		} catch (android.database.SQLException sqle) {
			System.out.println("ADD COLUMN type" + ", type already exists");
		}
		String dailytest = "daily_test";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS "
				+ dailytest
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
		String bookmarkTableName = "bookmar_table";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + bookmarkTableName + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
		String TableName1 = "score_table";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableName1
				+ " (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
		String s3 = "CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);";
		myDB.execSQL(s3);

		String s4 = "CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);";
		myDB.execSQL(s4);

		String s5 = "CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);";
		myDB.execSQL(s5);

		String s6 = "CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);";
		myDB.execSQL(s6);

		String s7 = "CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);";
		myDB.execSQL(s7);

		String DOWNFILES = "down_files";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + DOWNFILES + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
		String DOWNFILES1 = "down_files1";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + DOWNFILES1 + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");


		String test_files = "test_files";
        myDB.execSQL("CREATE TABLE IF NOT EXISTS "
                + test_files
                + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,testname VARCHAR,title VARCHAR,description VARCHAR,testtype VARCHAR,date VARCHAR, starttime VARCHAR, endtime VARCHAR,duration VARCHAR,total VARCHAR, activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");
		String test_quess = "test_quess";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS "
                + test_quess
                + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,question2 VARCHAR,atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");
		String test_profile = "usesr_profile";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS "
				+ test_profile
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");
	}

	// Exposes a JavaScript object named action whose performClick() handles the matching page button
	public void web_click(WebView web, final String action) {

		// Each object is exposed under the action string. performClick runs on the WebView's
		// script thread, not the UI thread, which is why dialogs are posted with runOnUiThread.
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
					// Opens Font_set; on return, onResume re-renders with the new size.
					Intent i = new Intent(Questions_daily.this, Font_set.class);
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
				} else if (action.equals("rate")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							share_ques_in_whatapp();
						}
					});
				} else if (action.equals("watsapp")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							share_ques_in_whatapp();
						}
					});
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

	public void optionOnClick(String option) {
		// The two branches differ only in what follows an answer: for this "sub_cat1" value,
		// practice shows the explanation; otherwise practice advances.
		if (mPreferences.getString(Questions_daily.this, "sub_cat1").equals("jpwdha;T")) {
			int questionSeries = questionPositon;
			userAnswer = option;

			// Only the first tap on an unlocked question counts, and clickedFirst blocks any later
			// change.
			if (userSeenKey[questionPositon] == 0) {
				if (clickedFirst[questionPositon] == 0) {
					// In dailytest mode the answer is saved to the row, and the loader reads it
					// back from column 23 in replayed runs.
					if(questionMode.equals("dailytest")){
						db.update_questionTab_by_user_ans(tab_name, quesId[questionPositon], userAnswer);
					}
					clickedFirst[questionPositon] = 1;
					userAnswerAll[questionPositon] = userAnswer;
					userAnswerAll1[questionPositon] = userAnswer;

					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							// Posted to the UI thread because this runs on the script thread; the
							// menu stays off until the delayed thread re-enables it.
							bottomMenuEnabled(false);
						}
					};
					runOnUiThread(runnable);

					// A correct answer in practice leads to the explanation in both cases. test
					// and dailytest advance, or finish at totalUserQues-1.
					if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon]))
					{
						if(!questionMode.equals("test") && !questionMode.equals("dailytest")) {
							if (questionSeries == totalQues - 1)
								threadKey();
							else
								threadKey();
						}
						else
						{
							if (questionSeries == (totalUserQues) - 1)
								threadDonePressed();
							else
								threadNext();
						}
					}
					else
					{
						if(!questionMode.equals("test") && !questionMode.equals("dailytest"))
						{
							// A wrong practice answer also leads to the explanation, and its
							// position is recorded in wrongQuesPos unless it is the last one.
							if (questionSeries == (totalUserQues) - 1)
								threadKey();
							else
							{
								wrongQuesPos[wrongQuesSeries] = questionPositon;
								wrongQuesSeries++;
								threadKey();
							}
						}
						else
						{
							if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
								wrongQuesPos[wrongQuesSeries] = questionPositon;
								wrongQuesSeries++;
							}
							if (questionSeries == (totalUserQues) - 1)
								threadDonePressed();
							else
								threadNext();
						}
					}
				}
			}
			else {
				// On a locked question with no answer, the warning appears instead.
				if (userAnswerAll1[questionPositon].equals("empty1"))
					customMessageDialog();
			}
			questionPositon = questionSeries;

		} else {
			int questionSeries = questionPositon;
			userAnswer = option;
			if (userSeenKey[questionPositon] == 0) {
				if (clickedFirst[questionPositon] == 0) {
					if(questionMode.equals("dailytest")) {
						db.update_questionTab_by_user_ans(tab_name, quesId[questionPositon], userAnswer);
					}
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

					// In practice mode both correct and wrong answers advance, or finish at
					// totalQues-1. The wrong position is recorded after threadNext starts, but
					// questionPositon only changes 2.5 seconds later on the UI thread.
					if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
						if (!questionMode.equals("test") && !questionMode.equals("dailytest")) {
							if (questionSeries == totalQues - 1)
								threadDonePressed();
							else
								threadNext();
						} else {
							if (questionSeries == (totalUserQues) - 1)
								threadDonePressed();
							else
								threadNext();
						}
					} else {
						if (!questionMode.equals("test") && !questionMode.equals("dailytest")) {
							if (questionSeries == totalQues - 1)
								threadDonePressed();
							else {
								threadNext();
								wrongQuesPos[wrongQuesSeries] = questionPositon;
								wrongQuesSeries++;
							}
						} else {
							if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
								wrongQuesPos[wrongQuesSeries] = questionPositon;
								wrongQuesSeries++;
							}
							if (questionSeries == (totalUserQues) - 1)
								threadDonePressed();
							else
								threadNext();
						}
					}
				}
			} else {
				if (userAnswerAll1[questionPositon].equals("empty1"))
					customMessageDialog();
			}
			questionPositon = questionSeries;
		}
	}


	/**
	 * Offered when a saved practice position exists. "Go to 1st ques" stays at the start and
	 * records it in oldQuesPos; the other button jumps to questionPos.
	 */
	public void alertGoToPreviouslyAttendedQues(final int questionPos) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);


		// set dialog message
		alertDialogBuilder.setMessage("Practice already started").setCancelable(true).setNegativeButton("Go to 1st ques", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				oldQuesPos = questionPositon;

			}
		}).setPositiveButton("Go back to ques " + (questionPos + 1), new DialogInterface.OnClickListener() {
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

	// alert message for cancel

	public void alert() {
		// The positive button is labelled "No" and only dismisses; the negative "Yes" ends the
		// session through donePressed.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder.setMessage("Do you want to finish?").setCancelable(true).setPositiveButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).setNegativeButton("Yes", new DialogInterface.OnClickListener() {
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

	public class BackgroundLodingQuestions extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {

			// The progress dialog comes from Utils.progress1, and onPostExecute dismisses it
			// through the static Utils.progress1.
			Utils.progress1(context, false).show();
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("questionMode : " + questionMode);
			try {
				// Exceptions are swallowed, so a failed load leaves the arrays partly filled and
				// the render guards decide what shows.
				assignAllQuestionsExplanationsOptionsToStringArrayForBookmarkModeOrTestMode("");
			} catch (Exception e) {
			}

			return null;
		}

		public void cntDownTimer() {
			// An empty "usertime" hides the countdown and keeps the chronometer. Otherwise minutes
			// become milliseconds ("15" gives 900000), the label shows minutes:seconds without
			// padding (62000 shows "1:2"), ticking stops once done is pressed, and time out calls
			// donePressed.
			if (mPreferences.getString(Questions_daily.this, "usertime").equals("")) {
				timercountDown.setVisibility(View.GONE);
			} else {
				timer.setVisibility(View.GONE);
				int time = Integer.parseInt(mPreferences.getString(Questions_daily.this, "usertime")) * 1000 * 60;
				timerReverse = new CountDownTimer(time, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {

						if (donePressed.equals("yes")) {
							timerReverse.cancel();
						} else {
							timercountDown.setText((millisUntilFinished / 60000) + ":" + ((millisUntilFinished / 1000) % 60));
						}
					}

					@Override
					public void onFinish() {
						timerReverse.cancel();
						timercountDown.setText("Time out");
						donePressed();
					}

				}.start();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Runs on the UI thread after loading, so the timers can safely be bound and
				// started here.
				Utils.progress1.dismiss();

				timer = (Chronometer) findViewById(R.id.chronometer1);
				timercountDown = (TextView) findViewById(R.id.countDownTimer);
				timer.start();
				timer.setBase(SystemClock.elapsedRealtime());
				cntDownTimer();
			} catch (Exception e) {
			}


			db = new DataBaseHelper(context);

			// A replayed set resets "random_array_value1" to "0" so the next launch draws fresh,
			// then opens retry for testtype "test" and review otherwise.
			if(!mPreferences.getString(Questions_daily.this, "random_array_value1").equals("0")){
				mPreferences.putString(Questions_daily.this, "random_array_value1", "0");
				if (mPreferences.getString(Questions_daily.this, "testtype").equals("test")) {
					btnRetryAllQuestion();
				} else {
					btnReviewAllQuestion();
				}
			}else{
				// Looks up the saved quesposition in the score table for the first question's
				// category path. Only in practice mode, with a nonzero value, is the resume dialog
				// offered; the render below happens either way.
				Cursor c = db.getQry("select quesposition from score where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0]
						+ "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0]
						+ "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0]
						+ "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");
				if (questionMode.equals("practice") && c.getCount() != 0) {
					c.moveToPosition(0);
					if (c.getInt(0) != 0) {
						alertGoToPreviouslyAttendedQues(c.getInt(0));


					}

				}
				c.close();
				assignQuestionForAllMode();
			}

			if (questionMode.equals("dailytest")) {

				// Sets the "dailytest" preference to "no" and posts the participation record on a
				// background thread.
				mPreferences.putString(Questions_daily.this, "dailytest", "no");

				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						Runnable runnable = new Runnable() {
							@Override
							public void run() {

							}
						};
						runOnUiThread(runnable);
					}
				};
				Thread checkUpdate = new Thread() {
					@Override
					public void run() {
						try {
							dailyTestPlayerStatusToBrinoriaServer();
						} catch (Exception e) {
						}
						handler.sendEmptyMessage(0);
					}
				};
				checkUpdate.start();
			}

		}
	}
}
