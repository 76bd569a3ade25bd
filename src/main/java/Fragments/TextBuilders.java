/*
 * Provides static helpers that build strings, add a packed RGB color to a list, and log errors.
 * logError, appendAndLog and logException pass straight to DialogStyler.logError, which logs only
 * the exception's message. logJsonError appends the exception object itself.
 */
package Fragments;

import android.graphics.Color;
import android.util.Log;


import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public final class TextBuilders {
    public static String concat(String a, String b) {
        return  a + b;
    }

    /**
     * For example, an empty builder with 3 and " left" gives "3 left".
     */
    public static String appendAndBuild(StringBuilder builder, int count, String message) {
        builder.append(count);
        builder.append(message);
        return builder.toString();
    }

    /**
     * A missing key makes get return null, which StringBuilder appends as the text "null".
     */
    public static String appendMapValue(HashMap prefs, String key, StringBuilder builder) {
        builder.append(prefs.get(key));
        return builder.toString();
    }

    public static StringBuilder startBuilder(String buttonTitle) {
        return new StringBuilder().append(buttonTitle);
    }

    /**
     * For example, ("Q", 2, " of ", 10, "") gives "Q2 of 10".
     */
    public static StringBuilder buildMixed(String s, int num1, String s2, int num2, String s3) {
        StringBuilder sb = new StringBuilder(s);
        sb.append(num1).append(s2).append(num2).append(s3);
        return sb;
    }

    /**
     * Color.rgb packs the three components with full alpha into one int, which the list receives
     * boxed as an Integer.
     */
    public static void addColorRgb(int r, int g, int b, ArrayList colorsArray) {
        colorsArray.add(Color.rgb(r, g, b));
    }

    // Always throws a NullPointerException.
    public static void fail(Object o, int i, int j1, int k) {
        throw null;
    }

    public static void logError(StringBuilder sbErr, String prefix, String alertTemplate, Exception e, String tag) {
        DialogStyler.logError(sbErr, prefix, alertTemplate, e, tag);
    }

    public static void appendAndLog(StringBuilder sbErr, String prefix, String alertTemplate, Exception e, String tag) {
        DialogStyler.logError(sbErr, prefix, alertTemplate, e, tag);
    }

    public static void logException(StringBuilder sbErr, String prefix, String alertTemplate, Exception e, String tag) {
        DialogStyler.logError(sbErr, prefix, alertTemplate, e, tag);
    }

    /**
     * Appending the exception itself writes its toString, the class name followed by any message,
     * unlike DialogStyler.logError, which writes only the message.
     */
    public static void logJsonError(StringBuilder sbErr, String prefix, String alertTemplate, JSONException e, String tag) {
        sbErr.append(prefix);
        sbErr.append(alertTemplate);
        sbErr.append(e);
        Log.i(tag, sbErr.toString());
    }
}
