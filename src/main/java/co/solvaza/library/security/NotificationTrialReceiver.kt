/*
 * When a broadcast arrives, this receiver rebuilds a PendingIntent that targets itself with
 * request code PolicyUrls.trialRequestCode(). It cancels that PendingIntent in AlarmManager and
 * then cancels the PendingIntent itself. Finally it asks BaseApplication to post a reminder
 * notification tagged PopupEnum.TRIAL.
 */
package co.solvaza.library.security

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import co.solvaza.library.R
import co.solvaza.library.objects.PopupEnum
import co.solvaza.library.views.BaseApplication
import unnamed.PolicyUrls

class NotificationTrialReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val manager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intentTrial = Intent(context, NotificationTrialReceiver::class.java)
        // FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent before the new one is
        // returned.
        var flags = PendingIntent.FLAG_CANCEL_CURRENT
        // FLAG_IMMUTABLE exists only from API 23, so it is added conditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val trialPending =
            PendingIntent.getBroadcast(
                context,
                PolicyUrls.trialRequestCode(),
                intentTrial,
                flags,
            )
        // Matching uses the request code and the intent's target, so any alarm set with the same
        // pair is removed.
        manager.cancel(trialPending)
        trialPending.cancel()

        BaseApplication.instance
            .showNotificationWaring(
                context,
                context.getString(R.string.string_reminder),
                context.getString(R.string.string_waring_trial),
                PopupEnum.TRIAL,
            )
    }
}
