/*
 * Every call returns the same value, 1001, taken from PolicyUrls.
 */
package unnamed

fun nextNotificationId(): Int = PolicyUrls.notificationId()
