/*
 * Growable array of atomic slots indexed by int, where reads past the end return null and writes
 * past the end copy into a larger array first.
 */
package app.core;

import app.scheduler.Pages;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SparseArray2<T> {
    private volatile AtomicReferenceArray<T> array;

    public SparseArray2(int i) {
        array = new AtomicReferenceArray<T>(i);
    }

    public final int size() {
        return array.length();
    }

    /**
     * A negative index passes the length check, and the array access then throws
     * IndexOutOfBoundsException.
     */
    public final T get(int index) {
        var array = this.array;
        return index < array.length() ? array.get(index) : null;
    }

    public final void set(int index, Pages.Page page) {
        var array = this.array;
        int length = array.length();
        if (index < length) {
            array.set(index, (T) page);
            return;
        }
        // Writing index 10 into a length-4 array needs 11 slots, more than 8, so the new length is
        // 11; writing index 5 there gives the doubled length 8.
        int size = index + 1;
        // Grow to at least double the current length.
        var newArray = new AtomicReferenceArray<T>(size < length * 2 ? length * 2 : size);
        for (int i = 0; i < length; i++) {
            newArray.set(i, array.get(i));
        }
        newArray.set(index, (T) page);

        // The larger array is published only after the old slots and the new value are in it.
        this.array = newArray;
    }
}
