/*
 * Serves as the process-wide base application that wires attribution, remote config, billing,
 * update prompts and security results into every activity. onCreate registers an
 * activity-lifecycle callback, starts Firebase and Adjust, then loads remote config, whose
 * callback refreshes billing settings, logs first-open events and fans the outcome out through
 * remoteConfigFetched, RxBus and the optional callback. The lifecycle callback counts live
 * activities: the first creation runs onAppStart (which builds appUpdateManager) and the last
 * destruction runs onAppDestroyed. On each start of a CommonBaseActivity it attaches observers
 * that turn billing, verify and security results into notifications, dialogs or process exit, and
 * it checks for a forced update. Subclasses supply keys, JSON configs and the billing and referrer
 * managers through the abstract and open hooks.
 */
package co.solvaza.library.views

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.annotation.CallSuper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.multidex.MultiDex
import co.solvaza.library.R
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.extension.getConnectJob
import co.solvaza.library.extension.getPackageInfoOrNull
import co.solvaza.library.extension.isNetworkAvailable
import co.solvaza.library.extension.logMessage
import co.solvaza.library.extension.openStoreUrl
import co.solvaza.library.extension.shouldForceUpdate
import co.solvaza.library.extension.startConnection
import co.solvaza.library.extension.castTo
import co.solvaza.library.extension.firstSetupJob
import co.solvaza.library.managers.AdjustEventTrackingManager
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.managers.RemoteConfigManager
import co.solvaza.library.managers.RemoteConfigStatus
import co.solvaza.library.managers.RxBus
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ForceUpdateModel
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.PopupEnum
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.objects.VerifyStatus
import co.solvaza.library.security.NotificationReceiver
import co.solvaza.library.security.SecurityType
import co.solvaza.library.utils.FireStoreDb
import co.solvaza.library.views.base.CommonBaseActivity
import com.adjust.sdk.Adjust
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import unnamed.AdjustConfigLoader
import unnamed.AdsManager
import unnamed.AdvertisingIdProvider
import unnamed.AppUpdateHelper
import unnamed.AppVersionEvent
import unnamed.BillingResult
import unnamed.BillingStatuses
import unnamed.BillingVerifier
import unnamed.EventLogger
import unnamed.FirstInitState
import unnamed.FirstOpenEvent
import unnamed.ReferrerManager
import unnamed.RemoteConfigFetchedEvent
import unnamed.RemoteConfigValues
import unnamed.SdkSignatureModel
import unnamed.SecurityMessage
import unnamed.TabletInfoEvent
import unnamed.DEFAULT_JSON
import unnamed.nextNotificationId

abstract class BaseApplication : Application() {
    /**
     * Assigned only in onAppStart, which runs before any onActivityStarted, so showUpdatePopup can
     * read it once an activity exists.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Number of activities created and not yet destroyed; its 0→1 and 1→0 transitions trigger
     * onAppStart and onAppDestroyed.
     */
    private var counterActivityCreate: Int = 0
    /**
     * The dialog currently shown by showPopup, or null; cleared on cancel, dismiss and each new
     * activity creation.
     */
    private var dialogUpdate: Dialog? = null
    /**
     * Set only for optional updates, so a required update is checked again on every base activity
     * start.
     */
    var isShowUpdate: Boolean = false
    /**
     * Keys 0, 1 and 2 mark that the connect, purchase-load and product-load warnings were already
     * posted; nothing in this class clears them, so each warning fires at most once per process.
     */
    private var warningBilling = HashMap<Int, Boolean>()

    /**
     * Observed by every started CommonBaseActivity; each value is routed to initFirst.
     */
    val liveDataResultSecurity = MutableLiveData<SecurityMessage>()

    /**
     * Starts at START; the mediator built in onAppStart treats any status other than START or
     * LOADING as the end of the config load.
     */
    val liveDataRemoteConfig = MutableLiveData(RemoteConfigStatus.START)

