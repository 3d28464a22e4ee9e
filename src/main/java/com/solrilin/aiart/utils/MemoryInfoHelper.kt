/*
 * Decides whether the device counts as short on memory. Either the system's current low-memory
 * flag or the low-RAM device class makes the answer true.
 */
package com.solrilin.aiart.utils

import android.app.ActivityManager
import android.content.Context
import timber.log.Timber

object MemoryInfoHelper {
    fun isLowMemory(context: Context?): Boolean {
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        try {
            activityManager?.getMemoryInfo(memoryInfo)
        } catch (e: Exception) {
            // If the memory query throws, the method reports that memory is not low.
            return false
        }
        // With a null context or no ActivityManager, this defaults to true, so the result is low
        // memory.
        val isLowRamDevice = activityManager?.isLowRamDevice ?: true
        Timber.v(
            "totalMemory ${memoryInfo.totalMem}," +
                " lowMemory ${memoryInfo.lowMemory}," +
                " availMem ${memoryInfo.availMem}"
        )

        return memoryInfo.lowMemory || isLowRamDevice
    }
}
