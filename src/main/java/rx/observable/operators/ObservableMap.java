/*
 * Transforms each item of a source with mapper before passing it downstream. Through e, the
 * downstream observer is wrapped in MapObserver, which is then subscribed to the source. Items
 * arrive either pushed through d or pulled through poll, and both paths apply mapper and the same
 * null check.
 */
package rx.observable.operators;

import gd.w_2;

import pd.o_2;

public final class ObservableMap<T, U> extends AbstractObservableOperator<T, U> {
    public final ud.c_2<? super T, ? extends U> mapper;

    public ObservableMap(pd.n_2<T> source, ud.c_2<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void e(o_2<? super U> observer) {
        MapObserver<T, U> mapObserver = new MapObserver<T, U>(observer, mapper);
        source.c(mapObserver);
    }

    public static final class MapObserver<T, U> extends yd.a_2<T, U> {
        public final ud.c_2<? super T, ? extends U> mapper;

        public MapObserver(o_2<? super U> observer, ud.c_2<? super T, ? extends U> mapper) {
            super(observer);
            this.mapper = mapper;
        }

        @Override
        public void d(T observable) {
            // While u is true, d ignores the item entirely.
            if (u) {
                return;
            }

            // In fused mode the value is pulled through poll() instead.
            if (v != 0) {
                r.d(null);
                return;
            }

            // This local v shadows the inherited field v, so the fused-mode test above must stay
            // before this declaration.
            U v;

            try {
                v = mapper.apply(observable);
                ag.c_2.q(v, "The mapper function returned a null value.");
            } catch (Throwable e) {
                // A mapper failure or null result disposes s, reports through onError and returns,
                // so the item is never forwarded.
                w_2.k(e);
                s.dispose();
                onError(e);
                return;
            }

            r.d(v);
        }

        @Override
        public U poll() {
            // A null from t is returned unchanged. Unlike d, this method does not catch mapper
            // exceptions, so they reach the caller of poll.
            T t = this.t.poll();
            U v = null;
            if (t != null) {
                v = mapper.apply(t);
                ag.c_2.q(v, "The mapper function returned a null value.");
            }
            return v;
        }
    }

}
