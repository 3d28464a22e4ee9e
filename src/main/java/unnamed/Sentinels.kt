package unnamed

internal val REHASH = NamedSymbol("REHASH")
private val NULL = ValueHolder(null)

private val TRUE = ValueHolder(true)

/**
 * Wraps this value in a [ValueHolder], reusing shared holders for `null` and `true`.
 */
public fun Any?.box(): ValueHolder =
    if (this == null) NULL
    else if (this == true) TRUE
    else ValueHolder(this)

/**
 * Same as calling box() on the value.
 */
public fun wrapValue(value: Any?): ValueHolder = value.box()

public fun notImplemented(): Nothing = throwNotImplemented()

public fun throwNotImplemented(): Nothing {
    throw UnsupportedOperationException("not implemented")
}
