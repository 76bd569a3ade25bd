/*
 * Builds a black-and-red bold two-line heading and forwards a generated-replies flag to a
 * notification action builder.
 */
package androidx.appcompat.app;

import android.app.Notification;
import android.text.Html;
import android.text.Spanned;

public final class s_2 {
    public static Spanned lightJobLocationsTitle() {
        // The text matches q_2.darkJobLocationsTitle; only the first span's colour differs, at
        // #000000 instead of #ffffff.
        return Html.fromHtml("<b><font color=#000000>\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bc7\u0bb2\u0bc8 \u0ba4\u0bc7\u0b9f \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0bae\u0bcd </font><br><font color=#ff3a52>\u0bae\u0bc2\u0ba9\u0bcd\u0bb1\u0bc1 \u0bae\u0bbe\u0bb5\u0b9f\u0bcd\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bcd</font></b>",
                0);
    }

    public static void h(Notification.Action.Builder builder, boolean z) {
        builder.setAllowGeneratedReplies(z);
    }
}
