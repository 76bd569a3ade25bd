/*
 * A search dialog entry that exposes its title through getTitle.
 */
package app.search;

public interface SearchItem {
    String getTitle();
}
