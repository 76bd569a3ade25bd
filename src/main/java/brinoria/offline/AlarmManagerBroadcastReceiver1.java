/*
 * Handles the repeating daily-test alarm. Each broadcast registers a notification channel and then
 * takes one of two paths. If daily tests are on, it shows the daily-test notification when the
 * DAILY_TEST_EVENING count is zero. If they are off, it posts a reminder once at least seven days
 * have passed since the stored date. Finally, getAlarmDay compares the saved hour and minute with
 * the current time to choose today or tomorrow, and setAlarm turns that into a repeating daily RTC
 * alarm aimed back at this receiver, so the cycle continues. Notifications are held back after a
 * boot broadcast, but the alarm is still rescheduled.
 */
package brinoria.offline;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import brinoria.tnpsc.Utils;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.R;
import brinoria.tnpsc.Settings;

import app.notification.DailyTestTwoNotifier;

public class AlarmManagerBroadcastReceiver1 extends BroadcastReceiver
{

    /**
     * Holds the Context of the most recent broadcast; it is reassigned at the start of every
     * onReceive.
     */
    public Context context;
    ArrayList<String>item_daytime = new ArrayList<>();
    /**
     * Used only to write the new reference date when the seven-day check passes; every read in
     * this class goes straight to SharedPreferences instead.
     */
    public final PrefsHelper2 prefsStore = new PrefsHelper2();


    @Override
    public final void onReceive(final Context context, Intent intent)
    {
        this.context=context;

        // The notifier gets a fresh preferences helper and the receiver's context before
        // showNotification is called on it.
        DailyTestTwoNotifier n= new DailyTestTwoNotifier(context);

        n.prefs= new PrefsHelper2();
        n.context=context;

        // The channel is built as IMPORTANCE_LOW and raised to IMPORTANCE_HIGH before
        // createNotificationChannel, so it is registered as high. Creating channel "21" again on
        // later broadcasts does not override settings the user has already changed for an existing
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("21", "Exam Prep Hub", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Exam Prep Hub Notification");
            channel.enableLights(true);

            channel.setLightColor(Color.BLUE);

            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true);
            }

