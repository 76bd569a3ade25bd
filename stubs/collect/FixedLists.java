// Stand-in for Play Billing's internal ImmutableList factory under the renamed name the app uses:
// fromArray(n, array) makes a FixedList of the array's first n items.
package collect;

import java.util.Arrays;

public final class FixedLists {
    private FixedLists() {
    }

    public static <E> FixedList<E> fromArray(int length, Object[] array) {
        for (int index = 0; index < length; index++) {
            if (array[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
        return new FixedList<>(Arrays.copyOf(array, length));
    }
}
