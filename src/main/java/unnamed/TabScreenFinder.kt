/*
 * Maps a position to its TabScreen, falling back to CREATE when none matches.
 */
package unnamed

import com.solrilin.aiart.ui.main.adapters.TabScreen

object TabScreenFinder {
    fun findByPosition(position: Int) = TabScreen.values().firstOrNull { it.position == position } ?: TabScreen.CREATE
}
