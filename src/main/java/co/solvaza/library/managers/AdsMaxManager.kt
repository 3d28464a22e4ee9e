/*
 * Loads and shows AppLovin MAX ads of four kinds (app-open, banner, interstitial and rewarded),
 * switched by an on/off flag and by the Google UMP consent state, and publishes load progress
 * through one LiveData of AdLoadState. init has to run first. It puts a fresh AdLoadState into
 * adsState, starts an app-open load and initializes the SDK. Every loader changes that state
 * through adsState.value?, so before init those changes are skipped. Each show method checks the
 * network, logs a START status event, checks its unit id, then builds or reuses an SDK ad object
 * and attaches a listener. The listener updates adsState, logs events and reports to onDone and
 * the caller's callbacks. The companion's consent helpers drive the UMP request and form flow with
 * bounded retries.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.R
import co.solvaza.library.extension.isNetworkAvailable
import co.solvaza.library.extension.logCustomKey
import co.solvaza.library.extension.logMessage
import co.solvaza.library.extension.logException
import co.solvaza.library.extension.shouldShowInterstitial
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeAdsSupplier
import co.solvaza.library.objects.TypeLoadAds
import co.solvaza.library.objects.VulcanAdLoadFailEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import unnamed.AdLoadState
import unnamed.AdClickEvent
import unnamed.AdStatusEvent
import unnamed.AdTrackingInfo
import unnamed.AdsManager
import unnamed.BannerCallback
import unnamed.BannerClickEvent
import unnamed.BannerExtraTrackingInfo
import unnamed.BannerShowEvent
import unnamed.EventLogger
import unnamed.InterstitialCallback
import unnamed.InterstitialShowEvent

/**
 * Holds one instance of each ad object, plus the flags that coordinate them.
 * adsInterstitialAdThreshold maps an interstitial event type to how many calls make up one cycle.
 * bannerIdHashMap maps banner names to unit ids and overrides bannerId. interstitialTriggerTime
 * goes to shouldShowInterstitial as a time-based trigger. maxRetry is the default cap on
 * interstitial reload attempts.
 */
