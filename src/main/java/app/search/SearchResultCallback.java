/*
 * Callback that receives the dialog and the item a search found.
 */
package app.search;

public interface SearchResultCallback {
    void onResultFound(SearchDialog dialog, SearchItem item);
}
