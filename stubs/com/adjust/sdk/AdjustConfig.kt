// Stand-in for the Adjust SDK's configuration (com.adjust.sdk, not served).
package com.adjust.sdk

import android.content.Context

/**
 * Takes any token or environment; Adjust's SDK refuses invalid ones when it starts.
 */
class AdjustConfig(val context: Context, val appToken: String?, val environment: String) {
    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }

    internal var level: LogLevel = LogLevel.INFO
    internal var preinstallTracking = false
    internal var secret: LongArray? = null

    fun setLogLevel(logLevel: LogLevel) {
        level = logLevel
    }

    fun setPreinstallTrackingEnabled(enabled: Boolean) {
        preinstallTracking = enabled
    }

    fun setAppSecret(secretId: Long, info1: Long, info2: Long, info3: Long, info4: Long) {
        secret = longArrayOf(secretId, info1, info2, info3, info4)
    }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }
