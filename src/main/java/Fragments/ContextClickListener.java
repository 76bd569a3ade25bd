/*
 * Forwards each click to one of two static ClickActions handlers, passing the stored ClickActions
 * target, the stored Context and the clicked view; the mode fixed at construction picks the
 * handler.
 */
package Fragments;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final int mode;
    public final ClickActions fragment;
    public final Context context;

    public ContextClickListener(ClickActions fragment, Context context, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 takes the primary path; any other value, such as 1 or -3, takes the
        // secondary one.
        switch (mode) {
            case 0: ClickActions.onContextPrimaryClick(fragment, context, view); break;
            default: ClickActions.onContextSecondaryClick(fragment, context, view); break;
        }
    }
}
