/*
 * Tests two main-screen views built on their own under a plain Application and the app theme. The
 * bottom menu must report a tab only when the selection changes. The create button must be
 * disabled while it waits for a rewarded ad that is not ready, except in the PROCESSING state,
 * where it stays clickable and reports that state.
 */
package com.solrilin.aiart.ui.views

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import com.solrilin.aiart.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.BottomMenuLayoutBehavior
import unnamed.ButtonCreatorArtListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenViewsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AIArt)

    @Test
    fun bottomMenuReportsOnlyRealTabChanges() {
        val tabs = mutableListOf<BottomMenuTab>()
        val menu = BottomMenuLayout(context)
        menu.setBottomMenuLayoutBehavior(object : BottomMenuLayoutBehavior {
            override fun onTabSelected(tab: BottomMenuTab) {
                tabs.add(tab)
            }
        })
        menu.findViewById<View>(R.id.imgTabGallery).performClick()
        // A second tap on the tab already selected must not be reported again.
        menu.findViewById<View>(R.id.imgTabGallery).performClick()
        menu.clickNewTab()
        // The gallery icon reports FEED, and clickNewTab selects NEW from code.
        assertEquals(listOf(BottomMenuTab.FEED, BottomMenuTab.NEW), tabs)
    }

    @Test
    fun createButtonWaitsForTheRewardedAdExceptWhileProcessing() {
        val clicks = mutableListOf<ButtonCreatorArtState>()
        val button = ButtonCreatorArt(context)
        button.setButtonCreatorArtListener(object : ButtonCreatorArtListener {
            override fun onButtonStateClicked(state: ButtonCreatorArtState) {
                clicks.add(state)
            }
        })
        val content = button.findViewById<View>(R.id.buttonContent)
        button.setState(ButtonCreatorArtState.CREATE_AFTER_ADS)
        button.setStateRewardAds(false)
        assertFalse(content.isEnabled)
        // The state is set before the reward flag, so this checks that an unready ad leaves a
        // PROCESSING button enabled.
        button.setState(ButtonCreatorArtState.PROCESSING)
        button.setStateRewardAds(false)
        assertTrue(content.isEnabled)
        content.performClick()
        assertEquals(listOf(ButtonCreatorArtState.PROCESSING), clicks)
    }
}
