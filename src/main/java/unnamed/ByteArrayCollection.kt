/*
 * Provides a Collection of ByteValue and an iterator that walks a byte array in index order,
 * wrapping each byte in a ByteValue.
 */
package unnamed

import java.util.NoSuchElementException

public abstract class ByteArrayCollection : Collection<ByteValue> {

    companion object {
        /**
         * Returns an iterator over the given bytes, each wrapped as a [ByteValue].
         */
        @JvmStatic
        fun iteratorOf(array: ByteArray): Iterator<ByteValue> = ValueIterator(array)
    }

    class ValueIterator(private val array: ByteArray) : Iterator<ByteValue> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): ByteValue {
            // Past the end, next() throws and puts the out-of-range index in the message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return ByteValue(array[index++])
        }
    }
}
