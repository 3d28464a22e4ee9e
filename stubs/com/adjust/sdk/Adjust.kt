// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which the registry does not serve.
// Attribution is off: once started, events, subscriptions and ad revenue are written to the log,
// never sent. Before onCreate nothing is tracked.
package com.adjust.sdk

import android.util.Log

object Adjust {
    private const val TAG = "Adjust"
    private var config: AdjustConfig? = null
    private var resumed = false

    @JvmStatic
    fun onCreate(adjustConfig: AdjustConfig) {
        config = adjustConfig
        log("started (${adjustConfig.environment})")
    }

    @JvmStatic
    fun onResume() {
        resumed = true
    }

    @JvmStatic
    fun onPause() {
        resumed = false
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        log("event ${event.eventToken} revenue=${event.revenue} ${event.currency} callback=${event.callbackParameters} partner=${event.partnerParameters}")
    }

    @JvmStatic
    fun trackPlayStoreSubscription(subscription: AdjustPlayStoreSubscription) {
        log("subscription ${subscription.sku} ${subscription.price} ${subscription.currency} order=${subscription.orderId}")
    }

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        log("ad revenue ${adRevenue.source} ${adRevenue.amount} ${adRevenue.currency} ${adRevenue.network} ${adRevenue.unit} ${adRevenue.placement}")
    }

    private fun log(message: String) {
        val started = config ?: return
        if (started.level <= LogLevel.INFO) Log.i(TAG, "$message${if (resumed) "" else " (in background)"}")
    }
}
