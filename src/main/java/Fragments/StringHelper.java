/*
 * Small static helpers for building strings, copying maps, logging, setting pie chart centre text
 * and checking equality. Each method stands alone, and none of them keeps state.
 */
package Fragments;

import android.net.Uri;
import android.util.Log;

import com.github.mikephil.charting.charts.PieChart;


import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringHelper {
    /**
     * Integer arithmetic: multiply first, then divide with truncation, then add the offset. For
     * example, value 7, scale 3, divisor 2, offset 1 gives 21/2 = 10, plus 1 = 11. A divisor of 0
     * throws ArithmeticException, and a large product can overflow before the division.
     */
    public static int scaleAndOffset(int value, int scale, int divisor, int offset) {
        return ((value * scale) / divisor) + offset;
    }

    public static String concat4(String first, int second, String third, int fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String concatUri(String prefix, Uri uri) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * Writes into the caller's builder, so the returned string includes anything the builder
     * already held.
     */
    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The map is copied first, so later changes to the source do not show through. Any put on the
     * result throws UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void logConcat(String prefix, int value, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Like appendThree, this writes into the caller's builder, so its earlier contents become part
     * of the centre text.
     */
    public static void setChartCenter(StringBuilder builder, int value, String suffix, PieChart chart, int textColor) {
        builder.append(value);
        builder.append(suffix);
        chart.setCenterText(builder.toString());
        chart.setCenterTextColor(textColor);
    }

    /**
     * Compares a single character as a string, so an expected value longer than one character
     * never matches. An index out of range throws StringIndexOutOfBoundsException.
     */
    public static boolean charAtEquals(String text, int index, String expected) {
        return String.valueOf(text.charAt(index)).equals(expected);
    }

    /**
     * The key must be present: a missing key makes get return null, and toString then throws
     * NullPointerException.
     */
    public static boolean mapValueEquals(HashMap hashMap, String key, String expected) {
        return hashMap.get(key).toString().equals(expected);
    }
}
