package app.scheduler;

import coroutine.CoroutineContext;

import dispatchers.DispatcherBase;

/**
 * Dispatcher that submits tasks to the shared scheduler with the I/O task context.
 */
public final class BlockingDispatcher extends DispatcherBase {
  public static final BlockingDispatcher instance = new BlockingDispatcher();

  @Override
  public final void dispatch(CoroutineContext context, Runnable block) {
    DefaultScheduler.dispatcher.taskQueue
        .dispatch(block, PaymentApi.ioContext, false);
  }
}
