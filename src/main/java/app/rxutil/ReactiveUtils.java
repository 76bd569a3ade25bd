package app.rxutil;

import java.util.concurrent.Callable;

import app.payments.PaymentUtils;

import rxcore.RxScheduler;
import rxcore.Source;

import rxexceptions.BackpressureException;
import rxexceptions.MultipleErrorsException;
import rxexceptions.UndeliveredErrorException;
import rxexceptions.UnhandledErrorException;

import rxhelpers.ThrowableUtils;

/**
 * Helpers for creating schedulers and reporting errors.
 */
public final class ReactiveUtils {

  /**
   * Creates a new RxScheduler
   *
   * @param handler A function returning the RxScheduler
   */
  public static RxScheduler createScheduler(final Callable<RxScheduler> handler) {
    try {
      final RxScheduler result = handler.call();
      PaymentUtils.requireNotNull(result, "Scheduler Callable result can't be null");
      return result;
    } catch (Throwable ex) {
      throw ThrowableUtils.propagate(ex);
    }
  }

  public static <T> Source<T> passThrough(final Source<T> source) {
    return source;
  }

  /**
   * Hands the error to the current thread's uncaught exception handler, wrapping unexpected types.
   *
   * @param e The exception object
   */
  public static void reportError(Throwable e) {
    if (e == null) {
      e = new NullPointerException(
          "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
    } else if (!(e instanceof UnhandledErrorException)
        && !(e instanceof BackpressureException)
        && !(e instanceof IllegalStateException)
        && !(e instanceof NullPointerException)
        && !(e instanceof IllegalArgumentException)
        && !(e instanceof MultipleErrorsException)) {
      e = new UndeliveredErrorException(e);
    }
    e.printStackTrace();
    final Thread currentThread = Thread.currentThread();
    currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
  }
}
