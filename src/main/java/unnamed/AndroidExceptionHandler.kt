/*
 * Forwards coroutine exceptions to the thread pre-handler, but only on API 26–27; on other API
 * levels handleException does nothing. The pre-handler getter is found once by reflection and
 * cached in _preHandler, and a failed lookup is cached too.
 */
package unnamed

import android.os.Build
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

internal class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this // uninitialized marker

    fun findPreHandler(): Method? {
        val current = _preHandler
        if (current !== this) return current as Method? // already found
        var result: Method? = null
        try {
            val handlerClass = Thread::class.java
            val getPreHandler =
                handlerClass.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // The getter is used only if it is public and static, because invoke(null) needs a
            // static method.
            result = if (Modifier.isPublic(getPreHandler.modifiers) &&
                Modifier.isStatic(getPreHandler.modifiers)
            ) {
                getPreHandler
            } else {
                null
            }
        } catch (t: Throwable) {
          //not available
        }
        _preHandler = result
        return result
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            // delegate to the thread's pre-handler
            val preHandler = findPreHandler()
            // If the call returns anything other than an UncaughtExceptionHandler, as? gives null
            // and the exception is dropped.
            val handler = preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler
            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
