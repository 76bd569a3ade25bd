package app.scheduler;

/**
 * Runnable that carries its submission time and the {@link TaskContext} it runs in.
 * @see TaskContext
 */
public abstract class Task implements Runnable {
  public TaskContext taskContext;
  public long submissionTime;

  public Task(long submissionTime, TaskContext taskContext) {
    this.submissionTime = submissionTime;
    this.taskContext = taskContext;
  }

  public Task() {
    this(0L, PaymentApi.defaultTaskContext);
  }
}
