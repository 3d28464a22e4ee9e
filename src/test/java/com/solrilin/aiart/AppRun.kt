package com.solrilin.aiart

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppSettings
import java.time.Duration

/** Runs the real app under Robolectric: starts MainActivity, lets the main looper run, reads the screen. */
object AppRun {
    /** Lets the main looper and the app's background work (real time: the splash waits on an IO thread) run. */
    fun idle(seconds: Long = 2) = repeat((seconds * 10).toInt()) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** [steps] turns of 250 ms on the main looper, each with 100 ms for the splash and the data layer's background dispatchers. */
    fun idleSteps(steps: Int = 40) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(100)
    }

    fun startMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(3) }

    /** The nav graph destination MainActivity shows, by resource name (splash_fragment, main_fragment, ...). */
    fun destination(activity: FragmentActivity): String? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val id = host?.navController?.currentDestination?.id ?: return null
        return activity.resources.getResourceEntryName(id)
    }

    /** The shown views that carry an id or a text, one a line, indented by depth. */
    fun screen(activity: Activity): String {
        val out = StringBuilder("${activity.javaClass.simpleName}")
        (activity as? FragmentActivity)?.let { destination(it) }?.let { out.append(" / $it") }
        out.append('\n')
        fun walk(view: View, depth: Int) {
            if (!view.isShown) return
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            if (id != null || text != null) {
                out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
                id?.let { out.append(" #").append(it) }
                text?.let { out.append(" \"").append(it.replace('\n', ' ')).append('"') }
                out.append('\n')
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        return out.toString()
    }
}

/** The art server stand-in on a free port for one test, with the app's base URL pointed at it and then put back. */
class ArtServerRule : ExternalResource() {
    lateinit var server: HttpServer
    private val baseUrl = AppSettings.baseUrl.second

    override fun before() {
        server = aiartserver.ArtServer.start(0)
        AppSettings.baseUrl.second = "http://127.0.0.1:${server.address.port}/"
    }

    override fun after() {
        server.stop(0)
        AppSettings.baseUrl.second = baseUrl
    }
}
