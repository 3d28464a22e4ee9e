/*
 * Adapts ViewPager page-change events to lambdas. Scroll events go to an optional callback,
 * selections go to a required listener, and scroll-state changes are ignored.
 */
package co.solvaza.library.extension

import androidx.viewpager.widget.ViewPager

class PageChangedListener (private val pageScrolledCallback: Function3<Int, Float, Int, Unit>?, private val pageSelectedListener: Function1<Int, Unit>) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageScrolledCallback?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
       pageSelectedListener.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
