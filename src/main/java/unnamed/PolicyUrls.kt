package unnamed

/**
 * Fixed values the library shares: the ids of its notifications and alarms, the default vibration,
 * the legal pages and the keyword that marks subscription product ids.
 */
object PolicyUrls {
    fun notificationId(): Int = 1001

    fun trialRequestCode(): Int = 1002

    fun defaultVibrationDuration(): Long = 200L

    fun privacyPolicyUrl(): String = "https://example.com/privacy-policy"

    fun termsAndConditionsUrl(): String = "https://example.com/terms-and-conditions"

    fun subscriptionKeyword(): String = "sub"
}
