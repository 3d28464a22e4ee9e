/*
 * Parses featured-artwork lists with Gson, either from a JSON string or from the bundled raw
 * resource. Token subclasses keep the generic list type available at runtime.
 */
package com.solrilin.aiart.utils

import android.content.res.Resources
import co.solvaza.library.extension.createGson
import com.solrilin.aiart.R
import com.solrilin.aiart.models.FeaturedArtWorks

internal object HighlightedArtworkReader {
    fun readJson(json: String): List<FeaturedArtWorks> {
        return createGson().fromJson(json, ReadJsonArtworksTypeToken().type)
    }

    fun read(resources: Resources): List<FeaturedArtWorks> {
        // use closes the reader even when parsing throws.
        return resources.openRawResource(R.raw.highlighted_artworks)
            .bufferedReader()
            .use { createGson().fromJson(it, ReadRawArtworksTypeToken().type) }
    }
}
