package co.solvaza.library.managers

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.adjust.sdk.LogLevel
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PurchaseEvent
import unnamed.SdkSignatureModel

/**
 * Manager class for Adjust analytics integration.
 *
 * This class manages Adjust SDK initialization, event tracking, ad revenue tracking,
 * and supports multiple ad platforms (AppLovin MAX, AdMob).
 *
 * @property app The application context used to initialize Adjust
 * @property appToken The Adjust app token
 * @property allowLogEvent Flag to enable or disable event logging
 * @property eventAdjust Map of event names to Adjust event tokens
 * @property environment Adjust environment (AdjustConfig.ENVIRONMENT_SANDBOX or ENVIRONMENT_PRODUCTION)
 * @property sdkSignature SDK signature used to set the Adjust app secret
 */
class AdjustEventTrackingManager(
    val app: Application,
    private val appToken: String?,
    private val allowLogEvent: Boolean,
    private val eventAdjust: HashMap<String, String>?,
    val environment: String,
    val sdkSignature: SdkSignatureModel?
) {
    companion object {
        private var instance: AdjustEventTrackingManager? = null

        /**
         * Adds custom event parameters to the Adjust event mapping.
         *
         * @param event Map of event names to Adjust event tokens
         */
        fun addEventParameters(event: HashMap<String, String>) {
            for ((key, value) in event) {
                // Does nothing before initialize or when no map was given; entries go into the
                // same map passed to initialize, overwriting existing names.
                getInstance()?.eventAdjust?.put(key, value)
            }
        }

        /**
         * Initializes the Adjust tracking manager with the specified configuration.
         *
         * @param app The application context
         * @param appToken The Adjust app token
         * @param allowLogEvent Enable or disable event logging
         * @param eventAdjust Map of custom event tokens
         * @param environment Adjust environment (sandbox or production)
         * @param sdkSignature SDK signature used to set the Adjust app secret
         */
        fun initialize(
            app: Application,
            appToken: String?,
            allowLogEvent: Boolean,
            eventAdjust: HashMap<String, String>?,
            environment: String,
            sdkSignature: SdkSignatureModel?
        ) {
            setInstance(
                AdjustEventTrackingManager(
                    app,
                    appToken,
                    allowLogEvent,
                    eventAdjust,
                    environment,
                    sdkSignature
                )
            )
            // Calling initialize again replaces the instance and runs Adjust setup once more.
            getInstance()?.setUpAdjust()
        }


        /**
         * Gets the singleton instance of the manager.
         *
         * @return The AdjustEventTrackingManager instance, or null if not initialized
         */
        fun getInstance(): AdjustEventTrackingManager? = instance

        /**
         * Sets the singleton instance.
         *
         * @param value The AdjustEventTrackingManager instance
         */
        private fun setInstance(value: AdjustEventTrackingManager) {
            instance = value
        }
    }

    private val baseSharePreference by lazy {
        BaseSharePreference(app)
    }

    /**
     * Initializes the Adjust SDK with the configured settings.
     *
     * This method creates an Adjust configuration with the specified app token
     * and environment, enables preinstall tracking and verbose logging, and sets
     * the app secret when an SDK signature is available.
     */
    private fun setUpAdjust() {
        // When disabled, Adjust is never started, and every tracking method checks the same
        // condition.
        if (!isEnabled()) return

        // appToken is non-empty here because isEnabled passed.
        val adjustConfig = AdjustConfig(app, appToken, environment)
        adjustConfig.setPreinstallTrackingEnabled(true)
        // Verbose logging is set for both sandbox and production.
        adjustConfig.setLogLevel(LogLevel.VERBOSE)

        sdkSignature?.let {
            adjustConfig.setAppSecret(it.signatureCN, it.signatureCR, it.signatureKR, it.signatureCV, it.signatureDF)
        }

        Adjust.onCreate(adjustConfig)
    }

    /**
     * Logs a custom event to Adjust with optional event parameters.
     *
     * @param event Event data containing event type and parameters
     */
    fun logEvent(event: PurchaseEvent) {
        // Each call launches on a fresh IO scope, so separate calls are not ordered relative to
        // each other and are never cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            // Token is null when the event name has no mapping; the event is built anyway but only
            // tracked if the check below passes.
            val eventToken = event.eventType.getEventToken()
            val adjustEvent = AdjustEvent(eventToken)

            // Parameters go out as partner parameters here, while payment events send them as
            // callback parameters.
            adjustEvent.partnerParameters = event.eventParam

            if (isEnabled() && (!eventToken.isNullOrEmpty())) {
                Adjust.trackEvent(adjustEvent)
            }
        }
    }

    /**
     * Logs a purchase event to Adjust with optional event parameters and revenue tracking.
     *
     * This method supports both subscription and lifetime purchases. For subscriptions,
     * it uses Adjust's PlayStore subscription API.
     *
     * @param event Event data containing purchase details (SKU, price, orderId, etc.)
     * @param isLifetime True for lifetime purchases, false for subscription purchases
     */
    fun logEventPayment(event: PurchaseEvent, isLifetime: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val eventToken = event.eventType.getEventToken()
            val adjustEvent = AdjustEvent(eventToken)
            adjustEvent.callbackParameters = event.eventParam
            // With no order id and no price, no revenue or order id is attached and the event is
            // tracked as a plain event.
            if (event.orderId.isNullOrEmpty() && event.price == null) {
            } else {
                // An order id with no price is reported as revenue 0.0.
                val price = event.price ?: 0.0
                adjustEvent.orderId = event.orderId
                if (isLifetime) {
                    adjustEvent.currency = event.currency
                    adjustEvent.revenue = price
                } else {
                    // Subscription price is truncated to a whole Long, so 4.99 is reported as 4
                    // and 0.99 as 0.
                    val subscription = AdjustPlayStoreSubscription(
                        price.toLong(),
                        event.currency,
                        event.sku,
                        event.orderId,
                        event.signature,
                        event.purchaseToken
                    )
                    // A missing purchase time is sent as 0.
                    subscription.setPurchaseTime(event.purchaseTime ?: 0)
                    // The subscription is sent here on its own, whether or not the event token
                    // below is found.
                    if (isEnabled()) {
                        Adjust.trackPlayStoreSubscription(subscription)
                    }
                }
            }
            if (isEnabled() && (!eventToken.isNullOrEmpty())) {
                Adjust.trackEvent(adjustEvent)
            }
        }
    }

    /**
     * Retrieves the Adjust event token for the receiver event name.
     *
     * @return The Adjust event token, or null if not found
     */
    private fun String.getEventToken(): String? {
        // Null when no map was given or the name is unmapped.
        return eventAdjust?.get(this)
    }

    /**
     * Checks if Adjust tracking is enabled.
     *
     * @return True if the app token is not empty and allowLogEvent is set
     */
    fun isEnabled(): Boolean {
        // An empty or null token disables tracking even when allowLogEvent is true.
        return (!appToken.isNullOrEmpty()) && allowLogEvent
    }

    /**
     * Tracks AdMob ad revenue with Adjust.
     *
     * This method extracts revenue information from AdMob's AdValue and sends it
     * to Adjust.
     *
     * @param adValue The revenue value from an AdMob ad
     */
    fun trackAdRevenue(adValue: AdValue?) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isEnabled() && adValue != null) {
                val adRevenue = AdjustAdRevenue("admob_sdk")
                // Dividing the Long micros by a Double keeps the fraction: 1_500_000 micros
                // becomes 1.5, where integer division would give 1.
                adRevenue.setRevenue(adValue.valueMicros / 1_000_000.toDouble(), adValue.currencyCode)
                Adjust.trackAdRevenue(adRevenue)
            }
        }
    }

    /**
     * Tracks AppLovin MAX ad revenue with Adjust.
     *
     * This method extracts revenue and ad metadata from AppLovin MAX ad format
     * and sends it to Adjust.
     *
     * @param maxAd The AppLovin MAX ad object containing revenue and metadata
     */
    fun trackAdRevenueForMax(maxAd: MaxAd?) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isEnabled() && maxAd != null) {
                val adRevenue = AdjustAdRevenue("applovin_max_sdk")
                // Revenue is always labelled USD, whatever the ad reports.
                adRevenue.setRevenue(maxAd.revenue, "USD")
                adRevenue.setAdRevenueNetwork(maxAd.networkName)
                adRevenue.setAdRevenueUnit(maxAd.adUnitId)
                adRevenue.setAdRevenuePlacement(maxAd.placement)
                Adjust.trackAdRevenue(adRevenue)
            }
        }
    }
}
