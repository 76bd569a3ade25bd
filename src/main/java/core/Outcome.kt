/*
 * Holds a Failure wrapper for a thrown exception and a static helper that returns that exception
 * when given a Failure, or null for any other value, including null.
 */
package core

import java.io.Serializable

public class Outcome<out T> : Serializable {
    public companion object {
        @JvmStatic
        public fun exceptionOrNull(frame: Any?): Throwable? = (frame as? Failure)?.exception
    }

    public class Failure(public val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
