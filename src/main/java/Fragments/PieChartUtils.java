/*
 * Provides static helpers to finish and run a database query, set a pie chart's center text,
 * rotation and legend, and add a string's tail to a list.
 */
package Fragments;

import android.database.Cursor;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;

import brinoria.tnpsc.DatabaseHelper;

public final class PieChartUtils {

    /**
     * Appends value and then queryEnd to the builder, so any text already in it becomes the start
     * of the query; returns the cursor from getQry.
     */
    public static Cursor queryAndAppend(StringBuilder sb, String value, String queryEnd, DatabaseHelper db) {
        sb.append(value);
        sb.append(queryEnd);

        String query = sb.toString();

        return db.getQry(query);
    }

    public static StringBuilder configurePieChart(PieChart pieChart, boolean centerText, float startingRotation,
                                                  boolean rotationEnabled, boolean legendEnabled) {
        pieChart.setDrawCenterText(centerText);
        pieChart.setRotationAngle(startingRotation);
        pieChart.setRotationEnabled(rotationEnabled);
        pieChart.getLegend().setEnabled(legendEnabled);
        // Returns a new empty builder, which can be passed to queryAndAppend.
        return new StringBuilder();
    }

    /**
     * Adds the text from beginIndex to the end; for "a,b" and 2 it adds "b", which finishes a
     * split started with DialogStyler.addMatchedPart.
     */
    public static void addSubstring(String inputString, int beginIndex, ArrayList stringsArray){
        stringsArray.add(inputString.subSequence(beginIndex, inputString.length()).toString());
    }
}
