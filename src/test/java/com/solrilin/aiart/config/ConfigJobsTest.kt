/*
 * Tests remote config values applied from the app's start. startMain stores the onboarding flag,
 * puts the given values where FirebaseRemoteConfig reads them, and starts main. One test checks
 * the paywall variant with its SKUs, the rating dialog at threshold 0 and a required update.
 * Another checks which onboarding page follows Continue. A third points the base URL at a
 * MockWebServer and checks that an ERR_NSFW body shows the NSFW message. tearDown restores the
 * shared AppSettings and RemoteConfigValues pairs and stops Koin.
 */
package com.solrilin.aiart.config

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import co.solvaza.library.managers.BaseSharePreference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.art.creator.CreatorArtFragment
import com.solrilin.aiart.ui.direct_store.DirectStoreToggleActivity
import com.solrilin.aiart.ui.onboarding.OnboardingActivity
import com.solrilin.aiart.ui.onboarding.OnboardingSecondV2Fragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import unnamed.AppSettings
import unnamed.RemoteConfigValues

/** Remote config values (as a config server would send them) applied from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ConfigJobsTest {
    /**
     * Read when the test class is constructed, so tearDown can restore the base URL that the NSFW
     * test overwrites.
     */
    private val baseUrl = AppSettings.baseUrl.second

    @After
    fun tearDown() {
        FirebaseRemoteConfig.serverValuesForTests.clear()
        AppSettings.onboarding.second = ""
        RemoteConfigValues.forceUpdateConfig().second = ""
        AppSettings.baseUrl.second = baseUrl
        stopKoin()
    }

    /**
     * returning is stored as the onboarding flag: false makes main launch onboarding, true goes
     * straight to main.
     */
    private fun startMain(returning: Boolean, vararg remote: Pair<String, String>) = run {
        BaseSharePreference(RuntimeEnvironment.getApplication())
            .storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, returning)
        FirebaseRemoteConfig.serverValuesForTests.putAll(remote)
        AppRun.startMain().get()
    }

    private val MainActivity.top get() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    @Test
    fun configAtStartSetsThePaywallVariantItsSkusTheRatingLimitAndARequiredUpdate() {
        // DSToggle1 lists two SKUs; ratingLimit threshold 0 shows the rating dialog at once;
        // forceUpdateConfig marks version 1000 as a required, forced update.
        val main = startMain(
            true,
            "androidStoreConfig" to """[{"name":"DSToggle1","items":["com.solrilin.aiart.weeklytrial2",
                "com.solrilin.aiart.lifetime2"],"promoted":"lifetime","type":"direct","enabled":true}]""",
            "ratingLimit" to """{"showRatingPopup":true,"createArtThreshold":0}""",
            "forceUpdateConfig" to """{"isShowPopup":true,"isForceUpdate":true,"isRequire":true,"type":"to","version":1000}"""
        )
        // Threshold 0: the rating dialog shows on the first visit; events of that use reached tracking.
        assertTrue(main.top.childFragmentManager.findFragmentByTag("CommondDialogFragment") != null)
        // ShadowLog keeps every log call, so tracked events can be checked by their tag.
        assertTrue(ShadowLog.getLogsForTag("EventTracking").any { it.msg.startsWith("screen_feed") })

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DirectStoreToggleActivity::class.java.name, intent.component?.className)
        val store = Robolectric.buildActivity(DirectStoreToggleActivity::class.java, intent).setup().get()
        AppRun.idle()
        assertEquals(
            setOf("com.solrilin.aiart.weeklytrial2", "com.solrilin.aiart.lifetime2"),
            store.getDirectStoreAdapter().items.map { it.sku.skuDetails.productId }.toSet()
        )
        val update = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(update.isShowing)
        // A required update hides the negative button, leaving no way to dismiss the dialog.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }

    @Test
    fun firstStartShowsTheOnboardingCaseFromConfig() {
        // With "vAstronaut2", the page after the first Continue must be
        // OnboardingSecondV2Fragment, and it must be resumed.
        val main = startMain(false, "onboarding" to "vAstronaut2")
        val intent = shadowOf(main).nextStartedActivity
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        AppRun.idle()
        onboarding.findViewById<Button>(R.id.btnContinue).performClick()
        AppRun.idle()
        assertTrue(onboarding.supportFragmentManager.fragments.any { it is OnboardingSecondV2Fragment && it.isResumed })
    }

    @Test
    fun theServersNsfwBodyCodeShowsTheNsfwMessage() {
        val server = MockWebServer().apply {
            // The status alone is a plain 400; the NSFW message must come from the body's code
            // field.
            enqueue(MockResponse().setResponseCode(400).setBody("""{"code":"ERR_NSFW","message":"rejected"}"""))
            start()
        }
        // Set before the start, so the app's network setup uses the mock server.
        AppSettings.baseUrl.second = server.url("/").toString()
        val main = startMain(true)
        val creator = main.top.childFragmentManager.fragments.first { it is CreatorArtFragment }
        creator.requireView().findViewById<EditText>(R.id.edtPrompt).setText("a red fox")
        main.top.requireView().findViewById<View>(R.id.buttonContent).performClick()
        // Polls up to 10 times until a request has arrived and a dialog exists.
        repeat(10) { if (server.requestCount == 0 || ShadowDialog.getLatestDialog() == null) AppRun.idle(1) }
        server.shutdown()
        // Exactly one request: the rejected generation is not retried.
        assertEquals(1, server.requestCount)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(main.getString(R.string.nsfw_error_message), message)
        assertFalse(main.findViewById<View>(R.id.detailArtLayout).visibility == View.VISIBLE)
    }
}
