/*
 * Parses a JSON string into ConfigData using createGson, and returns null if parsing throws.
 */
package unnamed

import co.solvaza.library.extension.createGson

object ConfigParser {
    fun parse(json: String): ConfigData? {
        var data: ConfigData? = null
        try {
            val gson = createGson()
            data = gson.fromJson(json, ConfigDataTypeToken().type)
        } catch (_: Exception) { }
        return data
    }
}
