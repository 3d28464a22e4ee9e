package unnamed

/**
 * Interface for objects that hold a value of a specific type.
 *
 * @param T The type of the value held.
 */
interface ValueHolder<T> : ValueStream<T> {
    /**
     * The value held by this object.
     */
     val value: T
}
