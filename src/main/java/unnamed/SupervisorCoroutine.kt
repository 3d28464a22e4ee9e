/*
 * A job that returns false from onChildCancelled for every child cancellation cause.
 */
package unnamed

internal class SupervisorCoroutine(parent: Job) : BaseJob(parent) {

    override fun onChildCancelled(cause: Throwable): Boolean = false
}
