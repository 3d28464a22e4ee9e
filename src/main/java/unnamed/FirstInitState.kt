package unnamed

/**
 * The app's first-start state, handed out once: peekContent() always gives it,
 * getContentIfNotHandled() gives it on the first call and false afterwards.
 */
class FirstInitState(private val content: Boolean) {
    private var handled = false

    fun peekContent(): Boolean = content

    fun getContentIfNotHandled(): Boolean {
        if (handled) return false
        handled = true
        return content
    }
}
