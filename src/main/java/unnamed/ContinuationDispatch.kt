/*
 * Resumes a coroutine continuation either through its dispatcher or inline on the current thread's
 * event loop, and also offers a yield that runs a task on that loop when unconfined work is
 * queued. Both functions follow one pattern: if the loop is already running unconfined work, the
 * task is stored with its state and queued. Otherwise the use count is raised, the work runs
 * inline, queued unconfined events are drained, and the count is lowered in finally. Throwables
 * from the inline work go to handleFatalException.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Resumes this continuation. A [DispatchedContinuation] whose dispatcher does not need to dispatch
 * is resumed in place on the thread's unconfined event loop.
 */
internal fun <T> Continuation<T>.resumeCancellableWith(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    if (this is DispatchedContinuation) {
        // The result is converted once into the stored state form, which can carry the
        // onCancellation handler.
        val state: Any? = result.toState(onCancellation)
        when {
            dispatcher.isDispatchNeeded(context) -> {
                // State and mode are set before dispatch because the queued task reads them when
                // it runs.
                _state = state
                resumeMode = MODE_CANCELLABLE
                dispatcher.dispatch(context, this)
            }
            else -> {
                val eventLoop: EventLoop = ThreadLocalEventLoop.eventLoop
                when {
                    // This thread is already running unconfined work, so the task is queued
                    // instead of being resumed in a further nested call.
                    eventLoop.isUnconfinedLoopActive -> {
                        _state = state
                        resumeMode = MODE_CANCELLABLE
                        eventLoop.dispatchUnconfined(this)
                    }
                    else -> {
                        // Marks unconfined work as active, so resumptions triggered inside take
                        // the queueing branch above.
                        eventLoop.incrementUseCount(true)
                        try {
                            val job: Job? = context[Job]
                            when {
                                // An inactive job makes the continuation resume with the job's
                                // cancellation exception instead of the given result.
                                job != null && !job.isActive -> {
                                    val cause = job.getCancellationException()
                                    cancelCompletedResult(state, cause)
                                    resumeWithException(cause)
                                }
                                else -> {
                                    val continuation = this.continuation
                                    val countOrElement: Any? = this.countOrElement
                                    val context = continuation.context
                                    // Installs the continuation's thread-context elements for the
                                    // inline resume; the restore in finally is skipped only when
                                    // clearThreadContext on the undispatched completion returns
                                    // false.
                                    val oldValue: Any? = updateThreadContext(context, countOrElement)
                                    val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                                        continuation.updateUndispatchedCompletion(context, oldValue)
                                    } else {
                                        null
                                    }
                                    try {
                                        this.continuation.resumeWith(result)
                                    } finally {
                                        if (undispatched == null || undispatched.clearThreadContext()) {
                                            restoreThreadContext(context, oldValue)
                                        }
                                    }
                                }
                            }
                            // drain the tasks queued on the unconfined loop meanwhile
                            do { } while (eventLoop.processUnconfinedEvent())
                        } catch (e: Throwable) {
                            handleFatalException(e, null)
                        } finally {
                            eventLoop.decrementUseCount(true)
                        }
                    }
                }
            }
        }
    } else {
        resumeWith(result)
    }
}

/**
 * Runs this task on the unconfined event loop if other unconfined tasks are queued.
 * Returns true when the task was queued on an already running loop.
 */
internal fun DispatchedContinuation<Unit>.yieldUndispatched(): Boolean {
    val eventLoop: EventLoop = ThreadLocalEventLoop.eventLoop
    return when {
        // No other unconfined task is queued, so nothing runs and false is returned.
        eventLoop.isUnconfinedQueueEmpty -> false
        eventLoop.isUnconfinedLoopActive -> {
            _state = Unit
            resumeMode = MODE_CANCELLABLE
            eventLoop.dispatchUnconfined(this)
            true
        }
        else -> {
            eventLoop.incrementUseCount(true)
            try {
                this.run()
                do { } while (eventLoop.processUnconfinedEvent())
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
            // Returns false even though the task ran, because it was executed inline rather than
            // queued.
            false
        }
    }
}

@JvmField
internal val UNDEFINED: Symbol = Symbol("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")
