/*
 * Keeps an app-open counter in shared preferences and uses it with the remote ads config to decide
 * whether an open-app ad may show. countTimeOpenApp raises the counter, canOpenAppIfNeeded
 * compares it with the configured threshold when in the foreground, and resetTimeOpenAppIfNeeded
 * zeroes it when the config loops. Each resume also fetches a device token if none is stored.
 */
package com.solrilin.aiart.ui.main

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.models.StateRunning
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.base.BaseActivity
import org.koin.android.ext.android.getKoin
import unnamed.AppSettings
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import unnamed.FirebaseTokenFetcher
import unnamed.ignoreMessage
import unnamed.runSafely

abstract class CoreBaseActivity<VB : ViewBinding>(clazz: Class<VB>) : BaseActivity<VB>(clazz) {

    /**
     * Resolved from Koin on first use; NONE does no locking, so first access should stay on one
     * thread.
     */
    val preference: BaseSharePreference by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<BaseSharePreference>()
    }

    fun countTimeOpenApp() {
        val countOpenApp: Int =
            preference.getData(SharedPreferenceKey.INT_COUNT_OPEN_APP, 0)
        // Stored 2 becomes 3; the first call ever reads the default 0 and stores 1.
        val newCount = countOpenApp.plus(1)
        preference.storeData(SharedPreferenceKey.INT_COUNT_OPEN_APP,
            newCount
        )
        ignoreMessage("countTimeOpenApp $newCount")
    }

    private fun fetchDeviceToken() {
        val currentToken: String =
            preference.getData(SharedPreferenceKey.STRING_CURRENT_DEVICE_TOKEN, "")
        // An empty stored token means none yet, so a fetch is only started until a token is
        // stored.
        if (currentToken.isEmpty()) {
            FirebaseTokenFetcher.fetchToken {
                preference.storeData(SharedPreferenceKey.STRING_CURRENT_DEVICE_TOKEN,
                    it
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        runSafely {
            fetchDeviceToken()
        }
    }

    fun resetTimeOpenAppIfNeeded() {
        // A missing openAppAds entry or a null isLoop counts as false, leaving the counter alone.
        val isLoopOpenAppAds = AppSettings.adsConfigs(this).openAppAds?.isLoop ?: false
        if (isLoopOpenAppAds) {
            resetTimeOpenApp()
        }
    }

    fun canOpenAppIfNeeded(from: StateRunning): Boolean {
        // Without an openAppAds config neither state allows the ad.
        val openAppAds = AppSettings.adsConfigs(this).openAppAds ?: return false
        val isOpen = openAppAds.isOpenAppAds == true
        return when (from) {
            StateRunning.FOREGROUND -> {
                isOpen && canOpenAppIfNeeded(openAppAds.countOpenApp)
            }
            StateRunning.BACKGROUND -> {
                // The background case ignores the open counter and checks only the two config
                // flags.
                isOpen && openAppAds.isRunningForeground == true
            }
        }
    }

    private fun canOpenAppIfNeeded(maxTime: Int?): Boolean {
        val countOpenApp: Int =
            preference.getData(SharedPreferenceKey.INT_COUNT_OPEN_APP, 0)
        // With maxTime 3, a count of 3 passes and 2 fails; a null maxTime needs Int.MAX_VALUE
        // opens.
        return countOpenApp >= (maxTime ?: Int.MAX_VALUE)
    }

    private fun resetTimeOpenApp() {
        // Zeroing restarts the count that the foreground check compares against.
        preference.storeData(SharedPreferenceKey.INT_COUNT_OPEN_APP, 0)
    }

    abstract override fun setupView(savedInstanceState: Bundle?)

}
