/*
 * Exposes a LongArray as a read-only collection of UnsignedLong values without copying it into
 * other storage.
 */
package unnamed

@JvmInline
value class ULongArray private constructor(
    private val array: LongArray
) : Collection<UnsignedLong> {

    override val size: Int get() = array.size

    override fun isEmpty(): Boolean = array.isEmpty()

    /**
     * Scans linearly through the iterator and stops at the first equal element.
     */
    override fun contains(element: UnsignedLong): Boolean = any { it == element }

    /**
     * Calls contains once per element, so the cost is size times elements.size. Empty elements
     * gives true.
     */
    override fun containsAll(elements: Collection<UnsignedLong>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<UnsignedLong> = ULongIterator(array)

    private class ULongIterator(private val array: LongArray) : Iterator<UnsignedLong> {
        // Position of the next element to return. It rises from 0 up to array.size.
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        private fun nextULong(): UnsignedLong {
            val index = index

            return if (index < array.size) {
                this.index++
                UnsignedLong(array[index])
            } else {
                // With a two-element array, a third call finds index 2 and throws with the message
                // "2".
                throw NoSuchElementException(this.index.toString())
            }
        }

        override fun next() = nextULong()
    }
}
