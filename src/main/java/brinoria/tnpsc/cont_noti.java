/*
 * Broadcast receiver that turns stored counts and titles of new books and notes into a Tamil
 * message and posts it as a notification. onReceive creates the SharedPreference instance, builds
 * the text and passes it to createNotification, which reuses that same field. createNotification
 * must therefore run only after onReceive has set it. Tapping the notification opens
 * Subscribe_Activity on a back stack built from Main_Activity's parents, and building it also
 * updates the stored free_buyy value.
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

public class cont_noti extends BroadcastReceiver {

    /**
     * Assigned in onReceive and read again in createNotification, so it is null until a broadcast
     * has been received.
     */
    private SharedPreference sharedPreference;

    @Override
    public void onReceive(Context context, Intent intent) {


        System.out.println("Reciver call");

        sharedPreference = new SharedPreference();

        // Combined count of new items in both categories, e.g. book_len 2 plus notes_len 1 gives
        // 3.
        int len = sharedPreference.getInt(context, "book_len") + sharedPreference.getInt(context, "notes_len");

        String tit = "";

        // The book title wins; the notes title is used only when the stored book title is the
        // empty string.
        if (!sharedPreference.getString(context, "book_tit").equals("")) {
            tit = sharedPreference.getString(context, "book_tit");
        } else {
            tit = sharedPreference.getString(context, "notes_tit");
        }

        String msgg = "";

        // A total of 0 leaves the message empty, yet a notification is still posted. For len 3 the
        // plural text names the title plus the other 2; len 1 uses the singular text with the
        // title alone.
        if (len != 0) {
            if (len - 1 != 0) {
                msgg = "Mission Group 4 ல் " + tit + " மற்றும் " + (len - 1) + " பாடங்கள் புதியதாக சேர்க்கப்பட்டுள்ளன.";
            } else {
                msgg = "Mission Group 4 ல் " + tit + " பாடம் புதியதாக சேர்க்கப்பட்டுள்ளது.";

            }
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
        // CLEAR_TOP brings an existing Subscribe_Activity forward and drops activities above it,
        // and the "type" extra carries file_down to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "file_down");

        // Side effect: p_status "3" sets free_buyy to "noo", "1" copies free_date's day into it, and any
        // other status leaves it untouched.
        if (sharedPreference.getString(context, "p_status").equals("3")) {
            sharedPreference.putString(context, "free_buyy", "noo");
        } else if (sharedPreference.getString(context, "p_status").equals("1")) {
            sharedPreference.putString(context, "free_buyy", sharedPreference.getString(context, "free_date").substring(0,10));
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The manifest parent chain of Main_Activity goes ahead of the Subscribe_Activity intent,
        // so Back leads into that chain.
        stackBuilder.addParentStack(Main_Activity.class);
        stackBuilder.addNextIntent(intent);
        // A request code taken from the current time in milliseconds normally differs per
        // notification, so FLAG_UPDATE_CURRENT does not rewrite an earlier notification's intent.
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
        // Uses the same time-based value as the id, so each call adds a new notification instead
        // of replacing the last.
        mNotificationManager.notify((int) System.currentTimeMillis(), myNotification);

    }

}
