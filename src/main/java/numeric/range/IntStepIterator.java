package numeric.range;

import java.util.NoSuchElementException;

import iterators.BaseIntIterator;

/**
 * Yields start, start+step, ... up to end inclusive, but stops only when next equals end exactly,
 * so end must be reachable from start by whole steps.
 */
public final class IntStepIterator extends BaseIntIterator {
    public final int step;
    public final int end;
    public boolean remaining;
    public int next;

    public IntStepIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // A zero or negative step counts as descending, so it needs start >= end.
        boolean inRange = step > 0 ? start <= end : start >= end;
        this.remaining = inRange;
        // An empty range starts at its end with nothing left to return.
        this.next = inRange ? start : end;
    }

    @Override
    public final int nextInt() {
        int current = this.next;
        // The end value is returned once, after which the iterator is exhausted.
        if (current == this.end) {
            if (!this.remaining) {
                throw new NoSuchElementException();
            }
            this.remaining = false;
        } else {
            this.next = current + this.step;
        }
        return current;
    }

    @Override
    public final boolean hasNext() {
        return this.remaining;
    }
}
