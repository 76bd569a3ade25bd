/*
 * Shows every active question of the chosen sub-category with its correct answer as one scrolling
 * HTML page in a full-screen WebView. onCreate first opens the local database "myDB" and makes
 * sure its tables and added columns exist. It then sets the layout and calls intializeActivity,
 * which measures the screen and builds the page. That step filters questions on the sub-category
 * values stored in preferences, joins the rows into one HTML string, adds a head with font and
 * stylesheets, and loads the result from the assets folder. Ads are shown only when the stored
 * "Add_remove" flag is 0.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class Questions_read extends Activity {

/**
 * Ad container taken from the layout in onCreateFn; it must be set before onCreate passes it to
 * fbads.
 */
LinearLayout addView1;

	Context context = this;

	/**
	 * Assigned in onCreateFn and read for the sub-category filter, its level and the font size, so
	 * it must be set before the page is built.
	 */
	public static SharedPreferences mPreferences;
	WebView Question;
	Cursor c;
	DataBaseHelper db;
	/**
	 * Grows by one block per question row; it stays null when the query returns no rows.
	 */
	String ques_ans_view;

	String summary = "";
	String tab_name = "questions";
	double deviseWidth = 0, screenInches = 0;
	String bodyFont = "", bodyFontFamily = "";

	SQLiteDatabase myDB = null;
	private SharedPreference sharedPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		db = new DataBaseHelper(this);

		// App-private SQLite file kept open for the activity's lifetime and closed in onDestroy;
		// tablescreated needs it open.
		myDB = openOrCreateDatabase("myDB", 0, null);

		sharedPreference = new SharedPreference();

		// Order matters: tablescreated needs myDB, and onCreateFn must run before the ad call
		// because it sets the layout and addView1.
		tablescreated();
		onCreateFn();

		if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {

			fbads.fbadss_shaow(Questions_read.this,addView1);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The ad view is a static field on fbads, so it is released here rather than by this
		// activity's layout.
		if (fbads.adVieww != null) {
			fbads.adVieww.destroy();
		}
		if (myDB != null) {
			myDB.close();
		}

	}

	public void onCreateFn() {

		// Set before intializeActivity runs, because the query and bodyFont both read it.
		mPreferences = getSharedPreferences("", MODE_PRIVATE);

		setContentView(R.layout.common_webview);
        addView1= (LinearLayout) findViewById(R.id.addView1);
		intializeActivity();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Builds a query from the stored level, reads the matching rows through DataBaseHelper, and
	 * appends one numbered question-and-answer block per row to ques_ans_view. It then hands the
	 * text to assignQuestionForAllMode to be wrapped and loaded.
	 */
	private void assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode() {
		String qry = "";
		db = new DataBaseHelper(this);
		// Precondition: "sub_cat_level" must parse as an integer. Level 4 filters on four
		// sub-category columns, 3 on three and 2 on two; any other value leaves qry empty. Every
		// row must also have isactive='1'.
		if (Integer.parseInt(mPreferences.getString("sub_cat_level", "")) == 4) {
			qry = "select * from " + tab_name
					+ " where isactive='1' and sub_cat1='"
					+ mPreferences.getString("sub_cat1", "") + "' and sub_cat2='"
					+ mPreferences.getString("sub_cat2", "") + "' and sub_cat3='"
					+ mPreferences.getString("sub_cat3", "") + "' and sub_cat4='"
					+ mPreferences.getString("sub_cat4", "") + "'";
		} else if (Integer.parseInt(mPreferences.getString("sub_cat_level", "")) == 3) {
			qry = "select * from " + tab_name
					+ " where isactive='1' and sub_cat1='"
					+ mPreferences.getString("sub_cat1", "") + "' and sub_cat2='"
					+ mPreferences.getString("sub_cat2", "") + "' and sub_cat3='"
					+ mPreferences.getString("sub_cat3", "") + "'";
		} else if (Integer.parseInt(mPreferences.getString("sub_cat_level", "")) == 2) {
			qry = "select * from " + tab_name
					+ " where isactive='1' and sub_cat1='"
					+ mPreferences.getString("sub_cat1", "") + "' and sub_cat2='"
					+ mPreferences.getString("sub_cat2", "") + "'";
		}

		// The cursor is held in field c and closed after the loop.
		c = db.getQry(qry);

		System.out.println(qry);
		// Questions are numbered from 1. The answer text sits in the column named "opt" plus
		// ans_pos, so an ans_pos of "3" reads column opt3.
		for (int i = 0; i < c.getCount(); i++) {

			c.moveToPosition(i);
			// Rows whose ques_type equals this literal get their question wrapped in a table, plus
			// an extra line of labels before the answer; all other rows show question and answer
			// inline.
			if (c.getString(c.getColumnIndex("ques_type")).equals("nghUj;Jf")) {
				// The first row starts ques_ans_view afresh and later rows append to it. With
				// three rows the page shows blocks numbered 1, 2 and 3, each ending in a red rule.
				if (i == 0) {
					ques_ans_view = "<b>"
							+ (i + 1)
							+ ". </b><font face = 'bamini'> <table border='0' cellspacing='0' cellpadding='0' >"

							+ c.getString(c.getColumnIndex("ques"))
							+ " </table><br><br>"
							+ "<font color=green> tpil :- <br>&nbsp;<text class='lf1'> m </text> <text class='lf1'> M </text> <text class='lf1'> , </text> <text class='lf1'> &lt; </text> <br><b>&nbsp;"
							+ c.getString(c
									.getColumnIndex("opt"
											+ c.getString(c
													.getColumnIndex("ans_pos"))))
							+ "</font></font><b><br> <hr style='border-style: solid;    border-color: red;'>";
				} else {
					ques_ans_view = ques_ans_view
							+ "<b>"
							+ (i + 1)
							+ ". </b><font face = 'bamini'> <table border='0' cellspacing='0' cellpadding='0' >"

							+ c.getString(c.getColumnIndex("ques"))
							+ " </table><br><br>"
							+ "<font color=green> tpil :- <br>&nbsp;<text class='lf1'> m </text> <text class='lf1'> M </text> <text class='lf1'> , </text> <text class='lf1'> &lt; </text> <br><b>&nbsp;"
							+ c.getString(c
									.getColumnIndex("opt"
											+ c.getString(c
													.getColumnIndex("ans_pos"))))
							+ "</font></font><b><br> <hr style='border-style: solid;    border-color: red;'>";
				}
			} else {
				if (i == 0) {
					ques_ans_view = "<b>"
							+ (i + 1)
							+ ". <font face = 'bamini'>"
							+ c.getString(c.getColumnIndex("ques"))
							+ "</font><br><br>"
							+ "<b>&nbsp;<font face = 'bamini' color=green>tpil :- "
							+

							c.getString(c.getColumnIndex("opt"
									+ c.getString(c.getColumnIndex("ans_pos"))))
							+ "</font>"
							+

							"<b><br> <hr style='border-style: solid;    border-color: red;'>";
				} else {

					ques_ans_view = ques_ans_view
							+ "<b>"
							+ (i + 1)
							+ ". </b><font face = 'bamini'>"
							+ c.getString(c.getColumnIndex("ques"))
							+ "</font>"
							+

							"<br><br><b>&nbsp; <font face = 'bamini' color=green>tpil :- "
							+ c.getString(c.getColumnIndex("opt"
									+ c.getString(c.getColumnIndex("ans_pos"))))
							+

							"</font><b><br> <hr style='border-style: solid;    border-color: red;'>";
				}
			}

		}
		c.close();
		assignQuestionForAllMode();
	}

	private void assignQuestionForAllMode() {

		bodyFont();

		try {
			summary = "<!DOCTYPE html> <html> <head> "

					+ bodyFont
					+ " <link href=editedcss.css type=text/css rel=stylesheet media=screen />"

					+ "<link rel='stylesheet' href='animate.css'> " +

					"<link rel='stylesheet' type='text/css' href='starmovingstyle.css' />"

			;

			// The null check leaves a page with only the head when there were no rows.
			summary += ques_ans_view == null ? "" : ques_ans_view;


		} catch (Exception e) {

		}

		Question.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);

		Utils.webviewLoading(Questions_read.this, Question);

	}

	/**
	 * Puts the stored "fontSize" value, or R.string.body_font when none is stored, into the body
	 * and table rules. It loads the Bamini face by absolute asset URL, so the font does not depend
	 * on the WebView base URL.
	 */
	public void bodyFont() {

		bodyFontFamily = " <font face='Bamini' > ";

		bodyFont = "<style> body { font-size:"
				+ mPreferences.getString("fontSize", getResources().getString(R.string.body_font))
				+ "px; } table { font-size:"
				+ mPreferences.getString("fontSize", getResources().getString(R.string.body_font))
				+ "px; font-family:'Bamini';}"
				+ "</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/"
				+ "baamini.ttf')"

				+ " } </style>"
				+ "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";

	}

 

	private void intializeActivity() {
		bodyFont();
		Question = (WebView) findViewById(R.id.common_web);

		// screen diagonal in inches, based on the logical density
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Example: density 2.0 gives 320. At 1080x1920 that is 3.375 and 6.0 inches, so
		// screenInches = sqrt(11.39 + 36) ≈ 6.88.
		double density = dm.density * 160f;
		double x = Math.pow(dm.widthPixels / density, 2);
		double y = Math.pow(dm.heightPixels / density, 2);
		// Example: a width of 1080 px gives 1000.
		deviseWidth=dm.widthPixels - 80;
		screenInches=Math.sqrt(x+y); 
		System.out.println("Inches-----------------"+screenInches);
		// The WebView must already be found above, since this chain ends by loading the page into
		// it.
		assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode();

	}

	/**
	 * Runs on every launch. CREATE TABLE IF NOT EXISTS leaves existing tables untouched, so
	 * columns added later come through the ALTER statements inside try blocks.
	 */
	public void tablescreated() {

		// On a new database gcm_data does not exist yet, so the ALTER throws and is caught, and
		// the CREATE below makes the table with time already in it. On an older table without
		// time, the column is added and every existing row gets '00:00'. The UPDATE is skipped
		// whenever the ALTER fails.
		try {
			myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
			myDB.execSQL("UPDATE gcm_data SET time='00:00'");
		} catch (SQLException s) {
			System.out.println("ADD COLUMN type, type already exists");
		}

		myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " data_id integer,dates VACHAR,"
				+ "title VACHAR,des VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " data_id VACHAR,des VACHAR,pac VACHAR,"
				+ "is_ins VACHAR,is_active VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,"
				+ "is_active VACHAR,sdes VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,"
				+ "gcm_isread VACHAR,time VACHAR);");

		String TableName = "images";
		// For Create Table Query
		myDB.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TableName
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "adid int(4),type VARCHAR,"
				+ "fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");

		// Same pattern for sdes: job_dett was created above with sdes, so new installs take the
		// catch path, and only older tables gain the column with every row set to 'a'.
		try {
			myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
			myDB.execSQL("UPDATE job_dett SET sdes='a'");
		} catch (SQLException s) {
			System.out.println("ADD COLUMN type, type already exists");
		}

		myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,"
				+ "skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " ques_id VACHAR);");

		// This table has no primary key and id is text, so nothing stops duplicate ids.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table"
				+ " (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,"
				+ "sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,"
				+ "sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,"
				+ "correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " type VACHAR,"
				+ " desc VACHAR,data_id VACHAR,"
				+ " isactive integer,sortno integer);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " uid integer,"
				+ " type VACHAR, aboutnote VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " uid integer,"
				+ " type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " uid integer,"
				+ " type VACHAR, cat VACHAR, "
				+ "ques VACHAR, ans1 VACHAR, "
				+ "ans2 VACHAR, ans3 VACHAR,"
				+ " ans4 VACHAR, cans VACHAR, anspos VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "uid integer,message VARCHAR,date VARCHAR,"
				+ "time VARCHAR,"
				+ "isshow INT(4) default 0,type integer);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,"
				+ "datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "uid integer,type VARCHAR,category VARCHAR,title VARCHAR,"
				+ "des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "uid integer,testid VARCHAR,"
				+ "testname VARCHAR,title VARCHAR,description VARCHAR,"
				+ "testtype VARCHAR,date VARCHAR, "
				+ "starttime VARCHAR, "
				+ "endtime VARCHAR,duration VARCHAR,total VARCHAR, "
				+ "activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "uid integer,testid VARCHAR,"
				+ "qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,"
				+ "question2 VARCHAR,"
				+ "atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,"
				+ "optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "mail VARCHAR,name VARCHAR,mobile_no VARCHAR,"
				+ "native VARCHAR,dist VARCHAR,"
				+ "reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");

	}
}
