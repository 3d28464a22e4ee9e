/*
 * Abstract base fragment that gives main screens shared dialog helpers: a one-time rating prompt,
 * a Discord invite and an image report confirmation. Each helper shows its dialog in
 * `childFragmentManager` under the dialog class's simple name as the tag. It skips showing when a
 * fragment with that tag is already present, so repeated calls do not stack copies. The rating
 * prompt is gated by `showRatingDialogIfNeed`, which reads a creation counter and a "shown" flag
 * from preferences. The dialog's dismiss callback writes that flag back, so after one dismissal
 * the prompt is not offered again.
 */
package com.solrilin.aiart.ui.main

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import co.solvaza.library.extension.openStoreUrl
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.base.LoaderBaseFragment
import com.solrilin.aiart.ui.dialogs.CommondDialogFragment
import com.solrilin.aiart.ui.dialogs.CommondDialogFragmentBehavior
import com.solrilin.aiart.ui.dialogs.DiscordDialogAction
import com.solrilin.aiart.ui.dialogs.DiscordDialogFragment
import com.solrilin.aiart.ui.dialogs.ReportImageDialogFragment
import unnamed.AppSettings
import unnamed.ReportImageListener
import unnamed.openUrlSafely

abstract class MainLayoutFragment<VB : ViewBinding>(clazz: Class<VB>) :
    LoaderBaseFragment<VB>(clazz) {

    /**
     * Private; reached only through `showRatingDialogIfNeed`, which has already checked the remote
     * config, the creation threshold and the stored flag.
     */
    private fun showRatingDialog(preference: BaseSharePreference) {
        val fragment = CommondDialogFragment.newInstance(
            getString(R.string.rating_title),
            getString(R.string.rating_description)
        )
        if (childFragmentManager.findFragmentByTag(CommondDialogFragment::class.java.simpleName) == null) {
            fragment.setBehavior(object : CommondDialogFragmentBehavior {
                override fun onConfirm() {
                    context?.openStoreUrl()
                }

                override fun onCancel() {
                    super.onCancel()
                }

                // Storing the flag here is what later makes `showRatingDialogIfNeed` read
                // `markShowedRatingDialog` as true and stop showing the prompt.
                override fun onDismiss() {
                    preference.storeData(
                        SharedPreferenceKey.BOOL_MARK_SHOWED_RATING_DIALOG,
                        true
                    )
                }
            })
            fragment.show(childFragmentManager, CommondDialogFragment::class.java.simpleName)
        }
    }

    /**
     * The join action opens the link with the passed `finalContext` rather than the fragment's own
     * `context`.
     */
    fun showDialogDiscord(finalContext: Context) {
        val fragment = DiscordDialogFragment.newInstance()
        fragment.setDiscordDialogAction(object : DiscordDialogAction {
            override fun onJoinDiscord() {
                finalContext.openUrlSafely(finalContext.getString(R.string.discord_link))
            }
        })
        if (childFragmentManager.findFragmentByTag(DiscordDialogFragment::class.java.simpleName) == null) {
            fragment.show(childFragmentManager, DiscordDialogFragment::class.java.simpleName)
        }
    }

    /**
     * The prompt shows only when the config exists with `showRatingPopup` true, the count reaches
     * the threshold, and the flag is unset. For example, with a threshold of 5, a count of 3 fails
     * and a count of 5 passes. A null config disables the prompt. A null threshold falls back to
     * 0, which any count passes.
     */
    fun showRatingDialogIfNeed(pref: BaseSharePreference) {
        val artPhotoCreated: Long = pref.getData(
            SharedPreferenceKey.LONG_NUMBER_ART_PHOTO_CREATED, 0L
        )

        val ratingLimit = AppSettings.ratingLimitConfig()
        val enableRatingFeature = ratingLimit?.showRatingPopup ?: false
        val enableRatingLimit = artPhotoCreated >= (ratingLimit?.createArtThreshold ?: 0)

        val markShowedRatingDialog: Boolean =
            pref.getData(SharedPreferenceKey.BOOL_MARK_SHOWED_RATING_DIALOG, false)
        val showRatingDialog = markShowedRatingDialog.not()

        if (enableRatingFeature && enableRatingLimit && showRatingDialog) {
            showRatingDialog(pref)
        }
    }

    /**
     * `onReport` runs only when the user confirms in the report dialog.
     */
    fun showReportImage(onReport: () -> Unit) {
        val fragment = ReportImageDialogFragment.newInstance()
        if (childFragmentManager.findFragmentByTag(ReportImageDialogFragment::class.java.simpleName) == null) {
            fragment.setBehavior(object : ReportImageListener {
                override fun onConfirm() {
                    onReport()
                }
            })
            fragment.show(childFragmentManager, ReportImageDialogFragment::class.java.simpleName)
        }
    }

    abstract override fun setupView(savedInstanceState: Bundle?)
}
