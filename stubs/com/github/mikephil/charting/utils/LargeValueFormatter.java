// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.utils.LargeValueFormatter (not
// served here): writes a value with a k, m, b or t suffix, e.g. 1500 as "1.5k" and 12 as "12".
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class LargeValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.#");

    public String getFormattedValue(float value) {
        double number = value;
        int index = 0;
        while (Math.abs(number) >= 1000 && index < SUFFIX.length - 1) {
            number /= 1000;
            index++;
        }
        return format.format(number) + SUFFIX[index];
    }
}
