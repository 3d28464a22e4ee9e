/*
 * Base for channel receivers kept as nodes in a lock-free linked list; tryOffer returns null
 * unless overridden.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class ReceiverNode<in E>: LockFreeLinkedListNode(), ChannelReceiver<E> {
    override fun getSentinel(): SymbolToken = ChannelSymbols.SENTINEL
    abstract fun onClosed(closed: ClosedChannel<*>)
    open fun tryOffer(value: E): Function1<Throwable, Unit>? = null
}
