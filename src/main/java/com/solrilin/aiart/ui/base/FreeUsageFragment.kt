/*
 * Gates art creation behind a free-use counter kept in the given preferences. genArtTemplate runs
 * createArtPhoto straight away for premium users and otherwise spends one free use. Once none are
 * left, it tries a rewarded ad when an ad unit id is set and the settings allow it, and otherwise
 * opens the store through openDirectStore.
 */
package com.solrilin.aiart.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.utils.FreeUsageUtils
import unnamed.AppSettings

abstract class FreeUsageFragment<VB : ViewBinding>(clazz: Class<VB>) : LoaderBaseFragment<VB>(clazz) {
    private fun openDirectStore(from: DirectStoreFrom, bundle: Bundle? = null) {
        context?.let {
            DirectStoreUtils.startDirectStoreActivity(
                context = it,
                condition = from,
                screenConfig = bundle
            )
        }
    }

    fun genArtTemplate(
        pref: BaseSharePreference,
        isPremiumUser: Boolean,
        createArtPhoto: () -> Unit,
        showAdsRewards: () -> Unit
    ) {
        // A detached fragment has no context, so the call returns without creating, charging or
        // opening anything.
        val mContext = context ?: kotlin.run {
            return
        }

        if (isPremiumUser) {
            createArtPhoto()
        } else {
            val countFreeUsedEffect = FreeUsageUtils.getCurrentFreeUsage(pref)
            // Zero or a negative count both mean no free uses remain.
            if (countFreeUsedEffect <= 0) {
                if (
                    AppSettings.adsConfigs(mContext).getAdsDefault().rewardAdsID.isNotEmpty()
                    && AppSettings.canCreateArtByRewardedAds()
                ) {
                    try {
                        showAdsRewards.invoke()
                    } catch (e: Exception) {
                        openDirectStore(DirectStoreFrom.CREATE)
                    }
                } else {
                    openDirectStore(DirectStoreFrom.CREATE)
                }
            } else {
                // The count is saved before creating, so 3 is stored as 2 and then the art is
                // created.
                FreeUsageUtils.updateCurrentFreeUsage(pref, countFreeUsedEffect - 1)
                createArtPhoto()
            }
        }
    }
}
