package unnamed

import com.google.gson.Gson
import com.solrilin.aiart.models.DirectStoreLoaderTimeConfig

object DirectStoreTimeParser {
    /**
     * Empty or malformed text gives a config with no fields set, so its accessors return their
     * defaults.
     */
    fun parse(json: String): DirectStoreLoaderTimeConfig = try {
        Gson().fromJson(json, DirectStoreLoaderTimeConfig::class.java)
    } catch (e: Exception) {
        null
    } ?: DirectStoreLoaderTimeConfig(null, null, null)
}
