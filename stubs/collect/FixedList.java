// Stand-in for Play Billing's internal ImmutableList under the renamed name the app uses: a list that
// cannot be changed.
package collect;

import java.util.AbstractList;

public class FixedList<E> extends AbstractList<E> {
    private final Object[] items;

    FixedList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public FixedListIterator<E> listIterator(int index) {
        return new FixedListIterator<>(this, index);
    }
}
