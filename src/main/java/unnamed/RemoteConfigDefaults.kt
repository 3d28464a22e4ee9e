package unnamed

import co.solvaza.library.objects.MyPair

/**
 * Remote config values the ads layer reads. testDeviceIds is a JSON list of advertising ids that
 * get test ads; empty means none.
 */
object RemoteConfigDefaults {
    private val testDeviceIds = MyPair<String, Any>("testDeviceIds", "")

    fun testDeviceIdsConfig() = testDeviceIds
}
