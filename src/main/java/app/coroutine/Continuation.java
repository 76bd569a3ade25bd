package app.coroutine;

/**
 * Describes the information needed to {@linkplain #resumeWith resume a coroutine}.
 */
public interface Continuation<T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    CoroutineContext getContext();

    /**
     * Resumes the execution of the corresponding coroutine passing the result as the return value of the last suspension point.
     */
    void resumeWith(Object result);
}
