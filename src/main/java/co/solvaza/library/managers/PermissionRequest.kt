/*
 * Bundles permission name strings with a callback that receives a single Boolean result.
 */
package co.solvaza.library.managers

import androidx.annotation.Keep

@Keep
data class PermissionRequest(
    val permissionList: List<String>,
    val callback: (Boolean) -> Unit
)
