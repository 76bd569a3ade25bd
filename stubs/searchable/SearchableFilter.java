// Stand-in for search-dialog-compat's SimpleSearchFilter (not served here): keeps the items whose
// title contains the typed text, ignoring case, and hands them with the text to the dialog's
// SearchableDialogListener.
package searchable;

import android.widget.Filter;
import app.search.SearchFilterBase;
import app.search.SearchItem;
import app.search.SearchSelectionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableFilter<T extends SearchItem> extends SearchFilterBase<T> {
    private final List<T> items;
    private final SearchSelectionListener<T> listener;

    public SearchableFilter(List<T> items, SearchSelectionListener<T> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT).trim();
        ArrayList<T> matches = new ArrayList<>();
        for (T item : items) {
            // Only a case-insensitive title substring match is made; the library's
            // SimpleSearchFilter can also accept near matches by longest common subsequence at a
            // set accuracy.
            if (item.getTitle() != null && item.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(item);
            }
        }
        Filter.FilterResults results = new Filter.FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        if (listener instanceof SearchableDialogListener) {
            ((SearchableDialogListener<T>) listener).onFilter((ArrayList<T>) results.values, constraint == null ? null : constraint.toString());
        }
    }
}
