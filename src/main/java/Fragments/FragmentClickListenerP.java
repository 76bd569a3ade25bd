/*
 * Forwards each click, with the stored ClickActions target and the clicked view, to one of three
 * static ClickActions handlers chosen by the fixed mode.
 */
package Fragments;

import android.view.View;

public final class FragmentClickListenerP implements View.OnClickListener {
    public final int mode;
    public final ClickActions fragment;

    public FragmentClickListenerP(ClickActions fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 picks the primary handler and mode 1 the secondary; every other value, such as 2
        // or -1, goes to the tertiary one.
        switch (mode) {
            case 0: ClickActions.onPrimaryClickP(fragment, view); break;
            case 1: ClickActions.onSecondaryClickP(fragment, view); break;
            default: ClickActions.onTertiaryClickP(fragment, view); break;
        }
    }
}
