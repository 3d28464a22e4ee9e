/*
 * Sets up the app at startup and feeds the base library its store, billing, remote-config and ads
 * settings through overrides. Firebase and Koin start before the base onCreate. The injected
 * managers are resolved lazily on first use, so they must not be read before initKoin runs. Each
 * remote-config fetch rebuilds the SKU list and the ads setup from the current store JSON and ads
 * settings. A static instance, set in onCreate, gives other code the context, the current activity
 * and the purchase state.
 */
package com.solrilin.aiart

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import co.solvaza.library.extension.castOrNull
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import com.google.firebase.FirebaseApp
import com.solrilin.aiart.appcheck.AppCheckManager
import com.solrilin.aiart.di.getAppCheckModule
import com.solrilin.aiart.di.getDataStorageModule
import com.solrilin.aiart.di.getRepositoryModule
import com.solrilin.aiart.di.getViewModelModule
import com.solrilin.aiart.models.AppActivityLifecycleCallbacks
import com.solrilin.aiart.models.DirectStoreLoaderTimeConfig
import com.solrilin.aiart.storage.preference.SaveKey
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.AppSettings
import unnamed.DirectStoreDefaults
import unnamed.ReferrerManager

open class AIArtApplication : BaseApplication() {
	/**
	 * Cached loader timings. They are loaded on the first timing call and then reused for the life
	 * of the process.
	 */
	private var directStoreLoaderTimeConfig: DirectStoreLoaderTimeConfig? = null
	val activityLifecycleCallbacks = ActivityLifecycleCallbacks()
	override fun allowLoggingEventTracking(): Boolean {
		return DirectStoreDefaults.isEventLoggingAllowed()
	}

	override fun applyTestVersion(): Boolean {
		return DirectStoreDefaults.isTestVersion()
	}

	override fun getBillingManager(): BillingClientManager {
		return billingClientManager
	}

	override fun getDirectStoreJsonConfig(): String {
		return AppSettings.storeConfigJson()
	}

	override fun getIapItemJsonConfig(): String {
		return AppSettings.itemStoreConfigJson()
	}

	override fun getJsonVerifyPurchase(): Int {
		return R.raw.smartwidget_adjust
	}

	override fun getPublicKeyOfGoogle(): String {
		return "YOUR_GOOGLE_PLAY_PUBLIC_KEY"
	}

	override fun getReferrerManager(): ReferrerManager {
		return referrer
	}

	override fun getRemoteConfigDefault(): Int? {
		return R.xml.remote_config_defaults
	}

	override fun getRemoteConfigList(): List<MyPair<String, Any>> {
		return AppSettings.allConfigs()
	}

