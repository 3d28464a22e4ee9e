/*
 * Wraps a lambda as a ScheduledTask; each run invokes it and returns -1.
 */
package unnamed

internal class OneShotAction(name: String, repeat: Boolean, val action: () -> Unit) : ScheduledTask(name, repeat) {
    override fun runOnce(): Long {
        action()
        return -1
    }
}
