package unnamed

import com.solrilin.aiart.ui.views.BottomMenuTab

/**
 * Told when BottomMenuLayout changes its tab.
 */
interface BottomMenuLayoutBehavior {
    fun onTabSelected(tab: BottomMenuTab) {}
}
