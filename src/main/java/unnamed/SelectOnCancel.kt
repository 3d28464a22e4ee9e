package unnamed

class SelectOnCancel<T, R>(
    private val select: SelectInstance<R>,
    private val block: suspend (T) -> R
) : CancelHandler() {
    /**
     * cause is ignored. block starts only if this clause wins the select.
     */
    override fun invoke(cause: Throwable?) {
        if (select.trySelect())
            job.startCoroutine(select, block)
    }
}
