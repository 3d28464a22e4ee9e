/*
 * Stores and reads app preferences under the name of a SharedPreferenceKey. Writes pass straight
 * to BaseSharePreference. Reads choose a typed getter from the reified type T and fall back to
 * defaultValue when the value is missing or any exception occurs.
 */
package com.solrilin.aiart.ext

import co.solvaza.library.extension.castTo
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.managers.BaseSharePreference

import com.solrilin.aiart.storage.preference.SharedPreferenceKey

fun <T> BaseSharePreference.storeData(key: SharedPreferenceKey, data: T) {
    this.storeData(key.name, data)
}

/**
 * T is reified so that T::class can pick the matching getter at runtime; for the primitive and
 * String branches, defaultValue must be of that exact type.
 */
inline fun <reified T> BaseSharePreference.getData(key: SharedPreferenceKey, defaultValue: T): T {
    val name = key.name
    try {
        val value: Any? =
            when (T::class) {
                Int::class ->
                    context.getAppPreferences().getInt(name, defaultValue as Int)

                Long::class ->
                    context.getAppPreferences().getLong(name, defaultValue as Long)

                Boolean::class ->
                    context.getAppPreferences().getBoolean(name, defaultValue as Boolean)

                String::class ->
                    context.getAppPreferences().getString(name, defaultValue as String)

                Float::class ->
                    context.getAppPreferences().getFloat(name, defaultValue as Float)

                // The element type is not checked, and null is passed as the default, so a missing
                // set reaches the fallback below and returns defaultValue.
                Set::class ->
                    context.getAppPreferences().getStringSet(name, null)

                else ->
                    defaultValue
            }

        // A null read, including a missing String or Set, returns defaultValue.
        return value?.castTo() ?: defaultValue
    } catch (e: Exception) {
        // A key stored under a different type makes the SharedPreferences getter throw
        // ClassCastException, which lands here and also yields defaultValue.
        return defaultValue
    }
}
