/*
 * Carries key-value tracking extras for banner impressions and clicks, empty by default.
 */
package unnamed

data class BannerExtraTrackingInfo(
    val impressionExtraTrackingInfo: Map<String, String> = mapOf(),
    val clickExtraTrackingInfo: Map<String, String> = mapOf(),
)
