package co.solvaza.library.objects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One store item of the remote "item store" config: product id, title, price format, product type.
 */
data class IAPItem(
    val item: String = "",
    val title: String = "",
    val format: String = "",
    val type: String = "",
    val isPromoted: Boolean = false
) {
    /**
     * A lifetime item is a one-time product ("inapp"), not a subscription.
     */
    val isLifetime: Boolean
        get() = type == "inapp"

    companion object {
        fun parseList(json: String): List<IAPItem> =
            Gson().fromJson(json, object : TypeToken<List<IAPItem>>() {}.type) ?: emptyList()
    }
}
