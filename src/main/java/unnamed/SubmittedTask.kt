/*
 * A Runnable carrying a submission time and a task context; the no-argument constructor uses 0 and
 * TaskContexts.DEFAULT.
 */
package unnamed

internal abstract class SubmittedTask(
    var submissionTime: Long,
    var taskContext: TaskContext
) : Runnable {
    constructor() : this(0L, TaskContexts.DEFAULT)
}
