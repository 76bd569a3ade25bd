package app.payment;

import android.view.View;

/**
 * Returning true also keeps a click from firing when the press ends.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;

    public ItemLongClickListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every kind of long press is consumed without further action.
        return true;
    }
}
