/*
 * Pairs two values with value equality and a hash of 31 times the first hash plus the second, with
 * null counting as 0; for example, hashes 2 and 5 give 67.
 */
package core

import java.io.Serializable

public class Tuple<A, B>(
    public val first: A,
    public val second: B
) : Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tuple<*, *>) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "($first, $second)"
    }

}
