/*
 * Reads a raw resource as JSON into a string-to-string map once, at construction, and returns that
 * map from getValues.
 */
package unnamed

import co.solvaza.library.extension.logException
import co.solvaza.library.views.BaseApplication
import com.google.gson.Gson

class AdjustConfigLoader(private val resourceId: Int) {

    private var values = hashMapOf<String, String>()

    init {
        try {
            val inputStream = BaseApplication.instance.resources.openRawResource(resourceId)
            inputStream.bufferedReader().use { reader ->
                values = Gson().fromJson(reader, ConfigTypeToken().type)
            }
        } catch (e: Exception) {
            // A failure to open or parse the resource is only logged, so values keeps its initial
            // empty map.
            logException(Exception("Adjust: ${e.message}"))
        }
    }

    fun getValues() = values

}
