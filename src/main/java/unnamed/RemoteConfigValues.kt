package unnamed

import co.solvaza.library.objects.MyPair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The remote config keys the library itself reads (the app's keys are in AppSettings). Each
 * function returns the same pair every time, so the value fetched into second is the one read.
 */
object RemoteConfigValues {
    private val eventLogger = MyPair<String, Any>("eventLoggerConfig", "")
    private val forceUpdate = MyPair<String, Any>("forceUpdateConfig", "")
    private val adjustEvent = MyPair<String, Any>("adjustEventConfig", "")
    private val fireStore = MyPair<String, Any>("fireStoreEnabled", false)
    private val trackingRate = MyPair<String, Any>("eventTrackingRate", 1.0)
    private val billingTracking = MyPair<String, Any>("billingTrackingEnabled", true)
    private val verifyPurchase = MyPair<String, Any>("verifyPurchaseConfig", "")
    private val subscriptionExtras = MyPair<String, Any>("subscriptionExtrasConfig", "")

    fun eventLoggerConfig() = eventLogger

    /** ForceUpdateModel JSON; empty means DEFAULT_JSON (no update). */
    fun forceUpdateConfig() = forceUpdate

    /** The ads layer's test device ids (RemoteConfigDefaults), fetched with the library keys. */
    fun additionalConfig() = RemoteConfigDefaults.testDeviceIdsConfig()

    /** JSON map of event name to Adjust event token. */
    fun adjustEventConfig() = adjustEvent

    fun fireStoreEnabled() = fireStore

    /** Share of tracking events sent, 0..1. */
    fun eventTrackingRate() = trackingRate

    fun billingTrackingEnabled() = billingTracking

    fun verifyPurchaseConfig() = verifyPurchase

    /** JSON list of extra subscription ids. */
    fun subscriptionExtrasConfig() = subscriptionExtras

    object Parser {
        /** Empty or malformed text gives an empty list. */
        fun parseSubExtras(json: String): ArrayList<String> = try {
            Gson().fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type) ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
