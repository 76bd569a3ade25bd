// Stand-in for Play Billing's internal ImmutableList under its R8 name: o(collection) is copyOf.
package com.google.android.gms.internal.play_billing;

import collect.FixedList;
import collect.FixedLists;
import java.util.Collection;

public final class i {
    private i() {
    }

    public static <E> FixedList<E> o(Collection<? extends E> items) {
        return FixedLists.fromArray(items.size(), items.toArray());
    }
}
