/*
 * Turns ads settings JSON, passed as a string or bundled as a raw resource, into one AdsConfigs
 * object.
 */
package com.solrilin.aiart.utils

import android.content.res.Resources
import co.solvaza.library.extension.createGson
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.R
import com.solrilin.aiart.models.AdsConfigs

/**
 * Ads Config Reader
 *
 */
object AdsConfigReader {

    /**
     * Read configs from json
     */
    fun readJson(json: String): AdsConfigs {
        // The anonymous TypeToken subclass records the target type for Gson at runtime.
        val type = object : TypeToken<AdsConfigs>() {}.type
        return createGson().fromJson(json, type)
    }

    /**
     * Read configs from resources
     */
    fun read(resources: Resources): AdsConfigs {
        // The type argument of readRawJson is inferred from this return type.
        return readRawJson(resources, R.raw.ads_config)
    }
}
