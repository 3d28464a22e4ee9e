/*
 * Adds a suppressed exception unless it is the receiver itself, and renders a stack trace into a
 * String.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressedIfDifferent(exception: Throwable) {
    if (this !== exception) {
        platformImplementations.addSuppressed(this, exception)
    }
}

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
