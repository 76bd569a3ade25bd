// Stand-in for search-dialog-compat's SimpleSearchDialogCompat (ir.mirrajabi.searchdialog, JitPack
// only, not served here), under the name app.search.SearchDialog builds itself as: a dialog with a
// title, a search box and the list of items, filtered as the user types; a tapped item goes to
// `selection` with the dialog.
package searchable;

import android.content.Context;
import android.widget.EditText;
import app.search.SearchDialog;
import app.search.SearchItem;
import app.search.SearchResultCallback;
import java.util.ArrayList;

public class SearchableListDialog<T extends SearchItem> extends SearchDialog<T> {
    public String title;
    public String hint;
    public EditText searchEditText;
    public SearchResultCallback selection;

    public SearchableListDialog(Context context, String title, String hint, ArrayList<T> items, SearchResultCallback selection) {
        super(context, 0);
        this.title = title;
        this.hint = hint;
        this.items = items;
        this.selection = selection;
        this.filterEnabled = true;
    }
}
