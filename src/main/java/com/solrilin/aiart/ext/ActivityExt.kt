/*
 * Window helpers for an Activity that hide or show the given system bars and set the window
 * background with a matching status-bar icon contrast. Each body runs inside runSafely and does
 * nothing when window is null.
 */
package com.solrilin.aiart.ext

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.runSafely

fun Activity.hideSystemBars(excludedBar: Int) = runSafely {
    window?.let { window ->
        val insetController = WindowInsetsControllerCompat(window, window.decorView)
        insetController.hide(excludedBar)
    }
}

fun Activity.setBackgroundDrawableResource(@DrawableRes drawableId: Int, isContentColorLight: Boolean) =
    runSafely {
        window?.let { window ->
            window.setBackgroundDrawableResource(drawableId)
            WindowInsetsControllerCompat(window, window.decorView).run {
                // True asks for dark status-bar icons, which suit a light background drawable.
                isAppearanceLightStatusBars = isContentColorLight
            }
        }
    }

fun Activity.showSystemBars(excludedBar: Int) = runSafely {
    window?.let { window ->
        val insetController = WindowInsetsControllerCompat(window, window.decorView)
        insetController.show(excludedBar)
    }
}
