/*
 * Runs Runnables on the thread of an Android Handler. c posts each task directly. Workers from a
 * instead send messages tagged with the worker itself, so disposing a worker removes all its
 * pending tasks in one call. Every task is wrapped in a ScheduledRunnable, which catches
 * throwables and can remove itself from the handler.
 */
package app.scheduler2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import pd.p_2;

import vd.c_2;

public final class HandlerScheduler extends p_2 {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final p_2.b a() {
        return new HandlerWorker(handler);
    }

    @Override
    public final rd.b c(Runnable run, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        // unit.toMillis(0L) is always 0, so the task is queued for immediate delivery whatever
        // unit is given.
        handler.postDelayed(scheduled, unit.toMillis(0L));

        return scheduled;
    }

    public static final class ScheduledRunnable implements Runnable, rd.b {

        public final Handler handler;
        public final Runnable delegate;

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public final void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                je.a_2.c(t);
            }
        }

        @Override
        public final void dispose() {
            // Only removes this instance while it is still queued; once run has started, it
            // continues to completion.
            handler.removeCallbacks(this);
        }
    }

    public static final class HandlerWorker extends p_2.b {
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final rd.b a(Runnable run, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // This early check stops a disposed worker from queuing any new message.
            if (disposed) {
                return c_2.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            handler.sendMessageDelayed(message, unit.toMillis(0L));

            // disposed is volatile and may be set on another thread between the first check and
            // the send; this second check removes the message just queued.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return c_2.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public final void dispose() {
            disposed = true;
            // Removes every queued message whose token is this worker, which covers each runnable
            // sent through a.
            handler.removeCallbacksAndMessages(this /* token */);
        }

    }
}
