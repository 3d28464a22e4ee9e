/*
 * Builds the settings menu as a list of icon-and-label Setting entries, with each label read from
 * the given Resources so it follows that configuration's locale.
 */
package com.solrilin.aiart.ui.settings

import android.content.res.Resources
import co.solvaza.library.objects.Setting
import com.solrilin.aiart.R

object ListAppSettingHelper {
    fun getList(resource: Resources): ArrayList<Setting> {
        // A new ArrayList is built on every call, so a caller can add or remove entries without
        // changing what later calls return.
        return arrayListOf(
            Setting(R.drawable.ic_customer_service, resource.getString(R.string.customer_service)),
            Setting(R.drawable.ic_faqs, resource.getString(R.string.faqs)),
            Setting(R.drawable.ic_other_apps, resource.getString(R.string.other_apps)),
            Setting(R.drawable.ic_review_app, resource.getString(R.string.review_app)),
            Setting(R.drawable.ic_share_this_app, resource.getString(R.string.share_this_app)),
            Setting(R.drawable.ic_privacy_policy, resource.getString(R.string.privacy_policy)),
            Setting(R.drawable.ic_email_us, resource.getString(R.string.email_us))
        )
    }
}
