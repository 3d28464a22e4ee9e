/*
 * Decides when the app returns from the background to MainActivity and, if so, shows an open-app
 * ad. Only MainActivity moves the started counter, and a stop that brings it to zero marks the app
 * as backgrounded. Starting any other activity records whether it is a store screen or comes from
 * another package, so returning from it skips the ad once.
 */
package com.solrilin.aiart.models

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.ui.direct_store.CommondBaseDirectStoreActivity

import unnamed.Logger

class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Number of started MainActivity instances; zero means none is visible.
     */
    private var numStarted = 0
    /**
     * Set when the last other activity to start was a store screen or lies outside the app
     * package; cleared when MainActivity restarts without showing an ad.
     */
    private var startedDirectStore = false
    private var fromBackground = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log("AppActivityLifecycleCallbacks onActivityCreated + ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log("onActivityDestroyed + ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log("AppActivityLifecycleCallbacks onActivityPaused + ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log("AppActivityLifecycleCallbacks onActivityResumed + ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log("AppActivityLifecycleCallbacks onActivitySaveInstanceState + ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log("AppActivityLifecycleCallbacks onActivityStarted + ${activity.localClassName}")
        if (isActivityDisplayAds(activity)) {
            // Returning from background to the ad-displaying activity shows the open-app ad
            if (numStarted == 0) {
                // Example: pressing home stops MainActivity, so the counter goes from 1 to 0 and
                // fromBackground becomes true; reopening starts it at 0 with no store flag, so the
                // ad shows. After a store screen was opened, the flag is set, so the return only
                // clears it.
                if (fromBackground && !startedDirectStore) {
                    displayAds(activity)
                } else {
                    startedDirectStore = false
                }
            }
            fromBackground = false
            numStarted++
        } else {
            startedDirectStore = isActivityDirectStore(activity)
            Logger.log("AppActivityLifecycleCallbacks startedDirectStore + $startedDirectStore")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log("AppActivityLifecycleCallbacks onActivityStopped + ${activity.localClassName}")
        if (isActivityDisplayAds(activity)) {
            if (--numStarted == 0) {
                fromBackground = true
            }
        }
    }

    private fun isActivityDisplayAds(activity: Activity): Boolean {
        return activity is MainActivity
    }

    private fun isActivityDirectStore(
        activity: Activity?
    ): Boolean {
        return if (activity is CommondBaseDirectStoreActivity<*>) {
            true
        } else if (activity != null) {
            // Any activity whose class name lacks the app package, compared case-insensitively,
            // also counts as a store screen.
            !activity.javaClass.name.lowercase().contains("com.solrilin.aiart".lowercase())
        } else {
            false
        }
    }

    private fun displayAds(activity: Activity) {
        (activity as? MainActivity)?.let {
            if (it.canOpenAppIfNeeded(StateRunning.BACKGROUND)) {
                (activity as? AppOpenAdsBehavior)?.displayAppOpenAds(StateRunning.BACKGROUND)
            }
        }
    }
}
