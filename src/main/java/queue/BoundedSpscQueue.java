/*
 * Bounded ring buffer over an AtomicReferenceArray whose length is a power of two, so an index
 * maps to a slot by masking. A null slot means free: offer fills a slot and then advances
 * producerIndex, while poll advances consumerIndex and then nulls the slot. Each index is read and
 * written without compare-and-set, so only one thread may call offer and only one may call poll.
 */
package queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import xd.i;

public final class BoundedSpscQueue<E> extends AtomicReferenceArray<E> implements i<E> {

    public final int mask;
    public final AtomicLong producerIndex;
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public long producerLimit;

    public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public BoundedSpscQueue(int requestedCapacity) {
        // Rounds the capacity up to a power of two: 10 gives 32 - 28 = 4, so 16 slots and mask 15.
        super(1 << (32 - Integer.numberOfLeadingZeros(requestedCapacity - 1)));
        mask = length() - 1;
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();

        // A capacity of 10 gives a probe distance of 2, capped by the system property, whose
        // default is 4096.
        lookAheadStep = Math.min(requestedCapacity / 4, maxLookaheadStep);
    }

    @Override
    public final void clear() {
        // Loops until poll finds nothing and the two indices agree.
        while (poll() != null || !isEmpty()) {
            ;
        }
    }

    @Override
    public final boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public final boolean offer(final E e) {
        if (null == e) {
            throw new NullPointerException("Null is not a valid element");
        }
        final AtomicLong producerIndex = this.producerIndex;
        long index = producerIndex.get();
        int arrayOffset = (int) index & mask;
        // Past the known free range: probe a slot further ahead before falling back to the current one
        if (index >= producerLimit) {
            final int lookAheadElement = (int) (lookAheadStep + index) & mask;
            // The consumer frees slots in order, so a free slot ahead means every slot up to it is
            // free, and later offers skip probing until producerLimit.
            if (get(lookAheadElement) == null) {
                producerLimit = lookAheadStep + index;
            } else if (get(arrayOffset) != null) {
                return false;
            }
        }
        // The element is stored before the index is published, so a consumer that sees a non-null
        // slot sees the complete element.
        lazySet(arrayOffset, e);
        producerIndex.lazySet(index + 1);
        return true;
    }

    @Override
    public final E poll() {
        final AtomicLong consumerIndex = this.consumerIndex;
        final long index = consumerIndex.get();
        final int offset = (int) index & mask;
        final E e = get(offset);
        if (e == null) {
            return null;
        }
        // The index advances before the slot is nulled, because the producer treats a null slot as
        // free.
        consumerIndex.lazySet(index + 1);
        lazySet(offset, null);
        return e;
    }
}
