package unnamed

import co.solvaza.library.objects.BillingStatus
import java.util.concurrent.atomic.AtomicInteger

/**
 * The billing manager's state: connection, product query and purchase query, and how many
 * purchase query answers have been checked since the last query started.
 */
class BillingStatuses(
    var connectionStatus: BillingStatus = BillingStatus.START,
    var productStatus: BillingStatus = BillingStatus.START,
    var purchaseStatus: BillingStatus = BillingStatus.START,
    val purchaseCheckCount: AtomicInteger = AtomicInteger(0)
)
