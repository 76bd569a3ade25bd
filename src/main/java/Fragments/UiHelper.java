/*
 * Stateless static helpers for mapping numbers, joining strings, setting up pie charts and
 * comparing text.
 */
package Fragments;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Static string and chart helpers.
 */
public final class UiHelper {
    public static float mapRange(float startValue, float minValue, float scale, float baseValue) {
        // Shifts by minValue, scales, then adds baseValue. For example, start 5, min 2, scale 1.5
        // and base 10 give 3 × 1.5 + 10 = 14.5.
        return (startValue - minValue) * scale + baseValue;
    }

    public static String concatWithInt(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concatWithLong(String prefix, long number) {
        return new StringBuilder(prefix).append(number).toString();
    }

    /**
     * Writes into the caller's builder and returns all of its contents, not only the two new
     * pieces.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Returns the builder itself rather than a string, so callers can keep appending to it.
     */
    public static StringBuilder buildString3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void configurePieChart(PieChart pieChart, boolean usePercent, String description, float friction, boolean drawHole) {
        pieChart.setUsePercentValues(usePercent);
        pieChart.setDescription(description);
        pieChart.setDragDecelerationFrictionCoef(friction);
        pieChart.setDrawHoleEnabled(drawHole);
    }

    /**
     * An exact, case-sensitive match against the view's current text.
     */
    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }
}
