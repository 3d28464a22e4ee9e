/*
 * Checks LoadingDSDialog's timings on a paused main looper. The close button stays hidden until
 * about 4 s. The timeout then reports true to onDismissPressed but leaves the dialog shown.
 * Pressing close reports false and removes the dialog.
 */
package co.solvaza.library.views.customs

import android.os.Looper
import android.view.View
import co.solvaza.library.R
import co.solvaza.library.views.TestActivity
import co.solvaza.library.views.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class LoadingDSDialogTest {
    @Test
    fun closeButtonAppearsAfterItsDelayAndTheTimeoutReportsWithoutClosing() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = LoadingDSDialog().apply { onDismissPressed = { results += it } }
        dialog.show(activity.supportFragmentManager, LoadingDSDialog.TAG)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val close = dialog.requireView().findViewById<View>(R.id.btnClose)
        looper.idleFor(Duration.ofMillis(3_900))
        assertEquals(View.GONE, close.visibility)
        // 3.9 s and then 0.2 s more pins the button's delay between 3.9 s and 4.1 s.
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, close.visibility)
        // Six more seconds, 10.1 s after showing, pass the timeout. Exactly one true is reported
        // and the dialog stays added.
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals(listOf(true), results)
        assertTrue(dialog.isAdded)
        close.performClick()
        looper.idle()
        // The close click adds false as the second result, and the dialog is removed from the
        // fragment manager.
        assertEquals(false, results[1])
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(LoadingDSDialog.TAG))
    }
}
