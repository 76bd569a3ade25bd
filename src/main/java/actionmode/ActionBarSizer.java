/*
 * Works out action bar metrics from a Context's current resources: a width class from the
 * configuration's dp sizes, and a height from the themed ActionBar style. Instances come from
 * of(), which stores the context that both methods read.
 */
package actionmode;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import compatres.Attrs;
import compatres.Bools;
import compatres.Dimens;
import compatres.Styleables;

public final class ActionBarSizer {
    public Context context;

    public static ActionBarSizer of(Context context) {
        ActionBarSizer sizer = new ActionBarSizer();
        sizer.context = context;
        return sizer;
    }

    // Maps the screen size in dp to a width class from 2 to 5
    public int getWidthClass() {
        Configuration cfg = context.getResources().getConfiguration();

        // All three values are in dp, despite the pixel names on the last two.
        int shortestSide = cfg.smallestScreenWidthDp;
        int widthPixels = cfg.screenWidthDp;
        int heightPixels = cfg.screenHeightDp;

        int widthClass = 2;

        // Checks run from the widest class down and the first match wins. For example, a 411 by
        // 731 dp screen with smallest side 411 fails both wider tests, and 411 >= 360 gives class
        // 3. A width of 540 dp gives class 4.
        if (shortestSide > 600
                || widthPixels > 600
                || widthPixels > 960 && heightPixels > 720
                || widthPixels > 720 && heightPixels > 960) {
            widthClass = 5;
        } else if (widthPixels >= 500
                || widthPixels > 640 && heightPixels > 480
                || widthPixels > 480 && heightPixels > 640) {
            widthClass = 4;
        } else if (widthPixels >= 360) {
            widthClass = 3;
        }
        return widthClass;
    }

    public int getActionBarHeight() {
        TypedArray a = context.obtainStyledAttributes(null,
                Styleables.ActionBar,
                Attrs.actionBarStyle, 0);
        // If the style does not supply the attribute, the height falls back to 0.
        int height = a.getLayoutDimension(Styleables.ActionBar_height, 0);

        Resources r = context.getResources();

        boolean isHandset = !context.getResources().getBoolean(Bools.abc_action_bar_embed_tabs);

        // When the embed-tabs boolean resource is false, the styled height is capped at the
        // stacked maximum height.
        if (isHandset) {
            height = Math.min(height, r.getDimensionPixelSize(Dimens.abc_action_bar_stacked_max_height));
        }

        // The TypedArray is recycled only after all its reads are done.
        a.recycle();
        return height;
    }
}
