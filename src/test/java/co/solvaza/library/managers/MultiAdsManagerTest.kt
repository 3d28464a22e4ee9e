/*
 * Drives MultiAdsManager under Robolectric through consent, loading, interstitial pacing and
 * rewarded retries. In these tests interstitial loads end LOAD_FAIL, so ShownAd is placed directly
 * into adMobManager.interstitialAd to count shows, and the pacing rules are checked against that
 * held ad. The admob helper configures ADMOB with a screenSwitch count of 3, one retry and manual
 * init, plus an optional timed waterfall.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import co.solvaza.library.objects.TypeLoadAds
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiAdsManagerTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * screenSwitch maps to 3, which makes every third event a show. The waterfall pair is an
     * interval in ms and the event names it times.
     */
    private fun admob(waterfall: Pair<Long, List<String>>? = null) = MultiAdsManager(RuntimeEnvironment.getApplication()).apply {
        setupManager(
            MultiAdsManager.AdsType.ADMOB, mapOf("screenSwitch" to 3), showAds = true, isTesting = false,
            interstitialUnitId = "inter", bannerId = "banner", rewardAdsId = "reward", appOpenId = "open",
            isRecreate = false, triggerTimeInWaterfall = waterfall, maxRetryAttempt = 1, manualInit = true
        )
    }

    /**
     * An InterstitialAd whose show only counts calls and runs onShow. Its callback setters do
     * nothing and getFullScreenContentCallback returns null.
     */
    private class ShownAd(val onShow: () -> Unit = {}) : InterstitialAd() {
        var shows = 0
        override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
        override fun show(activity: Activity) { shows++; onShow() }
    }

    @Test
    fun consentCompletesThenEveryLoadEndsWithoutAnAd() {
        val ads = admob()
        var consented = false
        // Only the second callback is observed. Idling the looper lets consent finish before
        // canRequestAds is read.
        ads.requestConsentInfo(activity, true, true, false, "", 0, {}, { consented = true })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(consented && ads.canRequestAds())

        var loaded: Boolean? = null
        // initAds reports true even though the interstitial load then ends LOAD_FAIL, so init
        // success and ad availability are checked separately.
        ads.initAds { loaded = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, loaded)
        assertEquals(TypeLoadAds.LOAD_FAIL, ads.getAdsStateLiveData()?.value?.interstitialLoad)
        var rewarded: Boolean? = null
        // With no rewarded ad held, onLoaded gets false synchronously, before any idle.
        ads.showAdsRewards(activity, { _, _ -> }, { _, _ -> }, onLoaded = { rewarded = it })
        assertEquals(false, rewarded)
    }

    @Test
    fun interstitialShowsOnEveryThirdEventAndNeverWithAdsOff() {
        val ads = admob()
        val ad = ShownAd()
        // The third event comes before any ad is held: the next event after the load shows it.
        val results = (1..3).map { ads.showInterstitialAd(activity, "screenSwitch") }
        ads.adMobManager!!.interstitialAd = ad
        // Trace: events 1 to 3 give false with no ad held. Event 4 shows the ad because the third
        // event's show was still owed. Events 5 and 6 are counted, and event 7 shows again. That
        // gives false, false, false, true, false, false, true.
        val after = (1..4).map { ads.showInterstitialAd(activity, "screenSwitch") }
        assertEquals(listOf(false, false, false, true, false, false, true), results + after)
        ads.setAdsEnabled(false)
        // With ads disabled even force = true shows nothing, so the show count stays at 2.
        assertFalse(ads.showInterstitialAd(activity, "screenSwitch", force = true))
        assertEquals(2, ad.shows)
    }

    @Test
    fun timedEventShowsOnlyOnceTheIntervalSinceTheLastTimedShowHasPassed() {
        // A 60 s interval timing the appClick event.
        val ads = admob(60_000L to listOf("appClick"))
        // onShow calls interstitialCallback.onClosed, so each show completes and the manager is
        // free to show again.
        val ad = ShownAd { ads.adMobManager!!.interstitialCallback?.onClosed() }
        ads.adMobManager!!.interstitialAd = ad
        assertTrue(ads.showInterstitialAd(activity, "appClick"))
        // A second call at once is within 60 s of the last timed show, so it gives false.
        assertFalse(ads.showInterstitialAd(activity, "appClick"))
        // Moving lastInterTime back by 60,001 ms puts the last timed show just past the interval.
        ads.adMobManager!!.lastInterTime -= 60_001L
        assertTrue(ads.showInterstitialAd(activity, "appClick"))
        assertEquals(2, ad.shows)
    }

    @Test
    fun maxRewardedRetriesAfterNoFillAndEndsAsFailed() {
        // Set up for ADMAX directly, with an empty event map and without the admob helper.
        val ads = MultiAdsManager(RuntimeEnvironment.getApplication())
        ads.setupManager(
            MultiAdsManager.AdsType.ADMAX, mapOf(), showAds = true, isTesting = false, interstitialUnitId = "inter",
            bannerId = "banner", rewardAdsId = "reward", isRecreate = false, manualInit = true
        )
        val loaded = mutableListOf<Boolean>()
        val rewards = mutableListOf<Pair<Any?, Boolean>>()
        // rewards collects each reward callback's value paired with its success flag.
        ads.showAdsRewards(activity, { _, _ -> }, { r, ok -> rewards += r to ok }, onLoaded = { loaded += it })
        shadowOf(Looper.getMainLooper()).idle()
        // The retry's no-fill ends the request: one failed load and one failed reward reach the caller.
        assertEquals(listOf(false), loaded)
        assertEquals(listOf(null to false), rewards)
    }
}
