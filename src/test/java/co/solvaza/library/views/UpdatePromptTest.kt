/*
 * Checks the update prompt that a CommonBaseActivity shows at start from
 * RemoteConfigValues.forceUpdateConfig. A required update aimed at version 1000 shows a dialog
 * with no negative button that cannot be cancelled. A non-required one aimed at version 0 shows
 * nothing.
 */
package co.solvaza.library.views

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.RemoteConfigValues

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class UpdatePromptTest {
    /**
     * The config pair lives in a singleton, so it is reset to empty after each test to keep the
     * prompt out of later tests.
     */
    @After
    fun resetConfig() {
        RemoteConfigValues.forceUpdateConfig().second = ""
    }

    @Test
    fun requiredUpdateFromConfigShowsAPromptThatCannotBeDismissed() {
        // Set before the activity is built so the start-up check reads it.
        RemoteConfigValues.forceUpdateConfig().second =
            """{"isShowPopup":true,"isForceUpdate":true,"isRequire":true,"type":"to","version":1000,"url":"https://example.org/app"}"""
        Robolectric.buildActivity(TestActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The negative button is hidden because the update is required.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals(false, shadowOf(dialog).isCancelable)
    }

    @Test
    fun updateForOlderVersionsOnlyShowsNothing() {
        RemoteConfigValues.forceUpdateConfig().second =
            """{"isShowPopup":true,"isForceUpdate":true,"isRequire":false,"type":"to","version":0}"""
        Robolectric.buildActivity(TestActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // null means no dialog was built at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
