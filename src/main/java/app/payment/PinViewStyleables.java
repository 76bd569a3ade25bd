/*
 * Holds styleable attribute arrays and the indexes into them, for reading PinView attributes from
 * a TypedArray. Each index is a position in its array. PinView_cursorColor is 2, so it reads
 * PinView[2], and PinView_android_cursorVisible is 1, matching android.R.attr.cursorVisible at
 * PinView[1]. Reordering an array without updating its indexes reads the wrong attributes.
 */
package app.payment;

public final class PinViewStyleables {
    public static final int PinViewTheme_pinViewStyle = 0;
    public static final int PinView_android_cursorVisible = 1;
    public static final int PinView_android_itemBackground = 0;
    public static final int PinView_cursorColor = 2;
    public static final int PinView_cursorWidth = 3;
    public static final int PinView_hideLineWhenFilled = 4;
    public static final int PinView_itemCount = 5;
    public static final int PinView_itemHeight = 6;
    public static final int PinView_itemRadius = 7;
    public static final int PinView_itemSpacing = 8;
    public static final int PinView_itemWidth = 9;
    public static final int PinView_lineColor = 10;
    public static final int PinView_lineWidth = 11;
    public static final int PinView_viewTypePin = 12;
    public static final int[] PinView = {android.R.attr.itemBackground, android.R.attr.cursorVisible, 2130969008, 2130969010, 2130969246, 2130969297, 2130969299, 2130969310, 2130969319, 2130969328, 2130969427, 2130969435, 2130970152};
    public static final int[] PinViewTheme = {2130969722};
}
