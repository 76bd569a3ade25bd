/*
 * Static helpers that register broadcast receivers as not exported and make single setter calls on
 * notification builders, configurations and canvases.
 */
package androidx.appcompat.app;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;

import receivers.ReceiverWrapper;

public final class v_2 {
    // Flag 4 = Context.RECEIVER_NOT_EXPORTED
    public static Intent a(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the call returns the current sticky
        // broadcast matching the filter, or null.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static void e() {
    }

    public static void f(Notification.Builder builder) {
        // 0 is Notification.GROUP_ALERT_ALL.
        builder.setGroupAlertBehavior(0);
    }

    public static void h(Context context, ReceiverWrapper receiverWrapper, IntentFilter intentFilter) {
        context.registerReceiver(receiverWrapper, intentFilter, 4);
    }

    public static void i(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void j(Canvas canvas, RectF rectF) {
        // The rectangle is removed from the clip, so later drawing skips that area.
        canvas.clipOutRect(rectF);
    }
}
