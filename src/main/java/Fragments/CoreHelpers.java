package Fragments;

import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Standalone helpers of the app's screens. The class also held library code merged into it: the
 * callbacks of Firebase, transport and Material interfaces it implemented, a protobuf size helper
 * and Material's date-field focus helper; those named library internals that are not in the build
 * and were cut, as nothing in the app calls them.
 */
public final class CoreHelpers {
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
        return kotlin.collections.CollectionsKt.take(items, iterator.nextIndex() + offset);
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
}
