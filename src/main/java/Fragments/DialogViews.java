package Fragments;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/** The share and report dialogs' form of DialogHelper.styleWindowAndFind. */
public final class DialogViews {
    private DialogViews() {
    }

    public static View find(int style, Window window, Dialog dialog, int id) {
        return DialogHelper.styleWindowAndFind(style, window, dialog, id);
    }
}
