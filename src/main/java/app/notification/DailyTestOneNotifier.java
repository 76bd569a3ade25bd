/*
 * Posts the first daily-test notification, which opens Main_open when tapped. showNotification
 * records the passed context, writes four "yes"/mode strings through prefs, then builds and posts
 * the notification. prefs is never assigned here, so callers must set it before calling
 * showNotification. The notification text reads "daily_test_question" from the same prefs.
 */
package app.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import brinoria.tnpsc.DailyTestPrefs;
import brinoria.tnpsc.Main_open;
import brinoria.tnpsc.R;

public final class DailyTestOneNotifier extends ContextWrapper {
    public NotificationManager notificationManager;
    public Context context;

    public DailyTestPrefs prefs;


    public DailyTestOneNotifier(Context context) {
        super(context);
    }

    public final void showNotification(Context context) {
        this.context = context;
        System.out.println("Aleram-----nsssssssssssssss");

        Intent resultIntent = new Intent(context, Main_open.class);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tnpsc_app_logo);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK clears
        // any existing task, so Main_open starts as its root.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resultIntent.putExtra("from", "otherscreen");
        resultIntent.putExtra("notificationClicked2", "yes");

        prefs.writeString(context, "dailytest", "yes");
        prefs.writeString(context, "questionmode", "dailytest");
        prefs.writeString(context, "testtype", "test");
        prefs.writeString(context, "fromAlarmManger", "yes");


        PendingIntent resultPendingIntent;
        // From Android 12 (API 31), a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
        // used. Below that, FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent
        // with request code 2. Request code 2 differs from the second notifier's 1, so the two
        // intents for Main_open stay separate even though only their extras differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent =
                    PendingIntent.getActivity(context, 2, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent =
                    PendingIntent.getActivity(context, 2, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // On Android 8 and above, the notification is shown only if channel
        // "OFFLINE_NOTIFICATION_2" has been created.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "OFFLINE_NOTIFICATION_2");
        System.out.println("Aleram-----nmmmmmmmmmmmmmmm");
        builder.setContentTitle("TNPSC Tamil - Daily Test 1");
        builder.setContentText(prefs.readString(context, "daily_test_question") + "  Questions of the day");
        builder.setLargeIcon(bitmap);
        builder.setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);
        builder.setSmallIcon(R.drawable.app_logo_trans_new);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 1002 differs from the second notifier's 1001, so both notifications can be shown at
        // once; posting again with 1002 replaces this one.
        notificationManager.notify(1002, builder.build());

    }

}
