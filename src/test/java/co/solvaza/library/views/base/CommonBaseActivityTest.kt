/*
 * Exercises CommonBaseActivity through TestActivity in four tests: permission requests posted on
 * RxBus, a cancelled request, hiding a loading view that was never shown, and the per-activity
 * launch counter kept in BaseSharePreference. Each test gets a freshly built activity, which is
 * destroyed after the test.
 */
package co.solvaza.library.views.base

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.TestActivity
import co.solvaza.library.views.TestApp
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CommonBaseActivityTest {
    private val controller = Robolectric.buildActivity(TestActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        controller.destroy()
    }

    /**
     * Posts a CAMERA request, then idles the main looper so the activity's bus handler runs before
     * the caller reads the result.
     */
    private fun post(result: (Boolean) -> Unit) {
        RxBus.post(PermissionRequest(listOf(CAMERA), result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun permissionRequestOnTheBusIsAskedAndAnsweredOnce() {
        val results = mutableListOf<Boolean>()
        post { results += it }
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(CAMERA), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(CAMERA), intArrayOf(PERMISSION_DENIED))
        // The same result is delivered twice with the same request code, but the callback is still
        // called only once.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(CAMERA), intArrayOf(PERMISSION_DENIED))
        assertEquals(listOf(false), results)
        // A permission already held is answered at once, without asking.
        shadowOf(activity.application).grantPermissions(CAMERA)
        post { results += it }
        assertEquals(listOf(false, true), results)
        // No new system request was made, so the last request code is still the first one.
        assertEquals(request.requestCode, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun aCancelledPermissionRequestIsAnsweredNo() {
        val results = mutableListOf<Boolean>()
        post { results += it }
        // Empty permission and result arrays count as a denial.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        assertEquals(listOf(false), results)
    }

    @Test
    fun hidingTheLoadingBeforeItWasShownDoesNothing() {
        // Must not throw or leave a LoadingView fragment behind.
        activity.hideLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("LoadingView"))
    }

    @Test
    fun launchCountIsStoredPerActivityAndReadOncePerInstance() {
        val pref = BaseSharePreference(activity)
        pref.storeData("LAUNCH_COUNT_TestActivity", 3L)
        // The stored 3 gives 4. The count is read once per instance, so storing 9 afterwards
        // leaves it at 4.
        assertEquals(4L, activity.launchCount)
        pref.storeData("LAUNCH_COUNT_TestActivity", 9L)
        assertEquals(4L, activity.launchCount)
        // getLaunchData maps the activity name, without the LAUNCH_COUNT_ prefix, to the stored
        // count as text.
        assertEquals(mapOf("TestActivity" to "9"), pref.getLaunchData())
        assertEquals(false, pref.isSubscribed())
        pref.save(BaseSharePreference.KEY_ACTIVE_SKU, "weekly")
        // A stored active SKU makes isSubscribed true.
        assertEquals(true, pref.isSubscribed())
    }
}
