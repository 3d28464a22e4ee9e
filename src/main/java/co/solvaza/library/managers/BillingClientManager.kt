/*
 * Wraps a Play Billing client for one set of product ids: it connects, loads product details and
 * owned purchases, launches purchase flows, verifies each returned purchase, then acknowledges it
 * and files it into in-app or subscription lists published through LiveData. Control starts at
 * start, which connects; onBillingSetupFinished then calls refreshBillingData, whose queries
 * answer through onProductDetailsResponse and onQueryPurchasesResponse, while new buys arrive
 * through onPurchasesUpdated. One BillingStatuses object inside statusLiveData is mutated in place
 * and reposted, and its LOADING, CONNECTED and STOP values guard against duplicate or premature
 * queries. Because billingClient is lateinit, start must run before any call that uses the client
 * directly.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.R
import co.solvaza.library.extension.castOrNull
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.extension.getVerifyJob
import co.solvaza.library.extension.isNetworkAvailable
import co.solvaza.library.extension.isNull
import co.solvaza.library.extension.logMessage
import co.solvaza.library.extension.logException
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ERROR_NETWORK
import co.solvaza.library.objects.TypeVerify
import co.solvaza.library.objects.VerifyStatus
import co.solvaza.library.utils.addPurchase
import co.solvaza.library.utils.addPurchases
import co.solvaza.library.utils.currencyCode
import co.solvaza.library.utils.ensureNotEmpty
import co.solvaza.library.utils.firstOfferToken
import co.solvaza.library.utils.formattedPrice
import co.solvaza.library.utils.handlePurchaseQueryFailure
import co.solvaza.library.utils.isValidOrderId
import co.solvaza.library.utils.mergeProductDetails
import co.solvaza.library.utils.notifyPurchaseState
import co.solvaza.library.utils.priceValue
import co.solvaza.library.utils.reportBillingUnavailable
import co.solvaza.library.utils.saveActiveSku
import co.solvaza.library.utils.syncBillingState
import co.solvaza.library.utils.updateSkuPurchases
import co.solvaza.library.utils.verifyPurchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import unnamed.BillingKeys
import unnamed.BillingStatuses
import com.android.billingclient.api.ConsumeParams
import unnamed.DuplicatePurchaseEvent
import unnamed.EventTracker
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import unnamed.PurchaseStartEvent
import unnamed.PurchaseTracking
import unnamed.PurchaseTrackingEvent
import com.android.billingclient.api.PurchasesUpdatedListener
import unnamed.PurchaseVerifier
import unnamed.SkuItem
import unnamed.TrackingConfig
import unnamed.VerifyFailEvent
import unnamed.BillingResult as VerifyResult

/**
 * The constructor supplies the product ids to query and the tracking context (page, ds fields,
 * extra info) attached to analytics events. The class implements all four billing listener
 * interfaces, so the instance itself is handed to the client as the callback for connection,
 * purchase updates, purchase queries and product detail queries.
 */
