/*
 * Delivers a single value either by pushing it in run or by letting a fused consumer pull it once
 * through poll. The state held in the AtomicInteger decides which path wins, and offer is not
 * supported.
 */
package rx.observable.operators;

import java.util.concurrent.atomic.AtomicInteger;

import pd.o_2;

// States: 0 = not yet emitted, 1 = fused, 2 = emitting, 3 = done or disposed.
public final class ScalarDisposable<T> extends AtomicInteger implements xd.e_2<T>, Runnable {

    public final T value;
    public final o_2<? super T> observer;

    public ScalarDisposable(Object value, o_2 observer) {
        this.observer = observer;
        this.value = (T) value;
    }

    @Override
    public int requestFusion(int mode) {
        // Only bit 1 of mode matters: a mode of 3 enters state 1 and returns 1, while a mode of 2
        // returns 0 and leaves the state unchanged.
        if ((mode & 1) != 0) {
            lazySet(1);
            return 1;
        }
        return 0;
    }

    @Override
    public boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public T poll() {
        // The value is returned only once, in fused state 1. The state then moves to 3, so later
        // polls return null.
        if (get() == 1) {
            lazySet(3);
            return value;
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public void clear() {
        lazySet(3);
    }

    @Override
    public void dispose() {
        set(3);
    }

    @Override
    public void run() {
        // The compare-and-set from 0 to 2 lets only one run emit. A fused, cleared or disposed
        // instance never emits here.
        if (get() == 0 && compareAndSet(0, 2)) {
            o_2<? super T> o = observer;
            o.d(value);
            // If d disposed or cleared the instance, the state is no longer 2 and completion
            // through b is skipped.
            if (get() == 2) {
                lazySet(3);
                o.b();
            }
        }
    }
}
