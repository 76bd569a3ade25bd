/*
 * Abstract Filter base with no members of its own.
 */
package app.search;

import android.widget.Filter;

public abstract class SearchFilterBase<T> extends Filter {
}
