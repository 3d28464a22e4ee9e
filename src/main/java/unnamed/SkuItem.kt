package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * One product of the billing manager: its store details and the purchases that hold it (null or
 * empty when not bought).
 */
class SkuItem(
    val skuDetails: ProductDetails,
    var purchases: List<Purchase>? = null
)
