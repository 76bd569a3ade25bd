/*
 * Builds a black-and-red bold heading with the same text as DarkJobLocationHeading and wraps a
 * locale-list equality check.
 */
package androidx.appcompat.app;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

public final class t_2 {
    public static Spanned lightJobLocationHeading() {
        return Html.fromHtml("<b><font color=#000000>\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd </font><font color=#ff3a52>\u0bae\u0bbe\u0bb5\u0b9f\u0bcd\u0b9f\u0bae\u0bcd & \u0ba8\u0b95\u0bb0\u0bae\u0bcd</font></b>",
                0);
    }

    public static boolean e(Object obj, LocaleList localeList) {
        // Equality is tested from the LocaleList side, so a null obj yields false rather than an
        // exception.
        return localeList.equals(obj);
    }
}
