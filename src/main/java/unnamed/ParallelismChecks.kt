/*
 * Validates that a parallelism level is at least one.
 */
package unnamed

object ParallelismChecks {

    fun checkParallelism(parallelism: Int) {
        // require throws IllegalArgumentException, so 0 or -3 fail.
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
