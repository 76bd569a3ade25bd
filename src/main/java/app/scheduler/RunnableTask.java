package app.scheduler;

import dispatchers.ObjectIds;

/**
 * Wraps a Runnable as a scheduler Task with its submission time and context; running it executes
 * the block and then releases the context, even if the block throws.
 */
public final class RunnableTask extends Task {
  public final Runnable block;

  public RunnableTask(final Runnable block, final long submissionTime,
      final TaskContext taskContext) {
    super(submissionTime, taskContext);
    this.block = block;
  }

  @Override
  public final void run() {
    try {
      block.run();
    } finally {
      taskContext.release();
    }
  }
  
  @Override
  public final String toString() {
    // Names the block by class and hex address for logs.
    return "Task[" + block.getClass().getSimpleName() + "@" + ObjectIds.hexAddress(block) + ", "
        + submissionTime + ", " + taskContext + "]";
  }
}
