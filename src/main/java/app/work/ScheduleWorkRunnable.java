/*
 * When run, logs and then hands its q_2 work spec to the tracker's scheduler, holding only two
 * final references.
 */
package app.work;

import p2.j_2;

import y2.q_2;

/**
 * Passes a work spec to the tracker's scheduler.
 */
public final class ScheduleWorkRunnable implements Runnable {

    public final DelayedWorkTracker tracker;
    public final q_2 workSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker tracker, q_2 workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        // The log line is written before scheduling, so it still appears if schedule throws.
        j_2.c().a(DelayedWorkTracker.TAG, String.format("Scheduling work %s", workSpec.a));
        tracker.scheduler.schedule(workSpec);
    }
}
