package unnamed

import java.util.AbstractList

/**
 * List whose size and removal are supplied by subclasses through [computeSize] and [elementAt].
 */
public abstract class AbstractIndexedList<E> : AbstractList<E>()  {
    abstract fun elementAt(index: Int): E
    abstract fun computeSize(): Int

    /**
     * Final, so subclasses can't change it.
     */
    final override fun removeAt(index: Int): E {
        return elementAt(index)
    }

    /**
     * Recomputed through computeSize on every read, never cached.
     */
    final override val size: Int
        get() = computeSize()
}
