/*
 * Handles the second repeating daily-test alarm, with the same flow as the first receiver. The
 * differences are that it reads every setting through DailyTestPrefs, gates the notification on
 * DAILY_TEST_MORNING in the "daily_test2" preferences and uses DailyTestOneNotifier. Each
 * broadcast registers the channel and either shows the daily-test notification or runs the
 * seven-day reminder check when daily tests are off. It then reschedules itself through
 * getAlarmDay and setAlarm. Its PendingIntent uses request code 1001 and its own class, so its
 * alarm is kept apart from the other receiver's and cancelAlarm removes only this one.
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

import brinoria.tnpsc.DailyTestPrefs;
import brinoria.tnpsc.Utils;
import brinoria.tnpsc.R;
import brinoria.tnpsc.Settings;

import app.notification.DailyTestOneNotifier;

public class AlarmManagerBroadcastReceiver2 extends BroadcastReceiver
{

    /**
     * Reassigned to the broadcast's Context at the start of every onReceive.
     */
    public Context context;
    ArrayList<String>item_daytime = new ArrayList<>();
    /**
     * Every preference read and write in this class except the "daily_test2" gate goes through
     * this store: daily_test, date, aft7days, selectedHour and selectedMinute.
     */
    public final DailyTestPrefs prefsStore = new DailyTestPrefs();


    @Override
    public final void onReceive(final Context context, Intent intent)
    {
        this.context=context;

        // The notifier gets a new DailyTestPrefs and the context before it can show anything.
        DailyTestOneNotifier n= new DailyTestOneNotifier(context);

        n.prefs= new DailyTestPrefs();
        n.context=context;

        // The channel starts as IMPORTANCE_LOW but is raised to HIGH before registration.
        // Registering id "21" again later does not override settings the user has already changed
        // for an existing channel.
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

        // Only the boot-completed action sets this, compared case-insensitively. A null action
        // from the alarm's explicit intent counts as not booted.
        boolean booted= intent.getAction()!=null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED");

        // Opening and closing at once only makes sure the "myDB" database file exists.
        context.openOrCreateDatabase("myDB",Context.MODE_PRIVATE,null).close();


        // A daily_test value that lacks "no", including an unset one, goes to the daily-test
        // branch. Otherwise the weekly reminder is considered.
        if(!prefsStore.readString(context, "daily_test").contains("no"))
        {
            System.out.println("-------On Resume------1");

            if(!booted)
            {
                try
                {
                    System.out.println("-------On Resume------2");
                    // The notification appears only while DAILY_TEST_MORNING in "daily_test2" is 0
                    // or unset. commit stores "dailytest" synchronously first. All exceptions are
                    // swallowed so rescheduling still happens.
                    if (context.getSharedPreferences("daily_test2", Context.MODE_PRIVATE).getInt("DAILY_TEST_MORNING", 0) == 0)
                    {
                        SharedPreferences.Editor editor = context.getSharedPreferences("daily_test2", Context.MODE_PRIVATE).edit();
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
            // Both calendars begin at now. If the stored date is missing or unparsable they stay
            // almost equal, days is 0 and no reminder is posted.
            Calendar cal1 = new GregorianCalendar();
            Calendar cal2 = new GregorianCalendar();
            int days = 0;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            try
            {
                System.out.println("dateOld:"+ prefsStore.readString( context, "date"));
                System.out.println("dateNew:"+ getCurrentDate());
                Date date1 = dateFormat.parse(prefsStore.readString(context , "date"));
                Date date2 = dateFormat.parse(getCurrentDate());
                cal1.setTime(date1);
                cal2.setTime(date2);
            }
            catch (ParseException e)
            {
                System.out.println("---Error---"+e);
            }

            System.out.println("Days= "+(int) ((cal2.getTime().getTime() - cal1.getTime().getTime()) / 86400000L));
            // Both dates are midnight values, so dividing the millisecond gap by 86,400,000 and
            // truncating counts whole days. A seven-day gap gives exactly 7.
            days=(int) ((cal2.getTime().getTime() - cal1.getTime().getTime()) / 86400000L);
            System.out.println("day count------------------"+days);


            if (days >= 7)
            {
                // The date is rewritten before the suppression checks, so a suppressed reminder
                // still starts a new seven-day wait.
                prefsStore.writeString(context, "date", getCurrentDate());

                if(!prefsStore.readString(context , "aft7days").contains("no") ) {
                    if (!booted) {

                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle("TNPSC Tamil");
                        style.bigText("TNPSC Tamil");
                        style.setSummaryText("Learn continuously & crack the exams.");

                                                Dialog dialog = Utils.dialog;

                        // The reminder opens Settings with from=homescreen and aft7days=yes, with
                        // Settings' parent activities added beneath it.
                        Intent notificationIntent = new Intent(context, Settings.class);

                        notificationIntent.putExtra("from", "homescreen");
                        notificationIntent.putExtra("aft7days", "yes");

                        int pendingFlags =0;
                        if (Build.VERSION.SDK_INT >= 31) {
                            pendingFlags = PendingIntent.FLAG_MUTABLE;
                        } else {
                            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                        }
                        TaskStackBuilder tStackBuilder = TaskStackBuilder.create(context);
                        tStackBuilder.addParentStack(new ComponentName(context, Settings.class));
                        tStackBuilder.addNextIntent(notificationIntent);
                        // The request code is the truncated current millis, so separate reminders
                        // keep separate PendingIntents.
                        PendingIntent pendingIntent = tStackBuilder.getPendingIntent((int) System.currentTimeMillis(), pendingFlags);

                        // Uses channel "default", not "21". The notify id also comes from the
                        // current millis, so an older reminder stays on screen.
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

        // Runs after either branch, after boot too. If either saved value is empty, getAlarmDay
        // throws ParseException, which is printed and skips scheduling.
        try
        {
            setAlarm(context,getAlarmDay(prefsStore.readString(context ,"selectedHour"),
            prefsStore.readString(context,"selectedMinute") ));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

    }




    /**
     * Zero-pads day and month so the result matches the dd/MM/yyyy pattern. Day 9 with
     * Calendar.MONTH 10 gives "09/11/" followed by the year.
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



    public final void setAlarm(Context context, String ALARM_DAY)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 1001 and this class must match cancelAlarm. A later setAlarm with the same
        // PendingIntent replaces the existing alarm.
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver2.class);

        intent.putExtra("onetime", Boolean.FALSE);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context,1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Hour and minute come from the saved strings and seconds are zeroed, while milliseconds
        // stay as they are now. Non-numeric values throw NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(prefsStore.readString(context, "selectedHour")));
        calendar.set(Calendar.MINUTE, Integer.parseInt(prefsStore.readString(context, "selectedMinute")));
        calendar.set(Calendar.SECOND, 0);

        // For a saved 06:00 evaluated at 22:00, getAlarmDay returns "tomo" and the trigger moves
        // to the next day at 06:00.
        if(ALARM_DAY.equals(("tomo"))) {
            calendar.add(Calendar.DATE, 1);
        }

        long triggerTime = calendar.getTimeInMillis();
        long repeatInterval = AlarmManager.INTERVAL_DAY;


        try
        {
            // A wall-clock RTC alarm repeating every 24 hours that does not wake the device. A
            // SecurityException leaves it unset without notice.
            alarmManager.setRepeating(AlarmManager.RTC,triggerTime,repeatInterval,pendingIntent);
        }
        catch (SecurityException e)
        {
        }

        System.out.println("SetAlarm"+triggerTime);

    }


    /**
     * Builds the same PendingIntent as setAlarm, with this class and request code 1001, so cancel
     * targets that alarm only.
     */
    public static void cancelAlarm(Context context)
    {
        PendingIntent pendingIntent;

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver2.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }


    /**
     * Gives "tomo" when the saved time is at or before the current minute, and "today" otherwise.
     */
    public static String getAlarmDay(String timeHour,String Minute) throws ParseException {

        System.out.println("---Alarm Time 2 : "+timeHour+":"+Minute);


        String ALARM_DAY = "";

        String strDate = "";
        String newTime="";
        Date dt = null;


        Calendar c = Calendar.getInstance();

        DateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.US);

        dt = c.getTime();

        strDate = outputFormat.format(dt);

        // Round-tripping through HH:mm puts both values on the same base day without seconds. With
        // now at 07:00 and a saved 07:05, CurrTime is earlier, so the result is "today".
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
