package unnamed

/**
 * Extra tracking parameters handed to an ads manager.
 */
data class AdTrackingInfo(
    val params: Map<String, String> = mapOf(),
)
