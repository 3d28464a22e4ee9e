package unnamed

import timber.log.Timber

/**
 * The app's log: messages and errors go to the registered Timber trees (none until
 * MainApplication registers a DebugLogger).
 */
object Logger {
    class DebugLogger : Timber.DebugTree()

    fun register(tree: Timber.Tree) {
        Timber.plant(tree)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun logError(message: String) {
        Timber.e(message)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun recordException(throwable: Throwable) {
        Timber.e(throwable)
    }
}
