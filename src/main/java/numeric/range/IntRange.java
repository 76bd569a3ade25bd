/*
 * Inclusive integer range from first to last, where any range with first greater than last is
 * empty and all empty ranges count as equal.
 */
package numeric.range;

public final class IntRange extends SteppedIntRange {
    /**
     * A first of 1 and a last of 0 make this range empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public final boolean contains(int o) {
        // Checks the bounds only, so the step does not affect the result.
        return (this.first <= o) && (o <= this.last);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds.
            if (!isEmpty() || !((IntRange) o).isEmpty()) {
                SteppedIntRange other = (IntRange) o;
                if (this.first != other.first) {
                    return false;
                }
                if (this.last != other.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // All empty ranges hash to -1, matching equals; for 2..5 the hash is 31*2+5 = 67.
        return isEmpty() ? -1 : (31 * this.first + this.last);
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return (this.first + ".." + this.last);
    }

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }
}
