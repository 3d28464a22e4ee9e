package unnamed

/**
 * The outcome of the last create and regenerate requests of this run.
 */
object AppStateHolder {
    var isCreateSuccess: Boolean = false
        private set
    var isRegenerated: Boolean = false
        private set

    fun setCreateResult(success: Boolean) {
        isCreateSuccess = success
    }

    fun setRegenerated(regenerated: Boolean) {
        isRegenerated = regenerated
    }
}
