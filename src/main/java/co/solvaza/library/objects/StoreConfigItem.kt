package co.solvaza.library.objects

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * One entry of the remote store config: which product ids a direct store ("direct") or the store
 * screen ("store") shows, and which one is promoted.
 */
data class StoreConfigItem(
    val name: String = "",
    val items: List<String> = emptyList(),
    val promoted: String = "",
    @SerializedName("trial_items") val trialItems: List<String> = emptyList(),
    val type: String = "",
    val enabled: Boolean = false
) {
    companion object {
        private const val DEFAULT_DS_TYPE = "direct"

        fun getDefaultDSType(): String = DEFAULT_DS_TYPE

        fun parseList(json: String): List<StoreConfigItem> =
            Gson().fromJson(json, object : TypeToken<List<StoreConfigItem>>() {}.type) ?: emptyList()

        /**
         * The entry of the given type from a config list (the first one when none has it).
         */
        fun parse(json: String, type: String = DEFAULT_DS_TYPE): StoreConfigItem? =
            parseList(json).let { list -> list.find { it.type == type } ?: list.firstOrNull() }
    }
}
