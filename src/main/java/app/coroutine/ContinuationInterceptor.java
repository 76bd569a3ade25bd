/*
 * Declares a coroutine context element that wraps a continuation into an InterceptedContinuation
 * and later releases it; the nested Key class supplies one shared INSTANCE typed to this
 * interface.
 */
package app.coroutine;

import app.core.InterceptedContinuation;

/**
 * Coroutine context element that intercepts coroutine continuations.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {

    int DEFAULT_VALUE = 0;

    final class Key implements CoroutineContext.TransitionInfo<ContinuationInterceptor> {
        public static final ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();
    }

    InterceptedContinuation interceptContinuation(Continuation continuation);

    void releaseContinuation(Continuation<?> continuation);

}