open class BillingClientManager(
    private val context: Context,
    skusList: List<String> = emptyList(),
    pageName: String? = null,
    dsName: String? = null,
    dsCondition: String? = null,
    extraInfo: Map<String, String> = emptyMap(),
) :
    PurchasesUpdatedListener,
    BillingClientStateListener,
    PurchasesResponseListener,
    ProductDetailsResponseListener {

    /**
     * Supplies the starting subscribed flag, and stores launched prices, the tracking config and
     * the last purchase id.
     */
    private val preferences = BaseSharePreference(context)

    private val TAG: String = javaClass.simpleName
    /**
     * Assigned only in start, so consumePurchase, acknowledgePurchase and launchPurchaseFlow throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var billingClient: BillingClient
    private var skuList: List<String> = skusList
    /**
     * Replaced with a fresh list by resetPurchases, queryPurchases and stop, and filled in place
     * by processAddPurchases.
     */
    private var inAppPurchases: MutableList<Purchase> = ArrayList()
    private var subPurchases: MutableList<Purchase> = ArrayList()
    /**
     * Filled by mergeProductDetails from detail responses, with each item's purchases attached by
     * updateSkuPurchases; isInAppProduct and checkPurchasedStatusUpdated read it.
     */
    private var skuDetailsList: MutableList<SkuItem> = ArrayList()
    internal val inAppPurchasesLiveData = MutableLiveData<List<Purchase>>()
    private val subPurchasesLiveData = MutableLiveData<List<Purchase>>()

    /**
     * Product ids that processAddPurchases files as subscriptions and findNewPurchase skips; when
     * empty, every purchase goes to the in-app list.
     */
    private var subscriptionSkus: List<String> = ArrayList()
    /**
     * Set only through setSubExtra and read in checkPurchasedStatusUpdated.
     */
    private var isRestoring: Boolean = false

    private val purchasedLiveData: MutableLiveData<Boolean> =
        MutableLiveData(preferences.isSubscribed())


    // live data from BillingClient
    internal val statusLiveData: MutableLiveData<BillingStatuses> =
        MutableLiveData(
            BillingStatuses()
        )

    /**
     * Receives every verification outcome, including failure messages taken from string resources;
     * stop resets it to an empty VerifyResult.
     */
    internal val verifyResultLiveData = MutableLiveData(VerifyResult())

    // detailed sku list with product details
    private val skuDetailsLiveData = MutableLiveData<List<SkuItem>>()

    /**
     * Replaced in start when a non-empty account id is passed; checkAccountFilter verifies
     * purchases against it.
     */
    private var accountFilter = PurchaseVerifier("")

    /**
     * Set when a connection is first attempted and not cleared in this class, so the no-network
     * stop in tryStartConnection applies only after a connection attempt.
     */
    private var isConnecting: Boolean = false
    /**
     * Blocks a second launchPurchaseFlow until onPurchasesUpdated clears it.
     */
    private var isPurchaseInFlight: Boolean = false

    // retry policy
    private var retryCount: AtomicInteger = AtomicInteger(1)
    /**
     * Milliseconds; the reconnect delay is 2 to the power of the attempt number times this value.
     */
    private val baseRetryDelay = 500
    private val maxRetryCount = 1
    /**
     * Verification flows are retried while the cause is ERROR_NETWORK and attempt is below 2;
     * retryWhen counts from 0, so a flow runs at most three times.
     */
    private val networkRetryLimit = 2

    private var isSubscribed: Boolean = preferences.isSubscribed()

    /**
     * Passed to verifyPurchase and handlePurchaseQueryFailure.
     */
    private var pageType: Int = 0
    /**
     * Last SKU handed to launchPurchaseFlow; onPurchasesUpdated takes price and currency from it
     * for every tracked product, and they are null until a flow has been launched.
     */
    private var currentSku: SkuItem? = null
    /**
     * These four tracking fields are overwritten by loadSavedConfig and updateConfig, and
     * extraInfo also grows with order ids when tracking is enabled.
     */
    private var pageName: String? = pageName
    private var dsName: String? = dsName
    private var dsCondition: String? = dsCondition
    private var extraInfo: Map<String, String> = extraInfo

    private var isTestMode: Boolean = false
    /**
     * When true, each tracked product adds its order id to extraInfo before the tracking event is
     * sent.
     */
    private var trackingEnabled: Boolean = false

    fun setSubscribed(value: Boolean) { isSubscribed = value }
    fun setTrackingEnabled(value: Boolean) { trackingEnabled = value }
    fun isTrackingEnabled(): Boolean = trackingEnabled

    fun isSubscribed() = isSubscribed
    fun getSubscriptionSkus() = subscriptionSkus
    fun getSkuList() = skuList
    fun getInAppPurchasesLiveData() = inAppPurchasesLiveData
    fun getVerifyResultLiveData() = verifyResultLiveData
    fun getStatusLiveData() = statusLiveData
    fun getPreferences() = preferences
    fun getSkuDetailsLiveData() = skuDetailsLiveData
    fun getPurchasedLiveData() = purchasedLiveData

    /**
     * Replaces the subscription id list with the given one and sets the restoring flag.
     */
    fun setSubExtra(flag: Boolean, subExtra: ArrayList<String>) {
        this.isRestoring = flag
        this.subscriptionSkus = subExtra
    }

    /**
     * Appends only ids not already in skuList, keeping their order, and resets and reloads
     * purchases only when something was added. Example: skuList [a] with newSkuList [a, b] becomes
     * [a, b] and triggers resetPurchases; newSkuList [a] changes nothing and only logs the list.
     */
    fun updateSkuList(newSkuList: List<String>) {
        val finalSkuList = ArrayList<String>()
        newSkuList.forEach { sku ->
            if (!skuList.contains(sku)) {
                finalSkuList.add(sku)
            }
        }
        if (finalSkuList.isNotEmpty()) {
            skuList = skuList + finalSkuList
            resetPurchases()
        }
        skuList.forEach { sku ->
            ("--sku: $sku").logMessage(TAG)
        }
    }

    /**
     * Empties all three lists, posts the empty values so observers clear, then refreshBillingData
     * reloads details and purchases when the connection status allows.
     */
    fun resetPurchases() {
        subPurchases = ArrayList()
        inAppPurchases = ArrayList()
        skuDetailsList = ArrayList()
        inAppPurchasesLiveData.postValue(inAppPurchases)
        subPurchasesLiveData.postValue(subPurchases)
        skuDetailsLiveData.postValue(skuDetailsList)
        this.refreshBillingData()
    }

    /**
     * Reads back the TrackingConfig JSON stored under the tracking-config key and copies each
     * non-null field over the current value, leaving null fields untouched. It returns early when
     * dsCondition is null or empty or when nothing is stored; a parse failure is caught and only
     * printed.
     */
    fun loadSavedConfig() {
        if (dsCondition.isNullOrEmpty()) return
        try {
            val configString =
                (preferences.getContext().getAppPreferences()
                    .getString(BillingKeys.getTrackingConfigKey(), "")?.castOrNull() ?: "") as String
            if (configString.isEmpty()) return
            val type = object : TypeToken<TrackingConfig>() {}.type
            val config: TrackingConfig = Gson().fromJson(configString, type)
            config.pageName?.apply {
                this@BillingClientManager.pageName = this
            }
            config.dsName?.apply {
                this@BillingClientManager.dsName = this
            }
            config.dsCondition?.apply {
                this@BillingClientManager.dsCondition = this
            }
            config.extraInfo?.apply {
                this@BillingClientManager.extraInfo = this
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Overwrites the four tracking fields and then calls saveConfig.
     */
    fun updateConfig(
        pageName: String, dsName: String, isSubscribed: Boolean, dsCondition: String,
        connectionStatus: String, trackingExtraInfo: Map<String, String>
    ) {
        this@BillingClientManager.pageName = pageName
        this@BillingClientManager.dsName = dsName
        this@BillingClientManager.dsCondition = dsCondition
        this@BillingClientManager.extraInfo = trackingExtraInfo
        this@BillingClientManager.saveConfig()
    }

    /**
     * Serializes the four tracking fields as a TrackingConfig under the same key that
     * loadSavedConfig reads.
     */
    fun saveConfig() {
        if (dsCondition.isNullOrEmpty()) {
            val cfg = TrackingConfig(pageName, dsName, dsCondition, extraInfo)
            preferences.save(BillingKeys.getTrackingConfigKey(), Gson().toJson(cfg))
        }
    }

    /**
     * Returns a LiveData that gets a single value once the asynchronous consume completes. On OK
     * the token is removed from both purchase lists, both lists are reposted, and per-SKU
     * purchases are recomputed; on any other code only false is posted.
     */
    fun consumePurchase(purchase: Purchase): LiveData<Boolean> {
        val res = MutableLiveData<Boolean>()
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            val success = (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            if (success) {
                inAppPurchases =
                    inAppPurchases.filterNot { it.purchaseToken == purchase.purchaseToken }.toMutableList()
                inAppPurchasesLiveData.postValue(inAppPurchases)
                subPurchases =
                    subPurchases.filterNot { it.purchaseToken == purchase.purchaseToken }.toMutableList()
                subPurchasesLiveData.postValue(subPurchases)
                updateSkuPurchases(skuDetailsList)
            }
            res.postValue(success)
        }
        return res
    }

    /**
     * Searches only the in-app list; launchPurchaseFlow uses it to find the purchase being
     * replaced.
     */
    fun findPurchasesForSku(sku: String): List<Purchase> {
        return inAppPurchases.filter { p ->
            !isNull(p) && !isNull(p.products) && p.products.contains(sku)
        }
    }

    fun findSubPurchasesForSku(sku: String): List<Purchase> {
        return subPurchases.filter { p ->
            !isNull(p) && !isNull(p.products) && p.products.contains(sku)
        }
    }

    /**
     * Builds a view intent for the Play Store subscriptions page, adding the sku and this app's
     * package name as query parameters when a sku is given; FLAG_ACTIVITY_NEW_TASK lets it be
     * started from a non-Activity context.
     */
    fun createManageSubscriptionIntent(sku: String?): Intent {
        val url = if (!sku.isNullOrEmpty()) {
            "https://play.google.com/store/account/subscriptions?sku=$sku&package=${context.packageName}"
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /**
     * Replaces subscriptionSkus only when the list is non-empty and posts a fresh BillingStatuses.
     * A new client with pending purchases enabled is built and connected only when none exists or
     * the current one is not ready, so calling start again on a ready client only updates the
     * account filter and page type before syncBillingState.
     */
    fun start(accountID: String? = null, pageType: Int = 0, idSubExtraList: ArrayList<String> = ArrayList()) {
        if (idSubExtraList.isNotEmpty()) {
            subscriptionSkus = idSubExtraList
        }
        statusLiveData.postValue(BillingStatuses())
        if (!::billingClient.isInitialized || !billingClient.isReady()) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
            tryStartConnection()
        }
        if (!accountID.isNullOrEmpty()) {
            accountFilter = PurchaseVerifier(accountID)
        }
        this.pageType = pageType
        syncBillingState()
    }

    /**
     * Checks initialization first, so it can be called before start.
     */
    fun isBillingClientReady(): Boolean =
        (::billingClient.isInitialized && billingClient.isReady())

    fun resetRetryCount() {
        retryCount.set(1)
    }

    /**
     * Returns true only when startConnection was actually issued. It does nothing while a
     * connection is LOADING; with no network after an earlier attempt it marks STOP_CONNECT and
     * resets the retry counter. After startConnection the status is LOADING until
     * onBillingSetupFinished replaces it with CONNECTED or CONNECT_FAIL.
     */
    private fun tryStartConnection(): Boolean {
        try {
            val priorBillingStatus = statusLiveData.value?.connectionStatus
            if (priorBillingStatus == BillingStatus.LOADING) return false
            if (!context.isNetworkAvailable() && isConnecting) {
                statusLiveData.value?.connectionStatus = BillingStatus.STOP_CONNECT
                statusLiveData.postValue(statusLiveData.value)
                resetRetryCount()
                return false
            }
            if (!billingClient.isReady()) {
                isConnecting = true
                billingClient.startConnection(this)
                statusLiveData.value?.connectionStatus = BillingStatus.LOADING
                statusLiveData.postValue(statusLiveData.value)
                return true
            }
            return false
        } catch (e: Exception) {
            logException(e)
        }
        return false
    }

    /**
     * Does nothing once STOP_CONNECT is set, since that status is final until start posts a new
     * status object. Otherwise a background coroutine takes the current attempt number and
     * increments the counter.
     */
    fun connectionRetryPolicy(retryCaller: () -> Unit) {
        if (statusLiveData.value?.connectionStatus == BillingStatus.STOP_CONNECT) return
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val currentAttempt = retryCount.getAndIncrement()
            // Once the attempt number reaches maxRetryCount, the connection is marked STOP_CONNECT
            // and retryCaller is not run.
            if (currentAttempt >= maxRetryCount) {
                statusLiveData.value?.connectionStatus = BillingStatus.STOP_CONNECT
                statusLiveData.postValue(statusLiveData.value)
                return@launch
            }
            // exponential backoff from the base delay
            val delayTime = (2f.pow(currentAttempt) * baseRetryDelay).toLong()
            delay(delayTime)
            // retryCaller runs on the IO dispatcher after the delay.
            retryCaller()
            logException(RuntimeException("Billing failed to Connect, just ignore!"))
        }
    }

    /**
     * Marks purchases LOADING so a second call returns at the next check until a response arrives,
     * empties both lists and reposts details, then queries in-app and subscription purchases; each
     * answer comes through onQueryPurchasesResponse. Exceptions are swallowed without logging.
     */
    fun queryPurchases() {
        try {
            val priorStatus = statusLiveData.value?.connectionStatus
            if (priorStatus != BillingStatus.CONNECTED && isBillingClientReady()) return
            if (statusLiveData.value?.purchaseStatus == BillingStatus.LOADING) return
            statusLiveData.value?.purchaseStatus = BillingStatus.LOADING
            // Restarts the count that checkPurchasedStatusUpdated compares with the purchase check
            // limit, so the limit applies to this load only.
            statusLiveData.value?.purchaseCheckCount?.set(0)
            statusLiveData.postValue(statusLiveData.value)
            inAppPurchases = ArrayList()
            subPurchases = ArrayList()
            updateSkuPurchases(skuDetailsList)
            skuDetailsLiveData.postValue(skuDetailsList)
            queryPurchasesByType(BillingClient.ProductType.INAPP)
            queryPurchasesByType(BillingClient.ProductType.SUBS)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Requires CONNECTED; the query then runs in a background coroutine and is skipped without
     * notice if the client is not ready by then.
     */
    fun queryPurchasesByType(queryType: String) {
        if (statusLiveData.value?.connectionStatus != BillingStatus.CONNECTED) return
        taskExecutionRetryPolicy(billingClient, this) {
            val queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(queryType).build()
            billingClient.queryPurchasesAsync(queryPurchaseParams, this)
        }
    }

    // query sku details
    fun querySkuDetails() {
        // Needs a non-empty skuList and no product load already LOADING; it requests subscription
        // details and then in-app details, each answered through onProductDetailsResponse.
        try {
            val priorStatus = statusLiveData.value?.connectionStatus
            if (priorStatus != BillingStatus.CONNECTED && isBillingClientReady()) return
            if (statusLiveData.value?.productStatus == BillingStatus.LOADING || skuList.isEmpty()) return
            statusLiveData.value?.productStatus = BillingStatus.LOADING
            statusLiveData.postValue(statusLiveData.value)
            querySkuDetailsByType(BillingClient.ProductType.SUBS)
            querySkuDetailsByType(BillingClient.ProductType.INAPP)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Requests every non-empty id in skuList under the given product type, so both types query the
     * same full list; it returns without a request when no id is usable.
     */
    fun querySkuDetailsByType(queryType: String) {
        try {
            if (statusLiveData.value?.connectionStatus != BillingStatus.CONNECTED) return
            if (skuList.isEmpty()) return
            val products = ArrayList<QueryProductDetailsParams.Product>()
            skuList.forEach {
                if (it.isNotEmpty()) {
                    products.add(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                            .setProductType(queryType).build()
                    )
                }
            }
            if (products.isEmpty()) return
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(products).build()
            taskExecutionRetryPolicy(billingClient, this) {
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, this)
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Before any details are loaded it guesses: true when the id is in subscriptionSkus or
     * contains "lifetime" in any case, so "Premium_Lifetime" gives true. Once details exist it
     * returns whether the matching product's type is INAPP, and false for an unknown id or an
     * exception.
     */
    fun isInAppProduct(sku: String?): Boolean {
        try {
            if (skuDetailsList.isEmpty()) {
                return subscriptionSkus.contains(sku) || (sku?.lowercase()?.contains("lifetime") == true)
            }
            for (skuDetail in skuDetailsList) {
                if (skuDetail.skuDetails.productId == sku) {
                    return skuDetail.skuDetails.productType == BillingClient.ProductType.INAPP
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
        return false
    }

    // launchBillingFlow starts here
    fun launchPurchaseFlow(app: Activity, sku: SkuItem, oldSku: String?): Boolean {
        // Returns false without launching while an earlier flow still waits for
        // onPurchasesUpdated.
        if (isPurchaseInFlight) return false
        // Replacement parameters are built only when oldSku is given, differs from the new id, the
        // new product is a subscription, and an in-app purchase of oldSku is found; the
        // replacement mode is passed as a raw int.
        val updateParams = if (oldSku != null) {
            if (oldSku != sku.skuDetails.productId && sku.skuDetails.productType == BillingClient.ProductType.SUBS) {
                val purchaseMatchingSku = findPurchasesForSku(oldSku).firstOrNull()
                if (purchaseMatchingSku != null) {
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchaseMatchingSku.purchaseToken)
                        .setSubscriptionReplacementMode(2)
                        .build()
                } else null
            } else null
        } else null

        // The first offer token is used only for products that have subscription offer details.
        val offerToken = sku.skuDetails.subscriptionOfferDetails.firstOfferToken()
        val detailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(sku.skuDetails)
        val productDetailsParams =
            if (sku.skuDetails.subscriptionOfferDetails == null) {
                detailsParamsBuilder.build()
            } else {
                // Falls back to building without an offer token if the builder returns null.
                detailsParamsBuilder.setOfferToken(offerToken).build()
                    ?: detailsParamsBuilder.build()
            }
        val productDetailsParamsList = ImmutableList.of(productDetailsParams)
        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
        if (updateParams != null) {
            billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams)
        }
        val billingFlowParams = billingFlowParamsBuilder.build()
        // The response code is ignored here; the outcome of the flow arrives through
        // onPurchasesUpdated.
        launchBillingFlow(app, billingFlowParams)

        // Log
        logSkuError(sku)
        // Remembered so the purchase tracking in onPurchasesUpdated can read its price and
        // currency.
        this.currentSku = sku
        // every character passes this filter, so the price text is stored as is
        val finalPrice = sku.skuDetails.formattedPrice().filter { it.toString().isNotEmpty() }.toString()
        // Stores the displayed price under the product id as its key.
        preferences.save(sku.skuDetails.productId, finalPrice)
        saveConfig()
        // Set after every launch attempt, whatever launchBillingFlow returned.
        isPurchaseInFlight = true
        return true
    }

    /**
     * Decides the subscribed state from the in-app list only. Any in-app purchase sets it true and
     * saves the last detail item that has purchases as the active SKU; with none, it turns false
     * only once purchaseCheckCount reaches the purchase check limit, and below that limit the
     * state is left unchanged. A successful purchase call increments the count first.
     */
    fun checkPurchasedStatusUpdated(isPurchaseSuccessful: Boolean = false) {
        try {
            if (isPurchaseSuccessful) {
                statusLiveData.value?.purchaseCheckCount?.getAndIncrement()
            }

            val purchasesExist = inAppPurchases.isNotEmpty()
            // Takes the last item in list order that has attached purchases, or null.
            val detailSku = skuDetailsList.findLast { !it.purchases.isNullOrEmpty() }

            if (purchasesExist) {
                isSubscribed = true
                detailSku.saveActiveSku(preferences)
                notifyPurchaseState(skuDetailsList, null)
            } else if ((statusLiveData.value?.purchaseCheckCount?.get() ?: 0) >= BillingKeys.getPurchaseCheckLimit()) {
                isSubscribed = false
                null.saveActiveSku(preferences)
                notifyPurchaseState(skuDetailsList, null)
            }

            if (detailSku != null && isRestoring) {
                isInAppProduct(detailSku.purchases?.lastOrNull()?.products?.lastOrNull())
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Override functions
     * */

    override fun onBillingServiceDisconnected() {
        // A dropped service connection schedules a reconnect through the retry policy.
        this.connectionRetryPolicy {
            this.tryStartConnection()
        }
    }

    /**
     * The connection status follows isReady rather than the response code. Product and purchase
     * statuses are reset so the LOADING guards do not block new queries. Unsupported, unavailable
     * and developer-error codes report billing as unavailable and schedule a reconnect, OK reloads
     * data when ready, and other codes change nothing more.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        statusLiveData.value.apply {
            this?.connectionStatus =
                if (billingClient.isReady()) BillingStatus.CONNECTED
                else BillingStatus.CONNECT_FAIL
        }
        // Clears any LOADING left from an earlier connection, which would otherwise make
        // querySkuDetails and queryPurchases return early.
        statusLiveData.value?.productStatus = BillingStatus.STOP
        statusLiveData.value?.purchaseStatus = BillingStatus.STOP

        statusLiveData.postValue(statusLiveData.value)
        when (responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                reportBillingUnavailable(true)
                connectionRetryPolicy {
                    this.tryStartConnection()
                }
            }

            BillingClient.BillingResponseCode.OK -> {
                if (billingClient.isReady()) {
                    refreshBillingData()
                }
            }

            else -> {}
        }
    }

    /**
     * Sends a PurchaseStartEvent on every launch, using "error_event" in place of a missing
     * product id or dsCondition.
     */
    fun logSkuError(sku: SkuItem?) {
        val event = PurchaseStartEvent(
            sku?.skuDetails?.productId ?: "error_event",
            dsCondition ?: "error_event",
            extraInfo
        )
        event.toString().logMessage(TAG)
        EventTracker.track(event)
    }

    /**
     * Called once per product type; both empty and non-empty results go to processPurchases. A
     * failure marks LOAD_PURCHASE_FAIL and hands the cached details and preferences to
     * handlePurchaseQueryFailure.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, purchaseLists: List<Purchase>) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchaseLists.isNotEmpty()) {
                processPurchases(purchaseLists)
            } else {
                processPurchases(null)
            }
        } else {
            statusLiveData.value?.purchaseStatus = BillingStatus.LOAD_PURCHASE_FAIL
            statusLiveData.postValue(statusLiveData.value)
            handlePurchaseQueryFailure(context, pageType, skuDetailsList, preferences)
        }
    }

    /**
     * Runs once for each product type queried. After merging, LOAD_PRODUCT_FAIL is set only when
     * the purchase check count has reached its limit and no details exist; otherwise
     * LOAD_PRODUCT_SUCCESS is set, even for an empty list early on. When in-app purchases are
     * already known, their status is rechecked so the active SKU can be saved now that details
     * exist.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        products: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            mergeProductDetails(skuDetailsList, products)
            skuDetailsLiveData.postValue(skuDetailsList)
            if (((statusLiveData.value?.purchaseCheckCount?.get()
                    ?: 0) >= BillingKeys.getPurchaseCheckLimit()) && skuDetailsList.isEmpty()
            ) {
                statusLiveData.value?.productStatus = BillingStatus.LOAD_PRODUCT_FAIL
                statusLiveData.postValue(statusLiveData.value)
            } else {
                statusLiveData.value?.productStatus = BillingStatus.LOAD_PRODUCT_SUCCESS
                statusLiveData.postValue(statusLiveData.value)
            }
            if (inAppPurchases.isNotEmpty()) checkPurchasedStatusUpdated()
        } else {
            Log.wtf(
                TAG, "onSkuDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}"
            )
            statusLiveData.value?.productStatus = BillingStatus.LOAD_PRODUCT_FAIL
            statusLiveData.postValue(statusLiveData.value)
        }
    }

    /**
     * Clears the in-flight flag for every response code. On OK it cancels any running verification
     * job, reloads the tracking config, and compares the last purchase's order id, or its token
     * when the id is null, with the saved value; a new id is saved, while a match with a non-empty
     * list tracks a duplicate and stops. Only the four error codes in the second branch are
     * logged, so other codes are ignored here.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        isPurchaseInFlight = false
        val responseCode = billingResult.responseCode
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                getVerifyJob()?.cancel()
                loadSavedConfig()
                val key = BillingKeys.getLastPurchaseKey()
                val savedJson = (preferences.getContext().getAppPreferences()
                    .getString(key, "")?.castOrNull() ?: "") as String
                val matchesSaved = savedJson.contains(
                    (purchases?.lastOrNull()?.orderId ?: purchases?.lastOrNull()?.purchaseToken) ?: ""
                )
                if (matchesSaved.not()) {
                    preferences.save(key, purchases?.lastOrNull()?.orderId ?: purchases?.lastOrNull()?.purchaseToken)
                } else {
                    if (!purchases.isNullOrEmpty()) {
                        EventTracker.track(DuplicatePurchaseEvent())
                        return
                    }
                }

                // Verification runs on the IO dispatcher. A purchase list that fails the account
                // filter gets a token-verify failure event and the payment-failed message, and
                // nothing is acknowledged or stored.
                CoroutineScope(Dispatchers.IO).launch {
                    if (!checkAccountFilter(purchases)) {
                        EventTracker.track(VerifyFailEvent(TypeVerify.VERIFY_BY_TOKEN))
                        logException(RuntimeException("VerifyPurchaseV1 failed, just ignore!: ${Gson().toJson(purchases?.lastOrNull())}"))
                        context.getString(R.string.string_payment_failed).let { msg ->
                            verifyResultLiveData.postValue(VerifyResult(msg))
                        }
                        return@launch
                    }

                    // Only the newest non-subscription purchase is verified; network errors are
                    // retried, and any other error, or a network error after the retries, becomes
                    // VERIFY_SKIP_RETRY.
                    val newPurchase = findNewPurchase(purchases)
                    val verifyFlow =
                        preferences.verifyPurchase(context, pageType, newPurchase, isTestMode, isInAppProduct(newPurchase?.products?.lastOrNull()))
                    verifyFlow.retryWhen { cause, attempt ->
                        cause is ERROR_NETWORK && attempt < networkRetryLimit
                    }.catch {
                        emit(VerifyResult(VerifyStatus.VERIFY_SKIP_RETRY))
                    }.collect { verifyProduct: VerifyResult ->
                        if (verifyProduct.verifyStatus == VerifyStatus.VERIFY_FAIL) {
                            // A failed API check with an invalid order id posts the failure and
                            // skips tracking and acknowledgement for this emission; with a valid
                            // order id it is downgraded to VERIFY_SKIP_RETRY and processing
                            // continues.
                            if (newPurchase != null) {
                                EventTracker.track(VerifyFailEvent(TypeVerify.VERIFY_BY_API, newPurchase.orderId.isValidOrderId()))
                                logException(RuntimeException("VerifyPurchaseV2 failed, just ignore! ${Gson().toJson(newPurchase)}"))
                                context.getString(R.string.string_verify_fail).also { msg ->
                                    verifyProduct.result = msg
                                }
                                if (newPurchase.orderId.isValidOrderId().not()) {
                                    verifyResultLiveData.postValue(verifyProduct)
                                    return@collect
                                } else {
                                    verifyProduct.verifyStatus = VerifyStatus.VERIFY_SKIP_RETRY
                                }
                            }
                        }

                        if (verifyProduct.verifyStatus == VerifyStatus.VERIFY_SKIP_RETRY) {
                            // The verify-fail message is attached only when there is a purchase to
                            // report.
                            newPurchase?.apply {
                                context.getString(R.string.string_verify_fail).also { msg ->
                                    verifyProduct.result = msg
                                }
                            }
                        }

                        verifyResultLiveData.postValue(verifyProduct)
                        // One PurchaseTracking and one PurchaseTrackingEvent are sent for every
                        // product of every purchase in the update, not only for the verified one.
                        purchases?.forEach { pur ->
                            pur.products.forEach {
                                val price = currentSku?.skuDetails?.priceValue()
                                val currency = currentSku?.skuDetails?.currencyCode()
                                // For an id containing a dot, the last segment is the tracked
                                // period. Example: "premium.monthly" sends "monthly" to
                                // PurchaseTracking and gives periodRaw "android.monthly"; an id
                                // without a dot sends the full id and leaves periodRaw empty.
                                val periodRaw = if (it.contains(".")) {
                                    val periodDuration = it.split(".")
                                    if (periodDuration.isNotEmpty()) {
                                        val rawPeriod = periodDuration.last()
                                        val event = PurchaseTracking(
                                            rawPeriod,
                                            pur.orderId,
                                            pur.signature,
                                            pur.purchaseToken,
                                            price,
                                            currency,
                                            it,
                                            pur.purchaseTime,
                                            verifyProduct.paymentState.name,
                                            verifyProduct.purchaseType.name,
                                            dsCondition
                                        )
                                        EventTracker.trackPurchase(event, isInAppProduct(it))
                                    }
                                    if (it.contains(".")) "android.${it.split(".").last()}" else ""
                                } else {
                                    EventTracker.trackPurchase(
                                        PurchaseTracking(
                                            it,
                                            pur.orderId,
                                            pur.signature,
                                            pur.purchaseToken,
                                            price,
                                            currency,
                                            it,
                                            pur.purchaseTime,
                                            verifyProduct.paymentState.name,
                                            verifyProduct.purchaseType.name,
                                            dsCondition
                                        ),
                                        isInAppProduct(it)
                                    )
                                    ""
                                }
                                if (isTrackingEnabled()) {
                                    val extraOrderInfo = extraInfo
                                    // Adding to the map replaces the value under the same key, so
                                    // extraInfo keeps only the latest order id, and it stays in
                                    // the field for later events and saveConfig.
                                    extraInfo = extraOrderInfo + mapOf(BillingKeys.getOrderIdKey() to (pur.orderId ?: ""))
                                }
                                EventTracker.track(
                                    PurchaseTrackingEvent(
                                        pageName ?: "",
                                        dsName ?: "",
                                        it,
                                        dsCondition ?: "",
                                        extraInfo,
                                        periodRaw,
                                        verifyProduct.paymentState.name,
                                        verifyProduct.purchaseType.name
                                    )
                                )
                                "purchase_$it!".logMessage("purchase_$it!,orderID = ${pur.orderId} || ${Gson().toJson(pur)}")
                            }
                        }
                        // Acknowledgement and list updates run after every emission that reaches
                        // this point, including VERIFY_SKIP_RETRY results.
                        processAddPurchases(purchases)
                    }
                }
            }

            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.NETWORK_ERROR,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.e(
                    TAG,
                    "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                )
            }
        }
    }

    /**
     * Handles purchases found by a query with the same filter and verify pipeline as
     * onPurchasesUpdated, but without duplicate detection or per-product tracking, and it returns
     * at once when ensureNotEmpty reports true. Here the catch branch already carries the
     * verify-fail message, and API failures are handled only when the list is non-empty.
     */
    fun processPurchases(purchases: List<Purchase>?) {
        if (ensureNotEmpty(purchases)) return

        CoroutineScope(Dispatchers.IO).launch {
            if (!checkAccountFilter(purchases)) {
                EventTracker.track(VerifyFailEvent(TypeVerify.VERIFY_BY_TOKEN))
                logException(RuntimeException(
                    "VerifyPurchaseV1 failed, just ignore!: ${Gson().toJson(purchases?.lastOrNull())}"
                ))
                context.getString(R.string.string_payment_failed).let { msg ->
                    verifyResultLiveData.postValue(VerifyResult(msg))
                }
                return@launch
            }
            val newPurchase = findNewPurchase(purchases)
            val verifyFlow =
                preferences.verifyPurchase(context, pageType, newPurchase, isTestMode, isInAppProduct(newPurchase?.products?.lastOrNull()))
            verifyFlow.retryWhen { cause, attempt ->
                cause is ERROR_NETWORK && attempt < networkRetryLimit
            }.catch {
                emit(VerifyResult(VerifyStatus.VERIFY_SKIP_RETRY, context.getString(R.string.string_verify_fail)))
            }.collect { verifyProduct: VerifyResult ->
                if (verifyProduct.verifyStatus == VerifyStatus.VERIFY_FAIL && !purchases.isNullOrEmpty()) {
                    EventTracker.track(VerifyFailEvent(TypeVerify.VERIFY_BY_API, newPurchase?.orderId.isValidOrderId()))
                    logException(RuntimeException("VerifyPurchaseV2 failed, just ignore! ${Gson().toJson(newPurchase)}"))
                    context.getString(R.string.string_verify_fail).also { msg ->
                        verifyProduct.result = msg
                    }
                    if (newPurchase?.orderId.isValidOrderId().not()) {
                        verifyResultLiveData.postValue(verifyProduct)
                        return@collect
                    } else {
                        verifyProduct.verifyStatus = VerifyStatus.VERIFY_SKIP_RETRY
                    }
                }
                try {
                    if (verifyProduct.verifyStatus == VerifyStatus.VERIFY_SKIP_RETRY) {
                        newPurchase?.apply {
                            context.getString(R.string.string_verify_fail).also { msg ->
                                verifyProduct.result = msg
                            }
                        }
                    }
                    verifyResultLiveData.postValue(verifyProduct)
                    // Passing true counts this result toward the purchase check limit that
                    // checkPurchasedStatusUpdated uses.
                    processAddPurchases(purchases, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Acknowledges each unacknowledged purchase without waiting for the result, then files the
     * purchases. With subscription ids known, a purchase that has any of them goes to
     * subPurchases, otherwise to inAppPurchases; with none known, subPurchases is emptied and all
     * go to the in-app list. Per-SKU purchases are then recomputed, all lists posted and the
     * status rechecked; errors are printed and logged.
     */
    private fun processAddPurchases(purchases: List<Purchase>?, bool: Boolean = false) {
        try {
            if (purchases != null) {
                logAcknowledgementStatus(purchases)
                purchases.filterNot { it.isAcknowledged }
                    .forEach {
                        acknowledgePurchase(it.purchaseToken)
                    }
            }
            if (subscriptionSkus.isNotEmpty()) {
                purchases?.forEach { purchase ->
                    val subscriptionProduct = purchase.products.find { subscriptionSkus.contains(it) }
                    if (subscriptionProduct == null) {
                        inAppPurchases.addPurchase(purchase)
                    } else {
                        subPurchases.addPurchase(purchase)
                    }
                }
            } else {
                subPurchases.clear()
                inAppPurchases.addPurchases(purchases)
            }
            updateSkuPurchases(skuDetailsList)
            inAppPurchasesLiveData.postValue(inAppPurchases)
            subPurchasesLiveData.postValue(subPurchases)
            skuDetailsLiveData.postValue(skuDetailsList)
            checkPurchasedStatusUpdated(bool)
        } catch (e: Exception) {
            e.printStackTrace()
            logException(RuntimeException(e.message))
        }
    }

    // the latest purchase whose product is not one of the subscription skus
    private fun findNewPurchase(purchasesList: List<Purchase>?): Purchase? {
        // Only the last product of each purchase is compared. Example: purchases [A, B] where B's
        // last product is in subscriptionSkus gives A; null input, or every purchase matching,
        // gives null.
        return purchasesList?.reversed()?.firstOrNull {
            !subscriptionSkus.contains(it.products.lastOrNull())
        }
    }

    /**
     * The acknowledgement result is ignored; the client must have been created by start.
     */
    fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.acknowledgePurchase(params) { }
    }

    fun logAcknowledgementStatus(purchases: List<Purchase>) {
        var ack_yes = 0
        var ack_no = 0
        purchases.forEach { purchase ->
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
    }

    /**
     * An unready client is only logged and the launch is still attempted; the returned code is the
     * one from launchBillingFlow.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        return responseCode
    }

    /**
     * Details are loaded before purchases, and each query applies its own LOADING guard.
     */
    fun refreshBillingData() {
        if (statusLiveData.value?.connectionStatus != BillingStatus.CONNECTED && isBillingClientReady()) return
        querySkuDetails()
        queryPurchases()
    }

    // The billing warning notifications: "verify again" checks the purchases again, "retry" on a
    // product failure loads the products again.
    fun showPurchasePopup() {
        // Resetting to STOP first removes the LOADING guard, so queryPurchases runs even if an
        // earlier load never answered.
        statusLiveData.value?.purchaseStatus = BillingStatus.STOP
        queryPurchases()
    }

    fun showProductPopup() {
        // Resetting to STOP removes the LOADING guard, so querySkuDetails runs again after a
        // failed or unanswered load.
        statusLiveData.value?.productStatus = BillingStatus.STOP
        querySkuDetails()
    }

    // The trial reminder opens the subscription's page in the Play Store.
    fun getTrialIntent(sku: String?): Intent = createManageSubscriptionIntent(sku)

    /**
     * Ends the connection only when the client is ready, then empties the lists, posts empty
     * in-app and detail values, sets all three statuses to STOP and clears the verification
     * result.
     */
    open fun stop() {
        if (isBillingClientReady()) {
            billingClient.endConnection()
        }
        inAppPurchases = ArrayList()
        subPurchases = ArrayList()
        skuDetailsList = ArrayList()
        inAppPurchasesLiveData.postValue(inAppPurchases)
        skuDetailsLiveData.postValue(skuDetailsList)
        statusLiveData.value.apply {
            this?.connectionStatus = BillingStatus.STOP
        }
        statusLiveData.value?.productStatus = BillingStatus.STOP
        statusLiveData.value?.purchaseStatus = BillingStatus.STOP
        statusLiveData.postValue(statusLiveData.value)
        verifyResultLiveData.postValue(VerifyResult())
    }

    // runs the task only when the client is ready
    fun taskExecutionRetryPolicy(
        client: BillingClient, listener: BillingClientStateListener, task: () -> Unit
    ) {
        // Each call starts a coroutine in a new scope that stop does not cancel; when the client
        // is not ready the task is skipped without any report.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            if (client.isReady()) task()
        }
    }

    /**
     * Passes when the filter key is empty or there are no purchases; otherwise it passes as soon
     * as one purchase's original JSON and signature verify, so it fails only when every purchase
     * fails. Example: with three purchases where only the second verifies, the result is true.
     */
    private fun checkAccountFilter(purchasesList: List<Purchase>?): Boolean {
        if (accountFilter.key.isEmpty()) return true
        if (purchasesList.isNullOrEmpty()) return true
        for (purchase in purchasesList) {
            if (accountFilter.verify(purchase.originalJson, purchase.signature)) return true
        }
        return false
    }
}
