package unnamed

import co.solvaza.library.objects.MyPair

/**
 * The product list id that the billing manager adds to its purchase tracking, as a remote config
 * pair (key, default value).
 */
object PurchaseConfig {
    val pair = MyPair<String, Any>("productListId", "")
}