    val baseSharePreference: BaseSharePreference by lazy {
        BaseSharePreference(this)
    }

    /**
     * Replaced with a new mediator in onAppStart and with an empty one in onAppDestroyed, so
     * observers must read the property after those calls.
     */
    var liveDataFirstInit = MediatorLiveData<FirstInitState>()
    val liveDataFirstInitTimeout = MutableLiveData(false)

    /**
     * A blank remote value falls back to DEFAULT_JSON.
     */
    private fun getForceUpdate() = ForceUpdateModel.fromJson(
        RemoteConfigValues.forceUpdateConfig().second.toString()
            .takeIf { it.isNotEmpty() } ?: DEFAULT_JSON
    )

    /**
     * Each handled security type first logs the app version name (empty if package info is
     * unavailable); the popup type uses the message's own title and content, the bare popup type
     * uses showPopup's default strings, and the crash type ends the process with exitProcess(0).
     * Other types do nothing.
     */
    private fun initFirst(activity: Activity, result: SecurityMessage) {
        val type = result.type
        when (type) {
            SecurityType.CHECK_EVENT_POPUP_SECURITY -> {
                BaseEventTrackingManager.instance?.logEvent(AppVersionEvent(getPackageInfoOrNull()?.versionName.orEmpty()))
                showPopup(
                    activity,
                    true,
                    onCancel = {},
                    isCancel = false,
                    titleId = R.style.AlertDialogCustomRed,
                    title = result.title,
                    content = result.content

                )
            }

            SecurityType.CHECK_EVENT_CRASH -> {
                BaseEventTrackingManager.instance?.logEvent(AppVersionEvent(getPackageInfoOrNull()?.versionName.orEmpty()))
                exitProcess(0)
            }

            SecurityType.CHECK_EVENT_POPUP -> {
                BaseEventTrackingManager.instance?.logEvent(AppVersionEvent(getPackageInfoOrNull()?.versionName.orEmpty()))
                showPopup(
                    activity,
                    true,
                    onCancel = {},
                    isCancel = false,
                    titleId = R.style.AlertDialogCustomRed,
                )
            }

            else -> {
            }
        }
    }

