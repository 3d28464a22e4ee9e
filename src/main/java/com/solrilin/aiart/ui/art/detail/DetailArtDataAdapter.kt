/*
 * Feeds a ViewPager2 one DetailArtFragment per DetailArtData item, in list order. Each fragment
 * gets its item only through the arguments bundle built by buildArgumentsFromData, not through a
 * constructor.
 */
package com.solrilin.aiart.ui.art.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrilin.aiart.models.DetailArtData

class DetailArtDataAdapter(fragment: Fragment,
                           val list: List<DetailArtData>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return list.count()
    }

    override fun createFragment(position: Int): DetailArtFragment {
        val fragment = DetailArtFragment()
        fragment.arguments = DetailArtFragment.buildArgumentsFromData(list[position])
        return fragment
    }
}
