/*
 * A bottom navigation bar with two image tabs that map to BottomMenuTab.NEW and
 * BottomMenuTab.FEED. Taps, setBottomMenuTab and clickNewTab all end in selectTab. selectTab
 * ignores the tab that is already current; otherwise it assigns currentTab, whose setter repaints
 * the icons, and then notifies the behavior. The behavior must be set before a tab change for that
 * change to be reported.
 */
package com.solrilin.aiart.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.solrilin.aiart.R
import unnamed.BottomMenuLayoutBehavior

class BottomMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var behavior: BottomMenuLayoutBehavior? = null

    /**
     * The property initializer writes the backing field without running this setter, which is why
     * init paints the icons itself. Every later assignment repaints them.
     */
    var currentTab = BottomMenuTab.NEW
        private set(value) {
            field = value
            updateTabIcons()
        }

    init {
        inflate(context, R.layout.layout_bottom_menu, this)
        updateTabIcons()

        listOf<Int>(R.id.imgTabNew, R.id.imgTabGallery).forEach { viewId ->
            findViewById<View>(viewId)?.setOnClickListener {
                // Only two ids get this listener, so any click that is not on imgTabNew means
                // FEED.
                val selectTab =
                    if (R.id.imgTabNew == it.id) BottomMenuTab.NEW else BottomMenuTab.FEED
                selectTab(selectTab)
            }
        }
    }

    fun updateTabIcons() {
        mapOf<Int, Int?>(
            R.id.imgTabNew to if (currentTab == BottomMenuTab.NEW) R.drawable.ic_home_selected else R.drawable.ic_home_line_normal,
            R.id.imgTabGallery to if (currentTab == BottomMenuTab.FEED) R.drawable.ic_gallery_selected else R.drawable.ic_gallery_line_normal
        ).forEach { entry ->
            findViewById<AppCompatImageView>(entry.key)?.setImageResource(entry.value ?: 0)
        }
    }

    fun selectTab(tab: BottomMenuTab) {
        // Re-selecting the current tab, for example tapping the active icon, neither repaints nor
        // notifies the behavior.
        if (currentTab == tab) return
        currentTab = tab
        // The behavior sees the new tab after its icons have already been updated.
        behavior?.onTabSelected(currentTab)
    }

    fun setBottomMenuLayoutBehavior(newBehavior: BottomMenuLayoutBehavior) {
        behavior = newBehavior
    }

    fun setBottomMenuTab(tab: BottomMenuTab) {
        selectTab(tab)
    }

    /**
     * performClick runs the same listener as a real tap, so the same-tab guard and the behavior
     * callback both apply.
     */
    fun clickNewTab() {
        findViewById<View>(R.id.imgTabNew)?.performClick()
    }
}
