/*
 * Both functions always throw UnsupportedOperationException; the first delegates to the second.
 */
package unnamed

fun unsupportedLocal(): Nothing {
    throwUnsupportedLocal()
}

fun throwUnsupportedLocal(): Nothing {
    throw UnsupportedOperationException("Not supported for local property reference.")
}
