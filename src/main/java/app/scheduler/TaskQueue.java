package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Fixed-size ring buffer of 128 tasks; indices are masked with 0x7f.
 * Tasks whose context reports mode 1 are counted as blocking.
 */
public final class TaskQueue {
  public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater =
      AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
  public static final AtomicIntegerFieldUpdater producerIndexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
  public static final AtomicIntegerFieldUpdater consumerIndexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
  private volatile int consumerIndex = 0;
  private volatile Object lastScheduledTask = null;
  private volatile int producerIndex = 0;
  
  public static final AtomicIntegerFieldUpdater blockingTasksUpdater =
      AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
  private volatile int blockingTasksInBuffer = 0;
  
  public final AtomicReferenceArray<Task> buffer =
      new AtomicReferenceArray<Task>(
          128);
  
  /**
   * Adds the task to the queue and returns null; if the queue is full, returns the given task
   * and nothing changes.
   */
  public final Task addLast(Task task) {
    if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
      return task;
    }
    if (task.taskContext.getTaskMode() == 1) {
      blockingTasksUpdater.incrementAndGet(this);
    }
    final int index = producerIndexUpdater.get(this) & 0x7f;
    // Spin wait until this index becomes available
    while (buffer.get(index) != null) {
      Thread.yield();
    }
    buffer.lazySet(index, task);
    // Increment index
    producerIndexUpdater.incrementAndGet(this);
    return null;
  }
  
  /** Retrieves the oldest added task or null if the queue is empty  */
  public final Task pollFirst() {
    while (true) {
      final int currentConsumerIndex = consumerIndexUpdater.get(this);
      final int currentProducerIndex = producerIndexUpdater.get(this);
      if (currentConsumerIndex - currentProducerIndex == 0) {
        return null;
      }
      int index = currentConsumerIndex & 0x7f;
      if (consumerIndexUpdater.compareAndSet(this, currentConsumerIndex, currentConsumerIndex + 1)) {
        Task targetTask = buffer.getAndSet(index, null);
        // Slot was empty: try the next index
        if (targetTask == null)
          continue;
        if (targetTask.taskContext.getTaskMode() == 1) {
          blockingTasksUpdater.decrementAndGet(this);
        }
        return targetTask;
      }
    }
  }
  
  /** Takes the task at the given index if its blocking mode matches, else returns null. */
  public final Task stealAt(int currentConsumerIndex, boolean blocking) {
    int index = currentConsumerIndex & 0x7f;
    Task targetTask = buffer.get(index);
    if (targetTask == null)
      return null;
    if (targetTask.taskContext.getTaskMode() == 1 == blocking) {
      do {
        if (buffer.compareAndSet(index, targetTask, null)) {
          if (blocking) {
            blockingTasksUpdater.decrementAndGet(this);
          }
          return targetTask;
        }
      } while (buffer.get(index) == targetTask);
    }
    return null;
  }
}
