/*
 * Builds and posts system notifications from a title, message, picture address, category and link;
 * each is posted under the caller's id, so a later post with the same id replaces it. The three
 * show methods share the same setup and differ in layout: a category of "bt" gets a text-only or
 * collapsed custom view, and any other category adds a picture fetched by loadBitmap. A tap opens
 * ST_Activity through createContentIntent, except in the picture variant of showBasicNotification,
 * which opens the link with a view intent. getNotificationManager fetches the system service once
 * and caches it for later posts.
 */
package brinoria.tnpsc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.appcompat.app.q_2;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public final class NotificationHelper extends ContextWrapper {
    /**
     * Every builder, intent and TaskStackBuilder below uses this field, while resources and system
     * services come through the wrapped base context.
     */
    public Context context;
    /**
     * This stays null until getNotificationManager first fills it.
     */
    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
    }

    // Falls back to the app logo when the address is too short or cannot be loaded
    public final Bitmap loadBitmap(String url) {
        // Addresses of five characters or fewer, such as an empty string, skip the download and
        // use the logo; six characters is the shortest address that is fetched.
        Bitmap bitmap = null;
        if (url.length() > 5) {
            try {
                // A malformed address throws MalformedURLException, which is an IOException, so it
                // also ends with the logo.
                URL urlObj = new URL(url);
                // try-with-resources closes the stream even if decoding throws; if the bytes are
                // not an image, decodeStream returns null, and that null is what the method
                // returns.
                try (InputStream in = (InputStream) urlObj.getContent()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tnpsc_app_logo);
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tnpsc_app_logo);
        }
        return bitmap;
    }

    /**
     * A "bt" category gives a big-text notification that opens ST_Activity, and any other category
     * gives a big-picture notification whose tap opens url directly.
     */
    public final void showBasicNotification(int id, String title, String message, String picture, String category, String url) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (category.equals("bt")) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
            builder.setSound(soundUri);
            builder.setSmallIcon(R.drawable.app_logo_trans_new);
            builder.setColor(Color.parseColor("#990100"));
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.tnpsc_app_logo));
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_MAX);
            // url is passed where createContentIntent expects a title, so the link reaches
            // ST_Activity in the "title" extra.
            builder.setContentIntent(createContentIntent(url, message, id));
            builder.setContentTitle(title);
            builder.setContentText("");
            builder.setGroup(title);
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.setBigContentTitle(title);
            textStyle.setSummaryText("TNPSC Tamil ");
            // The expanded body text is empty, so only the title and the fixed summary line
            // appear.
            textStyle.bigText("");
            builder.setStyle(textStyle);
            getNotificationManager().notify(id, builder.build());
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
            builder.setSound(soundUri);
            builder.setSmallIcon(R.drawable.app_logo_trans_new);
            builder.setColor(Color.parseColor("#990100"));
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.tnpsc_app_logo));
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_MAX);
            // Tapping opens the given address instead of the app
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ArrayList<Intent> intentList = new ArrayList<>();
            intentList.add(viewIntent);
            // PendingIntent flags are FLAG_IMMUTABLE from API level Q on and FLAG_UPDATE_CURRENT
            // before that, the same choice createContentIntent makes.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            // The current time in milliseconds, cut to an int, is the request code, so successive
            // notifications normally get separate PendingIntents instead of matching an earlier
            // one.
            int requestCode = (int) System.currentTimeMillis();
            if (intentList.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intents = intentList.toArray(new Intent[0]);
            // Only the first intent gets these flags, which start it in a fresh task cleared of
            // earlier activities, with home behind it when it finishes.
            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            builder.setContentIntent(PendingIntent.getActivities(context, requestCode, intents, flags));
            builder.setContentTitle(title);
            builder.setContentText("");
            builder.setGroup(title);
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.setBigContentTitle(title);
            // A short or failing address shows the app logo as the big picture instead of a
            // downloaded image.
            Bitmap bitmap = loadBitmap(picture);
            pictureStyle.bigPicture(bitmap);
            builder.setStyle(pictureStyle);
            getNotificationManager().notify(id, builder.build());
        }
    }

    /**
     * This variant uses a fixed app label as the heading: "bt" puts url into the expanded text,
     * and any other category shows url as the collapsed title above the picture. Both open
     * ST_Activity with url in the title extra.
     */
    public final void showBigTextNotification(int id, String title, String message, String picture, String category, String url) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (category.equals("bt")) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
            builder.setSound(soundUri);
            builder.setSmallIcon(R.drawable.app_logo_trans_new);
            builder.setColor(Color.parseColor("#990100"));
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.tnpsc_app_logo));
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setContentIntent(createContentIntent(url, message, id));
            builder.setContentTitle("TNPSC Tamil ");
            builder.setContentText("");
            builder.setGroup(title);
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.setBigContentTitle("TNPSC Tamil ");
            textStyle.setSummaryText("");
            textStyle.bigText(url);
            builder.setStyle(textStyle);
            getNotificationManager().notify(id, builder.build());
        } else {

            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, "default");
            notificationCompat.setSound(soundUri);
            notificationCompat.setSmallIcon(R.drawable.app_logo_trans_new);
            notificationCompat.setColor(Color.parseColor("#990100"));
            notificationCompat.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.tnpsc_app_logo));
            notificationCompat.setAutoCancel(true);
            notificationCompat.setPriority(Notification.PRIORITY_MAX);
            notificationCompat.setContentIntent(createContentIntent(url, message, id));
            // Here url is the visible collapsed title, while the expanded view shows the fixed
            // label over the picture.
            notificationCompat.setContentTitle(url);
            notificationCompat.setContentText("");
            notificationCompat.setGroup(title);
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.setBigContentTitle("TNPSC Tamil ");
            Bitmap bitmap = loadBitmap(picture);
            pictureStyle.bigPicture(bitmap);
            notificationCompat.setStyle(pictureStyle);

            getNotificationManager().notify(id, notificationCompat.build());
        }

    }

    /**
     * Builds notifications from custom layouts. The collapsed view always uses
     * notification_shown_st with the logo and title, and categories other than "bt" add
     * notification_shown_bi as the expanded view, with the downloaded picture in imgg. Unlike the
     * other two methods, it passes title rather than url to createContentIntent.
     */
    public final void showCustomNotification(int id, String message, String picture, String category, String title) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification notification;
        // From API level O the platform Notification.Builder is used with setCustomContentView;
        // earlier levels use NotificationCompat.Builder with setContent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
            remoteViews.setImageViewResource(R.id.image, R.drawable.tnpsc_app_logo);
            remoteViews.setTextViewText(R.id.title, title);
            RemoteViews bigRemoteViews;
            Notification.Builder builder = new Notification.Builder(context);
            if (category.equals("bt")) {
                builder.setSmallIcon(R.drawable.app_logo_trans_new)
                        .setColor(Color.parseColor("#990100"))
                        .setCustomContentView(remoteViews)
                        .setGroup(title);
            } else {
                bigRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                bigRemoteViews.setImageViewResource(R.id.image, R.drawable.tnpsc_app_logo);
                bigRemoteViews.setTextViewText(R.id.title, title);
                bigRemoteViews.setImageViewBitmap(R.id.imgg, loadBitmap(picture));
                builder.setSmallIcon(R.drawable.app_logo_trans_new)
                        .setColor(Color.parseColor("#990100"))
                        .setCustomContentView(remoteViews)
                        .setGroup(title)
                        .setCustomBigContentView(bigRemoteViews);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                builder.setStyle(q_2.b());
            }
            notification = builder.build();
        } else {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
            remoteViews.setImageViewResource(R.id.image, R.drawable.tnpsc_app_logo);
            remoteViews.setTextViewText(R.id.title, title);

            NotificationCompat.Builder builder = null;
            if (category.equals("bt")) {
                builder = new NotificationCompat.Builder(context, "default");
                builder.setSmallIcon(R.drawable.app_logo_trans_new);
                builder.setColor(Color.parseColor("#990100"));
                builder.setContent(remoteViews);
                builder.setGroup(title);
            } else {
                RemoteViews bigRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                bigRemoteViews.setImageViewResource(R.id.image, R.drawable.tnpsc_app_logo);
                bigRemoteViews.setTextViewText(R.id.title, title);
                bigRemoteViews.setImageViewBitmap(R.id.imgg, loadBitmap(picture));

                builder = new NotificationCompat.Builder(context, "default");
                builder.setSmallIcon(R.drawable.app_logo_trans_new);
                builder.setColor(Color.parseColor("#990100"));
                builder.setContent(remoteViews);
                builder.setCustomBigContentView(bigRemoteViews);
                builder.setGroup(title);
            }

            notification = builder.build();
            // On this path sound and priority are set on the built Notification's fields rather
            // than on the builder; the API O path sets neither. OR-ing PRIORITY_MAX (2) into a
            // priority of 0 gives 2.
            notification.sound = soundUri;
            notification.priority |= Notification.PRIORITY_MAX;
        }
        // Both paths end here: the auto-cancel flag dismisses the notification on tap, and the tap
        // opens ST_Activity.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = createContentIntent(title, message, id);
        getNotificationManager().notify(id, notification);
    }

    /**
     * Fetches NOTIFICATION_SERVICE on the first call and returns the cached manager on every later
     * call.
     */
    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Builds the tap action that opens ST_Activity, passing message, title, the id as "idd",
     * "Noti_add" set to 1 and "screen" set to "home" as extras.
     */
    public final PendingIntent createContentIntent(String title, String message, int id) {
        Intent activityIntent = new Intent(context, ST_Activity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.putExtra("message", message);
        activityIntent.putExtra("title", title);
        activityIntent.putExtra("idd", id);
        activityIntent.putExtra("Noti_add", 1);
        activityIntent.putExtra("screen", "home");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack puts the parent activities declared for ST_Activity before it, so Back
        // from the opened screen moves up through them.
        stackBuilder.addParentStack(new ComponentName(context, ST_Activity.class));
        stackBuilder.addNextIntent(activityIntent);

        int flags;
        // FLAG_UPDATE_CURRENT is used below API level Q and FLAG_IMMUTABLE from Q on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        // A time-based request code keeps each notification's PendingIntent apart from earlier
        // ones.
        int requestCode = (int) System.currentTimeMillis();
        return stackBuilder.getPendingIntent(requestCode, flags);
    }
}
