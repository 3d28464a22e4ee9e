/*
 * Supplies ViewPager2 with one fragment per TabScreen entry. The page count is the size of the
 * enum, and each position is mapped through TabScreenFinder to a TabScreen before the matching
 * creator, feed or gallery fragment is built.
 */
package com.solrilin.aiart.ui.main.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.solrilin.aiart.ui.art.creator.CreatorArtFragment
import com.solrilin.aiart.ui.gallery.GalleryFragment
import com.solrilin.aiart.ui.main.FeedFragment

import unnamed.TabScreenFinder

class MainAdapter(fa: Fragment) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        return when (TabScreenFinder.findByPosition(position)) {
            TabScreen.GALLERY -> GalleryFragment()
            TabScreen.FEED -> FeedFragment()
            TabScreen.CREATE -> CreatorArtFragment()
        }
    }

    override fun getItemCount(): Int = TabScreen.entries.size
}
