// Stand-in for search-dialog-compat's SimpleSearchDialogCompat under its other (R8) name, which the
// profile screen uses: the same dialog as searchable.SearchableListDialog.
package kh;

import android.content.Context;
import app.search.SearchItem;
import app.search.SearchResultCallback;
import java.util.ArrayList;

public class SearchableListDialog<T extends SearchItem> extends searchable.SearchableListDialog<T> {
    public SearchableListDialog(Context context, String title, String hint, ArrayList<T> items, SearchResultCallback selection) {
        super(context, title, hint, items, selection);
    }
}
