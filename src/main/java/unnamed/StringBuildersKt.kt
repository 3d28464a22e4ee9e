/*
 * Appends each given string in order and returns the same builder.
 */
package unnamed

fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    value.forEach { append(it) }
    return this
}
