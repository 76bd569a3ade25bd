/*
 * Consumes every long click by returning true, so default long-press handling never runs.
 */
package brinoria.book.store.library.activity;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
