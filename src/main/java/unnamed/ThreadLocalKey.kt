/*
 * Coroutine context key bound to one ThreadLocal: keys are equal and hash alike exactly when their
 * ThreadLocal objects are equal, so separately made keys for one ThreadLocal find the same
 * element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false
        
        return threadLocal == other.threadLocal
    }

    override fun hashCode(): Int {
        return threadLocal.hashCode()
    }

    override fun toString(): String {
        return "ThreadLocalKey(threadLocal=$threadLocal)"
    }
}
