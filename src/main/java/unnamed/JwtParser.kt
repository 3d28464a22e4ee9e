/*
 * Parses JSON object text into a JwtConfig field map.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JwtParser {
    /** Empty or malformed text gives no fields. */
    fun parse(json: String): JwtConfig = JwtConfig(
        try {
            // Gson returns null for empty text, and the elvis below turns that into an empty map.
            Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: emptyMap()
    )
}
