/*
 * Starts a TestActivity under TestApp. It checks that the first-start LiveData emits exactly one
 * FirstInitState once the remote-config status has left LOADING, and that the state's content is
 * handed out only once.
 */
package co.solvaza.library.views

import android.os.Looper
import co.solvaza.library.managers.RemoteConfigStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.FirstInitState

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BaseApplicationTest {
    @Test
    fun firstStartEndsOnceWhenTheRemoteConfigLoadEnds() {
        val app = Robolectric.buildActivity(TestActivity::class.java).setup().get().application as BaseApplication
        val states = mutableListOf<FirstInitState>()
        app.liveDataFirstInit.observeForever { states += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.liveDataRemoteConfig.value != RemoteConfigStatus.LOADING)
        assertEquals(1, states.size)
        // getContentIfNotHandled gives true on the first read and false on every later one, so a
        // second reader does not act on it again.
        assertTrue(states[0].getContentIfNotHandled())
        assertEquals(false, states[0].getContentIfNotHandled())
    }
}
