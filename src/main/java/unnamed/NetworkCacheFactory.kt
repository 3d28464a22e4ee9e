/*
 * Returns a new NetworkCache on each call.
 */
package unnamed

fun create(): NetworkCache {
    return NetworkCache()
}