class AdsMaxManager(
    var context: Context,
    private var adsInterstitialAdThreshold: Map<String, Int>,
    var isShowAds: Boolean,
    private val isTesting: Boolean,
    var interstitialUnitId: String,
    private var bannerId: String,
    var rewardAdsId: String?,
    var openAppAdsId: String?,
    private var isSingleInterAdMode: Boolean,
    private val nativeAdsId: String?,
    private var bannerIdHashMap: HashMap<String, String>,
    private var interstitialTriggerTime: Pair<Long, List<String>>?,
    var maxRetry : Int
) : AdsManager {
    /**
     * Per-event-type call counters for the interstitial threshold. The constructor leaves the map
     * empty, and only setInterstitialThresholds fills it. Until then every count lookup is null,
     * so only force or the time gate can lead to an interstitial.
     */
    private val interstitialCounts: MutableMap<String, Int> = mutableMapOf()

    /**
     * Replaces the thresholds and resets the counters. Every key of the new map starts at 0, and
     * counters for event types missing from the new map are dropped.
     */
    fun setInterstitialThresholds(
        map: Map<String, Int>,
    ) {
        adsInterstitialAdThreshold = map
        interstitialCounts.clear()

        adsInterstitialAdThreshold.keys.forEach { key ->
            interstitialCounts[key] = 0
        }
    }

    /**
     * Non-null from the moment a rewarded request starts until that ad displays, hides or fails;
     * showRewardedAd rejects new requests while it is set.
     */
    private var rewardedAd: MaxRewardedAd? = null
    private var appOpenAd: MaxAppOpenAd? = null
    /**
     * Both callbacks are stored by showAppOpenAd and later invoked by the app-open listener built
     * in loadAppOpenAd.
     */
    private var appOpenDismissCallback: (() -> Unit)? = null
    private var appOpenCallback: ((Boolean) -> Unit)? = null
    /**
     * Epoch milliseconds of the last successful app-open load; 0 until the first one, which makes
     * isAppOpenFresh false.
     */
    private var lastAppOpenLoadTime: Long = 0
    private var isAppOpenShowing: Boolean = false
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Weak, so the manager never keeps a finished Activity alive; a cleared reference no longer
     * matches any caller, which forces a new interstitial object.
     */
    private var interstitialActivity: WeakReference<Activity>? = null
    private var interstitialListener: InterstitialCallback? = null
    /**
     * Counts consecutive interstitial load failures for the backoff; reset to 0 on every
     * successful load.
     */
    private var interstitialRetryCount: Int = 0
    /**
     * True while a rewarded ad is on screen; calls made with isCanShow then leave a loaded
     * interstitial unshown.
     */
    private var isRewardShowing: Boolean = false
    /**
     * When true, a finished interstitial load is only cached instead of shown.
     */
    private var isPreLoad: Boolean = false
    /**
     * Used with interstitialTriggerTime by shouldShowInterstitial; updated on hide only when the
     * time gate allowed that call.
     */
    var lastInterstitialHiddenTime: Long = 0L
    /**
     * One AdLoadState object is changed in place and then re-posted, so observers see each change
     * of any ad kind through the same instance.
     */
    val adsState = MutableLiveData<AdLoadState>()
    /**
     * Runs the whole of init again when consent allows it. That puts in a new AdLoadState, starts
     * a new app-open load and asks the SDK to initialize again.
     */
    override fun showAppOpenOnResume() {
        if (canRequestAds()) {
            init()
        }
    }

    fun setTrackingInfo(adTrackingInfo: AdTrackingInfo?) {
        // Tracking info is not used by this manager.
    }

    /**
     * Always null; the click listeners call it and ignore the result.
     */
    fun getAdTrackingInfo(): AdTrackingInfo? {
        return null
    }

    /**
     * Reads the consent state UMP has cached for this context; it does not contact the consent
     * service.
     */
    override fun canRequestAds(): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        return consentInformation.canRequestAds()
    }

    /**
     * onDone gets false when ads are off or there is no network. Otherwise it gets true as soon as
     * initialization has been requested.
     */
    fun init(onDone: ((Boolean) -> Unit)? = null) {
        if (isShowAds) {
            adsState.value = AdLoadState()
            // The AdLoadState is reset before the network check, so an offline call still clears
            // earlier load states.
            if (!context.isNetworkAvailable()) {
                onDone?.invoke(false)
                return
            }
            val sdk = AppLovinSdk.getInstance(context)
            sdk.settings.setVerboseLogging(true)
            // Started before the SDK is initialized; loadAppOpenAd returns early on its own when
            // consent does not allow ads.
            loadAppOpenAd()
            if (isTesting) {
                // AdvertisingIdClient blocks and must not be called on the main thread, so the
                // lookup runs on IO. The SDK is initialized once that lookup has finished, so the
                // test device is registered first.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        val advertId = idInfo.id
                        advertId?.let {
                            it.logMessage("AdvertisingId: $it")
                            sdk.settings.testDeviceAdvertisingIds = listOf(it)
                        }
                    } catch (ex: Exception) {
                        ex.message?.logMessage("exception")
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        sdk.initializeSdk {
                            onSdkInitialized(it)
                        }
                    }
                }

                // Called right after the coroutine is launched, so it runs before the SDK
                // initialization requested inside that coroutine.
                sdk.showMediationDebugger()
            }

            // Set synchronously. On both paths that is before initializeSdk runs, because the
            // testing path only initializes after the IO lookup.
            sdk.mediationProvider = AppLovinMediationProvider.MAX

            // Passes an empty data-processing options array to the Facebook ads SDK each time init
            // runs with ads on.
            AdSettings.setDataProcessingOptions(
                arrayOf(),
            )

            if (!isTesting) {
                sdk.initializeSdk {
                    onSdkInitialized(it)
                }
            }
            // true here only means initialization was requested. The SDK result arrives later in
            // onSdkInitialized.
            onDone?.invoke(true)
        } else {
            // With ads off the interstitial is dropped, so the next showInterstitialAd builds a
            // new one.
            interstitialAd = null
            onDone?.invoke(false)
        }
    }

    /**
     * Loads one app-open ad and wires its listener. onDone is reported on load success or failure,
     * and again with false on a display failure. The same onDone is passed into the reload that
     * follows each hide.
     */
    private fun loadAppOpenAd(onDone: ((Boolean) -> Unit)? = null) {
        if (!isShowAds || !canRequestAds()) {
            onDone?.invoke(false)
            return
        }

        if (!context.isNetworkAvailable()) {
            onDone?.invoke(false)
            return
        }

        if (openAppAdsId.isNullOrEmpty()) {
            onDone?.invoke(false)
            return
        }

        // LOADING is written before the ad object exists, so observers see the request even if the
        // SDK fails synchronously.
        adsState.value?.appOpenLoad = TypeLoadAds.LOADING
        adsState.postValue(adsState.value)

        val appOpenAdUnitId = openAppAdsId ?: "YOUR_AD_UNIT_ID"
        // Each call builds a new MaxAppOpenAd and replaces the reference to any earlier one.
        appOpenAd = MaxAppOpenAd(appOpenAdUnitId, context)
        appOpenAd?.let {
            it.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd?) {
                    // Stamped only on success; isAppOpenFresh compares against this time.
                    lastAppOpenLoadTime = Date().time
                    adsState.value?.appOpenLoad = TypeLoadAds.LOAD_SUCCESS
                    adsState.postValue(adsState.value)
                    onDone?.invoke(true)
                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    adsState.value?.appOpenLoad = TypeLoadAds.LOAD_FAIL
                    adsState.postValue(adsState.value)
                    onDone?.invoke(false)
                    "Open app ads: MaxError = ${error?.message}".logMessage()

                    EventLogger.log(
                        VulcanAdLoadFailEvent(
                            TypeAdsSupplier.MAX,
                            TypeAds.OPEN,
                            error?.message.toString(),
                        ),
                    )
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    "Open app ads: MaxError = ${error?.message}".logMessage()
                    onDone?.invoke(false)
                    EventLogger.log(
                        VulcanAdLoadFailEvent(
                            TypeAdsSupplier.MAX,
                            TypeAds.OPEN,
                            "onAdDisplayFailed = ${error?.message}",
                        ),
                    )
                    // Reports false to the callback stored by showAppOpenAd, because this failure
                    // happens while showing, not while loading.
                    appOpenCallback?.invoke(false)
                    EventLogger.log(
                        AdStatusEvent(
                            TypeAds.OPEN,
                            StatusShowAds.FAIL,
                            TypeAdsSupplier.MAX,
                        ),
                    )
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    isAppOpenShowing = true
                    appOpenCallback?.invoke(true)
                    EventLogger.log(
                        AdStatusEvent(
                            TypeAds.OPEN,
                            StatusShowAds.SUCCESS,
                            TypeAdsSupplier.MAX,
                        ),
                    )
                }

                override fun onAdClicked(ad: MaxAd?) {}

                // The reference is cleared before reloading, so loadAppOpenAd builds a new
                // instance. The next ad starts loading before the dismiss callback runs.
                override fun onAdHidden(ad: MaxAd?) {
                    appOpenAd = null
                    isAppOpenShowing = false
                    loadAppOpenAd(onDone)
                    appOpenDismissCallback?.invoke()
                }
            })
        }

        // The revenue listener is attached after loadAd is called, on every load.
        appOpenAd?.loadAd()
        appOpenAd?.setRevenueListener(::onOpenAppRevenue)
    }

    fun isPrivacyOptionsRequired(): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        return consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Shows the UMP privacy options form. On a form error onPrivacyFormResult shows it again with
     * one retry fewer, so maxRetry 2 allows up to three showings before onDone.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        maxRetry: Int,
        onDone: (() -> Unit)?,
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            onPrivacyFormResult(maxRetry, this, activity, onDone, formError)
        }
    }

    /**
     * Loads a banner into adContainer, reusing the container's MaxAdView when it already holds
     * this unit id. onDone reports the load result, and callback receives load, click and
     * impression events.
     */
    fun showBannerAd(
        pageName: String,
        adContainer: ViewGroup,
        callback: BannerCallback?,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo,
        onDone: ((Boolean) -> Unit)?,
        bannerName: String?,
        extraParameters: Pair<*, *>?,
    ) {
        if (!context.isNetworkAvailable()) {
            onDone?.invoke(false)
            return
        }

        EventLogger.log(
            AdStatusEvent(
                TypeAds.BANNER,
                StatusShowAds.START,
                TypeAdsSupplier.MAX,
            ),
        )

        // id
        var bannerId = this.bannerId
        // A non-empty name map overrides the default id. For example, with {"home" to "abc"}, the
        // name " home " gives "abc", while the name "settings" gives "" and ends in FAIL_BY_ID.
        // With an empty map the default bannerId is used.
        if (bannerName != null && bannerIdHashMap.isNotEmpty()) {
            bannerId = bannerIdHashMap[bannerName.trim()] ?: ""
        }

        if (bannerId.isEmpty()) {
            onDone?.invoke(false)
            EventLogger.log(
                AdStatusEvent(
                    TypeAds.BANNER,
                    StatusShowAds.FAIL_BY_ID,
                    TypeAdsSupplier.MAX,
                ),
            )

            return
        }

        // should show
        if (!isShowAds) {
            if (adContainer.childCount > 0) {
                adContainer.removeAllViews()
                EventLogger.log(
                    AdStatusEvent(
                        TypeAds.BANNER,
                        StatusShowAds.FAIL_BY_IS_SHOW,
                        TypeAdsSupplier.MAX,
                    ),
                )
            }
            return
        }

        // Banner progress is stored in the splashLoad slot of AdLoadState.
        adsState.value?.splashLoad = TypeLoadAds.LOADING
        adsState.postValue(adsState.value)
        // show

        val adView = if (adContainer.childCount > 0 &&
            (adContainer[0] !is MaxAdView || adContainer[0].tag == bannerId)
        ) {
            try {
                adContainer[0] as MaxAdView
            } catch (e: Exception) {
                logException(e)
                null
            }
        } else {
            // Another unit id is in place: the old MaxAdView is destroyed and the container
            // emptied. A new view tagged with the id is then added at the banner_height dimension
            // with the adaptive banner flag.
            if (adContainer.childCount > 0) {
                (adContainer[0] as? MaxAdView)?.destroy()
            }
            adContainer.removeAllViews()
            val newAdView = MaxAdView(bannerId, context)
            newAdView.tag = bannerId
            val heightPx = adContainer.context.resources.getDimensionPixelSize(R.dimen.banner_height)
            newAdView.setExtraParameter("adaptive_banner", "true")
            newAdView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
            adContainer.addView(newAdView)
            newAdView
        }

        // The listener is replaced on each call, so events from a reused view go to the latest
        // caller's onDone and callback.
        adView?.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd?) {
            }

            override fun onAdCollapsed(ad: MaxAd?) {
            }

            override fun onAdLoaded(ad: MaxAd?) {
                adsState.value?.splashLoad = TypeLoadAds.LOAD_SUCCESS
                adsState.postValue(adsState.value)
                onDone?.invoke(true)
                callback?.onAdLoaded(true)
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                adsState.value?.splashLoad = TypeLoadAds.LOAD_FAIL
                adsState.postValue(adsState.value)
                onDone?.invoke(false)

                EventLogger.log(
                    VulcanAdLoadFailEvent(
                        TypeAdsSupplier.MAX,
                        TypeAds.BANNER,
                        error?.message.toString(),
                    ),
                )

                // Dropping the failed view means the next call finds an empty container and builds
                // a fresh view.
                if (adContainer.childCount > 0) {
                    adContainer.removeViewAt(0)
                }
                callback?.onAdLoaded(false)
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                onDone?.invoke(false)

                EventLogger.log(
                    VulcanAdLoadFailEvent(
                        TypeAdsSupplier.MAX,
                        TypeAds.BANNER,
                        "onAdDisplayFailed = ${error?.message}",
                    ),
                )

                EventLogger.log(
                    AdStatusEvent(
                        TypeAds.BANNER,
                        StatusShowAds.FAIL,
                        TypeAdsSupplier.MAX,
                    ),
                )
            }

            override fun onAdClicked(ad: MaxAd?) {
                EventLogger.log(
                    BannerClickEvent(
                        pageName,
                        bannerExtraTrackingInfo.clickExtraTrackingInfo,
                    ),
                )
                callback?.onAdClicked()
                EventLogger.log(AdClickEvent("banner"))
                getAdTrackingInfo()
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                ad?.networkName?.logMessage("banner networkName")
                EventLogger.log(
                    BannerShowEvent(
                        pageName,
                        bannerExtraTrackingInfo.impressionExtraTrackingInfo,
                    ),
                )
                callback?.onAdImpression()
                EventLogger.log(
                    AdStatusEvent(
                        TypeAds.BANNER,
                        StatusShowAds.SUCCESS,
                        TypeAdsSupplier.MAX,
                    ),
                )
            }

            override fun onAdHidden(ad: MaxAd?) {
            }
        })

        // local
        if (extraParameters != null && adView != null) {
            // The key is converted with toString, while the value is passed as it is.
            adView.setLocalExtraParameter(extraParameters.first.toString(), extraParameters.second)
        }

        adView?.loadAd()
        adView?.setRevenueListener(::onBannerRevenue)
    }

    /**
     * Decides whether this event should show an interstitial and then shows a ready ad or starts a
     * load that shows on completion. It returns true when it showed an ad or started a load for
     * one, and false when blocked or not due. onDone reports the load result.
     */
    fun showInterstitialAd(
        activity: Activity,
        eventType: String,
        force: Boolean = false,
        listener: InterstitialCallback? = null,
        impressionExtraTrackingInfo: Map<String, String> = mapOf(),
        maxRetry: Int = this.maxRetry,
        isCanShow: Boolean = false,
        onDone: ((Boolean) -> Unit)? = null,
        extraParameters: Pair<*, *>? = null,
    ): Boolean {
        if (!context.isNetworkAvailable()) {
            onDone?.invoke(false)
            return false
        }

        EventLogger.log(
            AdStatusEvent(
                TypeAds.INTER,
                StatusShowAds.START,
                TypeAdsSupplier.MAX,
            ),
        )

        if (!isShowAds) {
            EventLogger.log(
                AdStatusEvent(
                    TypeAds.INTER,
                    StatusShowAds.FAIL_BY_IS_SHOW,
                    TypeAdsSupplier.MAX,
                ),
            )
            onDone?.invoke(false)

            interstitialListener = null
            return false
        }

        if (interstitialUnitId.isEmpty()) {
            EventLogger.log(
                AdStatusEvent(
                    TypeAds.INTER,
                    StatusShowAds.FAIL_BY_ID,
                    TypeAdsSupplier.MAX,
                ),
            )
            onDone?.invoke(false)
            return false
        }

        if (interstitialAd == null || interstitialActivity?.get() !== activity) {
            // Created per Activity and kept across calls from it, bound to the Activity of the
            // call that created it. init with ads switched off clears it.
            interstitialAd?.destroy()
            interstitialAd = MaxInterstitialAd(interstitialUnitId, activity)
            interstitialActivity = WeakReference(activity)
        }

        // Worked example with threshold 3 and count 0: the first call stores 1 and the second
        // stores 2, both giving false. The third reaches 3 % 3 == 0 and gives true. If
        // interstitialLoad is LOAD_SUCCESS, the count resets to 0; otherwise it stays at 2, so
        // every later call is true until a load succeeds. A missing count, or a threshold that is
        // missing or not above 0, gives false.
        val count = interstitialCounts[eventType]
        val threshold = adsInterstitialAdThreshold[eventType]?.takeIf { it > 0 }

        // At the threshold the counter only advances once the ad has loaded; until then it keeps requesting the ad.
        val shouldDisplayAd = if (count != null && threshold != null) {
            val newCount = count + 1
            val isBelowThreshold = newCount % threshold in 1 until threshold
            val isLoadedAtThreshold =
                newCount % threshold == 0 &&
                    adsState.value?.interstitialLoad == TypeLoadAds.LOAD_SUCCESS

            if (!isBelowThreshold && !isLoadedAtThreshold) {
                true
            } else {
                interstitialCounts[eventType] = newCount % threshold
                newCount == adsInterstitialAdThreshold[eventType]
            }
        }else{
            false
        }

        // Any one of the threshold result, force or this time gate is enough to go on to showing.
        val enoughTime = eventType.shouldShowInterstitial(interstitialTriggerTime, lastInterstitialHiddenTime)

        "MaxInterstitialAd Ads, $shouldDisplayAd,  $eventType: ${interstitialCounts[eventType]}/${adsInterstitialAdThreshold[eventType]}".logMessage()

        if (shouldDisplayAd || force || enoughTime) {
            // The listener is replaced on every call that gets this far. Later events, including
            // preloads that finish afterwards, use this call's eventType, listener and onDone.
            adsState.value?.interstitialLoad = TypeLoadAds.LOADING
            adsState.postValue(adsState.value)
            interstitialAd?.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd?) {
                    adsState.value?.interstitialLoad = TypeLoadAds.LOAD_SUCCESS
                    adsState.postValue(adsState.value)
                    onDone?.invoke(true)
                    "On MaxInterstitialAd Loaded, preLoad: $isPreLoad".logMessage()
                    interstitialRetryCount = 0
                    // A rewarded ad on screen blocks the show for callers passing isCanShow; the
                    // loaded ad stays cached for a later call.
                    if (isCanShow && isRewardShowing) {
                        return
                    }
                    // isPreLoad is set after a dismissal or a load from a call that is not due, and
                    // cleared only when a call finds the ad
                    // ready. So once an interstitial has been hidden, loads that finish later are
                    // only cached until such a call shows one.
                    if (isPreLoad) {
                        // load only
                    } else {
                        interstitialAd?.showAd()
                    }
                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    adsState.value?.interstitialLoad = TypeLoadAds.LOAD_FAIL
                    adsState.postValue(adsState.value)
                    onDone?.invoke(false)
                    EventLogger.log(
                        VulcanAdLoadFailEvent(
                            TypeAdsSupplier.MAX,
                            TypeAds.INTER,
                            error?.message ?: "error",
                        ),
                    )

                    // Only the first failure of a streak sets this key; the counter is reset only
                    // by a successful load.
                    if (interstitialRetryCount == 0) {
                        logCustomKey(
                            "MaxInterstitialAd_failed_to_load",
                            "mess = ${error?.message}",
                        )
                    }
                    interstitialRetryCount++

                    // Calculate exponential backoff with a max ceiling of 64 seconds
                    val delayInMillis =
                        TimeUnit.SECONDS.toMillis(2.0.pow(interstitialRetryCount.coerceAtMost(6)).toLong())

                    // Schedule the next reload attempt
                    if (interstitialRetryCount < maxRetry) {
                        GlobalScope.launch {
                            delay(delayInMillis)
                            interstitialAd?.loadAd()
                        }
                    } else {
                        logCustomKey(
                            "MaxInterstitialAd_failed_after",
                            "MaxInterstitialAd failed after $maxRetry times to reload, ${error?.message}",
                        )
                    }
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    logCustomKey(
                        "MaxInterstitialAd_failed_to_display",
                        error?.message.toString(),
                    )
                    EventLogger.log(
                        VulcanAdLoadFailEvent(
                            TypeAdsSupplier.MAX,
                            TypeAds.INTER,
                            "onAdDisplayFailed = ${error?.message}",
                        ),
                    )
                    EventLogger.log(
                        AdStatusEvent(
                            TypeAds.INTER,
                            StatusShowAds.FAIL,
                            TypeAdsSupplier.MAX,
                        ),
                    )
                    // A display failure triggers an immediate reload, without backoff.
                    interstitialAd?.loadAd()
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    "On MaxInterstitialAd showed".logMessage()
                    EventLogger.log(
                        InterstitialShowEvent(
                            eventType,
                            impressionExtraTrackingInfo,
                        ),
                    )
                    EventLogger.log(
                        AdStatusEvent(
                            TypeAds.INTER,
                            StatusShowAds.SUCCESS,
                            TypeAdsSupplier.MAX,
                        ),
                    )
                    listener?.onShown()
                    ad?.networkName?.logMessage("networkName")
                }

                override fun onAdClicked(ad: MaxAd?) {
                    EventLogger.log(AdClickEvent("interstitial"))
                    getAdTrackingInfo()
                }

                override fun onAdHidden(ad: MaxAd?) {
                    // enoughTime is captured from the call that set this listener, so the time
                    // gate restarts only after an ad that call allowed.
                    if (enoughTime) {
                        lastInterstitialHiddenTime = System.currentTimeMillis()
                    }
                    "On MaxInterstitialAd is hidden, pre-load the next ad".logMessage()
                    // The ad that now loads is marked as a preload, so it is kept ready rather
                    // than shown as soon as it arrives.
                    isPreLoad = true
                    interstitialAd?.loadAd()
                    listener?.onClosed()
                }
            })

            interstitialAd?.setRevenueListener(::onInterstitialRevenue)

            // local
            if (extraParameters != null) {
                interstitialAd?.setLocalExtraParameter(
                    extraParameters.first.toString(),
                    extraParameters.second,
                )
            }

            // A ready ad is shown right away and the preload mark is cleared, so the next load
            // this call triggers would show itself.
            if (interstitialAd?.isReady == true) {
                if (isCanShow && isRewardShowing) {
                    return false
                }
                "On MaxInterstitialAd isReady and show".logMessage()
                isPreLoad = false
                interstitialAd?.showAd()
                return true
            } else {
                // Not ready yet: onAdLoaded shows the ad when it arrives unless isPreLoad is still
                // set. The call returns true before anything has been shown.
                interstitialAd?.loadAd()
                return true
            }
        } else {
            // interstitialAd was set above, so this preloads whenever no ad is ready. An already
            // loaded ad is left alone.
            if (interstitialAd != null && !interstitialAd!!.isReady) {
                isPreLoad = true
                interstitialAd?.loadAd()
            }
            EventLogger.log(
                AdStatusEvent(
                    TypeAds.INTER,
                    StatusShowAds.FAIL_BY_THRESHOLD_NOW,
                    TypeAdsSupplier.MAX,
                ),
            )
            return false
        }
    }

    /**
     * Loads a rewarded ad and shows it as soon as it loads. onRewardEarned gets (reward, true)
     * when the user earns it and (null, false) on every rejection or final failure. onDismiss runs
     * when the ad closes.
     */
    fun showRewardedAd(
        activity: Activity,
        onRewardEarned: (reward: MaxReward?, isSuccess: Boolean) -> Unit,
        onDismiss: (() -> Unit)? = null, onDone: ((Boolean) -> Unit)? = null,
        maxRetry: Int = 2,
        extraParameters: Pair<*, *>? = null,
    ) {
        if (!context.isNetworkAvailable()) {
            onDone?.invoke(false)
            return
        }

        EventLogger.log(
            AdStatusEvent(
                TypeAds.REWARD,
                StatusShowAds.START,
                TypeAdsSupplier.MAX,
            ),
        )
        if (rewardAdsId.isNullOrEmpty()) {
            EventLogger.log(
                AdStatusEvent(
                    TypeAds.REWARD,
                    StatusShowAds.FAIL_BY_ID,
                    TypeAdsSupplier.MAX,
                ),
            )
            onDone?.invoke(false)
            onRewardEarned.invoke(null, false)
            return
        }
        // A non-null rewardedAd means a request is already loading or waiting to show. It is
        // cleared on display, on hide and on a failure, so a retry or a new request is accepted.
        if (rewardedAd != null) {
            EventLogger.log(
                AdStatusEvent(
                    TypeAds.REWARD,
                    StatusShowAds.FAIL_BY_INIT,
                    TypeAdsSupplier.MAX,
                ),
            )
            onDone?.invoke(true)
            onRewardEarned.invoke(null, false)
            return
        }

        // Without this guard a caller passing 0 or less would still get one attempt.
        if (maxRetry <= 0) {
            onDone?.invoke(false)
            onRewardEarned.invoke(null, false)
            return
        }

        // Rewarded progress is stored in the nativeLoad slot of AdLoadState.
        adsState.value?.nativeLoad = TypeLoadAds.LOADING
        adsState.postValue(adsState.value)
        rewardedAd = MaxRewardedAd.getInstance(rewardAdsId, activity)

        rewardedAd?.setListener(object : MaxRewardedAdListener {
            override fun onRewardedVideoStarted(ad: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {
            }

            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                onRewardEarned.invoke(reward, true)
            }

            /**
             * A failed load or display is retried with one attempt fewer and the caller's extra
             * parameters; the last attempt reports false once to onDone and onRewardEarned.
             */
            private fun retryOrFail() {
                rewardedAd = null
                // For example, with the default maxRetry 2, a failure starts a second request with
                // 1, and a failure of that one reports false, so there are two attempts in all.
                if (maxRetry < 2) {
                    onDone?.invoke(false)
                    onRewardEarned.invoke(null, false)
                } else {
                    showRewardedAd(
                        activity,
                        onRewardEarned,
                        onDismiss,
                        onDone,
                        maxRetry = maxRetry - 1,
                        extraParameters = extraParameters,
                    )
                }
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                adsState.value?.nativeLoad = TypeLoadAds.LOAD_FAIL
                adsState.postValue(adsState.value)
                retryOrFail()
                EventLogger.log(
                    VulcanAdLoadFailEvent(
                        adsSupplier = TypeAdsSupplier.MAX,
                        adsType = TypeAds.REWARD,
                        error = error?.message.toString(),
                    ),
                )
            }

            // Clearing the reference on display lets a new rewarded request start while this one
            // is still on screen.
            override fun onAdDisplayed(ad: MaxAd?) {
                isRewardShowing = true
                EventLogger.log(
                    AdStatusEvent(
                        TypeAds.REWARD,
                        StatusShowAds.SUCCESS,
                        TypeAdsSupplier.MAX,
                    ),
                )
                rewardedAd = null
            }

            // The ad is shown immediately on load.
            override fun onAdLoaded(ad: MaxAd?) {
                adsState.value?.nativeLoad = TypeLoadAds.LOAD_SUCCESS
                adsState.postValue(adsState.value)
                onDone?.invoke(true)
                rewardedAd?.showAd()
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
                isRewardShowing = false
                rewardedAd = null
                onDismiss?.invoke()
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                retryOrFail()
                EventLogger.log(
                    AdStatusEvent(
                        TypeAds.REWARD,
                        StatusShowAds.FAIL,
                        TypeAdsSupplier.MAX,
                    ),
                )
                EventLogger.log(
                    VulcanAdLoadFailEvent(
                        adsSupplier = TypeAdsSupplier.MAX,
                        adsType = TypeAds.REWARD,
                        error = "onAdDisplayFailed = ${error?.message}",
                    ),
                )
            }
        })

        // local
        if (extraParameters != null) {
            rewardedAd?.setLocalExtraParameter(
                extraParameters.first.toString(),
                extraParameters.second,
            )
        }

        rewardedAd?.loadAd()
        rewardedAd?.setRevenueListener(::onRewardRevenue)
    }

    /**
     * Shows a loaded app-open ad if one is fresh and nothing else is showing. It returns true only
     * when showAd was called. The stored callbacks then receive the display result and the
     * dismissal.
     */
    fun showAppOpenAd(
        appOpenCallback: ((Boolean) -> Unit)?,
        appOpenDismissCallback: (() -> Unit)?,
        onDone: ((Boolean) -> Unit)?,
    ): Boolean {
        if (!context.isNetworkAvailable()) {
            onDone?.invoke(false)
            return false
        }
        EventLogger.log(
            AdStatusEvent(
                TypeAds.OPEN,
                StatusShowAds.START,
                TypeAdsSupplier.MAX,
            ),
        )

        var isShowed = false
        if (!isAppOpenShowing && isAppOpenAdAvailable()) {
            // The callbacks are kept in fields because the listener was attached earlier, in
            // loadAppOpenAd.
            this.appOpenDismissCallback = appOpenDismissCallback
            this.appOpenCallback = appOpenCallback
            "Open app ads: Will show ad.".logMessage()
            appOpenAd?.showAd()
            isShowed = true
        } else {
            "Open app ads: Can not show ad.".logMessage()
            // With no instance, onDone first gets false and is then handed to a new load, so the
            // same onDone can be called a second time with that load's result.
            if (appOpenAd == null) {
                EventLogger.log(
                    AdStatusEvent(
                        TypeAds.OPEN,
                        StatusShowAds.FAIL_BY_INIT,
                        TypeAdsSupplier.MAX,
                    ),
                )
                onDone?.invoke(false)
                loadAppOpenAd(onDone)
            } else {
                // Reached when an ad is showing, still loading or its load is older than 4 hours.
                // This branch starts no new load.
                EventLogger.log(
                    AdStatusEvent(
                        TypeAds.OPEN,
                        StatusShowAds.FAIL_BY_THRESHOLD_NOW,
                        TypeAdsSupplier.MAX,
                    ),
                )
            }
        }
        return isShowed
    }

    /**
     * An ad counts as available only when an instance is ready and its last load finished within 4
     * hours.
     */
    private fun isAppOpenAdAvailable(): Boolean {
        return appOpenAd?.isReady == true &&
            isAppOpenFresh(4)
    }

    /**
     * True while the ad is fresh, meaning the last successful app-open load was less than numHours
     * ago. With 4 hours the limit is 14,400,000 ms. A
     * lastAppOpenLoadTime of 0 always gives false.
     */
    private fun isAppOpenFresh(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - lastAppOpenLoadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Runs onSuccess straight away when consent is not requested or ads are already allowed.
     * Otherwise it refreshes the UMP consent info and shows the form if it is needed. A failed
     * refresh is retried retry more times before onFailure, so retry 2 means up to three requests.
     */
    fun requestConsentAndProceed(
        activity: Activity,
        requestAdsConsent: Boolean,
        requestConsentEnabled: Boolean,
        isDebugGeography: Boolean,
        hashTestDeviceId: String,
        retry: Int,
        onFailure: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        if (!requestAdsConsent || !requestConsentEnabled) {
            onSuccess()
            return
        }

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        if (consentInformation.canRequestAds()) {
            onSuccess()
            return
        }

        // Every request marks the user as not under the age of consent.
        val paramsBuilder = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)

        // Debug geography makes UMP treat the hashed test device as located in the EEA, so the
        // form flow can be tried outside it.
        if (isDebugGeography) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(hashTestDeviceId)
                .build()
            paramsBuilder.setConsentDebugSettings(debugSettings)
        }

        consentInformation.requestConsentInfoUpdate(
            activity,
            paramsBuilder.build(),
            {
                showConsentFormIfRequired(consentInformation, onSuccess, activity, onFailure)
            },
            { requestConsentError ->
                onConsentUpdateFailed(
                    retry,
                    this,
                    activity,
                    isDebugGeography,
                    hashTestDeviceId,
                    onFailure,
                    onSuccess,
                    requestConsentError,
                )
            },
        )
    }

    companion object {
        /**
         * Logs the name of the consent dialog state the SDK reports once initialization completes.
         */
        private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
            configuration.consentDialogState.name.logMessage("AppLovin SDK is initialized")
        }

        private fun showConsentFormIfRequired(
            consentInformation: ConsentInformation,
            onSuccess: () -> Unit,
            activity: Activity,
            onFailure: () -> Unit,
        ) {
            // Checked again after the info update, because the refreshed state may already allow
            // ads without a form.
            if (consentInformation.canRequestAds()) {
                onSuccess()
                return
            }

            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                onConsentFormResult(consentInformation, onSuccess, onFailure, formError)
            }
        }

        private fun onConsentFormResult(
            consentInformation: ConsentInformation,
            onSuccess: () -> Unit,
            onFailure: () -> Unit,
            formError: FormError?,
        ) {
            // A form closed without an error counts as success even when ads still cannot be
            // requested; onFailure only follows an error while ads are not allowed.
            if (consentInformation.canRequestAds() || formError == null) {
                onSuccess()
            } else {
                onFailure()
            }
        }

        private fun onConsentUpdateFailed(
            retry: Int,
            adsMaxManager: AdsMaxManager,
            activity: Activity,
            isDebugGeography: Boolean,
            hashTestDeviceId: String,
            onFailure: () -> Unit,
            onSuccess: () -> Unit,
            requestConsentError: FormError?,
        ) {
            // Each retry repeats the full request with both flags forced on and one retry fewer.
            if (retry > 0) {
                adsMaxManager.requestConsentAndProceed(
                    activity,
                    true,
                    true,
                    isDebugGeography,
                    hashTestDeviceId,
                    retry - 1,
                    onFailure,
                    onSuccess,
                )
            } else {
                onFailure()
            }
        }

        private fun onPrivacyFormResult(
            maxRetry: Int,
            adsMaxManager: AdsMaxManager,
            activity: Activity,
            onDone: (() -> Unit)?,
            formError: FormError?,
        ) {
            // Only an error with retries left shows the form again; every other outcome ends in
            // onDone.
            if (formError != null && maxRetry > 0) {
                adsMaxManager.showPrivacyOptionsForm(
                    activity,
                    maxRetry - 1,
                    onDone = onDone,
                )
            } else {
                onDone?.invoke()
            }
        }

        /**
         * These four handlers are passed as function references to setRevenueListener. Each
         * forwards the paid ad to EventLogger.logRevenue tagged with its ad type.
         */
        private fun onOpenAppRevenue(ad: MaxAd) {
            EventLogger.logRevenue(ad = ad, adsType = TypeAds.OPEN)
        }

        private fun onBannerRevenue(ad: MaxAd) {
            EventLogger.logRevenue(ad = ad, adsType = TypeAds.BANNER)
        }

        private fun onRewardRevenue(ad: MaxAd) {
            EventLogger.logRevenue(ad = ad, adsType = TypeAds.REWARD)
        }

        private fun onInterstitialRevenue(ad: MaxAd) {
            EventLogger.logRevenue(ad = ad, adsType = TypeAds.INTER)
        }
    }
}
