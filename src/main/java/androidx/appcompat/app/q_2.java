/*
 * Stateless helpers: three single-call wrappers for notification and job builders, and a bold
 * two-line heading with a white first line and an accent red second line.
 */
package androidx.appcompat.app;

import android.app.Notification;
import android.app.job.JobInfo;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

public final class q_2 {
    public static Notification.DecoratedCustomViewStyle b() {
        return new Notification.DecoratedCustomViewStyle();
    }

    public static Spanned darkJobLocationsTitle() {
        // The br tag splits the heading over two lines; flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml("<b><font color=#ffffff>\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bc7\u0bb2\u0bc8 \u0ba4\u0bc7\u0b9f \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0bae\u0bcd </font><br><font color=#ff3a52>\u0bae\u0bc2\u0ba9\u0bcd\u0bb1\u0bc1 \u0bae\u0bbe\u0bb5\u0b9f\u0bcd\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bcd</font></b>",
                0);
    }

    public static void e(Notification.Builder builder, RemoteViews remoteViews) {
        builder.setCustomBigContentView(remoteViews);
    }

    public static void f(JobInfo.Builder builder, long j) {
        // The maximum delay is in milliseconds and is not checked here.
        builder.setTriggerContentMaxDelay(j);
    }
}
