/*
 * Collector whose every emit rethrows the same stored throwable.
 */
package unnamed

class ThrowingCollector(private val throwable: Throwable) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw throwable
    }
}
