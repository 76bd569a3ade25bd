/*
 * Forwards a click to one of two static ClickActions toggle handlers, passing on the stored owner
 * and context. The kind given at construction picks which handler runs.
 */
package Fragments;

import android.content.Context;
import android.view.View;

public final class ContextToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final ClickActions owner;
    public final Context context;

    public ContextToggleClickListener(ClickActions owner, Context context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ClickActions.onContextToggleClick(owner, context, v);
                break;
            // Any kind other than 0, negatives included, goes to the alternate toggle handler.
            default:
                ClickActions.onContextToggleAltClick(owner, context, v);
        }
    }
}
