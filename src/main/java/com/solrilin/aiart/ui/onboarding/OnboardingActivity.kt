/*
 * Runs the onboarding pager. Pages change only through the continue button or a back press,
 * because swipe input is turned off. The overlay (background, title, subtitle and continue button)
 * stays hidden until the first page's video reports completion through onVideoFinish. Visibility
 * changes are posted to the main looper, so they apply in the order they were called. Going past
 * the last page asks for notification permission and then finishes with RESULT_OK. Preferences
 * record the new-user flag at creation and the onboarding-shown flag at destruction.
 */
package com.solrilin.aiart.ui.onboarding

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityOnboardingBinding
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import com.solrilin.aiart.ext.showSystemBars
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.main.CoreBaseActivity
import unnamed.Logger
import unnamed.NotificationPermissionResult
import unnamed.runSafely

class OnboardingActivity : CoreBaseActivity<ActivityOnboardingBinding>(ActivityOnboardingBinding::class.java),
    OnboardingBehavior {

    /**
     * The button passes currentItem + 1. With three pages, a click on page 2 gives 3, which equals
     * itemCount and finishes the flow. A click on page 0 gives 1, which moves to page 1 without
     * animation.
     */
    private fun onCurrentPosition(position: Int) {
        val finishFlow = viewbinding.viewPager.adapter?.itemCount ?: 0
        if (position == finishFlow) {
            onFinish()
        } else if (position == 0) {
            onVisible(true)
        } else {
            viewbinding.viewPager.setCurrentItem(viewbinding.viewPager.currentItem + 1, false)
            onVisibleButtonContinue()
        }
    }

    private fun onVisible(isVisible: Boolean) {
        try {
            // If posting throws, the change runs directly on the current thread, and the exception
            // is logged.
            Handler(Looper.getMainLooper()).post { onVisibleWithThread(isVisible) }
        } catch (ex: Exception) {
            onVisibleWithThread(isVisible)
            Logger.logException(ex)
        }
    }

    private fun onVisibleButtonContinue() {
        // The hide and the show are both posted in this order. The hide runs first and also hides
        // btnContinue, and then the second post makes the button visible again.
        onVisible(false)
        try {
            Handler(Looper.getMainLooper()).post { onVisibleButtonContinueWithThread() }
        } catch (ex: Exception) {
            onVisibleButtonContinueWithThread()
            Logger.logException(ex)
        }
    }

    private fun onVisibleButtonContinueWithThread() {
        viewbinding.btnContinue.visibility = View.VISIBLE
        viewbinding.btnContinue.setText(R.string.continue_text)
    }

    private fun onVisibleWithThread(isVisible: Boolean) {
        val visibleFlag = if (isVisible) View.VISIBLE else View.GONE
        listOf(
            viewbinding.imgBackground,
            viewbinding.txtTitle,
            viewbinding.txtSubTitle,
            viewbinding.btnContinue,
        ).forEach {
            it.visibility = visibleFlag
        }
    }

    override fun onVideoFinish(finished: Boolean) {
        onVisible(true)
    }

    /**
     * At page 0 nothing happens, since super is not called. On any later page the pager steps back
     * one page, and it restores the full overlay only when that step lands on page 0.
     */
    override fun onBackPressed() {
        if (viewbinding.viewPager.currentItem != 0) {
            viewbinding.viewPager.setCurrentItem(viewbinding.viewPager.currentItem - 1)
            if (viewbinding.viewPager.currentItem == 0) onVisible(true) else onVisibleButtonContinue()
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        with(viewbinding) {
            viewPager.adapter = ScreenSlidePagerAdapter(this@OnboardingActivity)
            viewPager.isUserInputEnabled = false
            // This hides the overlay until the first fragment's video ends and onVideoFinish shows
            // it.
            onVisible(false)
            btnContinue.setOnClickListener { onCurrentPosition(viewPager.currentItem + 1) }
        }
    }

    override fun onFinish() {
        // The flow finishes with RESULT_OK whether the permission is granted, denied or reported
        // as null.
        askNotificationPermission(object : NotificationPermissionResult {
            override fun onResult(isGranted: Boolean?) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runSafely {
            showSystemBars(WindowInsetsCompat.Type.navigationBars())
        }
        setBackgroundDrawableResource(R.drawable.bg_main_screen_bitmap, true)
        // The new-user flag is written on every creation of this activity.
        preference.storeData(SharedPreferenceKey.BOOL_IS_NEW_USER, true)
    }

    override fun onDestroy() {
        // The onboarding-shown flag is written on every destroy, not only after the last page.
        preference.storeData(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING,
            true
        )
        super.onDestroy()
    }
}
