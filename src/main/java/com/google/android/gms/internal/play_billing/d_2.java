/*
 * List iterator over positions 0 to r - 1. s is a cursor between elements, and subclasses supply
 * each element through b. next returns b(s) and then advances; previous steps back and then
 * returns b(s).
 */
package com.google.android.gms.internal.play_billing;

import java.util.NoSuchElementException;

public abstract class d_2 extends u_2 {
    public final int r;
    public int s;

    public d_2(int i, int i2) {
        // b.b receives the start position and the size, in that order, before either field is
        // stored.
        b.b(i2, i);
        this.r = i;
        this.s = i2;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The cursor is read, then advanced, then the element is fetched. With r = 3 and s = 2,
        // next returns b(2) and leaves s at 3, so hasNext becomes false.
        int i = this.s;
        this.s = i + 1;
        return b(i);
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The cursor steps back before the fetch. From s = 2, previous returns b(1) and leaves s
        // at 1, so a following next returns b(1) again.
        int i = this.s - 1;
        this.s = i;
        return b(i);
    }

    /** Returns the element at the given index. */
    public abstract Object b(int index);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.s < this.r;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.s > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.s;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.s - 1;
    }
}
