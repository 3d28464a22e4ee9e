package unnamed

// Handle that has no parent and does nothing when disposed.
object NonDisposableHandle : ChildCancellable, DisposableHandle {
    override val parent: Job? get() = null
    override fun dispose() {}
    /**
     * Always false, since this handle has no parent to pass the cancellation to.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
