/*
 * Creates one HandlerScheduler bound to the main Looper and exposes it as mainScheduler. The
 * holder class builds the instance when first accessed.
 */
package app.scheduler2;

import android.os.Handler;
import android.os.Looper;

import ie.f_2;

public final class Schedulers {
    public static final HandlerScheduler mainScheduler;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainHolder.instance;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure, including the null check above, is passed to f_2.c and rethrown during
            // class initialization.
            throw f_2.c(e);
        }

        mainScheduler = scheduler;
    }

    public static final class MainHolder {

        public static final HandlerScheduler instance =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));

    }
}
