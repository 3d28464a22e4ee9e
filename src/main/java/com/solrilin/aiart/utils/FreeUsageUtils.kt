/*
 * Keeps a daily free-usage allowance in shared preferences. getCurrentFreeUsage reads the stored
 * count and the time it was saved. updateCurrentFreeUsage writes both values together, so each
 * save starts a new one-day window. When a full day has passed since the last save, the whole
 * configured allowance is returned again.
 */
package com.solrilin.aiart.utils

import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import java.util.concurrent.TimeUnit
import timber.log.Timber
import unnamed.AppSettings

internal object FreeUsageUtils {
    fun getCurrentFreeUsage(
        pref: BaseSharePreference
    ): Int {
        val lastTimeUpdated = SharedPreferenceKey.LONG_OUT_OF_FREE_USAGE_AT
            .readData(pref, -1L)
        val currentTime = System.currentTimeMillis()

        // If no time has been stored, the default of -1 makes the difference larger than a day, so
        // the stored count is ignored.
        val isExpired = (currentTime - lastTimeUpdated) >= TimeUnit.DAYS.toMillis(1)

        val currentFreeUsage = SharedPreferenceKey.INT_FREE_USAGE_ON_DAY
            .readData(pref, AppSettings.freeUsageCount())
        val freeUsage = AppSettings.freeUsageCount()

        Timber.v(
            "getCurrentFreeUsage $currentTime $lastTimeUpdated $isExpired" +
                " $currentFreeUsage: $freeUsage"
        )

        return if (isExpired) {
            freeUsage
        } else {
            // minOf stops a stored count from going above the current setting. For example, a
            // stored 5 with a setting of 3 gives 3.
            minOf(currentFreeUsage, freeUsage)
        }
    }

    fun updateCurrentFreeUsage(
        pref: BaseSharePreference,
        freeUsage: Int
    ) {
        pref.storeData(
            key = SharedPreferenceKey.INT_FREE_USAGE_ON_DAY,
            data = freeUsage
        )
        pref.storeData(
            key = SharedPreferenceKey.LONG_OUT_OF_FREE_USAGE_AT,
            data = System.currentTimeMillis()
        )
    }
}

private inline fun <reified T> SharedPreferenceKey.readData(pref: BaseSharePreference, default: T): T =
    pref.getData(this, default)
