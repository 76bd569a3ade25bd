/*
 * Collects static helpers for styling dialog windows, tokenizing text with a regex Matcher,
 * joining strings, configuring a pie chart's hole, and logging errors. The three logging wrappers
 * all end in logError, which appends to the caller's builder and writes the result at info level.
 */
package Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

public final class DialogStyler {

    /**
     * Adds the text from position up to the match start and returns the match end as the next
     * position. For "a,b" with a match of "," at 1..2 and position 0, it adds "a" and returns 2;
     * PieChartUtils.addSubstring can then add the remaining "b".
     */
    public static int addMatchedPart(Matcher matcher, String content, int position, ArrayList tokens) {
        tokens.add(content.subSequence(position, matcher.start()).toString());
        return matcher.end();
    }

    /**
     * The window background is set before the lookup; the found view, or null if none has that id,
     * is returned.
     */
    public static View styleWindowAndFind(int whiteInt, Window window, Dialog dialog, int searchId) {
        window.setBackgroundDrawable(new ColorDrawable(whiteInt));
        return dialog.findViewById(searchId);
    }

    public static String concat3(String a, String b, String c1) {
        return a + b + c1;
    }

    public static String appendFourAndBuild(StringBuilder builder, String str, String str2, String str3, String str4) {
        builder.append(str);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
        return builder.toString();
    }

    /**
     * Joins all five strings in order into a new builder.
     */
    public static StringBuilder buildFour(String s1, String s2, String s3, String s4, String s5) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2).append(s3).append(s4).append(s5);
        return sb;
    }

    /**
     * Returns a new map whose single entry maps sourcePath to name.
     */
    public static HashMap singletonMap(String sourcePath, String name) {
        HashMap params = new HashMap();
        params.put(sourcePath, name);
        return params;
    }

    // Always throws a NullPointerException.
    public static void fail(int i, int j, Class c1) {
        throw null;
    }

    /**
     * drawHole goes to setHoleColorTransparent, and b_TW must be a color string that
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public static void configureHole(PieChart pieChart, boolean drawHole, String b_TW, float hole_rad, float TranCir_rad) {
        pieChart.setHoleColorTransparent(drawHole);
        pieChart.setTransparentCircleColor(Color.parseColor(b_TW));
        pieChart.setHoleRadius(hole_rad);
        pieChart.setTransparentCircleRadius(TranCir_rad);
    }

    /**
     * This wrapper, logException and logJsonError all do exactly what logError does.
     */
    public static void appendAndLog(StringBuilder sbErr, String errMsg1, String errMsg2, Exception e, String tag) {
        logError(sbErr, errMsg1, errMsg2, e, tag);
    }

    public static void logException(StringBuilder sbErr, String errMsg1, String errMsg2, Exception e, String tag) {
        logError(sbErr, errMsg1, errMsg2, e, tag);
    }

    public static void logJsonError(StringBuilder sbErr, String errMsg1, String errMsg2, Exception e, String tag) {
        logError(sbErr, errMsg1, errMsg2, e, tag);
    }

    /**
     * Appends to the builder it is given, so a reused builder also logs whatever it already held.
     */
    public static void logError(StringBuilder sbErr, String errMsg1, String errMsg2, Exception e, String tag) {
        sbErr.append(errMsg1);
        sbErr.append(errMsg2);
        sbErr.append(e.getMessage());  // Only the exception's message, not full stack trace
        Log.i(tag, sbErr.toString());
    }
}
