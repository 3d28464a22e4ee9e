/*
 * Formats the current moment as a string using a chosen pattern.
 */
package com.solrilin.aiart.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateTimeUtils {
    /**
     * A new SimpleDateFormat per call avoids sharing that non-thread-safe class; Locale.US fixes
     * the output's language.
     */
    fun getDateTimeCurrent(format: String = "dd/MM/yyyy", error: String = "") =
        SimpleDateFormat(
            format, Locale.US
        ).run {
            try {
                format(Calendar.getInstance().time)
            } catch (e: Exception) {
                error
            }
        }
}
