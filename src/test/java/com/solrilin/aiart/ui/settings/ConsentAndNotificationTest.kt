/*
 * Drives the app from launch as a returning user: the paywall that main starts is closed and its
 * result handed back, after which main must ask for POST_NOTIFICATIONS. Settings must then lack
 * the consent and debugger rows until the consent information is updated for the EEA and the
 * debugger flag is set. After that, both rows appear, and tapping them shows one privacy options
 * form and a toast naming the ads type.
 */
package com.solrilin.aiart.ui.settings

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BaseSharePreference
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.R
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppSettings

@RunWith(RobolectricTestRunner::class)
class ConsentAndNotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin's global context outlives each test, so stopping it lets the next test's
        // application start Koin again.
        stopKoin()
    }

    /** Opens settings from main and gives its list. */
    private fun openSettings(main: Activity): RecyclerView {
        // Idling after the click lets the navigation to settings finish, so the list below can be
        // found on main.
        main.findViewById<View>(R.id.imgSetting).performClick()
        AppRun.idle()
        return main.findViewById(R.id.recyclerViewSettings)
    }

    /**
     * Maps each row's label to its view. Only children currently laid out are seen, and a
     * duplicate label keeps its last row.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }
        .associateBy { it.findViewById<TextView>(R.id.nameTextView).text.toString() }

    /**
     * The 1200dp-tall screen lets every settings row be laid out as a child, which rows() needs in
     * order to see them all.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun closingTheLaunchPaywallAsksForNotificationsAndSettingsOffersConsentAndTheAdsDebugger() {
        BaseSharePreference(app).storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        val main = AppRun.startMain()
        val paywallIntent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(paywallIntent.component!!.className) as Class<Activity>
        val paywall = Robolectric.buildActivity(clazz, paywallIntent).setup()
        AppRun.idle()
        // Captured so that the check below proves a new permission request happened after the
        // close, rather than an earlier one.
        val before = shadowOf(main.get()).lastRequestedPermission
        // A returning user who closes the launch paywall is asked for the notification permission.
        paywall.get().findViewById<View>(R.id.viewClose).performClick()
        // Robolectric does not pass a finished activity's result to its caller, so this hands main
        // the paywall's result code with no data.
        shadowOf(main.get()).receiveResult(paywallIntent, shadowOf(paywall.get()).resultCode, null)
        AppRun.idle()
        val asked = shadowOf(main.get()).lastRequestedPermission
        assertNotSame(before, asked)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())

        val consent = app.getString(R.string.gdpr_consent)
        val debugger = "Ads Debugger"
        var labels = openSettings(main.get()).rows().keys
        assertFalse(labels.toString(), consent in labels || debugger in labels)
        main.get().findViewById<View>(R.id.imgBack).performClick()
        AppRun.idle()

        // A user in the EEA (the consent stand-in's debug geography) and the debugger switched on.
        val eea = ConsentDebugSettings.Builder(app)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build()
        UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(
            main.get(), ConsentRequestParameters.Builder().setConsentDebugSettings(eea).build(), {}, {})
        AppSettings.isViewAdsDebugger.second = "true"
        val rows = openSettings(main.get()).rows()
        // associateBy keeps the children's order, so takeLast(3) checks that these three rows come
        // last, in this order.
        assertEquals(listOf(consent, app.getString(R.string.email_us), debugger), rows.keys.toList().takeLast(3))

        val formsShown = UserMessagingPlatform.privacyOptionsFormsShown
        rows.getValue(consent).performClick()
        AppRun.idle()
        assertEquals(formsShown + 1, UserMessagingPlatform.privacyOptionsFormsShown)
        rows.getValue(debugger).performClick()
        assertEquals("AdsType.ADMOB", ShadowToast.getTextOfLatestToast())
        // Settings unregisters its chat receiver from the process-wide LocalBroadcastManager on destroy.
        main.pause().stop().destroy()
    }
}
