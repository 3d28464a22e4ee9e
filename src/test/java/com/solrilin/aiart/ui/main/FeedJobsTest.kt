/*
 * Starts MainActivity with onboarding marked as seen and checks the feed's shipped content. It
 * counts the carousel and featured-artwork items, opens an artwork into the detail pager at its
 * position, checks that back on the main screen finishes the activity, and checks that a free
 * featured style moves to tab 0 while a premium one opens PremiumStyleFragment. startMain returns
 * the NavHostFragment, whose last child is the current destination, and feed() finds the
 * FeedFragment among that destination's child fragments.
 */
package com.solrilin.aiart.ui.main

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.R
import com.yarolegovich.discretescrollview.DiscreteScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The feed's jobs from the app's start (splash, then the main screen with its tabs). */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    @After
    fun tearDown() {
        stopKoin() // the app starts Koin; the next test's app starts it again
    }

    private fun startMain(): NavHostFragment {
        val app = RuntimeEnvironment.getApplication()
        // commit() stores the flag before MainActivity is built, so the start does not wait on an
        // async write.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("BOOL_MARK_SHOWED_ONBOARDING", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.idleSteps()
        return activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
    }

    private fun NavHostFragment.top(): Fragment = childFragmentManager.fragments.last()

    /**
     * first() throws if the main screen has not created the feed tab.
     */
    private fun NavHostFragment.feed(): Fragment =
        top().childFragmentManager.fragments.first { it is FeedFragment }

    @Test
    fun feedShowsTheShippedCarouselAndArtworksAndOpensOne() {
        val host = startMain()
        val feed = host.feed().requireView()
        val carousel = feed.findViewById<DiscreteScrollView>(R.id.highlightedArtView)
        val artworks = feed.findViewById<RecyclerView>(R.id.recyclerFeaturedArtwork)
        // The app ships two carousel items and three featured artworks.
        assertEquals(2, carousel.adapter!!.itemCount)
        assertEquals(3, artworks.adapter!!.itemCount)
        carousel.scrollToPosition(1)
        assertEquals(1, carousel.currentItem)

        // Opening the artwork at position 1 must open the pager at that same position.
        artworks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.idleSteps(10)
        assertEquals(R.id.viewpager_detail_art_fragment, host.navController.currentDestination?.id)
        val pager = host.top().requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The pager holds all three shipped artworks and starts on the one that was tapped.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        val page = host.top().childFragmentManager.fragments.first { it.isResumed }
        assertEquals(
            "an airship above a foggy city",
            page.requireView().findViewById<TextView>(R.id.txtPrompt).text.toString()
        )
    }

    @Test
    fun backOnTheMainScreenLeavesTheApp() {
        val activity = startMain().requireActivity()
        // Back is sent through the dispatcher as a system back would be.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun freeFeaturedStyleOpensCreateTabAndPremiumOneTheBenefitsSheet() {
        val host = startMain()
        val main = host.top().requireView()
        val tabs = main.findViewById<ViewPager2>(R.id.viewPagerContent)
        main.findViewById<View>(R.id.imgTabGallery).performClick() // the bottom bar's feed tab
        AppRun.idleSteps(4)
        assertEquals(1, tabs.currentItem)
        val feed = host.feed()
        val styles = feed.requireView().findViewById<RecyclerView>(R.id.recyclerFeaturedStyles)
        styles.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // "thomaskinkade", free
        AppRun.idleSteps(4)
        // A free style switches the main screen to tab 0.
        assertEquals(0, tabs.currentItem)

        main.findViewById<View>(R.id.imgTabGallery).performClick()
        AppRun.idleSteps(4)
        // Position 4 is off screen until scrolled to; the idle steps lay it out, so its view
        // holder exists.
        styles.scrollToPosition(4)
        AppRun.idleSteps(4)
        styles.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // "vangogh", premium
        AppRun.idleSteps(4)
        // A premium style leaves the feed tab showing and adds the PremiumStyleFragment sheet to
        // the feed's child manager.
        assertEquals(1, tabs.currentItem)
        assertNotNull(feed.childFragmentManager.findFragmentByTag("PremiumStyleFragment"))
    }
}
