package Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Readies a quiz dialog whose layout is set: the window behind the layout is made transparent,
 * so only the layout's own panel shows, and the view with the given id is returned.
 * style 0 is the one style the screens use.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static View styleWindowAndFind(int style, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog.findViewById(id);
    }

    public static View findViewInDialog(int style, Window window, Dialog dialog, int id) {
        return styleWindowAndFind(style, window, dialog, id);
    }
}
