/*
 * Holds a Scheduler, a t_2 clock and a per-instance empty HashMap. ScheduleWorkRunnable reads
 * scheduler from it, and TAG labels its log lines.
 */
package app.work;

import i2.t_2;

import java.util.HashMap;

import p2.j_2;

/**
 * Tracks delayed work.
 */
public final class DelayedWorkTracker {

    public static final String TAG = j_2.e("DelayedWorkTracker");

    public final Scheduler scheduler;
    public final t_2 clock;
    public final HashMap runnables;

    public DelayedWorkTracker(Scheduler scheduler, t_2 clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.runnables = new HashMap<>();
    }

}
