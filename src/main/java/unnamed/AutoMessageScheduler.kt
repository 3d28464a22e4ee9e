/*
 * Sends an automatic support chat message with the app and Android versions, at most once per
 * window set by a stored timestamp, and can also send the support topic. The stored long is not
 * the send time: scheduleNextSend stores the current time plus one day, and sendAutoMessage
 * compares against that value.
 */
package unnamed

import android.content.res.Resources
import android.os.Build
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

internal object AutoMessageScheduler {
    /**
     * Returns 0 when nothing is stored, so the first check always sends.
     */
    fun getLastSentTime(pref: BaseSharePreference) = pref.getData(
        SharedPreferenceKey.LONG_LAST_TIME_SENT_AUTO_MESSAGE_CHAT_SUPPORT,
        0L
    )

    fun scheduleNextSend(preference: BaseSharePreference) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DATE, 1)
        preference.storeData(
            SharedPreferenceKey.LONG_LAST_TIME_SENT_AUTO_MESSAGE_CHAT_SUPPORT,
            calendar.timeInMillis
        )
    }

    fun sendAutoMessage(
        chatManager: ChatManager,
        pref: BaseSharePreference,
        resources: Resources
    ) {
        val appVersion = "1.5.2"
        val androidVersion = Build.VERSION.SDK_INT.toString()
        val chatAutoMessage = resources.getString(
            R.string.auto_message_template,
            appVersion,
            androidVersion
        )

        val chatSupportTopicName = resources.getString(R.string.chat_topic)
        // Example: a message is sent at time T, so T+1d is stored. At T+1.5d, diff is 0.5d and
        // diff/day is 0, so nothing is sent. At T+2d, diff/day is 1, so the next message goes out.
        // A negative diff also truncates to 0.
        val diff = System.currentTimeMillis() - getLastSentTime(pref)
        val day = TimeUnit.DAYS.toMillis(1)
        if (diff / day > 0) {
            // The timestamp is stored before sending, so if sendMessage fails, no retry happens
            // until the window passes.
            scheduleNextSend(pref)
            chatManager.sendMessage(chatSupportTopicName, chatAutoMessage)
        }
    }

    fun sendChatSupportTopic(chatManager: ChatManager, resources: Resources) {
        val chatSupportTopicName = resources.getString(R.string.chat_topic)
        chatManager.sendTopic(
            resources.getString(R.string.app_name),
            listOf(chatSupportTopicName),
        )
    }
}