    /**
     * Builds a warning or update dialog; with force true it cannot be cancelled by back or outside
     * touch and the negative button is hidden, so the only action is the store button.
     */
    private fun showPopup(
        activity: Activity,
        force: Boolean,
        onCancel: (() -> Unit)? = null,
        isCancel: Boolean = false,
        titleId: Int = R.style.AlertDialogCustom,
        title: String = activity.getString(R.string.string_warning),
        content: String = activity.getString(R.string.string_content_update),
        model: ForceUpdateModel? = null,
    ) {
        // Only callers passing isCancel true are deduplicated; initFirst passes false, so it
        // always builds a new dialog even if one is open.
        if ((isCancel && dialogUpdate != null)) return
        // The positive button gets a null listener here and a real click listener in the show
        // listener below; setting it on the button directly keeps the dialog open after a tap, so
        // a forced prompt cannot be dismissed by pressing update.
        val dialog = AlertDialog.Builder(activity, titleId)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(R.string.string_btn_update, null)
            .setNegativeButton(R.string.string_btn_no_thank) { dialog, id ->
                dialog.dismiss()
                onCancel?.invoke()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .create()
        dialogUpdate = dialog
        dialog.setCanceledOnTouchOutside(force.not())
        dialog.setCancelable(force.not())
        dialog.setOnShowListener { tDialog ->
            val alertDialog: AlertDialog = tDialog as AlertDialog
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                visibility = if (force) View.GONE else View.VISIBLE
            }
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                // White text is applied only for non-default styles, such as the red security
                // style used by initFirst.
                if (this != null && titleId != R.style.AlertDialogCustom) setTextColor(Color.WHITE)
                setOnClickListener {
                    // Without a model the URL passed is empty, which is the case for every popup
                    // raised from initFirst.
                    activity.openStoreUrl(model?.url ?: "")
                }
            }
        }
        dialog.setOnCancelListener {
            dialogUpdate = null
        }
        dialog.setOnDismissListener {
            dialogUpdate = null
        }
        dialog.show()
    }

    /**
     * Posts at most one notification per status update: the first unwarned failure, checked in the
     * order connection, purchase, product, wins. Example: a status with CONNECT_FAIL and
     * LOAD_PRODUCT_FAIL and no prior warnings posts only the connect notification and sets key 0;
     * the next identical status skips the connect branch and posts the product one.
     */
    private fun onBillingStatus(app: BaseApplication, activity: Activity, statuses: BillingStatuses) {
        if (statuses.connectionStatus == BillingStatus.CONNECT_FAIL || statuses.connectionStatus == BillingStatus.STOP_CONNECT) {
            if (app.warningBilling[0] != true) {
                val message = app.getString(R.string.string_payment_connect_failed)
                app.showNotificationWaring(activity, content = message, type = PopupEnum.CONNECT)
                app.warningBilling[0] = true
                return
            }
        }
        if (statuses.purchaseStatus == BillingStatus.LOAD_PURCHASE_FAIL) {
            if (app.warningBilling[1] != true) {
                val message = app.getString(R.string.string_load_payment_fail)
                app.showNotificationWaring(activity, content = message, type = PopupEnum.PURCHASE)
                app.warningBilling[1] = true
                return
            }
        }
        if (statuses.productStatus == BillingStatus.LOAD_PRODUCT_FAIL) {
            if (app.warningBilling[2] != true) {
                val message = app.getString(R.string.string_load_product_fail)
                app.showNotificationWaring(activity, content = message, type = PopupEnum.PRODUCT)
                app.warningBilling[2] = true
            }
        }
    }

    /**
     * Outcomes with an empty result string are ignored. For skip-retry the text becomes the
     * notification body, for failure it becomes the title; both then replace the stored LiveData
     * value with a new BillingResult so later observers attached on the next activity start are
     * not handed the same outcome again.
     */
    private fun onVerifyResult(app: BaseApplication, activity: Activity, result: BillingResult) {
        if (result.result.isEmpty()) {
            return
        }
        val verifyStatus = result.verifyStatus
        val popupMsg = result.result
        if (verifyStatus == VerifyStatus.VERIFY_SKIP_RETRY) {
            app.showNotificationWaring(activity, content = popupMsg, type = PopupEnum.VERIFY)
            app.getBillingManager().verifyResultLiveData.postValue(BillingResult())
            return
        } else if (verifyStatus == VerifyStatus.VERIFY_FAIL) {
            app.showNotificationWaring(activity, title = popupMsg, type = PopupEnum.VERIFY_FAIL)
            app.getBillingManager().verifyResultLiveData.postValue(BillingResult())
            return
        }
    }

    open fun appsFlyerKey(): String? = null

    /**
     * Called from reloadRemoteConfig with the manager's success, isCache and fetchComplete values
     * in that order, or with three false values when no fetch is possible.
     */
    abstract fun remoteConfigFetched(
        usesRemoteConfigFetchFlag: Boolean,
        forceFetchRemoteConfig: Boolean,
        success: Boolean
    )

    abstract fun applyTestVersion(): Boolean

    abstract fun allowLoggingEventTracking(): Boolean

    abstract fun getPublicKeyOfGoogle(): String

    abstract fun getRemoteConfigList(): List<MyPair<String, Any>>

    abstract fun getJsonVerifyPurchase(): Int

    abstract fun getRemoteConfigDefault(): Int?

    abstract fun getDirectStoreJsonConfig(): String

    abstract fun getIapItemJsonConfig(): String

    /**
     * Empty by default; passed straight to AdjustEventTrackingManager.initialize in onCreate.
     */
    open fun getTokenAdjust(): String = ""

    open fun getEventAdjust(): AdjustConfigLoader? = null

    open fun baseAdsManager(): AdsManager? = null

    open fun timeoutDismissDS() = 10

    open fun timeoutForFirstInt() = 10

    open fun timeShowButtonClose() = 4

    open fun getEnvironmentAdjust(): String = "production"

    open fun getSdkSignatureModel(): SdkSignatureModel? = null

    open fun getSubscriptionExtras(): ArrayList<String> = arrayListOf()

    open fun isShowNotificationTrial(): Boolean = false

    abstract fun getBillingManager(): BillingClientManager

    open fun getFireDatabaseId(): String? = null

    /**
     * Default small icon for the billing warning notifications posted by showNotificationWaring.
     */
    open fun iconNotification(): Int = com.applovin.sdk.R.drawable.applovin_ic_warning

    abstract fun getReferrerManager(): ReferrerManager

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before that throws because it is lateinit.
         */
        lateinit var instance: BaseApplication
        /**
         * Reflects the latest AppsFlyer start result reported to the listener in initAppsFlyer;
         * false until one arrives.
         */
        var isInitAppsFlyer = false
    }

    /**
     * Pushes remote-config billing settings into the billing manager. Subscription extras from
     * remote config win; if they parse to an empty list the subclass's getSubscriptionExtras is
     * used. The SKU list is the union of all direct-store item ids and IAP item ids without
     * duplicates: direct store ["a","b"] plus IAP ["b","c"] gives ["a","b","c"].
     */
    private fun updateBillingConfig() {
        getBillingManager().setTrackingEnabled(
            RemoteConfigValues.billingTrackingEnabled().second.castTo<Boolean>()
        )
        val subExtras = RemoteConfigValues.Parser.parseSubExtras(
            RemoteConfigValues.subscriptionExtrasConfig().second.castTo<String>()
        )
        with(getBillingManager()) {
            setSubExtra(
                isShowNotificationTrial(),
                subExtras.ifEmpty { getSubscriptionExtras() }
            )
            val directStoreList = StoreConfigItem.parseList(
                getDirectStoreJsonConfig()
            )
            val directStoreIds = directStoreList.flatMap { config ->
                config.items
            }
            val iapItem = IAPItem.parseList(
                getIapItemJsonConfig()
            ).map { config ->
                config.item
            }
            updateSkuList((directStoreIds + iapItem).distinct())
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed before classes from secondary dex files are loaded on devices
        // without native multidex support, hence here rather than in onCreate.
        MultiDex.install(this)
    }

    fun initAppsFlyer(appsFlyerKey: String) {
        AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
        // A minimum of zero lets every foreground return count as a new AppsFlyer session.
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0)
        AppsFlyerLib.getInstance().start(this, appsFlyerKey, object : AppsFlyerRequestListener {
            override fun onSuccess() {
                isInitAppsFlyer = true
            }

            override fun onError(p0: Int, p1: String) {
                isInitAppsFlyer = false
            }
        })
    }

    private fun initLifecycle() {
        registerActivityLifecycleCallbacks(activityCallback)
    }

    private fun unregister() {
        unregisterActivityLifecycleCallbacks(activityCallback)
    }

    @CallSuper
    override fun onCreate() {
        // The lifecycle callback is registered before super.onCreate and before any activity can
        // exist, so the first activity creation is counted.
        initLifecycle()
        instance = this
        super.onCreate()
        // Give every process other than the main one its own WebView data directory
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Firebase's provider starts FirebaseApp before this on a device; hosts that run no
        // providers (Robolectric) get it here. Then Adjust starts and the remote config loads.
        FirebaseApp.initializeApp(this)
        AdjustEventTrackingManager.initialize(
            this, getTokenAdjust(), allowLoggingEventTracking(), getEventAdjust()?.getValues(),
            getEnvironmentAdjust(), getSdkSignatureModel()
        )
        // Runs last so Firebase and Adjust are ready when the config callback uses them.
        reloadRemoteConfig()
    }

    /**
     * Loads remote config and, in the manager's callback, applies it to billing, logging,
     * Firestore, tracking rate, Crashlytics and Adjust before notifying the subclass, RxBus and
     * the optional callback with fetchComplete.
     */
    fun reloadRemoteConfig(
        sendResult: Boolean = true,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Bails out only when there is no network and no Firebase app; with network but no app, or
        // an app but no network, the fetch is still attempted.
        if ((isNetworkAvailable().not() && FirebaseApp.getApps(this).isEmpty())) {
            callback?.invoke(false)
            remoteConfigFetched(false, false, false)
            return
        }
        val firebaseRemoteConfig = Firebase.remoteConfig
        // The subclass keys come first, followed by the library's own keys, all handed to the
        // manager together with the optional defaults resource.
        val configList = (getRemoteConfigList().asSequence() +
                RemoteConfigValues.eventLoggerConfig() +
                RemoteConfigValues.forceUpdateConfig() +
                RemoteConfigValues.additionalConfig() +
                RemoteConfigValues.adjustEventConfig() +
                RemoteConfigValues.fireStoreEnabled() +
                RemoteConfigValues.eventTrackingRate() +
                RemoteConfigValues.billingTrackingEnabled() +
                RemoteConfigValues.verifyPurchaseConfig() +
                RemoteConfigValues.subscriptionExtrasConfig()).toList()
        RemoteConfigManager.reloadConfig(
            firebaseRemoteConfig,
            configList,
            getRemoteConfigDefault(),
            sendResult
        ) { success, isCache, fetchComplete ->
            "reloadRemoteConfig $fetchComplete".logMessage()
            // Runs on every result, including failures, so billing always reflects whatever values
            // remote config currently holds.
            updateBillingConfig()
            if (fetchComplete) {
                BillingVerifier(this, getPublicKeyOfGoogle())
                    .setup(RemoteConfigValues.verifyPurchaseConfig().second.toString())
                // Everything in this branch needs a complete fetch; a cached or failed result
                // skips it.
                baseSharePreference.setAppInitialized(true)
                EventLogger.configure(RemoteConfigValues.eventLoggerConfig().second.castTo<String>())
                val pref = baseSharePreference.context.getAppPreferences()
                // The LOG_FIRST_OPEN flag makes the tablet and first_open events fire on the first
                // completed fetch after install only.
                val logged = pref.getBoolean("LOG_FIRST_OPEN", false)
                if (!logged) {
                    "Logging first_open".logMessage()
                    val isTablet = resources.getBoolean(R.bool.is_tablet)
                    EventLogger.logEvent(TabletInfoEvent(isTablet))
                    EventLogger.logEvent(FirstOpenEvent())
                    baseSharePreference.storeData("LOG_FIRST_OPEN", true)
                }

                if (RemoteConfigValues.fireStoreEnabled().second.castTo<Boolean>()) {
                    // The id is fetched only when Firestore saving is enabled, and an empty id
                    // saves nothing; the save runs on the IO dispatcher.
                    AdvertisingIdProvider.fetchAdvertisingIdAsync(this).subscribe({ adId ->
                        if (adId.isNotEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                FireStoreDb.saveConfig(
                                    getFireDatabaseId(),
                                    adId,
                                    this@BaseApplication
                                )
                            }
                        }
                    }, {
                        // failures are ignored
                    })
                }
                // The rate may arrive as any Number type and is converted to Float.
                BaseEventTrackingManager.instance?.setFloatValue(
                    RemoteConfigValues.eventTrackingRate().second.castTo<Number>().toFloat()
                )
            }
            remoteConfigFetched(success, isCache, fetchComplete)
            RxBus.post(RemoteConfigFetchedEvent(success, fetchComplete))
            // Crashlytics gets a user id only when an Android id is available.
            AdvertisingIdProvider.getAndroidIdUpper(this)?.let(
                FirebaseCrashlytics.getInstance()::setUserId
            )
            try {
                // A blank value is read as an empty JSON object; malformed JSON is printed and
                // skipped so the callback below still runs.
                val eventJson = RemoteConfigValues.adjustEventConfig().second.castTo<String>().ifEmpty { "{}" }
                val eventNameCommonType =
                    object : TypeToken<HashMap<String, String>>() {}.type
                val eventMap =
                    Gson().fromJson<java.util.HashMap<String, String>>(
                        eventJson,
                        eventNameCommonType
                    )
                AdjustEventTrackingManager.addEventParameters(eventMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The optional callback receives fetchComplete, not success.
            callback?.invoke(fetchComplete)
        }
    }

    open fun onAppStart(activity: Activity) {
        // First start is over once the remote config load ends or the first-start timeout runs out.
        liveDataFirstInit = MediatorLiveData<FirstInitState>().apply {
            addSource(liveDataRemoteConfig) {
                // The value == null guard lets only the first finishing source set
                // FirstInitState(true); later changes from either source are ignored.
                if (value == null && it != RemoteConfigStatus.START && it != RemoteConfigStatus.LOADING) value = FirstInitState(true)
            }
            // The timeout source counts only when it turns true.
            addSource(liveDataFirstInitTimeout) { if (value == null && it) value = FirstInitState(true) }
        }
        CoroutineScope(Dispatchers.Main).launch { firstSetupJob(this@BaseApplication) }
        // Must precede the first showUpdatePopup call, which happens in onActivityStarted right
        // after this creation.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        startConnection(this, this)
        // The request is posted from API 31 up, and its empty callback ignores the outcome. It is
        // posted after the activity's onCreate, where the activity starts listening to RxBus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) activity.window.decorView.post {
            RxBus.post(
                PermissionRequest(
                    listOf("android.permission.POST_NOTIFICATIONS")
                ) {

                }
            )
        }
    }

    /**
     * Shared by all activities; the counter drives the app start and end hooks, and the start
     * handler attaches per-activity observers.
     */
    private val activityCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(app: Activity, bundle: Bundle?) {
            counterActivityCreate++
            if (counterActivityCreate == 1) {
                // If the only activity is destroyed before its replacement is created, the count
                // passes through zero and both onAppDestroyed and onAppStart run again.
                onAppStart(app)
            }
            dialogUpdate = null
        }

        override fun onActivityStarted(app: Activity) {
            // Only CommonBaseActivity instances get the billing, verify, update and security
            // handling; other activities are only counted and forwarded to Adjust.
            val isBaseActivity = app is CommonBaseActivity<*>
            if (isBaseActivity) {
                // Observers are tied to the activity's lifecycle, so they stop delivering when it
                // is destroyed.
                getBillingManager().statusLiveData.observe(
                    app as LifecycleOwner,
                    Observer {
                        onBillingStatus(this@BaseApplication, app, it)
                    }
                )
                getBillingManager().verifyResultLiveData.observe(
                    app as LifecycleOwner,
                    Observer {
                        onVerifyResult(this@BaseApplication, app, it)
                    }
                )
            }
            if (isBaseActivity) {
                val versionCode =
                    packageManager.getPackageInfo(this@BaseApplication.packageName, 0)
                        .versionCode
                // Runs on each base activity start; isShowUpdate stops optional updates from
                // repeating.
                showUpdatePopup(app, versionCode)
                liveDataResultSecurity.observe(
                    app as LifecycleOwner,
                    Observer { result ->
                        initFirst(app, result)
                    }
                )
            }
        }

        override fun onActivityResumed(app: Activity) {
            // Adjust is told about resume and pause for every activity, not only base activities.
            Adjust.onResume()
        }

        override fun onActivityStopped(app: Activity) {

        }

        override fun onActivityDestroyed(app: Activity) {
            counterActivityCreate--
            if (counterActivityCreate == 0) {
                onAppDestroyed(activity = app)
            }
        }

        override fun onActivityPaused(app: Activity) {
            Adjust.onPause()
        }

        override fun onActivitySaveInstanceState(app: Activity, bundle: Bundle) {
        }
    }

    /**
     * Stops billing, resets the first-init mediator and cancels the connection job when the last
     * activity is destroyed; any exception is printed and swallowed so teardown never crashes.
     */
    open fun onAppDestroyed(activity: Activity) {
        try {
            getBillingManager().stop()
            liveDataFirstInit = MediatorLiveData()
            getConnectJob()?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the billing manager, then refreshes the SKU list and extras from the current remote
     * config before starting it again with the subclass's key and verify setting.
     */
    fun restartBillingManager() {

        println("BaseApplication restartBillingManager")
        getBillingManager().stop()

        updateBillingConfig()
        getBillingManager().start(
            getPublicKeyOfGoogle(),
            getJsonVerifyPurchase()
        )
    }

    /**
     * Posts a silent notification whose tap and action both broadcast the popup type to
     * NotificationReceiver. VERIFY gets a verify-again action, PRODUCT, PURCHASE and CONNECT get a
     * retry action, and other types get none.
     */
    fun showNotificationWaring(
        context: Context,
        title: String = context.getString(R.string.string_error),
        content: String = context.getString(R.string.string_payment_failed),
        type: PopupEnum = PopupEnum.VERIFY
    ) {
        val notifyIntent = Intent(
            context,
            NotificationReceiver::class.java
        )
        notifyIntent.putExtra("type", type.name)

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier intent from this method, so
        // the receiver gets the type of the latest notification; from API 31 a mutability flag is
        // required, so IMMUTABLE is used there and ONE_SHOT below it.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            notifyIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_ONE_SHOT
        )

        val CHANNEL_ID = "notification_waring"
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconNotification())
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setSilent(true)

        when (type) {
            PopupEnum.VERIFY -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(R.string.string_btn_verify_again),
                    pendingIntent
                )
            }

            PopupEnum.PRODUCT, PopupEnum.PURCHASE, PopupEnum.CONNECT -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(R.string.string_btn_retry),
                    pendingIntent
                )
            }

            else -> {

            }
        }
        // The big-text style shows the full content when expanded instead of a single truncated
        // line.
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(content))
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; recreating an existing channel is harmless, and sound
        // and vibration are disabled to match setSilent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setSound(null, null)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(nextNotificationId(), builder.build())
    }

    /**
     * Returns false when a prompt was already shown or one is started now, true when no update
     * applies. Example: isForceUpdate true, the version check passes, isRequire false, isShowPopup
     * true gives a cancelable dialog with a no-thanks button, sets isShowUpdate, and returns
     * false; later starts return false at once.
     */
    fun showUpdatePopup(
        context: Activity,
        currentVersionCode: Int,
        onCancel: (() -> Unit)? = null
    ): Boolean {
        if (isShowUpdate) return false
        val forceUpdateModel = getForceUpdate()
        forceUpdateModel.apply {
            if (isForceUpdate &&
                shouldForceUpdate(forceUpdateModel, currentVersionCode)
            ) {
                if (!isRequire) isShowUpdate = true
                if (isShowPopup) {
                    showPopup(
                        activity = context,
                        force = isRequire,
                        onCancel = onCancel,
                        model = forceUpdateModel,
                    )
                } else {
                    // Without a popup the Play in-app update flow is used: immediate when the
                    // update is required, flexible otherwise.
                    val updateManager = appUpdateManager
                    if (isRequire)
                        AppUpdateHelper.startImmediateUpdate(updateManager, context)
                    else
                        AppUpdateHelper.startFlexibleUpdate(updateManager, context)
                }
                return false
            }
            return true
        }
    }
}
