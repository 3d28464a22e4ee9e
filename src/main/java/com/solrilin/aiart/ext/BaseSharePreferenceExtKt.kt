package com.solrilin.aiart.ext

import co.solvaza.library.extension.convert
import co.solvaza.library.extension.getSharePref
import co.solvaza.library.managers.BaseSharePreference

import com.solrilin.aiart.storage.preference.SharedPreferenceKey

fun <T> BaseSharePreference.storeData(key: SharedPreferenceKey, data: T) {
    this.storeData(key.name, data)
}

/**
 * Reads by key.name. T must match the stored type. A read of another type throws, and the catch
 * returns defaultValue.
 */
inline fun <reified T> BaseSharePreference.getData(key: SharedPreferenceKey, defaultValue: T): T {
    val name = key.name
    try {
        val value: Any? =
            when (T::class) {
                Int::class ->
                    context.getSharePref().getInt(name, defaultValue as Int)

                Long::class ->
                    context.getSharePref().getLong(name, defaultValue as Long)

                Boolean::class ->
                    context.getSharePref().getBoolean(name, defaultValue as Boolean)

                String::class ->
                    context.getSharePref().getString(name, defaultValue as String)

                Float::class ->
                    context.getSharePref().getFloat(name, defaultValue as Float)

                // defaultValue is not passed for sets, so a missing set yields null and falls back
                // below.
                Set::class ->
                    context.getSharePref().getStringSet(name, null)

                else ->
                    defaultValue
            }

        // A null read value falls back to defaultValue.
        return value?.convert() ?: defaultValue
    } catch (e: Exception) {
        return defaultValue
    }
}
