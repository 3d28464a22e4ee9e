package co.solvaza.library.objects

import androidx.annotation.DrawableRes

/**
 * One row of a settings list: icon and title.
 */
data class Setting(@DrawableRes val icon: Int, val name: String)
