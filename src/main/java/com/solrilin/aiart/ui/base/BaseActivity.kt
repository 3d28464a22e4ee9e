/*
 * Gives activities ViewPump context wrapping and a notification-permission flow.
 * askNotificationPermission stores the caller's callback, then either answers it at once or opens
 * the system dialog, whose tracked result goes to that same stored callback.
 */
package com.solrilin.aiart.ui.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import unnamed.NotificationPermissionRequester
import unnamed.NotificationPermissionResult
import unnamed.NotificationTracker

abstract class BaseActivity<VB : ViewBinding>(
    clazz: Class<VB>
) : CommonBaseActivity<VB>(clazz), NotificationPermissionRequester {

    /**
     * Holds only the latest callback, so a second call made before the dialog returns replaces the
     * first caller's callback and only the second caller hears the result.
     */
    private var notificationPermissionResult: NotificationPermissionResult? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * activity result API requires.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        NotificationTracker.trackPermission(isGranted)
        notificationPermissionResult?.onResult(isGranted)
    }

    override fun attachBaseContext(base: Context?) {
        try {
            // A null base is passed on unwrapped, and if wrapping throws, the plain context is
            // attached instead.
            super.attachBaseContext(if (base == null) null else ViewPumpContextWrapper.wrap(base))
        } catch (e: Exception) {
            super.attachBaseContext(base)
        }
    }

    abstract override fun setupView(savedInstanceState: Bundle?)

    override fun askNotificationPermission(nativeNotificationPermissionResult: NotificationPermissionResult?) {
        notificationPermissionResult = nativeNotificationPermissionResult
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Permission already granted
                notificationPermissionResult?.onResult(true)
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // When a rationale is due, this reports false without showing the dialog.
                notificationPermissionResult?.onResult(false)
            } else {
                NotificationTracker.trackImpression()
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // Below Android 13 the callback gets null rather than true or false.
            notificationPermissionResult?.onResult(null)
        }
    }
}
