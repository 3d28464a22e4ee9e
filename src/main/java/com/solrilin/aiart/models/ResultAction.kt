/*
 * Wraps an operation outcome: a success carries data and an optional message, while a failure
 * carries null data with an exception, message or error code.
 */
package com.solrilin.aiart.models

data class ResultAction<T>(
    var data: T?,
    var exception: Exception? = null,
    var message: String? = null,
    var errorCode: String? = null
) {
    companion object {
        fun <T> successResult(data: T, message: String?) = ResultAction(data, message = message)

        /**
         * Callers must give T explicitly, since no argument fixes it.
         */
        fun <T> errorResult(
            exception: Exception? = null,
            message: String? = null,
            errorCode: String? = null
        ) = ResultAction<T>(null, exception, message, errorCode)
    }
}
