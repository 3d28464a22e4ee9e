/*
 * Weak reference keeping the referent's hash, readable after collection; a null referent hashes to
 * 0.
 */
package unnamed

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

internal class HashedWeakReference<T>(
    referent: T?,
    queue: ReferenceQueue<T>?
) : WeakReference<T>(referent, queue) {
    val hash = referent?.hashCode() ?: 0
}
