/*
 * Represents the fixed version 1.9.10 and orders versions by packing each component into one byte
 * of an integer code.
 */
package core

public class Version : Comparable<Version> {
    public val major: Int = 1
    public val minor: Int = 9
    public val patch: Int = 10
    public val versionCode: Int

    init {
        require(IntRange(0, 255).contains(major)) { "Version components are out of range: $this" }
        require(IntRange(0, 255).contains(minor)) { "Version components are out of range: $this" }
        require(IntRange(0, 255).contains(patch)) { "Version components are out of range: $this" }

        // Each part takes 8 bits, so 1.9.10 becomes 65536 + 2304 + 10 = 67850; the 0..255 checks
        // above keep the parts from overlapping.
        this.versionCode = (major shl 16) + (minor shl 8) + patch
    }

    public override operator fun compareTo(other: Version): Int {
        // Codes stay below 2^24, so this subtraction cannot overflow and its sign gives the order.
        return versionCode - other.versionCode
    }

    public override fun equals(other: Any?): Boolean {
        return this === other ||
                (other as? Version)?.let { versionCode == it.versionCode } ?: false
    }

    public override fun hashCode(): Int {
        return versionCode
    }

    public override fun toString(): String {
        return "$major.$minor.$patch"
    }

    public companion object {
        @JvmField
        public val CURRENT: Version = Version()
    }
}
