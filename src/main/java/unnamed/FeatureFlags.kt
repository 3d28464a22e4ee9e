package unnamed

import android.os.Build

object FeatureFlags {
    /**
     * The onboarding's notification page leads to the notification permission request, which
     * exists from Android 13 on.
     */
    fun showNotificationOnboarding(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
