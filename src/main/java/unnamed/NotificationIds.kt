package unnamed

import java.util.concurrent.atomic.AtomicInteger

private val notificationIds = AtomicInteger(PolicyUrls.notificationId())

/**
 * A new id for each posted notification, so one warning does not replace another.
 */
fun nextNotificationId(): Int = notificationIds.incrementAndGet()
