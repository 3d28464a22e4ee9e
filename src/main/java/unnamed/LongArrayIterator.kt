/*
 * Iterates a LongArray in order, throwing NoSuchElementException once exhausted.
 */
package unnamed

internal class LongArrayIterator(
    private val array: LongArray
) : LongIterator() {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
