/*
 * Computes a value once on first read and caches it, using double-checked locking on the instance
 * itself so concurrent readers run the initializer at most once.
 */
package core

import java.io.Serializable

public class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    public var initializer: (() -> T)? = initializer
    @Volatile
    public var stored: Any? = Uninitialized.VALUE
    public val lock = this
    public override val value: T
        get() {
            // This volatile read lets callers skip the lock once a value is stored.
            val minus1 = stored
            if (minus1 !== Uninitialized.VALUE) {
                @Suppress("UNCHECKED_CAST")
                return minus1 as T
            }
            return synchronized(lock) {
                val minus2 = stored
                if (minus2 !== Uninitialized.VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    minus2 as T
                } else {
                    val answer = initializer!!()
                    stored = answer
                    // Dropping the initializer after its single run releases whatever it captured;
                    // the stored check above keeps it from being called again.
                    initializer = null
                    answer
                }
            }
        }

    public override fun toString(): String =
        if (stored !== Uninitialized.VALUE) value.toString() else "Lazy value not initialized yet."
}
