/*
 * Forwards each click, with the stored ClickActions target and the clicked view, to one of two
 * static ClickActions handlers chosen by the fixed mode.
 */
package Fragments;

import android.view.View;

public final class FragmentClickListenerM implements View.OnClickListener {
    public final int mode;
    public final ClickActions fragment;

    public FragmentClickListenerM(ClickActions fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 picks the primary handler; every other value, such as 1 or -1, goes to the
        // secondary one.
        switch (mode) {
            case 0: ClickActions.onPrimaryClickM(fragment, view); break;
            default: ClickActions.onSecondaryClickM(fragment, view); break;
        }
    }
}
