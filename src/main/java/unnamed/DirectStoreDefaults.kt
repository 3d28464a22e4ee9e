package unnamed

/**
 * App-wide defaults the library hooks and screens ask for, taken from BuildOption.
 */
object DirectStoreDefaults {
    /** The consent form's test device hash: none. */
    const val testDeviceHashId = ""

    fun baseUrl(): String = BuildOption.BASE_API_URL

    /** Paywalls run in testing mode only when purchases do. */
    fun isTesting(): Boolean = BuildOption.TESTING_PURCHASE

    fun isTestVersion(): Boolean = false

    fun isEventLoggingAllowed(): Boolean = true

    fun useTestAds(): Boolean = false

    fun showAdsDebugLog(): Boolean = false
}
