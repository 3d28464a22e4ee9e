package unnamed

import co.solvaza.library.managers.AdjustEventTrackingManager
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.EventInfo
import co.solvaza.library.objects.TypeAds
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.gson.Gson

/**
 * Sends the library's events to the event tracker and ad revenue to Adjust. configure takes the
 * remote config eventLoggerConfig: a JSON list of event types to leave out (empty: send all).
 */
object EventLogger {
    private var excludedEvents: Set<String> = emptySet()

    fun configure(config: String) {
        excludedEvents = try {
            Gson().fromJson(config, Array<String>::class.java)?.toSet() ?: emptySet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    fun log(event: EventInfo) {
        if (event.eventType in excludedEvents) return
        BaseEventTrackingManager.instance?.logEvent(event)
    }

    fun logEvent(event: EventInfo) = log(event)

    /** AdMob revenue; an amount in another currency than USD is also reported as such. */
    fun logPaidEvent(value: AdValue, typeAds: TypeAds) {
        val adjust = AdjustEventTrackingManager.getInstance() ?: return
        adjust.trackAdRevenue(value)
        if (value.currencyCode != "USD") {
            adjust.logEvent(AdRevenueOtherCurrencyEvent(value.currencyCode, value.valueMicros / 1_000_000f))
        }
    }

    fun logRevenue(ad: MaxAd, adsType: TypeAds) {
        AdjustEventTrackingManager.getInstance()?.trackAdRevenueForMax(ad)
    }
}
