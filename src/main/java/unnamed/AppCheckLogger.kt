package unnamed

/**
 * Logs the outcome of each App Check token request.
 */
class AppCheckLogger private constructor() {
    fun logSuccess() {
        Logger.log("AppCheck token received")
    }

    fun logError(reason: String) {
        Logger.e("AppCheck error: $reason")
    }

    companion object {
        val instance = AppCheckLogger()
    }
}
