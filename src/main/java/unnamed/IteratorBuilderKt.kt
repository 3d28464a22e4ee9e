/*
 * Builds iterators and sequences from suspending generator blocks.
 */
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // createCoroutineUnintercepted only creates the coroutine without starting it; the iterator is
    // both its scope and its completion.
    iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
    return iterator
}

internal fun <T> asIterable(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> {
    return object : Sequence<T> {
        /**
         * Each iterator() call creates a new coroutine, so the sequence can be walked again from
         * the start.
         */
        override fun iterator(): Iterator<T> = buildIterator(block)
    }
}
