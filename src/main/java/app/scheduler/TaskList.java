package app.scheduler;

import queues.LockFreeQueue;

/**
 * Queue of tasks.
 */
public final class TaskList extends LockFreeQueue<Task> {}
