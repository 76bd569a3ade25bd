/*
 * Builds a fixed bold heading as styled text, with a white first span followed by a span in accent
 * red #ff3a52.
 */
package androidx.appcompat.app;

import android.text.Html;
import android.text.Spanned;

public final class DarkJobLocationHeading {
    public static Spanned text() {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml("<b><font color=#ffffff>\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd </font><font color=#ff3a52>\u0bae\u0bbe\u0bb5\u0b9f\u0bcd\u0b9f\u0bae\u0bcd & \u0ba8\u0b95\u0bb0\u0bae\u0bcd</font></b>",
                0);
    }
}
