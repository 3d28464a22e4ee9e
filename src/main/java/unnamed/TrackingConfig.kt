package unnamed

/**
 * The paywall context of a purchase in flight, saved as JSON so the purchase events keep it after
 * the app restarts.
 */
data class TrackingConfig(
    val pageName: String?,
    val dsName: String?,
    val dsCondition: String?,
    val extraInfo: Map<String, String>?
)
