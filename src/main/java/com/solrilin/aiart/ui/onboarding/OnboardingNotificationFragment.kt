/*
 * Shows two static PNG images from the OnboardingNotification assets folder, loaded through
 * GlideHelper.
 */
package com.solrilin.aiart.ui.onboarding

import android.net.Uri
import android.os.Bundle
import com.solrilin.aiart.databinding.FragmentOnboardingNotificationBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ui.base.LoaderBaseFragment

class OnboardingNotificationFragment :
    LoaderBaseFragment<FragmentOnboardingNotificationBinding>(FragmentOnboardingNotificationBinding::class.java) {

    private fun getFilePath(name: String) = "file:///android_asset/OnboardingNotification/$name.png"

    private fun getUri(name: String) = Uri.parse(getFilePath(name))

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.apply {
            GlideHelper.loadImage(
                imgContent,
                getUri("city_girl"),
                false,
                false
            )
            // Only this second image load passes useCache = true.
            GlideHelper.loadImage(
                imgContentText,
                getUri("frame_text"),
                false,
                false,
                useCache = true
            )
        }
    }
}
