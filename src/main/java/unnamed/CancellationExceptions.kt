/*
 * Builds a CancellationException and attaches a cause, since its constructor accepts only a
 * message.
 */
package unnamed

import java.util.concurrent.CancellationException

object CancellationExceptions {
    fun createCancellationException(message: String?, cause: Throwable?): CancellationException =
        CancellationException(message).also { it.initCause(cause) }
}
