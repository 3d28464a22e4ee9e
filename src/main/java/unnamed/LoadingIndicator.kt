package unnamed

/**
 * Whether an art request is running: shown when the request starts, hidden on its result or error.
 */
object LoadingIndicator {
    var isShowing: Boolean = false
        private set

    fun show() {
        isShowing = true
    }

    fun hide() {
        isShowing = false
    }
}
