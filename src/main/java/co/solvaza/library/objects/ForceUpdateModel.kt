package co.solvaza.library.objects

import com.google.gson.Gson

/**
 * The remote force-update config. type is a TypeForceUpdate name (to, like, from_to).
 */
data class ForceUpdateModel(
    val isShowPopup: Boolean = false,
    val isForceUpdate: Boolean = false,
    val isRequire: Boolean = false,
    val endVersion: Int = 0,
    val type: String = "",
    val version: Int = 0,
    val url: String = ""
) {
    companion object {
        fun fromJson(json: String): ForceUpdateModel =
            Gson().fromJson(json, ForceUpdateModel::class.java) ?: ForceUpdateModel()
    }
}
