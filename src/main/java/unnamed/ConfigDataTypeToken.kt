/*
 * Captures the ConfigData type so that Gson can deserialize into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ConfigDataTypeToken : TypeToken<ConfigData>()
