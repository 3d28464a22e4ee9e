package unnamed

object FeaturedStyleTracker {

    /**
     * Sends a "featuredstyle_select" event with the style name under key "value".
     */
    fun selectStyle(styleName: String) {
        Analytics.track(
            PurchaseEvent(
                eventName = "featuredstyle_select",
                extra =
                mapOf(
                    "value" to styleName
                )
            )
        )
    }
}
