/*
 * Shorthand that builds a NamedKey from the given name.
 */
package unnamed

fun named(name: String): NamedKey =
    NamedKey(name)
