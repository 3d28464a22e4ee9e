/*
 * Keeps a reference to the activity that most recently was created, started or resumed, and logs
 * each lifecycle callback with Timber. Only onActivityDestroyed clears that reference, and only
 * when the destroyed activity is the one held, so destroying an older activity after a newer one
 * has started keeps the newer reference.
 */
package com.solrilin.aiart

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Null until the first activity is created, and null again once the held activity is
     * destroyed; pausing or stopping leaves it set.
     */
    var currentActivity: Activity? = null

    override fun onActivityStopped(activity: Activity) {
        Timber.d("onActivityStopped + ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        Timber.d("onActivityStarted + ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.d("onActivitySaveInstanceState + ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Timber.d("onActivityResumed + ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Timber.d("onActivityPaused + ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("onActivityDestroyed + ${activity.localClassName}")
        clearReferences(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.d("onActivityCreated + ${activity.localClassName}")
        currentActivity = activity
    }

    private fun clearReferences(activity: Activity) {
        if (activity == currentActivity) {
            currentActivity = null
        }
    }
}
