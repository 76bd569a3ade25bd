/*
 * Broadcast receiver that reads the stored count and title of newly added question sets, builds a
 * Tamil message from them and posts a notification. onReceive creates the SharedPreference
 * instance that createNotification then reuses, so the two must run in that order. The
 * notification opens Subscribe_Activity with the file_down extra, and building it updates
 * free_buyy from p_status.
 */
package brinoria.tnpsc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

public class cont_noti1 extends BroadcastReceiver {

    /**
     * Null until onReceive assigns it; createNotification depends on that.
     */
    private SharedPreference sharedPreference;

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("Reciver call");

        sharedPreference = new SharedPreference();

        int len = sharedPreference.getInt(context, "ques_len");

        String tit = sharedPreference.getString(context, "ques_tit");

        String msgg = "";

        // Only len 1 selects the singular text; any other value, 0 included, takes the plural
        // branch, e.g. len 4 shows the title plus 3.
        if (len - 1 != 0) {
            msgg = "Mission Group 4 ல் " + tit + " மற்றும் " + (len - 1) + " தேர்வுகள் புதியதாக சேர்க்கப்பட்டுள்ளன.";
        } else {
            msgg = "Mission Group 4 ல் " + tit + "  புதியதாக சேர்க்கப்பட்டுள்ளது.";

        }

        createNotification(context, "புதிய பதிவுகள் உள்ளது", msgg);

    }

    public void createNotification(Context context, String tit, String msg) {


        System.out.println("notification create");
        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.setBigContentTitle("TNPSC Tamil");
        notiStyle.setSummaryText("TNPSC Tamil");
        notiStyle.bigText(msg);

        Intent intent = new Intent(context, Subscribe_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "file_down");

        // p_status "3" stores noo in free_buyy, "1" stores the first ten characters of free_date,
        // and any other status leaves it unchanged.
        if (sharedPreference.getString(context, "p_status").equals("3")) {
            sharedPreference.putString(context, "free_buyy", "noo");
        } else if (sharedPreference.getString(context, "p_status").equals("1")) {
            sharedPreference.putString(context, "free_buyy", sharedPreference.getString(context, "free_date").substring(0,10));
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(Main_Activity.class);
        stackBuilder.addNextIntent(intent);
        // The time-based request code keeps successive notifications from sharing one
        // PendingIntent under FLAG_UPDATE_CURRENT.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Notification myNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notii)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(resultPendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentTitle(tit)
                .setContentText(msg)
                .setStyle(notiStyle)
                .build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The time-based id adds a separate notification on each broadcast.
        mNotificationManager.notify((int) System.currentTimeMillis(), myNotification);


    }
}
