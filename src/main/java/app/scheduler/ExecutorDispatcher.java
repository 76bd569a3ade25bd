/*
 * Dispatcher backed by its own Scheduler, built from the constructor's pool sizes, idle keep-alive
 * and name; each dispatch ignores the coroutine context and queues the block under PaymentApi's
 * default task context.
 */
package app.scheduler;

import coroutine.CoroutineContext;

import dispatchers.ExecutorDispatcherBase;

public class ExecutorDispatcher extends ExecutorDispatcherBase {
  
  public final Scheduler taskQueue;

  public ExecutorDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs,
      String schedulerName) {
    this.taskQueue =
        new Scheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
  }

  @Override
  public final void dispatch(CoroutineContext context, Runnable block) {
    taskQueue.dispatch(block, PaymentApi.defaultTaskContext, false);
  }
}
