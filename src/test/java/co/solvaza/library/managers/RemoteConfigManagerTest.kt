/*
 * Checks RemoteConfigManager.reloadConfig given the shipped defaults XML. Each pair with a shipped
 * default gets that default written back, typed like the local value. A key without a default
 * keeps its value. The callback reports its three flags, and the application's remote-config
 * status ends at LOAD_SUCCESS.
 */
package co.solvaza.library.managers

import android.os.Looper
import co.solvaza.library.objects.MyPair
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.TestApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.solrilin.aiart.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class RemoteConfigManagerTest {
    @Test
    fun shippedDefaultsAreWrittenBackTypedLikeTheLocalValues() {
        // Lets TestApp's own start-up work finish first.
        shadowOf(Looper.getMainLooper()).idle()
        val list = listOf<MyPair<String, Any>>(
            MyPair("freeUsage", 9),
            MyPair("onboarding", 7),
            MyPair("artistStyles", "local"),
            MyPair("isSkipByReward", false),
            MyPair("eventTrackingRate", 0.5),
            MyPair("ratingLimit", ""),
            MyPair("notShipped", "kept")
        )
        var result: List<Boolean>? = null
        RemoteConfigManager.reloadConfig(
            Firebase.remoteConfig, list, R.xml.remote_config_defaults, isRetry = false
        ) { success, updated, complete -> result = listOf(success, updated, complete) }
        shadowOf(Looper.getMainLooper()).idle()
        // The typing traced: 9 and 7 become the Ints 3 and 0, false becomes true, 0.5 becomes 1.0,
        // the empty ratingLimit takes the shipped JSON text, and notShipped keeps "kept".
        assertEquals(
            listOf<Any>(3, 0, "local", true, 1.0, """{"showRatingPopup":true,"createArtThreshold":1}""", "kept"),
            list.map { it.second }
        )
        // The callback reports success and update as false but completion as true.
        assertEquals(listOf(false, false, true), result)
        assertEquals(RemoteConfigStatus.LOAD_SUCCESS, BaseApplication.instance.liveDataRemoteConfig.value)
    }
}
