package Fragments;

import android.database.Cursor;
import android.widget.TextView;

import callbacks.Callbacks;
import callbacks.TaskResult;

import com.github.mikephil.charting.charts.PieChart;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.Container;
import components.Factory;
import components.RegistrarProcessor;

import store.SqlStore;

import java.util.List;

/**
 * Static string and chart helpers. The class also implements four callback interfaces, and its
 * instance holds no state.
 */
public final class UiHelper implements SqlStore.Function, Factory, Callbacks.Listener, RegistrarProcessor {
    /**
     * Linear mapping, for example (15 - 10) * 2 + 100 = 110.
     */
    public static float mapRange(float startValue, float minValue, float scale, float baseValue) {
        return (startValue - minValue) * scale + baseValue;
    }

    public static String concatWithInt(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concatWithLong(String prefix, long number) {
        return new StringBuilder(prefix).append(number).toString();
    }

    /**
     * Returns the builder's whole content, not only the two pieces, and the builder keeps them.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder buildString3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void configurePieChart(PieChart pieChart, boolean usePercent, String description, float friction, boolean drawHole) {
        pieChart.setUsePercentValues(usePercent);
        pieChart.setDescription(description);
        pieChart.setDragDecelerationFrictionCoef(friction);
        pieChart.setDrawHoleEnabled(drawHole);
    }

    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    @Override
    public List process(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components unchanged.
        return componentRegistrar.getComponents();
    }

    @Override
    public void onResult(TaskResult task) {
    }

    @Override
    public Object create(Container container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Reads column 0 of the next row as a long, so an empty cursor yields 0. The cursor is
        // left open and its position advanced.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
    }


}
