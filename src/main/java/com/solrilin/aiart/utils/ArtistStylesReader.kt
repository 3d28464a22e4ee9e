/*
 * Parses the artist style list from a JSON string or from the bundled raw resource, and both paths
 * use Gson with the same target type.
 */
package com.solrilin.aiart.utils

import android.content.res.Resources
import co.solvaza.library.extension.createGson
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.R
import com.solrilin.aiart.models.ArtistStylesItem
import java.util.ArrayList

/**
 * Artist Styles Reader
 *
 */
object ArtistStylesReader {
    /**
     * Read configs from json
     */
    fun readJson(json: String): ArrayList<ArtistStylesItem> {
        // The TypeToken subclass keeps the element type that erasure drops, so Gson builds
        // ArtistStylesItem objects instead of generic maps.
        val type = object : TypeToken<ArrayList<ArtistStylesItem>>() {}.type
        return createGson().fromJson(json, type)
    }

    /**
     * Read configs from resources
     */
    fun read(resources: Resources): ArrayList<ArtistStylesItem> {
        // JSON in the resource that does not match the expected shape fails here with a Gson
        // exception.
        return readRawJson(resources, R.raw.artist_styles)
    }
}
