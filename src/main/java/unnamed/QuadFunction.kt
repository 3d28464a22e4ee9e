/*
 * A four-argument function interface that also counts as a Kotlin Function of R.
 */
package unnamed

interface QuadFunction<P1, P2, P3, P4, out R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
