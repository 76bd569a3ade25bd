/*
 * Subscribes each observer to the source that mapper builds from one stored value. On every call
 * to e, mapper runs once. A thrown error or a null result goes to vd.c_2.error with the observer.
 * A Callable result is read directly rather than subscribed, and any other source is subscribed to
 * the observer through c.
 */
package rx.observable.operators;

import Fragments.AppUtils;

import gd.w_2;

import java.util.concurrent.Callable;

import pd.o_2;

public final class ObservableFlatMapScalar<T, R> extends pd.m_2<R> {
    public final T value;
    public final ud.c_2<? super T, ? extends pd.n_2<? extends R>> mapper;

    public ObservableFlatMapScalar(AppUtils mapper, Object value) {
        this.value = (T) value;
        this.mapper = mapper;
    }

    @Override
    public final void e(o_2<? super R> observer) {

        pd.n_2<? extends R> remap = null;
        try {
            remap = mapper.apply(value);
            // This check sits inside the try, so a null source takes the same error path as a
            // throwing mapper.
            ag.c_2.q(remap, "The mapper returned a null ObservableSource");
        } catch (Throwable e) {
            vd.c_2.error(e, observer);
            return;
        }

        if (remap instanceof Callable) {
            R scalar;

            try {
                scalar = ((Callable<R>) remap).call();
            } catch (Throwable ex) {
                w_2.k(ex);
                vd.c_2.error(ex, observer);
                return;
            }

            // A null from the Callable ends the stream with completion and no item.
            if (scalar == null) {
                vd.c_2.complete(observer);
                return;
            }

            // The observer gets the ScalarDisposable through a before run emits. Disposing it
            // inside d therefore skips the completion that run would otherwise send after the
            // value.
            ScalarDisposable<R> scalarDisposable = new ScalarDisposable<>(scalar, observer);
            observer.a(scalarDisposable);
            scalarDisposable.run();
        } else {
            remap.c(observer);
        }

    }
}
