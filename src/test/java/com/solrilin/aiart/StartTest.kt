/*
 * Tests the first and second start paths. On a first start, main launches OnboardingActivity.
 * Onboarding is driven page by page, a refusal of the notification permission still ends it with
 * RESULT_OK, and that result sends main to its fragment and opens a DirectStore paywall. Other
 * tests check that back steps the onboarding pager one page back, and that with the onboarding
 * flag stored, main opens directly and still asks for the notification permission.
 */
package com.solrilin.aiart

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun firstStartShowsOnboardingAndItsEndOpensMainThenThePaywall() {
        val main = AppRun.startMain()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent.component?.className)

        // Built from main's own intent so onboarding sees the same extras main sent.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup()
        AppRun.idle()
        // The first page's overlay shows its title, subtitle and Continue when the video ends.
        shadowOf(onboarding.get().findViewById<VideoView>(R.id.videoView)).onCompletionListener.onCompletion(null)
        AppRun.idle()
        listOf(R.id.txtTitle, R.id.txtSubTitle, R.id.btnContinue).map { onboarding.get().findViewById<TextView>(it) }
            .forEach { assertTrue(it.isShown && it.text.isNotBlank()) }
        // Each Continue moves the pager one page; two clicks reach item 2, as the back test shows.
        // The third click ends onboarding and triggers the permission ask.
        repeat(3) {
            onboarding.get().findViewById<Button>(R.id.btnContinue).performClick()
            AppRun.idle()
        }
        // The end of onboarding asks for the notification permission; a refusal still finishes it.
        val request = shadowOf(onboarding.get()).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // Robolectric shows no permission dialog, so the denial is fed straight to the activity's
        // result handler.
        onboarding.get().onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        assertTrue(onboarding.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding.get()).resultCode)

        // Main receives RESULT_OK with no data, just as onboarding set it, and then navigates and
        // launches the paywall.
        shadowOf(main.get()).receiveResult(intent, Activity.RESULT_OK, null)
        AppRun.idle()
        assertEquals("main_fragment", AppRun.destination(main.get()))
        val paywall = shadowOf(main.get()).nextStartedActivity
        // A substring match accepts any paywall class in the direct_store package.
        assertTrue(paywall.component!!.className.contains(".ui.direct_store.DirectStore"))
    }

    @Test
    fun backOnAnOnboardingPageStepsBackOnePage() {
        // Built without an intent and without main, so the pager starts at item 0.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        repeat(2) {
            onboarding.findViewById<Button>(R.id.btnContinue).performClick()
            AppRun.idle()
        }
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.currentItem)
        // Back steps the pager one page back instead of finishing: from item 2 it goes to item 1.
        onboarding.onBackPressed()
        AppRun.idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun secondStartGoesFromSplashStraightToMain() {
        BaseSharePreference(RuntimeEnvironment.getApplication())
            .storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        val main = AppRun.startMain()
        assertEquals("main_fragment", AppRun.destination(main.get()))
        val started = shadowOf(main.get()).nextStartedActivity
        // Passes both when nothing was launched (null) and when some activity other than
        // onboarding was launched.
        assertNotEquals(OnboardingActivity::class.java.name, started?.component?.className)
        // The app's start asks for the notification permission.
        val request = shadowOf(main.get()).lastRequestedPermission
        // A missing request makes the chain null, so the assertion fails.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request?.requestedPermissions?.single())
    }
}
