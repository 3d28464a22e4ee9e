/*
 * Iterates an int progression from first toward last by step, with last as the final value.
 */
package unnamed

import java.util.NoSuchElementException

class IntRangeIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val last: Int

    private val step: Int
    private var hasRemaining: Boolean
    private var next: Int

    init {
        this.last = last
        this.step = step
        // The progression is empty when the step points away from last; for example, first 5, last
        // 3, step 1 yields nothing.
        hasRemaining = if (this.step > 0) first <= this.last else first >= this.last
        next = if (hasRemaining) first else this.last
    }

    override fun nextInt(): Int {
        val value: Int = next
        // Ends only when next hits last exactly, so last must be a whole number of steps from
        // first.
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }

    override fun hasNext(): Boolean {
        return hasRemaining
    }
}
