/*
 * Turns a JSON array into a list of FeaturedArtWorks with the shared Gson setup, reading either a
 * bundled raw resource or a given string.
 */
package unnamed

import android.content.res.Resources
import co.solvaza.library.extension.createGson
import com.google.gson.reflect.TypeToken
import com.solrilin.aiart.R
import com.solrilin.aiart.models.FeaturedArtWorks

object FeaturedArtworksParser {
    /**
     * The TypeToken subclass captures the generic list type, so Gson can build FeaturedArtWorks
     * elements.
     */
    class RawArtWorksListType : TypeToken<List<FeaturedArtWorks>>()

    fun loadFromRaw(resources: Resources): List<FeaturedArtWorks> {
        /**
         * use closes the reader, and the resource stream under it, even when parsing throws.
         */
        return resources.openRawResource(R.raw.featured_artworks)
            .bufferedReader()
            .use { reader ->
                createGson().fromJson(reader, RawArtWorksListType().type)
            }
    }

    class JsonArtWorksListType : TypeToken<List<FeaturedArtWorks>>()

    fun parseJson(json: String): List<FeaturedArtWorks> =
        createGson().fromJson(json, JsonArtWorksListType().type)
}
