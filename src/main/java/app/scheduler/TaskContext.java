package app.scheduler;

/**
 * Context of a task: reports the task's mode (1 marks a blocking task) and
 * is released after the task has run.
 */
public interface TaskContext {
  public abstract int getTaskMode();

  public abstract void release();
}
