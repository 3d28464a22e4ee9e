/*
 * Runs the app's start as a walkthrough and prints each screen instead of asserting. The first
 * start builds main. If main launched onboarding, it builds that activity from the same intent,
 * ends the first page's video by hand, and clicks Continue until the activity finishes. It then
 * hands the result back to main and prints main again. After main is destroyed, a second start
 * shows where a returning start leads. The main activity's shadow queue is read after each step to
 * print what was launched.
 */
package com.solrilin.aiart

import android.Manifest
import android.widget.Button
import android.widget.VideoView
import org.robolectric.RuntimeEnvironment
import com.solrilin.aiart.ui.onboarding.OnboardingActivity
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of `mvn test`): a first start (splash, onboarding, main and
 * the paywall), then a second start, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Granted up front so any permission check during the run sees a grant.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        println("=== first start")
        val first = AppRun.startMain()
        print(AppRun.screen(first.get()))
        val onboardingIntent = shadowOf(first.get()).nextStartedActivity
        // Onboarding is only walked through when the first start actually launched it.
        if (onboardingIntent?.component?.className == OnboardingActivity::class.java.name) {
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()
            AppRun.idle()
            print(AppRun.screen(onboarding.get()))
            println("(the first page's video ends)")
            // Robolectric plays no video, so the VideoView's completion listener is called by hand
            // to bring up the first page's overlay.
            shadowOf(onboarding.get().findViewById<VideoView>(R.id.videoView)).onCompletionListener.onCompletion(null)
            AppRun.idle()
            // No page count is assumed: Continue is pressed until the activity finishes, so an
            // onboarding that never finishes would loop here.
            while (!onboarding.get().isFinishing) {
                print(AppRun.screen(onboarding.get()))
                onboarding.get().findViewById<Button>(R.id.btnContinue).performClick()
                AppRun.idle()
            }
            val result = shadowOf(onboarding.get())
            // Delivers onboarding's recorded result code and data to main, as a real finish would.
            shadowOf(first.get()).receiveResult(onboardingIntent, result.resultCode, result.resultIntent)
            onboarding.pause().stop().destroy()
            AppRun.idle()
            print(AppRun.screen(first.get()))
        }
        shadowOf(first.get()).nextStartedActivity?.let { println("started: ${it.component?.className}") }
        // The first main is torn down before the second start, so the second start begins from a
        // fresh activity.
        first.pause().stop().destroy()
        println("=== second start")
        val second = AppRun.startMain()
        print(AppRun.screen(second.get()))
        shadowOf(second.get()).nextStartedActivity?.let { println("started: ${it.component?.className}") }
        stopKoin()
    }
}
