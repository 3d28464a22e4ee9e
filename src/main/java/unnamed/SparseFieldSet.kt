/*
 * Stores up to ten int values by id 0..9, with a bitmask marking which ids are set so getters can
 * fall back to defaults.
 */
package unnamed

class SparseFieldSet {
    private val values = IntArray(10) // Number of slots
    private var presentMask = 0

    fun set(id: Int, value: Int): SparseFieldSet {
        // Out-of-range ids are ignored, e.g. set(12, 5) changes nothing.
        if (id in 0..<values.size) {
            presentMask = presentMask or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Reads without checking presence, so an unset slot yields 0.
     */
    fun get(id: Int): Int = values[id]

    fun getSlot1(): Int = if (this.presentMask and (1 shl 1) != 0) values[1] else -1

    fun getSlot7(): Int = if (this.presentMask and (1 shl 7) != 0) values[7] else 65535

    fun getSlot4(): Int = if (this.presentMask and (1 shl 4) != 0) values[4] else Int.MAX_VALUE

    fun getSlot5OrDefault(defaultValue: Int): Int = if (this.presentMask and (1 shl 5) != 0) values[5] else defaultValue

    fun has(id: Int): Boolean = (presentMask and (1 shl id)) != 0

    fun count(): Int = Integer.bitCount(presentMask)

    fun mergeFrom(other: SparseFieldSet) {
        // Only ids present in other are copied, overwriting ours; ids absent there keep their
        // current values.
        for (i in 0..<10) {
            if (other.has(i)) {
                set(i, other.get(i))
            }
        }
    }

    companion object
}
