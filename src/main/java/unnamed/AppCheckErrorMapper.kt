package unnamed

import android.content.Context
import com.solrilin.aiart.appcheck.AppCheckError

/**
 * Tells which AppCheckError an App Check failure message names; OTHERS when it names none.
 */
class AppCheckErrorMapper private constructor() {
    fun resolverFor(context: Context): AppCheckErrorMapper = this

    fun errorFor(message: String?): AppCheckError =
        AppCheckError.values().firstOrNull { message?.contains(it.value, ignoreCase = true) == true }
            ?: AppCheckError.OTHERS

    companion object {
        val instance = AppCheckErrorMapper()
    }
}
