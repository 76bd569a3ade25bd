package Fragments;

import android.widget.TextView;

/** String helpers of the quiz screens: building a question page's HTML and comparing a label. */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    /** Starts a page: first, second and third in order. */
    public static StringBuilder buildString3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Ends a page: the builder's text followed by first and second. */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** Whether the label shows exactly text (a lifeline button's " 50 : 50 ", spaces included). */
    public static boolean textEquals(TextView label, String text) {
        return label.getText().toString().equals(text);
    }

    public static boolean isEqual(TextView label, String text) {
        return textEquals(label, text);
    }
}
