/*
 * Mirrors a source and, only if it completes without any item, continues with a fallback source.
 * Both subscriptions go through one SwitchIfEmptyObserver whose arbiter the downstream receives
 * once. For example, if the source completes empty and the fallback emits 5 and completes,
 * downstream sees 5 and then completion.
 */
package rx.observable.operators;

import pd.o_2;

public final class ObservableSwitchIfEmpty<T> extends AbstractObservableOperator<T, T> {
    public final pd.n_2<? extends T> other;

    public ObservableSwitchIfEmpty(UpstreamObservable source, FallbackObservable task_details) {
        super(source);
        this.other = task_details;
    }

    @Override
    public final void e(o_2<? super T> observer) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<>(observer, other);
        // The downstream gets the arbiter before the source is subscribed, so the same handle
        // covers the source and any later fallback.
        observer.a(parent.arbiter);
        source.c(parent);
    }

    public static final class SwitchIfEmptyObserver<T> implements o_2<T> {
        public final o_2<? super T> downstream;
        public final pd.n_2<? extends T> other;
        public final vd.e_2 arbiter;

        public boolean empty;

        public SwitchIfEmptyObserver(o_2<? super T> o, pd.n_2<? extends T> other) {
            this.downstream = o;
            this.other = other;
            this.empty = true;
            this.arbiter = new vd.e_2();
        }

        @Override
        public void a(rd.b spd) {
            // This runs once for the source and again for the fallback. Each disposable is passed
            // with the same arbiter to vd.b.set.
            vd.b.set(arbiter, spd);
        }

        @Override
        public void d(T t) {
            if (empty)
                empty = false;
            downstream.d(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void b() {
            // The flag is cleared before subscribing to the fallback. When the fallback completes,
            // this method then reaches the else branch instead of subscribing again, even if the
            // fallback emitted nothing.
            if (empty) {
                empty = false;
                other.c(this);
            } else {
                downstream.b();
            }
        }
    }
}
