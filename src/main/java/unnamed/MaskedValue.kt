/*
 * Exposes an integer value paired with an integer mask.
 */
package unnamed

interface MaskedValue {
    val value: Int
    val mask: Int
}
