/*
 * Expands a collapsed book description when clicked. The description layout gets wrap-content
 * height, the read-more button is hidden, and the content then scrolls to its bottom.
 */
package brinoria.book.store.library.activity;

import android.view.View;
import android.widget.LinearLayout;

public final class ExpandLayoutClickListener implements View.OnClickListener {
    public final BooksViewLoadRunnable runnable;

    public ExpandLayoutClickListener(BooksViewLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View v) {
        runnable.handler.activity.descriptionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        runnable.handler.activity.readMoreButton.setVisibility(View.GONE);
        // Posting defers the scroll to a later UI-thread turn, after the height change above has
        // been requested.
        runnable.handler.activity.contentLayout.post(new ScrollToBottomRunnable(this));
    }
}
