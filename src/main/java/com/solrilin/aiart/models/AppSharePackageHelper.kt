/*
 * Checks whether a share target can be used: the two non-app targets always can, and the others
 * only if the package manager finds their package.
 */
package com.solrilin.aiart.models

import android.content.pm.PackageManager

object AppSharePackageHelper {

    fun installed(app: AppSharePackage, packageManager: PackageManager): Boolean {
        return if (app == AppSharePackage.DOWNLOAD || app == AppSharePackage.OTHER) {
            true
        } else {
            isPackageInstalled(app.id, packageManager)
        }
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // A missing package throws, and the catch turns that into false.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
