package unnamed

import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient

object SkuUtils {
    /** A lifetime package is a one-time (in-app) product, not a subscription. */
    fun isLifeTime(skuInfo: SkuInfo): Boolean =
        skuInfo.sku.skuDetails.productType == BillingClient.ProductType.INAPP
}
