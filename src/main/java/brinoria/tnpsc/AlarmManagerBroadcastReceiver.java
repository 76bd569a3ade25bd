/*
 * Runs a daily reminder: each broadcast, whether from its own alarm or from device boot, opens the
 * local SQLite database "myDB" and makes sure the app's tables exist. It then decides whether to
 * post a daily-test notification or a seven-day reminder, and finally cancels and re-arms a
 * repeating alarm at the hour and minute stored in preferences. The daily-test branch notifies
 * only when no daily_test row carries today's date. The other branch counts days since the "date"
 * preference and restarts that count at seven. The myDB field is opened in onReceive and must be
 * open before tablescreated runs.
 */
package brinoria.tnpsc;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Receives the broadcasts that SetAlarm and setOnetimeTimer schedule for this class, as well as
 * any boot broadcast routed here. All scheduling uses request code 0 with this component, so every
 * alarm the class sets refers to the same PendingIntent.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Extra key set to FALSE for the repeating alarm and TRUE for the one-time timer.
	 */
	public static final String ONE_TIME = "onetime";
	/**
	 * Shared with tablescreated, which assumes onReceive has already opened it.
	 */
	SQLiteDatabase myDB;
	SharedPreference1 mPreferences = new SharedPreference1();

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("-------On Resume");
		// On boot, notifications are suppressed but the alarm is still re-armed below, because the
		// system does not keep alarms across a reboot.
		Boolean isBooted = false;
		String action = intent.getAction();
		if (action != null) {
			if (action.equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
				isBooted = true;
			}
		}
		// Mode 0 opens the database private to the app, and the call creates it if it does not
		// exist yet.
		myDB = context.openOrCreateDatabase("myDB", 0, null);

		// Runs before any query so that daily_test exists even on first launch.
		tablescreated();

		// Daily tests are on unless the stored value contains "no"; in that case the code goes to
		// the seven-day reminder path instead.
		if (!mPreferences.getString(context, "daily_test").contains("no")) {
			if (!isBooted) {
				try {
					// A count of zero means no test has been saved for today's date string, so the
					// notification is posted; any failure here is swallowed and no notification is
					// shown.
					Cursor c = myDB.rawQuery("select count(*) from daily_test where date='" + Utils.getDate() + "'", null);
					// count
					c.moveToPosition(0);
					int cnt = c.getInt(0);
					if (cnt == 0) {
						createNotification(context);
					}
					c.close();
				} catch (Exception e) {
				}
			}
		} else {
			int cnt = aft7Days(context);
			System.out.println("day count------------------" + cnt);

			// At seven days or more the stored date is reset to today, so the reminder can fire at
			// most once per seven-day span; the reset also happens on boot.
			if (cnt >= 7) {
				mPreferences.putString(context, "date", dailyTestDateAssign());
				if (!mPreferences.getString(context, "aft7days").contains("no")) {
					if (!isBooted) {
						createNotificationAft7Days(context);
					}
				} else {
					System.out.println("---------Dont show again pressed");
				}
			}
		}
		// The database is closed before rescheduling, which needs only preferences.
		myDB.close();
		// Cancelling first removes the previous repeating alarm, so exactly one remains after
		// SetAlarm.
		CancelAlarm(context);
		try {
			SetAlarm(context, armTodayOrTomo(mPreferences.getString(context, "selectedHour"), mPreferences.getString(context, "selectedMinute")));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds today's date as dd/MM/yyyy with zero padding, the same pattern aft7Days parses; for
	 * example day 5 of month 3 gives "05/03/" followed by the year.
	 */
	public String dailyTestDateAssign() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss a");
		String dd = c.get(Calendar.DAY_OF_MONTH) + "";
		String MM = (c.get(Calendar.MONTH) + 1) + "";
		String yyyy = c.get(Calendar.YEAR) + "";
		if (dd.length() == 1) {
			dd = "0" + dd;
		}
		if (MM.length() == 1) {
			MM = "0" + MM;
		}
		String testCreatedDate = dd + "/" + MM + "/" + yyyy;
		return testCreatedDate;
	}
	/**
	 * Converts the millisecond difference to whole days by integer division by 86,400,000, which
	 * truncates; 6 days and 23 hours gives 6, and a d2 earlier than d1 gives a negative count.
	 */
	public static int daysBetween(Date d1, Date d2) {
		return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Returns the number of days from the stored "date" preference to today.
	 */
	public int aft7Days(Context context) {
		Calendar cal1 = new GregorianCalendar();
		Calendar cal2 = new GregorianCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date date;
		// Both calendars start at the current time, so if the stored date fails to parse, neither
		// is updated and the result is 0.
		try {
			System.out.println("dateOld:" + mPreferences.getString(context, "date"));
			System.out.println("dateNew:" + dailyTestDateAssign());
			date = sdf.parse(mPreferences.getString(context, "date"));
			cal1.setTime(date);
			date = sdf.parse(dailyTestDateAssign());
			cal2.setTime(date);
		} catch (ParseException e) {
			System.out.println("---Error---" + e.toString());
		}
		System.out.println("Days= " + daysBetween(cal1.getTime(), cal2.getTime()));
		return daysBetween(cal1.getTime(), cal2.getTime());
	}

	/**
	 * The armTodayOrTomo argument only decides whether a day is added; the hour and minute are
	 * read again from preferences, and parseInt throws NumberFormatException if either is not
	 * numeric.
	 */
	public void SetAlarm(Context context, String armTodayOrTomo) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
		i.putExtra(ONE_TIME, Boolean.FALSE);
		// PendingIntent matching ignores extras, so this is the same PendingIntent that
		// CancelAlarm and setOnetimeTimer build.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(mPreferences.getString(context, "selectedHour")));
		calendar.set(Calendar.MINUTE, Integer.parseInt(mPreferences.getString(context, "selectedMinute")));
		calendar.set(Calendar.SECOND, 0);
		// For example, with 07:30 selected at 09:00, armTodayOrTomo gives "tomo", so the first
		// trigger is tomorrow at 07:30 and then every 24 hours after that.
		if (armTodayOrTomo.equals("tomo")) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
		long frequency= 24* 60 * 60 * 1000;

		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), frequency, pi);
		System.out.println("SetAlarm" + calendar.getTimeInMillis());
	}

	// Returns "tomo" when the chosen time is now or already past today, otherwise "today".
	public static String armTodayOrTomo(String selectedHour, String selectedMinute) throws ParseException {
		String s = selectedHour + ":" + selectedMinute;
		Time time = new Time();
		time.setToNow();
		SimpleDateFormat time24 = new SimpleDateFormat("HH:mm");
		// Both times are parsed on the same base day, so comparing the Dates compares only the
		// hour and minute. For example, 07:30 now and "07"/"30" selected are equal and give
		// "tomo".
		Date date_time_1 = time24.parse(time.hour + ":" + time.minute);
		Date date_time_2 = time24.parse(selectedHour + ":" + selectedMinute);
		System.out.println("curTime 1 : " + time.hour + ":" + time.minute);
		System.out.println("newTime : " + selectedHour + ":" + selectedMinute);

		String armTodayOrTomo;
		if (date_time_1.compareTo(date_time_2) >= 0) {
			armTodayOrTomo = "tomo";
		} else {
			armTodayOrTomo = "today";
		}
		System.out.println("----------" + armTodayOrTomo);
		return armTodayOrTomo;
	}
	/**
	 * Compares "H:m" strings character by character instead of comparing numbers; equal or later
	 * strings give "tomo".
	 */
	public static String armTodayOrTomoOld(String selectedHour, String selectedMinute) {
		String defti = selectedHour + ":" + selectedMinute;
		Time time = new Time();
		time.setToNow();
		String strtime = time.hour + ":" + time.minute;
		String armTodayOrTomo = "";
		if (strtime.compareTo(defti) < 0) {
			System.out.println(strtime + "before" + defti);
			armTodayOrTomo = "today";
		} else if (strtime.compareTo(defti) == 0) {
			System.out.println(strtime + "equals" + defti);
			armTodayOrTomo = "tomo";
		} else if (strtime.compareTo(defti) > 0) {
			System.out.println(strtime + "after" + defti);
			armTodayOrTomo = "tomo";
		}
		return armTodayOrTomo;

	}
	/**
	 * Rebuilds an Intent that matches SetAlarm's by component and request code, so cancel removes
	 * whichever alarm is currently set with that PendingIntent.
	 */
	public void CancelAlarm(Context context) {
		Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	public void setOnetimeTimer(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
		i.putExtra(ONE_TIME, Boolean.TRUE);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
		// Fires once at the current time, which sends a broadcast to onReceive almost immediately.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
	}
	/**
	 * Posts the daily-test notification that opens Main_Activity with a back stack taken from its
	 * manifest parents.
	 */
	public void createNotification(Context context) {
		NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
		notiStyle.setBigContentTitle("TNPSC Tamil");
		notiStyle.setSummaryText("TNPSC Tamil");
		CharSequence text = mPreferences.getString(context, "daily_test_question") + "  " + Utils.daily_test_sub;
		notiStyle.bigText(text);
		Intent resultIntent = new Intent(context, Main_Activity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		resultIntent.putExtra("from", "otherscreen");
		// These preference flags are written when the notification is posted, not when it is
		// tapped.
		mPreferences.putString(context, "dailytest", "yes");
		mPreferences.putString(context, "questionmode", "dailytest");
		mPreferences.putString(context, "testtype", "test");
		mPreferences.putString(context, "fromAlarmManger", "yes");
		resultIntent.putExtra("notificationClicked", "yes");
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(Main_Activity.class);
		stackBuilder.addNextIntent(resultIntent);
		// Casting the current time in milliseconds to int keeps its low 32 bits, which gives each
		// notification its own request code and id, so earlier notifications are not replaced.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notii).setAutoCancel(true).setPriority(Notification.PRIORITY_MAX).setContentIntent(resultPendingIntent).setDefaults(Notification.DEFAULT_SOUND).setContentTitle(Utils.daily_test)
				.setContentText(mPreferences.getString(context, "daily_test_question") + "  " + Utils.daily_test_sub).setStyle(notiStyle);
		Notification myNotification = notificationBuilder.build();
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify((int) System.currentTimeMillis(), myNotification);

	}
	/**
	 * Same construction as createNotification, but it opens Settings with "aft7days" set to "yes"
	 * and writes no preferences.
	 */
	public void createNotificationAft7Days(Context context) {
		NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
		notiStyle.setBigContentTitle("TNPSC Tamil");
		notiStyle.setSummaryText("TNPSC Tamil");
		CharSequence text = Utils.daily_test_aft7days_sub;
		notiStyle.bigText(text);
		Intent resultIntent = new Intent(context, Settings.class);
		resultIntent.putExtra("from", "homescreen");
		resultIntent.putExtra("aft7days", "yes");
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(Settings.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notii).setAutoCancel(true).setPriority(Notification.PRIORITY_MAX).setContentIntent(resultPendingIntent).setDefaults(Notification.DEFAULT_SOUND).setContentTitle(Utils.daily_test_aft7days)
				.setContentText(Utils.daily_test_aft7days_sub).setStyle(notiStyle);
		Notification myNotification = notificationBuilder.build();
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify((int) System.currentTimeMillis(), myNotification);

	}
	public void tablescreated() {
		// This ALTER runs before gcm_data is created. On a fresh database it fails with "no such
		// table" and CREATE below adds the time column. On an existing table without that column,
		// the column is added and every row gets '00:00'. If the column already exists, the
		// duplicate-column error is caught.
		try {
			myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
			myDB.execSQL("UPDATE gcm_data SET time='00:00'");
		} catch (SQLException e) {
			System.out.println("ADD COLUMN type, type already exists");
		}
		// SQLite accepts any type name; "VACHAR" contains "CHAR", so these columns get TEXT
		// affinity.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");

		final String TableName = "images";
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
		// job_dett is created above with sdes, so on a fresh database this ALTER fails and is
		// caught. It only succeeds on an older table that lacks the column, and then every
		// existing row is backfilled with 'a'.
		try {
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
}
