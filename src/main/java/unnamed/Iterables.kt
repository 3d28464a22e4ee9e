package unnamed

/**
 * Uses default when the size can't be known without iterating.
 */
@PublishedApi
internal fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) this.size else default

/**
 * Returns the size of this iterable if it is known, or null otherwise.
 */
public fun <T> Iterable<T>.collectionSizeOrNull(): Int? = if (this is Collection<T>) this.size else null

/**
 * Flattens this iterable of iterables into a single `List` containing all nested elements in all iterables.
 */
public fun <T> Iterable<Iterable<T>>.flatten(): List<T> {
    // Keeps element order. An empty input gives a new, empty list.
    val out = ArrayList<T>()
    for (iterable in this) {
        out.addAll(iterable)
    }
    return out
}
