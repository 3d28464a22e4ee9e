package unnamed

import java.util.NoSuchElementException

/**
 * Walks the array once from index 0, and the public index can be read or moved from outside.
 */
class BooleanArrayIterator(val array: BooleanArray) : BooleanIterator() {
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    // On a read past the end the index is stepped back so it stays at the array size.
    override fun nextBoolean() = try { array[index++] } catch (e: ArrayIndexOutOfBoundsException) { index--; throw NoSuchElementException(e.message) }
}
