/*
 * Pairs a value holder with a Job, delegating ValueHolder members to it; fusing passes this object
 * to fuseValueHolder.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class JobBoundStateFlow<T>(
        private val flow: ValueHolder<out T>,
        val job: Job
) : ValueHolder<T> by flow, ValueStream<T>, FusibleValueStream<T> {

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ValueStream<T> =
            fuseValueHolder(this, context, capacity, onBufferOverflow)
}
