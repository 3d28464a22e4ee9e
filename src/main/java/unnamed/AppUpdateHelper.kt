package unnamed

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts Play's in-app update when the store reports an update that allows the asked type.
 * Failures to reach the store are ignored: the app goes on with the installed version.
 */
object AppUpdateHelper {
    fun startImmediateUpdate(appUpdateManager: AppUpdateManager, activity: Activity) =
        startUpdate(appUpdateManager, activity, AppUpdateType.IMMEDIATE)

    fun startFlexibleUpdate(appUpdateManager: AppUpdateManager, activity: Activity) =
        startUpdate(appUpdateManager, activity, AppUpdateType.FLEXIBLE)

    private fun startUpdate(appUpdateManager: AppUpdateManager, activity: Activity, type: Int) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(type))
            }
        }
    }
}
