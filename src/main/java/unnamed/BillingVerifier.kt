package unnamed

import android.content.Context
import co.solvaza.library.managers.BaseSharePreference

/**
 * Keeps the purchase verification settings from remote config (verifyPurchaseConfig) for the
 * billing manager's purchase checks.
 */
class BillingVerifier(context: Context, publicKey: String) {
    private val preferences = BaseSharePreference(context)

    fun setup(config: String) {
        preferences.save(BillingKeys.getVerifyConfigKey(), config)
    }
}
