package brinoria.tnpsc;

import android.view.View;

/**
 * Returning true consumes every long click on the view it is attached to.
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
