package unnamed

import co.solvaza.library.managers.EventInfo
import com.google.android.gms.ads.AdValue

/**
 * Revenue of one paid AdMob event, in micros of its currency.
 */
class AdRevenueEvent(value: AdValue) : EventInfo(
    "ads_revenue",
    mapOf(
        "valueMicros" to value.valueMicros.toString(),
        "currency" to value.currencyCode,
        "precision" to value.precisionType.toString()
    )
)
