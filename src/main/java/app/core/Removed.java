package app.core;

/**
 * Wraps an item that was removed.
 */
public final class Removed {
    /**
     * Set once and never null-checked; a null item prints as Removed[null].
     */
    public final FilterLoadCallback item;

    public Removed(FilterLoadCallback item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + ']';
    }
}
