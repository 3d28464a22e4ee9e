/*
 * Tests ads from the app's start. Remote config values go into
 * FirebaseRemoteConfig.serverValuesForTests before the start, and the MultiAdsManager is read from
 * the current Koin graph. No ad ever loads, so tests place hand-built ad subclasses into the
 * manager, directly or through AdsManager's private fields by reflection. Each one counts its
 * show() calls or drives the manager's callbacks. tearDown clears the config values and resets the
 * AppSettings and RemoteConfigDefaults pairs, because those objects keep their values across tests
 * in the same JVM.
 */
package com.solrilin.aiart.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import co.solvaza.library.managers.AdsManager
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.MultiAdsManager
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import co.solvaza.library.objects.TypeLoadAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solrilin.aiart.AIArtApplication
import com.solrilin.aiart.AppRun
import com.solrilin.aiart.ArtServerRule
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.art.creator.CreatorArtFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.RemoteConfigDefaults

/** Ads from the app's start through the no-fill stand-ins; a held ad stands in where one must show. */
@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    @get:Rule
    val art = ArtServerRule()

    private val pref = BaseSharePreference(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        FirebaseRemoteConfig.serverValuesForTests.clear()
        AppSettings.androidAdsConfigs.second = ""
        RemoteConfigDefaults.testDeviceIdsConfig().second = ""
        stopKoin()
    }

    /**
     * A getter, so each use resolves the manager from the Koin graph of the current test's
     * application.
     */
    private val ads get() = GlobalContext.get().get<MultiAdsManager>()

    /**
     * show only counts calls. Because the callback setter is ignored, the manager never hears of a
     * dismissal from this ad.
     */
    private class HeldInterstitial : InterstitialAd() {
        var shows = 0
        override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
        override fun show(activity: Activity) { shows++ }
    }

    /** Shown, it grants its reward and is closed. */
    private class HeldRewarded : RewardedAd() {
        /**
         * Keeps the callback the manager installs, so show() can report the dismissal back to it.
         */
        private var callback: FullScreenContentCallback? = null
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
        /**
         * Order matters: the reward is granted first, then the dismissal is reported, as a
         * rewarded ad does when watched to the end.
         */
        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
            listener.onUserEarnedReward(object : RewardItem {
                override fun getAmount() = 1
                override fun getType() = "create"
            })
            callback?.onAdDismissedFullScreenContent()
        }
    }

    private class HeldAppOpen : AppOpenAd() {
        var shows = 0
        override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
        override fun show(activity: Activity) { shows++ }
    }

    /**
     * One default ADMOB entry with unit ids "b", "i", "r", "ri" and "o". App-open ads are on, not
     * looping, with countOpenApp 9, showing on a return to the foreground.
     */
    private val openOnReturn = """{"ads":[{"adsType":"ADMOB","bannerId":"b","interstitialUnitId":"i","rewardAdsId":"r",
        "isDefault":true,"rewardedInterstitialId":"ri","openAppAdsId":"o"}],
        "openAppAds":{"isOpenAppAds":true,"isLoop":false,"countOpenApp":9,"isRunningForeground":true}}"""

    /**
     * Writes the private appOpenAd and appOpenLoadTime fields, so the manager sees this ad as
     * loaded at this moment.
     */
    private fun AdsManager.hold(ad: AppOpenAd) = listOf("appOpenAd" to ad, "appOpenLoadTime" to System.currentTimeMillis())
        .forEach { (name, value) -> AdsManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(this, value) }

    /**
     * The remote values must be in place before the start, because the start's config fetch reads
     * them.
     */
    private fun startMain(vararg remote: Pair<String, String>) = run {
        pref.storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, true)
        FirebaseRemoteConfig.serverValuesForTests.putAll(remote)
        AppRun.startMain()
    }

    /**
     * The last child of the nav host is the screen currently shown.
     */
    private val MainActivity.top get() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    private fun MainActivity.click(id: Int) {
        top.requireView().findViewById<View>(id).performClick()
        AppRun.idle(1)
    }

    /**
     * Looked up on the current screen, so after navigation it finds that screen's own slot.
     */
    private fun MainActivity.banner() = top.requireView().findViewById<ViewGroup>(R.id.adsContainer)

    @Test
    fun consentAtStartThenBannerPerScreenInterstitialByIntervalAndAppOpenOnReturn() {
        val controller = startMain("androidAdsConfigs" to openOnReturn)
        val main = controller.get()
        // Consent was asked (not required here) and completed; its success turned ads on, and the
        // full-screen ads were requested and found no fill.
        assertTrue(UserMessagingPlatform.getConsentInformation(main).canRequestAds())
        assertEquals(MultiAdsManager.AdsType.ADMOB, ads.adsType)
        assertTrue(ads.adMobManager!!.showAds)
        // Each of the three full-screen load states must be a LOAD_FAIL value; the state's name is
        // the assertion message.
        ads.adMobManager!!.adsState.value!!.run { listOf(interstitialLoad, nativeLoad, appOpenLoad) }
            .forEach { assertTrue(it.name, it.name.startsWith("LOAD_FAIL")) }
        // The main screen's banner slot was filled with a banner, which found no ad: the slot hides.
        assertEquals(View.GONE, main.banner().visibility)
        assertEquals(0, main.banner().childCount)

        val interstitial = HeldInterstitial()
        ads.adMobManager!!.interstitialAd = interstitial
        // Trace: opening settings shows the interstitial (1). Going back right after stays at 1.
        // Moving the last show 31 s into the past, outside the interval, lets the gallery click
        // show it again (2).
        main.click(R.id.imgSetting)
        assertEquals(1, interstitial.shows)
        assertEquals(View.GONE, main.banner().visibility) // the settings screen's own slot
        main.click(R.id.imgBack) // within the interval: no ad
        assertEquals(1, interstitial.shows)
        pref.storeData(SharedPreferenceKey.LONG_LAST_TIME_DISPLAY_INTERSTITIAL_ADS, System.currentTimeMillis() - 31_000)
        main.click(R.id.imgGallery)
        assertEquals(2, interstitial.shows)

        val appOpen = HeldAppOpen()
        ads.adMobManager!!.hold(appOpen)
        // Pause and stop, then start and resume, act as leaving and returning to the app, which
        // shows the held app-open ad once.
        controller.pause().stop()
        AppRun.idle(1)
        controller.start().resume()
        AppRun.idle(1)
        assertEquals(1, appOpen.shows)
    }

    @Test
    fun withTheFreeUseSpentRegenerateFindsNoRewardedAdAndOpensThePaywallWhileCreateWaitsForOneAndMakesTheArtAfterIt() {
        // With freeUsage "1", the first creation is free and any later one needs a rewarded ad or
        // a purchase.
        val main = startMain("freeUsage" to "1").get()
        // Drains the activities launched at start so the later checks see only what the clicks
        // launch.
        while (shadowOf(main).nextStartedActivity != null) Unit // the launch paywall and the notification ask
        val creator = main.top.childFragmentManager.fragments.first { it is CreatorArtFragment }
        creator.requireView().findViewById<EditText>(R.id.edtPrompt).setText("a red fox")
        main.click(R.id.buttonContent) // the one free use
        val preview = main.findViewById<View>(R.id.detailArtLayout)
        // Generation finishes asynchronously, so this polls up to 20 times until the preview is
        // visible.
        repeat(20) { if (preview.visibility != View.VISIBLE) AppRun.idle(2) }
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals(null, shadowOf(main).nextStartedActivity)

        // With the free use spent and no rewarded ad, regenerate opens the paywall with
        // REWARDED_ADS as its condition and hides the preview.
        main.click(R.id.btnReGenerate)
        assertEquals(DirectStoreFrom.REWARDED_ADS.source, shadowOf(main).nextStartedActivity?.getStringExtra("KEY_DS_CONDITION"))
        assertEquals(View.GONE, preview.visibility)
        val create = main.top.requireView().findViewById<View>(R.id.buttonContent)
        assertFalse(create.isEnabled) // no rewarded ad loaded yet

        // A rewarded ad loads (the stand-in never fills one: the test hands one over as the load would).
        val manager = ads.adMobManager!!
        // The private rewardedAd field is set by reflection, as a finished load would set it.
        AdsManager::class.java.getDeclaredField("rewardedAd").apply { isAccessible = true }.set(manager, HeldRewarded())
        // Assigning the state object back makes LiveData notify its observers; after nativeLoad
        // becomes LOAD_SUCCESS, the create button is enabled.
        manager.adsState.value = manager.adsState.value!!.apply { nativeLoad = TypeLoadAds.LOAD_SUCCESS }
        assertTrue(create.isEnabled)
        // HeldRewarded grants its reward and closes, after which the art is made without the
        // paywall opening.
        main.click(R.id.buttonContent)
        repeat(20) { if (preview.visibility != View.VISIBLE) AppRun.idle(2) }
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun onADeviceListedForTestAdsInitRunsOnceWithTheTestIds() {
        // The id lookup finds no advertising id here, so the listed id is the empty one.
        startMain("androidAdsConfigs" to openOnReturn, "testDeviceIds" to "[\"\"]")
        val results = mutableListOf<Boolean>()
        // init is called again by hand; each callback call adds an entry, so two calls would show
        // as two entries.
        ads.adMobManager!!.init { results += it }
        AppRun.idle(1)
        assertEquals(listOf(true), results)
        // The rewarded id must no longer be the config's "r" but the fixed id the test expects for
        // listed devices.
        assertEquals("ca-app-pub-3940256099942544/5224354917", ads.adMobManager!!.rewardAdsId)
    }

    @Test
    fun withoutNeedShowConsentNoConsentIsAskedAndNoFullScreenAdRequested() {
        // The config that says so is fetched before this start (the app is made before the test sets it).
        FirebaseRemoteConfig.serverValuesForTests["needShowConsent"] = "false"
        // The application already exists before this test sets the value. The looper is turned to
        // finish the start's fetch, the config is reloaded, and the looper is turned again so the
        // new value applies before main starts.
        shadowOf(Looper.getMainLooper()).idle()
        AIArtApplication.getInstance().reloadRemoteConfig()
        shadowOf(Looper.getMainLooper()).idle()
        val main = startMain().get()
        // UNKNOWN means consent was never requested, and START means no interstitial load was ever
        // begun.
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, UserMessagingPlatform.getConsentInformation(main).consentStatus)
        assertEquals(TypeLoadAds.START, ads.adMobManager!!.adsState.value!!.interstitialLoad)
    }

    @Test
    fun theAdsConfigFromRemoteConfigSetsUpAppLovinMaxAtStart() {
        // The same config with ADMOB replaced by ADMAX selects the AppLovin MAX manager.
        val main = startMain("androidAdsConfigs" to openOnReturn.replace("ADMOB", "ADMAX")).get()
        assertEquals(MultiAdsManager.AdsType.ADMAX, ads.adsType)
        assertTrue(ads.adMaxManager!!.isShowAds) // consent completed
        assertEquals(View.GONE, main.banner().visibility)
        assertEquals(0, main.banner().childCount)
    }
}
