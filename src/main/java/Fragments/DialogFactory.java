/*
 * Collects small static helpers: building a themed dialog with its layout, appending an int to a
 * string, and setting a pie chart's center text size and Y animation.
 */
package Fragments;

import android.app.Dialog;
import android.content.Context;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;

public final class DialogFactory {

    // 1. Dialog Creation Layout Builder
    public static Dialog createDialog(Context context, int themeId, int layoutResId) {
        // The theme is applied when the dialog is constructed, and the content view is set right
        // after, so callers can look up views as soon as this returns.
        Dialog dialog = new Dialog(context, themeId);
        dialog.setContentView(layoutResId);
        return dialog;
    }

    /**
     * For example, ("Q", 5) gives "Q5".
     */
    public static String concatWithInt(String str, int val) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(val);
        return sb.toString();
    }

    /**
     * Returns a new empty list, not one connected to the chart.
     */
    public static ArrayList configureChartText(PieChart pieChart, float size, int duration, Easing.EasingOption ease) {
        pieChart.setCenterTextSize(size);
        pieChart.animateY(duration, ease);
        return new ArrayList<>();
    }

    // Always throws a NullPointerException.
    public static void fail() {
        throw null;
    }
}
