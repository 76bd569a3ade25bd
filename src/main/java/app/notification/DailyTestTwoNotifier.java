/*
 * Posts the second daily-test notification, which opens Main_open when tapped. showNotification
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

import brinoria.tnpsc.Main_open;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.R;

public final class DailyTestTwoNotifier extends ContextWrapper {
    public NotificationManager notificationManager;
    public Context context;
    public PrefsHelper2 prefs;


    public DailyTestTwoNotifier(Context context) {
        super(context);
    }

    public final void showNotification(Context context) {
        this.context = context;
        System.out.println("Aleram-----nsssssssssssssss");


        Intent resultIntent = new Intent(context, Main_open.class);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tnpsc_app_logo);
        // NEW_TASK allows starting the activity from a non-activity context; CLEAR_TASK removes
        // the existing task, so Main_open becomes its root.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resultIntent.putExtra("from", "otherscreen");
        resultIntent.putExtra("notificationClicked", "yes");
        prefs.writeString(context, "dailytest", "yes");
        prefs.writeString(context, "questionmode", "dailytest");
        prefs.writeString(context, "testtype", "test");
        prefs.writeString(context, "fromAlarmManger", "yes");

        PendingIntent resultPendingIntent;
        // From Android 12 (API 31), PendingIntent mutability must be declared, so FLAG_IMMUTABLE
        // is used; older versions use FLAG_UPDATE_CURRENT, which refreshes the extras on an
        // existing intent. Request code 1, unlike the first notifier's 2, keeps these two
        // Main_open intents distinct, since extras alone do not tell them apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent =
                    PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent =
                    PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }



        // On Android 8 and above, channel "OFFLINE_NOTIFICATION_1" must already exist, or nothing
        // is shown.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "OFFLINE_NOTIFICATION_1");
        System.out.println("Aleram-----nmmmmmmmmmmmmmmm");
        builder.setContentTitle("TNPSC Tamil - Daily Test 2");
        builder.setContentText(prefs.readString(context, "daily_test_question") + "  Questions of the day");
        builder.setLargeIcon(bitmap);
        builder.setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);
        builder.setSmallIcon(R.drawable.app_logo_trans_new);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 1001 is separate from the first notifier's 1002, so the two notifications coexist;
        // reposting under 1001 replaces this one.
        notificationManager.notify(1001, builder.build());

    }
}
