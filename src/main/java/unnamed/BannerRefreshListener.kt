package unnamed

/**
 * Told whether a banner refresh put a banner into its container.
 */
fun interface BannerRefreshListener {
    fun onRefreshed(success: Boolean)
}
