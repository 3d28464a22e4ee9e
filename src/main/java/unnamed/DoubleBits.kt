/*
 * Shifts hi26 by 27, adds low27, and divides by 2^53.
 */
package unnamed

fun toUnitDouble(
    hi26: Int,
    low27: Int
): Double {
    val longValue = (hi26.toLong() shl 27) + low27.toLong()
    return longValue / 9007199254740992.0 // 2^53
}