            channel.setShowBadge(true);
            channel.setBypassDnd(true);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);

            // Ensure the notification manager is initialized
            if (n.notificationManager == null) {
                n.notificationManager = (NotificationManager) n.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            // Create the notification channel
            n.notificationManager.createNotificationChannel(channel);
        }


        System.out.println("-------On Resume------");

        // True only for the boot-completed action, compared case-insensitively. A null action, as
        // on the alarm's own explicit intent, counts as not booted.
        boolean booted= intent.getAction()!=null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED");

        // Opening and closing at once only makes sure the "myDB" database file exists.
        context.openOrCreateDatabase("myDB",Context.MODE_PRIVATE,null).close();


        // Any daily_test value that does not contain "no", including an unset value, takes the
        // daily-test path. Otherwise the seven-day reminder check runs.
        if(!context.getSharedPreferences("", Context.MODE_PRIVATE).getString("daily_test", "").contains("no"))
        {
            System.out.println("-------On Resume------1");

            if(!booted)
            {
                try
                {
                    System.out.println("-------On Resume------2");
                    // The notification is shown only while DAILY_TEST_EVENING is 0 or unset.
                    // commit writes the "dailytest" flag synchronously before showNotification
                    // runs. Any exception here is swallowed, so the rescheduling below still
                    // happens.
                    if (context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("DAILY_TEST_EVENING", 0) == 0)
                    {
                        SharedPreferences.Editor editor = context.getSharedPreferences("", Context.MODE_PRIVATE).edit();
                        editor.putString("dailytest", "yes");
                        editor.commit();
                        n.showNotification(context);
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
        else
        {
            // Both calendars start at the current time. If parsing fails, for example when no date
            // is stored, they keep nearly equal instants, days comes out as 0 and no reminder is
            // posted.
            Calendar cal1 = new GregorianCalendar();
            Calendar cal2 = new GregorianCalendar();
            int days = 0;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            try
            {
                System.out.println("dateOld:"+ context.getSharedPreferences("", Context.MODE_PRIVATE).getString( "date", ""));
                System.out.println("dateNew:"+ getCurrentDate());
                Date date1 = dateFormat.parse(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("date", ""));
                Date date2 = dateFormat.parse(getCurrentDate());
                cal1.setTime(date1);
                cal2.setTime(date2);
            }
            catch (ParseException e)
            {
                System.out.println("---Error---"+e);
            }

            System.out.println("Days= "+(int) ((cal2.getTime().getTime() - cal1.getTime().getTime()) / 86400000L));
            // Both dates are parsed at midnight, so the gap in milliseconds is divided by
            // 86,400,000 per day and truncated. A stored date seven days before today gives
            // 604,800,000 / 86,400,000 = 7, which passes the check below.
            days=(int) ((cal2.getTime().getTime() - cal1.getTime().getTime()) / 86400000L);
            System.out.println("day count------------------"+days);


            if (days >= 7)
            {
                // The reference date is reset before the suppression checks, so the next reminder
                // waits another seven days even when this one is not shown.
                prefsStore.writeString(context, "date", getCurrentDate());

                if(!context.getSharedPreferences("", Context.MODE_PRIVATE).getString("aft7days", "").contains("no") ) {
                    if (!booted) {

                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle("TNPSC Tamil");
                        style.bigText("TNPSC Tamil");
                        style.setSummaryText("Learn continuously & crack the exams.");

                                                Dialog dialog = Utils.dialog;

                        // Tapping opens Settings with from=homescreen and aft7days=yes. The task
                        // stack puts Settings' declared parent activities beneath it for back
                        // navigation.
                        Intent notificationIntent = new Intent(context, Settings.class);

                        notificationIntent.putExtra("from", "homescreen");
                        notificationIntent.putExtra("aft7days", "yes");

                        // API 31 and above requires an explicit mutability flag, so FLAG_MUTABLE
                        // is used there and FLAG_UPDATE_CURRENT below it.
                        int pendingFlags =0;
                        if (Build.VERSION.SDK_INT >= 31) {
                            pendingFlags = PendingIntent.FLAG_MUTABLE;
                        } else {
                            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                        }
                        TaskStackBuilder tStackBuilder = TaskStackBuilder.create(context);
                        tStackBuilder.addParentStack(new ComponentName(context, Settings.class));
                        tStackBuilder.addNextIntent(notificationIntent);
                        // Truncating the current millis to int gives each reminder its own request
                        // code, so a new PendingIntent does not overwrite an earlier one's extras.
                        PendingIntent pendingIntent = tStackBuilder.getPendingIntent((int) System.currentTimeMillis(), pendingFlags);

                        // Posted on channel "default", not the "21" channel created above. The
                        // title is empty, so the visible text comes from the BigTextStyle. The
                        // notify id also comes from the current millis, so an earlier reminder is
                        // not replaced.
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default");
                        notificationBuilder.setContentTitle("");
                        notificationBuilder.setContentIntent(pendingIntent);
                        notificationBuilder.setSmallIcon(R.drawable.nlogos);
                        notificationBuilder.setColor(Color.parseColor("#6460AA"));
                        notificationBuilder.setStyle(style);
                        notificationBuilder.setAutoCancel(true);
                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) System.currentTimeMillis(), notificationBuilder.build());

                    }
                }else
                {
                    System.out.println("---------Dont show again pressed");
                }
            }
        }

        // Runs on every broadcast, boot included. An empty hour or minute makes getAlarmDay throw
        // ParseException, which is printed, and no alarm is set.
        try
        {
            setAlarm(context,getAlarmDay(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("selectedHour", ""),
                    context.getSharedPreferences("", Context.MODE_PRIVATE).getString("selectedMinute", "")));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

    }




    /**
     * Zero-pads day and month to match the dd/MM/yyyy pattern used for parsing. Day 5 with
     * Calendar.MONTH 2 gives "05/03/" followed by the year.
     */
    public static String getCurrentDate()
    {
        Calendar calendar = Calendar.getInstance();
        String day =calendar.get(Calendar.DAY_OF_MONTH) + "";
        String month = (calendar.get(Calendar.MONTH)+1) + "" ;
        String year = calendar.get(Calendar.YEAR) + "";
        day = (day.length() == 1 ? "0"+day : day);
        month = (month.length() == 1 ? "0"+month : month);

        return day + "/" + month + "/" + year;
    }



    /**
     * Schedules a repeating alarm for the saved hour and minute, on today or tomorrow as ALARM_DAY
     * says.
     */
    public final void setAlarm(Context context,String ALARM_DAY)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same target class and request code 0 as cancelAlarm, so both build a matching
        // PendingIntent. AlarmManager replaces any earlier alarm set with a matching one instead
        // of adding a second.
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver1.class);

        intent.putExtra("onetime", Boolean.FALSE);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Seconds are zeroed but milliseconds keep the current value. Non-numeric saved values
        // make parseInt throw NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("selectedHour", "")));
        calendar.set(Calendar.MINUTE, Integer.parseInt(context.getSharedPreferences("", Context.MODE_PRIVATE).getString("selectedMinute", "")));
        calendar.set(Calendar.SECOND, 0);

       // With "tomo" at 20:00 and a saved 07:15, the trigger is tomorrow at 07:15. With "today" it
       // stays later today.
       if(ALARM_DAY.equals(("tomo"))) {
           calendar.add(Calendar.DATE, 1);
       }

        long triggerTime = calendar.getTimeInMillis();
        long repeatInterval = AlarmManager.INTERVAL_DAY;


        try
        {
            // RTC fires on wall-clock time without waking the device, then repeats every 24 hours
            // from the first trigger. A SecurityException is swallowed, leaving no alarm and no
            // report.
            alarmManager.setRepeating(AlarmManager.RTC,triggerTime,repeatInterval,pendingIntent);
        }
        catch (SecurityException e)
        {
        }

        System.out.println("SetAlarm"+triggerTime);

    }


    /**
     * Rebuilds the PendingIntent that setAlarm uses, with the same class and request code 0, so
     * cancel removes that alarm.
     */
    public static void cancelAlarm(Context context)
    {
        PendingIntent pendingIntent;

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver1.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }


    /**
     * Returns "tomo" when the saved time is at or before the current minute, and "today"
     * otherwise.
     */
    public static String getAlarmDay(String timeHour,String Minute) throws ParseException {

        System.out.println("---Alarm Time 1 : "+timeHour+":"+Minute);


        String ALARM_DAY = "";

        String strDate = "";
        String newTime="";
        Date dt = null;


        Calendar c = Calendar.getInstance();

        DateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.US);

        dt = c.getTime();

        strDate = outputFormat.format(dt);

        // Formatting now as HH:mm and parsing it back drops the date and seconds, so both Dates
        // fall on the same base day and only hour and minute are compared. At 18:30:45 with a
        // saved 18:30 they are equal, which gives "tomo".
        Date CurrTime = outputFormat.parse(strDate);

        newTime=timeHour+":"+Minute;
        Date NewTime = outputFormat.parse(newTime);


        System.out.println("curTime 1 : "+strDate);
        System.out.println("newTime : "+timeHour+":"+Minute);


        // A time that has already passed today is scheduled for tomorrow
        if( CurrTime.compareTo(NewTime) >= 0 ) {
            ALARM_DAY="tomo";
        }
        else {
            ALARM_DAY="today";
        }

       System.out.println("----------"+ALARM_DAY);


        return ALARM_DAY;

    }

}
