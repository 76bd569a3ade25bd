// Stand-in for search-dialog-compat's filter-result listener in BaseSearchDialogCompat (not served
// here): shows the filtered items, with the typed text to highlight, in the dialog's list.
package searchable;

import app.bookstore.list.HighlightListAdapter;
import app.search.SearchItem;
import app.search.SearchSelectionListener;
import java.util.ArrayList;

public class SearchableDialogListener<T extends SearchItem> implements SearchSelectionListener<T> {
    private final SearchableListDialog<T> dialog;

    public SearchableDialogListener(SearchableListDialog<T> dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    public void onFilter(ArrayList<T> filtered, String query) {
        HighlightListAdapter<T> adapter = (HighlightListAdapter<T>) dialog.recyclerAdapter;
        adapter.items = filtered;
        adapter.query = query;
        adapter.notifyDataSetChanged();
    }
}
