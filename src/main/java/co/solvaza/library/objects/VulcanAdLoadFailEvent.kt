/*
 * Builds an analytics event named "Vulcan_ads_fail" whose parameters hold the supplier and ad type
 * enum names and the error text, with the supplier defaulting to ADMOB.
 */
package co.solvaza.library.objects

import co.solvaza.library.managers.EventInfo

class VulcanAdLoadFailEvent(
    adsSupplier: TypeAdsSupplier = TypeAdsSupplier.ADMOB,
    adsType: TypeAds,
    error: String
) : EventInfo(
    "Vulcan_ads_fail",
    mapOf(
        "supplier" to adsSupplier.name,
        "adsType" to adsType.name,
        "error" to error
    )
)
