/*
 * Forwards each click, with the stored ClickActions target and the clicked view, to one of two
 * static ClickActions handlers chosen by the fixed mode.
 */
package Fragments;

import android.view.View;

public final class FragmentClickListenerL implements View.OnClickListener {
    public final int mode;
    public final ClickActions fragment;

    public FragmentClickListenerL(ClickActions fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 picks the primary handler; every other value, such as 1 or -1, goes to the
        // secondary one.
        switch (mode) {
            case 0: ClickActions.onPrimaryClickL(fragment, view); break;
            default: ClickActions.onSecondaryClickL(fragment, view); break;
        }
    }
}
