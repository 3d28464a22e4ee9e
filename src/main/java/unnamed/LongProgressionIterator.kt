/*
 * Walks a long progression from first toward last by step, stopping after last is returned.
 */
package unnamed

import java.util.NoSuchElementException

internal class LongProgressionIterator(first: Long, last: Long, private val step: Long) : LongIterator() {
    private val last = last.toLong()
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * An empty range starts next at last with hasNext false, so nextLong throws. With 1, 5 and
     * step 2, it yields 1, 3, 5.
     */
    private var next = if (hasNext) first else this.last

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
