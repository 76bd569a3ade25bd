/*
 * A click listener bound to one SearchItem. On click it passes the adapter's current category and
 * that item to the adapter's listener.onResultFound. Both values are read at click time, and the
 * int constructor argument is not kept.
 */
package app.bookstore.list;

import android.view.View;

import app.search.SearchItem;

public final class ItemClickListener implements View.OnClickListener  {

    public final HighlightListAdapter adapter;
    public final SearchItem item;

    public ItemClickListener(HighlightListAdapter adapter, SearchItem item, int i) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onResultFound(this.adapter.category, this.item);
    }
}
