/*
 * Loads the featured artwork list from a JSON string or from the bundled raw resource, decoding it
 * with Gson.
 */
package com.solrilin.aiart.utils

import android.content.res.Resources
import co.solvaza.library.extension.createGson
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.R
import com.solrilin.aiart.models.FeaturedArtWorks

/**
 * Featured Artwork Reader
 *
 */
object FeaturedArtworkReader {

    /**
     * Read configs from json
     */
    fun readJson(json: String): List<FeaturedArtWorks> {
        // Without this token, the element type would be erased at runtime and Gson could not
        // create FeaturedArtWorks elements.
        val type = object : TypeToken<List<FeaturedArtWorks>>() {}.type
        return createGson().fromJson(json, type)
    }

    /**
     * Read configs from resources
     */
    fun read(resources: Resources): List<FeaturedArtWorks> {
        // A missing resource id or malformed JSON throws here rather than returning an empty list.
        return readRawJson(resources, R.raw.featured_artworks)
    }
}
