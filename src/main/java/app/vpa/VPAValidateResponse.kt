/*
 * Holds a VPA validation result; hashCode is validity (0 or 1) times 31 plus the vpa hash.
 */
package app.vpa

data class VPAValidateResponse(
    val vpa: String?,
    val isValid: Boolean,
) {
    override fun hashCode(): Int = (if (isValid) 1 else 0) * 31 + (vpa?.hashCode() ?: 0)

    override fun toString(): String = "VPAValidateResponse(isValid=$isValid, vpa=$vpa)"
}
