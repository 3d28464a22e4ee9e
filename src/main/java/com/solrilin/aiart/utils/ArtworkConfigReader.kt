/*
 * Builds the list of artwork configs from a JSON string or from the bundled raw resource.
 */
package com.solrilin.aiart.utils

import android.content.res.Resources
import co.solvaza.library.extension.createGson
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.R
import com.solrilin.aiart.models.ArtworkConfig

/**
 * Artwork Config Reader
 *
 */
object ArtworkConfigReader {

    /**
     * Read configs from json
     */
    fun readJson(json: String):  List<ArtworkConfig> {
        // The token carries both List and ArtworkConfig, so Gson picks a concrete list and fills
        // it with typed elements.
        val type = object : TypeToken<List<ArtworkConfig>>() {}.type
        return createGson().fromJson(json, type)
    }

    /**
     * Read configs from resources
     */
    fun read(resources: Resources): List<ArtworkConfig> {
        // The type argument of readRawJson is inferred from List<ArtworkConfig>, which matches
        // readJson.
        return readRawJson(resources, R.raw.artwork_configs)
    }
}