	/**
	 * These delegates do no locking. The first access pulls the object from Koin, so it has to
	 * come after startKoin in onCreate.
	 */
	private val billingClientManager: BillingClientManager by inject(mode = LazyThreadSafetyMode.NONE)
	private val referrer: ReferrerManager by inject(mode = LazyThreadSafetyMode.NONE)
	private val multiAdsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)
	private val pref: BaseSharePreference by inject(mode = LazyThreadSafetyMode.NONE)
	private val appCheck: AppCheckManager by inject(mode = LazyThreadSafetyMode.NONE)

	// True when one of the current purchases matches the stored verified order id.
	fun isPurchaseActive(): Boolean {
		// The key is the enum name in lower case, so VERIFY_SUCCESS_ORDER_ID is stored as
		// verify_success_order_id.
		val key = SaveKey.VERIFY_SUCCESS_ORDER_ID.name.lowercase()
		val prefs = pref.getContext().getAppPreferences()
		val verifyOrderID = prefs.getString(key, "")?.castOrNull<String>() ?: ""
		// This returns false when the LiveData holds no value yet. Otherwise a purchase matches if
		// either its order id or its purchase token equals the stored value.
		return billingClientManager.getInAppPurchasesLiveData().value?.let {
			it.any { p ->
				TextUtils.equals(p.orderId, verifyOrderID) ||
						TextUtils.equals(p.purchaseToken, verifyOrderID)
			}
		} ?: false
	}

	fun initAdsManager() {
		multiAdsManager.loadAds()
	}

	fun isPremiumAccount(): Boolean {
		return billingClientManager.isSubscribed()
	}

	/**
	 * Because this starts at zero, the elapsed time on the first call is the full epoch millis, so
	 * that call always passes.
	 */
	private var lastTimeFetchPendingArt = 0L
	fun nextFetchPendingArt(): Boolean {
		// For example, a period of 30 seconds becomes 30000 ms. A call 20000 ms after the last
		// granted fetch returns false, and one 31000 ms after returns true.
		val next =
			(System.currentTimeMillis() - lastTimeFetchPendingArt) >= TimeUnit.SECONDS.toMillis(AppSettings.fetchPendingArtPeriod())
		// The timestamp moves only when a fetch is granted, so a denied call does not push the
		// next fetch back.
		if (next) updateLastTimeFetchPendingArt()
		return next
	}

	private fun updateLastTimeFetchPendingArt() {
		lastTimeFetchPendingArt = System.currentTimeMillis()
	}

	override fun onAppDestroyed(activity: Activity) {
		// Listening stops before the base teardown runs, the reverse of onAppStart, which starts
		// listening after the base start.
		appCheck.stopListening()
		super.onAppDestroyed(activity)
	}

	override fun onAppStart(activity: Activity) {
		super.onAppStart(activity)
		appCheck.startListening()
	}

	override fun onCreate() {
		// The instance is set first so the companion accessors work while Koin and the base
		// onCreate run.
		instance = this
		// Koin builds some singles at start that read Firebase; hosts that run no providers
		// (Robolectric) have no FirebaseApp yet.
		FirebaseApp.initializeApp(this)
		// Koin has to be running before any override that reads an injected field, such as
		// getBillingManager or getReferrerManager.
		initKoin()
		super.onCreate()
	}

	override fun remoteConfigFetched(
		fromCache: Boolean, isSuccessful: Boolean,
		isUpdated: Boolean,
	) {
		// The items of every store config entry are merged into one flat SKU list, and duplicates
		// are kept.
		val listItem = StoreConfigItem.parseList(getDirectStoreJsonConfig())
		val skuList = mutableListOf<String>()
		listItem.forEach {
			skuList.addAll(it.items)
		}
		// toList hands the billing manager a read-only copy, not the mutable builder.
		billingClientManager.updateSkuList(skuList.toList())
		val adsConfigs = AppSettings.adsConfigs(this)
		val adsDefault = adsConfigs.getAdsDefault()
		// The ads manager is set up again on every fetch, using the default ad unit ids and the
		// threshold map from the same adsConfigs.
		multiAdsManager.setupManager(
			adsDefault.adsType(), adsConfigs.adsThresholdMap(),
			DirectStoreDefaults.useTestAds(),
			DirectStoreDefaults.showAdsDebugLog(),
			adsDefault.interstitialUnitID,
			adsDefault.bannerID,
			adsDefault.rewardAdsID,
			adsDefault.openAppAdsID,
			adsDefault.rewardedInterstitialID,
			isRecreate = false,
			manualInit = true
		)
	}

	/**
	 * This is a native method bound from the aiart library, which is loaded in the companion init.
	 */
	external fun stringFromJNI(): String

	private fun initKoin() {
		startKoin {
			androidContext(applicationContext)
			modules(
				getRepositoryModule(), getDataStorageModule(),
				getViewModelModule(), getAppCheckModule()
			)
		}
	}

	override fun timeShowButtonClose(): Int {
		return fetchDirectStoreLoaderTimeConfig().timeShowButtonClose()
	}

	override fun timeoutDismissDS(): Int {
		return fetchDirectStoreLoaderTimeConfig().timeoutDismissDS()
	}

	override fun timeoutForFirstInt(): Int {
		return fetchDirectStoreLoaderTimeConfig().timeoutForFirstInt()
	}

	private fun fetchDirectStoreLoaderTimeConfig(): DirectStoreLoaderTimeConfig {
		// The config is loaded only while the cache is empty, and later calls reuse the cached
		// object.
		if (directStoreLoaderTimeConfig == null) {
			directStoreLoaderTimeConfig = AppSettings.loadDirectStoreLoaderTimeConfig()
		}
		return directStoreLoaderTimeConfig ?: AppSettings.loadDirectStoreLoaderTimeConfig()
	}

	companion object {
		/**
		 * Any accessor called before onCreate throws UninitializedPropertyAccessException.
		 */
		private lateinit var instance: AIArtApplication
		init {
			// This runs when the class is initialized, so the native library is loaded before
			// stringFromJNI can be called.
			System.loadLibrary("aiart")
		}
		fun getAppContext(): Context = instance.applicationContext

		fun getInstance(): AIArtApplication = instance

		/**
		 * Returns null when the lifecycle callbacks track no current activity.
		 */
		fun getCurrentActivity(): Activity? = instance.activityLifecycleCallbacks.currentActivity
	}

	val backgroundAppActivityCallback = AppActivityLifecycleCallbacks()
}
