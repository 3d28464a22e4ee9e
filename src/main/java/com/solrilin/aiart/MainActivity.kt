/*
 * Hosts the main screen and decides when ads, the purchase page and the notification permission
 * prompt are shown. Purchase state from the billing manager sets isPremiumAccount and turns ads on
 * or off, and every ad path checks that flag and the application's purchase state before calling
 * the ads manager. Interstitials are rate-limited by a timestamp kept in shared preferences. The
 * direct-store flag from the view model either shows an app-open ad or opens the purchase page,
 * and closing that page leads to the notification permission request.
 */
package com.solrilin.aiart

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import co.solvaza.library.extension.connectivityLiveData
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import com.solrilin.aiart.databinding.ActivityMainBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.models.AppOpenAdsBehavior
import com.solrilin.aiart.models.OnBannerAds
import com.solrilin.aiart.models.OnDisplayInterstitialAds
import com.solrilin.aiart.models.StateRunning
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.ui.main.CoreBaseActivity
import com.solrilin.aiart.viewmodels.MainActivityViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppSettings
import unnamed.BannerAdsListener
import unnamed.DirectStoreDefaults
import unnamed.InterstitialAdCallback
import unnamed.Logger
import unnamed.NotificationPermissionHelper

class MainActivity :
    CoreBaseActivity<ActivityMainBinding>(ActivityMainBinding::class.java),
    OnDisplayInterstitialAds,
    OnBannerAds, AppOpenAdsBehavior {
    /**
     * Stays null until the first purchase emission; checks use `== true`, so null counts as not
     * premium.
     */
    private var isPremiumAccount: Boolean? = null

    /**
     * Registered as a field so it exists before the activity starts; whatever result the purchase
     * page returns, the notification prompt follows.
     */
    private val resultDirectStore =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showNotificationPermission()
        }

    private val multiAdsManager: MultiAdsManager by inject()
    private val viewModel: MainActivityViewModel by viewModel()
    private val billingClientManager: BillingClientManager by inject()

    /**
     * Defaults to 0 when no interstitial has been shown, so the interval check passes on first
     * use.
     */
    private fun getLastTimeInterstitialMillis(): Long {
        return preference.getData(
            SharedPreferenceKey.LONG_LAST_TIME_DISPLAY_INTERSTITIAL_ADS,
            0L
        )
    }

    private fun markLastTimeInterstitial() {
        preference.storeData(
            SharedPreferenceKey.LONG_LAST_TIME_DISPLAY_INTERSTITIAL_ADS,
            System.currentTimeMillis()
        )
    }

    /**
     * Once consent is resolved, the first callback turns ads off. The second turns them on and
     * starts the application's ads manager, but only for non-premium accounts. The consent-needed
     * setting serves as both the debug flag and the under-age flag.
     */
    private fun showConsentForm() {
        multiAdsManager.requestConsentInfo(
            activity = this,
            isDebugMode = AppSettings.isConsentNeeded(),
            isTagForUnderAgeOfConsent = AppSettings.isConsentNeeded(),
            isOverEuropean = false,
            hashTestDeviceId = DirectStoreDefaults.testDeviceHashId,
            consentGeography = 0,
            {
                multiAdsManager.setAdsEnabled(false)
            },
            {
                if (!AIArtApplication.getInstance().isPremiumAccount()) {
                    multiAdsManager.setAdsEnabled(true)
                    AIArtApplication.getInstance().initAdsManager()
                }
            })
    }

    private fun showNotificationPermission() {
        // A missing key reads as false, so the permission is requested unless the new-user flag
        // was stored as true.
        val isNewUser =
            preference.getData(SharedPreferenceKey.BOOL_IS_NEW_USER, false)
        if (!isNewUser)
            NotificationPermissionHelper.requestPermission(this)
    }

    private fun showOpenAppAds(
        adSuccessful: ((Boolean) -> Unit)? = null,
        adFailed: (() -> Unit)? = null,
        adClosed: ((Boolean) -> Unit)? = null,
    ): Boolean {
        // Returns false without calling the manager for paying users; a null manager result or a
        // thrown exception also gives false.
        if (AIArtApplication.getInstance().isPurchaseActive() || isPremiumAccount == true) return false
        return try {
            multiAdsManager.showAdWithCallbacks(this, adSuccessful, adFailed, adClosed) ?: false
        } catch (e: Exception) {
            Logger.log("showOpenAppAds Exception $e")
            false
        }
    }

    override fun displayAppOpenAds(from: StateRunning) {
        super.displayAppOpenAds(from)
        val showAppOpen = showOpenAppAds()
        Logger.log("displayAppOpenAds $from result $showAppOpen")
        // Called whether or not the ad was actually shown.
        resetTimeOpenAppIfNeeded()
    }

    override fun displayBannerAds(viewGroup: ViewGroup?) {
        // A null container means there is nothing to show or hide, so the call does nothing.
        val bannerView = viewGroup ?: return
        if (AIArtApplication.getInstance().isPurchaseActive() || isPremiumAccount == true) {
            bannerView.visibility = View.GONE
            return
        }

        try {
            // The banner key is the activity's simple class name, for example "MainActivity".
            val keyBanner = this.javaClass.simpleName
            multiAdsManager.setupBannerAds(
                keyBanner,
                bannerView,
                bannerAdListener = object : BannerAdsListener {
                    override fun onAdLoaded(seedAdsSuccess: Boolean) {
                        super.onAdLoaded(seedAdsSuccess)
                        // Purchase state is read again here because it can change between setup
                        // and the asynchronous load. For example, a successful load with no
                        // purchase makes the banner VISIBLE, and a successful load after a
                        // purchase hides it.
                        val hasPurchase =
                            AIArtApplication.getInstance().isPurchaseActive() || isPremiumAccount == true
                        val canShowBannerAds = seedAdsSuccess && hasPurchase.not()

                        if (canShowBannerAds)
                            bannerView.visibility = View.VISIBLE
                        else
                            bannerView.visibility = View.GONE
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                    }

                }
            )
        } catch (e: Exception) {
            // A setup failure hides the container instead of leaving an empty space.
            bannerView.visibility = View.GONE
        }
    }

    override fun displayInterstitialAd(
        eventType: String,
        interstitialAdCallback: InterstitialAdCallback?,
    ): Boolean {
        if (AIArtApplication.getInstance().isPurchaseActive() || isPremiumAccount == true) return false

        // Example: with an interval of 60000 ms and the last interstitial shown 45000 ms ago,
        // 45000 > 60000 is false, so no ad is requested.
        if (canShowNextInterstitialAds().not()) return false
        return try {
            // The interval above is the rule: each call's event type is new, so no per-event count
            // in the manager could ever let it show.
            val result = multiAdsManager.showInterstitialAd(
                activity = this,
                eventType = eventType,
                force = true,
                waitToAppear = true,
                listener = interstitialAdCallback
            )
            Logger.log("displayAds result $result")
            // The timestamp is stored after any call that does not throw, even when the manager
            // returns false, so a failed show still starts a new interval.
            markLastTimeInterstitial()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onStart() {
        // Shows the consent form the first time the connectivity data emits false, then removes
        // the observer so the form is requested only once per registration.
        connectivityLiveData().observe(this, object : Observer<Boolean> {
            override fun onChanged(isNotHaveInternet: Boolean) {
                if (!isNotHaveInternet) {
                    showConsentForm()
                    connectivityLiveData().removeObserver(this)
                }
            }
        })
        super.onStart()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Runs on every creation, including recreation after a configuration change.
        countTimeOpenApp()

        // On recreation, the purchase and direct-store observers are not registered and the update
        // popup is not shown.
        if (savedInstanceState != null) return

        billingClientManager.getInAppPurchasesLiveData().observe(this) {
            val hasPurchase = it.isNotEmpty()
            // An empty purchase list means not premium; ads are enabled as the inverse, here and
            // again in initTypeUser.
            isPremiumAccount = hasPurchase
            multiAdsManager.setAdsEnabled(!hasPurchase)
            Logger.log("MainActivity-markShowDirectStore isPremium $hasPurchase")

            initTypeUser(hasPurchase)

            // show onboarding then mark this check show DS
            val showOnboard = preference.getData(
                SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING,
                false
            )
            // The purchase page is queued only for non-paying users who have already seen
            // onboarding.
            if (hasPurchase.not() && showOnboard) {
                viewModel.markShowDirectStore(action = true)
            }
        }

        viewModel.getShowDirectStore().observe(this) { showBuyPage ->
            val isDestinationScreen =
                AIArtApplication.getCurrentActivity()?.localClassName == this.localClassName
            Logger.log("MainActivity-markShowDirectStore show DS $isDestinationScreen")
            if (showBuyPage && isDestinationScreen) {
                Logger.log("MainActivity-markShowDirectStore open")
                val state = StateRunning.FOREGROUND
                // When an app-open ad is due, it replaces the purchase page for this emission.
                val canOpenAppAds = canOpenAppIfNeeded(state)
                if (canOpenAppAds) {
                    displayAppOpenAds(state)
                } else {
                    DirectStoreUtils.startDirectStoreActivity(
                        context = this,
                        condition = DirectStoreFrom.LAUNCH_APP,
                        launcher = resultDirectStore
                    )
                }
            }
        }

        AIArtApplication.getInstance().showUpdatePopup(this, 245)
    }

    // Interstitials are spaced by a minimum interval since the last one shown
    private fun canShowNextInterstitialAds(): Boolean {
        val lastTimeDisplayInterstitial = getLastTimeInterstitialMillis()
        // Strictly greater, so exactly reaching the interval is not enough.
        return (System.currentTimeMillis() - lastTimeDisplayInterstitial) > AppSettings.durationInterstitialMillis()
    }

    /**
     * Public entry point for switching ads to match the user type; premium users get ads disabled.
     */
    fun initTypeUser(isPremiumUser: Boolean) {
        multiAdsManager.setAdsEnabled(!isPremiumUser)
    }
}
