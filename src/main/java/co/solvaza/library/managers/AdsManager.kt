/*
 * Loads, caches and shows Google Mobile Ads interstitial, rewarded, rewarded-interstitial,
 * app-open and banner ads, gated by the showAds switch, user-messaging consent and network checks.
 * init or reInitAds runs initPrivate, which initializes MobileAds, sets initFlag in the shared
 * AdLoadState and starts the enabled full-screen loaders; those loaders return early until that
 * flag is set. Each loader records its progress in one slot of the AdLoadState held by adsState,
 * and that slot both stops overlapping loads and lets showInterstitialWhenLoaded wait for a
 * result. Failed loads retry with exponential backoff through taskExecutionRetryPolicy, using one
 * AtomicInteger counter per ad type, up to maxRetry attempts. Show methods use the cached ad
 * object, log status events through EventLogger, and start a fresh load cycle when a loader has
 * given up.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import co.solvaza.library.extension.isNetworkAvailable
import co.solvaza.library.extension.formatDate
import co.solvaza.library.extension.logCustomKey
import co.solvaza.library.extension.logMessage
import co.solvaza.library.extension.logException
import co.solvaza.library.extension.runOnMainThread
import co.solvaza.library.extension.shouldShowInterstitial
import co.solvaza.library.extension.castTo
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeLoadAds
import co.solvaza.library.objects.VulcanAdLoadFailEvent
import co.solvaza.library.security.NotificationReceiver

import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.Stack
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AdClickEvent
import unnamed.AdLoadState
import unnamed.AdRevenueEvent
import unnamed.AdShowStatusEvent
import unnamed.AdsController
import unnamed.AdsScope
import unnamed.AdvertisingIdProvider
import unnamed.BannerClickEvent
import unnamed.BannerExtraTrackingInfo
import unnamed.BannerImpressionEvent
import unnamed.BannerShowEventListener
import unnamed.EventLogger
import unnamed.InterstitialAdListener
import unnamed.RemoteConfigDefaults
import unnamed.RewardEarnedEvent

/**
 * The constructor values only seed the mutable fields below. maxRetry and baseDelayMillis drive
 * the backoff in taskExecutionRetryPolicy. countReturnLoadFail is the counter value above which a
 * loader reports failure at once. continueWhenCountIsMaxRetry decides whether retries go on after
 * maxRetry is reached.
 */
