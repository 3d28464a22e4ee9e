/*
 * Builds or reuses cancellable continuations and registers cancellation handlers that wrap a child
 * or a list node.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

// Mode 1: cancellable; mode 2: cancellable and reusable
fun <T> getOrCreateCancellable(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    if (delegate !is ReusableContinuation<T>) {
        return CancellableContinuationImpl(delegate, 1)
    }
    val cur = delegate.reusableCancellableContinuation
    // Reuses only an existing instance that reports itself reusable; otherwise a fresh mode-2 one
    // is allocated.
    if (cur != null && cur.isReusable()) return cur // Reuse
    return CancellableContinuationImpl(delegate, 2) // Allocate
}

fun CancellableContinuation<*>.attachHandler(child: ChildCancellable) {
    invokeOnCancellation(ChildContinuation(child))
}

fun CancellableContinuation<*>.attachNodeHandler(node: LockFreeLinkedListNode) {
    invokeOnCancellation(ChildHandleNode(node))
}
