/*
 * Supplies the HashMap<String, String> type that AdjustConfigLoader passes to Gson.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ConfigTypeToken : TypeToken<HashMap<String, String>>()
