/*
 * Routes ad operations to one of two backend managers, an AdsManager or an AdsMaxManager, chosen
 * by the adsType field. setupManager must run first: it records adsType, builds the matching
 * manager when none exists or isRecreate is set, and then applies the interstitial thresholds.
 * Most later calls switch on adsType and forward their arguments to the selected manager. While
 * adsType is still null they report failure through the caller's callback, and most also log a
 * "Need init ads type" message and exception. Both manager fields can hold instances at once,
 * because selecting one type never clears the other.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import co.solvaza.library.extension.logException
import co.solvaza.library.extension.logMessage

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem

import unnamed.AdEventListener
import unnamed.AdLoadState
import unnamed.AdsController
import unnamed.BannerAdListener
import unnamed.BannerExtraTrackingInfo

open class MultiAdsManager(val context: Context) : AdsController {

    /**
     * Stays null until setupManager runs. Every when on it below treats null as uninitialized and
     * takes its else branch.
     */
    var adsType: AdsType? = null
    var adMobManager: AdsManager? = null
    /**
     * Each manager is kept after adsType changes, so switching back later reuses it unless
     * isRecreate is passed.
     */
    var adMaxManager: AdsMaxManager? = null

    enum class AdsType {
        ADMOB,
        ADMAX,
        ;
    }

    /**
     * Runs at most one callback: the one matching adsType, and only if that manager exists. When
     * adsType is null, neither callback runs and nothing is logged.
     */
    fun forActiveManager(
        onAdMob: ((AdsManager) -> Unit)?,
        onAdMax: ((AdsMaxManager) -> Unit)?,
    ) {
        when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.let {
                    onAdMob?.invoke(it)
                }
            }

            AdsType.ADMAX -> {
                adMaxManager?.let {
                    onAdMax?.invoke(it)
                }
            }

            else -> Unit
        }
    }

    /**
     * Returns null if the selected manager was never built. When adsType is unset, it logs and
     * returns a fresh MutableLiveData that no manager updates.
     */
    fun getAdsStateLiveData() = when (adsType) {
        AdsType.ADMOB -> adMobManager?.adsState

        AdsType.ADMAX -> adMaxManager?.adsState

        else -> {
            "Need init ads type".logMessage()
            logException(Exception("Need init ads type"))
            MutableLiveData<AdLoadState>()
        }
    }

    /**
     * Returns false when adsType is unset or when the selected manager has not been built.
     */
    override fun canRequestAds(): Boolean {
        return when (adsType) {
            AdsType.ADMOB -> adMobManager?.canRequestAds() ?: false

            AdsType.ADMAX -> adMaxManager?.canRequestAds() ?: false

            else -> {
                false
            }
        }
    }

    /**
     * For AdMob, coroutineScope is cleared before init and onDone is passed along. For MAX, the
     * tracking info is cleared and init runs without onDone, so onDone is never called on that
     * path. With no adsType, onDone receives false at once.
     */
    fun initAds(onDone: ((Boolean) -> Unit)? = null) {
        when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.apply {
                    coroutineScope = null
                    init(onDone = onDone)
                }
            }

            AdsType.ADMAX -> {
                adMaxManager?.apply {
                    setTrackingInfo(null)
                    init()
                }
            }

            else -> {
                onDone?.invoke(false)
            }
        }
    }

    /**
     * This is the interface entry point, the same as initAds with no completion callback.
     */
    override fun initAds() = initAds(null)

    /**
     * Calls init on each manager that exists, whatever adsType is, unlike the dispatching methods.
     */
    fun loadAds() {
        adMobManager?.init()
        adMaxManager?.init()
    }


    open fun isAdLoaded() = when (adsType) {
        AdsType.ADMOB -> adMobManager?.isPrivacyOptionsRequired() ?: false

        AdsType.ADMAX -> adMaxManager?.isPrivacyOptionsRequired() ?: false

        else -> false
    }

    /**
     * Sets the flag on the selected manager only; the other manager keeps its previous value.
     */
    fun setAdsEnabled(enable: Boolean) {
        when (adsType) {
            AdsType.ADMOB -> adMobManager?.showAds = enable

            AdsType.ADMAX -> adMaxManager?.isShowAds = enable

            else -> Unit
        }
    }

    /**
     * AdMob receives every argument except maxExtras. MAX receives only the first seven arguments
     * plus maxExtras, so extras, reloadOnResume, maxRetry and onHeight have no effect there.
     */
    fun setupBannerAds(
        pageName: String,
        adContainer: ViewGroup,
        bannerAdListener: BannerAdListener? = null,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo = BannerExtraTrackingInfo(),
        onShowing: ((Boolean) -> Unit)? = null,
        placementId: String? = null,
        extras: Bundle? = null,
        reloadOnResume: Boolean = true,
        maxRetry: Int = 2,
        onHeight: ((Int) -> Unit)? = null,
        maxExtras: Pair<Any?, Any?>? = null,
    ) {
        when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.loadBannerAds(
                    pageName,
                    adContainer,
                    bannerAdListener,
                    bannerExtraTrackingInfo,
                    onShowing,
                    placementId,
                    extras,
                    reloadOnResume,
                    maxRetry,
                    onHeight
                )
            }

            AdsType.ADMAX -> {
                adMaxManager?.showBannerAd(
                    pageName,
                    adContainer,
                    bannerAdListener,
                    bannerExtraTrackingInfo,
                    onShowing,
                    placementId,
                    maxExtras
                )
            }

            else -> {
                onShowing?.invoke(false)
                "Need init ads type".logMessage()
                logException(Exception("Need init ads type"))
            }
        }
    }

    /**
     * adsType is stored before the manager check, so it changes even when an existing manager is
     * kept. When a manager is kept, every argument except adsType and the thresholds is ignored.
     * The MAX manager never receives rewardedInterstitialAdId, countReturnLoadFail,
     * loadRetryDelayMillis, isRetryAttemptsUnlimit or setToastOnAdsReady.
     */
    fun setupManager(
        adsType: AdsType,
        adsInterstitialAdThreshold: Map<String, Int> = mutableMapOf(),
        showAds: Boolean,
        isTesting: Boolean,
        interstitialUnitId: String,
        bannerId: String,
        rewardAdsId: String? = null,
        appOpenId: String? = null,
        rewardedInterstitialAdId: String? = null,
        singleListensInterEvent: Boolean = true,
        nativeId: String? = null,
        isRecreate: Boolean,
        extraBannerIdMap: HashMap<String, String>? = hashMapOf(),
        triggerTimeInWaterfall: Pair<Long, List<String>>? = null,
        maxRetryAttempt: Int = 6,
        countReturnLoadFail: Int = 2,
        loadRetryDelayMillis: Int = 1_000,
        isRetryAttemptsUnlimit: Boolean = true,
        setToastOnAdsReady: Boolean = false,
        manualInit: Boolean = false
    ) {
        this.adsType = adsType
        when (adsType) {
            AdsType.ADMOB -> {
                // Builds a new manager only when none exists or isRecreate is true. With
                // manualInit set, init is left to a later initAds or loadAds call.
                if (adMobManager == null || isRecreate) {
                    adMobManager = AdsManager(
                        context,
                        adsInterstitialAdThreshold,
                        isShowAds = showAds,
                        isTesting = isTesting,
                        interstitialUnitId = interstitialUnitId,
                        bannerId = bannerId,
                        rewardAdsId = rewardAdsId,
                        openAppAdsId = appOpenId,
                        rewardedInterstitialId = rewardedInterstitialAdId,
                        isSingleInterAdMode = singleListensInterEvent,
                        nativeAdsId = nativeId,
                        bannerIdHashMap = extraBannerIdMap ?: hashMapOf(),
                        interstitialTriggerTime = triggerTimeInWaterfall,
                        maxRetry = maxRetryAttempt,
                        countReturnLoadFail = countReturnLoadFail,
                        baseDelayMillis = loadRetryDelayMillis,
                        continueWhenCountIsMaxRetry = isRetryAttemptsUnlimit,
                        isShowToastWhenInit = setToastOnAdsReady
                    )
                    if (!manualInit) adMobManager?.init()
                }
            }

            AdsType.ADMAX -> {
                if (adMaxManager == null || isRecreate) {
                    adMaxManager = AdsMaxManager(
                        context,
                        adsInterstitialAdThreshold,
                        isShowAds = showAds,
                        isTesting = isTesting,
                        interstitialUnitId = interstitialUnitId,
                        bannerId = bannerId,
                        rewardAdsId = rewardAdsId,
                        openAppAdsId = appOpenId,
                        isSingleInterAdMode = singleListensInterEvent,
                        nativeAdsId = nativeId,
                        bannerIdHashMap = extraBannerIdMap ?: hashMapOf(),
                        interstitialTriggerTime = triggerTimeInWaterfall,
                        maxRetry = maxRetryAttempt
                    )
                    if (!manualInit) adMaxManager?.init()
                }
            }
        }
        // Runs on every call, even when the existing manager was kept, so thresholds can be
        // updated without recreating the manager.
        setInterstitialThresholds(adsInterstitialAdThreshold)
    }

    /**
     * Always goes to the AdMob manager's rewarded interstitial, whatever adsType is. If there is
     * no AdMob manager, nothing happens and no callback fires.
     */
    fun showRewardedAd(
        activity: Activity,
        onRewardEarned: ((RewardItem, Boolean) -> Unit),
        onDismissed: (() -> Unit)?,
        onLoaded: ((Boolean) -> Unit)?
    ) {
        adMobManager?.showRewardedInterstitialAds(activity, onRewardEarned, onDismissed, onLoaded)
    }

    /**
     * Takes a separate reward callback for each backend because their reward types differ; only
     * the callback for the selected backend is passed on. adUnitExtras reaches MAX only.
     */
    fun showAdsRewards(
        activity: Activity,
        onRewardEarnedForAdmob: ((RewardItem, Boolean) -> Unit),
        onRewardEarnedForMax: ((MaxReward?, Boolean) -> Unit),
        onDismissed: (() -> Unit)? = null,
        onLoaded: ((Boolean) -> Unit)? = null,
        adUnitExtras: Pair<Any?, Any?>? = null,
    ) {
        when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.showRewardedAds(
                    activity,
                    onRewardEarned = onRewardEarnedForAdmob,
                    onAdDismissedFullScreenContent = onDismissed,
                    onAdsLoaded = onLoaded,
                )
            }

            AdsType.ADMAX -> {
                adMaxManager?.showRewardedAd(
                    activity,
                    onRewardEarned = onRewardEarnedForMax,
                    onDismiss = onDismissed,
                    onDone = onLoaded,
                    extraParameters = adUnitExtras
                )
            }

            else -> {
                onLoaded?.invoke(false)
                "Need init ads type".logMessage()
                logException(Exception("Need init ads type"))
            }
        }
    }


    /**
     * Passes the same consent arguments to whichever backend is selected. With adsType unset, it
     * calls onFailure and logs nothing.
     */
    fun requestConsentInfo(
        activity: Activity,
        isDebugMode: Boolean,
        isTagForUnderAgeOfConsent: Boolean,
        isOverEuropean: Boolean,
        hashTestDeviceId: String,
        consentGeography: Int,
        onFailure: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.requestConsent(
                    activity,
                    isDebugMode,
                    isTagForUnderAgeOfConsent,
                    isOverEuropean,
                    hashTestDeviceId,
                    consentGeography,
                    onFailure,
                    onSuccess
                )
            }

            AdsType.ADMAX -> {
                adMaxManager?.requestConsentAndProceed(
                    activity,
                    isDebugMode,
                    isTagForUnderAgeOfConsent,
                    isOverEuropean,
                    hashTestDeviceId,
                    consentGeography,
                    onFailure,
                    onSuccess
                )
            }

            else -> onFailure.invoke()
        }
    }

    /**
     * Returns the selected manager's result, or false when adsType is unset or the manager is
     * missing. On AdMob with waitToAppear, the request goes to showInterstitialWhenLoaded and the
     * method returns false at once, so any outcome must come from isFinish or listener. MAX
     * ignores waitToAppear, and only MAX receives adUnitExtras.
     */
    fun showInterstitialAd(
        activity: Activity,
        eventType: String,
        force: Boolean = false,
        listener: AdEventListener? = null,
        impressionExtraTrackingInfo: Map<String, String> = emptyMap(),
        rewardedAdDeactivateState: Boolean = false,
        waitToAppear: Boolean = false,
        isFinish: ((Boolean) -> Unit)? = null,
        adUnitExtras: Pair<Any?, Any?>? = null,
    ): Boolean {
        var result = false
        when (adsType) {
            AdsType.ADMOB -> {
                result = if (!waitToAppear) {
                    adMobManager?.showInterstitialAd(
                        activity,
                        eventType,
                        showAdsNow = force,
                        callback = listener,
                        impressionExtraTrackingInfo,
                        onAdsLoaded = isFinish
                    ) ?: false
                } else {
                    adMobManager?.showInterstitialWhenLoaded(
                        activity,
                        eventType,
                        showNow = force,
                        callback = listener,
                        impressionExtraTrackingInfo,
                        onAdsLoaded = isFinish,
                    )
                    false
                }
            }

            AdsType.ADMAX -> {
                result = adMaxManager?.showInterstitialAd(
                    activity,
                    eventType,
                    force = force,
                    listener = listener,
                    impressionExtraTrackingInfo,
                    isCanShow = rewardedAdDeactivateState,
                    onDone = isFinish,
                    extraParameters = adUnitExtras
                ) ?: false
            }

            else -> {
                isFinish?.invoke(false)
                "Need init ads type".logMessage()
                logException(Exception("Need init ads type"))
            }
        }

        return result
    }

    /**
     * Returns null when the selected manager has not been built, false when adsType is unset, and
     * otherwise the manager's own result. The MAX path does not use the activity.
     */
    fun showAdWithCallbacks(
        activity: Activity,
        onAdsShowing: ((Boolean) -> Unit)?,
        onAdsDismiss: (() -> Unit)?,
        onAdsLoaded: ((Boolean) -> Unit)?
    ): Boolean? {
        return when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.showOpenAd(
                    activity,
                    onFinish = onAdsShowing,
                    onDismiss = onAdsDismiss,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            AdsType.ADMAX -> {
                adMaxManager?.showAppOpenAd(
                    appOpenCallback = onAdsShowing,
                    appOpenDismissCallback = onAdsDismiss,
                    onDone = onAdsLoaded,
                )
            }

            else -> {
                onAdsLoaded?.invoke(false)
                "Need init ads type".logMessage()
                logException(Exception("Need init ads type"))
                false
            }
        }
    }

    /**
     * With adsType unset, onResult is called at once so a caller waiting for the form to close
     * still gets its callback.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        defaultCountryType: Int = 0, onResult: (() -> Unit)? = null
    ) {
        when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.showPrivacyOptionsForm(activity, defaultCountryType, onResult)
            }

            AdsType.ADMAX -> {
                adMaxManager?.showPrivacyOptionsForm(activity, defaultCountryType, onResult)
            }

            else -> onResult?.invoke()
        }
    }

    /**
     * Does nothing while adsType is unset or the selected manager is missing, which is why
     * setupManager calls it only after building the manager.
     */
    fun setInterstitialThresholds(
        map: Map<String, Int>
    ) {
        when (adsType) {
            AdsType.ADMOB -> {
                adMobManager?.setAdsInterstitialThreshold(map)
            }

            AdsType.ADMAX -> {
                adMaxManager?.setInterstitialThresholds(map)
            }

            else -> Unit
        }
    }
}
