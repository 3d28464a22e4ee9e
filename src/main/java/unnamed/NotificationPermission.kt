package unnamed

import android.app.Activity

/**
 * Receives the answer to the notification permission request: true granted, false denied, null
 * where the system asks no permission (below Android 13).
 */
interface NotificationPermissionResult {
    fun onResult(isGranted: Boolean?)
}

/**
 * A screen that can ask for the notification permission (BaseActivity).
 */
interface NotificationPermissionRequester {
    fun askNotificationPermission(nativeNotificationPermissionResult: NotificationPermissionResult?)
}

object NotificationPermissionHelper {
    /**
     * Asks through the activity when it can ask; the answer is not needed here.
     */
    fun requestPermission(activity: Activity) {
        (activity as? NotificationPermissionRequester)?.askNotificationPermission(null)
    }
}
