/*
 * Generic type with no methods, used for a search dialog's selection listener.
 */
package app.search;

public interface SearchSelectionListener<T> {
}
