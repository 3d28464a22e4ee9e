/*
 * Builds the settings menu as a new ordered list of icon-and-label items, with the labels read
 * from the given Resources. Six fixed entries come first, then an optional GDPR consent entry,
 * then email-us, then an ads-debugger entry when that is enabled.
 */
package unnamed

import android.content.res.Resources
import co.solvaza.library.objects.Setting as SettingsItem
import com.solrilin.aiart.R

object SettingsItemsBuilder {
    fun getMenuItems(resource: Resources, showGDPRConsent: Boolean): ArrayList<SettingsItem> {
        val tempSettings = arrayListOf(
            SettingsItem(
                R.drawable.ic_customer_service,
                resource.getString(R.string.customer_service)
            ),
            SettingsItem(
                R.drawable.ic_faqs,
                resource.getString(R.string.faqs)
            ),
            SettingsItem(
                R.drawable.ic_other_apps,
                resource.getString(R.string.other_apps)
            ),
            SettingsItem(
                R.drawable.ic_review_app,
                resource.getString(R.string.review_app)
            ),
            SettingsItem(
                R.drawable.ic_share_this_app,
                resource.getString(R.string.share_this_app)
            ),
            SettingsItem(
            R.drawable.ic_privacy_policy,
            resource.getString(co.solvaza.library.R.string.privacy_policy)
        )
        )
        // This entry appears only when the caller requests it, so it moves email-us from index 6
        // to 7.
        if(showGDPRConsent) {
            tempSettings.add(
                SettingsItem(
                    R.drawable.ic_gdpr_consent,
                    resource.getString(R.string.gdpr_consent)
                ),
            )
        }

        tempSettings.add(
            SettingsItem(
                R.drawable.ic_email_us,
                resource.getString(R.string.email_us)
            ),
        )
        // This label is a literal string, not a resource, and the entry is always the last one in
        // the list.
        if (AppSettings.isAdsDebuggerEnabled()){
            tempSettings.add(
                SettingsItem(
                    android.R.drawable.ic_dialog_info,
                    "Ads Debugger"
                ),
            )
        }
        return tempSettings
    }

}
