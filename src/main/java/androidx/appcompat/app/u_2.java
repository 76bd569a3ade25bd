/*
 * Static helpers that create notification channels or make a single builder or options call.
 */
package androidx.appcompat.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.graphics.BitmapFactory;

public final class u_2 {
    public static Notification.Builder b(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static NotificationChannel c() {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, so posts on this channel make no
        // sound.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
    }

    public static NotificationChannel d(String str) {
        // Same low importance, with a fixed id and a caller-supplied name.
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", str, 2);
    }

    public static NotificationChannel e(String str, String str2) {
        // Importance 3 is IMPORTANCE_DEFAULT; both the id and the visible name come from the
        // caller.
        return new NotificationChannel(str, str2, 3);
    }

    public static void j(NotificationChannel notificationChannel) {
        notificationChannel.shouldShowLights();
    }

    public static void k(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
