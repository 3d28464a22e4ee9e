package unnamed

import kotlin.coroutines.intrinsics.CoroutineSingletons

// Marker returned by a suspending call that suspended instead of producing a value.
fun getCoroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
