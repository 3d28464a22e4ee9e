package unnamed

class SelectOnCancel<T, R>(
    private val select: SelectInstance<R>,
    private val block: suspend (T) -> R
) : CancelHandler() {
    /**
     * cause is ignored. block starts only if select is already selected.
     */
    override fun invoke(cause: Throwable?) {
        if (select.isSelected)
            job.startCoroutine(select, block)
    }
}
