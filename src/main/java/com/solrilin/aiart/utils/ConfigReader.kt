package com.solrilin.aiart.utils

import android.content.res.Resources
import androidx.annotation.RawRes
import co.solvaza.library.extension.createGson
import com.google.gson.reflect.TypeToken

/**
 * Read json/raw-res into T
 *
 * @param resources Android resources
 * @param rawResId raw resource id
 * @return instance of T
 */
inline fun <reified T> readRawJson(resources: Resources, @RawRes rawResId: Int): T {
    // use closes the stream even when parsing throws.
    resources.openRawResource(rawResId).bufferedReader().use { reader ->
        val type = object : TypeToken<T>() {}.type
        return createGson().fromJson(reader, type)
    }
}
