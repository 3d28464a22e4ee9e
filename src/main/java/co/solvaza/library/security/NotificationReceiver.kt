/*
 * Handles a broadcast in two steps. First it dismisses the notification whose id comes from
 * PolicyUrls.notificationId(). Then it maps the "type" string extra to a PopupEnum and picks a
 * billing action on the BaseApplication singleton: it shows the purchase or product popup, starts
 * the trial intent, or restarts the billing manager.
 */
package co.solvaza.library.security

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.solvaza.library.objects.PopupEnum
import co.solvaza.library.views.BaseApplication
import unnamed.PolicyUrls

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val baseApplication = BaseApplication.instance
        val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The cancel runs before the extra is read, so the notification is dismissed even when
        // "type" is absent.
        manager.cancel(PolicyUrls.notificationId())

        intent?.getStringExtra("type")?.let {
                type ->
            when (PopupEnum.valueOf(type)) {
                PopupEnum.PURCHASE -> {
                    baseApplication.getBillingManager().showPurchasePopup()
                }

                PopupEnum.PRODUCT -> {
                    baseApplication.getBillingManager().showProductPopup()
                }

                PopupEnum.VERIFY -> {
                    baseApplication.getBillingManager().showPurchasePopup()
                }

                PopupEnum.VERIFY_FAIL -> {
                    baseApplication.getBillingManager().showPurchasePopup()
                }

                PopupEnum.TRIAL -> {
                    baseApplication.startActivity(baseApplication.getBillingManager().getTrialIntent(null))
                }

                PopupEnum.CONNECT -> {
                    baseApplication.restartBillingManager()
                }

                else -> {}
            }
        }
    }
}
