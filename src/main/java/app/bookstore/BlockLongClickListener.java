/*
 * Consumes every long press by returning true, so the view's default long-press handling never
 * runs.
 */
package app.bookstore;

import android.view.View;

public final class BlockLongClickListener implements View.OnLongClickListener {

        public BlockLongClickListener() {
        }

        @Override
        public final boolean onLongClick(View v) {
            return true;
        }
    }
