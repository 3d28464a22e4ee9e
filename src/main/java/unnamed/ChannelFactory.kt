/*
 * Picks a channel implementation from capacity and overflow policy, handling the special Channel
 * constants before plain buffer sizes.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

fun <E> createChannel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> = when (capacity) {
    // With a drop policy, a zero-size channel becomes a one-slot ArrayChannel applying it.
    Channel.RENDEZVOUS -> when (onBufferOverflow) {
        BufferOverflow.SUSPEND -> RendezvousChannel(onUndeliveredElement)
        else -> ArrayChannel(
            capacity = 1,
            onBufferOverflow = onBufferOverflow,
            onUndeliveredElement = onUndeliveredElement
        )
    }
    Channel.CONFLATED -> {
        // Any non-SUSPEND policy here throws IllegalArgumentException with this message.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ConflatedChannel(onUndeliveredElement)
    }
    Channel.UNLIMITED -> UnlimitedChannel(onUndeliveredElement)
    // A drop policy gets one slot, e.g. BUFFERED plus DROP_LATEST yields ArrayChannel(1,
    // DROP_LATEST).
    Channel.BUFFERED -> ArrayChannel(
        capacity = if (onBufferOverflow == BufferOverflow.SUSPEND) Channel.CHANNEL_DEFAULT_CAPACITY else 1,
        onBufferOverflow = onBufferOverflow,
        onUndeliveredElement = onUndeliveredElement
    )
    else -> {
        // One slot dropping the oldest is served by ConflatedChannel instead.
        if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
            ConflatedChannel(onUndeliveredElement)
        else
            ArrayChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
}
