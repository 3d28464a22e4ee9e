package unnamed

import co.solvaza.library.managers.EventInfo
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeAdsSupplier

/**
 * One step of an ad show (start, success, or why it failed).
 */
class AdStatusEvent(
    typeAds: TypeAds,
    status: StatusShowAds,
    supplier: TypeAdsSupplier = TypeAdsSupplier.ADMOB,
) : EventInfo(
    "ads_status",
    mapOf("adsType" to typeAds.name, "status" to status.name, "supplier" to supplier.name)
)

typealias AdShowStatusEvent = AdStatusEvent
