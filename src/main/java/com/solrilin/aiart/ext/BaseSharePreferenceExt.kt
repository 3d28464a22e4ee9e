/*
 * Extensions that key BaseSharePreference storage by a SharedPreferenceKey's name, writing through
 * the library's storeData and reading straight from the app's SharedPreferences. A read picks the
 * typed getter from the reified type and falls back to the given default on a null result or any
 * exception.
 */
package com.solrilin.aiart.ext

import android.content.SharedPreferences
import co.solvaza.library.extension.castTo
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.storage.preference.SharedPreferenceKey

fun <T> BaseSharePreference.storeData(key: SharedPreferenceKey, data: T) {
    return storeData(key.name, data)
}

inline fun <reified T> BaseSharePreference.getData(key: SharedPreferenceKey, default: T): T = try {
    val sharePref = context.getAppPreferences() as SharedPreferences
    val result = when (T::class) {
        Int::class -> sharePref.getInt(key.name, default as Int)
        Long::class -> sharePref.getLong(key.name, default as Long)
        Boolean::class -> sharePref.getBoolean(key.name, default as Boolean)
        String::class -> sharePref.getString(key.name, default as String)
        Float::class -> sharePref.getFloat(key.name, default as Float)
        // The string set is read with a null default, so a missing key reaches the fallback below.
        Set::class -> sharePref.getStringSet(key.name, null)
        else -> default
    }
    result?.let {
        it.castTo()
    } ?: default
} catch (e: Exception) {
    default
}