open class AdsManager(
    var context: Context,
    adsInterstitialAdThreshold: Map<String, Int>,
    isShowAds: Boolean,
    isTesting: Boolean,
    interstitialUnitId: String,
    bannerId: String?,
    rewardAdsId: String?,
    openAppAdsId: String?,
    isSingleInterAdMode: Boolean,
    nativeAdsId: String?,
    rewardedInterstitialId: String?,
    private var bannerIdHashMap: HashMap<String, String>,
    interstitialTriggerTime: Pair<Long, List<String>>?,
    private var maxRetry: Int,
    countReturnLoadFail: Int,
    private var baseDelayMillis: Int,
    continueWhenCountIsMaxRetry: Boolean,
    isShowToastWhenInit: Boolean,

    ) : AdsController {

    companion object

    ////// Conditional remote param //////

    var showAds: Boolean = isShowAds
    private var testMode: Boolean = isTesting
    /**
     * Replaces the per-event thresholds and resets every event's counter to 0. Only events listed
     * in this map take part in count-based gating in showInterstitialAd, because
     * interstitialShowCount gets keys nowhere else in this class.
     */
    fun setAdsInterstitialThreshold(map: Map<String, Int>) {
        adsInterstitialAdThreshold = map
        interstitialShowCount.clear()
        for (key in adsInterstitialAdThreshold.keys) {
            interstitialShowCount[key] = 0
        }
    }

    ////// Ad unit ids //////
    var interstitialUnitId: String = interstitialUnitId
    var bannerId: String? = bannerId
    var rewardAdsId: String? = rewardAdsId
    var openAppAdsId: String? = openAppAdsId
    private var singleInterAdMode: Boolean = isSingleInterAdMode
    private var nativeAdsId: String? = nativeAdsId
    var rewardedInterstitialId: String? = rewardedInterstitialId

    ////// local controller //////
    private var adsInterstitialAdThreshold: Map<String, Int> = adsInterstitialAdThreshold

    /**
     * Time-based trigger config, passed unchanged together with lastInterTime to the
     * shouldShowInterstitial extension, which decides the time-based show.
     */
    private var interTriggerTime: Pair<Long, List<String>>? = interstitialTriggerTime
    /**
     * Per-event position inside the current threshold cycle, always kept as newCount % threshold
     * so it stays below the threshold.
     */
    private var interstitialShowCount = mutableMapOf<String, Int>()
    /**
     * Timestamp handed to shouldShowInterstitial; this class reads it but does not update it.
     */
    var lastInterTime: Long = 0
    // Retry State
    private val _adsState = MutableLiveData(AdLoadState())
    /**
     * Exposes the mutable LiveData itself, so observers see the same AdLoadState object that the
     * loaders change in place.
     */
    val adsState: MutableLiveData<AdLoadState>
        get() = _adsState
    // Retry counters per feature
    private var interstitialRetryCount: AtomicInteger = AtomicInteger(1)
    /**
     * Each retry counter starts at 1, goes up once per backoff wait and returns to 1 on success or
     * after giving up. The show methods read a value of 1 together with LOAD_FAIL as "the loader
     * gave up", which allows a fresh cycle.
     */
    private var openAppRetryCount: AtomicInteger = AtomicInteger(1)
    private var rewardRetryCount: AtomicInteger = AtomicInteger(1)
    private var rewardedInterstitialRetryCount: AtomicInteger = AtomicInteger(1)
    private var bannerRetryCount: AtomicInteger = AtomicInteger(1)
    /**
     * When a loader starts with its counter above this value, it reports false and marks
     * LOAD_FAIL, but the request below still goes out.
     */
    private var countReturnLoadFail: Int = countReturnLoadFail
    /**
     * False: after maxRetry failures a loader stops, and a later show call may restart it. True:
     * the counter resets and backoff retries continue.
     */
    private var continueWhenMaxRetry: Boolean = continueWhenCountIsMaxRetry

    /**
     * Set by init and read by initPrivate to choose which full-screen loaders start; initPrivate
     * never starts rewarded-interstitial loading.
     */
    private var initInterstitial = true
    private var initOpenApp = true
    private var initRewards = true
    // Debug notifications
    internal var showToastWhenInit: Boolean = isShowToastWhenInit

    /**
     * Only read, through peek, when a banner is built without a container, to size it from the top
     * view group.
     */
    private val viewGroupStack: Stack<ViewGroup> = Stack()

    ////// Ads holder //////
    internal var bannerAdView: AdView? = null
    /**
     * When set, returns mediation extras bundles per ad type; these are added to the banner,
     * interstitial and rewarded requests, while app-open and rewarded-interstitial requests ignore
     * them.
     */
    private var adExtrasProvider: ((TypeAds) -> ArrayList<Pair<Class<out MediationExtrasReceiver>, Bundle>>?)? = null
    var coroutineScope: AdsScope?
        get() = null
        set(value) {}
    /**
     * The loaded interstitial. Its presence also changes threshold gating: a cycle only completes
     * and stores 0 while an ad is loaded.
     */
    var interstitialAd: InterstitialAd? = null
    internal var rewardedAd: RewardedAd? = null
    internal var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var appOpenAd: AppOpenAd? = null

    // Listener & load time holders
    var interstitialCallback: InterstitialAdListener? = null
    /**
     * Recreated on every initOpenAppAds call before the load, so it always belongs to the latest
     * request.
     */
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    /**
     * Set when an app-open ad loads; 0 until then, so isLoadedWithinHours stays false before the
     * first load.
     */
    private var appOpenLoadTime: Long = 0L
    /**
     * Stops a second app-open show while one is on screen; set when the ad shows and cleared only
     * when it is dismissed.
     */
    private var isOpenAppShowing = false

    /**
     * Decides whether to show the cached interstitial for eventType and returns true only when
     * show was called. The checks run in order: AdActivity, showAds, unit id, counter update, time
     * trigger, then ad presence. When an ad is shown, onAdsLoaded is not called here; the user
     * callback goes to AdCallbackWrapper instead.
     */
    fun showInterstitialAd(
        activity: Activity,
        eventType: String,
        showAdsNow: Boolean,
        callback: InterstitialAdListener?,
        impressionExtraTrackingInfo: Map<String, String>,
        onAdsLoaded: ((Boolean) -> Unit)?
    ): Boolean {
        try {
            // Refuses to show when the activity is itself the ads SDK's full-screen activity, so
            // an ad is never opened on top of an ad.
            if (activity is AdActivity) {
                onAdsLoaded?.invoke(false)
                return false
            }
        } catch (e: Throwable) {
            e.fillInStackTrace()
        }
        EventLogger.logEvent(AdShowStatusEvent(TypeAds.INTER, StatusShowAds.START))

        if (!showAds) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.INTER, StatusShowAds.FAIL_BY_IS_SHOW))
            onAdsLoaded?.invoke(false)
            return false
        }

        if (interstitialUnitId.isEmpty()) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.INTER, StatusShowAds.FAIL_BY_ID))
            onAdsLoaded?.invoke(false)
            return false
        }

        // Threshold & time-based gating
        var nowByCount = false
        // Events without a counter entry, or with a missing or non-positive threshold, skip count
        // gating and leave nowByCount false.
        val currentCount = interstitialShowCount[eventType]
        if (currentCount != null) {
            val threshold = adsInterstitialAdThreshold[eventType]?.takeIf { it > 0 }
            if (threshold != null) {
                val newCount = currentCount + 1
                // Trace with threshold 3 and stored 0: newCount 1 gives remainder 1, stored; then
                // 2, stored; then newCount 3 gives remainder 0. If an ad is loaded, 0 is stored
                // and newCount equals the threshold, so nowByCount is true. If no ad is loaded,
                // the else branch sets nowByCount without storing, so the count stays 2 and the
                // next call triggers again.
                val remainder = newCount % threshold
                // Still inside the threshold cycle: store the remainder and keep counting
                if (remainder in 1..<threshold || (remainder == 0 && interstitialAd != null)) {
                    interstitialShowCount[eventType] = remainder
                    val thresholdNow = adsInterstitialAdThreshold[eventType]
                    if (thresholdNow != null && newCount == thresholdNow) {
                        nowByCount = true
                    }
                } else {
                    // Reached when the remainder is 0 and no ad is loaded. With threshold 1, every
                    // call lands on remainder 0, so it either completes a cycle or comes here.
                    nowByCount = true
                }
            }
        }
        // The time trigger is checked even when the count already allows a show; any one of the
        // three triggers is enough below.
        val nowByTime = eventType.shouldShowInterstitial(interTriggerTime, lastInterTime)

        // Debug log threshold status
        if (showToastWhenInit) {
            showDebugNotification(context, "show Interstitial Ads")
        }
        "Interstitial Ads $eventType: ${interstitialShowCount[eventType]}/${adsInterstitialAdThreshold[eventType]}".logMessage()

        // The counter above has already moved even though nothing can be shown now.
        if (interstitialAd == null) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.INTER, StatusShowAds.FAIL_BY_INIT))
            // Lazily retry loading if it failed before
            if (!continueWhenMaxRetry && adsState.value?.interstitialLoad == TypeLoadAds.LOAD_FAIL && interstitialRetryCount.get() == 1) {
                // A count of 1 together with LOAD_FAIL means the loader gave up and reset. Moving
                // the slot to START and reloading starts a new cycle with a full set of retries.
                // The caller still gets false right away.
                adsState.value?.interstitialLoad = TypeLoadAds.START
                initInterstitialAds(onAdsLoaded)
            }
            onAdsLoaded?.invoke(false)
            return false
        }

        // An explicit showAdsNow bypasses both threshold and time gating. The wrapper is stored in
        // interstitialCallback so that the full-screen callback can pass events on to the caller's
        // listener.
        return if (nowByCount || showAdsNow || nowByTime) {
            // Show full screen with wrapper callback to proxy lifecycle to user callback
            interstitialCallback = AdCallbackWrapper(nowByTime, this, callback, eventType, impressionExtraTrackingInfo)
            interstitialAd?.show(activity)
            true
        } else {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.INTER, StatusShowAds.FAIL_BY_THRESHOLD_NOW))
            onAdsLoaded?.invoke(false)
            false
        }
    }

    /**
     * Shows the interstitial at once if it is cached. Otherwise it waits, through adsState, for
     * the loader to reach LOAD_SUCCESS or LOAD_FAIL, then shows it or reports false. LOADING and
     * LOAD_FAIL_RETRY updates are ignored, so the wait lasts through the backoff retries.
     */
    fun showInterstitialWhenLoaded(
        activity: Activity,
        eventType: String,
        showNow: Boolean,
        callback: InterstitialAdListener?,
        impressionExtraTrackingInfo: Map<String, String>,
        onAdsLoaded: ((Boolean) -> Unit)?
    ) {
        // Before initPrivate has run, no load can be in progress, so waiting would never end; fail
        // at once.
        if (adsState.value?.initFlag?.get() != true) {
            onAdsLoaded?.invoke(false)
            return
        }
        if (showToastWhenInit) {
            showDebugNotification(context, "show Interstitial Waiting")
        }
        // Restarts a given-up loader first, so the observer below has a load to wait for.
        if (interstitialAd == null && !continueWhenMaxRetry && adsState.value?.interstitialLoad == TypeLoadAds.LOAD_FAIL && interstitialRetryCount.get() == 1) {
            adsState.value?.interstitialLoad = TypeLoadAds.START
            initInterstitialAds(onAdsLoaded)
        }
        // Only an AppCompatActivity is used, because it is the LifecycleOwner the observer is
        // bound to; other activities get false.
        if (activity is AppCompatActivity) {
            if (interstitialAd != null) {
                this@AdsManager.showInterstitialAd(
                    activity,
                    eventType,
                    showNow,
                    callback,
                    impressionExtraTrackingInfo,
                    onAdsLoaded
                )
            } else {
                // Removes itself after the first final result, so one call produces at most one
                // show or one failure report.
                val loadObserver = object : Observer<AdLoadState> {
                    override fun onChanged(value: AdLoadState) {
                        if (value.interstitialLoad == TypeLoadAds.LOAD_SUCCESS) {
                            this@AdsManager.showInterstitialAd(
                                activity,
                                eventType,
                                showNow,
                                callback,
                                impressionExtraTrackingInfo,
                                onAdsLoaded
                            )
                            _adsState.removeObserver(this)
                        } else if (value.interstitialLoad == TypeLoadAds.LOAD_FAIL) {
                            onAdsLoaded?.invoke(false)
                            _adsState.removeObserver(this)
                        }
                    }
                }
                // Bound to the activity lifecycle: LiveData delivers only while the activity is
                // started and drops the observer when it is destroyed, so a wait can end without
                // any callback.
                _adsState.observe(activity, loadObserver)
            }
        } else {
            onAdsLoaded?.invoke(false)
        }
    }

    // Debug notification
    fun showDebugNotification(context: Context, content: String) {
        // Posts a silent debug notification with the given text; tapping it sends a broadcast to
        // NotificationReceiver.
        val notificationIntent =
            Intent(context, NotificationReceiver::class.java)

        // From Android S on, a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE
        // is added there. Older versions use a one-shot intent instead.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT

        val pendingIntent =
            PendingIntent.getBroadcast(context, 0, notificationIntent, flag)
        val builder =
            NotificationCompat.Builder(context, "notification")
                .setSmallIcon(
                    android.R.drawable.ic_dialog_alert
                )
                .setContentIntent(pendingIntent)
                .setContentTitle("Test Ads")
                .setContentText(content)
                .setAutoCancel(true)
                .setSilent(true)
        builder.setStyle(
            NotificationCompat.BigTextStyle(builder)
                .bigText(content)
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist from Android O. Creating the same channel id again has no
        // further effect, so calling this on every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "notification",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            channel.setSound(null, null)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }

        // A random id between 0 and 999 lets several debug notifications stay visible instead of
        // replacing each other.
        notificationManager.notify(Random().nextInt(1000), builder.build())
    }

    // Open app Ads
    fun showOpenAd(
        activity: Activity,
        onFinish: ((Boolean) -> Unit)?,
        onDismiss: (() -> Unit)?,
        onAdsLoaded: ((Boolean) -> Unit)?
    ): Boolean {
        // Shows the cached app-open ad when ads are on, none is already on screen and the ad is
        // fresh, then returns true. The callback clears the ad once it is used or fails, and
        // starts a reload, so the next call has a new ad. The same AdActivity guard as for
        // interstitials applies.
        try {
            if (activity is AdActivity) {
                onAdsLoaded?.invoke(false)
                return false
            }
        } catch (e: Throwable) {
            e.fillInStackTrace()
        }

        if (showToastWhenInit) {
            showDebugNotification(context, "show OpenAds")
        }
        EventLogger.logEvent(AdShowStatusEvent(TypeAds.OPEN, StatusShowAds.START))
        // isOpenAppAdReady also needs the ad to be under 4 hours old, so a stale ad is treated
        // like a missing one.
        if (showAds && !isOpenAppShowing && isOpenAppAdReady()) {
            "Open app ads: Will show ad.".logMessage()
            // Attached right before show, so the callbacks always capture this call's onFinish,
            // onDismiss and onAdsLoaded.
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    "Open app ads: onAdDismissedFullScreenContent.".logMessage()
                    // An app-open ad can be shown only once, so it is dropped and a new load
                    // starts before the caller's dismiss hook runs.
                    appOpenAd = null
                    isOpenAppShowing = false
                    initOpenAppAds(onAdsLoaded)
                    onDismiss?.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    EventLogger.logEvent(
                        AdShowStatusEvent(TypeAds.OPEN, StatusShowAds.FAIL)
                    )
                    "Open app ads: onAdFailedToShowFullScreenContent.".logMessage()
                    // A failed show also spends the ad: it is cleared and reloaded, and
                    // onAdsLoaded and onFinish both receive false.
                    appOpenAd = null
                    initOpenAppAds(onAdsLoaded)
                    onAdsLoaded?.invoke(false)
                    EventLogger.logEvent(
                        VulcanAdLoadFailEvent(
                            adsType = TypeAds.OPEN,
                            error = "onAdFailedToShowFullScreenContent ### ${adError.message}"
                        )
                    )
                    onFinish?.invoke(false)
                }

                override fun onAdShowedFullScreenContent() {
                    EventLogger.logEvent(
                        AdShowStatusEvent(TypeAds.OPEN, StatusShowAds.SUCCESS)
                    )
                    "Open app ads: onAdShowedFullScreenContent.".logMessage()
                    // onFinish(true) fires on display, before dismissal; the dismissal is reported
                    // separately through onDismiss.
                    isOpenAppShowing = true
                    onFinish?.invoke(true)
                }
            }
            appOpenAd?.show(activity)
            return true
        } else {
            // FAIL_BY_INIT when no fresh ad exists. Otherwise the cause was showAds being off or
            // another app-open ad on screen, both logged as FAIL_BY_THRESHOLD_NOW.
            val status = if (!isOpenAppAdReady()) {
                StatusShowAds.FAIL_BY_INIT
            } else {
                StatusShowAds.FAIL_BY_THRESHOLD_NOW
            }
            EventLogger.logEvent(
                AdShowStatusEvent(TypeAds.OPEN, status)
            )
            // Same give-up restart as for interstitials, keyed on the app-open slot and its
            // counter.
            if (!continueWhenMaxRetry && adsState.value?.appOpenLoad == TypeLoadAds.LOAD_FAIL && openAppRetryCount.get() == 1) {
                adsState.value?.appOpenLoad = TypeLoadAds.START
                initOpenAppAds(onAdsLoaded)
            }
            onAdsLoaded?.invoke(false)
            return false
        }
    }

    // Privacy info
    fun showPrivacyOptionsForm(activity: Activity, retries: Int, onFinish: (() -> Unit)?) {
        // The completion callback opens the form again while retries is above zero, passing one
        // less each time. With retries 2 the form is shown three times before onFinish runs,
        // whatever the outcome of each showing.
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity
        ) {
            if (retries > 0) {
                showPrivacyOptionsForm(activity, retries - 1, onFinish)
            } else {
                onFinish?.invoke()
            }
        }
    }

    // Waits with exponential backoff, then runs the retry
    private fun taskExecutionRetryPolicy(
        retryCount: AtomicInteger,
        retryCallback: (() -> Unit)?
    ) {
        // Runs on a fresh Main-thread scope, so the retried loader and its LiveData updates run on
        // the main thread. The wait is baseDelayMillis × 2^count, times 1000 ms. With
        // baseDelayMillis 2: count 1 waits 4000 ms, count 2 waits 8000 ms, count 3 waits 16000 ms.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            delay(
                (baseDelayMillis * 2.0.pow(retryCount.get().toDouble())).toLong() * 1000
            )
            // The counter goes up only after the wait, so the next failure logs and compares the
            // raised value against maxRetry.
            retryCount.incrementAndGet()
            retryCallback?.invoke()
        }
    }

    /**
     * Builds an anchored adaptive banner size from the container width, in dp, for the current
     * orientation.
     */
    private fun getAdSize(adContainer: ViewGroup): AdSize {
        // Determine the screen width to use for the ad width.
        val displayMetrics = Resources.getSystem().displayMetrics
        // Get adaptive ad size
        val density = displayMetrics.density
        var adWidthPixels = adContainer.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = displayMetrics.widthPixels.toFloat()
        }
        // Pixels to dp: a container 1080 px wide at density 2.75 gives 392 dp. An unmeasured
        // container falls back to the full screen width.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Public entry point: records which full-screen types to preload, then, if ads are on and
     * consent allows requests, runs initPrivate. onDone(false) is reported when ads are off or
     * consent is missing.
     */
    fun init(
        interstitial: Boolean = true,
        openApp: Boolean = true,
        rewards: Boolean = true,
        onDone: ((Boolean) -> Unit)? = null
    ) {
        initInterstitial = interstitial
        initOpenApp = openApp
        initRewards = rewards
        // Consent is checked here and again in each full-screen loader, because consent can change
        // after init.
        if (showAds && canRequestAds()) {
            "Interstitial Ads init".logMessage()

            // The config value is parsed as a JSON list of advertising ids. A match on the
            // all-lowercase or all-uppercase form of the device id turns on testMode; with a list,
            // initPrivate runs once the id is known.
            val debugDevice = RemoteConfigDefaults.testDeviceIdsConfig().second.castTo<String>()
            // Without a configured list, initialization starts at once, with no advertising-id
            // lookup.
            if (debugDevice.isNotEmpty()) {
                val type = object : TypeToken<List<String>>() {}.type
                val devices = Gson().fromJson<List<String>>(debugDevice, type)
                AdvertisingIdProvider.fetchAdvertisingIdAsync(context)
                    .subscribe(
                        { key ->
                            if (devices.contains(
                                    key.lowercase(Locale.ROOT)
                                ) || devices.contains(key.uppercase(Locale.ROOT))
                            ) {
                                testMode = true
                            }
                            initPrivate(onDone)
                        },
                        { }
                    )
            } else {
                initPrivate(onDone)
            }
        } else {
            onDone?.invoke(false)
        }
    }

    /**
     * Loads the rewarded-interstitial ad and caches it in rewardedInterstitialAd. Its progress is
     * tracked in the bannerLoad slot of AdLoadState, so that slot reflects this loader and not the
     * banner. The gates, retry counting and backoff work as in the other full-screen loaders, but
     * this loader does not check the network.
     */
    internal fun initAdsRewardedInterstitial(onFinish: ((Boolean) -> Unit)?) {
        if (rewardedInterstitialId.isNullOrEmpty()) {
            onFinish?.invoke(false)
            return
        }
        if (showAds && canRequestAds()) {
            if (rewardedInterstitialAd != null) {
                onFinish?.invoke(true)
                return
            }

            if (adsState.value?.initFlag?.get() != true) {
                onFinish?.invoke(false)
                return
            }

            // Another load is in flight; returns without calling onFinish, whose result then comes
            // only from the running load's callbacks.
            if (adsState.value?.bannerLoad == TypeLoadAds.LOADING) return

            adsState.value?.bannerLoad = TypeLoadAds.LOADING
            _adsState.postValue(adsState.value)
            // The load still goes ahead after this early failure report, so onFinish can be called
            // a second time with the real result.
            if (rewardedInterstitialRetryCount.get() > countReturnLoadFail) {
                onFinish?.invoke(false)
                adsState.value?.bannerLoad = TypeLoadAds.LOAD_FAIL
                _adsState.postValue(adsState.value)
            }

            // Test mode replaces the stored unit id itself, so it stays in effect for later loads
            // too.
            if (testMode) {
                rewardedInterstitialId = "ca-app-pub-3940256099942544/5354046379"
            }

            try {
                val adRequest = AdManagerAdRequest.Builder()
                // Uses a plain Ad Manager request, without the mediation extras from
                // adExtrasProvider.
                RewardedInterstitialAd.load(
                    context,
                    rewardedInterstitialId!!,
                    adRequest.build(),
                    object : RewardedInterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedInterstitialAd) {
                            super.onAdLoaded(ad)
                            // Success resets the counter, so a later failure starts backoff again
                            // from the shortest wait.
                            rewardedInterstitialRetryCount.set(1)
                            "On Rewarded Ads Loaded".logMessage()
                            rewardedInterstitialAd = ad
                            rewardedInterstitialAd?.setOnPaidEventListener {
                                EventLogger.logEvent(AdRevenueEvent(it))
                                EventLogger.logPaidEvent(it, typeAds = TypeAds.REWARD_INTERSTITIAL)
                            }
                            adsState.value?.bannerLoad = TypeLoadAds.LOAD_SUCCESS
                            _adsState.postValue(adsState.value)

                            onFinish?.invoke(true)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            this@AdsManager.rewardedInterstitialAd = null
                            "On RewardedInterstitialAd Failed to load".logMessage()
                            EventLogger.logEvent(
                                VulcanAdLoadFailEvent(
                                    adsType = TypeAds.REWARD_INTERSTITIAL,
                                    error = adError.message
                                )
                            )
                            // LOAD_FAIL_RETRY is published first, so observers can tell a retrying
                            // load from one that gave up.
                            adsState.value?.bannerLoad = TypeLoadAds.LOAD_FAIL_RETRY
                            _adsState.postValue(adsState.value)
                            // With maxRetry 3: failures at counts 1 and 2 schedule waits and
                            // retries; the failure at count 3 publishes LOAD_FAIL, reports false
                            // and resets to 1. It then stops, or, with continueWhenMaxRetry, keeps
                            // retrying from count 1.
                            if (rewardedInterstitialRetryCount.get() >= maxRetry) {
                                adsState.value?.bannerLoad = TypeLoadAds.LOAD_FAIL
                                _adsState.postValue(adsState.value)

                                onFinish?.invoke(false)
                                rewardedInterstitialRetryCount.set(1)
                                if (!continueWhenMaxRetry) {
                                    if (showToastWhenInit) {
                                        showDebugNotification(context, "Init RewardedInterstitialAd Done by Fail")
                                    }
                                    return
                                }
                            }
                            // The retry calls this method again, so it passes through every gate
                            // once more, including the LOADING check; the slot is in
                            // LOAD_FAIL_RETRY at that point, so the check lets it through.
                            taskExecutionRetryPolicy(rewardedInterstitialRetryCount) {
                                initAdsRewardedInterstitial(onFinish)
                            }
                        }
                    }
                )
            } catch (t: Throwable) {
                t.fillInStackTrace()
            }
        } else {
            onFinish?.invoke(false)
        }
    }

    /**
     * Loads the rewarded ad with the same gate sequence, backoff and reset rules as
     * initInterstitialAds. Its progress is tracked in the nativeLoad slot of AdLoadState.
     */
    internal fun initAdsRewards(onFinish: ((Boolean) -> Unit)? = null) {
        if (!context.isNetworkAvailable()) {
            onFinish?.invoke(false)
            return
        }
        if (!showAds || !canRequestAds()) {
            onFinish?.invoke(false)
            return
        }
        if (rewardAdsId.isNullOrEmpty()) {
            onFinish?.invoke(false)
            return
        }
        if (rewardedAd != null) {
            onFinish?.invoke(true)
            return
        }
        if (adsState.value?.initFlag?.get() != true) {
            onFinish?.invoke(false)
            return
        }
        // As with rewarded-interstitial, test mode replaces the stored unit id and not only this
        // request's id.
        if (testMode) {
            rewardAdsId = "ca-app-pub-3940256099942544/5224354917"
        }
        // Returns without calling onFinish when a load is already running.
        if (adsState.value?.nativeLoad == TypeLoadAds.LOADING) return
        adsState.value?.nativeLoad = TypeLoadAds.LOADING
        _adsState.postValue(adsState.value)
        if (rewardRetryCount.get() > countReturnLoadFail) {
            onFinish?.invoke(false)
            adsState.value?.nativeLoad = TypeLoadAds.LOAD_FAIL
            _adsState.postValue(adsState.value)
        }

        if (showToastWhenInit) {
            showDebugNotification(context, "Init RewardAds retry=${rewardRetryCount.get()}")
        }

        try {
            val builder = AdRequest.Builder()
            // Each pair is a mediation adapter class and its extras bundle, added to the request
            // before it is built.
            adExtrasProvider?.invoke(TypeAds.REWARD)?.forEach {
                builder.addNetworkExtrasBundle(it.first, it.second)
            }
            RewardedAd.load(
                context,
                rewardAdsId!!,
                builder.build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        super.onAdLoaded(ad)
                        rewardRetryCount.set(1)
                        "On Rewarded Ads Loaded".logMessage()
                        if (showToastWhenInit) {
                            showDebugNotification(context, "Init RewardAds Success retry=${rewardRetryCount.get()}")
                        }

                        rewardedAd = ad
                        rewardedAd?.setOnPaidEventListener {
                            EventLogger.logEvent(AdRevenueEvent(it))
                            EventLogger.logPaidEvent(it, typeAds = TypeAds.REWARD)
                        }
                        adsState.value?.nativeLoad = TypeLoadAds.LOAD_SUCCESS
                        _adsState.postValue(adsState.value)
                        onFinish?.invoke(true)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        this@AdsManager.rewardedAd = null
                        "On Rewarded Ads Failed to load".logMessage()
                        if (showToastWhenInit) {
                            showDebugNotification(context, "Init RewardAds Fail retry=${rewardRetryCount.get()} - ${(2.0.pow(rewardRetryCount.get().toDouble()).toFloat() * baseDelayMillis).toLong()}s")
                        }
                        EventLogger.logEvent(
                            VulcanAdLoadFailEvent(
                                adsType = TypeAds.REWARD,
                                error = adError.message
                            )
                        )
                        adsState.value?.nativeLoad = TypeLoadAds.LOAD_FAIL_RETRY
                        _adsState.postValue(adsState.value)
                        // After maxRetry failures the counter resets to 1. That value, together
                        // with LOAD_FAIL, lets showRewardedAds start a new cycle later.
                        if (rewardRetryCount.get() >= maxRetry) {
                            adsState.value?.nativeLoad = TypeLoadAds.LOAD_FAIL
                            _adsState.postValue(adsState.value)

                            onFinish?.invoke(false)
                            rewardRetryCount.set(1)
                            if (!continueWhenMaxRetry) {
                                if (showToastWhenInit) {
                                    showDebugNotification(context, "Init RewardAds Done by Fail")
                                }
                                return
                            }
                        }

                        taskExecutionRetryPolicy(rewardRetryCount) {
                            initAdsRewards(onFinish)
                        }
                    }
                }
            )
        } catch (t: Throwable) {
            t.fillInStackTrace()
        }
    }

    /**
     * Read at each use rather than cached, so a consent change made through requestConsent or the
     * privacy form applies to the next load.
     */
    override fun canRequestAds(): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        return consentInformation.canRequestAds()
    }

    /**
     * Gets or creates the AdView, starts one banner request and attaches listeners that report,
     * retry and hand the loaded view on. With a container, an existing first child is reused as
     * the AdView; otherwise a new one is sized, given its unit id and added. Without a container,
     * the view stays detached and is kept in bannerAdView once it loads. Progress is tracked in
     * the splashLoad slot, which is shared by all banners.
     */
    private fun initBannerAds(
        pageName: String,
        adsId: String,
        adContainer: ViewGroup?,
        onFinish: ((Boolean) -> Unit)?,
        bannerShowEventListener: BannerShowEventListener?,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo,
        retryRequest: Boolean,
        maxCountRetry: Int,
        onRetry: ((Int) -> Unit)?,
    ) {
        val adView: AdView? = if (adContainer != null) {
            // If the first child is not an AdView, the cast fails and adView becomes null. The
            // request flow below still runs but loads nothing, and no listener is attached.
            if (adContainer.childCount > 0) {
                try {
                    adContainer[0] as AdView
                } catch (e: Exception) {
                    logException(e)
                    null
                }
            } else {
                // A new view gets its size and unit id before being added, because the SDK needs
                // both before the first loadAd.
                AdView(context).apply {
                    adSize = getAdSize(adContainer)
                    if (testMode) {
                        adUnitId = "ca-app-pub-3940256099942544/6300978111"
                    } else {
                        adUnitId = adsId
                    }
                    adContainer.addView(this)
                }
            }
        } else {
            // With no container, the size comes from the top of viewGroupStack when one is there.
            // Without one, no size is set on the view.
            AdView(context).apply {
                val topContainer: ViewGroup? = if (viewGroupStack.isNotEmpty()) {
                    viewGroupStack.peek()
                } else null

                if (topContainer != null) {
                    adSize = getAdSize(topContainer)
                }
                if (testMode) {
                    adUnitId = "ca-app-pub-3940256099942544/6300978111"
                } else {
                    adUnitId = adsId
                }
            }
        }

        // The splashLoad slot is shared, so while any banner is LOADING a second banner call
        // returns here, after its AdView may already have been created and added to its container.
        if (adsState.value?.splashLoad == TypeLoadAds.LOADING) return
        adsState.value?.splashLoad = TypeLoadAds.LOADING
        _adsState.postValue(adsState.value)
        val builder = AdRequest.Builder()
        adExtrasProvider?.invoke(
            TypeAds.BANNER
        )?.forEach {
            builder.addNetworkExtrasBundle(it.first, it.second)
        }
        val adRequest = builder.build()
        try {
            // The detached-view case posts the load to the main thread through runOnMainThread;
            // the container case loads directly on the calling thread.
            if (adContainer != null && adView != null) {
                adView.loadAd(adRequest)
            } else {
                runOnMainThread {
                    adView?.loadAd(adRequest)
                }
            }
        } catch (t: Throwable) {
            t.fillInStackTrace()
        }

        bannerShowEventListener?.onLoadStarted()
        adView?.adListener = object : AdListener() {
            override fun onAdClicked() {
                EventLogger.logEvent(AdClickEvent("banner"))
                coroutineScope
                super.onAdClicked()
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                // A failure marks the shared slot LOAD_FAIL. The timed retry below calls loadAd
                // directly, so the slot does not return to LOADING during retries.
                adsState.value?.splashLoad = TypeLoadAds.LOAD_FAIL
                _adsState.postValue(adsState.value)
                // The failed view is removed so the container does not keep an empty banner; the
                // retry adds it back if it is still detached.
                if (adContainer != null) {
                    if (adContainer.childCount > 0) {
                        adContainer.removeViewAt(0)
                    }
                    onFinish?.invoke(false)
                    bannerShowEventListener?.onAdLoaded(false)
                }
                EventLogger.logEvent(
                    VulcanAdLoadFailEvent(
                        adsType = TypeAds.BANNER,
                        error = p0.message
                    )
                )
                if (showToastWhenInit) {
                    showDebugNotification(context, "Ads BANNER, status: ${p0.message}, time: ${Date().formatDate("hh-mm-ss")}")
                }
                // getAndIncrement compares the count before it goes up. With maxCountRetry 2: the
                // first failure sees 1 and retries, the second sees 2 and retries, the third sees
                // 3, stops, and the counter resets to 1. onRetry receives the attempt number that
                // was compared.
                if (retryRequest && bannerRetryCount.getAndIncrement() <= maxCountRetry) {
                    try {
                        onRetry?.apply {
                            if (showToastWhenInit) {
                                showDebugNotification(context, "Ads BANNER, status: Retrying ${bannerRetryCount.get() - 1}, time: ${Date().formatDate("hh-mm-ss")}")
                            }
                            onRetry.invoke(bannerRetryCount.get() - 1)
                        }
                        // The retry uses a fixed one-second delay on the main looper, with no
                        // exponential backoff, and reuses the same request.
                        val retryHandler = Handler(Looper.getMainLooper())
                        retryHandler.postDelayed({
                            // The view is added back only if it has no parent, so a view put
                            // somewhere else in the meantime is left there.
                            if (adContainer != null && adView != null && adView.parent == null) {
                                adContainer.addView(adView)
                            }
                            adView?.loadAd(adRequest)
                        }, 1000)
                    } catch (t: Throwable) {
                        t.fillInStackTrace()
                    }
                } else if (retryRequest) {
                    bannerRetryCount.set(1)
                }
            }

            override fun onAdImpression() {
                EventLogger.logEvent(
                    AdShowStatusEvent(TypeAds.BANNER, StatusShowAds.SUCCESS)
                )

                EventLogger.logEvent(
                    BannerImpressionEvent(pageName, bannerExtraTrackingInfo.impressionExtraTrackingInfo)
                )
                bannerShowEventListener?.onAdImpression()
            }

            override fun onAdLoaded() {
                bannerRetryCount.set(1)
                adsState.value?.splashLoad = TypeLoadAds.LOAD_SUCCESS
                _adsState.postValue(adsState.value)
                // A banner loaded into a container with a listener is reported to that listener.
                // Otherwise the view is stored in bannerAdView, including a detached view that can
                // be attached later.
                if (adContainer != null && bannerShowEventListener != null) {
                    bannerShowEventListener.onAdLoaded(true)
                } else {
                    if (adView != null) {
                        bannerAdView = adView
                    }
                }
                onFinish?.invoke(true)
                if (showToastWhenInit) {
                    showDebugNotification(context, "Ads BANNER, status: Success, time: ${Date().formatDate("hh-mm-ss")}")
                }
            }

            override fun onAdOpened() {
                EventLogger.logEvent(
                    BannerClickEvent(pageName, bannerExtraTrackingInfo.clickExtraTrackingInfo)
                )
                bannerShowEventListener?.onAdOpened()
            }
        }

        // Revenue from each banner is logged per paid event through EventLogger.
        adView?.setOnPaidEventListener {
            EventLogger.logPaidEvent(it, typeAds = TypeAds.BANNER)
        }
    }

    /**
     * Loads the interstitial and caches it in interstitialAd. Gates in order: network, showAds and
     * consent, unit id, already loaded (true), initFlag, in-flight load. A failure retries with
     * exponential backoff until maxRetry is reached.
     */
    internal fun initInterstitialAds(onFinish: ((Boolean) -> Unit)? = null) {
        if (!context.isNetworkAvailable()) {
            onFinish?.invoke(false)
            return
        }
        if (!showAds || !canRequestAds()) {
            onFinish?.invoke(false)
            return
        }
        if (interstitialUnitId.isEmpty()) {
            onFinish?.invoke(false)
            return
        }
        if (interstitialAd != null) {
            onFinish?.invoke(true)
            return
        }
        if (adsState.value?.initFlag?.get() != true) {
            onFinish?.invoke(false)
            return
        }
        // A load is in flight: returns without calling onFinish.
        if (adsState.value?.interstitialLoad == TypeLoadAds.LOADING) return
        adsState.value?.interstitialLoad = TypeLoadAds.LOADING
        _adsState.postValue(adsState.value)
        // The load still goes out after this early false, so onFinish can get a later true or
        // false from the callbacks.
        if (interstitialRetryCount.get() > countReturnLoadFail) {
            onFinish?.invoke(false)
            adsState.value?.interstitialLoad = TypeLoadAds.LOAD_FAIL
            _adsState.postValue(adsState.value)
        }

        if (showToastWhenInit) {
            showDebugNotification(context, "Init InterstitialAds retry=${interstitialRetryCount.get()}")
        }
        "Init interstitial ads, retry=${interstitialRetryCount.get()}".logMessage()
        try {
            val builder = AdRequest.Builder()
            adExtrasProvider?.invoke(
                TypeAds.INTER
            )?.forEach { pair ->
                builder.addNetworkExtrasBundle(pair.first, pair.second)
            }
            // Unlike the rewarded and app-open loaders, test mode picks the test unit id for this
            // request only and leaves interstitialUnitId unchanged.
            InterstitialAd.load(
                context,
                if (testMode) {
                    "ca-app-pub-3940256099942544/1033173712"
                } else {
                    interstitialUnitId
                },
                builder.build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        if (showToastWhenInit) {
                            showDebugNotification(context, "Init InterstitialAds Success retry=${interstitialRetryCount.get()}")
                        }
                        "On InterstitialAds Loaded".logMessage()
                        interstitialRetryCount.set(1)
                        this@AdsManager.interstitialAd = interstitialAd
                        this@AdsManager.interstitialAd?.setOnPaidEventListener {
                            EventLogger.logPaidEvent(it, typeAds = TypeAds.INTER)
                        }
                        // The ad's full-screen callback is set at load time with this load's
                        // onFinish; a show through showInterstitialAd stores its own wrapper in
                        // interstitialCallback.
                        this@AdsManager.interstitialAd?.fullScreenContentCallback =
                            InterstitialAdCallback(this@AdsManager, onFinish)
                        adsState.value?.interstitialLoad = TypeLoadAds.LOAD_SUCCESS
                        _adsState.postValue(adsState.value)
                        onFinish?.invoke(true)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        EventLogger.logEvent(
                            VulcanAdLoadFailEvent(
                                adsType = TypeAds.INTER,
                                error = adError.message
                            )
                        )
                        if (showToastWhenInit) {
                            showDebugNotification(context, "Init InterstitialAds Fail retry=${interstitialRetryCount.get()} - ${(2.0.pow(interstitialRetryCount.get().toDouble()).toFloat() * baseDelayMillis).toLong()}s")
                        }
                        "On InterstitialAds Failed to load".logMessage()
                        // Records every field of the error, plus the unit id in use, as one custom
                        // key for crash reports.
                        logCustomKey(
                            "InterstitialAds_failed_to_load",
                            "mess = ${adError.message}" +
                                " -domain = ${adError.domain}" +
                                " - code = ${adError.code}" +
                                " - responseInfo = ${adError.responseInfo}" +
                                " - cause = ${adError.cause.toString()}" +
                                "- error = $adError" +
                                " - adsId = $interstitialUnitId"
                        )
                        this@AdsManager.interstitialAd = null
                        adsState.value?.interstitialLoad = TypeLoadAds.LOAD_FAIL_RETRY
                        _adsState.postValue(adsState.value)
                        // Reaching maxRetry resets the counter to 1. Together with LOAD_FAIL, that
                        // lets showInterstitialAd and showInterstitialWhenLoaded restart loading
                        // lazily.
                        if (interstitialRetryCount.get() >= maxRetry) {
                            adsState.value?.interstitialLoad = TypeLoadAds.LOAD_FAIL
                            _adsState.postValue(adsState.value)

                            onFinish?.invoke(false)
                            interstitialRetryCount.set(1)
                            if (!continueWhenMaxRetry) {
                                if (showToastWhenInit) {
                                    showDebugNotification(context, "Init InterstitialAds Done by Fail")
                                }
                                return
                            }
                        }
                        taskExecutionRetryPolicy(interstitialRetryCount) {
                            initInterstitialAds(onFinish)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Loads the app-open ad and records when it loaded, for the 4-hour freshness check. It uses
     * the same gates and backoff as the other full-screen loaders. Some state changes here use
     * setValue, which notifies observers at once but must run on the main thread; that holds for
     * the shown callers, initPrivate's Main coroutine and the backoff scope.
     */
    internal fun initOpenAppAds(onFinish: ((Boolean) -> Unit)? = null) {
        if (!context.isNetworkAvailable()) {
            onFinish?.invoke(false)
            return
        }
        if (!showAds || !canRequestAds()) {
            onFinish?.invoke(false)
            return
        }
        if (openAppAdsId.isNullOrEmpty()) {
            onFinish?.invoke(false)
            return
        }
        if (appOpenAd != null) {
            onFinish?.invoke(true)
            return
        }
        if (adsState.value?.initFlag?.get() != true) {
            onFinish?.invoke(false)
            return
        }
        if (adsState.value?.appOpenLoad == TypeLoadAds.LOADING) return
        adsState.value?.appOpenLoad = TypeLoadAds.LOADING
        _adsState.postValue(adsState.value)
        // The load still goes out after this early false, as in the other loaders.
        if (openAppRetryCount.get() > countReturnLoadFail) {
            onFinish?.invoke(false)
            adsState.value?.appOpenLoad = TypeLoadAds.LOAD_FAIL
            _adsState.setValue(adsState.value)
        }

        "Open app ads: initOpenAppAds".logMessage()
        if (showToastWhenInit) {
            showDebugNotification(context, "Init OpenAppAds retry=${openAppRetryCount.get()}")
        }
        if (testMode) {
            // Test mode replaces openAppAdsId itself, so later loads keep using the test unit.
            openAppAdsId = "ca-app-pub-3940256099942544/9257395921"
        }
        // The callback is built before the request, because AppOpenAd.load takes it as an
        // argument.
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    if (showToastWhenInit) {
                        showDebugNotification(context, "Init OpenAppAds Success retry=${openAppRetryCount.get()}")
                    }
                    "Open app ads: onAdLoaded".logMessage()
                    openAppRetryCount.set(1)
                    ad.setOnPaidEventListener {
                        EventLogger.logPaidEvent(it, typeAds = TypeAds.OPEN)
                    }
                    appOpenAd = ad
                    // Wall-clock load time, compared later in isLoadedWithinHours; a reload resets
                    // it and gives a fresh 4-hour window.
                    appOpenLoadTime = Date().time
                    adsState.value?.appOpenLoad = TypeLoadAds.LOAD_SUCCESS
                    _adsState.setValue(adsState.value)
                    onFinish?.invoke(true)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    appOpenAd = null
                    EventLogger.logEvent(
                        VulcanAdLoadFailEvent(
                            adsType = TypeAds.OPEN,
                            error = loadAdError.message
                        )
                    )
                    if (showToastWhenInit) {
                        showDebugNotification(context, "Init OpenAppAds Fail retry=${openAppRetryCount.get()} - ${(2.0.pow(openAppRetryCount.get().toDouble()).toFloat() * baseDelayMillis).toLong()}s")
                    }
                    adsState.value?.appOpenLoad = TypeLoadAds.LOAD_FAIL_RETRY
                    _adsState.postValue(adsState.value)
                    if (openAppRetryCount.get() >= maxRetry) {
                        adsState.value?.appOpenLoad = TypeLoadAds.LOAD_FAIL
                        _adsState.postValue(adsState.value)

                        onFinish?.invoke(false)
                        openAppRetryCount.set(1)
                        if (!continueWhenMaxRetry) {
                            if (showToastWhenInit) {
                                // This give-up message uses a Toast, where the other loaders post
                                // a debug notification.
                                Toast.makeText(context, "Init OpenAppAds Done by Fail", Toast.LENGTH_SHORT).show()
                            }
                            return
                        }
                    }
                    taskExecutionRetryPolicy(openAppRetryCount) {
                        initOpenAppAds(onFinish)
                    }
                    "Open app ads: loadAdError = ${loadAdError.responseInfo}".logMessage()
                }
            }
        // App-open requests use the plain buildAdRequest, without the mediation extras.
        val request = buildAdRequest()
        openAppAdsId?.let { adsId ->
            AppOpenAd.load(context, adsId, request, loadCallback)
        }
    }

    /**
     * Resets the shared load state, initializes the Mobile Ads SDK, then from a Main coroutine
     * sets initFlag and starts the loaders chosen in init. onFinish(true) fires right after those
     * loads start, not when they finish. With showAds off, every cached full-screen ad is dropped
     * instead.
     */
    private fun initPrivate(
        onFinish: ((Boolean) -> Unit)?
    ) {
        // A fresh AdLoadState clears every slot and initFlag, so loads from a previous
        // initialization do not block new ones through the LOADING checks.
        _adsState.postValue(AdLoadState())
        if (!context.isNetworkAvailable()) {
            onFinish?.invoke(false)
            return
        }
        if (showAds) {
            try {
                MobileAds.initialize(context)
                if (showToastWhenInit) {
                    showDebugNotification(context, "First INIT")
                }
            } catch (e: Exception) {
                val exception = RuntimeException(e.message)
                logException(exception)
            }
            // initFlag must be set before the loaders run, because each of them returns false
            // while it is unset.
            CoroutineScope(Dispatchers.Main).launch {
                adsState.value?.initFlag?.set(true)
                if (initInterstitial) {
                    initInterstitialAds()
                }
                if (initRewards) {
                    initAdsRewards()
                }
                if (initOpenApp) {
                    initOpenAppAds()
                }
                onFinish?.invoke(true)
            }
        } else {
            // Clearing the cached ads makes every show method report FAIL_BY_INIT until ads are
            // turned on and initialized again.
            interstitialAd = null
            rewardedAd = null
            rewardedInterstitialAd = null
            appOpenAd = null
            onFinish?.invoke(false)
        }
    }

    /**
     * True when the consent SDK says a privacy-options entry point must be offered, which is when
     * showPrivacyOptionsForm applies.
     */
    open fun isPrivacyOptionsRequired(): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Banner Ads
     * */
    fun loadBannerAds(
        pageName: String,
        adContainer: ViewGroup,
        bannerShowEventListener: BannerShowEventListener?,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo,
        onFinish: ((Boolean) -> Unit)?,
        bannerId: String?, // key into bannerIdHashMap for the unit id to use
        bannerBundle: Bundle?,
        retryRequest: Boolean,
        maxCountRetry: Int,
        onRetry: ((Int) -> Unit)?,
    ) {
        // Public banner entry point: checks the network and the AdActivity guard, resolves the
        // unit id, then hands off to initBannerAds. With showAds off, it removes an existing
        // banner from the container.
        if (!context.isNetworkAvailable()) {
            onFinish?.invoke(false)
            return
        }
        try {
            if (adContainer.context is AdActivity) {
                onFinish?.invoke(false)
                return
            }
        } catch (e: Throwable) {
            e.fillInStackTrace()
        }
        EventLogger.logEvent(
            AdShowStatusEvent(TypeAds.BANNER, StatusShowAds.START)
        )
        var singleBannerId: String? = this.bannerId
        // A key is used only when a map is configured. A key missing from the map gives an empty
        // id and fails below; it does not fall back to the default bannerId.
        if (bannerId != null && bannerIdHashMap.isNotEmpty()) {
            singleBannerId = bannerIdHashMap[bannerId.trim()] ?: ""
        }

        if (singleBannerId.isNullOrEmpty()) {
            onFinish?.invoke(false)
            return
        }

        if (showAds) {
            initBannerAds(pageName, singleBannerId, adContainer, onFinish, bannerShowEventListener, bannerExtraTrackingInfo, retryRequest, maxCountRetry, onRetry)
        } else {
            // With ads off, the first child is removed. onFinish(false) runs only when a view was
            // removed, so an empty container gets no callback.
            if (adContainer.childCount > 0) {
                adContainer.removeViewAt(0)
                onFinish?.invoke(false)
            }
        }
    }

    // Rewarded interstitial Ads
    fun showRewardedInterstitialAds(
        activity: Activity,
        onRewardEarned: (RewardItem, Boolean) -> Unit,
        onAdDismissedFullScreenContent: (() -> Unit)?,
        onAdsLoaded: ((Boolean) -> Unit)?
    ) {
        // Shows the cached rewarded-interstitial ad and reports each earned reward with true.
        // Unlike the other show methods, it has no AdActivity guard.
        EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.START))

        if (!showAds) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.FAIL_BY_IS_SHOW))
            onAdsLoaded?.invoke(false)
            return
        }

        if (rewardedInterstitialId.isNullOrEmpty()) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.FAIL_BY_ID))
            onAdsLoaded?.invoke(false)
            return
        }

        if (rewardedInterstitialAd == null) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.FAIL_BY_INIT))
            // The give-up restart reads the bannerLoad slot, because that slot is where
            // initAdsRewardedInterstitial records its progress.
            if (!continueWhenMaxRetry && adsState.value?.bannerLoad == TypeLoadAds.LOAD_FAIL && rewardedInterstitialRetryCount.get() == 1) {
                adsState.value?.bannerLoad = TypeLoadAds.START
                initAdsRewardedInterstitial(onAdsLoaded)
            }
            onAdsLoaded?.invoke(false)
            return
        }
        // The callback is attached for each show, so it holds this call's dismiss and loaded
        // hooks.
        val callback = RewardedInterstitialAdCallback(onAdDismissedFullScreenContent, onAdsLoaded, this)
        rewardedInterstitialAd?.fullScreenContentCallback = callback
        rewardedInterstitialAd?.show(activity) {
            "Rewarded: ${it.amount}".logMessage()
            onRewardEarned.invoke(it, true)
            EventLogger.logEvent(RewardEarnedEvent())
        }
    }

    // Rewarded Ads
    fun showRewardedAds(
        activity: Activity,
        onRewardEarned: (RewardItem, Boolean) -> Unit,
        onAdDismissedFullScreenContent: (() -> Unit)?,
        onAdsLoaded: ((Boolean) -> Unit)?
    ) {
        // Shows the cached rewarded ad, after the same AdActivity, showAds and unit id checks as
        // interstitials, and reports each earned reward with true.
        try {
            if (activity is AdActivity) {
                onAdsLoaded?.invoke(false)
                return
            }
        } catch (e: Throwable) {
            e.fillInStackTrace()
        }

        EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD, StatusShowAds.START))

        if (!showAds) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD, StatusShowAds.FAIL_BY_IS_SHOW))
            onAdsLoaded?.invoke(false)
            return
        }

        if (rewardAdsId.isNullOrEmpty()) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD, StatusShowAds.FAIL_BY_ID))
            onAdsLoaded?.invoke(false)
            return
        }

        if (rewardedAd == null) {
            EventLogger.logEvent(AdShowStatusEvent(TypeAds.REWARD, StatusShowAds.FAIL_BY_INIT))
            // Restarts a given-up rewarded loader, tracked in the nativeLoad slot. The restart has
            // no callback, so this call's onAdsLoaded gets only the false below.
            if (!continueWhenMaxRetry && adsState.value?.nativeLoad == TypeLoadAds.LOAD_FAIL && rewardRetryCount.get() == 1) {
                adsState.value?.nativeLoad = TypeLoadAds.START
                initAdsRewards()
            }
            onAdsLoaded?.invoke(false)
            return
        }
        if (showToastWhenInit) {
            showDebugNotification(context, "show rewarded Ads")
        }

        // Set before each show, so dismissal and failure reach this call's hooks.
        rewardedAd?.fullScreenContentCallback =
            RewardedAdCallback(onAdDismissedFullScreenContent, this, onAdsLoaded)
        rewardedAd?.show(activity) {
            "Rewarded: ${it.amount}".logMessage()
            onRewardEarned.invoke(it, true)
            EventLogger.logEvent(RewardEarnedEvent())
        }
    }

    /**
     * Runs the consent flow only when both isDebug and isSDKTest are set; in every other case
     * onSuccess is called at once. On a consent-info error, it calls itself with maxRetry minus
     * one until that reaches 0, then calls onFailure. The maxRetry parameter hides the class field
     * of the same name.
     */
    fun requestConsent(
        activity: Activity,
        isDebug: Boolean,
        isSDKTest: Boolean,
        isGDPR: Boolean,
        hashTestDeviceId: String,
        maxRetry: Int,
        onFailure: () -> Unit,
        onSuccess: () -> Unit
    ) {
        val retry = maxRetry
        // When consent already allows requests, there is no network round trip.
        if (isDebug && isSDKTest) {
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            if (consentInformation.canRequestAds()) {
                onSuccess.invoke()
                return
            }

            val paramsBuilder = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)

            // isGDPR sets the debug geography to the EEA for the given hashed test device, so the
            // consent form appears on that device.
            if (isGDPR) {
                val debugSettings = ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(
                        ConsentDebugSettings.DebugGeography
                            .DEBUG_GEOGRAPHY_EEA
                    )
                    .addTestDeviceHashedId(hashTestDeviceId)
                    .build()
                paramsBuilder.setConsentDebugSettings(debugSettings)
            }

            val params = paramsBuilder.build()
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    // canRequestAds() returns as true for non-GDPR country
                    if (consentInformation.canRequestAds()) {
                        onSuccess.invoke()
                        return@requestConsentInfoUpdate
                    }
                    // The form is shown only if the SDK reports it is required. Success counts if
                    // requests are now allowed or the form step returned no error.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity
                    ) { loadAndShowError ->
                        // Consent has been gathered.
                        if (consentInformation.canRequestAds() || loadAndShowError == null) {
                            onSuccess.invoke()
                        } else {
                            onFailure.invoke()
                        }
                    }
                },
                { requestConsentError ->
                    if (retry > 0) {
                        // The retry reuses every argument except the count. With maxRetry 2 there
                        // are up to three consent-info requests before onFailure.
                        requestConsent(
                            activity,
                            isDebug,
                            isSDKTest,
                            isGDPR,
                            hashTestDeviceId,
                            retry - 1,
                            onFailure,
                            onSuccess
                        )
                    } else {
                        onFailure.invoke()
                    }
                }
            )
        } else {
            onSuccess.invoke()
        }
    }

    /**
     * Whether the open app ad was loaded less than the given number of hours ago.
     * */
    fun isLoadedWithinHours(numHours: Long): Boolean {
        // Four hours is 14,400,000 ms. Before any load, appOpenLoadTime is 0, so the difference is
        // the full epoch time and the result is false.
        return Date().time - appOpenLoadTime < numHours * 3600000
    }

    /**
     * Default Ad Request
     * */
    fun buildAdRequest(): AdRequest {
        // No mediation extras; used by the app-open loader.
        return AdRequest.Builder().build()
    }

    /**
     * Reinitializes without a callback and without the consent and test-device steps that init
     * runs, reusing the flags from the last init call.
     */
    override fun reInitAds() {
        initPrivate(null)
    }

    /**
     * Whether an open app ad is loaded and still fresh (under 4 hours old).
     * */
    fun isOpenAppAdReady(): Boolean {
        // A stale ad still sits in appOpenAd, but showOpenAd treats it as not ready and logs
        // FAIL_BY_INIT.
        return appOpenAd != null && isLoadedWithinHours(4)
    }
}
