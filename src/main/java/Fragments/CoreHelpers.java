package Fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.x0_2;

import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.gms.internal.measurement.g6_2;
import com.google.android.material.internal.i;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ScheduledExecutorService;

import s7.h_2;

import w4.j_2;

/**
 * Holds callbacks for the interfaces it implements; the instance methods are those callbacks and
 * the static methods are standalone helpers.
 */
public final class CoreHelpers implements z9.e_2, d5.y_2.a_2, i.a_2, xb.f_2.a_2, h_2 {
    public static int sumFourWithProto(int a, int b, int c, int d) {
        return g6_2.D(a) + b + c + d;
    }

    /**
     * Appends a + b and then delim, and returns the same sum. For example, 2, 3 and "," append
     * "5," and return 5.
     */
    public static int appendSum(int a, int b, StringBuilder sb, String delim) {
        int sum = a + b;
        sb.append(sum);
        sb.append(delim);
        return sum;
    }

    public static PieDataSet createPieDataSet(ArrayList labels, String label, ArrayList entries, String dataSetLabel,
                                              float selectionShift) {
        labels.add(label);
        PieDataSet dataSet = new PieDataSet(entries, dataSetLabel);
        dataSet.setSelectionShift(selectionShift);
        return dataSet;
    }

    /**
     * The cutoff is the iterator's next index plus offset. For example, nextIndex 2 with offset 1
     * gives 3.
     */
    public static List takeUpToIndex(ListIterator iterator, int offset, Iterable items) {
        return oe.k_2.L(items, iterator.nextIndex() + offset);
    }

    public static void appendIntPair(StringBuilder sb, int first, String separator, int second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    public static void appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * With no fields, nothing is attached or scheduled. Every field shares one focus listener, and
     * only the first field gets a task posted 100 ms later.
     */
    public static void attachFocusListeners(EditText... fields) {
        if (fields.length == 0) return;
        com.google.android.material.datepicker.d_2 focusListener = new com.google.android.material.datepicker.d_2(fields);
        for (EditText field : fields) {
            field.setOnFocusChangeListener(focusListener);
        }
        View firstField = fields[0];
        firstField.postDelayed(new x0_2( 1, firstField), 100);
    }

    @Override
    public void a(ValueAnimator va, View vb) {
        // The animator must yield Float values; any other animated type fails the cast.
        vb.setAlpha((float) va.getAnimatedValue());
    }

    @Override
    public Object apply(Object t) {
        // Reads every row after the cursor's current position. Column 3 holds Base64 text and may
        // be null; a null stays null instead of being decoded.
        Cursor cursor = (Cursor) t;
        ArrayList list1 = new ArrayList<>();
        while (cursor.moveToNext()) {
            j_2.a_2 builder = w4.s_2.a();
            builder.b(cursor.getString(1));
            builder.c(g5.a_2.b(cursor.getInt(2)));
            String strProto = cursor.getString(3);
            builder.b = strProto == null ? null : Base64.decode(strProto, 0);
            list1.add(builder.a());
        }
        return list1;
    }

    @Override
    public String b(Context context) {
        // Returns an empty string when no installer package is reported.
        String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return packageName != null ? FirebaseCommonRegistrar.a(packageName) : "";
    }

    @Override
    public Object f(z9.y_2 container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    @Override
    public s7.i g(Object response) {
        return s7.l_2.e(null);
    }
}
